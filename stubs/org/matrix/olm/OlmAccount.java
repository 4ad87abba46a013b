// Stand-in for the olm SDK's OlmAccount, on Debian's libolm3 through JNA.
package org.matrix.olm;

import static org.matrix.olm.OlmLibrary.LIB;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

/**
 * Unlike the olm SDK's OlmAccount, this class is not Serializable, so an account persists only
 * through pickle and unpickle.
 */
public class OlmAccount {
    public static final String JSON_KEY_ONE_TIME_KEY = "curve25519";
    public static final String JSON_KEY_IDENTITY_KEY = "curve25519";
    public static final String JSON_KEY_FINGER_PRINT_KEY = "ed25519";

    private Memory memory;
    Pointer account;

    /** Creates a new account with fresh identity keys. */
    public OlmAccount() throws OlmException {
        this(true);
    }

    private OlmAccount(boolean create) throws OlmException {
        memory = new Memory(LIB.olm_account_size());
        account = LIB.olm_account(memory);
        if (create) {
            byte[] random = OlmLibrary.random(LIB.olm_create_account_random_length(account));
            check(LIB.olm_create_account(account, random, random.length));
        }
    }

    private long check(long result) throws OlmException {
        if (result == OlmLibrary.ERROR) throw new OlmException(LIB.olm_account_last_error(account));
        return result;
    }

    /** {"curve25519": key, "ed25519": key}. */
    public Map<String, String> identityKeys() throws OlmException {
        byte[] out = new byte[(int) LIB.olm_account_identity_keys_length(account)];
        long length = check(LIB.olm_account_identity_keys(account, out, out.length));
        return strings(Json.Default.parseToJsonElement(OlmLibrary.string(out, length)));
    }

    /** The unpadded base64 ed25519 signature of message. */
    public String signMessage(String message) throws OlmException {
        byte[] in = OlmLibrary.utf8(message);
        byte[] out = new byte[(int) LIB.olm_account_signature_length(account)];
        long length = check(LIB.olm_account_sign(account, in, in.length, out, out.length));
        return OlmLibrary.string(out, length);
    }

    public long maxOneTimeKeys() {
        return LIB.olm_account_max_number_of_one_time_keys(account);
    }

    public void generateOneTimeKeys(int count) throws OlmException {
        byte[] random = OlmLibrary.random(LIB.olm_account_generate_one_time_keys_random_length(account, count));
        check(LIB.olm_account_generate_one_time_keys(account, count, random, random.length));
    }

    /** The unpublished one-time keys: {"curve25519": {keyId: key}}. */
    public Map<String, Map<String, String>> oneTimeKeys() throws OlmException {
        byte[] out = new byte[(int) LIB.olm_account_one_time_keys_length(account)];
        long length = check(LIB.olm_account_one_time_keys(account, out, out.length));
        Map<String, Map<String, String>> keys = new LinkedHashMap<>();
        JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(OlmLibrary.string(out, length)))
                .forEach((algorithm, byId) -> keys.put(algorithm, strings(byId)));
        return keys;
    }

    public void markOneTimeKeysAsPublished() throws OlmException {
        check(LIB.olm_account_mark_keys_as_published(account));
    }

    /** Removes the one-time key an inbound session was created from. */
    public void removeOneTimeKeys(OlmSession session) throws OlmException {
        check(LIB.olm_remove_one_time_keys(account, session.session));
    }

    /** The account encrypted with key, as base64 text. */
    public String pickle(String key) throws OlmException {
        byte[] k = OlmLibrary.utf8(key);
        byte[] out = new byte[(int) LIB.olm_pickle_account_length(account)];
        long length = check(LIB.olm_pickle_account(account, k, k.length, out, out.length));
        return OlmLibrary.string(out, length);
    }

    public static OlmAccount unpickle(String pickled, String key) throws OlmException {
        OlmAccount result = new OlmAccount(false);
        byte[] k = OlmLibrary.utf8(key);
        byte[] in = OlmLibrary.utf8(pickled);
        try {
            result.check(LIB.olm_unpickle_account(result.account, k, k.length, in, in.length));
        } catch (OlmException e) {
            result.releaseAccount();
            throw e;
        }
        return result;
    }

    public void releaseAccount() {
        if (memory == null) return;
        LIB.olm_clear_account(account);
        memory.close();
        memory = null;
        account = null;
    }

    static Map<String, String> strings(JsonElement object) {
        Map<String, String> map = new LinkedHashMap<>();
        JsonElementKt.getJsonObject(object).forEach((k, v) -> map.put(k, JsonElementKt.getJsonPrimitive(v).getContent()));
        return map;
    }
}
