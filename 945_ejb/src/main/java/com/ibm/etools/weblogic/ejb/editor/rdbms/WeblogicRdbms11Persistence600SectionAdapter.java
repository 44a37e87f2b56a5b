/*
 * Relays model changes on a 1.1 RDBMS bean to its editor section. Each notification is traced to
 * the log, and a SET of the section's data source name feature makes the section refresh its
 * fields. One instance is cached in a static field and reused while requests come from the same
 * section.
 */
package com.ibm.etools.weblogic.ejb.editor.rdbms;

import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class WeblogicRdbms11Persistence600SectionAdapter extends AdapterImpl {
	private static WeblogicRdbms11Persistence600SectionAdapter adapter;
	private WeblogicRdbms11Persistence600Section section;

	private WeblogicRdbms11Persistence600SectionAdapter(WeblogicRdbms11Persistence600Section section) {
		this.section = section;
	}

	/**
	 * A request from a different section replaces the cached instance, so the earlier section's
	 * adapter is no longer handed out from here.
	 */
	public static WeblogicRdbms11Persistence600SectionAdapter getAdapter(WeblogicRdbms11Persistence600Section forSection) {
		if (adapter == null || adapter.section != forSection)
			adapter = new WeblogicRdbms11Persistence600SectionAdapter(forSection);
		return adapter;
	}

	public void notifyChanged(Notification notification) {

		int type = notification.getEventType();
		Object notifier = notification.getNotifier();
		Object newValue = notification.getNewValue();
		Object oldValue = notification.getOldValue();
		Object sf = notification.getFeature();

		Log.trace("======== WeblogicRdbms11Persistence600SectionAdapter =========");
		Log.trace("notification: " + notification);
		Log.trace("notifier: " + notifier);
		Log.trace("new value: " + newValue);
		Log.trace("old value: " + oldValue);
		Log.trace("sf: " + sf);
		Log.trace("================================================");

		// Only SET events are handled, and the feature is matched by identity against the
		// section's constant.
		if (type == Notification.SET) {
			if (sf == section.getDataSourceNameSf())
				section.refreshValues();

		}
	}
	/**
	 * Answers true for any type.
	 */
	public boolean isAdapterForType(Object type) {
		return true;
	}
}
