/*
 * Declares a memberless interface whose implementations are EMF objects, inheriting only EObject's
 * API.
 */
package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.ecore.EObject;

public interface DataType extends EObject {

}
