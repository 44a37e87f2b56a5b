/*
 * Checks an XSD attribute group definition and returns the problems found as a list of
 * diagnostics. For a reference it only checks that the referenced group resolved. For a definition
 * it checks the name and then walks the group's direct attribute uses. It reports duplicates, and
 * it reports attributes whose built-in base type is ID when another ID-typed attribute is also
 * present. As with the other validators, one lazily created instance is shared through
 * getInstance.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AttributeGroupDefinitionValidator extends ConcreteComponentValidator {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * This shared instance is created by getInstance on its first call.
     */
    private static AttributeGroupDefinitionValidator fInstance;

    private AttributeGroupDefinitionValidator() {
    }

    public static AttributeGroupDefinitionValidator getInstance() {
        if (fInstance == null) {
            fInstance = new AttributeGroupDefinitionValidator();
        }
        return fInstance;
    }

    public List validateAttributeGroup(XSDAttributeGroupDefinition anAttributeGroupDefinition) {
        List messageList = new ArrayList();
        if (!anAttributeGroupDefinition.isAttributeGroupDefinitionReference()) {
            XMLUtilityValidation xmlUtil = XMLUtilityValidation.getInstance();
            String ncname2 = xmlUtil.isValidAttributeGroupDefinitionName(((XSDNamedComponent) anAttributeGroupDefinition).getName());
            if (ncname2 != null) {
                messageList.add(new MOFObjectDiagnostic(anAttributeGroupDefinition, ncname2, 2));
            }
            // These are all the attribute declarations the helper gathers for the group, used
            // below as the comparison set for the ID check.
            List attrDecls = XSDHelper.getAttributeGroupDefinitionHelper().getAllAttributeDeclarations(anAttributeGroupDefinition);
            // Only direct contents are walked, and entries that are not attribute uses, such as
            // attribute group references, are skipped by the instanceof test.
            Iterator it = anAttributeGroupDefinition.getContents().iterator();
            while (it.hasNext()) {
                XSDAttributeGroupContent xgc = (XSDAttributeGroupContent) it.next();
                if (xgc instanceof XSDAttributeUse) {
                    XSDAttributeDeclaration ad = ((XSDAttributeUse) xgc).getContent();
                    XSDAttributeDeclaration resolvedAD = ad.getResolvedAttributeDeclaration();
                    // The type is taken from the resolved declaration, so a reference use is
                    // judged by the type of the attribute it points to.
                    XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getValidBaseBuiltInSimpleType(resolvedAD.getTypeDefinition());
                    XSDAttributeDeclaration intDecl = XSDHelper.getAttributeGroupDefinitionHelper().getDuplicateAttributeDeclaration(anAttributeGroupDefinition, ad);
                    // A duplicate takes precedence: an attribute reported with TASK209 is not also
                    // checked for ID, and a missing name becomes the empty string.
                    if (intDecl != null) {
                        messageList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(ad, "TASK209", new Object[]{((XSDNamedComponent) resolvedAD).getName() != null ? ((XSDNamedComponent) resolvedAD).getName() : ""}));
                    } else if (simpleType != null && "ID".equals(simpleType.getName())) {
                        Iterator it2 = attrDecls.iterator();
                        while (it2.hasNext()) {
                            XSDAttributeDeclaration otherAD = (XSDAttributeDeclaration) it2.next();
                            XSDAttributeDeclaration resolvedOtherAD = otherAD.getResolvedAttributeDeclaration();
                            XSDSimpleTypeDefinition otherSimpleType = XSDHelper.getSimpleTypeDefinitionHelper().getValidBaseBuiltInSimpleType(resolvedOtherAD.getTypeDefinition());
                            // Skipping ad itself keeps an attribute from matching its own entry;
                            // one TASK211 is added to ad for every other ID-typed entry, carrying
                            // that entry's type URI.
                            if (ad != otherAD && otherSimpleType != null && "ID".equals(otherSimpleType.getName())) {
                                messageList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(ad, "TASK211", new Object[]{((XSDNamedComponent) resolvedAD).getName() != null ? ((XSDNamedComponent) resolvedAD).getName() : "", otherSimpleType.getURI()}));
                            }
                        }
                    }
                }
            }
        } else {
            XSDAttributeGroupDefinition resolvedComp = anAttributeGroupDefinition.getResolvedAttributeGroupDefinition();
            // A resolved group with no container is reported with TASK154 and its URI.
            if (((XSDConcreteComponent) resolvedComp).getContainer() == null) {
                messageList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(anAttributeGroupDefinition, "TASK154", new Object[]{((XSDNamedComponent) resolvedComp).getURI()}));
            }
        }
        return messageList;
    }
}
