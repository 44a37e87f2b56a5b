/*
 * Adapter factory that maps Unix file subsystem configurations to one shared UI configuration
 * adapter. The constructor registers the factory with the platform adapter manager, and getAdapter
 * answers only for objects of that configuration type.
 */
package com.ibm.etools.unix.internal.ui.wizards;

import com.ibm.etools.unix.core.subsystems.IUnixFileSubSystemConfiguration;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;

public class UnixFileSubSystemConfigurationAdapterFactory implements IAdapterFactory
{
	/**
	 * A single static instance is returned for every matching request, so all configurations share
	 * it.
	 */
	private static ISubSystemConfigurationAdapter ssFactoryAdapter = new UnixFileSubSystemConfigurationAdapter();		
	
				
	public UnixFileSubSystemConfigurationAdapterFactory()
	{		
		// Creating the factory is enough to register it; no separate registration call is needed.
		IAdapterManager mgr = InternalPlatform.getDefault().getAdapterManager();		
		registerWithManager(mgr);
	}	
	
	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList()
	{
		return new Class[] {ISubSystemConfigurationAdapter.class};
	}
	
	/**
	 * Register with the given adapter manager
	 * @see org.eclipse.core.runtime.IAdapterFactory#registerWithManager(IAdapterManager)
	 */
	public void registerWithManager(IAdapterManager manager)
	{
		manager.registerAdapters(this, IUnixFileSubSystemConfiguration.class);
	}	
	
	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(Object, Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType)
	{
		Object adapter = null;
		// Any other object gets null, and the requested adapter type is not checked.
		if (adaptableObject instanceof IUnixFileSubSystemConfiguration)
			adapter = ssFactoryAdapter;
		return adapter;
	}	


}
