package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.dev.Device;

/**
 * The 'WindowPosition' model object of the DDS model; WindowPositionImpl is its implementation.
 */
public interface WindowPosition extends Annotation {

	Device getDevice();

	void setDevice(Device newDevice);

	int getRow();

	void setRow(int newRow);

	int getColumn();

	void setColumn(int newColumn);

	DdsLevel getDdsLevel();

	String getShortForm();

	boolean generateAtTop();

}
