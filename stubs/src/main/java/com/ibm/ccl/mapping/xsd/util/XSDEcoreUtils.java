// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.xsd, not available): helpers on
// Ecore models built from XML schemas (their extended metadata).
package com.ibm.ccl.mapping.xsd.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.xsd.XSDElementDeclaration;

public class XSDEcoreUtils {
    /**
     * @return the feature of the package's document root that stands for the global element declaration,
     *         or null when the package has no such element
     */
    public static EObject getModelObject(XSDElementDeclaration declaration, EPackage ePackage) {
        if (declaration == null || ePackage == null)
            return null;
        EClass documentRoot = ExtendedMetaData.INSTANCE.getDocumentRoot(ePackage);
        if (documentRoot == null)
            return null;
        return ExtendedMetaData.INSTANCE.getElement(documentRoot, declaration.getTargetNamespace(),
                declaration.getName());
    }

    /** @return the display name of a feature built from a schema: the XML name of its element or attribute */
    public static String getDisplayName(EStructuralFeature feature) {
        return ExtendedMetaData.INSTANCE.getName(feature);
    }

    /** @return the display name of a classifier built from a schema: the XML name of its type */
    public static String getDisplayName(EClassifier classifier) {
        return ExtendedMetaData.INSTANCE.getName(classifier);
    }

    private static int kind(EStructuralFeature feature) {
        return ExtendedMetaData.INSTANCE.getFeatureKind(feature);
    }

    /** @return true for the feature that holds the mixed content of its class */
    public static boolean isMixedContent(EStructuralFeature feature) {
        EClass eClass = feature.getEContainingClass();
        return eClass != null && ExtendedMetaData.INSTANCE.getMixedFeature(eClass) == feature;
    }

    /** @return true for the feature that holds the simple content of its class */
    public static boolean isSimpleContent(EStructuralFeature feature) {
        return kind(feature) == ExtendedMetaData.SIMPLE_FEATURE;
    }

    /** @return true for an element or attribute wildcard (other than the mixed content feature) */
    public static boolean isWildcard(EStructuralFeature feature) {
        int kind = kind(feature);
        return (kind == ExtendedMetaData.ELEMENT_WILDCARD_FEATURE || kind == ExtendedMetaData.ATTRIBUTE_WILDCARD_FEATURE)
                && !isMixedContent(feature);
    }

    /** @return true for a feature that stands for an element */
    public static boolean isElement(EStructuralFeature feature) {
        return kind(feature) == ExtendedMetaData.ELEMENT_FEATURE;
    }
}
