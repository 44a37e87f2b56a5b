/*
 * Answers questions about the schema items that mapping paths reach: whether they are optional,
 * whether they repeat, and whether a type carries text. isOptional starts at the last segment of a
 * mapping expression and walks back toward the root. getXsdComponent resolves each segment to a
 * schema component, and overloads for each kind of component then test it. The element and
 * wildcard tests climb from the item's particle through each enclosing model group and its
 * wrapping particle, looking for minOccurs 0. isRepeatable climbs the same chain looking for
 * maxOccurs unbounded (-1) or above 1. All methods are static and share no state.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mft.map.msgmap.visitor.FindModelGroupParticleVisitor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Utilities operating on XSD
 */
public class XSDUtils {

    /**
     * Predicate returning true if a mapping expression evaluates to an RDB item, an optional XML
     * wildcard item, an optional XML element or attribute, or an item within an optional enclosing
     * element; false otherwise.
     */
    public static boolean isOptional(EditDomain editDomain, MappableReferenceExpression mre){       
        // The last segment is the mapped item itself, and an RDB segment counts as optional
        // without any schema check.
        MapPathSegment previousComponent = mre.getLastSegment();
        if (previousComponent instanceof RdbPathComponent) {
            return true;
        }

        if (previousComponent instanceof MsgPathComponent) {
            // The segment before the item resolves to the context component, which is later used
            // to find the particle that references a named model group.
            MapPathSegment currentComponent = previousComponent.getPreviousSegment();
            XSDConcreteComponent xsdPrev = getXsdComponent(editDomain, previousComponent);
            XSDConcreteComponent xsdCurrent = getXsdComponent(editDomain, currentComponent);
            // The item is tested first, by its kind, and any optional attribute, element or
            // wildcard makes the whole expression optional.
            if (xsdPrev instanceof XSDAttributeDeclaration &&
                    isOptional((XSDAttributeDeclaration) xsdPrev)) {
                return true;
            }
            else if (xsdPrev instanceof XSDElementDeclaration &&
                    isOptional(editDomain, (XSDElementDeclaration)xsdPrev, xsdCurrent)) {
                return true;
            }
            else if (xsdPrev instanceof XSDWildcard &&
                    isOptional(editDomain, (XSDWildcard) xsdPrev, xsdCurrent)) {
                return true;
            }
            // Next, each enclosing segment toward the root is tested with its own parent as
            // context. Example: for path a/b/c, where c is required and b has minOccurs 0, the
            // check on c gives false, then b is tested with a as context and gives true. The loop
            // stops at the first segment without a predecessor, so the root itself is never
            // tested, or at an ancestor that is not an element.
            currentComponent = previousComponent.getPreviousSegment();
            xsdPrev = getXsdComponent(editDomain, currentComponent);
            xsdCurrent = getXsdComponent(editDomain, currentComponent.getPreviousSegment());
            while (currentComponent.getPreviousSegment() != null && 
                    xsdPrev instanceof XSDElementDeclaration) {
                if (isOptional(editDomain, (XSDElementDeclaration)xsdPrev, xsdCurrent)) {
                    return true;
                }
                currentComponent = currentComponent.getPreviousSegment();
                xsdPrev = getXsdComponent(editDomain, currentComponent);
                xsdCurrent = getXsdComponent(editDomain, currentComponent.getPreviousSegment());
            }
        }
        return false;
    }
    
    private static boolean isOptional(XSDAttributeDeclaration attribute) {
        // An attribute counts as optional only when its container is an attribute use that is not
        // required; any other container gives false.
        EObject attributeUse = attribute.eContainer();
        if (attributeUse instanceof XSDAttributeUse) {
            return !((XSDAttributeUse) attributeUse).isRequired();
        }
        return false;
    }
    
    private static boolean isOptional(EditDomain editDomain, XSDWildcard xsdWildcard, XSDConcreteComponent context) {
        // A wildcard that is not held by a particle, such as an attribute wildcard, is treated as
        // optional.
        XSDConcreteComponent parent = xsdWildcard.getContainer();
        if (parent instanceof XSDParticle) {
            return isOptional(editDomain, (XSDParticle)parent, context);
        }
        return true;
    }
    
    private static boolean isOptional(EditDomain editDomain, XSDElementDeclaration element, XSDConcreteComponent context) {
        // An element that is not held by a particle, such as a global root element, is treated as
        // required.
        XSDConcreteComponent parent = element.getContainer();
        if (parent instanceof XSDParticle) {
            return isOptional(editDomain, (XSDParticle)parent, context);
        }
        return false;
    }
    
