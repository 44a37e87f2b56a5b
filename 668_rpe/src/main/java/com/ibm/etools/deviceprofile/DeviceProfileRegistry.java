package com.ibm.etools.deviceprofile;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The registry of the device profiles and profile categories that plug-ins contribute. An empty registry (no
 * plug-in contributed a profile) is a valid state: it gives no profiles and no categories.
 */
public class DeviceProfileRegistry implements DeviceProfileEntryProvider {

	private static DeviceProfileRegistry instance;

	/** profiles by id, in the order they were added */
	private final Map<String, DeviceProfileEntry> profiles = new LinkedHashMap<String, DeviceProfileEntry>();

	/** categories by id, in the order they were added */
	private final Map<String, DeviceProfileEntry> categories = new LinkedHashMap<String, DeviceProfileEntry>();

	/** the standard device when none was set: no id, name or screen size */
	private static final DeviceProfileEntry NO_STANDARD_DEVICE = new DeviceProfileEntry(new DeviceProfileItem(null, null), null, null);

	private DeviceProfileEntry standardDevice;

	public static synchronized DeviceProfileRegistry getInstance() {
		if (instance == null) {
			instance = new DeviceProfileRegistry();
		}
		return instance;
	}

	public synchronized Iterator getProfiles() {
		return new ArrayList<DeviceProfileEntry>(profiles.values()).iterator();
	}

	public synchronized Iterator getCategories() {
		return new ArrayList<DeviceProfileEntry>(categories.values()).iterator();
	}

	/** @return the device profile or category with this id, or null */
	public synchronized DeviceProfileEntry getProfile(String id) {
		DeviceProfileEntry profile = profiles.get(id);
		return profile != null ? profile : categories.get(id);
	}

	/** The registry holds what was added, so there is nothing to look for: the same as getProfile. */
	public synchronized DeviceProfileEntry getProfileWithNoRefresh(String id) {
		return getProfile(id);
	}

	/** Sets the device used when no target device is set (null: none). */
	public synchronized void setStandardDevice(DeviceProfileEntry device) {
		standardDevice = device;
	}

	public synchronized DeviceProfileEntry getStandardDevice() {
		return standardDevice != null ? standardDevice : NO_STANDARD_DEVICE;
	}

	public synchronized int getCategoryCount() {
		return categories.size();
	}

	public synchronized int size() {
		return profiles.size();
	}
}
