// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.common;

import org.eclipse.jst.j2ee.webservice.wsclient.ServiceRef;

/** Turns J2EE web service model objects into the WSDL they name. */
public class J2EEActionAdapterFactory {
	/** The WSDL file a service reference points to, as written in its deployment descriptor. */
	public static String getWSDLURI(ServiceRef serviceRef) {
		return serviceRef.getWsdlFile();
	}
}
