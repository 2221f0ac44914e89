package com.braletra.beiji.net;

import android.content.Context;

public class RequestManager {

    private static RequestManager instance;  
    private com.android.volley.s requestQueue;
    private com.android.volley.toolbox.l imageLoader;  
    private Context context;  
    private RequestManager(Context context) {  
        this.context = context;  
        this.requestQueue = createRequestQueue();   
        this.imageLoader = new com.android.volley.toolbox.l(requestQueue, BitmapCache.getInstance());  
    }  
  
    public static synchronized RequestManager getInstance(Context context) {  
        if (instance == null) {  
            instance = new RequestManager(context);  
        }  
        return instance;  
    }  
  
    private com.android.volley.s createRequestQueue() {  
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.z.a(context.getApplicationContext());
        }  
        return requestQueue;  
    }  
  
    public com.android.volley.toolbox.l getImageLoader() {  
        return imageLoader;  
    }  
  
    public void addRequest(com.android.volley.p request) {  
        requestQueue.a(request);  
    }  
  
    public void addRequest(com.android.volley.t request) {  
        requestQueue.a(request);  
    } 
	
}
