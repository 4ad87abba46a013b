// Stand-in for FirebaseMessaging's getToken runnable under an invented package.
package fcm;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.gms.tasks.TaskCompletionSource;

public class TokenFetchRunnable implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource source;

    /** The int is R8's id of the merged class. */
    public TokenFetchRunnable(FirebaseMessaging messaging, int kind, TaskCompletionSource source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
