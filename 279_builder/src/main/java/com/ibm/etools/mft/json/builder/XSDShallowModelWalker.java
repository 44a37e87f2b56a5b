/*
 * Reduced XSD walker that visits only global types and elements and tells every registered
 * listener through handleGlobalComplexType, handleGlobalSimpleType, handleGlobalElement or
 * handleElementRef. Attributes, attribute groups, model groups, particles and group definitions
 * are overridden to do nothing, so the walk never goes into the content of a type. Each visited
 * component is pushed onto the inherited component stack while the listeners run and popped
 * afterwards. JSONBuilder builds it from one schema and registers a single adapter for the length
 * of one walk() call.
 */
package com.ibm.etools.mft.json.builder;

import com.ibm.dfdl.model.property.internal.utils.DFDLSchemaHelper;
import com.ibm.dfdl.model.xsdmodel.XSDModelListener;
import com.ibm.dfdl.model.xsdmodel.XSDModelWalker;

import java.util.List;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDShallowModelWalker extends XSDModelWalker {
    public static final String copyright = "Licensed Material - Property of Example Corp "+
            "5724-E11, 5724-E26 " + 
            "(c)Copyright Example Corporation 2016, 2016 - All Rights Reserved. " + 
            "US Government Users Restricted Rights - Use," + 
            "duplication or disclosure restricted by GSA ADP Schedule " + 
            "Contract with Example Corp.";

    public XSDShallowModelWalker(XSDSchema schema, ResourceSet resourceSet) {
        super(schema, resourceSet);
    }
    
    public XSDShallowModelWalker(ResourceSet resourceSet) {
        super(resourceSet);
    }

    public XSDShallowModelWalker(XSDSchema schema) {
        super(schema);
    }

    
    @Override
    public void walkAttribute(XSDAttributeDeclaration decl) {
        // not needed
    }

    @Override
    public void walkAttributeGroup(XSDAttributeGroupDefinition attrGrpDefn) {
        // not needed
    }

    @Override
    public void walkAttributeGroupContents(XSDAttributeGroupContent attrGrpContent) {
        // not needed
    }

    @Override
    public void walkModelGroup(XSDModelGroup modelGroup) {
        // not needed
        
    }

    @Override
    public void walkParticle(XSDParticle particle) {
        // not needed
    }
    
    
    @Override
    public void walkGlobalComplexTypes() {
        // The walk runs over a copy of the list of global complex types. Unlike the simple-type
        // loop, this loop does not check iIsCanceled.
        List<XSDComplexTypeDefinition> list = XSDModelWalker.cloneList(DFDLSchemaHelper.getInstance().getGlobalComplexTypes(iModel));
        for (XSDComplexTypeDefinition type : list) {
            walkType(type);
        }
    }
    
    @Override
    public void walkElement(XSDElementDeclaration element) {
        // The element is on top of the component stack while the listeners run, and it is popped
        // on every branch.
        pushToComponentStack(element);
        // Three cases: a global element goes to handleGlobalElement, a local element is skipped,
        // and any other element goes to handleElementRef.
        if (DFDLSchemaHelper.getInstance().isGlobalElement(element)) {
            for (XSDModelListener l : getXSDModelListeners()) {
                l.handleGlobalElement(element);
            }
        } else if (DFDLSchemaHelper.getInstance().isLocalElement(element)) {
            // local elements are not walked
        } else {
            for (XSDModelListener l : getXSDModelListeners()) {
                l.handleElementRef(element);
            }
        }
        popComponentStack();
        
    }

    @Override
    public void walkGlobalAttributes() {
        // not needed
    }

    @Override
    public void walkGlobalAttributeGroups() {
        // not needed
        
    }

    @Override
    public void walkGlobalGroups() {
        // not needed
    }

    @Override
    public void walkGlobalSimpleTypes() {
        // Simple types are also walked from a copy of the list.
        List<XSDSimpleTypeDefinition> list = XSDModelWalker.cloneList(DFDLSchemaHelper.getInstance().getGlobalSimpleTypes(iModel));
        for (XSDSimpleTypeDefinition type : list) {
            // Once cancellation is seen, the remaining types are skipped, and types already walked
            // keep their notifications.
            if (!iIsCanceled) {
                walkType(type);
            } else break;
        } 
    }

    @Override
	public void walkGroup(XSDModelGroupDefinition group) {
        // not needed
    }

    @Override
    public void walkElementDeclaration(XSDElementDeclaration element) {
        // Listeners are told about the element without a global check. Its type is then walked,
        // and that notifies only if the type passes the global check.
        for (XSDModelListener l : getXSDModelListeners()) {
            l.handleGlobalElement(element);
        }
        walkType(element.getTypeDefinition());
    }

    @Override
    public void walkType(XSDTypeDefinition xsdModelObject) {
        // The type is pushed before any listener call and popped after, so the stack is balanced
        // whichever branch runs.
        pushToComponentStack(xsdModelObject);
        if (xsdModelObject instanceof XSDComplexTypeDefinition) {
            
            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) xsdModelObject;
            
            // A complex type that fails the global check produces no notification.
            if (DFDLSchemaHelper.getInstance().isGlobalComplexType(complexType)) {
                
                for (XSDModelListener l : getXSDModelListeners()) {
                    l.handleGlobalComplexType(complexType);
                }

            }
        } else if (xsdModelObject instanceof XSDSimpleTypeDefinition) {
            
            XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) xsdModelObject;
            
            // As with complex types, a simple type notifies listeners only when the global check
            // passes. Any other kind of type definition is pushed and popped with no notification.
            if (DFDLSchemaHelper.getInstance().isGlobalSimpleType(simpleType)) {
                
                for (XSDModelListener l : getXSDModelListeners()) {
                    l.handleGlobalSimpleType(simpleType);
                }

            }
        }
        popComponentStack();
        
    }


}
