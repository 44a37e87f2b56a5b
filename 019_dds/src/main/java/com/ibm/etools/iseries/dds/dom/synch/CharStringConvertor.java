package com.ibm.etools.iseries.dds.dom.synch;

/**
 * Convert between a character model object and a char in the source.
 *
 */
public class CharStringConvertor implements StringConvertor {

	/**
	 * Default constructor
	 */
	public CharStringConvertor() {
		// NO-OP
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.synch.StringConvertor#createFromString(java.lang.String)
	 */
	public Object createFromString(String text) {
		// Only the first character is kept; empty text throws StringIndexOutOfBoundsException.
		return new Character(text.charAt(0));
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.synch.StringConvertor#convertToString(java.lang.Object)
	 */
	public String convertToString(Object value) {
		return ((Character) value).toString();
	}

}
