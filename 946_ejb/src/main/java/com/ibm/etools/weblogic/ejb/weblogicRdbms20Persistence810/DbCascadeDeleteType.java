/*
 * EMF object with no features, so it can carry meaning only by being present or absent.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.ecore.EObject;

public interface DbCascadeDeleteType extends EObject {

}
