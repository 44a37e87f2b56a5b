package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.xsd.XSDGroupVisitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Utility class that checks whether a mappable reference expression
 * corresponds to a repeating mappable.
 *
 */
public class MappableReferenceRepeatabilityHelper {

    private final EditDomain editDomain;

    /**
     * MappableReferenceRepeatabilityHelper constructor.
     * @param editDomain The edit domain to get mappables from.
     */
    public MappableReferenceRepeatabilityHelper(EditDomain editDomain) {
        this.editDomain = editDomain;
    }

    /**
     * Checks whether the mappable that expression refers to is repeatable.
     * @param expression The mappable reference expression.
     * @return True if the mappable that expression references repeats; false if not.
     */
    public boolean isReferencedMappableRepeat(MappableReferenceExpression expression) {
        // Null expressions and expressions with no mappable count as not repeating.
        if (expression == null)
            return false;
        EObject mappable = expression.getMappable();
        if (mappable == null)
            return false;
        EClass mappableEClass = mappable.eClass();
        // Select statements reference one or more instances of the source.
        if (mappableEClass == MaplangPackage.eINSTANCE.getSelectStatement())
            return true;
        // Database target statements never repeat.
        if (mappableEClass == RdbPackage.eINSTANCE.getInsertStatement())
        	return false;
        if (mappableEClass == RdbPackage.eINSTANCE.getUpdateStatement())
        	return false;
        if (mappableEClass == RdbPackage.eINSTANCE.getDeleteStatement())
        	return false;
        // Otherwise, if it's a message map, check for repeatability (1:N).
        if (mappable instanceof IMsgMapRoot)
            return isReferencedMsgMappableRepeat(expression);
        return false;
    }

    /**
     * Walks the path from the root and returns true as soon as any segment repeats within its
     * container. A path with only the root segment does not repeat.
     */
    private boolean isReferencedMsgMappableRepeat(MappableReferenceExpression expression) {
        boolean processNext = false;
        
        // empty expression
        if (expression.getNextSegment() == null)
            return processNext;
        
        MapPathSegment prevSegment = expression;
        MsgPathComponent curSegment = (MsgPathComponent)expression.getNextSegment();
        
        // Here processNext means "a repeat was found", so the loop stops at the first repeating
        // segment.
        while ( !processNext && curSegment != null) {
            processNext = isInstanceRepeatInContainer(prevSegment, curSegment); //sets processNext, goes through hierarchy of mappables
            prevSegment = curSegment;
            curSegment = (MsgPathComponent)curSegment.getNextSegment();
        }
        return processNext;
    }
    
    /**
     * getAllRepeatingPathSegments(expression) - Returns a list of all expression path 
     * elements that cause the parent map root to repeat.
     * 
     * Either there will be no elements in the list, or all list elements will
     * repeat.
     */
    public List getAllRepeatingPathSegments(MappableReferenceExpression expression) {
    	// A select reference repeats as a whole, so the expression itself is the only item in the
    	// list.
    	List curSegmentList = new ArrayList();
    	
    	if (expression != null) {
	        EObject mappable = expression.getMappable();
	        if (mappable != null) {
	        	if(mappable.eClass() == MaplangPackage.eINSTANCE.getSelectStatement()) {
	        		curSegmentList.add(expression);
	        	} else if(mappable instanceof IMsgMapRoot) {
	        		curSegmentList = getAllRepeatingMsgPathSegments(expression);
	        	}
	        }
    	}
    	
    	return curSegmentList;
    }
    
    /**
     * Unlike the boolean check, this does not stop early; it collects every repeating segment in
     * path order.
     */
    private List getAllRepeatingMsgPathSegments(MappableReferenceExpression expression) {
        List repeatingSegmentList = new ArrayList();
        
        if (expression.getNextSegment() == null)
            return repeatingSegmentList;
        
        MapPathSegment prevSegment = expression;
        MsgPathComponent curSegment = (MsgPathComponent)expression.getNextSegment();
        
        while (curSegment != null) {
            if(isInstanceRepeatInContainer(prevSegment, curSegment)) {
            	repeatingSegmentList.add(curSegment);
            }
            prevSegment = curSegment;
            curSegment = (MsgPathComponent)curSegment.getNextSegment();
        }
             
        return repeatingSegmentList;
    }

    /**
     * isReferencedMsgMappableRepeatInContainer(expression)
     * Checks to see if the last path component of expression refers to a
     * particle that can be repeated more than once (i.e. represents a list). Returns
     * true if expression refers to a repeating element, false if not.
     */
    public boolean isReferencedMsgMappableRepeatInContainer(MappableReferenceExpression expression) {
        if (expression == null)
            return false;
        EObject mappable = expression.getMappable();
        // Callers must pass an expression rooted at a message map root; otherwise the assertion
        // fails.
        Assert.isTrue(mappable instanceof IMsgMapRoot);
        // must be more than one segment
        if (expression.getNextSegment() == null)
            return false;
        // We expect to get a path component.
        MsgPathComponent pc2 = (MsgPathComponent)expression.getLastSegment();
        MapPathSegment pc1 = pc2.getPreviousSegment();
        // Checks the last pair only when both are message path components, so a single component
        // right after the root returns false.
        if (pc2.eClass() == MsgPackage.eINSTANCE.getMsgPathComponent()
            && pc1.eClass() == MsgPackage.eINSTANCE.getMsgPathComponent())
            return isInstanceRepeatInContainer(pc1, pc2);
        return false;
    }

