package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.INamespaceProvider;

import java.util.Comparator;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Compares the result of the global name of an element declaration.
 * @see XSDElementDeclaration#getResolvedElementDeclaration()
 *
 */
public class XSDElementDeclarationNameComparator implements Comparator {
    private final INamespaceProvider nsProvider;

    /**
     * Constructs an element declaration name comparator
     * @param domain an editdomain
     */
    public XSDElementDeclarationNameComparator(final EditDomain domain) {
        nsProvider = domain.getNamespaceProvider();
    }
    /* (non-Javadoc)
      * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
      */
    public int compare(final Object o1, final Object o2) {
        XSDElementDeclaration ed1 = (XSDElementDeclaration)o1;
        XSDElementDeclaration ed2 = (XSDElementDeclaration)o2;
        // Orders by the qualified name of the resolved global declaration, so an element reference
        // and its target compare equal.
        return nsProvider.getQName(ed1.getResolvedElementDeclaration()).compareTo(
            nsProvider.getQName(ed2.getResolvedElementDeclaration()));
    }
}
