package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.INamespaceProvider;

import java.util.Comparator;

import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * Compares the resolved global name of an attribute declaration.
 * @see XSDAttributeDeclaration#getResolvedAttributeDeclaration()
 *
 */
public class XSDAttributeDeclarationNameComparator implements Comparator {

    private final INamespaceProvider nsProvider;
    
    /**
     * Constructs an attribute declaration name comparator
     * @param domain an editdomain
     */
    public XSDAttributeDeclarationNameComparator(final EditDomain domain) {
        // The namespace provider is taken once, at construction.
        nsProvider = domain.getNamespaceProvider();
    }
    /* (non-Javadoc)
      * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
      */
    public int compare(final Object o1, final Object o2) {
        XSDAttributeDeclaration a1 = (XSDAttributeDeclaration)o1;
        XSDAttributeDeclaration a2 = (XSDAttributeDeclaration)o2;
        // Orders by the qualified name of the resolved global declaration, so a reference and its
        // target compare equal.
        return nsProvider.getQName(
            a1.getResolvedAttributeDeclaration()).compareTo(
            nsProvider.getQName(a2.getResolvedAttributeDeclaration()));
    }

}
