package com.ibm.etools.mft.map.node;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;

/** Content node of a broker map's message tree: an XML content node that knows the message it belongs to. */
public interface MBDataContentNode extends XMLDataContentNode {

	/** The message (assembly, element, type…) this node is part of. */
	MessageHandle getMessageHandle();

	/** Sets the domain (parser) the output message of this assembly node is written with. */
	void setOutputDomain(String domain);
}
