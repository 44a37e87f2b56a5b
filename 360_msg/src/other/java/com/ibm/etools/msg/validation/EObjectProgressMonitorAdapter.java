/*
 * Attaches one progress monitor to an EMF resource as an adapter, so code holding any object
 * inside that resource can find the monitor and send it sub-task names. The lookup finds or
 * creates the adapter on the object's resource, starting it with a NullProgressMonitor.
 * Registering swaps in a real monitor, and setTaskName forwards names to whichever monitor is
 * current. Objects outside any resource get no adapter, so both calls do nothing for them.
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

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. Use, duplication or disclosure restricted by contract with Example Corp.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
			EObjectProgressMonitorAdapter.class, "WBIMessageModel");

	private Resource fResource;
	private IProgressMonitor fProgressMonitor;

	public EObjectProgressMonitorAdapter(Resource resource, IProgressMonitor monitor) {
		fResource = resource;
		fProgressMonitor = monitor;
	}

	public static EObjectProgressMonitorAdapter registerEObjectProgressMonitorAdapter(EObject eObject,
			IProgressMonitor monitor) {
		// Finds the adapter, creating it if the resource has none yet.
		EObjectProgressMonitorAdapter table = EObjectProgressMonitorAdapter.getEObjectProgressMonitorAdapter(eObject);

		// No adapter exists when the object is not contained in a resource
		if (table != null) {
			table.setProgressMonitor(monitor);
		}

		return table;
	}

	public static EObjectProgressMonitorAdapter getEObjectProgressMonitorAdapter(EObject eObject) {
		if (eObject instanceof XSDSchema) {
			// A schema is replaced by its original version, so the adapter is looked up on that
			// schema's resource.
			eObject = ((XSDSchema) eObject).getOriginalVersion();
		}

		Resource resource = eObject.eResource();

		if (resource == null) {
			return null;
		}

		// The registered-adapter lookup matches through isAdapterForType below, so passing this
		// class finds an existing instance.
		EObjectProgressMonitorAdapter adapter = (EObjectProgressMonitorAdapter) EcoreUtil.getRegisteredAdapter(resource,
				EObjectProgressMonitorAdapter.class);

		if (adapter == null) {
			adapter = new EObjectProgressMonitorAdapter(resource, new NullProgressMonitor());

			// Adding it to the resource's adapters lets later lookups for the same resource reuse
			// this instance instead of creating another.
			resource.eAdapters().add(adapter);
		}

		return adapter;
	}

	public boolean isAdapterForType(Object type) {
		if (type instanceof Class) {
			Class clazz = (Class) type;

			// Because the test is clazz.isInstance(this), it also answers true for any supertype
			// or interface of this class.
			if (clazz.isInstance(this)) {
				return true;
			}
		}

		return false;
	}

	public IProgressMonitor getProgressMonitor() {
		return fProgressMonitor;
	}

	public void setProgressMonitor(IProgressMonitor progressMonitor) {
		fProgressMonitor = progressMonitor;
	}

	public static void setTaskName(EObject eObject, String name) {
		EObjectProgressMonitorAdapter adapter = getEObjectProgressMonitorAdapter(eObject);
		if (adapter != null) {
			// Until a monitor is registered for this resource, this reaches the
			// NullProgressMonitor.
			adapter.getProgressMonitor().subTask(name);
		}
	}
}
