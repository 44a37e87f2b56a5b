/*
 * Hands out one shared job subsystem adapter whenever the platform adapts a job subsystem for
 * view, drag-and-drop, remote element, property, workbench, action filter or deferred use. The
 * adapter is created once with the factory and reused for every subsystem, so a property-source
 * request first points it at the requesting subsystem. Any other object gets null.
 */
package com.ibm.etools.iseries.rse.internal.jobs.ui.view;

import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSRemoteJobSubSystem;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.rse.core.subsystems.ISystemDragDropAdapter;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.ui.IActionFilter;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Factory that produces Jobs subsystem adapters
 * via the adapters extension point
 */
public class QSYSJobSubSystemAdapterFactory implements IAdapterFactory 
{
	public static String copyright = "\u00A9 Copyright IBM Corp 2008."; //$NON-NLS-1$
	private static final Class[] TYPES = new Class[] 
	 {ISystemViewElementAdapter.class,
		ISystemDragDropAdapter.class,
		ISystemRemoteElementAdapter.class,
	    IPropertySource.class,
	    IWorkbenchAdapter.class,
	    IActionFilter.class,
	    IDeferredWorkbenchAdapter.class};
	private QSYSJobSubSystemAdapter adapter = new QSYSJobSubSystemAdapter();
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object,
	 * java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) 
	{
		//the new job node under an iSeries connection
		if (adaptableObject instanceof QSYSRemoteJobSubSystem) 
		{
			// Only property-source requests change the adapter's input, so the last subsystem
			// asked for properties is the one internalGetPropertyValue reads.
			if (adapterType == IPropertySource.class)
				adapter.setPropertySourceInput(adaptableObject);
			
			// The same adapter is returned for any adapter type, including types outside TYPES.
			return adapter;
		}				
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList() 
	{
		return TYPES;
	}
}
