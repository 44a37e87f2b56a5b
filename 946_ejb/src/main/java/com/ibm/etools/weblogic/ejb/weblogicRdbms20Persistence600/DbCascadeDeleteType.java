/*
 * Declares an EMF model object that adds no features to EObject.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.ecore.EObject;

public interface DbCascadeDeleteType extends EObject {
}
