/*
 * Holds methods in a raw EList; callers change the list in place because no setter exists.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;idempotent-methods&gt;</code> element of the descriptor.
 */
public interface IdempotentMethodsType extends EObject {
	EList getMethod();
}
