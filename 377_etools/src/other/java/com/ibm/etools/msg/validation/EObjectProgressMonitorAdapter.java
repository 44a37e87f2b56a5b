package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDSchema;

/**
 * Store progress monitor in file model (more or less globally) so that whoever
 * needs it has access to it.
 */
public class EObjectProgressMonitorAdapter extends AdapterImpl
{

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent traceComponent = MsgModelTraceComponentFactory
			.register(
					EObjectProgressMonitorAdapter.class,
					"WBIMessageModel"); //$NON-NLS-1$

	/**
	 * The resource this adapter is attached to; one adapter is kept per resource.
	 */
	private Resource fResource;
	private IProgressMonitor fProgressMonitor;

	/**
	 * The monitor may be replaced later through setProgressMonitor, so holders should read it each
	 * time instead of caching it.
	 */
	public EObjectProgressMonitorAdapter(Resource r, IProgressMonitor pm)
	{
		fResource = r;
		fProgressMonitor = pm;
	}

	/*
	 * Install progress monitor on a given EObject.
	 * 
	 * @param object
	 * @param pm
	 * @return EObjectProgressMonitorAdapter
	 */
	public static EObjectProgressMonitorAdapter registerEObjectProgressMonitorAdapter(
			EObject object, IProgressMonitor pm)
	{
		// A null result means the object has no resource, so no monitor can be installed.
		EObjectProgressMonitorAdapter adapter = getEObjectProgressMonitorAdapter(object);
		if (adapter != null)
		{
			adapter.setProgressMonitor(pm);
		}
		return adapter;
	}

	/**
	 * Get/create adapter from an EObject
	 * 
	 * @param object
	 * @return EObjectProgressMonitorAdapter
	 */
	public static EObjectProgressMonitorAdapter getEObjectProgressMonitorAdapter(
			EObject object)
	{

		// Special case for an XSDSchema object.
		// Should get the original schema if this object is the eContainer of an
		// actual resource.
		if (object instanceof XSDSchema)
		{
			// Maps a schema to its original version so that copies and the original share one
			// resource adapter.
			object = ((XSDSchema) object).getOriginalVersion();
		}

		Resource resource = object.eResource();

		if (resource == null)
		{
				// Objects outside a resource cannot hold a monitor, so callers must accept null.
				return null;
		}

		EObjectProgressMonitorAdapter adapter = (EObjectProgressMonitorAdapter) EcoreUtil
				.getRegisteredAdapter(
						resource,
						EObjectProgressMonitorAdapter.class);

		if (adapter == null)
		{
			// A new adapter starts with a NullProgressMonitor, so getProgressMonitor never returns
			// null unless null is set explicitly.
			adapter = new EObjectProgressMonitorAdapter(resource,
				new NullProgressMonitor());
			resource.eAdapters().add(adapter);
		}
		return adapter;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type)
	{
		// Matches any class or interface this adapter is an instance of, which lets
		// getRegisteredAdapter find it by its own class.
		return type instanceof Class && ((Class) type).isInstance(this);
	}

	/*
	 * Get the currently registered progress monitor on this object file model.
	 * 
	 * @return IProgressMonitor
	 */
	public IProgressMonitor getProgressMonitor()
	{
		return fProgressMonitor;
	}

	/*
	 * Set the progress monitor on this file model.
	 * 
	 * @param pm
	 */
	public void setProgressMonitor(IProgressMonitor pm)
	{
		this.fProgressMonitor = pm;
	}

	/**
	 * Set the task name on the progress monitor for an object.
	 */
	public static void setTaskName(EObject object, String taskName)
	{
		EObjectProgressMonitorAdapter adapter = getEObjectProgressMonitorAdapter(object);

		if (adapter != null)
		{
			// Does nothing for objects with no resource.
			adapter.getProgressMonitor().subTask(taskName);
		}
	}

}
