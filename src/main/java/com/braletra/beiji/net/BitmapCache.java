/*
 * Two-level image cache for Volley's ImageLoader: an in-memory LRU limited by bitmap byte size,
 * backed by PNG files under BeiJiApp.imagePath. getBitmap checks memory first, then disk.
 * putBitmap writes to both. Disk file names are the lowercase hex MD5 of the URL, so the same URL
 * always maps to the same file.
 */
package com.braletra.beiji.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import com.braletra.beiji.app.BeiJiApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitmapCache implements ImageLoader.ImageCache {

	private LruCache<String, Bitmap> lruCache = null; 
	private static BitmapCache instance = null;
	
	private BitmapCache(){
		// The budget is a quarter of the VM's maximum heap, in bytes: a 256 MB heap gives
		// 67,108,864.
		int maxSize = (int)( Runtime.getRuntime().maxMemory() / 4L );
		lruCache = new LruCache<String, Bitmap>(maxSize){

			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Returns bytes so it matches maxSize's units: a 100x100 ARGB_8888 bitmap has
				// 400-byte rows, giving 40,000.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}
	
	/**
	 * Lazily creates one shared instance; this check is not synchronized.
	 */
	public static BitmapCache getInstance(){
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}
	
	@Override
	public Bitmap getBitmap(String url) {
		Bitmap bitmap = lruCache.get(url);
		if(bitmap == null){
			// A disk hit is returned but not put back into lruCache, so the next lookup reads the
			// file again.
			bitmap = loadFromDisk(url);
		}
		return bitmap ;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		lruCache.put(url, bitmap);				
		
		saveToDisk(url,bitmap);
	} 
	
	public Bitmap loadFromDisk(String url){
		Bitmap bitmap = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(url.getBytes());
			byte[] arr = digest.digest();
			StringBuilder sb = new StringBuilder(128);
			for(byte b : arr){
				int val = b;
				// Java bytes are signed, so -1 becomes 255 here and then prints as "ff".
				if ( val < 0 ){// signed 
					val += 256;
				}
				// Pads values 0 to 15 with a leading zero (10 becomes "0a"), so each byte gives
				// two characters and the name is 32 characters long.
				if ( val <= 0x0F ){
					sb.append('0');
				}			
				sb.append( Integer.toHexString( val ) );
			}
			String name = sb.toString();
			File dir = new File(BeiJiApp.imagePath);
			if (!dir.exists()) {
			    dir.mkdirs();
			}
			File file = new File(BeiJiApp.imagePath,name);
			// If no file exists, null is returned, which tells ImageLoader to fetch the image over
			// the network.
			if(file.exists()){
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} 		
		return bitmap;
	}
	
	public void saveToDisk(String url,Bitmap bitmap){
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(url.getBytes());
			byte[] arr = digest.digest();
			StringBuilder sb = new StringBuilder(128);
			for(byte b : arr){
				int val = b;
				if ( val < 0 ){// signed 
					val += 256;
				}
				if ( val <= 0x0F ){
					sb.append('0');
				}			
				sb.append( Integer.toHexString( val ) );
			}
			String name = sb.toString();
			File dir = new File(BeiJiApp.imagePath);
			if (!dir.exists()) {
			    dir.mkdirs();
			}
			File file = new File(BeiJiApp.imagePath,name);
			
			FileOutputStream out = null;
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				out = new FileOutputStream(file);
				// PNG is lossless, so the quality argument 0 does not reduce image quality here.
				bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} 
	}
}
