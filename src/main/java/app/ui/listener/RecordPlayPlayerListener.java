/*
 * Receives AliPlayer prepared, error, completion and info callbacks and forwards each to a
 * matching static handler on RecordPlayActivity. Each call includes the player and activity this
 * listener holds. One instance can be registered for all four listener types. The handlers take
 * the two objects in differing orders, and each call here follows its handler's order.
 */
package app.ui.listener;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.velrivik.locklib.ui.record.RecordPlayActivity;

public final class RecordPlayPlayerListener implements IPlayer.OnPreparedListener, IPlayer.OnErrorListener, IPlayer.OnCompletionListener, IPlayer.OnInfoListener {
    public final AliPlayer player;
    public final RecordPlayActivity activity;

    public RecordPlayPlayerListener(AliPlayer player, RecordPlayActivity activity) {
        this.player = player;
        this.activity = activity;
    }

    /**
     * Gives the same result as the other constructor with the arguments swapped, so callers may
     * pass them in either order.
     */
    public RecordPlayPlayerListener(RecordPlayActivity activity, AliPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onCompletion() {
        RecordPlayActivity.onPlayerCompletion(player, activity);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // The player's ErrorInfo is passed along unchanged.
        RecordPlayActivity.onPlayerError(player, activity, errorInfo);
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // This handler alone takes the activity before the player.
        RecordPlayActivity.onPlayerInfo(activity, player, infoBean);
    }

    @Override
    public void onPrepared() {
        RecordPlayActivity.onPlayerPrepared(player, activity);
    }
}
