package com.ibm.etools.sca.tuscany.model.extensions;

import com.ibm.etools.sca.OperationSelector;

/**
 * The Tuscany element 'OperationSelectorJMSDefaultType': an operation selector of a JMS binding.
 */
public interface OperationSelectorJMSDefaultType extends OperationSelector {
}
