/*
 * Stand-in for the NetEase captcha SDK (com.netease.nis.captcha), a verification service that is not part of this
 * build: it verifies no one. validate() reports an empty validate token ("not verified") unless a test's own call has
 * set validateToken.
 */
package com.netease.nis.captcha;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    /** The token that validate() reports: empty means not verified. Only a test sets it. */
    public static String validateToken = "";

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener == null) {
            return;
        }
        boolean verified = !validateToken.isEmpty();
        listener.onReady();
        listener.onValidate(String.valueOf(verified), validateToken, verified ? "" : "not verified");
        listener.onClose(verified ? CloseType.VERIFY_SUCCESS_CLOSE : CloseType.USER_CLOSE);
    }

    public void destroy() {
        configuration = null;
    }
}
