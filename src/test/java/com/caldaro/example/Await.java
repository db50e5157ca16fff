/*
 * Tests use these helpers to wait for work that finishes on other threads and is then posted to
 * Robolectric's paused main looper, and to read a TextView's text inside a row.
 */
package com.caldaro.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the paused main looper run, with time passing, until the condition holds or time is up. */
public final class Await {
    public static void until(long millis, BooleanSupplier condition) {
        // The deadline uses wall-clock time, because network and image work runs on real threads.
        long deadline = System.currentTimeMillis() + millis;
        // The condition is checked before any waiting, so a condition that is already true returns
        // at once. On timeout the method returns without failing, and callers assert afterwards.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                // Sleeping gives background threads real time to finish.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // This advances the looper's clock by 50 ms and runs whatever is due, such as
            // runOnUiThread posts and delayed messages.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static void until(BooleanSupplier condition) {
        // The default wait is 10 seconds.
        until(10000, condition);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
