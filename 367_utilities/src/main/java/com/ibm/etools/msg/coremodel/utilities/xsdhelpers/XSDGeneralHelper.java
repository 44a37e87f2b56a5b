package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDPrototypicalSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

/**
 * Helper functions that handle some general tasks that don't seem to fit into one of our
 * other helper classes.
 */
public class XSDGeneralHelper extends ConcreteComponentHelper {
	public static final String copyright = "Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 (c)Copyright Example Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Ltd.";

	private static XSDGeneralHelper fInstance = null;

	/**	
	 *	Pseudo singleton constructor
	 */
	protected XSDGeneralHelper() {
	}

	/**	
	 *	Return the shared instance of this helper
	 */
	public static XSDGeneralHelper getInstance() {
		// Lazy creation is unsynchronised, so two threads calling at once may each build an
		// instance.
		if (fInstance == null) {
			fInstance = new XSDGeneralHelper();
		}
		return fInstance;
	}

	/** Test method to illustrate how to get a new XSDPrototypicalSchema */
	public void testXSDPrototypicalSchema() {
		XSDSchema xsdSchema = XSDPrototypicalSchema.getPrototypicalSchema();
		Element element = xsdSchema.getElement();
		XSDResourceImpl.serialize(System.out, element);
	}

	/**
	 * Is this last element in the group?
	 */
	public boolean isLastMemberOfGroup(XSDConcreteComponent component) {
		// Only a component held directly in a particle inside a model group can be a last member;
		// anything else gives false.
		if (component.eContainer() instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) component.eContainer();
			if (particle.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup parentGroup = (XSDModelGroup) particle.eContainer();
				int size = parentGroup.getContents().size();
				if (size > 0) {
					Object lastParticle = parentGroup.getContents().get(size - 1);
					if (lastParticle == particle) {
						return true;
					}
					else {
						return false;
					}
				}
			}
		}
		return false;
	}


	/**
	 * Gets the target name space uri for an XSD named component i.e. a globally declared element in schema
	 */
	public String getTargetNamespaceURI(XSDNamedComponent namedComponent) {
		// A null target namespace yields "#name"; otherwise it gives, for example, "urn:a#Order"
		// for a target namespace "urn:a" and name "Order".
		String targetNamespace = namedComponent.getTargetNamespace();
		String name = namedComponent.getName();
		String namespaceURI = null;
		if (targetNamespace == null) {
			namespaceURI = "#" + name;
		}
		else {
			namespaceURI = targetNamespace + "#" + name;
		}
		return namespaceURI;
	}

	/**
	 * Given a type, return a list starting from bottom up of each type in the hierarchy 
 	 */
	public List getTypesHierarchyList(XSDTypeDefinition xsdType) {
		List result = new ArrayList();
		HashSet recursiveSet = new HashSet();
		
		XSDTypeDefinition type = xsdType;
		
		result.add(type);
		
		// recursiveSet.add fails on a type already seen, which ends the walk on a cyclic base
		// chain. The anyType check stops there, so anyType is the last entry when reached, though
		// the input type is always the first.
		while (type != null && recursiveSet.add(type) 
			&& type.getBaseType() != null && !(XSDHelper.getSchemaHelper().isAnyType(type))) {
			XSDTypeDefinition base = type.getBaseType();
			result.add(base);
			type = base;
		}
		return result;
	}
	
	/**
	 * Given two type parameters, this must tell if a derivation hierarchy exists
	 * between the two types and if it does, what are the types of derivations are used
	 * e.g. like extension or restriction.
	 */
	public HashSet getTypeDerivationsSet(XSDTypeDefinition topType, XSDTypeDefinition bottomType) {
		HashSet result = new HashSet();
		// this check returns immediately if no relationship exists between the types
		// so as not to waste time....
		if (XSDHelper.getXSDGeneralUtil().getTypesHierarchyList(topType).contains(bottomType)) {
			XSDTypeDefinition type = topType;

			// Stops before a base that is anyType, so the derivation into anyType is never
			// recorded; if topType equals bottomType the result is empty.
			while (type != null && type != bottomType && type.getBaseType() != null 
				&& !(XSDHelper.getSchemaHelper().isAnyType(type.getBaseType()))) {				
					if (type instanceof XSDComplexTypeDefinition) {
					String derivationMethod = ((XSDComplexTypeDefinition) type).getDerivationMethod().getName();
					result.add(derivationMethod);
				}
				else if (type instanceof XSDSimpleTypeDefinition) {
					// A simple type can only derive by restriction, so its derivation is recorded
					// as "restriction".
					result.add("restriction");
				}
				type = type.getBaseType();
			}
		}
		return result;
	}
		
	/**
	 * Returns true if the type is of restrictedType or a derivation of it. 
	 * This specifically makes sure that complex extension nodes are not included using this
	 * criteria
	 */
	public boolean isRestrictiveType(XSDTypeDefinition type, XSDTypeDefinition restrictedType) {
		HashSet recursiveSet = new HashSet();
		
		XSDTypeDefinition tmpType = type;
		
		// The seen-set guards against cyclic base chains; a null type returns false.
		while (tmpType != null && recursiveSet.add(tmpType)) {
			if (tmpType == restrictedType) {
				return true;
			}
			
			// If the type is a complex and is of extension type, return false since 
			// it's not a restricted type
			if (tmpType instanceof XSDComplexTypeDefinition 
				&& "extension".equals(((XSDComplexTypeDefinition)tmpType).getDerivationMethod().getName()) ) {
				break;
			}
			
			// A type with no base, or anyType itself, is the top of the chain, so nothing above it
			// can match.
			if (tmpType.getBaseType() == null ||
				(XSDHelper.getSchemaHelper().isAnyType(tmpType))) {
				break;
			} 
			
			XSDTypeDefinition base = tmpType.getBaseType();
			tmpType = base;
		}
		return false;
	}

	/**
	 * Walk from the top of a parent group up to element and index any elements or local elements 
	 * in the current scope that point to an integer.
	 */
	public List getAllIntegerElementsAboveAndInTheSameScope(XSDConcreteComponent element) {
		List result = new ArrayList();
		
		if (element == null) {
			return result;
		}
		
		EObject parent = element.eContainer();
		
		if (parent instanceof XSDParticle) {
			if (parent.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup grandParent = (XSDModelGroup) ((XSDParticle) parent).eContainer();
				// Only the siblings before this particle count, so later elements in the group are
				// never returned.
				int index = grandParent.getContents().indexOf(parent);
				for (int idx = 0; idx < index; idx++) {
					// Assumes every entry in the model group's contents is an XSDParticle; any
					// other entry would throw ClassCastException.
					XSDParticle particle = (XSDParticle) grandParent.getContents().get(idx);
					if (particle.getContent() instanceof XSDElementDeclaration) {
						XSDElementDeclaration child = (XSDElementDeclaration) particle.getContent();
						// Element references are resolved first so their declared type is used
						// when matching "INTEGER".
						String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(child.getResolvedElementDeclaration().getTypeDefinition());
						if ("INTEGER".equals(mrmType)) {
							result.add(child);
						}
					}
				}
			}
		}
		else {
			// root element; return empty set;
			return result;
		}
		
		return result;
	}
	
	/**
	 * Walk UP the message tree looking for any integer type elements in the same scope as children
	 * and above the element.
	 */
	public List getAllIntegerElementsAboveInTheHierarchyAndInTheSameScope(XSDConcreteComponent element) {
		HashSet result = new HashSet();
		result = new CWFModelWalker().walk(element);
		return new ArrayList(result);
	}
	
	/**
	 * Get the parent complex type of the XSD component or return null if one isn't found
	 */
	public XSDComplexTypeDefinition getParentComplexType(XSDConcreteComponent component) {
		EObject parent = component.eContainer();
		while (parent != null) {
			if (parent instanceof XSDComplexTypeDefinition) {
				return ((XSDComplexTypeDefinition)parent); 
			}
			parent = parent.eContainer();
		}
		return null;
	}
	
	public EObject getParent(EObject component) {
		
		// Non-XSD EObjects yield null even if they have a container.
		if (component instanceof XSDConcreteComponent) {
			return component.eContainer();
			}

		return null;
	}	
}
