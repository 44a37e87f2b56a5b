package com.ibm.etools.mft.debug.common.extensionpoint;

import com.ibm.etools.mft.debug.logger.Logger;

import java.util.HashMap;

/**
 * 
 * Wrapper class for extension point
 *
 */
public class CommonExtensionPoint {
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor" +
		"\n5724-I66"+
		"\n(C) Copyright Example Vendor 2005, 2008. All Rights Reserved."+
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure" +
		"\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();
	private static Logger logger = new Logger(CommonExtensionPoint.class);
	private String extensionPointName;
	private Object delegate;
	/**
	 * Keys and values may be any objects, but getAttribute only hands back values that are
	 * Strings.
	 */
	private HashMap attribute = new HashMap();
	
	/**
	 * Add attribute to the extension point
	 * 
	 * @param key Key of the attribute
	 * @param value Value of the attribute
	 */
	public void addAttribute(Object key, Object value) {
		if (attribute != null) {
			attribute.put(key,value);
		}		
	}
	
	/**
	 * Remove attribute for given key
	 * 
	 * @param key Key of the attribute
	 */
	public void removeAttribute(Object key) {
		if (attribute != null) {
			attribute.remove(key);
		}
	}

	/**
	 * Retrieve value of the attribute corresponds to the key.
	 * Note: Only String type value will be retrieved.
	 * 
	 * @param key Key of the attribute
	 * @return Value of the attribute
	 */
	public String getAttribute(Object key) {
		if (attribute != null) {
			Object value = attribute.get(key);
			// An absent key and a non-String value both give null, so callers cannot tell the two
			// apart.
			if (value instanceof String) {
				return (String)value;
			}
		}
		return null;
	}

	/**
	 * Returns delegate instance attached to the extension point
	 * 
	 * @return delegate instance
	 */
	public Object getDelegate() {
		return delegate;
	}
	
	/**
	 * Attach delegate to the extension point. 
	 * 
	 * @param delegate delegate class.
	 */
	public void setDelegate(Object delegate) {
		// Stays null when the configuration element declares no "class" attribute, so callers must
		// check getDelegate() for null.
		this.delegate = delegate;
	}
	
	/**
	 * Returns the name of the extension point
	 * @return Name of the extension point
	 */
	public String getExtensionPointName() {
		return extensionPointName;
	}
	
	/**
	 * Set name of the extension point
	 * @param extensionPointName Name of the extension point
	 */
	public void setExtensionPointName(String extensionPointName) {
		this.extensionPointName = extensionPointName;
	}
	
}
