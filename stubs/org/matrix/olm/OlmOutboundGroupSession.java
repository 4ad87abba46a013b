// Stand-in for the olm SDK's OlmOutboundGroupSession (Megolm sending), on Debian's libolm3 through JNA.
package org.matrix.olm;

import static org.matrix.olm.OlmLibrary.LIB;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

/**
 * Unlike the olm SDK's class, this one is not Serializable, so a session persists only through
 * pickle and unpickle.
 */
public class OlmOutboundGroupSession {
    private Memory memory;
    private Pointer session;

    /** A new Megolm session with a fresh random ratchet. */
    public OlmOutboundGroupSession() throws OlmException {
        this(true);
    }

    private OlmOutboundGroupSession(boolean create) throws OlmException {
        memory = new Memory(LIB.olm_outbound_group_session_size());
        session = LIB.olm_outbound_group_session(memory);
        if (create) {
            byte[] random = OlmLibrary.random(LIB.olm_init_outbound_group_session_random_length(session));
            check(LIB.olm_init_outbound_group_session(session, random, random.length));
        }
    }

    private long check(long result) throws OlmException {
        if (result == OlmLibrary.ERROR) throw new OlmException(LIB.olm_outbound_group_session_last_error(session));
        return result;
    }

    public String sessionIdentifier() throws OlmException {
        byte[] out = new byte[(int) LIB.olm_outbound_group_session_id_length(session)];
        long length = check(LIB.olm_outbound_group_session_id(session, out, out.length));
        return OlmLibrary.string(out, length);
    }

    /** The index of the next message to be encrypted. */
    public int messageIndex() {
        return LIB.olm_outbound_group_session_message_index(session);
    }

    /** The base64 session key at the current index, to be shared as m.room_key's session_key. */
    public String sessionKey() throws OlmException {
        byte[] out = new byte[(int) LIB.olm_outbound_group_session_key_length(session)];
        long length = check(LIB.olm_outbound_group_session_key(session, out, out.length));
        return OlmLibrary.string(out, length);
    }

    public String encryptMessage(String clearMessage) throws OlmException {
        byte[] plain = OlmLibrary.utf8(clearMessage);
        byte[] out = new byte[(int) LIB.olm_group_encrypt_message_length(session, plain.length)];
        long length = check(LIB.olm_group_encrypt(session, plain, plain.length, out, out.length));
        return OlmLibrary.string(out, length);
    }

    public String pickle(String key) throws OlmException {
        byte[] k = OlmLibrary.utf8(key);
        byte[] out = new byte[(int) LIB.olm_pickle_outbound_group_session_length(session)];
        long length = check(LIB.olm_pickle_outbound_group_session(session, k, k.length, out, out.length));
        return OlmLibrary.string(out, length);
    }

    public static OlmOutboundGroupSession unpickle(String pickled, String key) throws OlmException {
        OlmOutboundGroupSession result = new OlmOutboundGroupSession(false);
        byte[] k = OlmLibrary.utf8(key);
        byte[] in = OlmLibrary.utf8(pickled);
        try {
            result.check(LIB.olm_unpickle_outbound_group_session(result.session, k, k.length, in, in.length));
        } catch (OlmException e) {
            result.releaseSession();
            throw e;
        }
        return result;
    }

    public void releaseSession() {
        if (memory == null) return;
        LIB.olm_clear_outbound_group_session(session);
        memory.close();
        memory = null;
        session = null;
    }
}
