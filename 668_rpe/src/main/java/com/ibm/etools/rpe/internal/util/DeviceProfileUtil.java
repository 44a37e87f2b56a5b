package com.ibm.etools.rpe.internal.util;

import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DeviceProfileUtil {
	private static Map<String,Set<DeviceProfileEntry>> byCategoryMap = null;
	
	public static Map<String,Set<DeviceProfileEntry>> getDevices() {
		initializeDevices();
		return byCategoryMap;
	}
	
	public static Set<String> getCategories() {
		Map<String,Set<DeviceProfileEntry>> devices = getDevices();
		return devices.keySet();
	}
	
	public static Set<DeviceProfileEntry> getDevicesInCategory( String categoryId ) {
		Map<String,Set<DeviceProfileEntry>> devices = getDevices();
		// Returns null for a category id with no entries.
		return devices.get(categoryId);		
	}
	
	/**
	 * Reads the device profiles from the registry again (after devices were added, for instance by a device
	 * profile wizard).
	 */
	public static void reload() {
		initializeDevices();
	}
	
	/**
	 * @return the device profile (or category) with this id in the device profile registry, or null
	 */
	public static DeviceProfileEntry getDevice( String deviceId ) {
		if( deviceId == null ) {
			return null;
		}
		return DeviceProfileRegistry.getInstance().getProfile( deviceId );
	}
	
	/**
	 * The factor by which a device's screen size is scaled to give the size of the page viewport. The device
	 * profiles carry no viewport scaling, so the screen size is the viewport size: the factor is 1.
	 */
	public static double getViewportScaleFactor( DeviceProfileEntry device ) {
		return 1.0;
	}
	
	private static void initializeDevices() {
		
		DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
		
		// Each call rebuilds the map from the registry, so callers get a fresh map and earlier
		// returned maps are not updated.
		byCategoryMap = new HashMap<String,Set<DeviceProfileEntry>>( devReg.getCategoryCount() );
		final Iterator profiles = devReg.getProfiles();
		final Iterator categories = devReg.getCategories();
		
		// Only the profiles iterator is null-checked; categories is iterated inside this block
		// without a check.
		if( profiles != null ) {		
			while( categories.hasNext() ) {
				DeviceProfileEntry entry = (DeviceProfileEntry)categories.next();
				addEntry( entry );			
			}
			// Categories are added before profiles, so both kinds share the same per-category
			// sets.
			while( profiles.hasNext() ) {
				DeviceProfileEntry entry = (DeviceProfileEntry)profiles.next();
				addEntry( entry );			    			
			}
		}
		
	}
	
	
	private static void addEntry( DeviceProfileEntry entry ) {
		// Entries without a category are dropped and never appear in any set.
		if( entry.getCategory() != null ) {
			String categoryId = entry.getCategory().getId();
			if( !byCategoryMap.containsKey(categoryId) ) {
				byCategoryMap.put( categoryId, new HashSet<DeviceProfileEntry>() );
			}
			Set<DeviceProfileEntry> devicesInThisCategory = byCategoryMap.get(categoryId);
			devicesInThisCategory.add( entry );
		}
	}

	
}
