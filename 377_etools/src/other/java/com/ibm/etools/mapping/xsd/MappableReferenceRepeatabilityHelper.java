package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.rdb.RdbPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class can be used to help to determine if a MappableReferenceExpression
 * represents a repeating concept
 * 
 */
public class MappableReferenceRepeatabilityHelper {

    private final EditDomain editDomain;

    /**
     * Construct one of these.
     *
     * @param editDomain
     */
    public MappableReferenceRepeatabilityHelper(EditDomain editDomain) {
        this.editDomain = editDomain;
    }

    /**
     * Answer whether the reference expression, mutant, corresponds to a repeating concept
     * 
     * @param mutant
     * @return boolean
     */
    public boolean isReferencedMappableRepeat(MappableReferenceExpression mutant) {
    	if (mutant == null) { return false; }

    	MapRoot root = mutant.getMapRoot();
    	if (root != null) {
    		EClass clazz = root.eClass();
    		
    		// A select statement root always counts as repeating, and insert, update and delete
    		// roots never do. Only message map roots walk the path below.
    		if(clazz == MaplangPackage.eINSTANCE.getSelectStatement()) {
    	    	return true;

    	    } else if(clazz == RdbPackage.eINSTANCE.getInsertStatement() ||
    	    		clazz == RdbPackage.eINSTANCE.getUpdateStatement() || 
    	    		clazz == RdbPackage.eINSTANCE.getDeleteStatement()) {
    	    	return false;

    	    } else if (root instanceof IMsgMapRoot) {
    	    	return isReferencedMsgMappableRepeat(mutant); 
    	    }
    	}
    	return false;
    }

    private boolean isReferencedMsgMappableRepeat(MappableReferenceExpression mutant) {		
    	// With no segment after the root reference there is no component that could repeat.
    	if (mutant.getNextSegment() == null) { return false; }

    	MsgPathComponent mutantComponent = (MsgPathComponent) mutant.getNextSegment();
    	MapPathSegment mutantSegment = mutant; 
    	boolean done = false; 

    	// Each component is tested against the segment just before it, which acts as its
    	// container. The walk stops at the first component that repeats.
    	while (!done && mutantComponent != null) {
    		done =isInstanceRepeatInContainer(mutantSegment, mutantComponent);
    		mutantSegment = mutantComponent;
    		mutantComponent = (MsgPathComponent) mutantComponent.getNextSegment();
		}
    	return done;
    }

    /**
     * Obtain a list of the segments of the reference expression
     * that represent repeating concepts.
     * 
     * @param mutant
     * @return List
     */
    public List getAllRepeatingPathSegments(MappableReferenceExpression mutant) {
    	List result = new ArrayList();
    	if (mutant == null) { return result; }

    	MapRoot root = mutant.getMapRoot();
    	if (root != null) {
    		EClass clazz = root.eClass();

    		if(clazz == MaplangPackage.eINSTANCE.getSelectStatement()) {
    			// This is just going to return the one path segment but at least you know it represents an
    			// instance element and you check anything before when doing unique column determinations
    	    	result.add(mutant);
    		} else if (root instanceof IMsgMapRoot) {
    			result = getAllRepeatingMsgPathSegments(mutant);
    		} 
    	}
    	return result;
    }

    private List getAllRepeatingMsgPathSegments(MappableReferenceExpression mutant) {
    	List result = new ArrayList();
    	if (mutant.getNextSegment() == null) { return result; }
    	MsgPathComponent mutantComponent = (MsgPathComponent) mutant.getNextSegment();
    	MapPathSegment mutantSegment = mutant;
    	

    	// Unlike isReferencedMsgMappableRepeat, this does not stop early. Every repeating
    	// component is collected, in path order.
    	while (mutantComponent != null) {
    		if (isInstanceRepeatInContainer(mutantSegment, mutantComponent)) {
    			result.add(mutantComponent); 
    		}
    		mutantSegment = mutantComponent;
    		mutantComponent = (MsgPathComponent) mutantComponent.getNextSegment();
		}

    	return result;
    }

    /**
     * Answer whether the last segment of the reference expression represents a repeat in its 
     * container
     * 
     * @param mutant
     * @return true if it's repeat in container
     */
    public boolean isReferencedMsgMappableRepeatInContainer(MappableReferenceExpression mutant) {
    	if (mutant == null) { return false; }
    	// Precondition: the expression must belong to a message map root.
    	Assert.isTrue (mutant.getMapRoot() instanceof IMsgMapRoot);
    	if (mutant.getNextSegment() == null) { return false; }

    	// Only the last component is tested, paired with its previous segment as container.
    	MsgPathComponent mutantComponent = (MsgPathComponent) mutant.getLastSegment();
    	MapPathSegment mutantSegment = mutantComponent.getPreviousSegment(); 
    	return isInstanceRepeatInContainer(mutantSegment, mutantComponent);
    }

