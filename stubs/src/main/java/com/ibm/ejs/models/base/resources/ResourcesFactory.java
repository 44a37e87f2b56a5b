/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources), the maker's: creates resource property sets and properties.
 */
package com.ibm.ejs.models.base.resources;

public interface ResourcesFactory {
	J2EEResourcePropertySet createJ2EEResourcePropertySet();
	J2EEResourceProperty createJ2EEResourceProperty();
}
