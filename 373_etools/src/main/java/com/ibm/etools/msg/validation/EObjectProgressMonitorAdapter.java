/*
 * Keeps one adapter per EMF resource that holds a progress monitor, so code that only has a model
 * object can report sub-task progress. Each lookup goes through the object's resource. An XSD
 * schema is first swapped for its original version. Registering a monitor replaces the one on that
 * shared adapter, and setTaskName reports through whatever monitor is attached at the time. Until
 * a monitor is registered, the attached monitor is a no-op one.
 */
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

public class EObjectProgressMonitorAdapter extends AdapterImpl {

	/**
	 * The copyright statement
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent traceComponent = MsgModelTraceComponentFactory.register(EObjectProgressMonitorAdapter.class, "WBIMessageModel");

	/**
	 * The resource this adapter was created for and added to as an adapter.
	 */
	private Resource fResource;
	private IProgressMonitor fProgressMonitor;

	public EObjectProgressMonitorAdapter(Resource resource, IProgressMonitor progressMonitor) {
		super();
		fResource = resource;
		fProgressMonitor = progressMonitor;
	}

	/**
	 * Registers the progress monitor for use with the specified EObject.
	 * @param eObject
	 * @param progressMonitor
	 */
	public static EObjectProgressMonitorAdapter registerEObjectProgressMonitorAdapter(EObject eObject, IProgressMonitor progressMonitor) {
		// Reuses or creates the resource's adapter, so the monitor set here is seen by every
		// object in the same resource.
		EObjectProgressMonitorAdapter eObjectProgressMonitorAdapter = getEObjectProgressMonitorAdapter(eObject);
		eObjectProgressMonitorAdapter.setProgressMonitor(progressMonitor);

		return eObjectProgressMonitorAdapter;
	}

	public static EObjectProgressMonitorAdapter getEObjectProgressMonitorAdapter(EObject eObject) {
		// A schema copy is mapped back to its original version so that it shares that version's
		// resource and therefore its adapter.
		if (eObject instanceof XSDSchema) {
			eObject = ((XSDSchema) eObject).getOriginalVersion();
		}

		Resource resource = eObject.eResource();
		// An object outside any resource has nowhere to attach an adapter, so callers get null
		// instead.
		if (resource == null) {
			return null;
		}
		// getRegisteredAdapter finds an existing adapter through isAdapterForType, so repeated
		// calls return the same instance.
		EObjectProgressMonitorAdapter eObjectProgressMonitorAdapter = (EObjectProgressMonitorAdapter) EcoreUtil.getRegisteredAdapter(resource, EObjectProgressMonitorAdapter.class);
		if (eObjectProgressMonitorAdapter == null) {
			// A new adapter starts with a NullProgressMonitor, so setTaskName works even before
			// any real monitor is registered.
			eObjectProgressMonitorAdapter = new EObjectProgressMonitorAdapter(resource, new NullProgressMonitor());
			resource.eAdapters().add(eObjectProgressMonitorAdapter);
		}

		return eObjectProgressMonitorAdapter;
	}

	public boolean isAdapterForType(Object type) {
		// Matches any Class this adapter is an instance of, such as this class or AdapterImpl,
		// which is how getRegisteredAdapter locates it.
		if (type instanceof Class && ((Class) type).isInstance(this))
			return true;
		return false;
	}

	/**
	 * @return Returns the progressMonitor.
	 */
	public IProgressMonitor getProgressMonitor() {
		return fProgressMonitor;
	}

	/**
	 * @param progressMonitor The progressMonitor to set.
	 */
	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		fProgressMonitor = progressMonitor;
	}

	/**
	 * Sets a task progress message for the eObject
	 * @param eObject
	 * @param subTaskName
	 */
	public static void setTaskName(EObject eObject, String subTaskName) {
		EObjectProgressMonitorAdapter progressAdapter = getEObjectProgressMonitorAdapter(eObject);
		// When the object has no resource, the message is dropped without error.
		if (progressAdapter != null) {
			IProgressMonitor p = progressAdapter.getProgressMonitor();
			p.subTask(subTaskName);
		}
	}
}
