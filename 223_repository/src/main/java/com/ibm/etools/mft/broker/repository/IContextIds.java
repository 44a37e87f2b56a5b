package com.ibm.etools.mft.broker.repository;

/**
 * This class provides the names of the contexts in this plug-in.
 */
public class IContextIds {
	/**
	 * Read when the class is first loaded, so the plugin must already be started or getDefault()
	 * returns null and initialization fails.
	 */
	public static final String PLUG_IN_ID = RepositoryPlugin.getDefault().getBundle().getSymbolicName();
	/**
	 * Context ids are the plugin id plus ".UI" and a four-digit suffix, e.g. "<id>.UI0000".
	 */
	public static final String BROKERS_VIEW = PLUG_IN_ID + ".UI" + "0000"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String NEW_LOCAL_BROKER_WIZARD = PLUG_IN_ID + ".UI" + "0001"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String NEW_REMOTE_BROKER_WIZARD = PLUG_IN_ID + ".UI" + "0002"; //$NON-NLS-1$ //$NON-NLS-2$
}
