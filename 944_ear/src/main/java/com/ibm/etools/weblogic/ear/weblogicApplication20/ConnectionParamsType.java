/*
 * Parameter list of a connection, with no setter, so callers add and remove entries in place.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;connection-params&gt;</code> element of the descriptor.
 */
public interface ConnectionParamsType extends EObject {
	EList getParameter();
}
