package com.ibm.etools.mft.map.msg;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.predefined.PredefinedMessage;
import com.ibm.etools.mft.map.predefined.PredefinedMessageCollection;

/**
 * The message domains (parsers) a broker map may read or write a message assembly with. A predefined message (BLOB,
 * SOAP_Domain_Msg) only has its own domain; a message of an XML schema may be parsed by any of the XML-capable
 * domains, XMLNSC first as the default.
 */
public class MessageDomainConstraints {

	/** Domains of a message defined in an XML schema, the default first. */
	private static final List<String> SCHEMA_MESSAGE_DOMAINS = Collections.unmodifiableList(Arrays.asList(
			"XMLNSC", "XMLNS", "XML", "DataObject", "MRM", "JMSMap", "JMSStream")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	/**
	 * The valid domains of the message in the given schema resource (its ref name or path), never null.
	 *
	 * @param resource the schema the message is defined in
	 * @param mh the handle of the assembly (its current domain is the caller's to keep)
	 * @param project the project of the map
	 */
	public static List<String> getValidMessageDomains(String resource, MessageHandle mh, IProject project) {
		PredefinedMessage predefined = getPredefinedMessage(resource);
		if (predefined != null) {
			return Collections.singletonList(predefined.getTargetDomain());
		}
		return SCHEMA_MESSAGE_DOMAINS;
	}

	/** The predefined message whose schema the resource names (by full path or file name), or null. */
	private static PredefinedMessage getPredefinedMessage(String resource) {
		if (resource == null) {
			return null;
		}
		PredefinedMessageCollection collection = PredefinedMessageCollection.instance();
		PredefinedMessage message = collection.getMessageByContributor(resource);
		if (message == null) {
			message = collection.getMessageByFileName(resource.substring(resource.lastIndexOf('/') + 1));
		}
		return message;
	}
}
