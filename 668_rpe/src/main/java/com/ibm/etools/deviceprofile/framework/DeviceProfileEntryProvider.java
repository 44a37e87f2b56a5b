package com.ibm.etools.deviceprofile.framework;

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

	/** @return how many device profiles there are */
	int size();
}
