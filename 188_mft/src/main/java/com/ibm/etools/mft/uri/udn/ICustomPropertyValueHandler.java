/*
 * Converts a custom property value to a persisted string and back.
 */
package com.ibm.etools.mft.uri.udn;

public interface ICustomPropertyValueHandler {

	String encode(Object value);

	Object decode(String persistedValue);
}
