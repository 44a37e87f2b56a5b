/*
 * Default JMS operation selector; it adds no members to OperationSelector.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import com.ibm.etools.sca.OperationSelector;

public interface JMSDefaultOperationSelectorType extends OperationSelector {

}
