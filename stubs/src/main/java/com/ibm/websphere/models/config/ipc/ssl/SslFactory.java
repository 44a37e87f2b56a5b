/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.ipc.ssl),
 * the maker's: creates SSL settings and crypto hardware tokens.
 */
package com.ibm.websphere.models.config.ipc.ssl;

public interface SslFactory {
	SecureSocketLayer createSecureSocketLayer();
	CryptoHardwareToken createCryptoHardwareToken();
}
