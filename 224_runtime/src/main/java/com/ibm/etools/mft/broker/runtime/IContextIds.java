/*
 * Help context ids: each one appends a fixed suffix to the plug-in bundle's symbolic name, which
 * is read once at class initialization.
 */
package com.ibm.etools.mft.broker.runtime;

public class IContextIds {

	public static final String PLUG_IN_ID = BrokerRuntimePlugin.getDefault().getBundle().getSymbolicName();

	public static final String BROKERS_VIEW = PLUG_IN_ID + ".UI0000";//$NON-NLS-1$

	public static final String NEW_LOCAL_BROKER_WIZARD = PLUG_IN_ID + ".UI0001";//$NON-NLS-1$
	public static final String NEW_REMOTE_BROKER_WIZARD = PLUG_IN_ID + ".UI0002";//$NON-NLS-1$

}
