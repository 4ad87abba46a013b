/*
 * Runs one Matrix SAS device verification at a time over verification events, acting either as the
 * requesting side (startVerification) or as the responding side (an incoming request followed by
 * acceptVerification). handleIncomingEvent dispatches on the event type and advances a state
 * machine published through stateFlow, moving from Finished, Cancelled or Idle through Requesting
 * or Requested to ShowingEmojis. Per-transaction data such as the peer ids, the OlmSAS object,
 * public keys, the agreed MAC method and the commitment live in mutable fields that reset()
 * clears, and most branches drop events whose transaction_id or sender don't match them. Outgoing
 * messages are built as JsonObjects and sent by coroutines launched on scope, each handed the
 * onStart callback. The requester sends request, then start after ready, then key after accept;
 * the responder answers with ready, then accept and key together after start, and both sides
 * derive seven emoji once the peer's key arrives.
 */
package app.verification;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;
import org.matrix.olm.OlmException;
import org.matrix.olm.OlmSAS;

/**
 * Manages SAS (Short Authentication String) verification using Olm SAS.
 */
public final class SasVerification {
    public EventProcessor peerHandler;
    /**
     * Coroutine scope on which every outgoing verification message is launched; sends run
     * asynchronously, so each handler returns before anything is delivered.
     */
    public final CoroutineScope scope;

    /**
     * Current verification state, starting at Finished, which startVerification and the request
     * branch treat, like Cancelled and Idle, as meaning no flow is active.
     */
    public final MutableStateFlow stateFlow;
    /**
     * Read-only view of stateFlow for observers, so they cannot set the state through it.
     */
    public final StateFlow stateHolder;

    /**
     * Olm SAS object for the current transaction; it is replaced on ready (requester) or start
     * (responder) and released by reset before the reference is dropped.
     */
    public OlmSAS olmSas;
    /**
     * Own ids default to empty and reset never clears them; they go into from_device fields and
     * into the SAS info string, which must come out identical on both ends, so they should be set
     * before a flow starts.
     */
    public String ownUserId = "";
    public String ownDeviceId = "";

    /**
     * Callbacks get defaults here: onStart is passed to every send helper, and sasTimer does
     * nothing until a caller replaces it.
     */
    public SasVerification(CoroutineScope scope) {
        this.scope = scope;
        this.stateFlow = StateFlowKt.MutableStateFlow(Finished.INSTANCE);
        this.stateHolder = FlowKt.asStateFlow(stateFlow);
        this.onStart = new ConfirmLambda(null);
        this.onAccept = new DispatchLambda(4, null);
        this.sasTimer = () -> Unit.INSTANCE;
    }

    /**
     * Transaction id of the flow in progress, set by startVerification or an incoming request;
     * every handled event type except request must carry the same transaction_id.
     */
    public String transactionId;
    /**
     * Peer user and device; start, accept, key, mac, done and cancel events are ignored unless
     * their sender equals otherUserId, and sendCancel sends nothing while either field is null.
     */
    public String otherUserId;
    public String otherDeviceId;
    /**
     * String the requester derives from the start content it sent, kept so the commitment received
     * in accept can be checked when the peer's key arrives.
     */
    public String ownCanonicalJson;
    /**
     * Commitment taken from accept on the requester side; it stays null if accept omitted it,
     * which the key branch treats as a mismatch.
     */
    public String commitment;
    /**
     * True only on the side that called startVerification; it decides who sends start and the
     * field order in the SAS info string.
     */
    public boolean isRequester;
    public String ownPublicKey;
    /**
     * MAC method for the transaction: chosen from the start offer by the responder, or taken from
     * accept by the requester.
     */
    public String macMethod;

    /**
     * A mac event that arrives before the emoji are shown or before macExpected is set is parked
     * here instead of being checked.
     */
    public JsonObject pendingMacMessage;
    public boolean macExpected;
    public boolean verifying;

    public Function6 onStart;
    public Function4 onAccept;
    /**
     * Invoked last by the done branch, after the state has moved to Idle.
     */
    public Function0 sasTimer;

