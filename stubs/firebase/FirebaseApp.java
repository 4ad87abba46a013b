// Stand-in for com.google.firebase.FirebaseApp under an invented package: no Firebase project can be reached here.
package firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
