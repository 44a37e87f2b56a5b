/*
 * Base for selection actions on message map statements: it reads the XSD component a statement
 * maps and walks the block-open chain to the enclosing structures. getContainedComponentBySchema
 * and getContainerComplexType look at a statement's EClass and then its head element, xsi type or
 * mappable. getParentStructure, isMappableMapRootOrMessageBody and isMappableMapRoot climb
 * getBlockOpen links until they meet a map structure. Map roots and message bodies are looked up
 * through the edit domain. The action is offered in a viewer's context menu only when one flag bit
 * of that viewer's tree usage is set.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionAction;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public abstract class AbstractElementAction extends AbstractSelectionAction {

    protected AbstractElementAction() {
    }

    /**
     * Returns the element or wildcard the statement stands for, or null. For an element statement
     * the head element wins when present, and the mappable is read only when there is no head
     * element, so a head that is not an element declaration yields null rather than falling back.
     * Exact EClass equality is used, so subclasses of the XSD classes are not matched.
     */
    protected XSDConcreteComponent getContainedComponentBySchema(
            MapStructureStatement mapStmt) {
        XSDConcreteComponent containedComponent = null;
        if (mapStmt != null) {
            EClass eClass = mapStmt.eClass();
            if (eClass == MsgPackage.eINSTANCE.getElementMsgStatement()) {
                EObject xsdType = ((ElementMsgStatement) mapStmt)
                        .getHeadElement();
                if (xsdType != null) {
                    if (xsdType.eClass() == XSDPackage.eINSTANCE
                            .getXSDElementDeclaration()) {
                        containedComponent = (XSDElementDeclaration) xsdType;
                    }
                } else {
                    xsdType = mapStmt.getMappable();
                    if (xsdType != null
                            && xsdType.eClass() == XSDPackage.eINSTANCE
                                    .getXSDElementDeclaration()) {
                        containedComponent = (XSDElementDeclaration) xsdType;
                    }
                }
            } else if (eClass == MsgPackage.eINSTANCE.getWildcardMsgStatement()) {
                EObject mappable = mapStmt.getMappable();
                if (mappable != null
                        && mappable.eClass() == XSDPackage.eINSTANCE
                                .getXSDWildcard()) {
                    containedComponent = (XSDWildcard) mappable;
                }
            }
        }
        return containedComponent;
    }

    /**
     * Returns the component that holds child content for the statement, or null. This is a complex
     * xsi type, an element declaration whose resolved type is complex, or, for a target map
     * statement, the map root's component when it is such an element, a complex type or a model
     * group definition. In the element cases the element itself is returned, not its type.
     */
    protected XSDConcreteComponent getContainerComplexType(
            MapStructureStatement mapStmt) {
        XSDConcreteComponent containerComplexType = null;
        if (mapStmt != null) {
            EClass eClass = mapStmt.eClass();
            EObject xsdType;
            if (eClass == MsgPackage.eINSTANCE.getElementMsgStatement()) {
                xsdType = ((ElementMsgStatement) mapStmt).getXsiType();
                if (xsdType != null) {
                    if (xsdType.eClass() == XSDPackage.eINSTANCE
                            .getXSDComplexTypeDefinition()) {
                        containerComplexType = (XSDComplexTypeDefinition) xsdType;
                    }
                } else {
                    xsdType = mapStmt.getMappable();
                    if (xsdType != null
                            && xsdType.eClass() == XSDPackage.eINSTANCE
                                    .getXSDElementDeclaration()) {
                        // The type is read from the resolved declaration so that an element
                        // reference reports the referenced element's type, yet the value returned
                        // is still the statement's own mappable.
                        xsdType = ((XSDElementDeclaration) xsdType)
                                .getResolvedElementDeclaration()
                                .getTypeDefinition();
                        if (xsdType != null
                                && xsdType.eClass() == XSDPackage.eINSTANCE
                                        .getXSDComplexTypeDefinition()) {
                            containerComplexType = (XSDElementDeclaration) mapStmt
                                    .getMappable();
                        }
                    }
                }
            } else if (eClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
                // For a target map statement the mappable is the map root, which the edit domain
                // translates into its XSD component.
                EObject mapRoot = ((MsgTargetMapStatement) mapStmt)
                        .getMappable();
                if (mapRoot instanceof IMsgMapRoot) {
                    xsdType = getEditDomain().getMappable((IMsgMapRoot) mapRoot);
                    if (xsdType != null) {
                        eClass = xsdType.eClass();
                        if (eClass == XSDPackage.eINSTANCE
                                .getXSDElementDeclaration()) {
                            XSDElementDeclaration element = (XSDElementDeclaration) xsdType;
                            XSDTypeDefinition typeDefinition = element
                                    .getResolvedElementDeclaration()
                                    .getTypeDefinition();
                            if (typeDefinition != null
                                    && typeDefinition.eClass() == XSDPackage.eINSTANCE
                                            .getXSDComplexTypeDefinition()) {
                                containerComplexType = element;
                            }
                        } else if (eClass == XSDPackage.eINSTANCE
                                .getXSDComplexTypeDefinition()) {
                            containerComplexType = (XSDComplexTypeDefinition) xsdType;
                        } else if (eClass == XSDPackage.eINSTANCE
                                .getXSDModelGroupDefinition()) {
                            containerComplexType = (XSDModelGroupDefinition) xsdType;
                        }
                    }
                }
            }
        }
        return containerComplexType;
    }

    /**
     * Climbs block-open links and returns the nearest enclosing map structure, giving null on
     * reaching a map operation or the top of the chain. For example, a statement nested in a plain
     * block inside a target map statement yields that target map statement. mapStmt must not be
     * null.
     */
    protected MapStructureStatement getParentStructure(MapStructureStatement mapStmt) {
        MapStructureStatement parentMapStructure = null;
        BlockOpenStatement blockOpen = mapStmt.getBlockOpen();
        while (blockOpen != null
                && blockOpen
                        .eClass() != MaplangPackage.eINSTANCE.getMapOperation()) {
            if (blockOpen instanceof MapStructureStatement) {
                parentMapStructure = (MapStructureStatement) blockOpen;
                break;
            }
            blockOpen = blockOpen.getBlockOpen();
        }
        return parentMapStructure;
    }

    /**
     * Finds the nearest enclosing map structure, and answers false unless it is a target map
     * statement. The statement's mappable is resolved first, so an element reference compares as
     * the global element it refers to. That element is then matched by identity against the map
     * root and the message body the edit domain gives for that target map. A mappable that is not
     * an element declaration also gives false.
     */
    protected boolean isMappableMapRootOrMessageBody(ElementMsgStatement stmt) {
        BlockOpenStatement blockOpenStmt = stmt;
        while (blockOpenStmt != null) {
            blockOpenStmt = blockOpenStmt.getBlockOpen();
            if (blockOpenStmt instanceof MapStructureStatement) {
                if (!(blockOpenStmt instanceof MsgTargetMapStatement)) {
                    return false;
                }
                EObject stmtMappable = stmt.getMappable();
                if (stmtMappable instanceof XSDElementDeclaration) {
                    XSDElementDeclaration globalElement = ((XSDElementDeclaration) stmtMappable)
                            .getResolvedElementDeclaration();
                    if (globalElement == getEditDomain()
                            .getMappable((MsgTargetMapStatement) blockOpenStmt)
                    // map root
                    ) {
                        return true;
                    }
                    if (globalElement == getEditDomain().getMessageBody(
                            (MsgTargetMapStatement) blockOpenStmt)) {
                        // message body
                        return true;
                    }
                    return false;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Same walk as above, but the statement's unresolved mappable is compared only with the map
     * root, so an element reference does not match even when it refers to the root.
     */
    protected boolean isMappableMapRoot(ElementMsgStatement stmt) {
        BlockOpenStatement blockOpenStmt = stmt;
        while (blockOpenStmt != null) {
            blockOpenStmt = blockOpenStmt.getBlockOpen();
            if (blockOpenStmt instanceof MapStructureStatement) {
                if (blockOpenStmt instanceof MsgTargetMapStatement) {
                    return stmt.getMappable() == getEditDomain().getMappable(
                            (MsgTargetMapStatement) blockOpenStmt);
                }
                break;
            }
        }
        return false;
    }

    /**
     * Offered only when bit value 4 is set in the viewer's tree usage flags, whatever the other
     * bits hold.
     */
    @Override
    public boolean onContextMenu(IMappingViewer viewer) {
        return (viewer.getTreeUsage() & 4) > 0;
    }

}
