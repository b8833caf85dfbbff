// Stand-in for the Storefront client's RetryHandler: reruns a query while the condition holds for
// its result, up to a (max count) times, waiting a delay that grows by factor b each time.
package t8;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public final class m_2 {
    final long delayMs;
    final int maxCount;
    final float multiplier;
    final Function1<Object, Object> condition;

    m_2(long delayMs, int maxCount, float multiplier, Function1<Object, Object> condition) {
        this.delayMs = delayMs;
        this.maxCount = maxCount;
        this.multiplier = multiplier;
        this.condition = condition;
    }

    public static final class a_2<T> {
        private final long delayMs;
        public int a = 1;
        public float b = 1f;
        public Function1<Object, Object> c;

        public a_2(long delay, TimeUnit unit, Function1<Object, Object> condition) {
            delayMs = unit.toMillis(delay);
            c = condition;
        }

        public m_2 a() {
            return new m_2(delayMs, a, b, c);
        }
    }
}
