package app.verification;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.matrix.olm.OlmSAS;

/**
 * Manages SAS (Short Authentication String) verification using Olm SAS.
 */
public final class SasVerification {
    public ProEventProcessor peerHandler;
    public final z3.e_2 scope;

    public final x3.P_2 stateFlow;
    public final x3.x_2 stateHolder;

    public OlmSAS olmSas;
    public String ownUserId = "";
    public String ownDeviceId = "";

    public SasVerification(z3.e_2 scope) {
        this.scope = scope;
        this.stateFlow = x3.C_2.b(Finished.INSTANCE);
        this.stateHolder = new x3.x_2(stateFlow);
        this.onStart = new DefaultStartHandler(null);
        this.onAccept = new DefaultAcceptHandler(4, null);
        this.sasTimer = new I3.n_2(6);
    }

    public String transactionId;
    public String otherUserId;
    public String otherDeviceId;
    public String ownCanonicalJson;
    public String commitment;
    public boolean isRequester;
    public String ownPublicKey;
    public String macMethod;

    public I3.x_2 pendingMacMessage;
    public boolean macExpected;
    public boolean verifying;

    public c3.i_2 onStart;
    public c3.i_2 onAccept;
    public j3.a_2 sasTimer;

    public final void reset() {
        OlmSAS olmSAS = this.olmSas;
        if (olmSAS != null) {
            olmSAS.f();
        }
        this.olmSas = null;
        this.transactionId = null;
        this.otherUserId = null;
        this.otherDeviceId = null;
        this.ownPublicKey = null;
        this.pendingMacMessage = null;
        this.macMethod = null;
        this.macExpected = false;
        this.verifying = false;
        this.isRequester = false;
        this.ownCanonicalJson = null;
        this.commitment = null;
    }

    public final void restart() {
        reset();
        stateFlow.j(null, Finished.INSTANCE);
    }

    public final void cancel() {
        String currentTxId = this.transactionId;
        if (currentTxId == null) {
            stateFlow.j(null, Finished.INSTANCE);
        } else {
            sendCancel(currentTxId, "m.user", "Cancelled by user");
        }
    }

