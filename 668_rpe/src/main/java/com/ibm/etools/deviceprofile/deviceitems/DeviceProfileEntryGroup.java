package com.ibm.etools.deviceprofile.deviceitems;

/**
 * The item of a registry entry that groups other entries (a category of device profiles): an entry made on
 * such an item is a category, not a device.
 */
public class DeviceProfileEntryGroup extends DeviceProfileItem {

	public DeviceProfileEntryGroup(String id, String name) {
		super(id, name);
	}
}
