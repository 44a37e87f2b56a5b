/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.ipc.ssl),
 * the maker's: a cryptographic hardware token of an SSL setting.
 */
package com.ibm.websphere.models.config.ipc.ssl;

public interface CryptoHardwareToken {
	String getTokenType();
	void setTokenType(String type);
	String getLibraryFile();
	void setLibraryFile(String file);
	String getPassword();
	void setPassword(String password);
}
