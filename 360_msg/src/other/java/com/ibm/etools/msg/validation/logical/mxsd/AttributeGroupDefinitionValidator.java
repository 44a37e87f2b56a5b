package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class AttributeGroupDefinitionValidator extends ConcreteComponentValidator {
    
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

    /**
     * The lazy singleton is created without synchronization, so concurrent first calls may each
     * build an instance.
     */
    private static AttributeGroupDefinitionValidator fInstance;

    private AttributeGroupDefinitionValidator() {
        super();
    }

    public static AttributeGroupDefinitionValidator getInstance() {
        if (fInstance == null) {
            fInstance = new AttributeGroupDefinitionValidator();
        }
        return fInstance;
    }

    /**
     * Validate the structural integrity of an AttributeGroupDefinition component.
     * 
     * @param aAttributeGroupDefinition
     * @return List of diagnostic objects for all validation issues found
     */
    public List validateIntegrity(XSDAttributeGroupDefinition aAttributeGroupDefinition) {
        List diagnostics = new ArrayList();

        // Check for a null container on the resolved attribute group definition
        if (aAttributeGroupDefinition.isAttributeGroupDefinitionReference()) {
            boolean noContainer = false;
            // Only references are checked. A resolved definition with no container means the
            // reference did not resolve to a real component in any schema.
            XSDAttributeGroupDefinition ad = aAttributeGroupDefinition.getResolvedAttributeGroupDefinition();

            if (ad.getContainer() == null) {
                noContainer = true;
            }

            if (noContainer) {
                // Need to create a diagnostic for a bad resolved component
                diagnostics.add(DiagnosticFactory.createIntegrityErrorEMFObjectDiagnostic(aAttributeGroupDefinition, "TASK154",
                        new Object[] { ad.getURI() }));
            }

        }

        return diagnostics;
    }

    /**
     * 
     * Validate the XML and XSD rules on an attribute group definition.
     * 
     * @param aAttributeGroupDefinition
     * @param validateIntegrity
     * @return List of diagnostics
     */
    public List validateAttributeGroup(XSDAttributeGroupDefinition aAttributeGroupDefinition, boolean validateIntegrity) {
        List diagnostics = new ArrayList();

        // Verify the structural integrity of the attribute group. If the check detects an integrity issue, then return the diagnostics without performing any other validation.
        if (validateIntegrity) {
            List structuralDiagnostics = validateIntegrity(aAttributeGroupDefinition);
            diagnostics.addAll(structuralDiagnostics);
        }

        // An integrity error makes the remaining checks return early, because they walk resolved
        // declarations that may be dangling.
        if (!diagnostics.isEmpty()) {
            return diagnostics; // Do not continue in the presence of integrity issues.
        }

 
            // Name and content rules apply only to the definition itself, never to a reference to
            // it.
            if (!aAttributeGroupDefinition.isAttributeGroupDefinitionReference()) {
                String errMessage = XMLUtilityValidation.getInstance().isValidAttributeGroupDefinitionName(aAttributeGroupDefinition.getName());

                if (errMessage != null) {
                    diagnostics.add(new EMFObjectDiagnostic(aAttributeGroupDefinition, errMessage, 2));
                }

                // list of attributes that have been declared for this definition
                List attributeDeclarations = XSDHelper.getAttributeGroupDefinitionHelper().getAllAttributeDeclarations(aAttributeGroupDefinition);
                for (Iterator iter = aAttributeGroupDefinition.getContents().iterator(); iter.hasNext();) {
                    XSDAttributeGroupContent attrContent = (XSDAttributeGroupContent) iter.next();
                    // Nested attribute group references among the contents are skipped here,
                    // though their declarations are still counted in the ID check.
                    if (attrContent instanceof XSDAttributeUse) {
                        XSDAttributeUse attrUse = (XSDAttributeUse) attrContent;
                        XSDAttributeDeclaration attrDecl = attrUse.getContent();
                        XSDAttributeDeclaration resolvedAttribute = attrDecl.getResolvedAttributeDeclaration();
                        XSDSimpleTypeDefinition simpleTypeDef = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(resolvedAttribute.getTypeDefinition());

                        // A duplicate declaration is reported as TASK209 and then skips the ID
                        // check, so a single attribute gets at most one kind of error from this
                        // loop.
                        if (XSDHelper.getAttributeGroupDefinitionHelper().getDuplicateAttributeDeclaration(aAttributeGroupDefinition, attrDecl) != null) {
                            diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attrDecl, "TASK209",
                                    new Object[] { (resolvedAttribute.getName() == null) ? "" : resolvedAttribute.getName() })); //$NON-NLS-1$

                        } else if (simpleTypeDef != null) {
                            // The built-in base type is compared, so types derived from ID count
                            // as ID too.
                            if ("ID".equals(simpleTypeDef.getName())) { //$NON-NLS-1$
                                // Check for duplicate ID attribute declarations
                                for (Iterator attrIter = attributeDeclarations.iterator(); attrIter.hasNext();) {
                                    XSDAttributeDeclaration tmpAttrDecl = (XSDAttributeDeclaration) attrIter.next();

                                    // Check if it is a reference
                                    XSDAttributeDeclaration resolvedTmpAttrDecl = tmpAttrDecl.getResolvedAttributeDeclaration();

                                    // Check if the attribute declaration is using "ID" as a base type
                                    XSDSimpleTypeDefinition attrTypeDef = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(resolvedTmpAttrDecl.getTypeDefinition());
                                    // Every other ID attribute in the group adds its own TASK211
                                    // against this attribute. With three ID attributes, each one
                                    // gets two diagnostics, six in total.
                                    if (attrDecl != tmpAttrDecl && attrTypeDef != null && "ID".equals(attrTypeDef.getName())) { //$NON-NLS-1$
                                        // create a diagnostic
                                        diagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(attrDecl, "TASK211",
                                                new Object[] { (resolvedAttribute.getName() == null) ? "" : resolvedAttribute.getName(), //$NON-NLS-1$
                                                        attrTypeDef.getURI() }));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        

        return diagnostics;
    }
}
