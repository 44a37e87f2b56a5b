/*
 * Gives the default JMS operation selector its own EMF class identity on top of the inherited
 * operation selector implementation, adding no features of its own.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSDefaultOperationSelectorType;
import com.ibm.etools.sca.impl.OperationSelectorImpl;

import org.eclipse.emf.ecore.EClass;

public class JMSDefaultOperationSelectorTypeImpl extends OperationSelectorImpl
        implements
            JMSDefaultOperationSelectorType {
    protected int flags = 0;

    protected JMSDefaultOperationSelectorTypeImpl() {
        super();

    }
    /**
     * Reflective EMF calls use this package literal as the class of the object.
     */
    protected EClass eStaticClass() {
        return JMSBindingPackage.Literals.JMS_DEFAULT_OPERATION_SELECTOR_TYPE;
    }

} //JMSDefaultOperationSelectorTypeImpl
