/*
 * Wraps four small tasks as Function0: publishing a chosen TimelineEvent or RoomNameEntry into a
 * state holder, passing a room id to a callback, and running the read loop of an HTTP/2
 * connection. The second constructor fixes index 3 and puts the connection in target and the
 * reader in action.
 */
package app.chat.messages;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import M.b0_2;

import app.verification.RoomNameEntry;

import app.verification.TimelineEvent;

import java.io.IOException;

public final class ReadLoopTask implements Function0 {
    public final int caseIndex;
    public final Object action;
    public final Object target;

    public ReadLoopTask(Object action, int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.action = action;
        this.target = target;
    }

    public ReadLoopTask(S3.n_2 http2Connection, S3.r_2 http2Reader) {
        this.caseIndex = 3;
        this.target = http2Connection;
        this.action = http2Reader;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // In cases 0 and 2, action holds the value and target holds the state holder. Case 1
            // swaps the kinds: target is the entry and action is the callback.
            case 0:
                ((b0_2) this.target).setValue((TimelineEvent) this.action);
                return Unit.INSTANCE;
            case 1:
                String roomId = ((RoomNameEntry) this.target).id;
                ((Function1) this.action).invoke(roomId);
                return Unit.INSTANCE;
            case 2:
                ((b0_2) this.target).setValue((RoomNameEntry) this.action);
                return Unit.INSTANCE;
            default:
                S3.n_2 http2Connection = (S3.n_2) this.target;
                S3.r_2 http2Reader = (S3.r_2) this.action;
                try {
                    // The first read passes true and must return true. Otherwise the IOException
                    // thrown here is caught by the handler below, which reports 2, 2 and that
                    // exception to the connection.
                    if (!http2Reader.a(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // Later reads pass false and repeat until one returns false.
                    while (http2Reader.a(false, this)) {
                    }
                } catch (IOException e) {
                    // Every exit (normal, IOException or any other Throwable) notifies the
                    // connection and then calls M3.b_2.c on the reader; only the last of these
                    // rethrows.
                    http2Connection.a(2, 2, e);
                    M3.b_2.c(http2Reader);
                    return Unit.INSTANCE;
                } catch (Throwable t) {
                    http2Connection.a(3, 3, null);
                    M3.b_2.c(http2Reader);
                    throw t;
                }
                // A loop that ends normally reports 1 and 9 with no exception.
                http2Connection.a(1, 9, null);
                M3.b_2.c(http2Reader);
                return Unit.INSTANCE;
        }
    }
}
