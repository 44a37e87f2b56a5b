package com.ibm.etools.iseries.dds.dom.dev;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'IPosition' model interface of the DDS model.
 */
public interface IPosition extends EObject {

	DisplaySizeCondition getDisplaySizeCondition();

	int getRow();

	void setRow(int newRow);

	int getCol();

	void setCol(int newCol);

	Device getDevice();

	void setDevice(Device newDevice);

	void move(int deltaX, int deltaY);

}
