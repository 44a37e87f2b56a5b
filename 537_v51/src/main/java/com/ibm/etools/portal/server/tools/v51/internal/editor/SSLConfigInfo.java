/*
 * Holds an editable snapshot of one SSL configuration for the editor, filled once from an
 * SSLConfig model in the constructor. The constructor reads the alias and then, only when the
 * model has a setting, the key and trust file details, client authentication, security level,
 * hardware flag and crypto token values. Each property becomes a new Property carrying the same
 * five attributes. The getters and setters only read and replace fields, and nothing in this class
 * writes values back to the model.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.websphere.models.config.ipc.ssl.CryptoHardwareToken;
import com.ibm.websphere.models.config.ipc.ssl.KeyFileFormatKind;
import com.ibm.websphere.models.config.ipc.ssl.SSLSecurityLevel;
import com.ibm.websphere.models.config.ipc.ssl.SecureSocketLayer;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.security.SSLConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SSLConfigInfo {
	protected String alias;

	protected String keyFileName;

	protected String keyFilePassword;

	protected KeyFileFormatKind keyFileFormat;

	protected String trustFileName;

	protected String trustFilePassword;

	protected KeyFileFormatKind trustFileFormat;

	/**
	 * Stays false, like enableHardware, when the model has no setting, because the constructor
	 * skips all SSL reads in that case.
	 */
	protected boolean clientAuthentication;

	protected SSLSecurityLevel securityLevel;

	protected boolean enableHardware;

	protected String cryptoToken;

	protected String cryptoLibrary;

	protected String cryptoPassword;

	/**
	 * Null when the model has no setting; otherwise a list holding a new Property for each model
	 * property, in the model's iteration order.
	 */
	protected List properties;

	public SSLConfigInfo(SSLConfig model) {
		this.alias = model.getAlias();
		// With no setting, every field except alias keeps its default of null or false, so callers
		// must allow for nulls from every getter.
		if (model.getSetting() != null) {
			SecureSocketLayer ssl = model.getSetting();

			keyFileName = ssl.getKeyFileName();
			keyFileFormat = ssl.getKeyFileFormat();
			keyFilePassword = ssl.getKeyFilePassword();
			trustFileName = ssl.getTrustFileName();
			trustFileFormat = ssl.getTrustFileFormat();
			trustFilePassword = ssl.getTrustFilePassword();
			clientAuthentication = ssl.isClientAuthentication();
			securityLevel = ssl.getSecurityLevel();
			enableHardware = ssl.isEnableCryptoHardwareSupport();
			// The three crypto fields are filled only when a hardware token exists, so
			// enableHardware can be true while token, library and password are still null.
			if (ssl.getCryptoHardware() != null) {
				CryptoHardwareToken token = ssl.getCryptoHardware();
				cryptoToken = token.getTokenType();
				cryptoLibrary = token.getLibraryFile();
				cryptoPassword = token.getPassword();
			}

			// The list is created before the null check on the model's properties, so a setting
			// without properties gives an empty list rather than null.
			properties = new ArrayList();
			if (ssl.getProperties() != null) {
				Iterator it = ssl.getProperties().iterator();
				while (it.hasNext()) {
					Property prop = (Property) it.next();
					// Each entry is a new object from the properties factory, so later edits to a
					// copy's name or value leave the model's Property unchanged.
					Property newProp = PropertiesPackage.eINSTANCE
							.getPropertiesFactory().createProperty();
					newProp.setName(prop.getName());
					newProp.setValue(prop.getValue());
					newProp.setDescription(prop.getDescription());
					newProp.setRequired(prop.isRequired());
					newProp.setValidationExpression(prop
							.getValidationExpression());
					properties.add(newProp);
				}
			}
		}
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public boolean getClientAuthentication() {
		return this.clientAuthentication;
	}

	public String getCryptoLibrary() {
		return this.cryptoLibrary;
	}

	public String getCryptoPassword() {
		return this.cryptoPassword;
	}

	public String getCryptoToken() {
		return this.cryptoToken;
	}

	public boolean getEnableHardware() {
		return this.enableHardware;
	}

	public KeyFileFormatKind getKeyFileFormat() {
		return this.keyFileFormat;
	}

	public String getKeyFileName() {
		return this.keyFileName;
	}

	public String getKeyFilePassword() {
		return this.keyFilePassword;
	}

	public KeyFileFormatKind getTrustFileFormat() {
		return this.trustFileFormat;
	}

	public String getTrustFileName() {
		return this.trustFileName;
	}

	public String getTrustFilePassword() {
		return this.trustFilePassword;
	}

	public void setClientAuthentication(boolean newValue) {
		clientAuthentication = newValue;
	}

	public void setCryptoLibrary(String newValue) {
		this.cryptoLibrary = newValue;
	}

	public void setCryptoPassword(String newValue) {
		this.cryptoPassword = newValue;
	}

	public void setCryptoToken(String newValue) {
		this.cryptoToken = newValue;
	}

	public void setEnableHardware(boolean newValue) {
		this.enableHardware = newValue;
	}

	public void setKeyFileFormat(KeyFileFormatKind newValue) {
		this.keyFileFormat = newValue;
	}

	public void setKeyFileName(String newValue) {
		this.keyFileName = newValue;
	}

	public void setKeyFilePassword(String newValue) {
		this.keyFilePassword = newValue;
	}

	public void setTrustFileFormat(KeyFileFormatKind newValue) {
		this.trustFileFormat = newValue;
	}

	public void setTrustFileName(String newValue) {
		this.trustFileName = newValue;
	}

	public void setTrustFilePassword(String newValue) {
		this.trustFilePassword = newValue;
	}

	public SSLSecurityLevel getSecurityLevel() {
		return this.securityLevel;
	}

	public void setSecurityLevel(SSLSecurityLevel newValue) {
		this.securityLevel = newValue;
	}

	/**
	 * Returns the held list itself, so callers that add or remove entries change this object's
	 * state directly.
	 */
	public List getProperties() {
		return this.properties;
	}

	/**
	 * Stores the given reference as is, with no copying, and null is accepted.
	 */
	public void setProperties(List newValue) {
		this.properties = newValue;
	}
}
