// Stand-in for an HMS network-kit internal (not served): the request record fields the vendor pieces read.
package network;

public class RequestRecord {
    public Exception exception;
    public int errorCode;
    public String exceptionName;
    public String url;
    public long startTime;
    public long endTime;
    public long totalTime;
}
