package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.Field;

/**
 * The 'IPositionableField' model interface of the DDS model.
 */
public interface IPositionableField extends IPositionable, Field {

	void setPosition(int row, int col, Device device);

	FieldPosition getFieldPosition();

	FieldPosition getFieldPosition(Device device);

	/** The position the field has when its record is written in the context: the position for
	 *  the context's display size, or the default position for a printer or no device. */
	default FieldPosition getFieldPosition(IDeviceWriteContext writeContext) {
		Device device = writeContext == null ? null : writeContext.getDevice();
		return device == null || device == Device.PRT_LITERAL ? getFieldPosition() : getFieldPosition(device);
	}

	IPositionableField getPreviousField();

	boolean isSecondaryPositionSpecified();

	int getDisplayLength();

}
