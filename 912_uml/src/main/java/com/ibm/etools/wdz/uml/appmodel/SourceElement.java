/*
 * Pairs a UML NamedElement with a list of nodes, and offers lookups that find one node or a list
 * of nodes by EClass.
 */
package com.ibm.etools.wdz.uml.appmodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.NamedElement;

public interface SourceElement extends EObject {

	NamedElement getElement();

	void setElement(NamedElement value);

	EList getNodes();

	AppNode findNodeByType(EClass clazz);

	EList /* AppNode */findNodesByType(EClass clazz);

}
