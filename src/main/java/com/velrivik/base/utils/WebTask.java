/*
 * Defers one of four static WebAppInterface or GetTokenCallback calls as a Runnable, chosen by
 * type and given the stored string and interface.
 */
package com.velrivik.base.utils;

public final class WebTask implements Runnable {

    public final int type;

    public final WebAppInterface webAppInterface;

    public final String value;

    public WebTask(String value, WebAppInterface webAppInterface, int type) {
        this.type = type;
        this.value = value;
        this.webAppInterface = webAppInterface;
    }

    /**
     * This constructor fixes type 1, which sends the cookbook info.
     */
    public WebTask(WebAppInterface webAppInterface, String value) {
        type = 1;
        this.webAppInterface = webAppInterface;
        this.value = value;
    }

    @Override
    public final void run() {
        // Types 0, 1 and 2 each have their own call; any other value runs the failure path.
        switch (type) {
            case 1:
                WebAppInterface.sendCookBookInfo(webAppInterface, value);
                break;
            case 0:
                WebAppInterface.evaluateToken(value, webAppInterface);
                break;
            case 2:
                GetTokenCallback.evaluateSuccess(value, webAppInterface);
                break;
            default:
                GetTokenCallback.evaluateFailure(value, webAppInterface);
        }
    }
}
