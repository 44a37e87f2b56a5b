package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface PathType extends EObject{
	/**
	 * @generated
	 */
	EList<String> getPath();

} // PathType
