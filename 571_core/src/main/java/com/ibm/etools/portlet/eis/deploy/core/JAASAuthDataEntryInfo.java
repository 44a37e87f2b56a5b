/*
 * Alias, user and password referenced from a connection factory's authData field.
 */
package com.ibm.etools.portlet.eis.deploy.core;

public class JAASAuthDataEntryInfo {
	public String alias;
	public String user;
	public String password;
}
