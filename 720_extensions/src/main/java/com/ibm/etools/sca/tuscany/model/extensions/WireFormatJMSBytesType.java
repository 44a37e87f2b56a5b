package com.ibm.etools.sca.tuscany.model.extensions;

import com.ibm.etools.sca.WireFormat;

/**
 * The Tuscany element 'WireFormatJMSBytesType': a wire format of a JMS binding.
 */
public interface WireFormatJMSBytesType extends WireFormat {
}
