/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.security),
 * the maker's: a named (aliased) SSL configuration of the security settings.
 */
package com.ibm.websphere.models.config.security;

import com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer;

public interface SSLConfig {
	String getAlias();
	void setAlias(String alias);
	SecureSocketLayer getSetting();
	void setSetting(SecureSocketLayer setting);
}
