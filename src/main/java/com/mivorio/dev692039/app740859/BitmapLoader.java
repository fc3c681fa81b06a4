package com.mivorio.dev692039.app740859;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads images from asset paths on a worker thread and hands them to callbacks through a Handler.
 */
public class BitmapLoader {
    private static final String TAG = BitmapLoader.class.getName();

    /**
     * A callback that receive the loaded Bitmap
     */
    public static interface Callback {
        /**
         * Called when the image is loaded.
         * <p>
         * This method is always called in the UI-thread.
         *
         * @param drawable the loaded image
         */
        public void onLoaded(BitmapDrawable drawable);
    }

    /**
     * A request made to the loader
     */
    final class Request {
        final String path;
        final Callback callback;

        public Request(String path, Callback callback) {
            this.path = path;
            this.callback = callback;
        }
    }

    /**
     * A simple interface for a cache to cache loaded images
     */
    protected interface Cache {
        public Bitmap get(String path);

        public void put(String path, Bitmap bitmap);

        public boolean contains(String path);
    }

    /**
     * A memory cache that stores every loaded image in memory, using Java's soft references
     */
    protected static final class MemoryCache implements Cache {
        /**
         * Soft references can be cleared under memory pressure, but keys are never removed. So
         * contains() may return true while get() returns null. The worker thread puts while the
         * UI thread reads, so every access holds the cache's lock.
         */
        private final HashMap<String, SoftReference<Bitmap>> map = new HashMap<>();

        public MemoryCache() {
        }

        @Override
        public final synchronized Bitmap get(String path) {
            // This entry is null for an unknown path, so callers must check contains() first.
            SoftReference<Bitmap> reference = map.get(path);
            return reference.get();
        }

        @Override
        public final synchronized void put(String path, Bitmap bitmap) {
            map.put(path, new SoftReference<>(bitmap));
        }

        @Override
        public final synchronized boolean contains(String path) {
            return map.containsKey(path);
        }
    }

    /**
     * a handler to run post data in the UI-thread
     */
    private final Handler handler = new Handler();

    /**
     * One task object is shared by every worker thread this loader starts.
     */
    private final LoaderTask loaderTask = new LoaderTask();

    /**
     * If the context has been collected, queued requests are dropped without any callback.
     */
    private WeakReference<Context> contextRef = null;

    final Cache cache;

    /**
     * the thread that runs the loader task
     */
    private Thread thread = new Thread(loaderTask);

    /**
     * the list of queued requests, shared with the worker thread and guarded by its own lock
     */
    private final ArrayList<Request> requestQueue;

    /**
     * Constructs a new BitmapLoader using the passed in Cache
     * <p>
     * The static constructor create(Context context) creates a BitmapLoader
     * with a memory-cache
     */
    private BitmapLoader(Cache cache, Context context) {
        this.cache = cache;
        this.requestQueue = new ArrayList<>();
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Creates a new BitmapLoader that uses a memory-cache
     */
    public static BitmapLoader create(Context context) {
        return new BitmapLoader(new MemoryCache(), context);
    }

    /**
     * Loads the specified resource using a callback that will be called on the UI-thread
     */
    @SuppressWarnings("deprecation")
    public final BitmapDrawable load(String path, Callback callback) {
        // A cached entry whose bitmap was cleared falls through and is loaded again.
        if (cache.contains(path)) {
            Bitmap bitmap = cache.get(path);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }

        Request r = new Request(path, callback);
        synchronized (requestQueue) {
            requestQueue.add(r);
            // A Thread cannot be started twice, so a terminated worker is replaced. A worker that
            // found the queue empty has already left a new thread here, so in any other state the
            // running loop picks up the new request.
            if (thread.getState() == Thread.State.NEW)
                thread.start();
            else if (thread.getState() == Thread.State.TERMINATED) {
                thread = new Thread(loaderTask);
                thread.start();
            }
        }

        // The caller gets null on a miss. The image arrives later through the callback.
        return null;
    }

    /**
     * The real loader runnable
     */
    final class LoaderTask implements Runnable {

        @Override
        public final void run() {
            synchronized (this) {
                while (true) {
                    final Request request;
                    synchronized (requestQueue) {
                        // The worker stops under the lock that load() adds under, and leaves an
                        // unstarted thread for the next request.
                        if (requestQueue.isEmpty()) {
                            thread = new Thread(loaderTask);
                            break;
                        }
                        // Requests are served in arrival order.
                        request = requestQueue.remove(0);
                    }
                    if (request == null)
                        break;
                    // The cache is checked again because an earlier request for the same path may
                    // already have filled it.
                    if (!cache.contains(request.path) || cache.get(request.path) == null) {
                        Context context = null;
                        if (contextRef != null)
                            context = contextRef.get();
                        if (context != null) {
                            // open and decode the file
                            InputStream inputStream;
                            try {
                                // The path is opened as an asset through the context's
                                // AssetManager.
                                inputStream = context.getResources().getAssets().open(request.path);

                                try {
                                    Bitmap result = SampledBitmapDecoder.decodeSampled(inputStream);
                                    // A null decode result, or an IOException while opening,
                                    // produces no callback.
                                    if (result != null) {
                                        cache.put(request.path, result);
                                        // This drawable is built with the context's resources,
                                        // unlike the cache-hit paths.
                                        final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), result);
                                        handler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                if (request.callback != null) {
                                                    request.callback.onLoaded(drawable);
                                                }
                                            }
                                        });
                                    }
                                } finally {
                                    // The stream is closed even if decoding throws.
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                            }
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (request.callback != null) {
                                    // The bitmap is read again on the handler's thread and skipped
                                    // if it has been cleared by then.
                                    Bitmap bitmap = cache.get(request.path);
                                    if (bitmap != null)
                                        request.callback.onLoaded(new BitmapDrawable(bitmap));
                                }
                            }
                        });
                    }
                }
            }
        }

    }

}
