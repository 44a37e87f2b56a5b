/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.ipc.ssl),
 * the maker's: the factory of plain in-memory SSL settings and tokens.
 */
package com.ibm.websphere.models.config.ipc.ssl.impl;

import java.util.ArrayList;
import java.util.List;

import com.ibm.websphere.models.config.ipc.ssl.CryptoHardwareToken;
import com.ibm.websphere.models.config.ipc.ssl.KeyFileFormatKind;
import com.ibm.websphere.models.config.ipc.ssl.SSLSecurityLevel;
import com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer;
import com.ibm.websphere.models.config.ipc.ssl.SslFactory;

public class SslFactoryImpl implements SslFactory {

	public SecureSocketLayer createSecureSocketLayer() {
		return new SecureSocketLayerImpl();
	}

	public CryptoHardwareToken createCryptoHardwareToken() {
		return new CryptoHardwareToken() {
			private String tokenType, libraryFile, password;

			public String getTokenType() { return tokenType; }
			public void setTokenType(String type) { tokenType = type; }
			public String getLibraryFile() { return libraryFile; }
			public void setLibraryFile(String file) { libraryFile = file; }
			public String getPassword() { return password; }
			public void setPassword(String p) { password = p; }
		};
	}

	static class SecureSocketLayerImpl implements SecureSocketLayer {
		private String keyFileName, keyFilePassword, trustFileName, trustFilePassword;
		private KeyFileFormatKind keyFileFormat, trustFileFormat;
		private boolean clientAuthentication, enableCryptoHardwareSupport;
		private SSLSecurityLevel securityLevel;
		private CryptoHardwareToken cryptoHardware;
		private final List properties = new ArrayList();

		public String getKeyFileName() { return keyFileName; }
		public void setKeyFileName(String name) { keyFileName = name; }
		public String getKeyFilePassword() { return keyFilePassword; }
		public void setKeyFilePassword(String p) { keyFilePassword = p; }
		public KeyFileFormatKind getKeyFileFormat() { return keyFileFormat; }
		public void setKeyFileFormat(KeyFileFormatKind f) { keyFileFormat = f; }
		public String getTrustFileName() { return trustFileName; }
		public void setTrustFileName(String name) { trustFileName = name; }
		public String getTrustFilePassword() { return trustFilePassword; }
		public void setTrustFilePassword(String p) { trustFilePassword = p; }
		public KeyFileFormatKind getTrustFileFormat() { return trustFileFormat; }
		public void setTrustFileFormat(KeyFileFormatKind f) { trustFileFormat = f; }
		public boolean isClientAuthentication() { return clientAuthentication; }
		public void setClientAuthentication(boolean on) { clientAuthentication = on; }
		public SSLSecurityLevel getSecurityLevel() { return securityLevel; }
		public void setSecurityLevel(SSLSecurityLevel level) { securityLevel = level; }
		public boolean isEnableCryptoHardwareSupport() { return enableCryptoHardwareSupport; }
		public void setEnableCryptoHardwareSupport(boolean on) { enableCryptoHardwareSupport = on; }
		public CryptoHardwareToken getCryptoHardware() { return cryptoHardware; }
		public void setCryptoHardware(CryptoHardwareToken token) { cryptoHardware = token; }
		public List getProperties() { return properties; }
	}
}
