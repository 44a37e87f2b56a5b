/*
 * Hands Eclipse's adapter mechanism one shared QSYSObjectSubSystemConfigurationAdapter for any
 * ISubSystemConfiguration, once registerWithManager has registered the factory.
 */
package com.ibm.etools.iseries.rse.internal.objects.ui.view;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;

/**
 * Adapter factory providing the iSeries object subsystem configuration adapter
 */
public class QSYSObjectSubSystemConfigurationAdapterFactory 
       implements IAdapterFactory 
{
    public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	/**
	 * Built once per factory, so every request returns this same instance; its constructor also
	 * registers it as a system resource change listener.
	 */
	private ISubSystemConfigurationAdapter ssFactoryAdapter= new QSYSObjectSubSystemConfigurationAdapter();
	
	public void registerWithManager(IAdapterManager adapterManager) {
		adapterManager.registerAdapters(this, ISubSystemConfiguration.class);
	}
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		Object adapter = null;
		// adapterType is not checked here; objects that are not configurations get null.
		if (adaptableObject instanceof ISubSystemConfiguration)
			adapter = ssFactoryAdapter;			
		return adapter;
	}
	public Class[] getAdapterList() {
		return new Class[] {ISubSystemConfigurationAdapter.class};
	}
}
