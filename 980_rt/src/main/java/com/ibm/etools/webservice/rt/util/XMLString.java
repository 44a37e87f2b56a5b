package com.ibm.etools.webservice.rt.util;

import java.util.Vector;

import com.ibm.etools.webservice.rt.framework.abstraction.AttachmentWrapper;

/**
 * XMLString
 * An XML result already in text form: the SOAP engines write it into the message as it is,
 * without escaping, and send its attachments (binary large objects of the result) beside it.
 */
public class XMLString {

	private String value;
	private Vector attachments = new Vector();

	public XMLString() {
		this(""); //$NON-NLS-1$
	}

	public XMLString(String xml) {
		value = xml;
	}

	public XMLString(StringBuffer xml) {
		this(xml.toString());
	}

	public String getValue() {
		return value;
	}

	public void setString(String xml) {
		value = xml;
	}

	/**
	 * The attachments (AttachmentWrapper) that go with the text.
	 */
	public Vector getAttachments() {
		return attachments;
	}

	public void addAttachment(AttachmentWrapper attachment) {
		attachments.add(attachment);
	}

	public String toString() {
		return value;
	}
}
