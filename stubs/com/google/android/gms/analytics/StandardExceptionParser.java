// Stand-in for Google Analytics: describes an exception as "Name (@Class:method:line) {thread}".
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {
    /**
     * Ignores the packages: reports the root cause's top frame, not the library's first frame
     * within them.
     */
    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    public String getDescription(String threadName, Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        StringBuilder sb = new StringBuilder(cause.getClass().getSimpleName());
        StackTraceElement[] trace = cause.getStackTrace();
        if (trace.length > 0) {
            StackTraceElement e = trace[0];
            String cls = e.getClassName();
            sb.append(" (@").append(cls.substring(cls.lastIndexOf('.') + 1)).append(':')
                    .append(e.getMethodName()).append(':').append(e.getLineNumber()).append(')');
        }
        if (threadName != null) {
            sb.append(" {").append(threadName).append('}');
        }
        return sb.toString();
    }
}