    /**
     * There are two checks. First, the component's own particle: a maxOccurs that allows repeats
     * answers true at once. Otherwise the container's type is searched for a repeating group that
     * encloses the component.
     */
    private boolean isInstanceRepeatInContainer(MapPathSegment mutantSegment, MsgPathComponent mutantComponent) {
    	XSDConcreteComponent xsdComponent = null;
    	{
	    	MsgMappable firstMappable = mutantComponent.getFirstMappable();
			if (firstMappable != null) {
	    		xsdComponent = firstMappable.getXsdComponent();
	    	}
			if (xsdComponent == null) return false;
    	}

    	// First look at the last component we're interested in
    	{
	    	XSDConcreteComponent instanceComponent = null;
	    	EClass clazz = xsdComponent.eClass();
			if (clazz == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
	    		MsgMappable firstMappable = mutantComponent.getFirstMappable();
				if (firstMappable != null) {
		    		// When a head element is present, its enclosing particle is examined instead
		    		// of the mapped declaration's.
		    		XSDConcreteComponent headElement = firstMappable.getHeadElement();
		    		if (headElement != null) { xsdComponent = headElement; }
		    	}
		    
				// RESOLVE: doesn't handle the case where we have a particle in the parent or base type of
				// the element's type, pitfall BTW is having to resolve the type as well as the element
				XSDConcreteComponent parent = ((XSDElementDeclaration) xsdComponent).getContainer();
				// An element whose container is not a particle gives false rather than being
				// searched further.
				if (parent.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
					XSDParticle particle = (XSDParticle) parent;
					if (isRepeat(particle)) { return true; }
					instanceComponent = (XSDElementDeclaration) xsdComponent;}
				else { return false; }
			}
			else if (clazz == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
		    	// Attributes never repeat.
		    	return false;
			}
			// we will pass on the element that represents the wildcard, but it may not represent
			// the element that was actually matched
			else if (clazz == XSDPackage.eINSTANCE.getXSDWildcard()) {
				XSDConcreteComponent parent = ((XSDWildcard) xsdComponent).getContainer();
				if (parent.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
					XSDParticle particle = (XSDParticle) parent;
					if (isRepeat(particle)) { return true; }
					instanceComponent = (XSDWildcard) xsdComponent;}
				else { return false; }
			}
			// For any class other than element or wildcard, instanceComponent stays null, so the
			// null check below returns false.
			xsdComponent = instanceComponent;
    	}
    	if (xsdComponent == null) return false;

    	EObject mappable = null;
    	if (mutantSegment instanceof MappableReferenceExpression) {
    		MapRoot root = ((MappableReferenceExpression) mutantSegment).getMapRoot();
    		// For the root reference, the container is the mappable that the edit domain holds for
    		// the map root.
    		if (root instanceof IMsgMapRoot) { mappable = editDomain.getMappable((IMsgMapRoot) root); }

    	} else if (mutantSegment instanceof MsgPathComponent) {
    		MsgMappable firstMappable = ((MsgPathComponent) mutantSegment).getFirstMappable();
    		if (firstMappable != null) {
    			mappable = firstMappable.getXsdComponent();
    		}
    	}
    	if (mappable == null) return false;

    	XSDConcreteComponent group = null;
		{
			EClass clazz = mappable.eClass();
			if (clazz == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
				if (mutantSegment instanceof MsgPathComponent) {
		    		MsgMappable firstMappable = ((MsgPathComponent) mutantSegment).getFirstMappable();
		    		if (firstMappable != null) {
		    			EObject headElement = firstMappable.getHeadElement();
		    			if (headElement != null) { mappable = headElement; }
		    		}
		    	}
				// Resolving reaches the declared type of element references. An anonymous type
				// takes precedence over a named type definition.
				XSDElementDeclaration xsdElement = ((XSDElementDeclaration) mappable).getResolvedElementDeclaration();
				XSDTypeDefinition type = xsdElement.getAnonymousTypeDefinition();
				if (type == null) {
					type = xsdElement.getTypeDefinition();
				}
				if ( type != null && type.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
					group = (XSDComplexTypeDefinition) type;
				}
			}
			else if (clazz == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
				group = (XSDComplexTypeDefinition) mappable;
		    }
			else if (clazz == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
				
		    }
			else if (clazz == XSDPackage.eINSTANCE.getXSDWildcard()) {
				
		    }
			else if (clazz == XSDPackage.eINSTANCE.getXSDModelGroupDefinition()) {
				group = (XSDModelGroupDefinition) mappable;
		    }
		}

		// Attribute and wildcard containers, and simple element types, leave group null and so
		// give false.
		if (group != null) {
			return new XSDGroupVisitor(group, xsdComponent).hasRepeatingGroup();
		}
		return false;
    }

    private boolean isRepeat(XSDParticle particle) {
    	int max = particle.getMaxOccurs();
    	// getMaxOccurs gives -1 for unbounded. For example, maxOccurs 2 or unbounded is a repeat,
    	// while 0 or 1 is not.
    	if (max == -1 || max > 1) {
    		return true;
    	}
    	return false;
	}
}
