package com.ibm.etools.mft.map.msg;

import org.eclipse.core.resources.IResource;

/**
 * Tells the SOAP domain messages (the assembly-only SOAP_Domain_Msg of type SOAP_Msg_type) apart from the other
 * messages the mappable selection tree lists.
 */
public class SOAPDomainMsgUtil {

	/** True when the message of the message set, as the message set's tables define it, is the SOAP domain message. */
	public static boolean isSOAPDomainMessageInMessageSet(String messageSet, String namespace, String simpleName, IResource resource) {
		return com.ibm.etools.mapping.msg.emf.MessageDomainConstraints.isSOAPDomainMessage(messageSet, namespace, simpleName, resource);
	}
}
