/*
 * Orders element declarations by the qualified name that the edit domain's namespace provider
 * gives for each resolved declaration, so an element reference sorts under the name of the element
 * it refers to.
 */
package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.INamespaceProvider;

import java.util.Comparator;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Comparator that sorts the elements by their qualified names.
 *
 */
public class XSDElementDeclarationNameComparator implements Comparator {
	
	private final INamespaceProvider nsProvider;
	
	public XSDElementDeclarationNameComparator(EditDomain domain) {
		nsProvider = domain.getNamespaceProvider();
	}
	
	/**
	 * Any argument that is not an element declaration fails the cast with ClassCastException, and
	 * the order is case-sensitive String.compareTo on the two names.
	 */
	public int compare(Object arg0, Object arg1) {
		XSDElementDeclaration decl1 = (XSDElementDeclaration) arg0;
		XSDElementDeclaration decl2 = (XSDElementDeclaration) arg1;
		String qname1 = nsProvider.getQName(decl1
				.getResolvedElementDeclaration());
		String qname2 = nsProvider.getQName(decl2
				.getResolvedElementDeclaration());
		return qname1.compareTo(qname2);
	}
}
