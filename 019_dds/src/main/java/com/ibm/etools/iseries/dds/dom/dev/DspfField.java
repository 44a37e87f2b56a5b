/*
 * Declares a named display file field with keyboard shift, message field type, check and display
 * attributes, data length, and a row and column for each device.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.Length;

/**
 * The 'DspfField' model object of the DDS model; DspfFieldImpl is its implementation.
 */
public interface DspfField extends DeviceField, IDspfField {

	KeyboardShift getKeyboardShift();

	void setKeyboardShift(KeyboardShift newKeyboardShift);

	SFLMSGFieldType getSFLMSGFieldType();

	void setSFLMSGFieldType(SFLMSGFieldType newSFLMSGFieldType);

	boolean isSFLMSGField();

	void setKeyboardShiftGen(KeyboardShift newKeyboardShift);

	/**
	 * EMF unset: afterwards the attribute counts as not set, which differs from setting it to its
	 * default value.
	 */
	void unsetSFLMSGFieldType();

	CheckAttributes getCheckAttributes();

	DisplayAttributes getDisplayAttributes();

	boolean isPositionsAllowed();

	void setDataLength(int i);

	int getRow(Device device);

	int getRowWithSlno(Device device);

	int getCol(Device device);

	Length getDataLength();

}
