package com.ibm.etools.sca.tuscany.model.extensions;

import com.ibm.etools.sca.WireFormat;

/**
 * The Tuscany element 'WireFormatJMSObjectType': a wire format of a JMS binding.
 */
public interface WireFormatJMSObjectType extends WireFormat {

	WrapSingleType getWrapSingle();

	void setWrapSingle(WrapSingleType value);

	void unsetWrapSingle();

	boolean isSetWrapSingle();
}
