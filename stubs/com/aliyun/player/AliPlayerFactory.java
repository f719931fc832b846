// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, served only by Aliyun's
// own repository). The player plays the URL source through Android's MediaPlayer on the surface it is
// given and drives the SDK's listeners as the SDK does: loading begin/end around prepare, prepared,
// state changes (0 idle, 1 initialised, 2 prepared, 3 started, 4 paused, 5 stopped, 6 completed,
// 7 error), the current position every 500 ms while playing (InfoCode.CurrentPosition), completion
// and errors. Listeners run on the main thread.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new MediaAliPlayer(context.getApplicationContext());
    }

    private static final class MediaAliPlayer implements AliPlayer {
        private static final long POSITION_INTERVAL_MS = 500;

        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final MediaPlayer player = new MediaPlayer();
        private String url;
        private Surface surface;
        private int state = 0;
        private OnPreparedListener onPrepared;
        private OnErrorListener onError;
        private OnCompletionListener onCompletion;
        private OnInfoListener onInfo;
        private OnStateChangedListener onStateChanged;
        private OnLoadingStatusListener onLoading;

        /**
         * Only CurrentPosition is reported. BufferedPosition, which the Aliyun player also sends
         * through onInfo, never is.
         */
        private final Runnable positionTicker = new Runnable() {
            @Override
            public void run() {
                if (state != 3) return;
                InfoBean info = new InfoBean();
                info.setCode(InfoCode.CurrentPosition);
                info.setExtraValue(player.getCurrentPosition());
                if (onInfo != null) onInfo.onInfo(info);
                main.postDelayed(this, POSITION_INTERVAL_MS);
            }
        };

        MediaAliPlayer(Context context) {
            this.context = context;
            player.setOnPreparedListener(mp -> {
                setState(2);
                if (onLoading != null) onLoading.onLoadingEnd();
                if (onPrepared != null) onPrepared.onPrepared();
            });
            player.setOnCompletionListener(mp -> {
                setState(6);
                if (onCompletion != null) onCompletion.onCompletion();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                fail("Playback failed (" + what + ", " + extra + ")");
                return true;
            });
        }

        @Override
        public void setDataSource(UrlSource source) {
            url = source == null ? null : source.getUri();
        }

        /**
         * The trace id is ignored here, unlike the Aliyun player, which keeps it for its playback
         * tracing.
         */
        @Override
        public void setTraceId(String traceId) {
        }

        @Override
        public void setSurface(Surface surface) {
            this.surface = surface;
            player.setSurface(surface);
        }

        @Override
        public void surfaceChanged() {
            player.setSurface(surface);
        }

        /** Loads the source again from its start; the prepared listener follows. */
        @Override
        public void prepare() {
            main.removeCallbacks(positionTicker);
            player.reset();
            setState(0);
            if (url == null) {
                fail("No data source");
                return;
            }
            try {
                player.setDataSource(context, Uri.parse(url));
            } catch (Exception e) {
                fail(e.toString());
                return;
            }
            player.setSurface(surface);
            setState(1);
            // Loading is reported only around prepare, and onLoadingProgress is never called. The
            // Aliyun player also reports rebuffering during playback, with a percentage and the
            // network speed.
            if (onLoading != null) onLoading.onLoadingBegin();
            player.prepareAsync();
        }

        @Override
        public void start() {
            if (state != 2 && state != 4 && state != 6) return;
            player.start();
            setState(3);
            main.removeCallbacks(positionTicker);
            main.post(positionTicker);
        }

        @Override
        public void pause() {
            if (state != 3) return;
            player.pause();
            setState(4);
        }

        @Override
        public void stop() {
            main.removeCallbacks(positionTicker);
            if (state >= 2 && state <= 6) player.stop();
            if (state != 0) setState(5);
        }

        @Override
        public void release() {
            main.removeCallbacks(positionTicker);
            player.release();
        }

        @Override
        public long getDuration() {
            return state >= 2 && state <= 6 ? player.getDuration() : 0;
        }

        @Override
        public void seekTo(long position, SeekMode mode) {
            if (state < 2 || state > 6) return;
            player.seekTo(position, mode == SeekMode.Accurate ? MediaPlayer.SEEK_CLOSEST : MediaPlayer.SEEK_PREVIOUS_SYNC);
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            onPrepared = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            onError = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletion = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfo = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            onStateChanged = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            onLoading = listener;
        }

        private void setState(int newState) {
            state = newState;
            if (onStateChanged != null) onStateChanged.onStateChanged(newState);
        }

        private void fail(String message) {
            main.removeCallbacks(positionTicker);
            if (state == 1 && onLoading != null) onLoading.onLoadingEnd();
            setState(7);
            ErrorInfo info = new ErrorInfo();
            info.setMsg(message);
            if (onError != null) onError.onError(info);
        }
    }
}
