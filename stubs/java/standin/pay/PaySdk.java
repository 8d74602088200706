// Stand-in for the payment SDK behind the app's PayUtils (the real one is a billing service that
// cannot be had). It answers unpaid ("未支付") unless a test called PaySdk.setPaid(true); the answer
// comes later on the main thread.
package standin.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PaySdk {
    public interface Callback {
        void onResult(boolean paid, String message);
    }

    private static boolean paid;

    /** Test hook: whether later payments succeed. */
    public static void setPaid(boolean paid) {
        PaySdk.paid = paid;
    }

    public static void pay(Activity activity, int way, String orderId, String amount, final Callback cb) {
        final boolean result = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(result, result ? "支付成功" : "未支付");
            }
        });
    }
}
