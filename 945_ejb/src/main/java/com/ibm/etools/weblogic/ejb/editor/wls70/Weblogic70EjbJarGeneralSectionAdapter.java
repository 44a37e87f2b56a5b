/*
 * Listens for EMF model changes on a WebLogic bean or its message-driven descriptor and asks the
 * owning section to refresh when one of that section's three JNDI name features is set. getAdapter
 * keeps a single static instance, reused while the same section asks for it and replaced whenever
 * a different section asks. Every notification is traced before it is filtered.
 */
package com.ibm.etools.weblogic.ejb.editor.wls70;

import com.ibm.etools.weblogic.ejb.editor.WeblogicEjbJarGeneralSection;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Weblogic Jndi Section Adapter
 */
public class Weblogic70EjbJarGeneralSectionAdapter extends AdapterImpl {

	private static Weblogic70EjbJarGeneralSectionAdapter adapter;
	private WeblogicEjbJarGeneralSection section;

	/**
	 * Constructor
	 * to be used only by getAdapter
	 */
	private Weblogic70EjbJarGeneralSectionAdapter(WeblogicEjbJarGeneralSection section) {
		this.section = section;
	}

	/**
	 * @return Weblogic70EjbJarGeneralSectionAdapter
	 */
	public static Weblogic70EjbJarGeneralSectionAdapter getAdapter(WeblogicEjbJarGeneralSection forSection) {
		// Identity check on the section: if section A gets adapter X and A asks again, X comes
		// back; if section B asks, a new adapter replaces X, and a later request from A builds yet
		// another.
		if ((adapter == null) || (adapter.section != forSection))
			adapter = new Weblogic70EjbJarGeneralSectionAdapter(forSection);
		return adapter;
	}

	/**
	* Refresh values when change to the fields occurs.
	 */
	public void notifyChanged(Notification notification) {
		int type = notification.getEventType();
		Object notifier = notification.getNotifier();
		Object newValue = notification.getNewValue();
		Object oldValue = notification.getOldValue();
		Object sf = notification.getFeature();
		Log.trace("=========== Weblogic70EjbJarGeneralSectionAdapter ============"); //$NON-NLS-1$
		Log.trace("notification: " + notification); //$NON-NLS-1$
		Log.trace("notifier: " + notifier); //$NON-NLS-1$
		Log.trace("new value: " + newValue); //$NON-NLS-1$
		Log.trace("old value: " + oldValue); //$NON-NLS-1$
		Log.trace("sf: " + sf); //$NON-NLS-1$
		Log.trace("================================================"); //$NON-NLS-1$

		// Only SET events cause a refresh; other event types are traced and then ignored.
		if (type == Notification.SET) {
			if (sf == this.section.getJndiNameSf() || 
					sf == this.section.getLocalJndiNameSf() || 
					sf == this.section.getMessageDestinationJndiNameSf()) {
				this.section.refreshValues();
			}
		}
	}

	/**
	 * @param type
	 * @return boolean
	 */
	public boolean isAdapterForType(Object type) {
		return true;
	}
}
