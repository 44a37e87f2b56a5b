/*
 * Registers itself with the platform adapter manager when constructed, so that
 * IUnixShellSubSystemConfiguration objects adapt to ISubSystemConfigurationAdapter. getAdapter
 * hands back one static UnixShellSubSystemConfigurationAdapter shared by every caller, or null for
 * any other object.
 */
package com.ibm.etools.unix.internal.ui.wizards;

import com.ibm.etools.unix.core.subsystems.IUnixShellSubSystemConfiguration;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;

/**
 * This class sets up the adapter factory for a subsystem
 * 
 *
 */
public class UnixShellSubSystemConfigurationAdapterFactory implements IAdapterFactory {
    // The adapter instance 
	private static ISubSystemConfigurationAdapter ssFactoryAdapter = new UnixShellSubSystemConfigurationAdapter();

    
    /**
	 * Constructor for UnixShellSubSystemConfigurationAdapterFactory.
	 */
	public UnixShellSubSystemConfigurationAdapterFactory()
	{
		super();

		// Registration happens inside the constructor, so each new instance registers itself once
		// more with the manager.
		IAdapterManager mgr =
			InternalPlatform.getDefault().getAdapterManager();
		registerWithManager(mgr);
	}

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList()
	{
		return new Class[] { ISubSystemConfigurationAdapter.class };
	}

	/**
	 * Specifically register ours with the Platform adapter manager 
	 */
	public void registerWithManager(IAdapterManager manager)
	{
		manager.registerAdapters(this, IUnixShellSubSystemConfiguration.class);
	}
	
	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(Object, Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		Object adapter = null;
		// Any object not of the Unix shell configuration type, including null, fails this test and
		// gets null.
		if (adaptableObject instanceof IUnixShellSubSystemConfiguration) {
				adapter = ssFactoryAdapter;
		}
		return adapter;
	}
}
