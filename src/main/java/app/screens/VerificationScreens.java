/*
 * Draws device verification from two session flows, the device status and the SAS state. On each
 * recomposition the SAS state selects one of four branches. The buttons in each branch call
 * SasVerification directly, and the new state they cause recomposes the screen. The device list
 * appears only outside Requesting, Requested and ShowingEmojis, so a new verification can start
 * only from an idle, finished, cancelled or unrecognised state.
 */
package app.screens;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import static app.theme.ThemeColors.button;
import static app.theme.ThemeColors.text;

import J.U_2;

import M.Compose;
import M.b0_2;
import M.p_2;

import kotlin.Unit;

import app.chat.messages.MessageComposables;
import app.fonts.FontLoaderLambda;
import app.theme.ThemeColors;
import app.verification.Cancelled;
import app.verification.DeviceSyncState;
import app.verification.Idle;
import app.verification.MatrixSession;
import app.verification.Requested;
import app.verification.Requesting;
import app.verification.SasVerification;
import app.verification.SendMacAction;
import app.verification.ShowingEmojis;
import app.verification.VerificationTarget;

import java.util.List;

import kotlin.coroutines.Continuation;

import x.Layout;

/**
 * The verification screen ([verify] in the rooms' header): this device's status and the devices to verify, a
 * device tapped starts a verification, an incoming request waits here for [accept], then the seven emojis
 * (FontLoaderLambda kind 1), [they match] or [cancel], and the outcome (done, or cancelled with its reason).
 */
public final class VerificationScreens {
    private VerificationScreens() {
    }

    public static void VerificationScreen(Function0 onBack, p_2 composer, int changed) {
        composer.W(1790203547);
        final MatrixSession session = MatrixSession.Companion.getVerificationService(composer.context());
        // sas is read from the session once per composition; the emoji branch reaches the same
        // object again through session.sasVerification.
        final SasVerification sas = session.sasVerification;
        final DeviceSyncState status = (DeviceSyncState) Compose.collectAsState(session.getDeviceStatus(), composer).getValue();
        // state stays an Object and is matched by instanceof below, so a state class not named
        // there falls to the last branch and shows only the device list.
        final Object state = Compose.collectAsState(sas.stateFlow, composer).getValue();
        // Once when the screen opens: the devices as the server has them now.
        Compose.LaunchedEffect(session, null, (Function2) (scope, completion) ->
                app.verification.MatrixSessionDevicesKt.refreshDeviceStatus(session, (Continuation) completion), composer);

        Layout.Column(androidx.compose.foundation.layout.a_2.f(16), composer, (column, c0, ch) -> {
            final p_2 c = (p_2) c0;
            U_2.d(onBack, null, false, null, null, null, null, null, null, MessageComposables.backButtonContent, c, 805306368, 510);
            text("device verification", ThemeColors.headerColor, 18, c);
            // isLoaded is checked first: until loading finishes, the line reads "loading
            // devices..." whatever isCurrentDeviceVerified holds.
            text(!status.isLoaded ? "loading devices..." : status.isCurrentDeviceVerified ? "this device: verified" : "this device: not verified",
                    ThemeColors.textColor, 14, c);
            // The error is shown in addition to the status line, not instead of it.
            if (status.error != null) {
                text(status.error, ThemeColors.errorColor, 14, c);
            }
            if (state instanceof Requesting) {
                text("waiting for " + ((Requesting) state).deviceLabel + "...", ThemeColors.mutedColor, 14, c);
                // Cancelling is possible while waiting, and the device list stays hidden until the
                // state leaves Requesting.
                button("[cancel]", true, () -> cancel(sas), c);
            } else if (state instanceof Requested) {
                text("incoming request from " + ((Requested) state).fromDevice, ThemeColors.accentColor, 14, c);
                Layout.Row(null, c, (row, c2, ch2) -> {
                    // Accepting is a method reference on sas; the screen changes only once
                    // stateFlow emits a new state.
                    button("[accept]", true, sas::acceptVerification, (p_2) c2);
                    button("[cancel]", true, () -> cancel(sas), (p_2) c2);
                    return Unit.INSTANCE;
                });
            } else if (state instanceof ShowingEmojis) {
                emojis((ShowingEmojis) state, session, c);
            } else {
                if (state instanceof Idle) {
                    text("done", ThemeColors.accentColor, 14, c);
                } else if (state instanceof Cancelled) {
                    text("cancelled: " + ((Cancelled) state).reason, ThemeColors.errorColor, 14, c);
                }
                devices(status.availableTargets, sas, c);
            }
            return Unit.INSTANCE;
        });
        composer.q(false);
    }

    /** The devices to verify; one tapped sends it a request. */
    private static void devices(List targets, SasVerification sas, p_2 composer) {
        // An empty list shows a hint and no buttons; targets is used without a null check, so the
        // status must supply a list.
        if (targets.isEmpty()) {
            text("no other devices to verify", ThemeColors.mutedColor, 14, composer);
            return;
        }
        text("tap a device to verify it:", ThemeColors.mutedColor, 14, composer);
        for (Object each : targets) {
            final VerificationTarget target = (VerificationTarget) each;
            // For example, displayName "Phone" with deviceId "ABCD" gives "Phone (ABCD)", and a
            // displayName equal to "ABCD" gives just "ABCD". equals is called on displayName, so
            // it must be non-null.
            String label = target.displayName.equals(target.deviceId) ? target.deviceId : target.displayName + " (" + target.deviceId + ")";
            // Each lambda captures its own target, so a tapped button passes that device's user
            // id, device id and display name.
            button(label, true, () -> sas.startVerification(target.userId, target.deviceId, target.displayName), composer);
        }
    }

    /** The seven emojis with their names, [they match] (once) and [cancel]. */
    private static void emojis(ShowingEmojis showing, MatrixSession session, p_2 composer) {
        // Keyed on txnId: a new verification transaction gets a fresh false flag, while
        // recompositions within the same transaction keep it.
        final b0_2 confirmed = (b0_2) Compose.remember(composer, showing.txnId, () -> Compose.mutableStateOf(Boolean.FALSE));
        text("compare the emojis with the other device:", ThemeColors.textColor, 14, composer);
        final List list = showing.emojis;
        z.LazyGrid.LazyVerticalGrid(4, null, composer, scope -> {
            ((z.LazyGrid.Scope) scope).items(list.size(), new FontLoaderLambda(1, list));
            return Unit.INSTANCE;
        });
        // Once the flag is set, the waiting text appears and [they match] is disabled, so the MAC
        // goes out at most once per transaction.
        boolean waiting = Boolean.TRUE.equals(confirmed.getValue());
        if (waiting) {
            text("waiting for the other device...", ThemeColors.mutedColor, 14, composer);
        }
        Layout.Row(null, composer, (row, c, ch) -> {
            button("[they match]", !waiting, () -> {
                // The flag is set before SendMacAction runs, so the next recomposition disables
                // the button whatever the send does; the action's return value becomes the click
                // lambda's result.
                confirmed.setValue(Boolean.TRUE);
                return new SendMacAction(session, 1).invoke();
            }, (p_2) c);
            // Cancelling here goes through session.sasVerification, the same object that
            // VerificationScreen read into sas.
            button("[cancel]", true, () -> cancel(session.sasVerification), (p_2) c);
            return Unit.INSTANCE;
        });
    }

    /**
     * Adapts SasVerification.cancel to a Function0 by returning Unit.
     */
    private static Object cancel(SasVerification sas) {
        sas.cancel();
        return Unit.INSTANCE;
    }
}
