/*
 * Empty EMF element type declaring no members beyond those of EObject.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface ExternallyDefinedType extends EObject {
}
