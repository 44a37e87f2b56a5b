/*
 * Locates the chain of model groups that enclose a given particle inside the content model of a
 * complex type, element or named group, and reports whether any enclosing particle repeats. The
 * constructor picks the outer content model and the inner particle; each public query then runs
 * the AcyclicXSDWalker over the outer model, and the walker calls back into the handle methods.
 * Those callbacks fill a shared child-to-parent table, so the table is only complete after a query
 * has walked. Both queries then climb that table from the inner particle toward the outer model.
 */
package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class XSDGroupVisitor implements IXSDModelHandler
{
    /**
     * The walker is given this object as its handler, so each walk it performs comes back through
     * the handle methods below.
     */
    private final AcyclicXSDWalker walker;
    /**
     * A model group or model group definition at the top of the search, or null when the start
     * component has no particle content of that kind.
     */
    private final XSDComponent containerContentModel;
    /**
     * The particle whose enclosing groups are sought; null when an element or wildcard is not held
     * directly by a particle.
     */
    private final XSDParticle innerParticle;
    /**
     * Upward links filled during walks: particle content to its particle, each group member to its
     * group, and a resolved group to the definition that refers to it.
     */
    private final Hashtable child2parent;
    
    public XSDGroupVisitor(XSDConcreteComponent startComponent, XSDConcreteComponent innerComponent)
    {
        Assert.isNotNull(startComponent);
        Assert.isNotNull(innerComponent);
        this.walker = new AcyclicXSDWalker(this);
        this.child2parent = new Hashtable();
        // Both kinds are read from the EMF classifier IDs, so only the listed cases are accepted
        // and any other kind throws IllegalArgumentException with the class name.
        int startClass = startComponent.eClass().getClassifierID();
        int innerClass = innerComponent.eClass().getClassifierID();

        // initialize the containerContentModel
        switch (startClass)
        {
            case 8: // complex type definition
                this.containerContentModel = this.getComplexTypeContentModel((XSDComplexTypeDefinition) startComponent);
                break;
            case 13: // element declaration
                this.containerContentModel = this.getComplexTypeContentModel((XSDElementDeclaration) startComponent);
                break;
            case 33: // model group definition
                // A reference is resolved first; seeding the table with group to definition makes
                // the upward climb end at the definition rather than stopping at the bare group.
                XSDModelGroupDefinition mgd = ((XSDModelGroupDefinition)startComponent).getResolvedModelGroupDefinition();
                XSDModelGroup group = mgd.getModelGroup();
                this.containerContentModel = group;
                this.child2parent.put(group, mgd);
                break;
            default:
                throw new IllegalArgumentException(startComponent.getClass().getName()); 
        }

        // initialize the innerParticle
        switch (innerClass)
        {
            case 13: // element declaration
                // Elements and wildcards are replaced by their enclosing particle, because the
                // parent table links particles, not declarations.
                this.innerParticle = this.getXSDContainer((XSDElementDeclaration) innerComponent);
                break; 
            case 38: // particle
                this.innerParticle = (XSDParticle) innerComponent;
                break;
            case 55: // wildcard
                this.innerParticle = this.getXSDContainer((XSDWildcard) innerComponent);
                break;
            default:
                throw new IllegalArgumentException(innerComponent.getClass().getName()); 
        }
    }
    
    /**
     * Follows an element reference to its declaration, prefers an inline type over a named one,
     * and returns the particle's model group or group definition only for complex types with
     * particle content; any other shape gives null.
     */
    private XSDComponent getComplexTypeContentModel(XSDElementDeclaration element)
    {
        XSDElementDeclaration ergg = element.getResolvedElementDeclaration();
        XSDComponent result = null;
        XSDTypeDefinition typedef = ergg.getAnonymousTypeDefinition();
        if (null == typedef)
        {
            // try for type if there is no anonymous type
            typedef = ergg.getTypeDefinition();
        }
        // The exact EClass is compared, so only a complex type definition passes, never a simple
        // type.
        if (typedef != null && typedef.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition())
        {
            XSDComplexTypeDefinition ctd = (XSDComplexTypeDefinition) typedef;
            XSDComplexTypeContent ctc = ctd.getContent();
            if (ctc != null && ctc.eClass() == XSDPackage.eINSTANCE.getXSDParticle())
            {
                XSDParticle particle = (XSDParticle) ctc;
                XSDParticleContent prtcl = particle.getContent();
                if (prtcl != null)
                {
                    EClass eClass = prtcl.eClass();
                    if (eClass == XSDPackage.eINSTANCE.getXSDModelGroup())
                    {
                        result = (XSDModelGroup) prtcl;
                    }
                    else if (eClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition())
                    {
                        result = (XSDModelGroupDefinition) prtcl;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same extraction as the element form but starting from the type itself, without resolving
     * anything.
     */
    private XSDComponent getComplexTypeContentModel(XSDComplexTypeDefinition ctd)
    {
        XSDComponent result = null;
        XSDComplexTypeContent ctc = ctd.getContent();
    
        if (ctc != null && ctc.eClass() == XSDPackage.eINSTANCE.getXSDParticle())
        {
            XSDParticle particle = (XSDParticle) ctc;
            XSDParticleContent prtcl = particle.getContent();
            if (prtcl != null)
            {
                EClass eClass = prtcl.eClass();
                if (eClass == XSDPackage.eINSTANCE.getXSDModelGroup())
                {
                    result = (XSDModelGroup) prtcl;
                }
                else if (eClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition())
                {
                    result = (XSDModelGroupDefinition) prtcl;
                }
            }
        }
        return result;
    }
    
    /**
     * Returns null when the declaration sits directly in a schema or any other non-particle
     * container.
     */
    private XSDParticle getXSDContainer(XSDElementDeclaration eldcl)
    {
        XSDConcreteComponent container = eldcl.getContainer();
        if (container.eClass() == XSDPackage.eINSTANCE.getXSDParticle())
        {
            return (XSDParticle)container;
        }
        return null;
    }

    private XSDParticle getXSDContainer(XSDWildcard wc)
    {
        XSDConcreteComponent container = wc.getContainer();
        if (container.eClass() == XSDPackage.eINSTANCE.getXSDParticle())
        {
            return (XSDParticle)container;
        }
        return null;
    }
        
    /**
     * Returns the enclosing groups ordered from the innermost outward, with the outer content
     * model always appended last; when either endpoint is null no walk happens and the list holds
     * only that outer model, which may itself be null.
     */
    public List getElementGroups()
    {
        List result = new ArrayList(1);
        
        if (this.containerContentModel != null && this.innerParticle != null)
        {
            if (this.containerContentModel instanceof XSDModelGroup)
            {
                // The walk must finish before the climb, since it is what fills child2parent.
                this.walker.walkModelGroup((XSDModelGroup)this.containerContentModel);
            }
            else if (this.containerContentModel instanceof XSDModelGroupDefinition)
            {
                this.walker.walkModelGroupDefinition((XSDModelGroupDefinition)this.containerContentModel);
            }
            EObject child = this.innerParticle;
            while (null != child)
            {
                EClass eClass = child.eClass();
                if (eClass == XSDPackage.eINSTANCE.getXSDModelGroup())
                {
                    // make sure we only add a group if its parent is not a model group definition
                    if (((XSDModelGroup)child).getContainer().eClass() != XSDPackage.eINSTANCE.getXSDModelGroupDefinition())
                    {
                        result.add(child);
                    }
                }
                else if (eClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition())
                {
                    // avoid duplicates
                    if (result.contains(child))
                    {
                        // Meeting a definition a second time means the climb has looped through a
                        // recursive group reference, so it stops.
                        break;
                    }
                    result.add(child);
                }
                child = (EObject)this.child2parent.get(child);
            }
        }

        // add the containerContentModel to the list
        result.add(this.containerContentModel);

        return result;
    }
    
    /**
     * True when the outer model's own particle, or any particle above the inner particle, allows
     * more than one occurrence; maxOccurs "unbounded" arrives as -1 and maxOccurs="3" as 3, and
     * both count, while 1 does not.
     */
    public boolean hasRepeatingGroup()
    {
        boolean result = false; // default: do NOT have repeating group
        
        if (this.containerContentModel != null && this.innerParticle != null)
        {
            // check against the containerContentModel
            XSDConcreteComponent container = this.containerContentModel.getContainer();
            // The outer model's particle is checked first and, when it repeats, the walk is not
            // needed at all.
            if (container.eClass() == XSDPackage.eINSTANCE.getXSDParticle())
            {
                int max = ((XSDParticle)container).getMaxOccurs();
                result = (max == -1 || max > 1);
            }
            if (result == false)
            {
                // check against the group stack
                if (this.containerContentModel instanceof XSDModelGroup)
                {
                    this.walker.walkModelGroup((XSDModelGroup)this.containerContentModel);
                }
                else if (this.containerContentModel instanceof XSDModelGroupDefinition)
                {
                    this.walker.walkModelGroupDefinition((XSDModelGroupDefinition)this.containerContentModel);
                }
                Set covered = new HashSet(this.child2parent.size());
                // The climb starts at the inner particle's parent, so the inner particle's own
                // maxOccurs is never considered.
                EObject child = (EObject) this.child2parent.get(this.innerParticle);
                while (child != null)
                {
                	// The covered set ends the climb if the parent links ever form a cycle.
                	if (covered.contains(child))
                	{
                		// bail because we have a loop
                		break; 
                	}
                	if (child.eClass() == XSDPackage.eINSTANCE.getXSDParticle())
                	{
	                    int max = ((XSDParticle)child).getMaxOccurs();
	                    if (max == -1 || max > 1)
	                    {
	                    	result = true;
	                    	break;
	                    }
                	}
                	covered.add(child);
                	child = (EObject) this.child2parent.get(child);
                }
            }
        }
        return result;
    }

    /**
     * Attribute content has no model groups, so this callback records nothing and does not
     * continue the walk.
     */
    public void handleAttributeUse(XSDAttributeUse object)
    {
        return;
    }

    public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition object)
    {
        return;
    }

    public void handleAttributeDeclaration(XSDAttributeDeclaration object)
    {
        return;
    }

    public void handleAttributeWildcard(XSDWildcard object)
    {
        return;
    }

    public void handleModelGroupDefinition(XSDModelGroupDefinition object)
    {
        // The table is keyed by the resolved group but points at the referencing definition, so
        // the climb passes through the reference actually used in this content model.
        XSDModelGroupDefinition mgd = object.getResolvedModelGroupDefinition();
        XSDModelGroup group = mgd.getModelGroup();
        // A group is walked only the first time it is reached; later references to it, including
        // recursive ones, keep the first parent and are not walked again.
        if (!this.child2parent.containsKey(group))
        {
            this.child2parent.put(group, object);
            this.walker.walkModelGroupDefinition(object);
        }
    }

    public void handleModelGroup(XSDModelGroup object)
    {
        // Each member particle is linked to this group before the walk descends, so its entry
        // exists by the time its own callback runs.
        Iterator iterator = object.getContents().iterator();
        while (iterator.hasNext())
        {
            this.child2parent.put(iterator.next(), object);
        }
        this.walker.walkModelGroup(object);
    }

    public void handleParticle(XSDParticle object)
    {
        // Links the particle's term to the particle, which lets the climb step from a group up to
        // the particle that sets its occurrence.
        this.child2parent.put(object.getContent(), object);
        this.walker.walkParticle(object);
    }

    /**
     * Element declarations are not followed into their types, so groups inside nested element
     * types never enter the table.
     */
    public void handleElementDeclaration(XSDElementDeclaration object)
    {
        return;
    }

    public void handleElementWildcard(XSDWildcard object)
    {
        return;
    }

    public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition object)
    {
        return;
    }

    public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition object)
    {
        return;
    }

    /**
     * Type definitions met during the walk are ignored in the same way, keeping the search inside
     * the starting content model.
     */
    public void handleComplexTypeDefinition(XSDComplexTypeDefinition object)
    {
        return;
    }
}
