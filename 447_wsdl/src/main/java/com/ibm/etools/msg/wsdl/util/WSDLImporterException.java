/*
 * Checked Eclipse exception whose status is always OK; report texts are added through addMessage
 * and read back in order through getMessages.
 */
package com.ibm.etools.msg.wsdl.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class WSDLImporterException extends CoreException {

	private List messages = new ArrayList();

	public WSDLImporterException() {
		super(Status.OK_STATUS);
	}

	public void addMessage(String message) {
		messages.add(message);
	}

	public List getMessages() {
		return messages;
	}
}
