package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.EJBLocalRef;

/**
 * An ejb-local-ref: the home and remote values of its ejb-ref part hold the local home and local
 * interfaces.
 */
public class EJBLocalRefImpl extends EjbRefImpl implements EJBLocalRef {

	protected EJBLocalRefImpl() {
		super();
	}

	public String getLocalHome() { return home; }
	public void setLocalHome(String value) { home = value; }
	public String getLocal() { return remote; }
	public void setLocal(String value) { remote = value; }
}
