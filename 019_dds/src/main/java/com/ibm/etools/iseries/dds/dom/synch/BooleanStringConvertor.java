/*
 * Maps a flag to source text: the configured marker means true and any other text means false.
 * False is written back as a single blank.
 */
package com.ibm.etools.iseries.dds.dom.synch;

/**
 * Convert from the specified value to blank and back
 */
public class BooleanStringConvertor implements StringConvertor {

	String _ifPresent;
	
	BooleanStringConvertor(String ifPresent) {
		_ifPresent = ifPresent;
	}
	
	/**
	 * @see com.ibm.etools.iseries.dds.dom.synch.StringConvertor#createFromString(java.lang.String)
	 */
	public Object createFromString(String text) {
		// The text is trimmed and upper-cased before comparing, so " y " matches a marker "Y". The
		// marker itself is not normalized.
		if (_ifPresent.equals(text.trim().toUpperCase())) {
			return new Boolean(true);
		} else {
			return new Boolean(false);
		}
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.synch.StringConvertor#convertToString(java.lang.Object)
	 */
	public String convertToString(Object value) {
		boolean booleanValue = ((Boolean) value).booleanValue();
		if (booleanValue) {
			return _ifPresent;
		} else {
			return " "; //$NON-NLS-1$
		}
	}

}
