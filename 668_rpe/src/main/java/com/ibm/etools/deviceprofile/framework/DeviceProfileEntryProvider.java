package com.ibm.etools.deviceprofile.framework;

import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem;

import java.util.Iterator;

/**
 * Gives the device profiles and the categories they are listed in.
 */
public interface DeviceProfileEntryProvider {

	/** @return the device profiles (DeviceProfileEntry elements) */
	Iterator getProfiles();

	/** @return the categories (DeviceProfileEntry elements) */
	Iterator getCategories();

	/** @return how many categories there are */
	int getCategoryCount();

	/** @return the device profile or category with this id, or null */
	DeviceProfileItem getProfile(String id);

	/** @return the device profile or category with this id, as last loaded (without looking for new ones), or null */
	DeviceProfileEntry getProfileWithNoRefresh(String id);

	/**
	 * @return the standard device: the one used when no target device is set (never null; when no plug-in set a
	 *         standard device, an entry without id, name and screen size)
	 */
	DeviceProfileEntry getStandardDevice();

	/** @return how many device profiles there are */
	int size();
}
