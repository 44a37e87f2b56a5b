package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceWriteContext;

/**
 * A write context for a device in which indicator conditions are ignored: every conditioned
 * keyword counts as active, whatever its indicators (no indicator is on).
 */
public class IgnoreIndicatorsWriteContext implements IDeviceWriteContext {

	private final Device _device;

	public IgnoreIndicatorsWriteContext(Device device) {
		_device = device;
	}

	public Device getDevice() {
		return _device;
	}

	public boolean isIndicatorOn(int indicator) {
		return false;
	}

	public boolean isIgnoringIndicators() {
		return true;
	}
}
