/*
 * Decides whether a mappable reference expression in a map passes through a repeating part of its
 * source, based on the kind of map root that holds it. Select and stored-procedure roots count as
 * repeating, except for stored-procedure paths that start with a procedure or function prefix.
 * Insert, update and delete roots do not repeat. Message roots are walked pair by pair along the
 * path with isInstanceRepeatInContainer, which first checks the particle that holds each step's
 * XSD component. If that particle does not repeat, XSDGroupVisitor searches the parent's complex
 * type or group definition for an enclosing repeating group. The flatten flag is passed through
 * unchanged to XSDGroupVisitor.
 */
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
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MappableReferenceRepeatabilityHelper
{
	/**
	 * The edit domain is used only to find the mappable for a message map root when the preceding
	 * step is the reference itself.
	 */
	private final EditDomain editDomain;

	public MappableReferenceRepeatabilityHelper (EditDomain editDomain)
	{
		this.editDomain = editDomain;
	}

	// Technique to find whether a mappable reference expression dereferences
	// a repeating step in the source schema.
	public boolean isReferencedMappableRepeat(MappableReferenceExpression refToMappable, boolean flatten)
	{
		// A null reference or a reference with no map root gives false.
		if (refToMappable == null) return false;
		MapRoot m = refToMappable.getMapRoot();
		if (m != null)
		{
			EClass mClass = m.eClass();
			if (mClass == MaplangPackage.eINSTANCE.getSelectStatement())
			{
				return true;
			}
			else if (mClass == MaplangPackage.eINSTANCE.getStoredProcedureStatement())
			{
                // A last segment whose path starts with "$db:proc" or "$db:func" gives false, and
                // any other path gives true. Example: "$db:proc.p1" gives false.
                MapPathSegment segment = refToMappable.getLastSegment();
                String segmentName = segment.getPath();
                String procedurePath = "$db:proc";
                String functionPath = "$db:func";
                if (segmentName.startsWith(procedurePath) || segmentName.startsWith(functionPath))
                {
                    return false;
                }

				return true;
			}
			else if (mClass == RdbPackage.eINSTANCE.getInsertStatement() ||
		    		 mClass == RdbPackage.eINSTANCE.getUpdateStatement() ||
			         mClass == RdbPackage.eINSTANCE.getDeleteStatement())
			{
				return false;
			}
			else if (m instanceof IMsgMapRoot)
			{
				return isReferencedMsgMappableRepeat(refToMappable, flatten);
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	// For preconditions, this method is applicable to MappableReferenceExpressions
	// contained in MessageSetMapRoots.
	private boolean isReferencedMsgMappableRepeat(MappableReferenceExpression refToMappable, boolean flatten)
	{
        // A reference with no step after its head has nothing to dereference, so it gives false.
        if (refToMappable.getNextSegment() == null)
        {
            return false;
        }
        
		MapPathSegment prev = refToMappable;
		MsgPathComponent next = (MsgPathComponent)refToMappable.getNextSegment();
		boolean test = false;

        // The walk stops at the first repeating pair. Example: for the path head/A/B/C it checks
        // (head,A), then (A,B), then (B,C), ending as soon as one pair gives true.
        while (!test && next != null)
        {
            test = isInstanceRepeatInContainer(prev, next, flatten);
            prev = next;
			next = (MsgPathComponent)next.getNextSegment();
        }

		return test;
	}
	
	/**
	 * Select and stored-procedure roots return the reference itself as the only entry, with no
	 * procedure or function exception. Message roots return each step that repeats within its
	 * predecessor. Any other root, or a null reference, gives an empty list.
	 */
	public List getAllRepeatingPathSegments(MappableReferenceExpression refToMappable, boolean flatten)
	{
		List repeatingSegments = new ArrayList();
		if (refToMappable != null)
		{
			MapRoot m = refToMappable.getMapRoot();
			if (m != null)
			{
				EClass c = m.eClass();
			
				if (c == MaplangPackage.eINSTANCE.getSelectStatement()) 
				{
					repeatingSegments.add(refToMappable);
				}
				else if (c == MaplangPackage.eINSTANCE.getStoredProcedureStatement()) 
				{
					repeatingSegments.add(refToMappable);
				}
				else if (m instanceof IMsgMapRoot)
				{
					repeatingSegments = getAllRepeatingMsgPathSegments(refToMappable, flatten);
				}
			}
		}
		return repeatingSegments;
	}
	
	private List getAllRepeatingMsgPathSegments(MappableReferenceExpression refToMappable, boolean flatten)
	{
		List repeatingSegments = new ArrayList();

        if (refToMappable.getNextSegment() == null)
        {
            return repeatingSegments;
        }
        
		MapPathSegment prev = refToMappable;
		MsgPathComponent next = (MsgPathComponent)refToMappable.getNextSegment();
		
        while (next != null)
        {
            // Unlike isReferencedMsgMappableRepeat, every pair is checked, and the steps are
            // collected in path order.
            if (isInstanceRepeatInContainer(prev, next, flatten))
            {
            	repeatingSegments.add(next);
            }
            prev = next;
			next = (MsgPathComponent)next.getNextSegment();
        }

		return repeatingSegments;
	}

	/**
		* Method is only useable for references to Msg mappables
		* 
		*/
	public boolean isReferencedMsgMappableRepeatInContainer(MappableReferenceExpression refToMsgMappable, boolean flatten)
	{
		if (refToMsgMappable == null) { return false; }
		MapRoot m = refToMsgMappable.getMapRoot();
		// The reference must belong to a message map root. Only the last step is checked against
		// the step before it.
		Assert.isTrue(m instanceof IMsgMapRoot);
        if (refToMsgMappable.getNextSegment() == null)
        {
            return false;
        }
        
		MsgPathComponent lastSegment = (MsgPathComponent)refToMsgMappable.getLastSegment();
		return isInstanceRepeatInContainer(lastSegment.getPreviousSegment(), lastSegment, flatten);
	}

	/**
		* Given two consecutive components in a path, answer true if the second component
		* dereferences a repeating step in the first, false else. 
		*/
	private boolean isInstanceRepeatInContainer(
		MapPathSegment first,
		MsgPathComponent second,
		boolean flatten)
	{
		// 1. Does the second dereference a repeat step in the first.
		//    a. Navigate to containment steps.
		//    b. Identify whether containment relationship is 'repeat' to 1 or N.
		// 2. If 1.b. is false, determine the Type, or ModelGroup that describe the
		//    containment type containing the second. 
		// 3. If an XSD ModelGroup or Type can be found walk the subgraph checking for
		//    repeating nodes.


		XSDConcreteComponent resolvedConcreteComponent = null;
		// The second step's XSD component comes from its first mappable. With no mappable or no
		// component, the result is false.
		MsgMappable secondMappable = second.getFirstMappable();
		if (secondMappable != null)
		{
			resolvedConcreteComponent = secondMappable.getXsdComponent();
		}

		XSDConcreteComponent headOfSecond = null;

		if (resolvedConcreteComponent == null) { return false; }

		final EClass componentEClass = resolvedConcreteComponent.eClass();
		if (componentEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration())
		{
			XSDElementDeclaration element = (XSDElementDeclaration) resolvedConcreteComponent;
			MsgMappable headMappable = second.getFirstMappable();
			if (headMappable != null)
			{
				final XSDConcreteComponent elementRef = headMappable.getHeadElement();
				if (elementRef != null)
				{
					// the head element replaces the mapped element for the containment check
					element = (XSDElementDeclaration)elementRef;
				}
			}
			XSDConcreteComponent elementContainment = element.getContainer();
			// An element not held in a particle, such as a top-level declaration held by the
			// schema, gives false.
			if (elementContainment.eClass() != XSDPackage.eINSTANCE.getXSDParticle())
			{
				return false;
			}
			// A repeating particle of its own answers true at once. Otherwise the element is kept
			// so the parent's content can be searched for an enclosing repeating group.
			if (isRepeat((XSDParticle)elementContainment))
			{
				return true;
			}

			headOfSecond = element;
		}
		else if (componentEClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration())
		{
			// Attribute steps never count as repeating.
			return false;
		}
		else if (componentEClass == XSDPackage.eINSTANCE.getXSDWildcard())
		{
			final XSDWildcard wildcard = (XSDWildcard) resolvedConcreteComponent;
			XSDConcreteComponent wildcardContainment = wildcard.getContainer();
			if (wildcardContainment.eClass() != XSDPackage.eINSTANCE.getXSDParticle())
			{
				return false;
			}
			if (isRepeat((XSDParticle)wildcardContainment))
			{
				return true;
			}

			headOfSecond = wildcard;
		}

        // Any component kind other than an element or a wildcard leaves this null, which gives
        // false.
        if (headOfSecond == null) return false;
		
		EObject resolvedCandidateType = null;

		// The parent's type comes from the edit domain's mappable for the map root when the first
		// step is the reference head. When the first step is a message step, it comes from that
		// step's XSD component.
		if (first instanceof MappableReferenceExpression)
		{
			MapRoot mapRoot = ((MappableReferenceExpression)first).getMapRoot();
			if (mapRoot instanceof IMsgMapRoot)
			{
			    IMsgMapRoot sourceMessageMapRoot = (IMsgMapRoot)mapRoot;
			    resolvedCandidateType = editDomain.getMappable(sourceMessageMapRoot);
			}
		}
		else if (first instanceof MsgPathComponent)
		{
			MsgPathComponent c = (MsgPathComponent)first;
			MsgMappable opm = c.getFirstMappable();
			if (opm != null)
			{
				resolvedCandidateType = opm.getXsdComponent();
			}
		}
		if (resolvedCandidateType == null) { return false; }

		XSDConcreteComponent container = null;	
		final EClass candidateTypeEClass = resolvedCandidateType.eClass();
		if (candidateTypeEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration())
		{
		    // Head-element substitution applies only when the first step is a message path step.
		    if (first instanceof MsgPathComponent)
		    {
			    MsgPathComponent msgPathComp = (MsgPathComponent)first;
				MsgMappable instanceMappable = msgPathComp.getFirstMappable();
				if (instanceMappable != null)
				{
					EObject elementRef = instanceMappable.getHeadElement();
					if (elementRef != null)
					{
						resolvedCandidateType = elementRef;
					}
				}
		    }
		    
			final XSDElementDeclaration elementDecl = (XSDElementDeclaration) resolvedCandidateType;
			final XSDElementDeclaration resolved = elementDecl.getResolvedElementDeclaration();
			
			// An anonymous type is preferred over the named type. Only a complex type becomes the
			// container, so a simple type leaves it null and gives false.
			XSDTypeDefinition topLevelType = (XSDTypeDefinition) resolved.getAnonymousTypeDefinition();
			if (topLevelType == null)
			{
				topLevelType = (XSDTypeDefinition) resolved.getTypeDefinition();
			}
			if (topLevelType != null)
			{
				final EClass eClass = topLevelType.eClass();
				if (eClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition())
				{
					container = (XSDComplexTypeDefinition) topLevelType;
				}
			}
		}
		else if (candidateTypeEClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition())
		{
			container = (XSDComplexTypeDefinition) resolvedCandidateType;
		}
		else if (candidateTypeEClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration())
		{
			return false;
		}
		else if (candidateTypeEClass == XSDPackage.eINSTANCE.getXSDWildcard())
		{
			return false;
		}
		else if (candidateTypeEClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition())
		{
			container = (XSDModelGroupDefinition) resolvedCandidateType;
		}

		if (container != null)
		{
			// The visitor searches the container's groups for a repeating group that encloses
			// headOfSecond.
			XSDGroupVisitor v = new XSDGroupVisitor(container, headOfSecond);
			return v.hasRepeatingGroup(flatten);
		}

		return false;
	}

	private boolean isRepeat(XSDParticle particle)
	{
		// A maxOccurs of -1 (unbounded) or greater than 1 means the particle repeats. Example:
		// maxOccurs 0 or 1 gives false, and 5 gives true.
		final int maxOccurs = particle.getMaxOccurs();
		if (maxOccurs != -1 && maxOccurs <= 1)
		{
			return false;
		}
		return true;
	}
}
