/*
 * Returns one shared configuration adapter for any job subsystem configuration the platform
 * adapts, whatever adapter type is asked for, and null for every other object. Unlike the
 * subsystem adapter factory it sets no input on the adapter, so here it carries no per-request
 * state. getAdapterList reports the seven interface types listed in TYPES.
 */
package com.ibm.etools.iseries.rse.internal.jobs.ui.view;

import com.ibm.etools.iseries.subsystems.qsys.jobs.IQSYSJobSubSystemConfiguration;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.rse.core.subsystems.ISystemDragDropAdapter;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.ui.IActionFilter;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Factory that produces Job Subsystem Configuration adapters
 * via the adapters extension point
 */
public class QSYSJobSubSystemConfigurationAdapterFactory implements IAdapterFactory {

	public static String copyright = "\u00A9 Copyright IBM Corp 2008."; //$NON-NLS-1$
	/**
	 * The declared adapter types, which the platform uses to decide when to consult this factory.
	 */
	private static final Class[] TYPES = new Class[] 
	 {ISystemViewElementAdapter.class,
		ISystemDragDropAdapter.class,
		ISystemRemoteElementAdapter.class,
		IPropertySource.class,
		IWorkbenchAdapter.class,
		IActionFilter.class,
		IDeferredWorkbenchAdapter.class};
	/**
	 * Created with the factory and shared by every job subsystem configuration.
	 */
	private ISubSystemConfigurationAdapter ssFactoryAdapter = new QSYSJobSubSystemConfigurationAdapter();


	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType)
	{
		// Only the object is checked and adapterType is ignored, so the same adapter comes back
		// even for a type outside TYPES.
		if (adaptableObject instanceof IQSYSJobSubSystemConfiguration)
		{
			return ssFactoryAdapter;
		}				
		return null;
	}

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList()
	{
		return TYPES;
	}

}
