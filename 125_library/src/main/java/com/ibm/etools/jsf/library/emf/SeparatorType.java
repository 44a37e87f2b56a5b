package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface SeparatorType extends EObject{
} // SeparatorType
