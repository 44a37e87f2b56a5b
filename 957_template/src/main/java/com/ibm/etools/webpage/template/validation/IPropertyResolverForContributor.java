package com.ibm.etools.webpage.template.validation;

/**
 * returns raw property that contributor provides
 * 
 *
 */
public interface IPropertyResolverForContributor extends IPropertyResolver{
	
	
	/**
	 * returns true when property named as "key" is available in this PropertyResolver. 
	 * property value can be object or String. When object is used for the value of property,
	 * it is called "non-text" property. "text" property is necessarily handled as String.
	 *  
	 * @param key
	 * @return
	 */
	public boolean superHasProperty(String key) ;
	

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
	public Object superGetProperty(String key);

}
