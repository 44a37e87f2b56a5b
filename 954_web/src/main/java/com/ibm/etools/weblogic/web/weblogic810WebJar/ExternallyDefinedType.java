/*
 * Has no features, so it serves only as a marker on role assignments.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.ecore.EObject;

public interface ExternallyDefinedType extends EObject {

}
