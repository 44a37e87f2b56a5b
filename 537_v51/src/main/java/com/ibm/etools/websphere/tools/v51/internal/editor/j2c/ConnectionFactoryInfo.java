/*
 * Carries one connection factory's settings between the model and the editor. The constructor
 * copies names, aliases and pool values out of a factory, the setters change those copies, and
 * copyInto writes every field back. An instance keeps no reference to the factory it was read
 * from, so the model changes only when copyInto runs. The field initialisers give the values a new
 * info holds, and also the values left in place when a factory has no pool.
 */
package com.ibm.etools.websphere.tools.v51.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.MappingModule;
import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;

/**
 * The editable settings of a J2C connection factory: its names, its pool and its authentication
 * aliases (the component-managed alias is the factory's own, the container-managed and mapping
 * configuration aliases are in its mapping). A new info holds the server's default pool settings.
 */
public class ConnectionFactoryInfo {
	private String name, jndiName, description;
	private String componentManagedAuthenticationAlias, containerManagedAuthenticationAlias, mappingconfiguraionAlias;
	/**
	 * The setters store any int as given, so keeping min at or below max is up to the caller.
	 */
	private int minConnections = 1, maxConnections = 10;
	/**
	 * These are long because the pool's setters they are written through take long values;
	 * agedTimeout starts at 0, the others at 180 or 1800.
	 */
	private long connectionTimeout = 180, reapTime = 180, unusedTimeout = 1800, agedTimeout = 0;
	private PurgePolicyKind purgePolicy = PurgePolicyKind.ENTIRE_POOL_LITERAL;

	public ConnectionFactoryInfo() {
	}

	/** The settings of the given factory; a missing pool or mapping leaves the defaults. */
	public ConnectionFactoryInfo(J2CConnectionFactory factory) {
		name = factory.getName();
		jndiName = factory.getJndiName();
		description = factory.getDescription();
		componentManagedAuthenticationAlias = factory.getAuthDataAlias();
		// With no pool, all seven pool fields keep their initial values, so a later copyInto
		// writes those defaults into a newly made pool.
		ConnectionPool pool = factory.getConnectionPool();
		if (pool != null) {
			minConnections = pool.getMinConnections();
			maxConnections = pool.getMaxConnections();
			connectionTimeout = pool.getConnectionTimeout();
			reapTime = pool.getReapTime();
			unusedTimeout = pool.getUnusedTimeout();
			agedTimeout = pool.getAgedTimeout();
			purgePolicy = pool.getPurgePolicy();
		}
		MappingModule mapping = factory.getMapping();
		// With no mapping, both mapping-side aliases stay null.
		if (mapping != null) {
			containerManagedAuthenticationAlias = mapping.getAuthDataAlias();
			mappingconfiguraionAlias = mapping.getMappingConfigAlias();
		}
	}

	/** Writes these settings into the factory, making its pool and mapping when it has none. */
	public void copyInto(J2CConnectionFactory factory) {
		factory.setName(name);
		factory.setJndiName(jndiName);
		factory.setDescription(description);
		factory.setAuthDataAlias(componentManagedAuthenticationAlias);
		// Made on each call and used only to create a missing pool or mapping.
		ResourcesFactoryImpl resources = new ResourcesFactoryImpl();
		if (factory.getConnectionPool() == null)
			factory.setConnectionPool(resources.createConnectionPool());
		// Read again after the null check so the pool written to is the one the factory now holds.
		ConnectionPool pool = factory.getConnectionPool();
		pool.setMinConnections(minConnections);
		pool.setMaxConnections(maxConnections);
		pool.setConnectionTimeout(connectionTimeout);
		pool.setReapTime(reapTime);
		pool.setUnusedTimeout(unusedTimeout);
		pool.setAgedTimeout(agedTimeout);
		pool.setPurgePolicy(purgePolicy);
		// A mapping is always made here, even when both aliases are null; for example, a factory
		// read without a mapping gains an empty one whose two aliases are set to null.
		if (factory.getMapping() == null)
			factory.setMapping(resources.createMappingModule());
		factory.getMapping().setAuthDataAlias(containerManagedAuthenticationAlias);
		factory.getMapping().setMappingConfigAlias(mappingconfiguraionAlias);
	}

	public String getName() { return name; }
	public void setName(String s) { name = s; }
	public String getJndiName() { return jndiName; }
	public void setJndiName(String s) { jndiName = s; }
	public String getDescription() { return description; }
	public void setDescription(String s) { description = s; }
	public int getMinConnections() { return minConnections; }
	public void setMinConnections(int i) { minConnections = i; }
	public int getMaxConnections() { return maxConnections; }
	public void setMaxConnections(int i) { maxConnections = i; }
	public long getConnectionTimeout() { return connectionTimeout; }
	public void setConnectionTimeout(long l) { connectionTimeout = l; }
	public long getReapTime() { return reapTime; }
	public void setReapTime(long l) { reapTime = l; }
	public long getUnusedTimeout() { return unusedTimeout; }
	public void setUnusedTimeout(long l) { unusedTimeout = l; }
	public long getAgedTimeout() { return agedTimeout; }
	public void setAgedTimeout(long l) { agedTimeout = l; }
	public PurgePolicyKind getPurgePolicy() { return purgePolicy; }
	public void setPurgePolicy(PurgePolicyKind p) { purgePolicy = p; }
	public String getContainerManagedAuthenticationAlias() { return containerManagedAuthenticationAlias; }
	public void setContainerManagedAuthenticationAlias(String s) { containerManagedAuthenticationAlias = s; }
	public String getComponentManagedAuthenticationAlias() { return componentManagedAuthenticationAlias; }
	public void setComponentManagedAuthenticationAlias(String s) { componentManagedAuthenticationAlias = s; }
	public String getMappingconfiguraionAlias() { return mappingconfiguraionAlias; }
	public void setMappingconfiguraionAlias(String s) { mappingconfiguraionAlias = s; }
}
