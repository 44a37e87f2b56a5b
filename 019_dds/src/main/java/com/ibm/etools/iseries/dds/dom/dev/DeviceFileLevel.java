package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.annotation.RecordGroup;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;

/**
 * The 'DeviceFileLevel' model object of the DDS model; DeviceFileLevelImpl is its implementation.
 */
public interface DeviceFileLevel extends FileLevel {

	EList getGroups();

	RecordGroup getRecordGroup(String name);

	Notifier getTarget();

	void setTarget(Notifier newTarget);

	void notifyChanged(Notification notification);

}
