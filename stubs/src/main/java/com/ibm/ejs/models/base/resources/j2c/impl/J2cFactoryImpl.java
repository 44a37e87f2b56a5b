/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources.j2c), the maker's: the factory of plain in-memory J2C connection factories.
 */
package com.ibm.ejs.models.base.resources.j2c.impl;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.MappingModule;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2cFactory;

/**
 * Makes a connection factory as a plain holder whose pool, mapping and property set start null and
 * stay so until set, since none is created here.
 */
public class J2cFactoryImpl implements J2cFactory {

	public J2CConnectionFactory createJ2CConnectionFactory() {
		return new J2CConnectionFactory() {
			private String name, jndiName, description, authDataAlias;
			private ConnectionPool connectionPool;
			private MappingModule mapping;
			private J2EEResourcePropertySet propertySet;

			public String getName() { return name; }
			public void setName(String s) { name = s; }
			public String getJndiName() { return jndiName; }
			public void setJndiName(String s) { jndiName = s; }
			public String getDescription() { return description; }
			public void setDescription(String s) { description = s; }
			public String getAuthDataAlias() { return authDataAlias; }
			public void setAuthDataAlias(String s) { authDataAlias = s; }
			public ConnectionPool getConnectionPool() { return connectionPool; }
			public void setConnectionPool(ConnectionPool p) { connectionPool = p; }
			public MappingModule getMapping() { return mapping; }
			public void setMapping(MappingModule m) { mapping = m; }
			public J2EEResourcePropertySet getPropertySet() { return propertySet; }
			public void setPropertySet(J2EEResourcePropertySet s) { propertySet = s; }
		};
	}
}
