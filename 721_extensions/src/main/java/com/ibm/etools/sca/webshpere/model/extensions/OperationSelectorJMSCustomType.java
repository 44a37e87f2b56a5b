/*
 * Operation selector subtype adding one string property, its class value.
 */
package com.ibm.etools.sca.webshpere.model.extensions;

import com.ibm.etools.sca.OperationSelector;

public interface OperationSelectorJMSCustomType extends OperationSelector {
	String getClassValue();

	void setClassValue(String value);

}
