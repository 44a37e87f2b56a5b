/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources), the maker's: the container-managed authentication mapping of a connection factory.
 */
package com.ibm.ejs.models.base.resources;

public interface MappingModule {
	String getAuthDataAlias();
	void setAuthDataAlias(String alias);
	String getMappingConfigAlias();
	void setMappingConfigAlias(String alias);
}
