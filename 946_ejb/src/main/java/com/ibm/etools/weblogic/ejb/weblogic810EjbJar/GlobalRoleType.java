/*
 * Declares no accessors of its own; only EObject behaviour is available.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface GlobalRoleType extends EObject {
}
