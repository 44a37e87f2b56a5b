/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.ipc.ssl),
 * the maker's: the settings of one SSL configuration (key and trust files, security level, crypto hardware,
 * extra properties as a live list of properties.Property).
 */
package com.ibm.websphere.models.config.ipc.ssl;

import java.util.List;

public interface SecureSocketLayer {
	String getKeyFileName();
	void setKeyFileName(String name);
	String getKeyFilePassword();
	void setKeyFilePassword(String password);
	KeyFileFormatKind getKeyFileFormat();
	void setKeyFileFormat(KeyFileFormatKind format);
	String getTrustFileName();
	void setTrustFileName(String name);
	String getTrustFilePassword();
	void setTrustFilePassword(String password);
	KeyFileFormatKind getTrustFileFormat();
	void setTrustFileFormat(KeyFileFormatKind format);
	boolean isClientAuthentication();
	void setClientAuthentication(boolean on);
	SSLSecurityLevel getSecurityLevel();
	void setSecurityLevel(SSLSecurityLevel level);
	boolean isEnableCryptoHardwareSupport();
	void setEnableCryptoHardwareSupport(boolean on);
	CryptoHardwareToken getCryptoHardware();
	void setCryptoHardware(CryptoHardwareToken token);
	List getProperties();
}
