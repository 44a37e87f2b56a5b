package com.ibm.etools.websphere.tools.validation.helper;

import com.ibm.etools.emf.ref.impl.RefObjectImpl;

import java.util.Vector;

/**
 * Container of the Domain objects and their server configurations.
 */
public class DomainsContainer extends RefObjectImpl {
  public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  /**
   * The domain and svrConfig vectors are filled in step, so index n of each refers to the same
   * server configuration.
   */
  private Vector domain = new Vector();
  private Vector svrConfig = new Vector();

	/**
	 * 
	 * @param d Domain
	 */
	public void addDomain(Object d) {
		domain.add(d);
	}


/**
 * 
 * @param sc ServerConfiguration
 */
public void addServerConfiguration(Object sc) {
	svrConfig.add(sc);
}

/**
 * @return Vector
 */
public Vector getDomain() {
	return domain;
}
/**
 * @return Vector
 */
public Vector getServerConfiguration() {
	return svrConfig;
}
}
