/*
 * A component's property value, which can also name a file or a source string.
 */
package com.ibm.etools.sca;

public interface PropertyValue extends SCAPropertyBase {

	String getFile();
	void setFile(String value);
	String getSource();
	void setSource(String value);

}
