// Stand-in for zxing-android-embedded's InactivityTimer: timeoutTask runs after five idle minutes while
// the countdown is enabled (off while on battery power); TimerTask is its power-state receiver.
package app.res;

import android.os.Handler;
import android.os.Looper;

/**
 * Nothing here posts or removes timeoutTask; InactivityTimer does both itself.
 */
public final class CountdownTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutTask;
    public boolean countdownEnabled = true;
    public boolean started;

    public CountdownTimer(Runnable timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    public final class TimerTask {
        public final CountdownTimer this$0 = CountdownTimer.this;
    }
}
