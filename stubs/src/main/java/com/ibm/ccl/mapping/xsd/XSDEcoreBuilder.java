// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.xsd, not available): builds the
// Ecore model of an XML schema. Hands on to EMF's XSD to Ecore builder.
package com.ibm.ccl.mapping.xsd;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xsd.XSDSchema;

public class XSDEcoreBuilder extends org.eclipse.xsd.ecore.XSDEcoreBuilder {
    /** @return the package generated for the schema's target namespace, or null before generate(schema) */
    public EPackage getEPackage(XSDSchema schema) {
        return getTargetNamespaceToEPackageMap().get(schema.getTargetNamespace());
    }
}
