/*
 * Forwards change notifications from a 2.0 RDBMS bean to its editor section. Every notification is
 * traced to the log, and only a SET of the section's data source name feature triggers
 * refreshValues. A single instance is kept in a static field and replaced when a different section
 * asks for one.
 */
package com.ibm.etools.weblogic.ejb.editor.rdbms;

import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class WeblogicRdbms20Persistence600SectionAdapter extends AdapterImpl {
	private static WeblogicRdbms20Persistence600SectionAdapter adapter;
	private WeblogicRdbms20Persistence600Section section;

	private WeblogicRdbms20Persistence600SectionAdapter(WeblogicRdbms20Persistence600Section section) {
		this.section = section;
	}

	/**
	 * Reuses the cached adapter only when it belongs to forSection; otherwise it builds and caches
	 * a new one.
	 */
	public static WeblogicRdbms20Persistence600SectionAdapter getAdapter(WeblogicRdbms20Persistence600Section forSection) {
		if (adapter == null || adapter.section != forSection)
			adapter = new WeblogicRdbms20Persistence600SectionAdapter(forSection);
		return adapter;
	}

	public void notifyChanged(Notification notification) {

		int type = notification.getEventType();
		Object notifier = notification.getNotifier();
		Object newValue = notification.getNewValue();
		Object oldValue = notification.getOldValue();
		Object sf = notification.getFeature();

		Log.trace("======== WeblogicRdbms20Persistence600SectionAdapter =========");
		Log.trace("notification: " + notification);
		Log.trace("notifier: " + notifier);
		Log.trace("new value: " + newValue);
		Log.trace("old value: " + oldValue);
		Log.trace("sf: " + sf);
		Log.trace("================================================");

		// Other event types, and SETs of other features, are only logged.
		if (type == Notification.SET) {
			if (sf == section.getDataSourceNameSf())
				section.refreshValues();
		}
	}
	/**
	 * Claims every type, so any type query matches this adapter.
	 */
	public boolean isAdapterForType(Object type) {
		return true;
	}
}
