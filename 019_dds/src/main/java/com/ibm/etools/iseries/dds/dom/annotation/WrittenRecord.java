/*
 * Declares an annotation for a record as it is written to a device. It carries the record's group,
 * written order and indicator state, a position for each device and sample data for each field,
 * and moves and resizes positionable items. It also declares the target and notifyChanged methods
 * of an EMF adapter, so it can follow changes on the object it is attached to.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;

/**
 * The 'WrittenRecord' model object of the DDS model; WrittenRecordImpl is its implementation.
 */
public interface WrittenRecord extends Annotation, IPositionable {

	RecordGroup getGroup();

	void setGroup(RecordGroup newGroup);

	IndicatorSet getIndicatorsState();

	int getWrittenOrder();

	void setWrittenOrder(int newWrittenOrder);

	void setGroupName(String newGroupName);

	/**
	 * Moves an item positioned within this record. The overload taking a Device instead moves this
	 * record's own position, and its synchAllDevices flag selects how far the change spreads.
	 */
	void move(IPositionable item, int x, int y);

	void resize(IPositionable item, int width, int height);

	void moveAndResize(IPositionable item, int x, int y, int width, int height);

	String getSampleData(String fieldName);

	/**
	 * Unlike the one-argument setter, this form lets the caller choose whether a change
	 * notification is sent.
	 */
	void setWrittenOrder(int newWrittenOrder, boolean notify);

	DeviceRecord getRecord();

	/**
	 * Positions are kept per device. The no-argument form has no device parameter to choose by.
	 */
	IPosition getPosition(Device device);

	IPosition getPosition();

	void removePosition(IPosition position);

	void setPosition(IPosition position);

	void move(int x, int y, Device device, boolean synchAllDevices);

	void resize(int width, int height, Device device, boolean synchAllDevices);

	void moveAndResize(int x, int y, int width, int height, Device device, boolean synchAllDevices);

	void setSampleData(String fieldName, String data);

	DdsLevel getDdsLevel();

	boolean generateAtTop();

	Notifier getTarget();

	void setTarget(Notifier newTarget);

	void notifyChanged(Notification notification);

	String getShortForm();

}
