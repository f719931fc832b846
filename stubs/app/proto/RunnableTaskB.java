// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package app.proto;

public interface RunnableTaskB extends Runnable {
}
