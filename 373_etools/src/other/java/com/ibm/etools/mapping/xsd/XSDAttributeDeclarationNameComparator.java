/*
 * Orders attribute declarations by the qualified name that the edit domain's namespace provider
 * gives for each one's resolved declaration, so an attribute reference sorts under the name of the
 * declaration it points to.
 */
package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.INamespaceProvider;

import java.util.Comparator;

import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * Comparator that sorts the attributes by their qualified names.
 *
 */
public class XSDAttributeDeclarationNameComparator implements Comparator {

	private final INamespaceProvider nsProvider;
	
	public XSDAttributeDeclarationNameComparator(EditDomain domain) {
		nsProvider = domain.getNamespaceProvider();
	}
	
	/**
	 * Any argument that is not an attribute declaration fails the cast with ClassCastException,
	 * and the order is case-sensitive String.compareTo on the two names.
	 */
	public int compare(Object arg0, Object arg1) {
		XSDAttributeDeclaration decl1 = (XSDAttributeDeclaration) arg0;
		XSDAttributeDeclaration decl2 = (XSDAttributeDeclaration) arg1;
		String qname1 = nsProvider.getQName(decl1.getResolvedAttributeDeclaration());
		String qname2 = nsProvider.getQName(decl2.getResolvedAttributeDeclaration());
		return qname1.compareTo(qname2);
	}
}
