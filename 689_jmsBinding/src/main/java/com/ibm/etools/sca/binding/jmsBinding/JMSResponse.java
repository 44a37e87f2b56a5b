/*
 * Model element for the response side of a JMS binding, holding a wire format, destination,
 * connection factory and activation spec, each read and replaced through a getter and setter.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import com.ibm.etools.sca.WireFormat;

import org.eclipse.emf.ecore.EObject;

public interface JMSResponse extends EObject
{
  WireFormat getWireFormat();
  void setWireFormat(WireFormat wireFormat);

  JMSDestination getDestination();
  void setDestination(JMSDestination destination);

  JMSConnectionFactory getConnectionFactory();
  void setConnectionFactory(JMSConnectionFactory connectionFactory);

  JMSActivationSpec getActivationSpec();
  void setActivationSpec(JMSActivationSpec activationSpec);
}
