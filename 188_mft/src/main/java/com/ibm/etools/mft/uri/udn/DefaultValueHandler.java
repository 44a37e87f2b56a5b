/*
 * Converts Boolean and String property values to a persisted string of class name, "^^^" and the
 * value's text, and back again. For any other type, encode returns null, so decode can only
 * restore these two types.
 */
package com.ibm.etools.mft.uri.udn;

public class DefaultValueHandler implements ICustomPropertyValueHandler {

	public String encode(Object value) {

		if (Boolean.class.getName().equals(value.getClass().getName())) {
			return encodeValue(value.getClass().getName(), value);
		}
		if (String.class.getName().equals(value.getClass().getName())) {
			return encodeValue(value.getClass().getName(), value);
		}
		return null;
	}

	public Object decode(String persistedValue) {

		// The string is split at the first separator, so it must contain one. For example,
		// "java.lang.Boolean^^^true" gives the key "java.lang.Boolean" and the value "true".
		int separatorIndex = persistedValue.indexOf("^^^");
		String key = persistedValue.substring(0, separatorIndex);
		String value = persistedValue.substring(separatorIndex + 3);
		if (Boolean.class.getName().equals(key)) {
			return new Boolean(value);
		}
		if (String.class.getName().equals(key)) {
			return value;
		}
		return null;
	}

	/**
	 * Encodes the value as its class name and its string form; the key is not used.
	 */
	public static String encodeValue(String key, Object value) {

		return new StringBuilder(value.getClass().getName()).append("^^^").append(value.toString()).toString();
	}
}
