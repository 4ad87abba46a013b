/*
 * Holds two separate roles in one class, chosen by constructor. The Context constructor builds a
 * request client: queue holds an o_2 connection and executor holds a one-thread scheduled pool.
 * The Paint constructor keeps an android.graphics.Paint in applicationContext and uses state as
 * the current blend mode. getInstance and enqueue serve the client role. The get and set methods
 * cast applicationContext to Paint, so they need a paint instance and throw ClassCastException on
 * a client. setColorFilterWrapper reuses queue to hold the last filter wrapper.
 */
package app.ipc;

import com.google.android.gms.tasks.Task;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.Log;

import S1.o_2;
import S1.p_2;

import f0.I_2;
import f0.Q_2;
import f0.h;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    public static MessengerIpcClient instance;
    // Application context of an IPC client, or the wrapped paint of a paint instance.
    public final Object applicationContext;
    public Object executor;
    public Object queue;
    /**
     * This is 1 in the client role. In the paint role it starts at 3 and afterwards holds the last
     * blend mode that setBlendMode applied.
     */
    public int state;

    public MessengerIpcClient(Paint paint) {
        this.applicationContext = paint;
        this.state = 3;
    }

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.queue = new o_2(this);
        this.state = 1;
        this.executor = scheduledExecutorService;
        this.applicationContext = context.getApplicationContext();
    }

    /**
     * Creates the shared client lazily on the first call. The method is synchronized so that
     * concurrent first calls build only one. Later calls ignore their context argument.
     */
    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            // The pool has one thread, built with b2.a_2 given the tag "MessengerIpcClient", and
            // it is wrapped so that callers cannot reconfigure it.
            instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new b2.a_2("MessengerIpcClient"))));
        }
        return instance;
    }

    public int getCapMode() {
        Paint.Cap strokeCap = ((Paint) this.applicationContext).getStrokeCap();
        // A null cap gives index -1. Index 1 returns 0, 2 returns 1 and 3 returns 2. Anything
        // else, including -1, returns 0.
        int index = strokeCap == null ? -1 : h.$SwitchMap$android$graphics$Paint$Cap[strokeCap.ordinal()];
        if (index != 1) {
            if (index != 2) {
                if (index != 3) return 0;
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public int getJoinMode() {
        Paint.Join strokeJoin = ((Paint) this.applicationContext).getStrokeJoin();
        // Uses the same lookup as getCapMode, except that index 2 returns 2 and index 3 returns 1.
        // A null or unmatched join returns 0.
        int index = strokeJoin == null ? -1 : h.$SwitchMap$android$graphics$Paint$Join[strokeJoin.ordinal()];
        if (index != 1) {
            if (index != 2) {
                if (index != 3) return 0;
                return 1;
            }
            return 2;
        }
        return 0;
    }

    /**
     * Synchronized, so the check and the replacement of queue happen together for each call. The
     * returned task comes from the request's own b field, whichever connection took the request.
     * The result of the second d call is not checked.
     */
    public synchronized Task enqueue(p_2 request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
        }
        // A connection that no longer accepts requests is replaced by a new one.
        if (!((o_2) this.queue).d(request)) {
            o_2 connection = new o_2(this);
            this.queue = connection;
            connection.d(request);
        }
        return request.b.getTask();
    }

    /**
     * Scales a 0..1 fraction to 0..255 with Math.rint, which rounds halves to even: 0.5 gives
     * 127.5, which becomes 128. Nothing here clamps the value.
     */
    public void setAlphaFraction(float alpha) {
        ((Paint) this.applicationContext).setAlpha((int) (float) Math.rint(alpha * 255.0F));
    }

    public void setBlendMode(int blendMode) {
        // Does nothing when I_2.l holds for the stored mode and the requested one. Otherwise state
        // is updated before the paint changes.
        if (I_2.l(this.state, blendMode)) return;
        this.state = blendMode;
        // API 29 and above go through Q_2.a.a. Older versions build a PorterDuffXfermode from the
        // mode that I_2.B returns.
        if (Build.VERSION.SDK_INT >= 29) {
            Q_2.a.a((Paint) this.applicationContext, blendMode);
            return;
        }
        PorterDuff.Mode mode = I_2.B(blendMode);
        ((Paint) this.applicationContext).setXfermode(new PorterDuffXfermode(mode));
    }

    public void setColorValue(long color) {
        ((Paint) this.applicationContext).setColor(I_2.y(color));
    }

    /**
     * Keeps the wrapper in queue and hands its a field to the paint. A null wrapper clears the
     * paint's filter.
     */
    public void setColorFilterWrapper(f0.k_2 colorFilter) {
        this.queue = colorFilter;
        ColorFilter filter = colorFilter != null ? colorFilter.a : null;
        ((Paint) this.applicationContext).setColorFilter(filter);
    }

    public void setStrokeCapStyle(int capMode) {
        // Tests capMode against 2, 1 and 0 through I_2.n, in that order. A value that matches none
        // falls back to BUTT, as 0 does.
        Paint.Cap cap = I_2.n(capMode, 2) ? Paint.Cap.SQUARE : (I_2.n(capMode, 1) ? Paint.Cap.ROUND : (I_2.n(capMode, 0) ? Paint.Cap.BUTT : Paint.Cap.BUTT));
        ((Paint) this.applicationContext).setStrokeCap(cap);
    }

    public void setStrokeJoinStyle(int joinMode) {
        // Tests joinMode against 0, 2 and 1 through I_2.o. No match gives MITER, the same as 0.
        Paint.Join join = I_2.o(joinMode, 0) ? Paint.Join.MITER : (I_2.o(joinMode, 2) ? Paint.Join.BEVEL : (I_2.o(joinMode, 1) ? Paint.Join.ROUND : Paint.Join.MITER));
        ((Paint) this.applicationContext).setStrokeJoin(join);
    }

    public void setStyleValue(int styleMode) {
        // Only 1 selects STROKE. Every other value, including 2, gives FILL.
        Paint.Style style = styleMode == 1 ? Paint.Style.STROKE : Paint.Style.FILL;
        ((Paint) this.applicationContext).setStyle(style);
    }
}
