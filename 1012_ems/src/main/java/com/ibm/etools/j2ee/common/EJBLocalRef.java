package com.ibm.etools.j2ee.common;

/**
 * An ejb-local-ref of a J2EE deployment descriptor: a reference to another bean's local view.
 */
public interface EJBLocalRef extends EjbRef {
	String getLocalHome();
	void setLocalHome(String value);
	String getLocal();
	void setLocal(String value);
}
