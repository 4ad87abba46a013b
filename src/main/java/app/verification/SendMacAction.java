package app.verification;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;
import org.matrix.olm.OlmSAS;

/**
 * Action bound to a {@link MatrixSession}. Mode 0 clears session state, launches
 * {@link StartVerificationCoroutine} and restarts sync; any other mode sends the SAS MAC
 * of the session's current verification.
 */
public final class SendMacAction implements Function0 {
    public final int mode;

    /**
     * Session the action works on.
     */
    public final MatrixSession owner;

    public SendMacAction(MatrixSession session, int mode) {
        this.mode = mode;
        this.owner = session;
    }

    /**
     * Runs the action selected by {@link #mode}.
     *
     * @return {@code Unit.INSTANCE}
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                MatrixSession session = owner;

                // Clears the requested session keys.
                session.requestedSessionKeys.clear();

                // Clears the recorded room IDs.
                session.keySharedRoomIds.clear();

                // Session keys and room IDs are cleared before the coroutine is launched and sync
                // restarts.
                Function2 coroutine = (s, c) -> new StartVerificationCoroutine(session).invoke((Continuation) c);
                BuildersKt.launch(session.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);

                session.restartSync();
                return Unit.INSTANCE;

            default:
                SasVerification sas = owner.sasVerification;

                // Returns early unless the current state is ShowingEmojis.
                Object current = sas.stateFlow.getValue();
                // Any other state, null included, ends the action without sending anything.
                ShowingEmojis showing = (current instanceof ShowingEmojis)
                        ? (ShowingEmojis) current
                        : null;
                if (showing == null) {
                    return Unit.INSTANCE;
                }
                // This txnId is used in both MAC infos, the payload and any cancel.
                String txnId = showing.txnId;

                // Returns early unless Olm SAS and peer user, device and handler are all present.
                OlmSAS olmSas = sas.olmSas;
                // A missing Olm SAS or peer detail ends the action with no cancel sent and
                // macExpected left unchanged.
                if (olmSas == null) {
                    return Unit.INSTANCE;
                }

                String otherUserId = sas.otherUserId;
                if (otherUserId == null) {
                    return Unit.INSTANCE;
                }

                String otherDeviceId = sas.otherDeviceId;
                if (otherDeviceId == null) {
                    return Unit.INSTANCE;
                }

                EventProcessor peerHandler = sas.peerHandler;
                if (peerHandler == null) {
                    return Unit.INSTANCE;
                }

                // Builds keyId = "ed25519:" + ownDeviceId.
                String keyId = "ed25519:" + sas.ownDeviceId;

                // This is set before either MAC is computed, so it stays true even when a MAC
                // failure then cancels.
                sas.macExpected = true;

                // Builds base = "MATRIX_KEY_VERIFICATION_MAC" + own + other + txnId as the MAC info prefix.
                String base = "MATRIX_KEY_VERIFICATION_MAC" + sas.ownUserId + sas.ownDeviceId
                        + otherUserId + otherDeviceId + txnId;

                // Computes the MAC of the signing key, then the MAC of the key ID list.
                String mac = SasUtils.computeMac(olmSas, peerHandler.getSigningKey(), base + keyId, sas.macMethod);
                if (mac == null) {
                    // Either MAC failing sends m.key_mismatch and skips the MAC event and the
                    // pending-message check.
                    sas.sendCancel(txnId, "m.key_mismatch", "MAC calculation failed");
                    return Unit.INSTANCE;
                }

                // The key ID list holds only keyId, so this MAC covers that single string. For own
                // device "DEV1" it covers "ed25519:DEV1".
                String keyIdsMac = SasUtils.computeMac(olmSas, keyId, base + "KEY_IDS", sas.macMethod);
                if (keyIdsMac == null) {
                    sas.sendCancel(txnId, "m.key_mismatch", "MAC calculation failed");
                    return Unit.INSTANCE;
                }

                // Builds the MAC payload:
                //   {transaction_id, mac: {keyId -> mac}, keys: keyIdsMac}
                JsonObjectBuilder builder = new JsonObjectBuilder();
                JsonElementBuildersKt.put(builder, "transaction_id", txnId);

                // This map holds exactly one entry: keyId maps to the signing key MAC.
                Map macMap = new LinkedHashMap();
                JsonPrimitive macNode = JsonElementKt.JsonPrimitive(mac);
                macMap.put(keyId, macNode);
                builder.put("mac", new JsonObject(macMap));
                JsonElementBuildersKt.put(builder, "keys", keyIdsMac);
                JsonObject content = builder.build();

                // The send is launched in sas.scope before any stored MAC message is handled.
                Function2 sendMacEvent = (s, c) -> SendVerificationMacEventKt.sendVerificationMacEvent(
                        sas.onStart, otherUserId, otherDeviceId, txnId, content, (Continuation) c
                );
                CoroutineScope scope = sas.scope;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, sendMacEvent);

                // Handles a stored pending MAC message, if any.
                JsonObject pendingMac = sas.pendingMacMessage;
                if (pendingMac != null) {
                    // The field is cleared before the check launches, so the stored message is
                    // handled only once.
                    sas.pendingMacMessage = null;
                    Function2 macCoroutine = (s, c) -> new MacVerificationCoroutine(sas, pendingMac, txnId).invoke((Continuation) c);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, macCoroutine);
                }

                return Unit.INSTANCE;
        }
    }
}
