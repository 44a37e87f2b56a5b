/*
 * Watches EJB resources so that a WebLogic adapter gets attached to the EJB jar once the
 * resource's content is in place. adaptToEjbResource adds the single shared INSTANCE to a
 * resource. On any SET notification from that resource, notifyChanged checks that it is loaded and
 * has a jar, then hands the jar to WeblogicEjbAdapterFactory.addEJBJarAdapter.
 */
package com.ibm.etools.weblogic.ejb.ejbjar;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBResource;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;

public class EJBResourceAdapter implements Adapter {
	
	/**
	 * Class object for Resource, loaded on the first notification and reused afterwards.
	 */
	static Class resourceClass;

	/**
	 * One adapter object shared by every resource it is added to.
	 */
	public static EJBResourceAdapter INSTANCE = new EJBResourceAdapter();

	public EJBResourceAdapter() {
		super();
	} //end EJBResourceAdapter()

	/*
	 * @see Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		
		if (Log.isLoggable(1)) {
			int et = notification.getEventType();
			Object n = notification.getNotifier();
			Object nv = notification.getNewValue();
			Object ov = notification.getOldValue();
			Object sf = notification.getFeature();
			
			Log.trace(	"============== EJBResourceAdapter ==============");
			Log.trace(	"notification: " + notification);
			Log.trace(	"notifier: " + n);
			Log.trace(	"new value: " + nv);
			Log.trace(	"old value: " + ov);
			Log.trace(	"sf: " + sf);
			Log.trace(	"================================================");
		} //end if

		Class c;
		if ((c = resourceClass) == null) {
			try {
				c = resourceClass = Class.forName("org.eclipse.emf.ecore.resource.Resource");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			} //end try/catch
		} //end if
		
		notification.getFeatureID(c);
		
		int et = notification.getEventType();
		// Only SET events are acted on; the notifier is cast to EJBResource, so this adapter must
		// only be attached to EJB resources.
		if (et == Notification.SET) {
			EJBResource rs = (EJBResource)notification.getNotifier();
			// A resource that is not loaded yet, or is loaded with no jar, is skipped for this
			// notification.
			if (rs.isLoaded()) {
				EJBJar ejbJar = rs.getEJBJar();
				if (ejbJar != null) {
					WeblogicEjbAdapterFactory.addEJBJarAdapter(ejbJar);
				}
			} //end if
		} //end if
		
	} //end notifyChanged(Notification)

	/*
	 * @see Adapter#getTarget()
	 */
	public Notifier getTarget() {
		return target;
	} //end getTarget()

	/*
	 * @see Adapter#isAdapterForType(Object)
	 */
	public boolean isAdapterForType(Object type) {
		// Always false, so type-based adapter lookups never return this adapter.
		return false;
	} //end  isAdapterForType(Object)

	/*
	 * @see Adapter#setTarget(Notifier)
	 */
	public void setTarget(Notifier newTarget) {
		// Because INSTANCE is shared, this field holds whichever notifier was set last.
		this.target = newTarget;
	} //end setTarget(Notifier)

	public static void adaptToEjbResource(EJBResource resource) {
		// A null resource is ignored.
		if (resource == null) return;
		resource.eAdapters().add(INSTANCE);
	} //end adaptToEjbResource(EJBResource)

	private Notifier target = null;
	
} //end EJBResourceAdapter