    /**
     * Clears all per-transaction data, freeing the native Olm SAS first; the state, own ids and
     * callbacks are left alone, so callers set the next state themselves.
     */
    public final void reset() {
        OlmSAS olmSAS = this.olmSas;
        if (olmSAS != null) {
            olmSAS.releaseSas();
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

    /**
     * Drops any transaction without notifying the peer and returns to Finished.
     */
    public final void restart() {
        reset();
        stateFlow.setValue(Finished.INSTANCE);
    }

    /**
     * With no transaction there is nobody to notify, so the state just becomes Finished; otherwise
     * sendCancel notifies the peer with code m.user and moves to Cancelled.
     */
    public final void cancel() {
        String currentTxId = this.transactionId;
        if (currentTxId == null) {
            stateFlow.setValue(Finished.INSTANCE);
        } else {
            sendCancel(currentTxId, "m.user", "Cancelled by user");
        }
    }

    /**
     * Handles one incoming event. Events lacking a type, content, sender or
     * content.transaction_id, or with an unlisted type, are ignored; a content that is not a JSON
     * object makes getJsonObject throw, and that exception is not caught here.
     */
    public final void handleIncomingEvent(JsonObject event) {
        try {
            Object typeValue = event.get("type");
            String type = typeValue instanceof JsonPrimitive ? ((JsonPrimitive) typeValue).getContent() : null;
            if (type == null) return;

            JsonElement jsonElement = event.get("content");
            if (jsonElement == null) return;
            JsonObject content = JsonElementKt.getJsonObject(jsonElement);

            Object senderValue = event.get("sender");
            String sender = senderValue instanceof JsonPrimitive ? ((JsonPrimitive) senderValue).getContent() : null;
            if (sender == null) return;

            Object txIdValue = content.get("transaction_id");
            String txId = txIdValue instanceof JsonPrimitive ? ((JsonPrimitive) txIdValue).getContent() : null;
            if (txId == null) return;

            switch (type) {
                case "m.key.verification.request": {
                    // A new request is taken only while no flow is active and is otherwise
                    // dropped, so it cannot interrupt a running verification; the state stays
                    // Requested until acceptVerification is called.
                    if (stateFlow.getValue() instanceof Finished || stateFlow.getValue() instanceof Cancelled || stateFlow.getValue() instanceof Idle) {
                        Object fromDeviceValue = content.get("from_device");
                        String fromDevice = fromDeviceValue instanceof JsonPrimitive ? ((JsonPrimitive) fromDeviceValue).getContent() : null;
                        if (fromDevice == null) return;
                        this.isRequester = false;
                        this.otherUserId = sender;
                        this.otherDeviceId = fromDevice;
                        this.transactionId = txId;
                        stateFlow.setValue(new Requested(sender, fromDevice, txId));
                    }
                    break;
                }
                case "m.key.verification.ready": {
                    Object sfValue = stateFlow.getValue();
                    Requesting requesting = sfValue instanceof Requesting ? (Requesting) sfValue : null;
                    // Ready matters only to the side that sent the request and still waits in
                    // Requesting; the responder also sits in Requesting after acceptVerification,
                    // but isRequester is false there, so it ignores ready.
                    if (requesting == null || !isRequester) return;
                    if (!txId.equals(this.transactionId)) return;
                    if (!sender.equals(requesting.toUser)) return;

                    Object fromDeviceValue = content.get("from_device");
                    String fromDevice = fromDeviceValue instanceof JsonPrimitive ? ((JsonPrimitive) fromDeviceValue).getContent() : null;
                    if (fromDevice == null) return;

                    // The device that answered becomes the peer device, replacing the one passed
                    // to startVerification.
                    this.otherDeviceId = fromDevice;
                    this.otherUserId = sender;

                    // Each transaction gets a fresh key pair; any earlier native object is
                    // released first so it is not leaked.
                    if (this.olmSas != null) this.olmSas.releaseSas();
                    this.olmSas = new OlmSAS();
                    this.ownPublicKey = this.olmSas.getPublicKey();

                    // Start offers one key agreement protocol and one hash, both MAC versions and
                    // both SAS kinds; the responder picks hkdf-hmac-sha256.v2 whenever it is
                    // listed.
                    JsonObjectBuilder startContentBuilder = new JsonObjectBuilder();
                    JsonElementBuildersKt.put(startContentBuilder, "from_device", this.ownDeviceId);
                    JsonElementBuildersKt.put(startContentBuilder, "transaction_id", txId);
                    JsonElementBuildersKt.put(startContentBuilder, "method", "m.sas.v1");

                    List<JsonElement> kaProtocols = new ArrayList<>();
                    JsonPrimitive curveProtocol = JsonElementKt.JsonPrimitive("curve25519-hkdf-sha256");
                    kaProtocols.add(curveProtocol);
                    startContentBuilder.put("key_agreement_protocols", new JsonArray(kaProtocols));

                    List<JsonElement> hashes = new ArrayList<>();
                    JsonPrimitive sha256Hash = JsonElementKt.JsonPrimitive("sha256");
                    hashes.add(sha256Hash);
                    startContentBuilder.put("hashes", new JsonArray(hashes));

                    List<JsonElement> macs = new ArrayList<>();
                    JsonPrimitive macV2 = JsonElementKt.JsonPrimitive("hkdf-hmac-sha256.v2");
                    macs.add(macV2);
                    JsonPrimitive macV1 = JsonElementKt.JsonPrimitive("hkdf-hmac-sha256");
                    macs.add(macV1);
                    startContentBuilder.put("message_authentication_codes", new JsonArray(macs));

                    List<JsonElement> sasTypes = new ArrayList<>();
                    JsonPrimitive decimalSas = JsonElementKt.JsonPrimitive("decimal");
                    sasTypes.add(decimalSas);
                    JsonPrimitive emojiSas = JsonElementKt.JsonPrimitive("emoji");
                    sasTypes.add(emojiSas);
                    startContentBuilder.put("short_authentication_string", new JsonArray(sasTypes));

                    JsonObject startContent = startContentBuilder.build();
                    // Kept for the key branch, which hashes the peer's key together with this
                    // string and compares the result with the commitment from accept.
                    this.ownCanonicalJson = m3.a_2.S(startContent);

                    // Start is sent asynchronously; the state stays Requesting until the peer's
                    // key event produces emoji.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> SendVerificationStartEventKt.sendVerificationStartEvent(onStart, sender, fromDevice, txId, startContent, (Continuation) c));
                    break;
                }
                case "m.key.verification.start": {
                    // Only a start for the current transaction from the current peer user is
                    // processed; the responder reaches this after acceptVerification.
                    if (!txId.equals(this.transactionId) || !sender.equals(this.otherUserId)) return;

                    Object methodValue = content.get("method");
                    String method = methodValue instanceof JsonPrimitive ? ((JsonPrimitive) methodValue).getContent() : null;
                    // Any method but m.sas.v1 cancels the whole transaction, which also resets it
                    // and sets Cancelled.
                    if (!Objects.equals(method, "m.sas.v1")) {
                        sendCancel(txId, "m.unknown_method", "Unsupported method");
                        return;
                    }

                    // Collects the string entries of the peer's MAC list; other entries are
                    // skipped, and a missing list leaves methods empty, which leads to an
                    // Unsupported MAC method cancel below.
                    JsonElement macCodes = content.get("message_authentication_codes");
                    List<String> methods = new ArrayList<>();
                    if (macCodes != null) {
                        JsonArray jsonArray = macCodes instanceof JsonArray ? (JsonArray) macCodes : null;
                        if (jsonArray == null) {
                            JsonElementKt.getJsonArray(macCodes);
                            throw null;
                        }
                        for (JsonElement item : jsonArray) {
                            JsonPrimitive primitive = item instanceof JsonPrimitive ? (JsonPrimitive) item : null;
                            String macName = primitive != null ? primitive.getContent() : null;
                            if (macName != null) {
                                methods.add(macName);
                            }
                        }
                    }

                    String selectedMac;
                    // v2 wins regardless of its position in the offer, e.g. an offer of
                    // [hkdf-hmac-sha256, hkdf-hmac-sha256.v2] still selects v2.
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
                    String fromDevice = fromDeviceValue instanceof JsonPrimitive ? ((JsonPrimitive) fromDeviceValue).getContent() : null;
                    if (fromDevice == null) return;

                    this.otherDeviceId = fromDevice;
                    this.otherUserId = sender;

                    if (this.olmSas != null) this.olmSas.releaseSas();
                    this.olmSas = new OlmSAS();
                    this.ownPublicKey = this.olmSas.getPublicKey();

                    // The commitment sent in accept is SHA-256 over the UTF-8 bytes of our public
                    // key followed by the string made from the received start content.
                    MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    String publicKey = this.ownPublicKey;
                    if (publicKey == null) return;
                    // Commitment is the hash of our public key and the canonical start content
                    String commitmentInput = publicKey + m3.a_2.S(content);
                    byte[] digest = instance.digest(commitmentInput.getBytes(Charsets.UTF_8));
                    // Flags 3 are Base64.NO_PADDING | NO_WRAP, giving unpadded single-line output;
                    // a 32-byte digest becomes 43 characters.
                    String acceptCommitment = Base64.encodeToString(digest, 3);

                    // Accept echoes the fixed choices plus the selected MAC and the commitment;
                    // the requester stores the commitment and checks it once this side's key
                    // arrives.
                    JsonObjectBuilder acceptContentBuilder = new JsonObjectBuilder();
                    JsonElementBuildersKt.put(acceptContentBuilder, "transaction_id", txId);
                    JsonElementBuildersKt.put(acceptContentBuilder, "method", "m.sas.v1");
                    JsonElementBuildersKt.put(acceptContentBuilder, "key_agreement_protocol", "curve25519-hkdf-sha256");
                    JsonElementBuildersKt.put(acceptContentBuilder, "hash", "sha256");
                    JsonElementBuildersKt.put(acceptContentBuilder, "message_authentication_code", this.macMethod != null ? this.macMethod : "hkdf-hmac-sha256.v2");

                    List<JsonElement> sasTypes = new ArrayList<>();
                    JsonPrimitive decimalSas = JsonElementKt.JsonPrimitive("decimal");
                    sasTypes.add(decimalSas);
                    JsonPrimitive emojiSas = JsonElementKt.JsonPrimitive("emoji");
                    sasTypes.add(emojiSas);
                    acceptContentBuilder.put("short_authentication_string", new JsonArray(sasTypes));

                    JsonElementBuildersKt.put(acceptContentBuilder, "commitment", acceptCommitment);

                    JsonObject acceptContent = acceptContentBuilder.build();

                    // Key event carrying our public key; the helper below sends it together with
                    // accept, so this side reveals its key without waiting for the requester's.
                    Map<String, JsonElement> keyContentMap = new LinkedHashMap<>();
                    JsonPrimitive txIdElement = JsonElementKt.JsonPrimitive(txId);
                    keyContentMap.put("transaction_id", txIdElement);
                    JsonPrimitive keyElement = JsonElementKt.JsonPrimitive(this.ownPublicKey);
                    keyContentMap.put("key", keyElement);
                    JsonObject keyContent = new JsonObject(keyContentMap);

                    if (this.otherUserId == null) return;
                    if (this.otherDeviceId == null) return;
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> SendVerificationAcceptAndKeyEventsKt.sendVerificationAcceptAndKeyEvents(onStart, this.otherUserId, this.otherDeviceId, txId, acceptContent, keyContent, (Continuation) c));
                    break;
                }
                case "m.key.verification.accept": {
                    // Accept is processed only by the requester; a responder receiving one ignores
                    // it.
                    if (!isRequester) return;
                    if (!txId.equals(this.transactionId) || !sender.equals(this.otherUserId)) return;

                    Object methodValue = content.get("method");
                    String method = methodValue instanceof JsonPrimitive ? ((JsonPrimitive) methodValue).getContent() : null;
                    if (!Objects.equals(method, "m.sas.v1")) {
                        sendCancel(txId, "m.unknown_method", "Unsupported method");
                        return;
                    }

                    Object macValue = content.get("message_authentication_code");
                    String mac = macValue instanceof JsonPrimitive ? ((JsonPrimitive) macValue).getContent() : null;
                    // A missing MAC name cancels the transaction; otherwise the value given
                    // becomes the agreed method.
                    if (mac == null) {
                        sendCancel(txId, "m.unknown_method", "Missing MAC method");
                        return;
                    }
                    this.macMethod = mac;

                    // Stored for the commitment check in the key branch; a missing commitment
                    // stays null and later cancels as a mismatch.
                    Object commitmentValue = content.get("commitment");
                    this.commitment = commitmentValue instanceof JsonPrimitive ? ((JsonPrimitive) commitmentValue).getContent() : null;

                    if (this.otherUserId == null) return;
                    if (this.otherDeviceId == null) return;
                    String publicKey = this.ownPublicKey;
                    if (publicKey == null) return;

                    // The requester's key goes out only after accept, so the responder's
                    // commitment has already arrived before this key is revealed.
                    Map<String, JsonElement> keyContentMap = new LinkedHashMap<>();
                    JsonPrimitive txIdElement = JsonElementKt.JsonPrimitive(txId);
                    keyContentMap.put("transaction_id", txIdElement);
                    JsonPrimitive keyElement = JsonElementKt.JsonPrimitive(publicKey);
                    keyContentMap.put("key", keyElement);
                    JsonObject keyContent = new JsonObject(keyContentMap);

                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> SendVerificationKeyEventKt.sendVerificationKeyEvent(onStart, this.otherUserId, this.otherDeviceId, txId, keyContent, (Continuation) c));
                    break;
                }
                case "m.key.verification.key": {
                    // Key arrives on both sides; the Olm SAS must already exist from the ready or
                    // start branch, or the event is ignored.
                    if (!txId.equals(this.transactionId) || !sender.equals(this.otherUserId)) return;
                    OlmSAS sas = this.olmSas;
                    if (sas == null) return;

                    Object keyValue = content.get("key");
                    String theirPublicKey = keyValue instanceof JsonPrimitive ? ((JsonPrimitive) keyValue).getContent() : null;
                    if (theirPublicKey == null) return;

                    // Only the requester checks the commitment: it recomputes SHA-256 over the
                    // peer's key followed by ownCanonicalJson, encodes it as the responder did,
                    // and cancels on any difference or if either stored value is missing.
                    if (isRequester) {
                        String expectedCommitment = this.commitment;
                        String canonicalJson = this.ownCanonicalJson;
                        if (expectedCommitment == null || canonicalJson == null) {
                            sendCancel(txId, "m.mismatched_commitment", "Commitment mismatch");
                            return;
                        }
                        {
                            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                            String stringToMac = theirPublicKey + canonicalJson;
                            byte[] computedDigest = sha256.digest(stringToMac.getBytes(Charsets.UTF_8));
                            String computedCommitment = Base64.encodeToString(computedDigest, 3);
                            if (!Objects.equals(computedCommitment, expectedCommitment)) {
                                sendCancel(txId, "m.mismatched_commitment", "Commitment mismatch");
                                return;
                            }
                        }
                    }

                    // Gives Olm the peer key so that generateShortCode below derives its bytes
                    // from the shared secret.
                    sas.setTheirPublicKey(theirPublicKey);

                    // Both ends must build the same info string, so the side that sent start, the
                    // requester, comes first on both: the requester lists itself first, the
                    // responder lists the peer first. Six bytes (48 bits) are requested, of which
                    // the emoji use 42.
                    byte[] sasBytes;
                    if (isRequester) {
                        String infoToStr = "MATRIX_KEY_VERIFICATION_SAS|" + ownUserId + "|" + ownDeviceId + "|" + ownPublicKey + "|" + otherUserId + "|" + otherDeviceId + "|" + theirPublicKey + "|" + txId;
                        sasBytes = sas.generateShortCode(infoToStr, 6);
                    } else {
                        String infoToStr = "MATRIX_KEY_VERIFICATION_SAS|" + otherUserId + "|" + otherDeviceId + "|" + theirPublicKey + "|" + ownUserId + "|" + ownDeviceId + "|" + ownPublicKey + "|" + txId;
                        sasBytes = sas.generateShortCode(infoToStr, 6);
                    }

                    // Widens each byte to unsigned 0..255; without the mask a byte such as 0xF0
                    // would be -16 and the shifts below would give negative indices.
                    List<Integer> sasInts = new ArrayList<>(sasBytes.length);
                    for (byte b : sasBytes) {
                        sasInts.add(b & 0xFF);
                    }

                    // Split the first 42 bits into seven 6-bit emoji indices
                    Iterable values = ArraysKt.asList(new Integer[]{
                            sasInts.get(0).intValue() >> 2,
                            ((sasInts.get(0).intValue() & 0x03) << 4) | (sasInts.get(1).intValue() >> 4),
                            ((sasInts.get(1).intValue() & 0x0F) << 2) | (sasInts.get(2).intValue() >> 6),
                            sasInts.get(2).intValue() & 0x3F,
                            sasInts.get(3).intValue() >> 2,
                            ((sasInts.get(3).intValue() & 0x03) << 4) | (sasInts.get(4).intValue() >> 4),
                            ((sasInts.get(4).intValue() & 0x0F) << 2) | (sasInts.get(5).intValue() >> 6)
                    });
                    // Indices fall in 0..63. Example: sasInts starting 0xFF, 0x00, 0x00 give
                    // 0xFF>>2 = 63, ((0xFF&3)<<4)|(0x00>>4) = 48, ((0x00&0x0F)<<2)|(0x00>>6) = 0
                    // and 0x00&0x3F = 0; bytes 3 to 5 yield the last three in the same pattern.
                    // The capacity comes out as 7, the list's size.
                    ArrayList<SasEmoji> emojisList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
                    for (Number number : (Iterable<Number>) values) {
                        emojisList.add((SasEmoji) SasUtils.EMOJIS.get(number.intValue()));
                    }

                    // Both flags are cleared for the new SAS display; the mac branch later checks
                    // macExpected and the done branch checks verifying.
                    this.macExpected = false;
                    this.verifying = false;

                    ShowingEmojis state = new ShowingEmojis(txId, emojisList);
                    stateFlow.setValue(state);
                    break;
                }
                case "m.key.verification.mac": {
                    if (!txId.equals(this.transactionId) || !sender.equals(this.otherUserId)) return;
                    // The mac is checked at once only while emoji are shown and macExpected is
                    // set; otherwise it is parked in pendingMacMessage, replacing any earlier one.
                    if (stateFlow.getValue() instanceof ShowingEmojis && macExpected) {
                        // MacVerificationCoroutine receives this instance, the mac content and the
                        // transaction id, and runs on scope.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> new MacVerificationCoroutine(this, content, txId).invoke((Continuation) c));
                    } else {
                        this.pendingMacMessage = content;
                    }
                    break;
                }
                case "m.key.verification.done": {
                    if (!txId.equals(this.transactionId) || !sender.equals(this.otherUserId)) return;
                    // Done is ignored unless verifying is set; after reset the state becomes Idle
                    // and sasTimer runs last, so it sees the cleared fields.
                    if (!verifying) return;
                    reset();
                    stateFlow.setValue(Idle.INSTANCE);
                    sasTimer.invoke();
                    break;
                }
                case "m.key.verification.cancel": {
                    if (!txId.equals(this.transactionId) || !sender.equals(this.otherUserId)) return;
                    Object reasonValue = content.get("reason");
                    String reason = reasonValue instanceof JsonPrimitive ? ((JsonPrimitive) reasonValue).getContent() : null;
                    // A peer cancel without a reason gets a default text; unlike sendCancel,
                    // nothing is sent back.
                    if (reason == null) reason = "Cancelled by other device";
                    reset();
                    stateFlow.setValue(new Cancelled(reason));
                    break;
                }
            }
        } catch (NoSuchAlgorithmException | OlmException e) {
            // Both checked exceptions come from the SHA-256 lookup and Olm calls; sneakyThrow
            // rethrows them unchanged as unchecked, and the throw keyword lets the method end
            // here.
            throw sneakyThrow(e);
        }
    }

