package com.ibm.etools.webpage.template.validation;

/**
 * Interface for abstraction layer of page and template property getter.
 * There are two different approaches for generic property:
 * 1. Using genrit attribute objects.
 * 2. Using collection. 
 *
 */
public interface IPropertyResolver {

	/**
	 * when hasProperty(OBJECT) returns true,
	 * getProperty(OBJECT) returns associated object. 
	 */
	String OBJECT = "object"; //$NON-NLS-1$

	/**
	 * returns true when property named as "key" is available in this PropertyResolver. 
	 * property value can be object or String. When object is used for the value of property,
	 * it is called "non-text" property. "text" property is necessarily handled as String.
	 *  
	 * @param key
	 * @return
	 */
	public boolean hasProperty(String key);
	
	/**
	 * getProperty() method requires key.
	 * several keys can be handled in special manner.
	 * 
	 * 1. property key "object"
	 * when hasProperty("object") returns true, getProperty(IPropertyResolver.OBJECT) method returns associated object.
	 * 
	 * @param key key to get it's property value.
	 * @return property value. can be object or String. 
	 * text type property is necessarily handled as String.
	 */
	public Object getProperty(String key);
	

	/**
	 * returns String property value. This method can not treate with non-text property.
	 * 
	 * @param key
	 * @return property value in String
	 */
	public String getStringProperty(String key);

	/**
	 * Tells the resolver that the object it reads from has changed, so values it derived earlier
	 * should not be relied on.
	 */
	void notifyObjectChange();
	
	/**
	 * Releases the resolver; TemplateValidator calls this in a finally block for each resolver it
	 * creates.
	 */
	void dispose();
}
