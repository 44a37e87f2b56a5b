/*
 * Wire format subtype with two string properties: a class value and a defer-load setting.
 */
package com.ibm.etools.sca.webshpere.model.extensions;

import com.ibm.etools.sca.WireFormat;

public interface WireFormatJMSCustomType extends WireFormat {
	String getClassValue();

	void setClassValue(String value);

	String getDeferLoad();

	void setDeferLoad(String value);

}
