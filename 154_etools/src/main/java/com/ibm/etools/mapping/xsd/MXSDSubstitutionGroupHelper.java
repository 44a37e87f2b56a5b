package com.ibm.etools.mapping.xsd;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Answers whether a named element may stand in for a container element, either by walking down its
 * substitution group or by walking up the affiliation chain of the container.
 */
public class MXSDSubstitutionGroupHelper {
	
	/**
	 * Searches downward from the resolved container through its substitution group members. The
	 * name must also be a known element in the message set cache of the container.
	 */
	public boolean isSubstitutable(XSDElementDeclaration aContainer, String aNS, String aName) {
		boolean retval = false;
		if (aContainer != null) {
			aContainer = aContainer.getResolvedElementDeclaration();
			if (XSDApiHelper.getInstance().isPermitElementSubstitution(aContainer.getSchema())) {
				IMessageSetCache cache = new MXSDCacheHelper().getMessageSetCache(aContainer);
				if ((null != cache) && (null != cache.getNamedComponent(XSDConstants.ELEMENT_ELEMENT_TAG, aNS, aName))) {  // must be in the same message set	
					// A fresh visited set is used on each call, so members that are reached twice
					// are walked only once.
					retval = isSubstitutableRecursive(aContainer, aNS, aName, new HashSet());
				}
			}
		}
		return retval;
	}

	/**
	 * Depth-first search of substitution group members. A member whose block attribute disallows
	 * substitution ends its branch.
	 */
	private boolean isSubstitutableRecursive(XSDElementDeclaration aContainer, String aNS, String aName, Set aVisited) {

		boolean done = false;
		if (XSDApiHelper.getInstance().isPermitElementSubstitution(aContainer)) {
			if (aContainer.hasNameAndTargetNamespace(aName, aNS)) {
				done = true;
			} else {
				Iterator it = aContainer.getSubstitutionGroup().iterator();
				while (!done && it.hasNext()) {
					XSDElementDeclaration element = (XSDElementDeclaration) it.next();
					// Guards against cycles in substitution groups, which would otherwise recurse
					// without end.
					if (!aVisited.contains(element)) {
						aVisited.add(element);
						done = isSubstitutableRecursive(element, aNS, aName, aVisited);
					}
				}
	
			}
		}

		return done;
	}

	/**
	 * Determines if an XSD Component in the substitution group is valid for the
	 * length of the direct substitution hierarchy. This is used to detect if an
	 * element in the model is in a chain of substitution due to its context.
	 * 
	 * @param aNS
	 * @param aName
	 * @param aContainer
	 * @return boolean
	 */
	public boolean isSubstitutable(String aNS, String aName, XSDElementDeclaration aContainer) {
		boolean retval = false;
		
		if (aContainer != null) {
			XSDSchema schem = aContainer.getSchema();
			if (XSDApiHelper.getInstance().isPermitElementSubstitution(schem)) {
				IMessageSetCache cache = new MXSDCacheHelper().getMessageSetCache(aContainer);  
				if ((null != cache) && (null != cache.getNamedComponent(XSDConstants.ELEMENT_ELEMENT_TAG, aNS, aName))) {  // must be in the same message set
					
					// The named element must resolve in the schema of the container and must
					// itself allow substitution before the affiliation chain is walked.
					XSDElementDeclaration decl = schem.resolveElementDeclaration(aNS, aName);
					if ((null != decl) && XSDApiHelper.getInstance().isPermitElementSubstitution(decl.getResolvedElementDeclaration())) {
						// The walk starts at the head of the container, not at the container, so a
						// container never matches its own name here.
						retval = isSubstitutableRecursive(aNS, aName, aContainer.getSubstitutionGroupAffiliation(), new HashSet());
					}
				}
			}
		}
	
		return retval;
	}

	/**
	 * Follows substitutionGroup affiliations upward until the name matches or the chain ends at
	 * null.
	 */
	private boolean isSubstitutableRecursive(String aNS, String aName, XSDElementDeclaration aContainer, Set aVisited) {
		
		boolean done = false;
		if (aContainer != null) {
			if (aContainer.hasNameAndTargetNamespace(aName, aNS)) {
				done = true;
			} else {
				if (!aVisited.contains(aContainer)) {
					aVisited.add(aContainer);
					done = isSubstitutableRecursive(aNS, aName, aContainer.getSubstitutionGroupAffiliation(), aVisited);
				}
			}
	
		}

		return done;
	}
	
}
