/*
 * Checks an XSD attribute declaration and returns its problems as a list of diagnostics, which is
 * empty when nothing is wrong. For a reference, validateAttributeDeclaration only checks that the
 * target resolved. Otherwise it checks the name, the type and a NOTATION type, and then checks the
 * default or fixed value through validateFixedAndDefault. One shared instance is obtained through
 * getInstance, and each call builds a fresh message list, so the instance holds no per-call state.
 */
package com.ibm.etools.msg.validation;
import com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.PrimitiveSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.type.XSDAnySimpleType;
import com.ibm.etools.msg.validation.type.XSDSimpleTypeRegister;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.ArrayList;
import java.util.List;

public class AttributeDeclarationValidator extends ConcreteComponentValidator {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * This shared instance is created lazily by getInstance on its first call and returned from
     * then on.
     */
    private static AttributeDeclarationValidator fInstance;

    private AttributeDeclarationValidator() {
    }

    public static AttributeDeclarationValidator getInstance() {
        if (fInstance == null) {
            fInstance = new AttributeDeclarationValidator();
        }
        return fInstance;
    }

    public List validateAttributeDeclaration(XSDAttributeDeclaration anAttributeDeclaration) {
        List messageList = new ArrayList();
        // A reference is only checked for resolution, so the name, type and value checks apply
        // only to a declaration that defines the attribute itself.
        if (anAttributeDeclaration.isAttributeDeclarationReference()) {
            XSDAttributeDeclaration resolvedComp = anAttributeDeclaration.getResolvedAttributeDeclaration();
            // A resolved target with no container does not sit in any schema, so it is reported
            // with TASK152 and the target's URI.
            if (((XSDConcreteComponent) resolvedComp).getContainer() == null) {
                messageList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(anAttributeDeclaration, "TASK152", new Object[]{((XSDNamedComponent) resolvedComp).getURI()}));
            }
        } else {
            XMLUtilityValidation xmlUtil = XMLUtilityValidation.getInstance();
            // The name check returns null for a valid name and otherwise a string that is wrapped
            // in a diagnostic with severity 2.
            String ncname2 = xmlUtil.isValidAttributeDeclarationName(((XSDNamedComponent) anAttributeDeclaration).getName());
            if (ncname2 != null) {
                messageList.add(new MOFObjectDiagnostic(anAttributeDeclaration, ncname2, 2));
            }
            // Only the exact name xmlns is rejected here, and this message is added on top of any
            // name-syntax message above.
            if ("xmlns".equals(((XSDNamedComponent) anAttributeDeclaration).getName())) {
                messageList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(anAttributeDeclaration, "TASK247"));
            }
            XSDSimpleTypeDefinition type = anAttributeDeclaration.getTypeDefinition();
            if (type == null || ((XSDConcreteComponent) type).getContainer() == null) {
                // When the type is missing, the message argument is the empty string instead of a
                // URI.
                messageList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(anAttributeDeclaration, "TASK153", new Object[]{type != null ? ((XSDNamedComponent) type).getURI() : ""}));
            }
            XSDSimpleTypeDefinition notationType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(((XSDConcreteComponent) anAttributeDeclaration).getSchema(), "NOTATION");
            // This is an identity comparison against the built-in NOTATION type of the
            // declaration's own schema; TASK239 names a global attribute by its URI and a local
            // one by its plain name.
            if (anAttributeDeclaration.getTypeDefinition() == notationType) {
                messageList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(anAttributeDeclaration, "TASK239", new Object[]{XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(anAttributeDeclaration) ? ((XSDNamedComponent) anAttributeDeclaration).getURI() : ((XSDNamedComponent) anAttributeDeclaration).getName()}));
            }
            messageList.addAll(validateFixedAndDefault(anAttributeDeclaration, ((XSDFeature) anAttributeDeclaration).getStringConstraint(), ((XSDFeature) anAttributeDeclaration).getLexicalValue()));
        }
        return messageList;
    }

    public List validateFixedAndDefault(XSDAttributeDeclaration anAttributeDeclaration, String aStringConstraint, String aLexicalValue) {
        List messageList = new ArrayList();
        if (aStringConstraint != null) {
            XSDSimpleTypeDefinition primitiveType = PrimitiveSimpleTypeMapper.getInstance().getPrimitiveTypeDefinition(anAttributeDeclaration.getTypeDefinition());
            // A type with no primitive mapping skips the value check and produces no message.
            if (primitiveType != null) {
                XSDAnySimpleType implementerType = XSDSimpleTypeRegister.getTypeImplementer(((XSDNamedComponent) primitiveType).getName());
                // A missing lexical value counts as invalid, so a default constraint with no value
                // yields TASK244 with a null first argument and the type URI.
                if (aLexicalValue == null || !implementerType.isValidLiteral(aLexicalValue)) {
                    String type = SimpleTypeDefinitionValidator.getInstance().getSimpleTypeURI(anAttributeDeclaration.getTypeDefinition());
                    // A constraint string other than default or fixed adds nothing, even when the
                    // value is invalid.
                    if ("default".equals(aStringConstraint)) {
                        messageList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(anAttributeDeclaration, "TASK244", new Object[]{aLexicalValue, type}));
                    } else if ("fixed".equals(aStringConstraint)) {
                        messageList.add(DiagnosticFactory.createErrorMOFObjectDiagnostic(anAttributeDeclaration, "TASK245", new Object[]{aLexicalValue, type}));
                    }
                }
            }
        }
        return messageList;
    }
}
