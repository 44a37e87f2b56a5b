package com.ibm.etools.webedit.editor.additions.internal.deviceprofile;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;

import org.eclipse.wst.html.ui.internal.contentproperties.ui.AbstractDeviceProfileEntry;

/**
 * Wrapper class for {@link DeviceProfileEntry}.
 */
public class SSEDeviceProfileEntry extends AbstractDeviceProfileEntry {

	/**
	 * the entry to wrap
	 */
	private DeviceProfileEntry entry;

	/**
	 * Construct an entry with no data.
	 */
	public SSEDeviceProfileEntry() {
		// With no wrapped entry, both getters fall back to the superclass values.
		super();
		entry = null;
	}

	/**
	 * @see #SSEDeviceProfileEntry()
	 * @param entry the entry to wrap
	 */
	public SSEDeviceProfileEntry(DeviceProfileEntry entry) {
		super();
		this.entry = entry;
	}

	/**
	 * @see org.eclipse.wst.html.ui.internal.contentproperties.ui.AbstractDeviceProfileEntry#getEntryId()
	 */
	public String getEntryId() {
		// Uses the wrapped entry's id when present, otherwise the superclass default.
		if (entry != null)
			return entry.getId();
		return super.getEntryId();
	}

	/**
	 * @see org.eclipse.wst.html.ui.internal.contentproperties.ui.AbstractDeviceProfileEntry#getEntryName()
	 */
	public String getEntryName() {
		if (entry != null)
			return entry.getName();
		return super.getEntryName();
	}

	/**
	 * release resources.
	 */
	public void release() {
		// Drops the wrapped entry first, so getters called afterward return the superclass
		// defaults.
		entry = null;
		super.release();
	}

}
