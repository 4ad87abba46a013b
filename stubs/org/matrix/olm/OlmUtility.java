// Stand-in for the olm SDK's OlmUtility (ed25519 verification, sha256), on Debian's libolm3 through JNA.
package org.matrix.olm;

import static org.matrix.olm.OlmLibrary.LIB;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

public class OlmUtility {
    private Memory memory;
    private Pointer utility;

    public OlmUtility() {
        memory = new Memory(LIB.olm_utility_size());
        utility = LIB.olm_utility(memory);
    }

    private long check(long result) throws OlmException {
        if (result == OlmLibrary.ERROR) throw new OlmException(LIB.olm_utility_last_error(utility));
        return result;
    }

    /** Throws OlmException (BAD_MESSAGE_MAC) unless signature is key's ed25519 signature of message. */
    public void verifyEd25519Signature(String signature, String fingerprintKey, String message) throws OlmException {
        byte[] sig = OlmLibrary.utf8(signature);
        byte[] key = OlmLibrary.utf8(fingerprintKey);
        byte[] msg = OlmLibrary.utf8(message);
        check(LIB.olm_ed25519_verify(utility, key, key.length, msg, msg.length, sig, sig.length));
    }

    /** The unpadded base64 SHA-256 of message. */
    public String sha256(String message) throws OlmException {
        byte[] in = OlmLibrary.utf8(message);
        byte[] out = new byte[(int) LIB.olm_sha256_length(utility)];
        check(LIB.olm_sha256(utility, in, in.length, out, out.length));
        return OlmLibrary.string(out, out.length);
    }

    public void releaseUtility() {
        if (memory == null) return;
        LIB.olm_clear_utility(utility);
        memory.close();
        memory = null;
        utility = null;
    }
}
