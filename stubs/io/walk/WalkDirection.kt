// Stand-in: the stdlib's walk direction (TOP_DOWN, BOTTOM_UP) under the name the copied FileTreeWalk uses.
package io.walk

typealias WalkDirection = kotlin.io.FileWalkDirection
