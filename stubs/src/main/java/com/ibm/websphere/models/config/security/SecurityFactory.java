/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.security),
 * the maker's: creates SSL configurations.
 */
package com.ibm.websphere.models.config.security;

public interface SecurityFactory {
	SSLConfig createSSLConfig();
}
