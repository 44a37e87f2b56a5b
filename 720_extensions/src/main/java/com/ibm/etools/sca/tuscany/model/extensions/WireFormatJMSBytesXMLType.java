package com.ibm.etools.sca.tuscany.model.extensions;

import com.ibm.etools.sca.WireFormat;

/**
 * The Tuscany element 'WireFormatJMSBytesXMLType': a wire format of a JMS binding.
 */
public interface WireFormatJMSBytesXMLType extends WireFormat {
}
