package com.brivinia.com.jazar_new_now;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
