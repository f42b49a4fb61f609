// Stand-in for Google's User Messaging Platform (UMP consent SDK): FormError.
package com.google.android.ump;

public final class FormError {
    /**
     * The code can't be read back, as this stub has no getErrorCode.
     */
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
