package com.ibm.etools.deviceprofile.deviceitems;

import com.ibm.etools.deviceprofile.DeviceScreenSize;

/**
 * One entry of the device profile registry, made on an item: a device profile, or a category of profiles when
 * the item is a {@link DeviceProfileEntryGroup}. The entry takes its id and name from its item, names the
 * category it is listed in and, for a device, its screen size.
 */
public class DeviceProfileEntry extends DeviceProfileItem {

	private final DeviceProfileItem item;
	private final DeviceProfileEntry category;
	private final DeviceScreenSize screenSize;
	private boolean enabled = true;

	/**
	 * @param item the item the entry is made on
	 * @param category the category the entry is listed in, or null when it is in none
	 * @param screenSize the device's screen size, or null (a category has none)
	 */
	public DeviceProfileEntry(DeviceProfileItem item, DeviceProfileEntry category, DeviceScreenSize screenSize) {
		super(item.getId(), item.getName());
		this.item = item;
		this.category = category;
		this.screenSize = screenSize;
	}

	/** @return the item the entry is made on */
	public DeviceProfileItem getItem() {
		return item;
	}

	public String getProperty(String key) {
		return item.getProperty(key);
	}

	/** @return whether the entry's item is of the given type (for instance a DeviceProfileEntryGroup) */
	public boolean isEntryTypeFor(Class<?> itemType) {
		return itemType.isInstance(item);
	}

	/** @return the category the entry is listed in, or null */
	public DeviceProfileEntry getCategory() {
		return category;
	}

	/** @return the device's screen size, or null */
	public DeviceScreenSize getDeviceScreenSize() {
		return screenSize;
	}

	/** @return whether the entry is offered for selection */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
