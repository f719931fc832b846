// Stand-in for an HMS SDK reflection helper (not served): only the members the vendor pieces call.
package reflect;

public class ReflectResult {
    public boolean success;
    public Object value;
    public Throwable error;
}