    /**
     * isInstanceRepeatInContainer
     * Checks to see if the given path component is actually repeating, either
     * directly or because it lies within a repeating group of its container.
     */
    private boolean isInstanceRepeatInContainer(MapPathSegment prevSegment, MsgPathComponent curSegment) {
        // A segment repeats if its own particle has maxOccurs greater than 1 or unbounded.
        // Otherwise the container from the previous segment is searched for a repeating group that
        // holds this component.
        EObject mappable = curSegment.getMappable();
        if (mappable == null)
            return false;
        // References go in several different directions, each one requires another approach
        boolean processNext = false;
        EClass mappableEClass = mappable.eClass();
        XSDConcreteComponent xsdComponent = null;
        // Check up the hierarchy - is the next element actually owned be something that repeats?
        if (mappableEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
            //xsd:element name
            XSDParticle particle = null;
            // If this is a named element, we need to pick out the local element that
            // goes with the name to check for multiple occurances.
            EObject head = curSegment.getFirstMappable().getHeadElement();
            // For a substitution-group member the head element's particle carries the occurrence
            // bounds, so the head is checked instead.
            if (head != null && head.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
                mappable = (XSDElementDeclaration)head;
            }
            XSDConcreteComponent element = ((XSDElementDeclaration)mappable).getContainer();
            // A global element or wildcard not wrapped in a particle has no occurrence bounds
            // here, so it counts as not repeating.
            if (element.eClass() != XSDPackage.eINSTANCE.getXSDParticle())
                return false;
            particle = (XSDParticle)element;
            if (isRepeat(particle))
                // The element we received was repeatable.
                return true;
            // The parent of the segment isn't - look at the next level up.
            xsdComponent = (XSDElementDeclaration)mappable;
            processNext = true;
        } else if (mappableEClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
            // Attributes never repeat.
            return false;
        } else if (mappableEClass == XSDPackage.eINSTANCE.getXSDWildcard()) {
            XSDParticle particle = null;
            XSDConcreteComponent element = ((XSDWildcard)mappable).getContainer();
            if (element.eClass() != XSDPackage.eINSTANCE.getXSDParticle())
                return false;
            particle = (XSDParticle)element;
            if (isRepeat(particle))
                // The element we received was repeatable.
                return true;
            // The parent of the segment isn't - look at the next level up.
            xsdComponent = (XSDWildcard)mappable;
            processNext = true;
        }
        
        XSDConcreteComponent xsdTypeDefinition = null;
        if (processNext) {
            mappable = prevSegment.getMappable();
            if (mappable instanceof IMsgMapRoot)
                mappable = editDomain.getMappable((IMsgMapRoot)mappable);
            mappableEClass = mappable.eClass();
            // Check down the hierarchy - does the object this element is a part of contain a 
            // repeat completely? Work down to the ComplexType, then check whether it includes
            // a repeating group.
            if (mappableEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
                if (prevSegment instanceof MsgPathComponent) 
                {
                    // If this is a named element, we need to pick out the local element that
                    // goes with the name to check for multiple occurances.
                    EObject head = ((MsgPathComponent)prevSegment).getFirstMappable().getHeadElement();
                    if (head != null && head.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
                        mappable = (XSDElementDeclaration)head;
                    }
                }
                // Follows element references to the declaration that carries the type; an
                // anonymous type takes precedence over a named one.
                XSDElementDeclaration xsdElement = ((XSDElementDeclaration)mappable).getResolvedElementDeclaration();
                XSDTypeDefinition typeDefinition = xsdElement.getAnonymousTypeDefinition();
                if (typeDefinition == null)
                    typeDefinition = xsdElement.getTypeDefinition();
                // Only complex types can contain groups; simple types leave nothing to search.
                if (typeDefinition != null && typeDefinition.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition())
                    xsdTypeDefinition = (XSDComplexTypeDefinition)typeDefinition;
            } else if (mappableEClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition())
                xsdTypeDefinition = (XSDComplexTypeDefinition)mappable;
            else if (mappableEClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
                // nothing to do here at this point
            } else if (mappableEClass == XSDPackage.eINSTANCE.getXSDWildcard()) {
                // nothing to do here at this point
            } else if (mappableEClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition())
                xsdTypeDefinition = (XSDModelGroupDefinition)mappable;
            if (xsdTypeDefinition != null) {
                // use helper class to traverse the group and determine whether any part of it repeats
                XSDGroupVisitor visitor = new XSDGroupVisitor(xsdTypeDefinition, xsdComponent);
                return visitor.hasRepeatingGroup();
            }
        }
        return false;
    }

    /**
     * isRepeat(particle)
     * Returns true if a particle is repeateable (>1) and false otherwise
     */
    private boolean isRepeat(XSDParticle particle) {
        // An unbounded maxOccurs is -1, so both -1 and values above 1 count as repeating.
        int maxOccurs = particle.getMaxOccurs();
        if (maxOccurs == -1 || maxOccurs > 1)
            return true;
        return false;
    }
}
