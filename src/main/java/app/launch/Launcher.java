/*
 * Starts the given activity class with an explicit intent from the given context.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;

public final class Launcher {
    public static void start(Context context, Class screen) {
        context.startActivity(new Intent(context, screen));
    }
}
