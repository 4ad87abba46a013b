/*
 * Applies a navigation-option kind to a NavOptions builder: invoke changes the builder it receives
 * in place and returns Unit, so an instance fits where a Kotlin Function1 block is expected.
 */
package app.options;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import w1.NavOptions;

/**
 * Navigation options. Kind 10 (login to rooms) drops the login screen from the back stack; kind 9
 * (a notification opening a chat) does not stack the same chat twice.
 */
public final class NavOptionsConfig implements Function1 {
    public final int kind;

    public NavOptionsConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        final NavOptions options = (NavOptions) o;
        switch (kind) {
            case 10:
                options.popUpTo = "login";
                options.inclusive = true;
                return Unit.INSTANCE;
            // Every kind other than 10 ends here, not only 9.
            default:
                options.launchSingleTop = true;
                return Unit.INSTANCE;
        }
    }
}
