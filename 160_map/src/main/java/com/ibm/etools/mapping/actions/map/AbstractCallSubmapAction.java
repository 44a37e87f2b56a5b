package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.command.mapfrom.CallMsgFunctionCommand;
import com.ibm.etools.mapping.command.mapfrom.CallRdbOperationCommand;
import com.ibm.etools.mapping.maplang.MapRoot;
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

public abstract class AbstractCallSubmapAction extends AbstractCallSelectionAction
{
    protected Command createCommand(EList args, MappableReferenceExpression mre, ICalledFunction function, String label)
    {
        // Arguments are reordered into the function's parameter order before wildcard replacement.
        // This means fargs and the output text both follow the signature, not the selection order.
        EList orderedArgs = function.getOrderedArguments(args);
        EList fargs = setWildcardMreReplacements(orderedArgs, function);
        // Get the function text to be appended to the MRE for output
        String outputString = getFunctionExpressText(function, fargs);
        
        // Find out what kind of callSubMap we've got
        MapRoot root = mre.getMapRoot();
        // The command type depends on the kind of map root. Any root that is neither a message
        // root nor a call-operation statement yields an unexecutable command, which disables the
        // action rather than failing at run time.
        if (root instanceof IMsgMapRoot)
        {
            return new CallMsgFunctionCommand(getEditDomain(), fargs, mre, outputString, label);
        }
        else if (root instanceof CallOperationStatement)
        {
            return new CallRdbOperationCommand(getEditDomain(), fargs, (CallOperationStatement)root, outputString, label);
        }
        return UnexecutableCommand.INSTANCE;
    }

    // returns true if the component is defined in the workspace
    private boolean isDefinedInWorkspace(XSDConcreteComponent component)
    {
        // This assumes the component belongs to a resource. A component that has no resource would
        // fail here before any URI check.
        return PlatformProtocol.isInWorkspace(component.eResource().getURI());
    }
    
    protected boolean isGlobal(XSDTypeDefinition tdef)
    {
        EObject container = tdef.eContainer();
        // top-level types count as global unless they belong to the schema for schemas
        if (container instanceof XSDSchema)
        {
            // A type that is contained in a schema but is also listed by the schema-for-schemas
            // counts as built-in, not global. If that list is null, the type is reported as not
            // global.
            EList typeDefinitions = ((XSDSchema)container).getSchemaForSchema().getTypeDefinitions();            
            return (typeDefinitions != null) && !typeDefinitions.contains(tdef);
        }
        // A type that is not directly contained in a schema, such as an anonymous inline type, is
        // never global.
        return false;
    }

