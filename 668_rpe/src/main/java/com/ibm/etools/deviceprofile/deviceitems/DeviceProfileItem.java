package com.ibm.etools.deviceprofile.deviceitems;

import java.util.HashMap;
import java.util.Map;

/**
 * An item of the device profile registry, known by its id and shown by its name. It carries the named
 * properties its contributor gave it (for a device, for instance, its user agent under "UserAgent").
 */
public class DeviceProfileItem {

	private final String id;
	private final String name;
	private final Map<String, String> properties = new HashMap<String, String>();

	public DeviceProfileItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** @return the value of the named property, or null when the item has none */
	public String getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, String value) {
		if (value == null) {
			properties.remove(key);
		} else {
			properties.put(key, value);
		}
	}
}
