/*
 * Shared constants for the MQ property editors. They define the binding type property name and its
 * codes, length limits and patterns for channel names, URLs and queue manager names, the
 * characters allowed in host names, and the names of the security and SSL properties.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

public interface MQConstants {
	public static final String bindingType = "connection";
	
	/**
	 * Editors compare these string codes with the toString() of the connection property's value.
	 */
	public static final String bindingTypeServer = "0";
	public static final String bindingTypeClient = "1";
	public static final String bindingTypeCCDT = "2";
		
	public static final String allowedHostChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-.";
		
	public static final int	maxChannelNameLength = 20;	
	/**
	 * The commas inside the character class are literal, so a comma is also accepted in channel
	 * names.
	 */
	public static final String channelRegEx = "([A-Z,a-z,0-9,%,_,.,/])+";
		
	public static final int maxURLLength = 2000;
	public static final String regUrlEx = "((https?|ftp|file)://|(www|ftp).)[a-z0-9-]+(.[a-z0-9-]+)+([/?].*)?$";
		
	public static final int maxQMlNameLength = 48;
	public static final String regQMNameEx = "^\\*?([A-Z,a-z,0-9,%,_,.,/])+";
	
	/**
	 * The node's stored connection value is compared with these by toString(), e.g. "CLIENT"
	 * enables the client-only fields.
	 */
	public static final Object CLIENT_VALUE = "CLIENT";
	
	public static final Object SERVER_VALUE = "SERVER";
	
	public static final Object CCDT_VALUE = "CCDT";
	
	public static final String SECURITY_IDENTITY_PROPERTY_NAME = "securityIdentity";
	
	public static final String SSL_CIPHER_SPECY_PROPERTY_NAME = "SSLCipherSpec";
	
	public static final String USE_SSL_PROPERTY_NAME = "useSSL";
	
	public static final String SSL_PEER_NAME_PROPERTY_NAME = "SSLPeerName";
	
}
