package com.ibm.etools.webpage.template.validation;

import java.util.Set;

/**
 * Supplies extra properties to a resolver; init is called before hasProperty and getProperty, and
 * clear ends its use for the current page or template.
 */
public interface IPropertyResolverContributor {
				
	/**
	 * 
	 * @return set of property name
	 */
	Set getPropertySet();
	
	/**
	 * initializes this contributor. when this
	 * method is called, page/template contributor set is aleady prepared. It is safe to retrieve any
	 * information from page/template with editor API here.
	 *
	 */
	boolean init(String type, IPropertyResolverForContributor resolver);

	/**
	 * Answers for a single property name, using the resolver passed in to read other properties.
	 */
	boolean hasProperty(String name, IPropertyResolverForContributor resolver);
	
	/**
	 * Returns the value for the name, as a String for text properties or as any object otherwise.
	 */
	Object getProperty(String name, IPropertyResolverForContributor resolver);
	
	/**
	 * when this method is called, this contributor will not be called
	 * about page/template, while it will be used again. If this contributor requires
	 * information for page/template, it is safe to prepere it again within this method.
	 *
	 */
	void clear();

}
