package com.ibm.etools.iseries.dds.dom.dev;

/**
 * The state in which a device record is written: the device it is written to (a display size or
 * the printer) and which indicators are on, so conditioned keywords and positions can be chosen.
 */
public interface IDeviceWriteContext {

	/** The device written to; null when any device will do. */
	Device getDevice();

	/** Whether indicator <code>indicator</code> (1-99) is on at the write. */
	boolean isIndicatorOn(int indicator);
}
