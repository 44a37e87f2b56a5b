package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.util.DecimalPositionOutOfBoundException;

/**
 * Converts a model attribute value to the text of its columns in a source line and back. A value
 * that does not fit the columns may be refused.
 */
public interface StringConvertor {

	Object createFromString(String text);

	String convertToString(Object value) throws DecimalPositionOutOfBoundException;
}
