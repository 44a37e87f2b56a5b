// Stand-in for the Eclipse Web Tools web services finder (org.eclipse.wst.ws, not served by any registry):
// only the members the project calls.
package org.eclipse.wst.ws.internal.wsfinder;

/** Adapter type carrying the WSDL URL of a selected object. */
public class WSDLURLStringWrapper {
	private final String wsdlURLString;

	public WSDLURLStringWrapper(String wsdlURLString) {
		this.wsdlURLString = wsdlURLString;
	}

	public String getWSDLURLString() {
		return wsdlURLString;
	}
}
