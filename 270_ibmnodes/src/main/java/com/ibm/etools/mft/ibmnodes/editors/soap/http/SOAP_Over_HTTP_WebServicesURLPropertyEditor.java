/*
 * Reuses the HTTP URL editor but only enables notifications, without refreshing its widget.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.http;

public class SOAP_Over_HTTP_WebServicesURLPropertyEditor extends SOAP_Over_HTTP_URLPropertyEditor {

	public void notifyEditorsCreationComplete() {
		processNotifications = true;
	}
}
