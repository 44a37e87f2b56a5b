package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface RequiredLibsType extends EObject{
	/**
	 * @generated
	 */
	EList<RequiredLibType> getLib();

} // RequiredLibsType
