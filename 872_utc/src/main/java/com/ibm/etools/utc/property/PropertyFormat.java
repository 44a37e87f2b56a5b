package com.ibm.etools.utc.property;

/**
 * Converts values of one Java type to and from the text the test client shows and reads; the
 * test client finds the format of a type by its class name (java.lang.Integer:
 * javalangIntegerPropertyFormat).
 */
public interface PropertyFormat {
	/** The value the text stands for. @throws IllegalArgumentException if the text is not one */
	Object parse(String text) throws IllegalArgumentException;

	/** The text of a value of this format's type. @throws IllegalArgumentException for others */
	String print(Object value) throws IllegalArgumentException;

	/** The value a new field of this type starts with. */
	Object getDefaultValue();
}