    public final void handleIncomingEvent(I3.x_2 event) {
        try {
            Object typeValue = event.get("type");
            String type = typeValue instanceof I3.C_2 ? ((I3.C_2) typeValue).a() : null;
            if (type == null) return;

            I3.l_2 jsonElement = (I3.l_2) event.get("content");
            if (jsonElement == null) return;
            I3.x_2 content = I3.m_2.c(jsonElement);

            Object senderValue = event.get("sender");
            String sender = senderValue instanceof I3.C_2 ? ((I3.C_2) senderValue).a() : null;
            if (sender == null) return;

            Object txIdValue = content.get("transaction_id");
            String txId = txIdValue instanceof I3.C_2 ? ((I3.C_2) txIdValue).a() : null;
            if (txId == null) return;

            switch (type) {
                case "m.key.verification.request": {
                    if (stateFlow.getValue() instanceof Finished) {
                        Object fromDeviceValue = content.get("from_device");
                        String fromDevice = fromDeviceValue instanceof I3.C_2 ? ((I3.C_2) fromDeviceValue).a() : null;
                        if (fromDevice == null) return;
                        this.isRequester = false;
                        this.otherUserId = sender;
                        this.otherDeviceId = fromDevice;
                        this.transactionId = txId;
                        stateFlow.j(null, new Requested(sender, fromDevice, txId));
                    }
                    break;
                }
                case "m.key.verification.ready": {
                    Object sfValue = stateFlow.getValue();
                    Requesting requesting = sfValue instanceof Requesting ? (Requesting) sfValue : null;
                    if (requesting == null || !isRequester) return;
                    if (!txId.equals(this.transactionId)) return;
                    if (!sender.equals(requesting.toUser)) return;

                    Object fromDeviceValue = content.get("from_device");
                    String fromDevice = fromDeviceValue instanceof I3.C_2 ? ((I3.C_2) fromDeviceValue).a() : null;
                    if (fromDevice == null) return;

                    this.otherDeviceId = fromDevice;
                    this.otherUserId = sender;

                    this.olmSas = new OlmSAS();
                    this.ownPublicKey = this.olmSas.e();

                    I3.y_2 startContentBuilder = new I3.y_2(0);
                    m3.a_2.J(startContentBuilder, "from_device", this.ownDeviceId);
                    m3.a_2.J(startContentBuilder, "transaction_id", txId);
                    m3.a_2.J(startContentBuilder, "method", "m.sas.v1");

                    List<I3.l_2> kaProtocols = new ArrayList<>();
                    I3.C_2 curveProtocol = I3.m_2.a("curve25519-hkdf-sha256");
                    kaProtocols.add(curveProtocol);
                    startContentBuilder.b(new I3.e_2(kaProtocols), "key_agreement_protocols");

                    List<I3.l_2> hashes = new ArrayList<>();
                    I3.C_2 sha256Hash = I3.m_2.a("sha256");
                    hashes.add(sha256Hash);
                    startContentBuilder.b(new I3.e_2(hashes), "hashes");

                    List<I3.l_2> macs = new ArrayList<>();
                    I3.C_2 macV2 = I3.m_2.a("hkdf-hmac-sha256.v2");
                    macs.add(macV2);
                    I3.C_2 macV1 = I3.m_2.a("hkdf-hmac-sha256");
                    macs.add(macV1);
                    startContentBuilder.b(new I3.e_2(macs), "message_authentication_codes");

                    List<I3.l_2> sasTypes = new ArrayList<>();
                    I3.C_2 decimalSas = I3.m_2.a("decimal");
                    sasTypes.add(decimalSas);
                    I3.C_2 emojiSas = I3.m_2.a("emoji");
                    sasTypes.add(emojiSas);
                    startContentBuilder.b(new I3.e_2(sasTypes), "short_authentication_string");

                    I3.x_2 startContent = startContentBuilder.a();
                    this.ownCanonicalJson = m3.a_2.S(startContent);

                    u3.y_2.q(scope, null, null, new SendStartTask(this, sender, fromDevice, txId, startContent, null), 3);
                    break;
                }
                case "m.key.verification.start": {
                    if (!txId.equals(this.transactionId)) return;

                    Object methodValue = content.get("method");
                    String method = methodValue instanceof I3.C_2 ? ((I3.C_2) methodValue).a() : null;
                    if (!Objects.equals(method, "m.sas.v1")) {
                        sendCancel(txId, "m.unknown_method", "Unsupported method");
                        return;
                    }

                    I3.l_2 macCodes = (I3.l_2) content.get("message_authentication_codes");
                    List<String> methods = new ArrayList<>();
                    if (macCodes != null) {
                        I3.e_2 jsonArray = macCodes instanceof I3.e_2 ? (I3.e_2) macCodes : null;
                        if (jsonArray == null) {
                            I3.m_2.b(macCodes, "JsonArray");
                            throw null;
                        }
                        for (I3.l_2 item : (List<I3.l_2>) jsonArray.d) {
                            I3.C_2 primitive = item instanceof I3.C_2 ? (I3.C_2) item : null;
                            String macName = primitive != null ? primitive.a() : null;
                            if (macName != null) {
                                methods.add(macName);
                            }
                        }
                    }

                    String selectedMac;
                    if (methods.contains("hkdf-hmac-sha256.v2")) {
                        selectedMac = "hkdf-hmac-sha256.v2";
                    } else if (methods.contains("hkdf-hmac-sha256")) {
                        selectedMac = "hkdf-hmac-sha256";
                    } else {
                        sendCancel(txId, "m.unknown_method", "Unsupported MAC method");
                        return;
                    }
                    this.macMethod = selectedMac;

                    Object fromDeviceValue = content.get("from_device");
                    String fromDevice = fromDeviceValue instanceof I3.C_2 ? ((I3.C_2) fromDeviceValue).a() : null;
                    if (fromDevice == null) return;

                    this.otherDeviceId = fromDevice;
                    this.otherUserId = sender;

                    this.olmSas = new OlmSAS();
                    this.ownPublicKey = this.olmSas.e();

                    MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    String publicKey = this.ownPublicKey;
                    if (publicKey == null) return;
                    // Commitment is the hash of our public key and the canonical start content
                    String commitmentInput = publicKey + m3.a_2.S(content);
                    byte[] digest = instance.digest(commitmentInput.getBytes(s3.a_2.a));
                    String acceptCommitment = Base64.encodeToString(digest, 3);

                    I3.y_2 acceptContentBuilder = new I3.y_2(0);
                    m3.a_2.J(acceptContentBuilder, "transaction_id", txId);
                    m3.a_2.J(acceptContentBuilder, "method", "m.sas.v1");
                    m3.a_2.J(acceptContentBuilder, "key_agreement_protocol", "curve25519-hkdf-sha256");
                    m3.a_2.J(acceptContentBuilder, "hash", "sha256");
                    m3.a_2.J(acceptContentBuilder, "message_authentication_code", this.macMethod != null ? this.macMethod : "hkdf-hmac-sha256.v2");

                    List<I3.l_2> sasTypes = new ArrayList<>();
                    I3.C_2 decimalSas = I3.m_2.a("decimal");
                    sasTypes.add(decimalSas);
                    I3.C_2 emojiSas = I3.m_2.a("emoji");
                    sasTypes.add(emojiSas);
                    acceptContentBuilder.b(new I3.e_2(sasTypes), "short_authentication_string");

                    m3.a_2.J(acceptContentBuilder, "commitment", acceptCommitment);

                    I3.x_2 acceptContent = acceptContentBuilder.a();

                    Map<String, I3.l_2> keyContentMap = new LinkedHashMap<>();
                    I3.C_2 txIdElement = I3.m_2.a(txId);
                    keyContentMap.put("transaction_id", txIdElement);
                    I3.C_2 keyElement = I3.m_2.a(this.ownPublicKey);
                    keyContentMap.put("key", keyElement);
                    I3.x_2 keyContent = new I3.x_2(keyContentMap);

                    if (this.otherUserId == null) return;
                    if (this.otherDeviceId == null) return;
                    u3.y_2.q(scope, null, null, new SendAcceptTask(this, this.otherUserId, this.otherDeviceId, txId, acceptContent, keyContent, null), 3);
                    break;
                }
                case "m.key.verification.accept": {
                    if (!isRequester) return;
                    if (!txId.equals(this.transactionId)) return;

                    Object methodValue = content.get("method");
                    String method = methodValue instanceof I3.C_2 ? ((I3.C_2) methodValue).a() : null;
                    if (!Objects.equals(method, "m.sas.v1")) {
                        sendCancel(txId, "m.unknown_method", "Unsupported method");
                        return;
                    }

                    Object macValue = content.get("message_authentication_code");
                    String mac = macValue instanceof I3.C_2 ? ((I3.C_2) macValue).a() : null;
                    if (mac == null) {
                        sendCancel(txId, "m.unknown_method", "Missing MAC method");
                        return;
                    }
                    this.macMethod = mac;

                    Object commitmentValue = content.get("commitment");
                    this.commitment = commitmentValue instanceof I3.C_2 ? ((I3.C_2) commitmentValue).a() : null;

                    if (this.otherUserId == null) return;
                    if (this.otherDeviceId == null) return;
                    String publicKey = this.ownPublicKey;
                    if (publicKey == null) return;

                    Map<String, I3.l_2> keyContentMap = new LinkedHashMap<>();
                    I3.C_2 txIdElement = I3.m_2.a(txId);
                    keyContentMap.put("transaction_id", txIdElement);
                    I3.C_2 keyElement = I3.m_2.a(publicKey);
                    keyContentMap.put("key", keyElement);
                    I3.x_2 keyContent = new I3.x_2(keyContentMap);

                    u3.y_2.q(scope, null, null, new SendKeyTask(this, this.otherUserId, this.otherDeviceId, txId, keyContent, null), 3);
                    break;
                }
                case "m.key.verification.key": {
                    if (!txId.equals(this.transactionId)) return;
                    OlmSAS sas = this.olmSas;
                    if (sas == null) return;

                    Object keyValue = content.get("key");
                    String theirPublicKey = keyValue instanceof I3.C_2 ? ((I3.C_2) keyValue).a() : null;
                    if (theirPublicKey == null) return;

                    if (isRequester) {
                        String expectedCommitment = this.commitment;
                        String canonicalJson = this.ownCanonicalJson;
                        if (expectedCommitment == null || canonicalJson == null) {
                            sendCancel(txId, "m.mismatched_commitment", "Commitment mismatch");
                            return;
                        }
                        {
                            MessageDigest md5ok = MessageDigest.getInstance("SHA-256");
                            String stringToMac = theirPublicKey + canonicalJson;
                            byte[] computedDigest = md5ok.digest(stringToMac.getBytes(s3.a_2.a));
                            String computedCommitment = Base64.encodeToString(computedDigest, 3);
                            if (!Objects.equals(computedCommitment, expectedCommitment)) {
                                sendCancel(txId, "m.mismatched_commitment", "Commitment mismatch");
                                return;
                            }
                        }
                    }

                    sas.g(theirPublicKey);

                    byte[] sasBytes;
                    if (isRequester) {
                        String infoToStr = "MATRIX_KEY_VERIFICATION_SAS|" + ownUserId + "|" + ownDeviceId + "|" + ownPublicKey + "|" + otherUserId + "|" + otherDeviceId + "|" + theirPublicKey + "|" + txId;
                        sasBytes = sas.d(infoToStr);
                    } else {
                        String infoToStr = "MATRIX_KEY_VERIFICATION_SAS|" + otherUserId + "|" + otherDeviceId + "|" + theirPublicKey + "|" + ownUserId + "|" + ownDeviceId + "|" + ownPublicKey + "|" + txId;
                        sasBytes = sas.d(infoToStr);
                    }

                    List<Integer> sasInts = new ArrayList<>(sasBytes.length);
                    for (byte b : sasBytes) {
                        sasInts.add(b & 0xFF);
                    }

                    // Split the first 42 bits into seven 6-bit emoji indices
                    Iterable values = X2.l_2.d0(new Integer[]{
                            sasInts.get(0).intValue() >> 2,
                            ((sasInts.get(0).intValue() & 0x03) << 4) | (sasInts.get(1).intValue() >> 4),
                            ((sasInts.get(1).intValue() & 0x0F) << 2) | (sasInts.get(2).intValue() >> 6),
                            sasInts.get(2).intValue() & 0x3F,
                            sasInts.get(3).intValue() >> 2,
                            ((sasInts.get(3).intValue() & 0x03) << 4) | (sasInts.get(4).intValue() >> 4),
                            ((sasInts.get(4).intValue() & 0x0F) << 2) | (sasInts.get(5).intValue() >> 6)
                    });
                    List<SasEmoji> emojisList = new ArrayList<>(X2.m_2.h0(values, 10));
                    for (Number number : (Iterable<Number>) values) {
                        emojisList.add((SasEmoji) SasUtils.EMOJIS.get(number.intValue()));
                    }

                    this.macExpected = false;
                    this.verifying = false;

                    ShowingEmojis state = new ShowingEmojis(txId, emojisList);
                    stateFlow.j(null, state);
                    break;
                }
                case "m.key.verification.mac": {
                    if (!txId.equals(this.transactionId)) return;
                    if (stateFlow.getValue() instanceof ShowingEmojis && macExpected) {
                        u3.y_2.q(scope, null, null, new ProcessMacTask(this, content, txId, null), 3);
                    } else {
                        this.pendingMacMessage = content;
                    }
                    break;
                }
                case "m.key.verification.done": {
                    if (!txId.equals(this.transactionId)) return;
                    if (!verifying) return;
                    reset();
                    stateFlow.j(null, Idle.INSTANCE);
                    sasTimer.a();
                    break;
                }
                case "m.key.verification.cancel": {
                    if (!txId.equals(this.transactionId)) return;
                    Object reasonValue = content.get("reason");
                    String reason = reasonValue instanceof I3.C_2 ? ((I3.C_2) reasonValue).a() : null;
                    if (reason == null) reason = "Cancelled by other device";
                    reset();
                    stateFlow.j(null, new Cancelled(reason));
                    break;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean startVerification(String toUser, String toDevice, String deviceLabel) {
        if (!(stateFlow.getValue() instanceof Finished) && !(stateFlow.getValue() instanceof Cancelled)) {
            return false;
        }
        reset();
        String txId = A.u_2.e(System.currentTimeMillis(), "txn_");
        this.transactionId = txId;
        this.otherUserId = toUser;
        this.otherDeviceId = toDevice;
        this.isRequester = true;

        Requesting requesting = new Requesting(toUser, toDevice, txId, deviceLabel);
        stateFlow.j(null, requesting);

        I3.y_2 contentBuilder = new I3.y_2(0);
        m3.a_2.J(contentBuilder, "from_device", this.ownDeviceId);
        m3.a_2.J(contentBuilder, "transaction_id", txId);

        List<I3.l_2> methods = new ArrayList<>();
        I3.C_2 sasMethod = I3.m_2.a("m.sas.v1");
        methods.add(sasMethod);
        contentBuilder.b(new I3.e_2(methods), "methods");

        Long timestamp = System.currentTimeMillis();
        H3.B_2 descriptor = I3.m_2.a;
        contentBuilder.b(new I3.r_2(timestamp, false), "timestamp");

        I3.x_2 content = contentBuilder.a();
        SendRequestTask request = new SendRequestTask(this, toUser, toDevice, txId, content, null);

        u3.y_2.q(scope, null, null, request, 3);
        return true;
    }

    public final void sendCancel(String txId, String code, String reason) {
        String userId = this.otherUserId;
        if (userId == null) return;
        String deviceId = this.otherDeviceId;
        if (deviceId == null) return;

        I3.y_2 contentBuilder = new I3.y_2(0);
        m3.a_2.J(contentBuilder, "transaction_id", txId);
        m3.a_2.J(contentBuilder, "code", code);
        m3.a_2.J(contentBuilder, "reason", reason);
        I3.x_2 content = contentBuilder.a();

        SendCancelTask cancel = new SendCancelTask(this, userId, deviceId, txId, content, null);
        u3.y_2.q(scope, null, null, cancel, 3);

        reset();
        Cancelled cancelled = new Cancelled(reason);
        stateFlow.j(null, cancelled);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
