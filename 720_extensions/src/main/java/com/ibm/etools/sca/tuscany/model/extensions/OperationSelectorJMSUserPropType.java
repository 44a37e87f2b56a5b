package com.ibm.etools.sca.tuscany.model.extensions;

import com.ibm.etools.sca.OperationSelector;

/**
 * The Tuscany element 'OperationSelectorJMSUserPropType': an operation selector of a JMS binding.
 */
public interface OperationSelectorJMSUserPropType extends OperationSelector {

	String getPropertyName();

	void setPropertyName(String value);
}
