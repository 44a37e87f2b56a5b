/*
 * Domain that holds nothing: every schema and table query returns a new empty array, and adding a
 * table, connecting and disconnecting do nothing. getProtocol always returns the public constant
 * below, which other code can compare against to recognise this domain.
 */
package com.ibm.etools.portlet.personalization.internal.model.impl;

import com.ibm.etools.portlet.personalization.internal.model.IDomain;
import com.ibm.etools.portlet.personalization.internal.model.IDomainSettings;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.ISchema;

/**
 * Stub domain without schemas or tables whose getProtocol() returns
 * a non-null id.
 */
public class EmptyDomainImpl implements IDomain {
	public static final String EMPTY_DOMAIN_PROTOCOL_ID = "NEW";

	public EmptyDomainImpl() {
	}
	
	public ISchema[] getSchemas() {
		return new ISchema[] {};
	}

	public void addDomainTable(IResourceTable resource) {}

	public IResourceTable[] getDomainTables() {
		return new IResourceTable[] {};
	}

	public IResourceTable[] getDomainViews() {
		return new IResourceTable[] {};
	}

	public IResourceTable[] getDomainBaseTables() {
		return new IResourceTable[] {};
	}

	public void connect() throws Exception {}

	public void disconnect() {}

	/**
	 * No settings object is ever produced, so callers must handle a null result.
	 */
	public IDomainSettings createDomainSettings() {
		return null;
	}

	public String getProtocol() { 
		return EMPTY_DOMAIN_PROTOCOL_ID;
	}

	/**
	 * Reports schema support even though getSchemas always returns an empty array.
	 */
	public boolean supportsSchemas() {
		return true;
	}
}
