/*
 * Declares a device file record whose positionable items can be moved, resized, or both on one
 * device, with a flag to apply the change to all devices, and whose fields can be listed by
 * position.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.Record;
import java.util.List;

/**
 * The 'DeviceRecord' model object of the DDS model; DeviceRecordImpl is its implementation.
 */
public interface DeviceRecord extends Record {

	void move(IPositionable item, int x, int y, Device device, boolean synchAllDevices);

	void resize(IPositionable item, int width, int height, Device device, boolean synchAllDevices);

	void moveAndResize(IPositionable item, int x, int y, int width, int height, Device device, boolean synchAllDevices);

	List getFieldsOrderedByPosition();

	IPositionableField getPreviousField(IPositionableField field);

}
