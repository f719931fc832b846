// Stand-in for an OPPO/HeyTap MCS push SDK callback (not served): only the members the vendor pieces call.
package callback;

public interface RegisterCallback {
    void onRegister(int code, String registerId);
}
