/*
 * Contract for one HTTP request task. It carries its URL, a method code that is one of the four
 * HTTP_ constants, headers, a retry count, a tag and a format callback; executeAction and
 * cancelAction start and stop it, and afterwards it reports its outcome as a result code and
 * content.
 */
package com.velrivik.lib.httplib.http;

import com.velrivik.lib.httplib.base.HttpCallback;

import java.util.Map;

public interface IHttpBaseTask{
    public static final int HTTP_GET = 1;
    public static final int HTTP_POST = 2;
    public static final int HTTP_PUT = 3;
    public static final int HTTP_DELETE = 4;
    public String getUrl();
    public int getMethod();

    public boolean cancelAction();

    public void executeAction();

    public HttpCallback getFormatCallback();

    public void setFormatCallback(HttpCallback defaultCallback);

    public String getTag();

    public void setTag(String tag);

    public void setDelayTime(long pDelayTime);

    public String getResultContent();

    public int getResultCode();

    public boolean isGlobalCallbackFist();

    public void setGlobalCallbackFist(boolean pIsGlobalCallbackFist);

    public int getRetryCount();

    public void setRetryCount(int requestRetryCount);
    public Map<String, String> getHeads();
    public void setHeads(Map<String, String> heads);

}
