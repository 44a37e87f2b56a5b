package com.ibm.etools.rsc.core.ui.connection;

/**
 * The one synchronizer of the providers' connections that the core UI plug-in holds.
 */
public class ProviderConnectionSynchronizer {

	private static ProviderConnectionSynchronizer instance;

	private ProviderConnectionSynchronizer() {
	}

	public static synchronized ProviderConnectionSynchronizer getInstance() {
		if (instance == null)
			instance = new ProviderConnectionSynchronizer();
		return instance;
	}
}
