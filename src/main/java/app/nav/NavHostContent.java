/*
 * Function1 used in two places, chosen by kind. Kind 0 builds the navigation graph on the B_2
 * receiver. It registers login, rooms, verification and chat/{roomId}, each with a RouteContent or
 * ChatRouteContent wrapped in b_2. Any other kind fills a LazyColumn: it sorts the values of the
 * rooms map in the SyncState held by input with RoomComparator. It then adds sortedRooms.size()
 * items keyed by ListKeyProvider and drawn by RoomItemContent.
 */
package app.nav;

import M.b0_2;

import U.b_2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.chat.messages.ListKeyProvider;
import app.login.LoginScreens;
import app.ui.RoomComparator;
import app.ui.RoomItemContent;
import app.verification.MatrixSession;
import app.verification.SyncState;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import w1.B_2;
import w1.D_2;
import w1.L_2;
import w1.f;

import z1.h;

// Compose lambda for NavHost
public final class NavHostContent implements Function1 {
    public final int kind;

    /**
     * In kind 0, input is the login string and extra a MatrixSession. Otherwise input is the
     * SyncState holder, navController a Function1 passed to RoomItemContent and extra a b0_2
     * holder.
     */
    public final Object input;
    public final Object navController;
    public final Object extra;

    public NavHostContent(Object input, Object navController, Object extra, int kind) {
        this.kind = kind;
        this.input = input;
        this.navController = navController;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                final B_2 navigation = (B_2) o;
                Intrinsics.checkNotNullParameter(navigation, "$this$NavHost");

                h.a(navigation, "login", null, new b_2(2126784371, new RouteContent((String) input, (D_2) navController), true), 254);
                h.a(navigation, "rooms", null, new b_2(-1634178326, new RouteContent((D_2) navController, (MatrixSession) extra), true), 254);
                h.a(navigation, "verification", null, new b_2(-685688597, new ChatRouteContent((D_2) navController, 0), true), 254);
                // Only this route declares an argument list, and its roomId is what
                // ChatRouteContent reads from the entry's bundle.
                h.a(navigation, "chat/{roomId}", LoginScreens.listOf(new w1.e_2(new f(L_2.d))), new b_2(262801132, new ChatRouteContent((D_2) navController, 1), true), 252);

                return Unit.INSTANCE;
            }
            default: {
                final y.i_2 lazyColumn = (y.i_2) o;
                Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");

                final b0_2 stateHolder = (b0_2) this.input;

                final Iterable current = (Iterable) ((SyncState) stateHolder.getValue()).rooms
                        .values();

                final List sortedRooms = CollectionsKt.sortedWith(current, new RoomComparator());

                lazyColumn.c.a(
                        sortedRooms.size(),
                        new y.h(null,
                                new ListKeyProvider(1, sortedRooms),
                                new b_2(-632812321, new RoomItemContent(sortedRooms, (Function1) this.navController,
                                        (b0_2) this.extra), true)));
                return Unit.INSTANCE;
            }
        }
    }
}