    /** 
     * The source argument is the one that gets passed by value and can be:
     * 
     * -          Global element
     * -          Global attribute
     * -          Inline element or attribute of a global type
     * -          Global element based on a non-abstract derived type
     * 
     */
    protected boolean isValidMsgSourceArgument(AbstractMXSDTreeNode node)
    {
        boolean isValid = false;
        if( !(node instanceof IMXSDFolderNode) )
        {
            Object modelObject = node.getModelObject();
            if (modelObject instanceof XSDConcreteComponent)
            {
                XSDConcreteComponent component = (XSDConcreteComponent)modelObject;
                XSDApiHelper apiHelper = XSDApiHelper.getInstance();
                // The numeric classifier IDs are matched against the casts in each branch. Case 1
                // is treated as an attribute declaration, case 8 as a complex type, case 13 as an
                // element declaration and case 50 as a type definition. Any other ID falls to the
                // default and is rejected.
                switch (component.eClass().getClassifierID())
                {
                    case 1:
                    {
                        // References are resolved first, so the workspace, prohibited and global
                        // checks apply to the declaration that is referred to, not to the
                        // reference itself.
                        XSDAttributeDeclaration decl = ((XSDAttributeDeclaration)component).getResolvedAttributeDeclaration();
                        // Can be any global or inline attribute declaration
                        // defined in the Workspace and not prohibited
                        if (isDefinedInWorkspace(decl) && !apiHelper.isProhibited(decl))
                        {
                            // A non-global attribute is still accepted when its type is global.
                            isValid = decl.isGlobal() || isGlobal(decl.getTypeDefinition());
                        }
                    }
                    break;
                    case 8:
                    {
                        // a complex type derived for an element
                        if (node instanceof IDerivedTypeElementNode)
                        {
                            // For a derived-type node, the element checks use the base element's
                            // resolved declaration, while the abstract check on the type uses the
                            // node's own complex type.
                            XSDElementDeclaration decl = ((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration();
                            // defined in the workspace and an unabstract complex type
                            if (isDefinedInWorkspace(decl) && !decl.isAbstract() &&
                                    !((XSDComplexTypeDefinition)component).isAbstract())
                            {                                
                                // The type is checked for globality only when the base element is
                                // not global.
                                isValid = decl.isGlobal() || isGlobal((XSDTypeDefinition)modelObject);
                            }
                        }
                    }
                    break;
                    case 13:
                    {
                        XSDElementDeclaration decl = ((XSDElementDeclaration)component).getResolvedElementDeclaration();
                        // Element must be:                        
                        // (1) defined in the workspace
                        // (2) not abstract
                        if (isDefinedInWorkspace(decl) && !decl.isAbstract()) {
                            // (3) typed, and the type must not be an abstract complex type
                            XSDTypeDefinition typeDef = decl.getTypeDefinition();
                            // An element with no resolved type is rejected outright. A simple type
                            // passes without an abstract check. Any other type is assumed to be a
                            // complex type by the cast.
                            if (typeDef != null)
                            {
                                if (typeDef instanceof XSDSimpleTypeDefinition ||
                                        !((XSDComplexTypeDefinition)typeDef).isAbstract())
                                {
                                    isValid = decl.isGlobal() || isGlobal(decl.getTypeDefinition());
                                }
                            }
                        }
                    }
                    break;
                    case 50:
                    {
                        // a simple type derived for an element
                        if (node instanceof IDerivedTypeElementNode)
                        {
                            XSDElementDeclaration decl = ((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration();
                            if (isDefinedInWorkspace(decl) && !decl.isAbstract())
                            {                                
                                // The simple-type branch has no abstract check on the type itself;
                                // only the base element must be non-abstract.
                                isValid = decl.isGlobal() || isGlobal((XSDTypeDefinition)modelObject);
                            }
                        }
                    }
                    break;
                    case 55:
                        // This classifier is accepted without any further checks.
                        isValid = true;
                    break;

                    default:
                        isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }
    
    /**
     * The target argument is the one that gets passed by reference (out) and can be:
     * 
     *      1. Any global element
     *      2. Any global attribute
     *      3. Any global complexType that isn't abstract to which we can attach an @xsi:type given
     * 
     * We exclude fixed values too.
     */
    protected boolean isValidMsgTargetArgument(AbstractMXSDTreeNode node)
    {
        boolean isValid = false;
        Object modelObject = node.getModelObject();
        // Folder nodes and nodes whose model object is not an XSD component are rejected before
        // the classifier dispatch.
        if (!(node instanceof IMXSDFolderNode) && (modelObject instanceof XSDConcreteComponent))
        {
            XSDConcreteComponent component = (XSDConcreteComponent)modelObject;
            XSDApiHelper apiHelper = XSDApiHelper.getInstance();
            // This uses the same classifier-ID dispatch as isValidMsgSourceArgument. Target rules
            // are stricter: the resolved declaration itself must be global, so a global type alone
            // is not enough, and fixed values are excluded.
            switch (component.eClass().getClassifierID())
            {
                case 1:
                {
                    XSDAttributeDeclaration decl = ((XSDAttributeDeclaration)component).getResolvedAttributeDeclaration();
                    // (1) Can be any global attribute declaration that is defined in the Workspace 
                    // (2) not prohibited and 
                    // (3) Have no fixed value
                    if (isDefinedInWorkspace(decl) && decl.isGlobal())
                    {                                        
                        // Only a global, workspace-defined attribute reaches this point. It must
                        // also be neither prohibited nor fixed-valued.
                        isValid = !apiHelper.isProhibited((XSDAttributeDeclaration)component) &&
                            !apiHelper.hasFixedValue(decl);
                    }                    
                }
                break;
                case 8:
                {
                    if (node instanceof IDerivedTypeElementNode)
                    {
                        XSDElementDeclaration decl = ((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration();
                        // defined in the workspace, global and an unabstract complex type                      
                        if (isDefinedInWorkspace(decl) && 
                                decl.isGlobal() &&
                                !((XSDComplexTypeDefinition)component).isAbstract())
                        {   
                            // not abstract and no fixed value                            
                            isValid = !decl.isAbstract() && !apiHelper.hasFixedValue(decl);
                        }
                    }
                }
                break;
                case 13:
                {
                    XSDElementDeclaration decl = ((XSDElementDeclaration)component).getResolvedElementDeclaration();
                    // Element must be:                        
                    // (1) defined in the workspace
                    // (2) global 
                    if (isDefinedInWorkspace(decl) && decl.isGlobal())
                    {
                        // (3) typed, and the type must not be an abstract complex type
                        XSDTypeDefinition typeDef = decl.getTypeDefinition();
                        if (typeDef != null)
                        {
                            // As in the source check, a simple type needs no abstract test. Any
                            // other type is cast to a complex type and must not be abstract.
                            if (typeDef instanceof XSDSimpleTypeDefinition ||
                                    !((XSDComplexTypeDefinition)typeDef).isAbstract())
                            {
                                // (4) not abstract and (5) no fixed value                            
                                isValid = !decl.isAbstract() && !apiHelper.hasFixedValue(decl);
                            }
                        }
                    }
                }
                break;
                case 50:
                {
                    if (node instanceof IDerivedTypeElementNode)
                    {
                        XSDElementDeclaration decl = ((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration();
                        // defined in the workspace and global
                        if (isDefinedInWorkspace(decl) && decl.isGlobal())
                        {   
                            // not abstract and no fixed value                            
                            isValid = !decl.isAbstract() && !apiHelper.hasFixedValue(decl);
                        }
                    }
                }
                break;
                case 55:
                    // This classifier is accepted as a target without any checks, just as it is
                    // for the source.
                    isValid = true;
                break;
                
                default:
                    isValid = false;
                break;
            }
        }
        return isValid;
    }
    
    protected boolean isValidRdbSourceArgument(AbstractRDBTreeNode node)
    {
        // Every RDB node is accepted as a source argument.
        return true;
    }

    protected boolean isValidRdbTargetArgument(AbstractRDBTreeNode node)
    {
        // Only a database node can be an RDB target. In addition, its map root must be exactly a
        // call-operation statement, compared by EClass identity, so subclasses do not match.
        if (node instanceof RDBDatabaseNode)
        {
            MapRoot root = node.getMappableReference().getMapRoot();
            // A node whose mappable reference has no map root is rejected instead of failing.
            if (root != null)
            {
                return root.eClass() == RdbPackage.eINSTANCE.getCallOperationStatement();
            }
        }
        return false;
    }
}
