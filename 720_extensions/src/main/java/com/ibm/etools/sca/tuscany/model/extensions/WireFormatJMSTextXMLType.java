package com.ibm.etools.sca.tuscany.model.extensions;

import com.ibm.etools.sca.WireFormat;

/**
 * The Tuscany element 'WireFormatJMSTextXMLType': a wire format of a JMS binding.
 */
public interface WireFormatJMSTextXMLType extends WireFormat {
}
