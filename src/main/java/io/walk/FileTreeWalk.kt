package io.walk

import java.io.File
import java.util.ArrayDeque

public class FileTreeWalk(
    private val root: File,
) : Sequence<File> {
    val direction: FileWalkDirection = FileWalkDirection.BOTTOM_UP
    val maxDepth: Int = Int.MAX_VALUE

    override fun iterator(): Iterator<File> = WalkIterator()

    private abstract class WalkState(val root: File) {
        /** Returns the next file of this state, or null when it has nothing more to give. */
        abstract fun nextFile(): File?
    }

    private abstract class DirectoryState(rootDir: File) : WalkState(rootDir)

    private inner class WalkIterator : AbstractIterator<File>() {
        val stack = ArrayDeque<WalkState>()

        init {
            if (root.isDirectory) {
                stack.push(directoryState(root))
            } else if (root.isFile) {
                stack.push(SingleFileState(root))
            } else {
                done() // both not a directory and not a file, so empty Sequence
            }
        }

        private fun directoryState(root: File): DirectoryState {
            // the first direction walks the root before its children, the second after them
            return when (direction.ordinal) {
                0 -> TopDownDirectoryState(root)
                1 -> BottomUpDirectoryState(root)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        private fun gotoNext(): File? {
            while (true) {
                // nothing left on the stack means the walk is over
                val state = stack.peek() ?: return null

                val nextFile = state.nextFile()
                if (nextFile == null) {
                    // this state is exhausted, go back up one level
                    stack.pop()
                    continue
                }

                if (nextFile == state.root || !nextFile.isDirectory || stack.size >= maxDepth) {
                    // the state's own root, a plain file or a directory too deep to enter
                    return nextFile
                }

                // descend into the directory
                stack.push(directoryState(nextFile))
            }
        }

        override fun computeNext() {
            val nextFile = gotoNext()
            if (nextFile != null) {
                setNext(nextFile)
            } else {
                done()
            }
        }

        /**
         * Directory state with information about [files] being iterated and current processing [index].
         * Emits the children first, then the root directory.
         *
         * @param rootDir Current root directory.
         */

        inner class BottomUpDirectoryState(
            rootDir: File,
        ) : DirectoryState(rootDir) {
            var rootVisited = false
            var files: Array<File>? = null
            var index = 0

            var listFailed = false

            override fun nextFile(): File? {
                if (!listFailed && files == null) {
                    files = root.listFiles()
                    if (files == null) {
                        listFailed = true
                    }
                }

                if (files?.isNotEmpty() == true && index < files!!.size) {
                    return files!![index++]
                }

                return if (!rootVisited) {
                    rootVisited = true
                    root
                } else {
                    null
                }
            }
        }

        /** Directory state that emits the root directory first, then its children. */
        inner class TopDownDirectoryState(
            rootDir: File,
        ) : DirectoryState(rootDir) {
            var rootVisited = false
            var files: Array<File>? = null
            var index = 0

            override fun nextFile(): File? {
                if (!rootVisited) {
                    // first visit
                    rootVisited = true
                    return root
                } else if (files == null) {
                    // visiting children
                    files = root.listFiles()

                    if (files.isNullOrEmpty()) {
                        // empty directory or listing failed
                        return null
                    }
                }

                if (files!!.size > index) {
                    // get next child
                    return files!![index++]
                } else {
                    // all children have been visited
                    return null
                }
            }
        }
    }

    private inner class SingleFileState(
        rootFile: File,
    ) : WalkState(rootFile) {
        var visited = false

        override fun nextFile(): File? {
            if (visited) {
                return null
            } else {
                visited = true
                return root
            }
        }
    }
}
