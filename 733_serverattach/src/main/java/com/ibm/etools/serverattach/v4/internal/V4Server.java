package com.ibm.etools.serverattach.v4.internal;

import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.serverattach.internal.AbstractServer;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

public class V4Server extends AbstractServer {
	/**
	 * Transient, so the linked configuration is not saved with the server.
	 */
	protected transient V4ServerConfiguration config;
	
	/**
	 * Must match the server extension id in plugin.xml.
	 */
	private static final String FACTORY_ID = "com.ibm.etools.serverattach.instance.v4";
	
	private static final String IBMCopyRight = "(C) Copyright Northwind Labs 2002, 2003. All rights reserved.";

	/** 
	 * Creates the server with its default name.
	 */
	public V4Server() {
		super();
		// The default name comes from the same resource key that getServerTypeName returns.
		setName(RemoteServerAttachPlugin.getResource("%serverLabel4"));
	}

	/**
	 * Returns the factory id. This is the factory that created this object and
	 * is the id of the extension in plugin.xml.
	 *
	 * @return java.lang.String
	 */
	public String getFactoryId() {
		return FACTORY_ID;
	}
	
	/**
	 * Return what serializer version to write out. This must be a version that
	 * can read what this server currently looks like.
	 * 
	 * @return int
	 */
	protected int getSerializerVersion() {
		// Serializer version written with the server; it must be able to read the current fields.
		return 4;
	}
	
	/**
	 * Return true if this server can support the following configuration type.
	 * 
	 * @param configuration a server configuration
	 * @return boolean
	 */
	public boolean isSupportedConfiguration(IServerConfiguration configuration) {
		// Only v4 configurations can be attached to this server type.
		return configuration instanceof V4ServerConfiguration;
	}
	
	/**
	 * Returns the server type name.
	 *
	 * @return the server type name
	 */
	public String getServerTypeName() {
		return RemoteServerAttachPlugin.getResource("%serverLabel4");
	}
}
