/*
 * Runs one click action chosen by case index: one of three fixed reactions, a removal request for
 * a timeline item, or the start of an SSO coroutine. The fields are typed Object and cast inside
 * each branch, so the constructor arguments must match the index or invoke throws
 * ClassCastException.
 */
package app.chat.messages;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import M.b0_2;

import app.verification.TimelineEvent;

import app.login.sso.OpenSsoUrlCoroutine;

import app.login.sso.SsoRepository;

/**
 * Cases 0 to 2 send a fixed reaction for the item's eventId and then clear state to null. In the
 * default case the three fields hold a CoroutineScope, an SsoRepository and a Context instead.
 */
public final class ReactionSendAction implements Function0 {
    public final int caseIndex;
    public final Object viewModel;
    public final Object item;
    public final Object state;

    public ReactionSendAction(Object viewModel, Object item, Object state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.item = item;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ((ChatViewModel) this.viewModel).sendReaction(((TimelineEvent) this.item).eventId, "\uD83D\uDC4D");
                ((b0_2) this.state).setValue(null);
                return Unit.INSTANCE;
            case 1:
                ((ChatViewModel) this.viewModel).sendReaction(((TimelineEvent) this.item).eventId, "❤️");
                ((b0_2) this.state).setValue(null);
                return Unit.INSTANCE;
            case 2:
                ((ChatViewModel) this.viewModel).sendReaction(((TimelineEvent) this.item).eventId, "\uD83D\uDC40");
                ((b0_2) this.state).setValue(null);
                return Unit.INSTANCE;
            case 3:
                ChatViewModel chatViewModel = (ChatViewModel) this.viewModel;
                TimelineEvent timelineEvent = (TimelineEvent) this.item;
                // Case 3 acts only for a removable item: it stores the eventId in pendingReactions
                // and the roomId in syncState, and clears selectedItem. For a non-removable item,
                // all three keep their values.
                if (timelineEvent.removable) {
                    chatViewModel.pendingReactions.setValue(timelineEvent.eventId);
                    chatViewModel.syncState.setValue(timelineEvent.roomId);
                    chatViewModel.selectedItem.setValue(null);
                }
                ((b0_2) this.state).setValue(null);
                return Unit.INSTANCE;
            default:
                // launch returns at once, and the returned job is not kept. The coroutine runs in
                // the given scope with the default start mode, so its failures go to that scope,
                // not to this call.
                BuildersKt.launch((CoroutineScope) this.viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenSsoUrlCoroutine((SsoRepository) this.item, (Context) this.state, null));
                return Unit.INSTANCE;
        }
    }
}
