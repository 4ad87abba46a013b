// Stand-in for the olm SDK's OlmMessage: an Olm ciphertext and its type.
package org.matrix.olm;

public class OlmMessage {
    public static final int MESSAGE_TYPE_PRE_KEY = 0;
    public static final int MESSAGE_TYPE_MESSAGE = 1;

    /** The base64 ciphertext. */
    public String mCipherText;
    /** MESSAGE_TYPE_PRE_KEY or MESSAGE_TYPE_MESSAGE. */
    public long mType;
}
