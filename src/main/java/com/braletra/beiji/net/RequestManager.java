package com.braletra.beiji.net;

import android.content.Context;

public class RequestManager {

    private static RequestManager instance;  
    private com.android.volley.RequestQueue requestQueue;
    private com.android.volley.toolbox.ImageLoader imageLoader;  
    private Context context;  
    private RequestManager(Context context) {  
        this.context = context;  
        this.requestQueue = createRequestQueue();   
        this.imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue, BitmapCache.getInstance());  
    }  
  
    public static synchronized RequestManager getInstance(Context context) {  
        if (instance == null) {  
            instance = new RequestManager(context);  
        }  
        return instance;  
    }  
  
    private com.android.volley.RequestQueue createRequestQueue() {  
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }  
        return requestQueue;  
    }  
  
    public com.android.volley.toolbox.ImageLoader getImageLoader() {  
        return imageLoader;  
    }  
  
    public void addRequest(com.android.volley.Request<?> request) {  
        requestQueue.add(request);  
    }  
  
    public void cancelAll(com.android.volley.RequestQueue.RequestFilter filter) {  
        requestQueue.cancelAll(filter);  
    } 
	
}
