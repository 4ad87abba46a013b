/*
 * Fills a lazy column with an optional leading load-older entry followed by one entry per message.
 * The state holders are read each time invoke runs. The message list and listState are passed to
 * the lambdas that produce each row's key, content type and content.
 */
package app.chat.messages;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import M.b0_2;

import app.keys.KeyLambda;

import java.util.List;

public final class LazyMessageList implements Function1 {
    public final b0_2 showLoadOlder;
    public final ChatViewModel viewModel;
    /**
     * LoadOlderItem receives this holder, while showLoadOlder only decides whether the entry is
     * added.
     */
    public final b0_2 loadOlderFlag;
    public final b0_2 messagesState;
    public final b0_2 listState;

    public LazyMessageList(b0_2 showLoadOlder, ChatViewModel viewModel, b0_2 loadOlderFlag, b0_2 messagesState, b0_2 listState) {
        this.showLoadOlder = showLoadOlder;
        this.viewModel = viewModel;
        this.loadOlderFlag = loadOlderFlag;
        this.messagesState = messagesState;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object p1) {
        y.i_2 lazyListScope = (y.i_2) p1;
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        // The load-older entry is added before the messages so it comes first. When the flag is
        // false, only the message interval is added.
        if (((Boolean) this.showLoadOlder.getValue()).booleanValue()) {
            ChatViewModel chatViewModel = this.viewModel;
            b0_2 loadOlderFlag = this.loadOlderFlag;
            LoadOlderItem loadOlderItem = new LoadOlderItem(chatViewModel, loadOlderFlag);
            U.b_2 loadOlderContent = new U.b_2(829856871, loadOlderItem, true);
            // The entry has the fixed key string load-older and a count of 1. Its content is
            // LoadOlderItem wrapped in U.b_2, then through L0.c_2, then in another U.b_2.
            W.a_2 descriptor = new W.a_2(2, "load-older");
            W.a_2 itemDescriptor = new W.a_2(3, null);
            L0.c_2 wrapped = new L0.c_2(2, loadOlderContent);
            U.b_2 itemContent = new U.b_2(-1010194746, wrapped, true);
            y.h interval = new y.h(descriptor, itemDescriptor, itemContent);
            lazyListScope.c.a(1, interval);
        }
        List messages = (List) this.messagesState.getValue();
        KeyLambda keyLambda = new KeyLambda(3);
        // The size comes from the list read just above. An empty list adds an interval of zero
        // entries, and that same list object goes to the key, content-type and content lambdas.
        int size = messages.size();
        A.f0_2 itemKeyWrapper = new A.f0_2(keyLambda, 17, messages);
        ContentTypeLambda contentTypeLambda = new ContentTypeLambda(0, messages);
        b0_2 listState = this.listState;
        ItemContentLambda itemContentLambda = new ItemContentLambda(messages, listState);
        U.b_2 messageContent = new U.b_2(-632812321, itemContentLambda, true);
        y.h interval2 = new y.h(itemKeyWrapper, contentTypeLambda, messageContent);
        lazyListScope.c.a(size, interval2);
        return Unit.INSTANCE;
    }
}
