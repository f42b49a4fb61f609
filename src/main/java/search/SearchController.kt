package search

import android.widget.EditText

/** A search box's owner, whose clear button ClickDispatcher kind 1 serves. */
interface SearchController {
    /**
     * Nullable: clearing must allow for a search box that is not there.
     */
    val input: EditText?

    fun onQueryCleared()
}
