/*
 * Builds the command that calls a submap from a mapping expression, and decides which message-tree
 * and database-tree nodes may act as source or target arguments of that call. createCommand has
 * the function order the arguments, applies wildcard replacements, renders and parses the call
 * text, then picks a message or database call command by the kind of object the expression maps.
 * Both message checks reject folder nodes and model objects that are not XSD components. Every
 * branch that can accept a node also requires the declaration it judges to come from a workspace
 * resource.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.command.mapfrom.CallMsgFunctionCommand;
import com.ibm.etools.mapping.command.mapfrom.CallRdbOperationCommand;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.mxsd.AbstractMXSDTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.IDerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.IMXSDFolderNode;
import com.ibm.etools.mapping.treenode.rdb.AbstractRDBTreeNode;
import com.ibm.etools.mapping.treenode.rdb.RDBDatabaseNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class AbstractCallSubmapAction extends
        AbstractCallSelectionAction {

    /**
     * Returns UnexecutableCommand.INSTANCE rather than null when the expression's mappable is
     * neither a message map root nor a call-operation statement, so callers always get a command
     * object. The arguments are put in order before the text is built, so the parsed expression
     * and the new command receive the same ordered list.
     */
    protected Command createCommand(EList arguments, MappableReferenceExpression expression, ICalledFunction function, String name) {
        EList orderedArgs = setWildcardMreReplacements(function
                .getOrderedArguments(arguments), function);

        String functionExpressText = getFunctionExpressText(function,
                orderedArgs);

        // The call is rebuilt from its own rendered text so that the command carries a parsed
        // Expression tree rather than a plain string.
        MappingExpressionParser exParser = new MappingExpressionParser(
                functionExpressText);
        Expression functionExpression = exParser.getExpression();

        Command result = UnexecutableCommand.INSTANCE;
        EObject mappable = expression.getMappable();
        if (mappable instanceof IMsgMapRoot) {
            result = new CallMsgFunctionCommand(getEditDomain(), orderedArgs,
                    expression, functionExpression, name);
        } else if (mappable instanceof CallOperationStatement) {
            result = new CallRdbOperationCommand(getEditDomain(), orderedArgs,
                    (CallOperationStatement) mappable, functionExpression, name);
        }
        return result;
    }

    /**
     * Decides by the URI of the resource that holds the component, so a declaration resolved into
     * a schema outside the workspace counts as not defined there.
     */
    private boolean isDefinedInWorkspace(XSDConcreteComponent component) {
        return PlatformProtocol.isInWorkspace(component.eResource().getURI());
    }

    /**
     * True only for a type declared directly under a schema that is not one of the
     * schema-for-schema's own type definitions, so built-in XML Schema types and types nested
     * inside other components both give false. A null list of schema-for-schema types also gives
     * false.
     */
    protected boolean isGlobal(XSDTypeDefinition type) {
        EObject parent = type.eContainer();
        if (parent instanceof XSDSchema) {
            EList components = ((XSDSchema) parent).getSchemaForSchema()
                    .getTypeDefinitions();
            return components != null && !components.contains(type);
        }
        return false;
    }

    /**
     * A source argument may be a local declaration as long as the declaration or its type is
     * global, whereas the target check below demands that the declaration itself be global. Each
     * branch is chosen by the component's EMF classifier ID and reads the resolved declaration, so
     * a reference is judged by what it points to.
     */
    protected boolean isValidMsgSourceArgument(AbstractMXSDTreeNode node) {
        boolean result = false;
        if (!(node instanceof IMXSDFolderNode)) {
            Object component = node.getModelObject();
            if (component instanceof XSDConcreteComponent) {
                XSDConcreteComponent xsdComponent = (XSDConcreteComponent) component;
                XSDApiHelper apiHelper = XSDApiHelper.getInstance();
                switch (xsdComponent.eClass().getClassifierID()) {
                // Attribute branch: the resolved attribute must not be prohibited. For example, a
                // local attribute whose type is a named top-level type still passes, through
                // isGlobal on that type.
                case 1:
                    XSDAttributeDeclaration xsdAttribute = ((XSDAttributeDeclaration) xsdComponent)
                            .getResolvedAttributeDeclaration();
                    if (isDefinedInWorkspace(xsdAttribute)
                            && !apiHelper.isProhibited(xsdAttribute)) {
                        result = xsdAttribute.isGlobal()
                                || isGlobal(xsdAttribute.getTypeDefinition());
                    }
                    break;
                // Complex-type branch, valid only for a derived-type element node: the node's base
                // element supplies the declaration, and both that element and the complex type
                // must be non-abstract. Any other node kind leaves the result false.
                case 8:
                    if (node instanceof IDerivedTypeElementNode) {
                        XSDElementDeclaration xsdElement = ((IDerivedTypeElementNode) node)
                                .getBaseTypeElement()
                                .getResolvedElementDeclaration();
                        if (isDefinedInWorkspace(xsdElement)
                                && !xsdElement.isAbstract()
                                && !((XSDComplexTypeDefinition) xsdComponent)
                                        .isAbstract()) {
                            result = xsdElement.isGlobal()
                                    || isGlobal((XSDTypeDefinition) xsdComponent);
                        }
                    }
                    break;
                // Element branch: an element with no type is rejected, a simple type is accepted
                // as it is, and a complex type only if it is not abstract.
                case 13:
                    XSDElementDeclaration xsdElement = ((XSDElementDeclaration) xsdComponent)
                            .getResolvedElementDeclaration();
                    if (isDefinedInWorkspace(xsdElement)
                            && !xsdElement.isAbstract()) {
                        XSDTypeDefinition xsdType = xsdElement
                                .getTypeDefinition();
                        if (xsdType != null
                                && (xsdType instanceof XSDSimpleTypeDefinition || !((XSDComplexTypeDefinition) xsdType)
                                        .isAbstract())) {
                            result = xsdElement.isGlobal()
                                    || isGlobal(xsdElement.getTypeDefinition());
                        }
                    }
                    break;
                // Same shape as the derived-type branch above, but the component is only cast to a
                // type definition, so no abstract check is made on the type itself.
                case 50:
                    if (node instanceof IDerivedTypeElementNode) {
                        XSDElementDeclaration baseElement = ((IDerivedTypeElementNode) node)
                                .getBaseTypeElement()
                                .getResolvedElementDeclaration();
                        if (isDefinedInWorkspace(baseElement)
                                && !baseElement.isAbstract()) {
                            result = baseElement.isGlobal()
                                    || isGlobal((XSDTypeDefinition) xsdComponent);
                        }
                    }
                    break;
                // This case needs nothing beyond the workspace check.
                case 55:
                    result = isDefinedInWorkspace(xsdComponent);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Stricter than the source check: in every branch the resolved declaration must itself be
     * global and non-abstract, and XSDApiHelper must report no fixed value for it. A type that is
     * global is not enough on its own.
     */
    protected boolean isValidMsgTargetArgument(AbstractMXSDTreeNode node) {
        boolean result = false;
        Object component = node.getModelObject();
        if (!(node instanceof IMXSDFolderNode)
                && component instanceof XSDConcreteComponent) {
            XSDConcreteComponent xsdComponent = (XSDConcreteComponent) component;
            XSDApiHelper apiHelper = XSDApiHelper.getInstance();
            switch (xsdComponent.eClass().getClassifierID()) {
            // Prohibition is tested on the attribute as the tree holds it, while the fixed-value
            // test uses the resolved declaration.
            case 1:
                XSDAttributeDeclaration xsdAttribute = ((XSDAttributeDeclaration) xsdComponent)
                        .getResolvedAttributeDeclaration();
                if (isDefinedInWorkspace(xsdAttribute) &&
                        xsdAttribute.isGlobal()) {
                    result = !apiHelper
                            .isProhibited((XSDAttributeDeclaration) xsdComponent)
                            && !apiHelper.hasFixedValue(xsdAttribute);
                }
                break;
            // Only a derived-type element node qualifies here, and its base element supplies the
            // declaration being judged.
            case 8:
                if (node instanceof IDerivedTypeElementNode) {
                    XSDElementDeclaration xsdElement = ((IDerivedTypeElementNode) node)
                            .getBaseTypeElement()
                            .getResolvedElementDeclaration();
                    if (isDefinedInWorkspace(xsdElement) &&
                            xsdElement.isGlobal()
                            && !((XSDComplexTypeDefinition) xsdComponent)
                                    .isAbstract()) {
                        result = !xsdElement.isAbstract()
                                && !apiHelper.hasFixedValue(xsdElement);
                    }
                }
                break;
            case 13:
                // As in the source check, a missing type rejects the element, and a complex type
                // must not be abstract.
                XSDElementDeclaration xsdElement = ((XSDElementDeclaration) xsdComponent)
                        .getResolvedElementDeclaration();
                if (isDefinedInWorkspace(xsdElement) &&
                        xsdElement.isGlobal()) {
                    XSDTypeDefinition xsdType = xsdElement.getTypeDefinition();
                    if (xsdType != null
                            && (xsdType instanceof XSDSimpleTypeDefinition || !((XSDComplexTypeDefinition) xsdType)
                                    .isAbstract())) {
                        result = !xsdElement.isAbstract()
                                && !apiHelper.hasFixedValue(xsdElement);
                    }
                }
                break;
            case 50:
                if (node instanceof IDerivedTypeElementNode) {
                    XSDElementDeclaration baseElement = ((IDerivedTypeElementNode) node)
                            .getBaseTypeElement()
                            .getResolvedElementDeclaration();
                    if (isDefinedInWorkspace(baseElement)
                            && baseElement.isGlobal()) {
                        result = !baseElement.isAbstract()
                                && !apiHelper.hasFixedValue(baseElement);
                    }
                }
                break;
            case 55:
                result = isDefinedInWorkspace(xsdComponent);
                break;
            }
        }
        return result;
    }

    /**
     * Every database node is accepted as a source argument.
     */
    protected boolean isValidRdbSourceArgument(AbstractRDBTreeNode node) {
        return true;
    }

    /**
     * Only a database node whose mappable reference points at an object of exactly the
     * call-operation-statement EClass qualifies. The == comparison means subclasses do not match,
     * and a null mappable gives false.
     */
    protected boolean isValidRdbTargetArgument(AbstractRDBTreeNode node) {
        if (node instanceof RDBDatabaseNode) {
            EObject mappable = node.getMappableReference().getMappable();
            return mappable != null
                    && mappable.eClass() == RdbPackage.eINSTANCE
                            .getCallOperationStatement();
        }
        return false;
    }

}
