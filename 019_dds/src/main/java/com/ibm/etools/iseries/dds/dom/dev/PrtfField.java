package com.ibm.etools.iseries.dds.dom.dev;


/**
 * The 'PrtfField' model object of the DDS model; PrtfFieldImpl is its implementation.
 */
public interface PrtfField extends DeviceField, IPrtfField {

	/** The characters the field takes on the printed page (its display length). */
	default int getDisplayLengthInChars() {
		return getDisplayLength();
	}

}
