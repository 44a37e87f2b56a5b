package com.ibm.etools.iwd.core.internal.servercom;

/**
 * This is a singleton factory so only one instance of Inlet is allowed to be
 * created. The getInstance() should always be used to get access to it.
 *
 */
public class InletFactory {

	/**
	 * Helper class that facilitates the lazy instantiation of the singleton.
	 */
	private static class SingletonHolder {

		/**
		 * The holder class is initialised on the first getInstance call. JVM class initialisation
		 * then creates the Inlet exactly once, without explicit locking.
		 */
		public static final Inlet INSTANCE = new Inlet();

	}

	/**
	 * Get the instance of the Inlet; this method should always be used.
	 */
	public static Inlet getInstance() {
		return SingletonHolder.INSTANCE;
	}

}
