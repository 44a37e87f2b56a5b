package com.ibm.etools.webpage.template.validation;

import com.ibm.etools.webpage.template.internal.validation.PropertyResolverImpl;

/**
 * factory class to create property resolver with resolver type and input
 * 
 *
 */
public class PropertyResolverFactory {
	
	/**
	 * Creates new resolver.
	 * @param resolverType specifies the type of resolver to be created, such like 
	 * instance or template.
	 * @param input the object the resolver reads its properties from.
	 */
	public static IPropertyResolver createResolver(String resolverType, Object input) {
		// Every resolver type goes to the same implementation, which is told the type and the
		// input.
		return new PropertyResolverImpl(resolverType, input);
	}
	
}
