/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.properties),
 * the maker's: creates properties.
 */
package com.ibm.websphere.models.config.properties;

public interface PropertiesFactory {
	Property createProperty();
}
