/*
 * Holds a module reference list and a nested classloader structure list, neither with a setter, so
 * both are edited in place.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;classloader-structure&gt;</code> element of the descriptor.
 */
public interface ClassloaderStructureType extends EObject {
	EList getModuleRef();

	EList getClassloaderStructure();
}
