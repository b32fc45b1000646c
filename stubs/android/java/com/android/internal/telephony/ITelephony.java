package com.android.internal.telephony;

/**
 * Stand-in declaration of the device's hidden telephony interface, for compiling the one call that
 * IncomingCallReceiver makes on devices below API 28. It is not the platform's code: there, and
 * under Robolectric, the framework's own ITelephony is the class that is loaded.
 */
public interface ITelephony {
    /**
     * The platform interface declares many more methods; only endCall is here.
     */
    boolean endCall();
}
