package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 RegistrationContext type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class RegistrationContext extends ExtensibleTypeImpl {
	private String registrationHandle;

	public String getRegistrationHandle() {
		return registrationHandle;
	}

	public void setRegistrationHandle(String registrationHandle) {
		this.registrationHandle = registrationHandle;
	}
}
