/*
 * Logs a throwable at error level, with its stack trace, under one fixed tag.
 */
package logging;

import android.util.Log;

/**
 * 错误日志。
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
