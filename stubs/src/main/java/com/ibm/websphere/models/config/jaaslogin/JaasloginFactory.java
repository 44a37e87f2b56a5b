/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.jaaslogin),
 * the maker's: creates JAAS authentication aliases.
 */
package com.ibm.websphere.models.config.jaaslogin;

public interface JaasloginFactory {
	JAASAuthData createJAASAuthData();
}
