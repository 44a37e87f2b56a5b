/*
 * Turns the SOAP reply of a registration or deregistration call into result objects. The
 * constructor hands the message to the inherited parse, which calls doParse on the first body
 * child unless that child is a fault. A deregistration reply is kept whole as an extension inside
 * a ReturnAny. Any other reply becomes a RegistrationContext holding the handle and extensions.
 */
package com.ibm.etools.portal.internal.wsrp.connection;

import com.ibm.etools.portal.internal.wsrp.types.Extension;
import com.ibm.etools.portal.internal.wsrp.types.RegistrationContext;
import com.ibm.etools.portal.internal.wsrp.types.ReturnAny;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;

public class PortalRegistrationResponse extends PortalWSRPResponse {
	private RegistrationContext registrationContext;
	private ReturnAny any;

	public PortalRegistrationResponse(SOAPMessage reply) {
		parse(reply);
	}

	public RegistrationContext getRegistrationContext() {
		return registrationContext;
	}
	
	public ReturnAny getReturnAny() {
		return any;
	}
	
	protected void doParse(SOAPElement registerResponse) {

		Name name = registerResponse.getElementName();
		
		// The deregistration reply element is wrapped unchanged as the only extension, so
		// registrationContext stays null on this path.
		if("deregisterResponse".equals(name.getLocalName())) {
			any = new ReturnAny();
			Extension[] exts = new Extension[1];
			exts[0] = new Extension();
			exts[0].set_any(new SOAPElement[] { registerResponse });
			any.setExtensions(exts);
			return;
		}
		
		registrationContext = new RegistrationContext();
		String regHandle = findElementValue(registerResponse,
				"registrationHandle");
		if (regHandle != null) {
			registrationContext.setRegistrationHandle(regHandle);
		}

		handleExtensions(findElements(registerResponse, "extensions"),
				registrationContext);

	}

	public boolean existsResponse() {
		// False only when nothing was produced, e.g. a null reply or an empty body leaves all
		// three unset.
		if (registrationContext == null && !isFault() && any == null) {
			return false;
		}
		
		return true;
	}

	

}
