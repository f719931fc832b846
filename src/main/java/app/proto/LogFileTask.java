/*
 * Collects logs for a time window into a cache directory on external storage, then hands the
 * resulting file back to the same queue as an upload. execute runs first and stores the file in
 * logFile. onComplete reads it afterwards, queues an UploadTask carrying tag, category and
 * compress, and restarts the queue when its head task is ready.
 */
package app.proto;

import push.util.PushUtils;

import java.io.File;
import java.util.Date;

public class LogFileTask extends TaskQueue.Task {
    public final int maxSize;
    public final Date startTime;
    public final Date endTime;
    public final String tag;
    public final String category;
    public final boolean compress;
    public File logFile;
    public final TaskQueue queue;
    @Override
    public void execute() {
        if (!PushUtils.isExternalStorageAvailable()) {
            return;
        }
        try {
            File path = new File(queue.context.getExternalFilesDir(null) +  "/.logcache");
            path.mkdirs();
            if(path.isDirectory()){
                LogCollector jLogConfig = new LogCollector();
                // A maxSize of 0 leaves the collector's own default limit in place.
                if(maxSize != 0){
                    jLogConfig.maxSize = maxSize;
                }
                logFile = jLogConfig.collect(queue.context, startTime, endTime, path);
            }

        } catch (NullPointerException ex) {
        }
    }

    @Override
    public void onComplete() {
        if (logFile != null && logFile.exists()) {
            queue.tasks.add(queue.new UploadTask(tag, category, logFile, compress));
        }
        TaskQueue.Task t = queue.tasks.peek();
        if (t != null && t.isReady()) {
            queue.schedule(0);
        }
    }


    public LogFileTask(TaskQueue queue, int maxSize, Date startTime, Date endTime, String tag, String category, boolean compress) {
        // Qualified super call: Task is an inner class of TaskQueue, so each task is bound to the
        // queue passed in.
        queue.super();
        this.queue = queue;
        this.maxSize = maxSize;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tag = tag;
        this.category = category;
        this.compress = compress;
    }
}
