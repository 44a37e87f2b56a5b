package com.ibm.etools.sca.tuscany.model.extensions;

import com.ibm.etools.sca.WireFormat;

/**
 * The Tuscany element 'WireFormatJMSDefaultType': a wire format of a JMS binding.
 */
public interface WireFormatJMSDefaultType extends WireFormat {

	SendFormatType getSendFormat();

	void setSendFormat(SendFormatType value);

	void unsetSendFormat();

	boolean isSetSendFormat();
}
