/*
 * Contract for an XML access request: set its context with init, obtain the request document, send
 * it with execute, then run postExecution for follow-up work.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateAttribute;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;

public interface IXMLAccessRequest {
	public void init(IWPServer server, IVirtualComponent component, IVirtualComponent earComponent, XMLAccessDelegateAttribute[] attributes,
			XMLAccessDelegate[] prevDelegates, XMLAccessResponse[] prevResponses);

	public Document getDocument();

	/**
	 * Returns the server's parsed reply or throws XMLAccessException on failure.
	 */
	public XMLAccessResponse execute() throws XMLAccessException;

	public void postExecution();
}