    private static boolean isOptional(EditDomain editDomain, XSDParticle particle, XSDConcreteComponent context) {
        // minOccurs 0 on the item's particle, or on any particle that wraps an enclosing group,
        // makes the item optional. Example: an element with minOccurs 1 inside a sequence whose
        // particle has minOccurs 0 returns true at the second check.
        if (particle.getMinOccurs() == 0) {
            return true;
        }
        XSDConcreteComponent container = particle.getContainer();
        while (container instanceof XSDModelGroup) {
            XSDConcreteComponent groupContainer = ((XSDModelGroup) container).getContainer();
            if (groupContainer instanceof XSDParticle) {
                particle = (XSDParticle)groupContainer;
                if (particle.getMinOccurs() == 0) {
                    return true;
                }
                container = particle.getContainer();
            }
            else {
                // The particle that references a named group cannot be reached by containment, so
                // the visitor searches from the context for it and the check restarts there.
                // Without a context, or if no particle is found, the result is false.
                if (groupContainer instanceof XSDModelGroupDefinition && context != null) {
                    particle = new FindModelGroupParticleVisitor().findParticle(context, (XSDModelGroupDefinition) groupContainer);
                    if (particle != null) {
                        return isOptional(editDomain, particle, context);
                    }
                }
                break;
            }
        }
        return false;
    }
    
    private static XSDConcreteComponent getXsdComponent(EditDomain editDomain, MapPathSegment pathComponent) {
        // Gives null for a null segment, or when the mappable is neither a schema component nor a
        // map root that the edit domain resolves to one.
        XSDConcreteComponent xsdComponent = null;
        if (pathComponent != null) {
            EObject mappable = pathComponent.getMappable();
            if (mappable instanceof XSDConcreteComponent) {
                xsdComponent = (XSDConcreteComponent) mappable;
            }
            else if (mappable instanceof IMsgMapRoot) {
                mappable = editDomain.getMappable((IMsgMapRoot) mappable);
                if (mappable instanceof XSDConcreteComponent) {
                    xsdComponent = (XSDConcreteComponent)mappable;
                }
            }
        }
        return xsdComponent;
    }

    /**
     * For the given XML element declaration, predicate returning true if it is repeatable; false otherwise.
     */
    public static boolean isRepeatable(XSDElementDeclaration component) {
        // A local element's container is its particle, while a global element's container is not a
        // particle, so a global element is never repeatable.
        return isRepeatable((XSDConcreteComponent)component.getContainer());
    }

    /**
     * For the given XML wildcard, predicate returning true if it can match an XML element and it is
     * repeatable; false otherwise.
     */
    public static boolean isRepeatable(XSDWildcard wildcard) {
        // Only wildcards that can match elements are checked, so an attribute wildcard always
        // returns false.
        if (CastUtils.isElement(wildcard)) {
            return isRepeatable((XSDConcreteComponent)wildcard.getContainer());
        }
        return false;
    }

    private static boolean isRepeatable(XSDConcreteComponent container) {
        if (container instanceof XSDParticle) {
            XSDParticle particle = (XSDParticle) container;
            int maxOccurs = particle.getMaxOccurs();
            // A maxOccurs of -1 means unbounded. Example: an element with maxOccurs 1 inside a
            // choice whose particle is unbounded returns true once the loop reaches that particle.
            if (maxOccurs == -1 || maxOccurs > 1) {
                return true;
            }
            XSDConcreteComponent groupParent = particle.getContainer();
            while (groupParent instanceof XSDModelGroup) {
                XSDConcreteComponent groupContainer = ((XSDModelGroup) groupParent).getContainer();
                if (groupContainer instanceof XSDParticle) {
                    particle = (XSDParticle)groupContainer;
                    maxOccurs = particle.getMaxOccurs();
                    if (maxOccurs == -1 || maxOccurs > 1) {
                        return true;
                    }
                    groupParent = particle.getContainer();
                }
                else {
                    // Unlike the optionality check, this does not search for the particle that
                    // references the named group, so reaching a named group definition returns
                    // false.
                    if (groupContainer instanceof XSDModelGroupDefinition) {
                        // model group definitions are not followed to the particles referencing them
                        return false;
                    }
                    break; // all particles are 1 so the element is not repetable
                }
            }
        }

        return false;
    }
    

    /**
     * This function determine whether the definition has simple or mixed content.
     */
    public static boolean hasTextContent(XSDTypeDefinition def) {
        // Only complex types are inspected, so a simple type definition returns false, and so does
        // an element-only or empty complex type.
        if (def instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition ctd = (XSDComplexTypeDefinition) def;
            XSDContentTypeCategory category = ctd.getContentTypeCategory();
            if (category == XSDContentTypeCategory.SIMPLE_LITERAL || category == XSDContentTypeCategory.MIXED_LITERAL) {
                return true;
            }
        }
        return false;
    }


}
