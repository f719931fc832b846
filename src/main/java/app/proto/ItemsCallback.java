/*
 * Callback that receives a list of config snapshots with a key and value.
 */
package app.proto;

import java.util.List;

public interface ItemsCallback {
    void onItemsReady(List<ConfigSnapshot> items, String key, String value);
}
