package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.Field;

/**
 * The 'IPositionableField' model interface of the DDS model.
 */
public interface IPositionableField extends IPositionable, Field {

	void setPosition(int row, int col, Device device);

	FieldPosition getFieldPosition();

	FieldPosition getFieldPosition(Device device);

	IPositionableField getPreviousField();

	boolean isSecondaryPositionSpecified();

	int getDisplayLength();

}
