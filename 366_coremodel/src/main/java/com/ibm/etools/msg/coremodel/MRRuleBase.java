/*
 * Marker interface that joins the EMF object, named-element and model-element contracts into one
 * common base type for rules, with no members of its own.
 */
package com.ibm.etools.msg.coremodel;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

public interface MRRuleBase  extends EObject, ENamedElement, EModelElement{

} 			// MRRuleBase
