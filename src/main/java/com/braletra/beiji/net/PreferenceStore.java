/*
 * Wraps one private SharedPreferences file and keeps a single editor for the object's lifetime.
 * Every write commits synchronously before returning. putIfAbsent also notifies an optional
 * EntryAddedListener, but only for keys it actually adds. The no-argument constructor leaves
 * preferences and editor null, so calling any method on that instance throws NullPointerException.
 */
package com.braletra.beiji.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PreferenceStore {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor; 
    private EntryAddedListener listener;

	public PreferenceStore(){
		
	}
	public PreferenceStore(Context context , String storeName){
		preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}
	
	public void clear(){
	    // Removes every key in this store, including "version".
	    editor.clear();
	    editor.commit();
	}
	
	public void setListener(EntryAddedListener listener){
		this.listener = listener;
	}
	
	public void setVersion(String version){
		editor.putString("version", version);
		editor.commit();
	}
	
	public void putIfAbsent(String key,String value){
		// A key that exists with any value type counts as present, so nothing is written and the
		// listener is not called.
		if(!preferences.contains(key)){
			editor.putString(key,value);
			editor.commit();
			if(listener != null){
				listener.onEntryAdded(key);
			}
		}
	}
	
	public void putBoolean(String key,boolean value){
		editor.putBoolean(key,value);
		editor.commit();
	}
	
	/**
	 * Returns a raw list of key strings in the map's iteration order, with no ordering guaranteed.
	 */
	public List getAllKeys(){
		List keys = new ArrayList();
		Map<String,?> all= preferences.getAll();
		for(Iterator<? extends Entry<String, ?>> it = all.entrySet().iterator() ; it.hasNext(); ){  
			Map.Entry entry=it.next();  
			keys.add(entry.getKey());
		}
		return keys;
	}
	
	/**
	 * 存储字符串，并提交
	 */
	public void putString(String key,String value){
		editor.putString(key,value);
		editor.commit();
	}
	
	/**
	 * 获取布尔值，默认false
	 */
	public boolean getBoolean(String key){
		return preferences.getBoolean(key, false);
	}
	
	/**
	 * 获取字符串，默认为空字符串
	 */
	public String getString(String key){
		// An absent key returns "" rather than null.
		return preferences.getString(key,"");
	}
}
