package com.ibm.etools.mft.map.assembly;

import com.ibm.etools.mapping.msg.emf.MessageHeaderConstants;

/**
 * Constants of the broker message assembly.
 */
public interface IMessageAssemblyConstants {

	/** The names of the headers a message assembly can carry (the header root elements of the message model). */
	String[] HEADER_NAMES = MessageHeaderConstants.HEADER_ROOT_ELEMENTS.toArray(new String[MessageHeaderConstants.HEADER_ROOT_ELEMENTS.size()]);
}
