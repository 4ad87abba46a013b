// Stand-in for the olm SDK's OlmException: a libolm error (its last_error text) as a checked exception.
package org.matrix.olm;

/**
 * Extends Exception and keeps only the message, unlike the olm SDK's OlmException, which extends
 * IOException and also carries an int code from getExceptionCode().
 */
public class OlmException extends Exception {
    public OlmException(String message) {
        super(message);
    }
}
