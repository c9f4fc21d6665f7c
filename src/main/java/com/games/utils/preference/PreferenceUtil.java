/*
 * Stores the forced-update flag, the app version and the update link under fixed keys. It wraps a
 * shared PreferenceHelper in a lazily created singleton.
 */
package com.games.utils.preference;

import android.content.Context;

public class PreferenceUtil {
	private static PreferenceUtil instance;
	static final String KEY_MUST_UPDATE = "key_must_update";
	static final String KEY_VERSION = "key_version_app";
	static final String KEY_LINK_UPDATE = "key_link_update";
	
	private PreferenceHelper preference;
	
	
	private PreferenceUtil(Context context) {
		preference = PreferenceHelper.getInstance(context);
	}
	
	
	
	/**
	 * Only the first context is used; later arguments are ignored once the instance exists.
	 */
	public static  PreferenceUtil getInstance(Context context){
		if (instance == null) {
			instance = new PreferenceUtil(context);
		}
		return instance;
	}
	
	public void clear(){
		preference.clear();
	}
	public void setMustUpdate(int b){
		preference.putInt(KEY_MUST_UPDATE, b);
	}
	
	/**
	 * Returns 0 while no value has been stored.
	 */
	public int  getIsMustUpdate(){
		return preference.getInt(KEY_MUST_UPDATE, 0);
	}
	public String getVersion(String deault){
		return preference.getString(KEY_VERSION, deault);
	}
	public void setVersion(String deault){
		preference.putString(KEY_VERSION, deault);
	}
	public String getLinkUpdate(){
		return preference.getString(KEY_LINK_UPDATE, "");
	}
	public void setLinkUpdate(String deault){
		preference.putString(KEY_LINK_UPDATE, deault);
	}
	
}
