// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: the
// registry of mappings from a property of one command or fragment to a property of another.
package com.ibm.env.command.data;

public interface DataMappingRegistry {
	void addMapping(Class sourceClass, String sourceProperty, Class targetClass);

	void addMapping(Class sourceClass, String sourceProperty, Class targetClass, String targetProperty,
			Transformer transformer);
}
