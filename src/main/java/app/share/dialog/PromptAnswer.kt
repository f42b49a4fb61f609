package app.share.dialog

/** The answer a permission prompt was closed with, read when it is dismissed (CallbackDismissListener). */
class PromptAnswer {
    /**
     * Starts false, so a prompt closed without an answer reads as false.
     */
    var result = false
}
