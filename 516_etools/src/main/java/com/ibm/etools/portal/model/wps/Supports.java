/*
 * EMF model object whose only feature is the markups reference list.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Supports extends EObject {
	EList getMarkups();

} // Supports
