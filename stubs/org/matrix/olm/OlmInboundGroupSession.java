// Stand-in for the olm SDK's OlmInboundGroupSession (Megolm receiving), on Debian's libolm3 through JNA.
package org.matrix.olm;

import static org.matrix.olm.OlmLibrary.LIB;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

/**
 * Unlike the olm SDK's class, this one is not Serializable, so a session persists only through
 * pickle and unpickle or export and importSession.
 */
public class OlmInboundGroupSession {
    /** A decrypted Megolm message and its ratchet index. */
    public static class DecryptMessageResult {
        public String mDecryptedMessage;
        public long mIndex;
    }

    private Memory memory;
    private Pointer session;

    private OlmInboundGroupSession() {
        memory = new Memory(LIB.olm_inbound_group_session_size());
        session = LIB.olm_inbound_group_session(memory);
    }

    /** From a session key as shared in m.room_key (signed by the sender). */
    public OlmInboundGroupSession(String sessionKey) throws OlmException {
        this();
        init(sessionKey, false);
    }

    /** From an exported key as sent in m.forwarded_room_key (see export). */
    public static OlmInboundGroupSession importSession(String exported) throws OlmException {
        OlmInboundGroupSession result = new OlmInboundGroupSession();
        result.init(exported, true);
        return result;
    }

    private void init(String key, boolean imported) throws OlmException {
        byte[] k = OlmLibrary.utf8(key);
        try {
            check(imported ? LIB.olm_import_inbound_group_session(session, k, k.length)
                    : LIB.olm_init_inbound_group_session(session, k, k.length));
        } catch (OlmException e) {
            releaseSession();
            throw e;
        }
    }

    private long check(long result) throws OlmException {
        if (result == OlmLibrary.ERROR) throw new OlmException(LIB.olm_inbound_group_session_last_error(session));
        return result;
    }

    public String sessionIdentifier() throws OlmException {
        byte[] out = new byte[(int) LIB.olm_inbound_group_session_id_length(session)];
        long length = check(LIB.olm_inbound_group_session_id(session, out, out.length));
        return OlmLibrary.string(out, length);
    }

    public long firstKnownIndex() {
        return Integer.toUnsignedLong(LIB.olm_inbound_group_session_first_known_index(session));
    }

    public DecryptMessageResult decryptMessage(String encrypted) throws OlmException {
        // libolm decodes the ciphertext in place, so each call gets its own copy.
        byte[] probe = OlmLibrary.utf8(encrypted);
        byte[] out = new byte[(int) check(LIB.olm_group_decrypt_max_plaintext_length(session, probe, probe.length))];
        byte[] in = OlmLibrary.utf8(encrypted);
        IntByReference index = new IntByReference();
        long length = check(LIB.olm_group_decrypt(session, in, in.length, out, out.length, index));
        DecryptMessageResult result = new DecryptMessageResult();
        result.mDecryptedMessage = OlmLibrary.string(out, length);
        result.mIndex = Integer.toUnsignedLong(index.getValue());
        return result;
    }

    /** The session exported from messageIndex on, for importSession. */
    public String export(long messageIndex) throws OlmException {
        byte[] out = new byte[(int) LIB.olm_export_inbound_group_session_length(session)];
        long length = check(LIB.olm_export_inbound_group_session(session, out, out.length, (int) messageIndex));
        return OlmLibrary.string(out, length);
    }

    public String pickle(String key) throws OlmException {
        byte[] k = OlmLibrary.utf8(key);
        byte[] out = new byte[(int) LIB.olm_pickle_inbound_group_session_length(session)];
        long length = check(LIB.olm_pickle_inbound_group_session(session, k, k.length, out, out.length));
        return OlmLibrary.string(out, length);
    }

    public static OlmInboundGroupSession unpickle(String pickled, String key) throws OlmException {
        OlmInboundGroupSession result = new OlmInboundGroupSession();
        byte[] k = OlmLibrary.utf8(key);
        byte[] in = OlmLibrary.utf8(pickled);
        try {
            result.check(LIB.olm_unpickle_inbound_group_session(result.session, k, k.length, in, in.length));
        } catch (OlmException e) {
            result.releaseSession();
            throw e;
        }
        return result;
    }

    public void releaseSession() {
        if (memory == null) return;
        LIB.olm_clear_inbound_group_session(session);
        memory.close();
        memory = null;
        session = null;
    }
}
