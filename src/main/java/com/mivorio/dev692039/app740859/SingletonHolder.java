package com.mivorio.dev692039.app740859;

/**
 * Singleton whose instance is created lazily by the nested holder class
 */

public final class SingletonHolder {

	/**
	 * The private constructor and the holder together ensure that only one instance is ever made.
	 */
	private SingletonHolder() {
	}

	/**
	 * The JVM initializes this class once, under its class-init lock, and only on first access to
	 * INSTANCE.
	 */
	static final class Holder {
		public static final SingletonHolder INSTANCE = new SingletonHolder();
	}
}
