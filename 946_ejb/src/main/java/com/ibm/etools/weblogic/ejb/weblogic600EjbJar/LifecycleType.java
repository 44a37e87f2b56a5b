/*
 * Holds only a passivation strategy, kept as a String.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface LifecycleType extends EObject
{
	String getPassivationStrategy();

	void setPassivationStrategy(String value);
}
