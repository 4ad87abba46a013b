// Stand-in for the olm SDK's native layer: Debian's libolm3 (libolm.so.3) through JNA.
package org.matrix.olm;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * The libolm C functions the stand-ins call. size_t is mapped to Java long (LP64: x86_64 and arm64);
 * uint32_t to int. An error result is (size_t)-1, i.e. {@link #ERROR}. Byte arrays are copied into native
 * memory for the call and back afterwards, so buffers libolm overwrites in place must be fresh copies.
 * The library is loaded as libolm.so.3 (the ABI these signatures follow), which the dynamic linker finds on
 * any Debian architecture without libolm-dev; plain "olm" is the fallback elsewhere.
 */
interface OlmLibrary extends Library {
    OlmLibrary LIB = load();
    long ERROR = -1L;
    SecureRandom RANDOM = new SecureRandom();

    static OlmLibrary load() {
        try {
            return Native.load("libolm.so.3", OlmLibrary.class);
        } catch (UnsatisfiedLinkError e) {
            return Native.load("olm", OlmLibrary.class);
        }
    }

    static byte[] random(long length) {
        byte[] bytes = new byte[(int) length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String string(byte[] buffer, long length) {
        return new String(buffer, 0, (int) length, StandardCharsets.UTF_8);
    }

    // SAS
    long olm_sas_size();
    Pointer olm_sas(Pointer memory);
    String olm_sas_last_error(Pointer sas);
    long olm_clear_sas(Pointer sas);
    long olm_create_sas_random_length(Pointer sas);
    long olm_create_sas(Pointer sas, byte[] random, long randomLength);
    long olm_sas_pubkey_length(Pointer sas);
    long olm_sas_get_pubkey(Pointer sas, byte[] pubkey, long pubkeyLength);
    long olm_sas_set_their_key(Pointer sas, byte[] theirKey, long theirKeyLength);
    long olm_sas_generate_bytes(Pointer sas, byte[] info, long infoLength, byte[] output, long outputLength);
    long olm_sas_mac_length(Pointer sas);
    long olm_sas_calculate_mac(Pointer sas, byte[] input, long inputLength, byte[] info, long infoLength, byte[] mac, long macLength);
    long olm_sas_calculate_mac_fixed_base64(Pointer sas, byte[] input, long inputLength, byte[] info, long infoLength, byte[] mac, long macLength);
    long olm_sas_calculate_mac_long_kdf(Pointer sas, byte[] input, long inputLength, byte[] info, long infoLength, byte[] mac, long macLength);

    // Account
    long olm_account_size();
    Pointer olm_account(Pointer memory);
    String olm_account_last_error(Pointer account);
    long olm_clear_account(Pointer account);
    long olm_pickle_account_length(Pointer account);
    long olm_pickle_account(Pointer account, byte[] key, long keyLength, byte[] pickled, long pickledLength);
    long olm_unpickle_account(Pointer account, byte[] key, long keyLength, byte[] pickled, long pickledLength);
    long olm_create_account_random_length(Pointer account);
    long olm_create_account(Pointer account, byte[] random, long randomLength);
    long olm_account_identity_keys_length(Pointer account);
    long olm_account_identity_keys(Pointer account, byte[] keys, long keysLength);
    long olm_account_signature_length(Pointer account);
    long olm_account_sign(Pointer account, byte[] message, long messageLength, byte[] signature, long signatureLength);
    long olm_account_one_time_keys_length(Pointer account);
    long olm_account_one_time_keys(Pointer account, byte[] keys, long keysLength);
    long olm_account_mark_keys_as_published(Pointer account);
    long olm_account_max_number_of_one_time_keys(Pointer account);
    long olm_account_generate_one_time_keys_random_length(Pointer account, long count);
    long olm_account_generate_one_time_keys(Pointer account, long count, byte[] random, long randomLength);
    long olm_remove_one_time_keys(Pointer account, Pointer session);

    // Session
    long olm_session_size();
    Pointer olm_session(Pointer memory);
    String olm_session_last_error(Pointer session);
    long olm_clear_session(Pointer session);
    long olm_pickle_session_length(Pointer session);
    long olm_pickle_session(Pointer session, byte[] key, long keyLength, byte[] pickled, long pickledLength);
    long olm_unpickle_session(Pointer session, byte[] key, long keyLength, byte[] pickled, long pickledLength);
    long olm_create_outbound_session_random_length(Pointer session);
    long olm_create_outbound_session(Pointer session, Pointer account, byte[] theirIdentityKey, long theirIdentityKeyLength,
            byte[] theirOneTimeKey, long theirOneTimeKeyLength, byte[] random, long randomLength);
    long olm_create_inbound_session_from(Pointer session, Pointer account, byte[] theirIdentityKey, long theirIdentityKeyLength,
            byte[] message, long messageLength);
    long olm_session_id_length(Pointer session);
    long olm_session_id(Pointer session, byte[] id, long idLength);
    long olm_matches_inbound_session_from(Pointer session, byte[] theirIdentityKey, long theirIdentityKeyLength,
            byte[] message, long messageLength);
    long olm_encrypt_message_type(Pointer session);
    long olm_encrypt_random_length(Pointer session);
    long olm_encrypt_message_length(Pointer session, long plaintextLength);
    long olm_encrypt(Pointer session, byte[] plaintext, long plaintextLength, byte[] random, long randomLength,
            byte[] message, long messageLength);
    long olm_decrypt_max_plaintext_length(Pointer session, long messageType, byte[] message, long messageLength);
    long olm_decrypt(Pointer session, long messageType, byte[] message, long messageLength, byte[] plaintext, long maxPlaintextLength);

    // Megolm outbound
    long olm_outbound_group_session_size();
    Pointer olm_outbound_group_session(Pointer memory);
    String olm_outbound_group_session_last_error(Pointer session);
    long olm_clear_outbound_group_session(Pointer session);
    long olm_pickle_outbound_group_session_length(Pointer session);
    long olm_pickle_outbound_group_session(Pointer session, byte[] key, long keyLength, byte[] pickled, long pickledLength);
    long olm_unpickle_outbound_group_session(Pointer session, byte[] key, long keyLength, byte[] pickled, long pickledLength);
    long olm_init_outbound_group_session_random_length(Pointer session);
    long olm_init_outbound_group_session(Pointer session, byte[] random, long randomLength);
    long olm_group_encrypt_message_length(Pointer session, long plaintextLength);
    long olm_group_encrypt(Pointer session, byte[] plaintext, long plaintextLength, byte[] message, long messageLength);
    long olm_outbound_group_session_id_length(Pointer session);
    long olm_outbound_group_session_id(Pointer session, byte[] id, long idLength);
    int olm_outbound_group_session_message_index(Pointer session);
    long olm_outbound_group_session_key_length(Pointer session);
    long olm_outbound_group_session_key(Pointer session, byte[] key, long keyLength);

    // Megolm inbound
    long olm_inbound_group_session_size();
    Pointer olm_inbound_group_session(Pointer memory);
    String olm_inbound_group_session_last_error(Pointer session);
    long olm_clear_inbound_group_session(Pointer session);
    long olm_pickle_inbound_group_session_length(Pointer session);
    long olm_pickle_inbound_group_session(Pointer session, byte[] key, long keyLength, byte[] pickled, long pickledLength);
    long olm_unpickle_inbound_group_session(Pointer session, byte[] key, long keyLength, byte[] pickled, long pickledLength);
    long olm_init_inbound_group_session(Pointer session, byte[] sessionKey, long sessionKeyLength);
    long olm_import_inbound_group_session(Pointer session, byte[] sessionKey, long sessionKeyLength);
    long olm_group_decrypt_max_plaintext_length(Pointer session, byte[] message, long messageLength);
    long olm_group_decrypt(Pointer session, byte[] message, long messageLength, byte[] plaintext, long maxPlaintextLength,
            IntByReference messageIndex);
    long olm_inbound_group_session_id_length(Pointer session);
    long olm_inbound_group_session_id(Pointer session, byte[] id, long idLength);
    int olm_inbound_group_session_first_known_index(Pointer session);
    long olm_export_inbound_group_session_length(Pointer session);
    long olm_export_inbound_group_session(Pointer session, byte[] key, long keyLength, int messageIndex);

    // Utility
    long olm_utility_size();
    Pointer olm_utility(Pointer memory);
    String olm_utility_last_error(Pointer utility);
    long olm_clear_utility(Pointer utility);
    long olm_sha256_length(Pointer utility);
    long olm_sha256(Pointer utility, byte[] input, long inputLength, byte[] output, long outputLength);
    long olm_ed25519_verify(Pointer utility, byte[] key, long keyLength, byte[] message, long messageLength,
            byte[] signature, long signatureLength);
}
