// Stand-in for Google's consent SDK (User Messaging Platform), which no registry here serves: only the members this project calls.
package com.google.android.ump;

/**
 * Stand-in: the parameters of a consent update; the project sets none.
 */
public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
