/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources), the maker's: the factory of plain in-memory resource objects.
 */
package com.ibm.ejs.models.base.resources.impl;

import java.util.ArrayList;
import java.util.List;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.MappingModule;
import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.ResourcesFactory;

/**
 * Returns plain objects whose fields start at Java defaults (null, 0, false) and whose setters
 * store values unchecked; each property set hands out its own live ArrayList. It also makes
 * connection pools and mapping modules, which the interface does not declare.
 */
public class ResourcesFactoryImpl implements ResourcesFactory {

	public J2EEResourcePropertySet createJ2EEResourcePropertySet() {
		return new J2EEResourcePropertySet() {
			private final List properties = new ArrayList();

			public List getResourceProperties() { return properties; }
		};
	}

	public J2EEResourceProperty createJ2EEResourceProperty() {
		return new J2EEResourceProperty() {
			private String name, type, value, description;
			private boolean required;

			public String getName() { return name; }
			public void setName(String s) { name = s; }
			public String getType() { return type; }
			public void setType(String s) { type = s; }
			public String getValue() { return value; }
			public void setValue(String s) { value = s; }
			public String getDescription() { return description; }
			public void setDescription(String s) { description = s; }
			public boolean isRequired() { return required; }
			public void setRequired(boolean b) { required = b; }
		};
	}

	public ConnectionPool createConnectionPool() {
		return new ConnectionPool() {
			private long connectionTimeout, reapTime, unusedTimeout, agedTimeout;
			private int maxConnections, minConnections;
			private PurgePolicyKind purgePolicy;

			public long getConnectionTimeout() { return connectionTimeout; }
			public void setConnectionTimeout(long v) { connectionTimeout = v; }
			public int getMaxConnections() { return maxConnections; }
			public void setMaxConnections(int v) { maxConnections = v; }
			public int getMinConnections() { return minConnections; }
			public void setMinConnections(int v) { minConnections = v; }
			public long getReapTime() { return reapTime; }
			public void setReapTime(long v) { reapTime = v; }
			public long getUnusedTimeout() { return unusedTimeout; }
			public void setUnusedTimeout(long v) { unusedTimeout = v; }
			public long getAgedTimeout() { return agedTimeout; }
			public void setAgedTimeout(long v) { agedTimeout = v; }
			public PurgePolicyKind getPurgePolicy() { return purgePolicy; }
			public void setPurgePolicy(PurgePolicyKind p) { purgePolicy = p; }
		};
	}

	public MappingModule createMappingModule() {
		return new MappingModule() {
			private String authDataAlias, mappingConfigAlias;

			public String getAuthDataAlias() { return authDataAlias; }
			public void setAuthDataAlias(String s) { authDataAlias = s; }
			public String getMappingConfigAlias() { return mappingConfigAlias; }
			public void setMappingConfigAlias(String s) { mappingConfigAlias = s; }
		};
	}
}
