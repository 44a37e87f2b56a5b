package com.ibm.etools.websphere.util.v4.internal.validation.helper;

import com.ibm.etools.emf.ref.impl.RefObjectImpl;

import java.util.Vector;

/**
 * This is a container for WAS4 specific objects for which validation is currently being performed on.
 * This is loaded in the loadModel method of WASConfigHelper, and holds the domains
 * and serverConfiguration objects.
 */
public class DomainsContainer extends RefObjectImpl {

	static final public String copyright = "(c) Copyright IBM Corporation 2001.";
	
	private Vector domain, svrConfig;
	
	/**
	 * Both lists start empty, so getters never return null even when no configuration was loaded.
	 */
	public DomainsContainer() {
		super();
		domain = new Vector();
		svrConfig = new Vector();
		
	}
	
	/**
	 * Duplicates and null entries are kept as given; entries stay in insertion order.
	 */
	public void addDomain(Object domainObj) {
		domain.add(domainObj);
	}
	
	public void addServerConfiguration(Object svrConfigObj) {
		svrConfig.add(svrConfigObj);
	}
	
	/**
	 * @return Vector
	 */
	public Vector getDomain() {
		// Returns the live Vector, so callers that change it change this container.
		return domain;
	}

	/**
	 * @return Vector
	 */
	public Vector getServerConfiguration() {
		// Index i here matches index i of getDomain when filled by loadModel, since both are added
		// together per configuration.
		return svrConfig;
	}


}
