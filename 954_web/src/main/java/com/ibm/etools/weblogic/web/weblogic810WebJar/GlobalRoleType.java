/*
 * Has no features of its own and acts as a presence-only marker on role assignments.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface GlobalRoleType extends EObject {

}
