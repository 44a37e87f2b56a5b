/*
 * Pairs a navigation element with a linked EMF object; both fields are set by the package-private
 * constructor and are readable within the package.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.model.topology.NavigationElement;

import org.eclipse.emf.ecore.EObject;

class ElementPair {
	NavigationElement navigationElement;
	EObject linkedElement;
	ElementPair(NavigationElement navigationElement, EObject linkedElement) {
		this.navigationElement  = navigationElement;
		this.linkedElement = linkedElement;
	}
}
