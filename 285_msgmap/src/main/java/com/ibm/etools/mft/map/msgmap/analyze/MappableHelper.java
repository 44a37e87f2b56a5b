package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class MappableHelper {

    /**
     * Get the data type of a simpleType element or attribute reference
     * expressions. If the type not an XSD simple type or it is not determinable
     * at this time, the empty string will be returned
     */
    public static String getMappableSimpleDataType(
            MappableReferenceExpression ref) {
        // Stays empty when the last segment's mappable is neither a simple type, an attribute nor
        // an element, or when an element's complex type has element-only or empty content.
        String typeName = "";
        EObject eObj = ref.getLastSegment().getMappable();
        XSDSimpleTypeDefinition simpleType =
                null;
        if (eObj instanceof XSDSimpleTypeDefinition) {
            simpleType = (XSDSimpleTypeDefinition) eObj;
        } else if (eObj instanceof XSDAttributeDeclaration) {
            simpleType = ((XSDAttributeDeclaration) eObj)
                    .getResolvedAttributeDeclaration().getTypeDefinition();
        } else if (eObj instanceof XSDElementDeclaration) {
            XSDTypeDefinition type =
                    ((XSDElementDeclaration) eObj)
                            .getResolvedElementDeclaration()
                            .getTypeDefinition();
            if (type instanceof XSDSimpleTypeDefinition) {
                simpleType = (XSDSimpleTypeDefinition) type;
            } else {
                // Any type that is not simple is assumed to be complex here; a resolved element
                // type of some other kind would fail this cast.
                XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) type;
                switch (ctype.getContentTypeCategory().getValue()) {
                case XSDContentTypeCategory.SIMPLE: {
                    simpleType = ctype.getSimpleType();
                    break;
                }
                // Mixed content can hold free text between child elements, so it is reported as
                // "string" rather than left undetermined.
                case XSDContentTypeCategory.MIXED: {
                    typeName = "string"; //$NON-NLS-1$
                    break;
                }
                default: {
                    // type is not easily determined
                }
                }
            }
        }
        // An anonymous simple type has a null name, so the result can be null even though it
        // starts as the empty string.
        if (simpleType != null) {
            typeName = simpleType.getName();
        }
        return typeName;
    }

    /**
     * Test whether the specified {@link MappableReferenceExpression} is a
     * candidate to contain text
     * 
     * @param ref
     */
    public static boolean isElementWithTextContent(MappableReferenceExpression ref) {
        return isElementWithTextContent((EObject)ref.getLastSegment().getMappable());
    }

     /**
     * Test whether the specified mappable is an element that is a candidate
     * to contain text
     * 
     * @param eMappable
     */
    public static boolean isElementWithTextContent(EObject eMappable) {
        boolean isCandidate = false;
        if (eMappable instanceof XSDElementDeclaration) {
            XSDTypeDefinition xsdType = ((XSDElementDeclaration) eMappable)
                    .getResolvedElementDeclaration().getTypeDefinition();
            if (xsdType instanceof XSDComplexTypeDefinition) {
                XSDComplexTypeDefinition ctype = (XSDComplexTypeDefinition) xsdType;

                // Empty content still counts as a candidate, so an element declared with no
                // content can receive text in a mapping.
                switch (ctype.getContentTypeCategory().getValue()) {
                // xsdType could have empty, simple or mixed content
                case XSDContentTypeCategory.EMPTY:
                case XSDContentTypeCategory.SIMPLE:
                case XSDContentTypeCategory.MIXED: {
                    isCandidate = true;
                    break;
                }
                default:
                    // element-only type definitions cannot have text content
                }
            }
        }
        return isCandidate;
    }

}
