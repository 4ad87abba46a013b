// Stand-in for the olm SDK's OlmSAS, on Debian's libolm3 through JNA.
package org.matrix.olm;

import static org.matrix.olm.OlmLibrary.LIB;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

public class OlmSAS {
    private Memory memory;
    private Pointer sas;

    public OlmSAS() throws OlmException {
        memory = new Memory(LIB.olm_sas_size());
        sas = LIB.olm_sas(memory);
        byte[] random = OlmLibrary.random(LIB.olm_create_sas_random_length(sas));
        check(LIB.olm_create_sas(sas, random, random.length));
    }

    private long check(long result) throws OlmException {
        if (result == OlmLibrary.ERROR) throw new OlmException(LIB.olm_sas_last_error(sas));
        return result;
    }

    /** As the SDK, a released SAS refuses every call (the calls and the release may come from different threads). */
    private void live() throws OlmException {
        if (sas == null) throw new OlmException("OlmSAS has been released");
    }

    /** The unpadded base64 public key. */
    public synchronized String getPublicKey() throws OlmException {
        live();
        byte[] key = new byte[(int) LIB.olm_sas_pubkey_length(sas)];
        check(LIB.olm_sas_get_pubkey(sas, key, key.length));
        return OlmLibrary.string(key, key.length);
    }

    /** Their base64 public key (libolm decodes it in place, so a copy is passed). */
    public synchronized void setTheirPublicKey(String theirPublicKey) throws OlmException {
        live();
        byte[] key = OlmLibrary.utf8(theirPublicKey);
        check(LIB.olm_sas_set_their_key(sas, key, key.length));
    }

    /** byteNumber bytes derived from the shared secret and info. */
    public synchronized byte[] generateShortCode(String info, int byteNumber) throws OlmException {
        live();
        byte[] infoBytes = OlmLibrary.utf8(info);
        byte[] out = new byte[byteNumber];
        check(LIB.olm_sas_generate_bytes(sas, infoBytes, infoBytes.length, out, out.length));
        return out;
    }

    /** The MAC for "hkdf-hmac-sha256" (libolm's old base64). */
    public String calculateMac(String message, String info) throws OlmException {
        return mac(0, message, info);
    }

    /** The MAC for "hkdf-hmac-sha256.v2". */
    public String calculateMacFixedBase64(String message, String info) throws OlmException {
        return mac(1, message, info);
    }

    /** The MAC for "hmac-sha256". */
    public String calculateMacLongKdf(String message, String info) throws OlmException {
        return mac(2, message, info);
    }

    private synchronized String mac(int kind, String message, String info) throws OlmException {
        live();
        byte[] in = OlmLibrary.utf8(message);
        byte[] infoBytes = OlmLibrary.utf8(info);
        byte[] out = new byte[(int) LIB.olm_sas_mac_length(sas)];
        long length = kind == 0 ? LIB.olm_sas_calculate_mac(sas, in, in.length, infoBytes, infoBytes.length, out, out.length)
                : kind == 1 ? LIB.olm_sas_calculate_mac_fixed_base64(sas, in, in.length, infoBytes, infoBytes.length, out, out.length)
                : LIB.olm_sas_calculate_mac_long_kdf(sas, in, in.length, infoBytes, infoBytes.length, out, out.length);
        check(length);
        return OlmLibrary.string(out, out.length);
    }

    /** Clears and frees the native SAS. */
    public synchronized void releaseSas() {
        if (memory == null) return;
        LIB.olm_clear_sas(sas);
        memory.close();
        memory = null;
        sas = null;
    }
}
