/*
 * Relays model changes from a WebLogic RDBMS bean to a WeblogicRdbms20Persistence700Section.
 * getAdapter hands out a cached instance, which the section attaches to the bean. notifyChanged
 * traces each notification and refreshes the section when the data source name is set.
 */
package com.ibm.etools.weblogic.ejb.editor.rdbms;

import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class WeblogicRdbms20Persistence700SectionAdapter extends AdapterImpl {

	private static WeblogicRdbms20Persistence700SectionAdapter adapter;
	private WeblogicRdbms20Persistence700Section section;

	private WeblogicRdbms20Persistence700SectionAdapter(WeblogicRdbms20Persistence700Section section) {
		super();
		this.section = section;
	}

	/**
	 * Returns the adapter.
	 * This adapter is unique for a section
	 */
	public static WeblogicRdbms20Persistence700SectionAdapter getAdapter(WeblogicRdbms20Persistence700Section section) {
		
		// One static instance is shared by all sections. For example, section A gets X and gets X
		// again; B replaces it with Y; A then gets a new Z, not X.
		if ((adapter == null) || (adapter.section != section)) {
			adapter = new WeblogicRdbms20Persistence700SectionAdapter(section);
		}
		return adapter;
	}

	public void notifyChanged(Notification notification) {
		
		int eventType = notification.getEventType();
		Object notifier = notification.getNotifier();
		Object newVal = notification.getNewValue();
		Object oldVal = notification.getOldValue();
		Object sf = notification.getFeature();
		
		Log.trace("======== WeblogicRdbms20Persistence700SectionAdapter ========="); //$NON-NLS-1$
		Log.trace("notification: "+notification); //$NON-NLS-1$
		Log.trace("notifier: "+notifier); //$NON-NLS-1$
		Log.trace("new value: "+newVal); //$NON-NLS-1$
		Log.trace("old value: "+oldVal); //$NON-NLS-1$
		Log.trace("sf: "+sf); //$NON-NLS-1$
		Log.trace("================================================"); //$NON-NLS-1$

		// Only a SET of the data source name feature, matched by reference, refreshes the section.
		if ( (eventType == Notification.SET)) {
			if (sf == section.getDataSourceNameSf()) {
				
				section.refreshValues();
			}			
		}					
	}
	
	/**
	 * Claims to adapt every type.
	 */
	public boolean isAdapterForType(Object type) {
		return true;
	}
}
