/*
 * EMF adapter that tells a general section to refresh when one of its JNDI name features is set on
 * a watched descriptor object. getAdapter keeps one static instance and replaces it whenever a
 * different section asks for it. notifyChanged traces every notification it receives, but acts
 * only on SET events whose feature is one of the section's three JNDI features.
 */
package com.ibm.etools.weblogic.ejb.editor.wls81;

import com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarGeneralSection;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class Weblogic81EjbJarGeneralSectionAdapter extends AdapterImpl {

	private static Weblogic81EjbJarGeneralSectionAdapter adapter;
	private WeblogicEjbJarGeneralSection section;

	private Weblogic81EjbJarGeneralSectionAdapter(WeblogicEjbJarGeneralSection sec) {
		section = sec;
	}

	/**
	 * Gets the adapter.
	 * @return the adapter
	 */
	public static Weblogic81EjbJarGeneralSectionAdapter getAdapter(WeblogicEjbJarGeneralSection forSection) {
		// Example: calls for section A, then B, then A again create three instances; adapters
		// already attached to model objects keep their original section.
		if (adapter == null || adapter.section != forSection) {
			adapter = new Weblogic81EjbJarGeneralSectionAdapter(forSection);
		}
		return adapter;
	}
	
	/**
	 * @see Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification msg) {
		int type = msg.getEventType();
		Object obj = msg.getNotifier();
		Object newValue = msg.getNewValue();
		Object oldValue = msg.getOldValue();
		Object sf = msg.getFeature();

		Log.trace("=========== Weblogic81EjbJarGeneralSectionAdapter ============");
		Log.trace("notification: " + msg);
		Log.trace("notifier: " + obj);
		Log.trace("new value: " + newValue);
		Log.trace("old value: " + oldValue);
		Log.trace("sf: " + sf);
		Log.trace("================================================");
		
		// Only SET is handled; other event types are traced and ignored. Features are matched by
		// identity against the section's getters.
		switch (type) {
			case Notification.SET:
				if ((sf == section.getJndiNameSf()) ||
						(sf == section.getLocalJndiNameSf()) ||
						(sf == section.getMessageDestinationJndiNameSf())) {
					section.refreshValues();
				}
		}
	}
	
	/**
	 * @see Adapter#isAdapterForType(Object)
	 */
	public boolean isAdapterForType(Object type) {
		// Returning true makes this adapter match any type it is asked about.
		return true;
	}
}
