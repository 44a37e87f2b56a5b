/*
 * Gives the default JMS wire format its own EMF class identity on top of the inherited wire format
 * implementation, adding no features.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSDefaultWireFormatType;
import com.ibm.etools.sca.impl.WireFormatImpl;

import org.eclipse.emf.ecore.EClass;

public class JMSDefaultWireFormatTypeImpl
        extends
            WireFormatImpl
        implements
            JMSDefaultWireFormatType {
    protected int flags = 0;

    protected JMSDefaultWireFormatTypeImpl() {
        super();

    }
    /**
     * Reflective EMF calls use this package literal as the class of the object.
     */
    protected EClass eStaticClass() {
        return JMSBindingPackage.Literals.JMS_DEFAULT_WIRE_FORMAT_TYPE;
    }

} //JMSDefaultWireFormatTypeImpl
