/*
 * Holds the settings a WSDL generator uses to emit a SOAP binding carried over JMS. These are the
 * SOAP style, the transport URI and the per-operation SOAPAction, plus JMS connection details such
 * as the JNDI URI, context and connection factories, destination, delivery mode, time to live,
 * priority and reply-to. It also keeps extra JNDI and user parameter maps and a W3C flag. The
 * constructor fixes the transport and a blank SOAPAction, so callers usually set only the style
 * and the JMS values. Most accessors store and return fields without checks; only the
 * binding-input property values are guarded against null.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSPropertyValues;

import java.util.HashMap;

public class SOAPOverJMSBindingOptions extends com.ibm.etools.msg.wsdl.generator.BindingOptions {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private String fBindingSOAPStyle;
	private String fBindingSOAPTransport;
	private String fBindingOperationSOAPActionURI;
	private JMSPropertyValues fJMSPropertyValuesForBindingInput;
	private JMSAddressProvider fJMSAddressProvider;
	/**
	 * Raw map with no declared key or value types; the constructor does not set it, so it stays
	 * null until setEncodingStyle is called.
	 */
	private java.util.HashMap fEncodingStyle;

	// JMS-specific properties
	protected String fJNDIURI;
	protected String fInitialContextFactory;
	protected String fConnectionFactory;
	protected String fDestinationName;
	protected String fLookupVariant;
	/**
	 * These values are kept as text and start null; nothing here parses or range-checks them, so
	 * whatever a caller sets is returned unchanged.
	 */
	protected String fDeliveryMode = null;
	protected String fTimeToLive = null;
	protected String fPriority = null;
	protected String fReplyToName = null;
	protected java.util.HashMap<String, String> fJNDIValues = null; 
	protected java.util.HashMap<String, String> fUserParameters = null; 

	// Are we generating a W3C-compliant WSDL version?
	protected boolean fIsW3C = true;

	public SOAPOverJMSBindingOptions(String aBindingSOAPStyle) {
		super();
		setBindingSOAPStyle(aBindingSOAPStyle);
		// The transport URI is fixed here, but a later setBindingSOAPTransport call replaces it.
		setBindingSOAPTransport("http://schemas.xmlsoap.org/soap/jms");
		// the soapactionuri attribute in the binding is always blank:
		setBindingOperationSOAPActionURI("");
	}
	

	/**
	 * @return JMSPropertyValues
	 */
	public JMSPropertyValues getJMSPropertyValuesForBindingInput() {
		// Creates an empty instance on first use so callers can fill it without a null check;
		// later calls return that same instance, so changes made through it are kept.
		if (fJMSPropertyValuesForBindingInput == null) {
			fJMSPropertyValuesForBindingInput = new JMSPropertyValues();
		}
		return fJMSPropertyValuesForBindingInput;
	}

	public void setJMSPropertyValuesForBindingInput(JMSPropertyValues aJMSPropertyValues) {
		// A null argument becomes a fresh empty instance, which keeps the getter from ever
		// returning null.
		if (aJMSPropertyValues == null) {
			aJMSPropertyValues = new JMSPropertyValues();
		}
		fJMSPropertyValuesForBindingInput = aJMSPropertyValues;
	}
	
	/**
	 * The JMS message type is constant and has no setter, so every binding built from these
	 * options reports BytesMessage.
	 */
	public String getJMSBindingType() {
		return "BytesMessage";
	}

	/**
	 * @return String
	 */
	public String getBindingOperationSOAPActionURI() {
		return fBindingOperationSOAPActionURI;
	}

	/**
	 * @return String
	 */
	public String getBindingSOAPStyle() {
		return fBindingSOAPStyle;
	}

	/**
	 * @return String
	 */
	public String getBindingSOAPTransport() {
		return fBindingSOAPTransport;
	}

	public void setBindingSOAPStyle(String aBindingSOAPStyle) {
		fBindingSOAPStyle = aBindingSOAPStyle;
	}

	public void setBindingSOAPTransport(String aBindingSOAPTransport) {
		fBindingSOAPTransport = aBindingSOAPTransport;
	}

	public void setBindingOperationSOAPActionURI(String aBindingOperationSOAPActionURI) {
		fBindingOperationSOAPActionURI = aBindingOperationSOAPActionURI;
	}

	public JMSAddressProvider getJMSAddressProvider() {
		return fJMSAddressProvider;
	}

	public void setJMSAddressProvider(JMSAddressProvider provider) {
		fJMSAddressProvider = provider;
	}

	/**
	 * Returns the stored map itself, or null if setEncodingStyle was never called.
	 */
	public HashMap getEncodingStyle() {
		return fEncodingStyle;
	}

	public void setEncodingStyle(HashMap map) {
		fEncodingStyle = map;
	}

	public String getJNDIURI() {
		return fJNDIURI;
	}

	public void setJNDIURI(String string) {
		fJNDIURI = string;
	}

	public String getInitialContextFactory() {
		return fInitialContextFactory;
	}

	public void setInitialContextFactory(String string) {
		fInitialContextFactory = string;
	}

	public String getConnectionFactory() {
		return fConnectionFactory;
	}

	public void setConnectionFactory(String string) {
		fConnectionFactory = string;
	}

	public String getDestinationName() {
		return fDestinationName;
	}

	public void setDestinationName(String string) {
		fDestinationName = string;
	}

	public String getLookupVariant() {
		return fLookupVariant;
	}

	public void setLookupVariant(String variant) {
		fLookupVariant = variant;
	}


	public String getDeliveryMode() {
		return fDeliveryMode;
	}

	public void setDeliveryMode(String string) {
		fDeliveryMode = string;
	}

	public String getTimeToLive() {
		return fTimeToLive;
	}

	public void setTimeToLive(String string) {
		fTimeToLive = string;
	}

	public String getPriority() {
		return fPriority;
	}

	public void setPriority(String string) {
		fPriority = string;
	}

	public String getReplyToName() {
		return fReplyToName;
	}
	
	public void setReplyToName(String string) {
		fReplyToName = string;
	}

	/**
	 * The map passed to the setter is stored by reference, so later edits by the caller show up
	 * here; the result is null until set.
	 */
	public java.util.HashMap<String, String> getJNDIValues() {
		return fJNDIValues;
	}

	public void setJNDIValues(java.util.HashMap<String, String> map) {
		fJNDIValues = map;
	}

	public java.util.HashMap<String, String> getUserParameters() {
		return fUserParameters;
	}
	
	public void setUserParameters(java.util.HashMap<String,String> map) {
		fUserParameters = map;
	}

	/**
	 * The field starts true, so this reports true unless setIsW3C(false) has been called.
	 */
	public boolean isW3C() {
		return fIsW3C;
	}
	
	public void setIsW3C(boolean w3c) {
		fIsW3C = w3c;
	}

} //SOAPOverJMSBindingOptions
