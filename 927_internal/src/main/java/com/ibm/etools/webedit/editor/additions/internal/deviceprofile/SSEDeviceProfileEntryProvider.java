/*
 * Supplies the HTML content-properties UI with the device profiles held by the device profile
 * registry, each wrapped in an SSEDeviceProfileEntry.
 */
package com.ibm.etools.webedit.editor.additions.internal.deviceprofile;

import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.wst.html.ui.internal.contentproperties.ui.AbstractDeviceProfileEntryProvider;

/**
 * Provides the device profile entries of the device profile registry.
 */
public class SSEDeviceProfileEntryProvider extends AbstractDeviceProfileEntryProvider {

	/**
	 * @see org.eclipse.wst.html.ui.internal.contentproperties.ui.AbstractDeviceProfileEntryProvider#getDeviceProfileEntries()
	 */
	public Iterator getDeviceProfileEntries() {
		DeviceProfileEntryProvider reg = DeviceProfileRegistry.getInstance();
		Iterator profiles = reg.getProfiles();
		// Falls back to the superclass entries when the registry gives no iterator, and again at
		// the end when it yields no non-null profiles.
		if (profiles == null)
			return super.getDeviceProfileEntries();

		// The 30 is only an initial capacity; the list grows as needed.
		ArrayList entries = new ArrayList(30);
		while (profiles.hasNext()) {
			DeviceProfileEntry entry = (DeviceProfileEntry) profiles.next();
			if (entry != null) {
				entries.add(new SSEDeviceProfileEntry(entry));
			}
		}
		if (entries.size() > 0)
			return entries.iterator();
		return super.getDeviceProfileEntries();
	}

	/**
	 * release resources.
	 */
	public void release() {
		super.release();
	}
}