    /**
     * Starts a flow as requester, returning false and changing nothing while another flow is
     * active. Otherwise it resets, takes a transaction id of txn_ plus the millisecond clock,
     * moves to Requesting, sends the request asynchronously and then waits for ready.
     */
    public final boolean startVerification(String toUser, String toDevice, String deviceLabel) {
        if (!(stateFlow.getValue() instanceof Finished) && !(stateFlow.getValue() instanceof Cancelled) && !(stateFlow.getValue() instanceof Idle)) {
            return false;
        }
        reset();
        String txId = "txn_" + System.currentTimeMillis();
        this.transactionId = txId;
        this.otherUserId = toUser;
        this.otherDeviceId = toDevice;
        this.isRequester = true;

        Requesting requesting = new Requesting(toUser, toDevice, txId, deviceLabel);
        stateFlow.setValue(requesting);

        JsonObjectBuilder contentBuilder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(contentBuilder, "from_device", this.ownDeviceId);
        JsonElementBuildersKt.put(contentBuilder, "transaction_id", txId);

        List<JsonElement> methods = new ArrayList<>();
        JsonPrimitive sasMethod = JsonElementKt.JsonPrimitive("m.sas.v1");
        methods.add(sasMethod);
        contentBuilder.put("methods", new JsonArray(methods));

        // The request carries the current millisecond clock, read separately from the one used in
        // the transaction id.
        Long timestamp = System.currentTimeMillis();
        contentBuilder.put("timestamp", JsonElementKt.JsonPrimitive(timestamp));

        JsonObject content = contentBuilder.build();
        Function2 request = (s, c) -> SendVerificationRequestEventKt.sendVerificationRequestEvent(onStart, toUser, toDevice, txId, content, (Continuation) c);

        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, request);
        return true;
    }

    /**
     * Accepts the incoming request shown in {@link Requested}: sends m.key.verification.ready and
     * waits, in {@link Requesting} towards the requesting device, for its m.key.verification.start.
     */
    public final boolean acceptVerification() {
        // Valid only in Requested; the request branch already stored the peer ids and transaction
        // id, and isRequester stays false, so this side answers a later start with accept rather
        // than sending start itself.
        Object current = stateFlow.getValue();
        if (!(current instanceof Requested)) {
            return false;
        }
        Requested requested = (Requested) current;
        String toUser = requested.fromUser;
        String toDevice = requested.fromDevice;
        String txId = requested.txnId;

        JsonObjectBuilder contentBuilder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(contentBuilder, "from_device", this.ownDeviceId);
        List<JsonElement> methods = new ArrayList<>();
        methods.add(JsonElementKt.JsonPrimitive("m.sas.v1"));
        contentBuilder.put("methods", new JsonArray(methods));
        JsonElementBuildersKt.put(contentBuilder, "transaction_id", txId);
        JsonObject content = contentBuilder.build();

        // The device id also fills the label slot of Requesting.
        stateFlow.setValue(new Requesting(toUser, toDevice, txId, toDevice));
        Function2 ready = (s, c) -> SendVerificationReadyEventKt.sendVerificationReadyEvent(onStart, toUser, toDevice, txId, content, (Continuation) c);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ready);
        return true;
    }

    /**
     * Sends a cancel with the given code and reason, then resets and sets Cancelled(reason); when
     * either peer id is null it returns without sending, resetting or changing state.
     */
    public final void sendCancel(String txId, String code, String reason) {
        String userId = this.otherUserId;
        if (userId == null) return;
        String deviceId = this.otherDeviceId;
        if (deviceId == null) return;

        JsonObjectBuilder contentBuilder = new JsonObjectBuilder();
        JsonElementBuildersKt.put(contentBuilder, "transaction_id", txId);
        JsonElementBuildersKt.put(contentBuilder, "code", code);
        JsonElementBuildersKt.put(contentBuilder, "reason", reason);
        JsonObject content = contentBuilder.build();

        // userId and deviceId are captured as locals, so the launched send still has them after
        // reset below clears the fields.
        Function2 cancel = (s, c) -> SendVerificationCancelEventKt.sendVerificationCancelEvent(onStart, userId, deviceId, txId, content, (Continuation) c);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, cancel);

        reset();
        Cancelled cancelled = new Cancelled(reason);
        stateFlow.setValue(cancelled);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception object is thrown as is, and the
        // declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
