/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.j2c), the maker's: a connection factory of a J2C resource adapter (component-managed alias = its authDataAlias,
 * container-managed alias in its mapping).
 */
package com.ibm.ejs.models.base.resources.j2c;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.MappingModule;

public interface J2CConnectionFactory {
	String getName();
	void setName(String name);
	String getJndiName();
	void setJndiName(String jndiName);
	String getDescription();
	void setDescription(String description);
	String getAuthDataAlias();
	void setAuthDataAlias(String alias);
	ConnectionPool getConnectionPool();
	void setConnectionPool(ConnectionPool pool);
	MappingModule getMapping();
	void setMapping(MappingModule mapping);
	J2EEResourcePropertySet getPropertySet();
	void setPropertySet(J2EEResourcePropertySet set);
}
