/*
 * Process-wide singleton that holds one Volley RequestQueue and an ImageLoader backed by the
 * shared BitmapCache. Callers queue and cancel requests through it. Only the context passed on the
 * first getInstance call is kept; contexts passed later are ignored.
 */
package com.braletra.beiji.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager {

    private static RequestManager instance;  
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;  
    private Context context;  
    private RequestManager(Context context) {  
        this.context = context;  
        this.requestQueue = createRequestQueue();   
        this.imageLoader = new ImageLoader(requestQueue, BitmapCache.getInstance());  
    }  
  
    /**
     * synchronized so that concurrent first calls still create exactly one instance.
     */
    public static synchronized RequestManager getInstance(Context context) {  
        if (instance == null) {  
            instance = new RequestManager(context);  
        }  
        return instance;  
    }  
  
    private RequestQueue createRequestQueue() {  
        // Called only from the constructor, when requestQueue is still null, so a new queue is
        // always created here.
        if (requestQueue == null) {
            // The queue is built from the application context, not from the context that was
            // passed in.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }  
        return requestQueue;  
    }  
  
    public ImageLoader getImageLoader() {  
        return imageLoader;  
    }  
  
    public void addRequest(Request<?> request) {  
        requestQueue.add(request);  
    }  
  
    /**
     * Cancels each queued request the filter accepts.
     */
    public void cancelAll(RequestQueue.RequestFilter filter) {  
        requestQueue.cancelAll(filter);  
    } 
	
}
