/*
 * Default JMS wire format; it adds no members to WireFormat.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import com.ibm.etools.sca.WireFormat;

public interface JMSDefaultWireFormatType extends WireFormat {

}
