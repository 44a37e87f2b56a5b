/*
 * Contract for a named group of written records tied to a device file level. It tracks a cursor
 * coordinate and a current device, adds and removes records, finds the WrittenRecord for a
 * DeviceRecord and renumbers the group.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.dev.Coordinate;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The 'RecordGroup' model object of the DDS model; RecordGroupImpl is its implementation.
 */
public interface RecordGroup extends EObject {

	DeviceFileLevel getFileLevel();

	void setFileLevel(DeviceFileLevel newFileLevel);

	EList getRecords();

	Coordinate getCursor();

	void setCursor(Coordinate newCursor);

	String getName();

	void setName(String newName);

	Device getCurrentDevice();

	void setCurrentDevice(Device newCurrentDevice);

	boolean isSynchDevicePositions();

	/**
	 * addRecord takes a DeviceRecord and returns the WrittenRecord the group keeps for it;
	 * findRecord looks up that same pairing.
	 */
	WrittenRecord addRecord(DeviceRecord deviceRecord);

	void removeRecordFromAnnotationContainer(WrittenRecord writtenRecord);

	void removeRecordFromAnnotationContainer(DeviceRecord record);

	void renumberRecords();

	WrittenRecord findRecord(DeviceRecord record);

	/**
	 * Declares getTarget, setTarget and notifyChanged, the same signatures as EMF's Adapter
	 * methods, though the interface does not extend Adapter.
	 */
	Notifier getTarget();

	void setTarget(Notifier newTarget);

	void notifyChanged(Notification notification);

}
