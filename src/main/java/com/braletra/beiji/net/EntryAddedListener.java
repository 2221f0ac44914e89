package com.braletra.beiji.net;

/**
 * Told of each key that PreferenceStore.putIfAbsent adds.
 */
public interface EntryAddedListener {
	/**
	 * Receives the key that was just added, once for each added key.
	 */
	public void onEntryAdded(String key);
}
