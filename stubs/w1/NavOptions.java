// Stand-in for androidx.navigation.NavOptionsBuilder: popUpTo (inclusive) and launchSingleTop.
package w1;

public class NavOptions {
    public String popUpTo;
    public boolean inclusive;
    public boolean launchSingleTop;
}
