/*
 * Composite-level service promoting one component service, held both as a URI string and as an
 * object.
 */
package com.ibm.etools.sca;

public interface Service extends Contract {

	String getPromoteURI();
	void setPromoteURI(String value);
	ComponentService getPromotedService();
	void setPromotedService(ComponentService value);

}
