/*
 * Holds the arbitrary SOAP elements of one WSRP extension, stored as given without copying.
 */
package com.ibm.etools.portal.internal.wsrp.types;

import javax.xml.soap.SOAPElement;

public class Extension {
    
    private SOAPElement[] _any;

	public SOAPElement[] get_any() {
		return _any;
	}

	public void set_any(SOAPElement[] _any) {
		this._any = _any;
	}
}
