package com.ibm.etools.portal.internal.wsrp.types;

import javax.xml.soap.SOAPElement;

/** Written for the build (in no part): the WSRP 1.0 Fault type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class Fault {
	private String faultCode;
	private String faultString;
	private String faultActor;
	private SOAPElement faultDetail;

	public String getFaultCode() {
		return faultCode;
	}

	public void setFaultCode(String faultCode) {
		this.faultCode = faultCode;
	}

	public String getFaultString() {
		return faultString;
	}

	public void setFaultString(String faultString) {
		this.faultString = faultString;
	}

	public void setFaultActor(String faultActor) {
		this.faultActor = faultActor;
	}

	public void setFaultDetail(SOAPElement faultDetail) {
		this.faultDetail = faultDetail;
	}
}
