// Stand-in for the olm SDK's OlmSession (a one-to-one Olm session), on Debian's libolm3 through JNA.
package org.matrix.olm;

import static org.matrix.olm.OlmLibrary.LIB;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

public class OlmSession {
    private Memory memory;
    Pointer session;

    /** An empty session: initialise it with initOutboundSession or initInboundSessionFrom. */
    public OlmSession() throws OlmException {
        memory = new Memory(LIB.olm_session_size());
        session = LIB.olm_session(memory);
    }

    private long check(long result) throws OlmException {
        if (result == OlmLibrary.ERROR) throw new OlmException(LIB.olm_session_last_error(session));
        return result;
    }

    public void initOutboundSession(OlmAccount account, String theirIdentityKey, String theirOneTimeKey) throws OlmException {
        // A null identity or one-time key fails here with a NullPointerException from getBytes,
        // and an absent account fails at account.account; the SDK checks these inputs first and
        // throws OlmException instead.
        byte[] identity = OlmLibrary.utf8(theirIdentityKey);
        byte[] oneTime = OlmLibrary.utf8(theirOneTimeKey);
        byte[] random = OlmLibrary.random(LIB.olm_create_outbound_session_random_length(session));
        check(LIB.olm_create_outbound_session(session, account.account, identity, identity.length,
                oneTime, oneTime.length, random, random.length));
    }

    /** Creates the session from a pre-key message (type 0) sent by theirIdentityKey. */
    public void initInboundSessionFrom(OlmAccount account, String theirIdentityKey, String preKeyCiphertext) throws OlmException {
        byte[] identity = OlmLibrary.utf8(theirIdentityKey);
        byte[] message = OlmLibrary.utf8(preKeyCiphertext);
        check(LIB.olm_create_inbound_session_from(session, account.account, identity, identity.length, message, message.length));
    }

    /** Whether a pre-key message from theirIdentityKey belongs to this session. */
    public boolean matchesInboundSessionFrom(String theirIdentityKey, String preKeyCiphertext) {
        byte[] identity = OlmLibrary.utf8(theirIdentityKey);
        byte[] message = OlmLibrary.utf8(preKeyCiphertext);
        return LIB.olm_matches_inbound_session_from(session, identity, identity.length, message, message.length) == 1;
    }

    public String sessionIdentifier() throws OlmException {
        byte[] out = new byte[(int) LIB.olm_session_id_length(session)];
        long length = check(LIB.olm_session_id(session, out, out.length));
        return OlmLibrary.string(out, length);
    }

    public OlmMessage encryptMessage(String clearMessage) throws OlmException {
        byte[] plain = OlmLibrary.utf8(clearMessage);
        OlmMessage message = new OlmMessage();
        message.mType = check(LIB.olm_encrypt_message_type(session));
        byte[] random = OlmLibrary.random(LIB.olm_encrypt_random_length(session));
        byte[] out = new byte[(int) check(LIB.olm_encrypt_message_length(session, plain.length))];
        long length = check(LIB.olm_encrypt(session, plain, plain.length, random, random.length, out, out.length));
        message.mCipherText = OlmLibrary.string(out, length);
        return message;
    }

    public String decryptMessage(OlmMessage message) throws OlmException {
        // libolm decodes the ciphertext in place, so each call gets its own copy.
        byte[] probe = OlmLibrary.utf8(message.mCipherText);
        byte[] out = new byte[(int) check(LIB.olm_decrypt_max_plaintext_length(session, message.mType, probe, probe.length))];
        byte[] in = OlmLibrary.utf8(message.mCipherText);
        long length = check(LIB.olm_decrypt(session, message.mType, in, in.length, out, out.length));
        return OlmLibrary.string(out, length);
    }

    public String pickle(String key) throws OlmException {
        byte[] k = OlmLibrary.utf8(key);
        byte[] out = new byte[(int) LIB.olm_pickle_session_length(session)];
        long length = check(LIB.olm_pickle_session(session, k, k.length, out, out.length));
        return OlmLibrary.string(out, length);
    }

    public static OlmSession unpickle(String pickled, String key) throws OlmException {
        OlmSession result = new OlmSession();
        byte[] k = OlmLibrary.utf8(key);
        byte[] in = OlmLibrary.utf8(pickled);
        try {
            result.check(LIB.olm_unpickle_session(result.session, k, k.length, in, in.length));
        } catch (OlmException e) {
            result.releaseSession();
            throw e;
        }
        return result;
    }

    public void releaseSession() {
        if (memory == null) return;
        LIB.olm_clear_session(session);
        memory.close();
        memory = null;
        session = null;
    }
}
