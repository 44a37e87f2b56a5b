/*
 * Forwards model SET notifications for the three JNDI-name features to a general section's
 * refreshValues. One instance is cached in a static field and handed out again while it is
 * requested for the same section. A request for a different section replaces the cached instance,
 * but it does not detach the old one from the objects it was added to.
 */
package com.ibm.etools.weblogic.ejb.editor.wls61;

import com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarGeneralSection;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class Weblogic61EjbJarGeneralSectionAdapter extends AdapterImpl {

	private WeblogicEjbJarGeneralSection section;
	/**
	 * Holds a single cached adapter shared across calls; it is not tied to one model object.
	 */
	private static Weblogic61EjbJarGeneralSectionAdapter adapter;	
	
	private Weblogic61EjbJarGeneralSectionAdapter(WeblogicEjbJarGeneralSection aSection) {
		section = aSection;
	}
	
	public static Weblogic61EjbJarGeneralSectionAdapter getAdapter(WeblogicEjbJarGeneralSection aSection) {		
		// Example: two calls for section A return one instance; a later call for section B creates
		// a new instance, and a call for A after that creates yet another.
		if (adapter == null || adapter.section != aSection) {
			adapter = new Weblogic61EjbJarGeneralSectionAdapter(aSection);
		}
		return adapter;
	}	
	
	/**
	 * Traces every notification field, then reacts only to SET events whose feature is one of the
	 * section's JNDI features. Other event types, such as unset or add, are ignored.
	 */
	public void notifyChanged(Notification notification) {
		int type = notification.getEventType();
		Object notifier = notification.getNotifier();
		Object newValue = notification.getNewValue();
		Object oldValue = notification.getOldValue();
		Object sf = notification.getFeature();
		Log.trace("=========== Weblogic61EjbJarGeneralSectionAdapter ============"); //$NON-NLS-1$
		Log.trace("notification: " + notification); //$NON-NLS-1$
		Log.trace("notifier: " + notifier); //$NON-NLS-1$
		Log.trace("new value: " + newValue); //$NON-NLS-1$
		Log.trace("old value: " + oldValue); //$NON-NLS-1$
		Log.trace("sf: " + sf); //$NON-NLS-1$
		Log.trace("================================================"); //$NON-NLS-1$

		if (type == Notification.SET) {
			if (sf == section.getJndiNameSf() || sf == section.getLocalJndiNameSf() || sf == section.getMessageDestinationJndiNameSf()) {
				section.refreshValues();
			}
		}
	}
	
	/**
	 * Returns true for any type, so this adapter answers every adapter-type lookup on the objects
	 * it is attached to.
	 */
	public boolean isAdapterForType(Object type) {
		return true;
	}	
	
}
