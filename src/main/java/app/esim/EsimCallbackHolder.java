/*
 * Keeps one process-wide EsimCallbacks reference in a volatile field, so a write on one thread is
 * seen by reads on other threads.
 */
package app.esim;

import com.dalrorex.sdk.esim.EsimCallbacks;

public abstract class EsimCallbackHolder {

    public static volatile EsimCallbacks callbacks;
}
