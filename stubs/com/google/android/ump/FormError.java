// Stand-in for Google's consent SDK (User Messaging Platform), which no registry here serves: only the members this project calls.
package com.google.android.ump;

/**
 * Stand-in: why a consent step failed.
 */
public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
