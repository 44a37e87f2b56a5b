/*
 * Fixes the service and client project names, AddressBookAxis and AddressBookAxisClient, that the
 * inherited execute assigns a Tomcat runtime to.
 */
package com.ibm.etools.webservice.axis.samples.addressbook;

import com.ibm.etools.webservice.samples.SetServerTargetOperation;

public class AddressBookServerTargetingOperation extends SetServerTargetOperation {

	public AddressBookServerTargetingOperation() {
		setServiceProject("AddressBookAxis");
		setClientProject("AddressBookAxisClient");
	}
}
