package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDConstants;

/**
 * This visitor, as it visits each source mappable component, adds a 
 * mappable reference expression that represents that source mappable 
 * component to the list of mappable references.
 */
public class GetXSDChildMappablesVisitor extends BaseGetXSDMappablesVisitor {
	
	/**
	 * Creates a visitor that collects one mappable reference per direct child of the given tree
	 * node; when isTargetDomain is true, fixed-value components and targets already in the mapping
	 * table are left out.
	 */
	GetXSDChildMappablesVisitor(EditDomain editDomain,
								AbstractMappableTreeNode parentTreeNode,
								boolean isTargetDomain)
	{
		super(editDomain, parentTreeNode, isTargetDomain);
	}
	
	/**
	 * Adds one reference for an element, or for a member of a substitution group when
	 * headElementDecl is set (null means the element stands for itself); an abstract complex type
	 * is replaced by its first derived type, and none is added if it has none.
	 */
	private void addNonAbstractElementMappableReference(XSDElementDeclaration elementDecl,
														XSDElementDeclaration headElementDecl)
	{
		XSDElementDeclaration resolvedElementDecl =
			elementDecl.getResolvedElementDeclaration(); 
		// If isTarget is true, we only care about element declarations 
		// that do not have a fixed value.
		if (!isTarget || !xsdHelper.hasFixedValue(resolvedElementDecl)) {

			Object type = resolvedElementDecl.getTypeDefinition();
			if (type instanceof XSDSimpleTypeDefinition) {
				String elementName = namespaceProvider.getQName(resolvedElementDecl);
				MsgPathComponent elementPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
					elementName, elementDecl, headElementDecl);
				MappableReferenceExpression mappableRef =
					buildCompleteMappableReference(elementPathComponent);
				// If isTarget is true, we only care about targets which are not
				// mapped already.
				boolean addToList = true;
				if (isTarget) {
					boolean mapped = treeNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(mappableRef);
					if (mapped) {
						addToList = false;
					}
				}
				if (addToList) {
					mappableRefs.add(mappableRef);
				} 
			} else {
				// Any type that is not simple is cast straight to a complex type here; a different
				// type class would throw a ClassCastException.
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
				
				if (!complexType.isAbstract()) {
					String elementName = namespaceProvider.getQName(resolvedElementDecl);
					MsgPathComponent elementPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
						elementName, elementDecl, headElementDecl);
					MappableReferenceExpression mappableRef =
						buildCompleteMappableReference(elementPathComponent);
					// If isTarget is true, we only care about targets which are not
					// mapped already.
					boolean addToList = true;
					if (isTarget) {
						boolean mapped = treeNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(mappableRef);
						if (mapped) {
							addToList = false;
						}
					}
					if (addToList) {
						mappableRefs.add(mappableRef);
					} 
				} 
				else { // complex type is abstract - pick the first derived type
					// Only the first derived type is used, so the result depends on the order the
					// provider returns; an empty list adds nothing for this element.
					List<XSDTypeDefinition> derivedTypes = derivedTypeProvider.getDerivedTypes(complexType); 
					if (!derivedTypes.isEmpty()) {
						XSDTypeDefinition derivedType = (XSDTypeDefinition) derivedTypes.get(0);
						String elementName = namespaceProvider.getQName(resolvedElementDecl);
						String typeName = namespaceProvider.getQName(derivedType);
						MsgPathComponent elementPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
							elementName, elementDecl, typeName, derivedType, headElementDecl);
						MappableReferenceExpression mappableRef =
							buildCompleteMappableReference(elementPathComponent);
						// If isTarget is true, we only care about targets which are not
						// mapped already.
						boolean addToList = true;
						if (isTarget) {
							boolean mapped = treeNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(mappableRef);
							if (mapped) {
								addToList = false;
							}
						}
						if (addToList) {
							mappableRefs.add(mappableRef);
						} 
					}
				}
			}
		}
	}
	
	/**
	 * Builds a fresh prefix for the tree node on every call, so each returned reference owns its
	 * own segment chain and links only this one component after the prefix.
	 */
	private MappableReferenceExpression buildCompleteMappableReference(
		MsgPathComponent pathComponent)
	{
		// Build a mappable reference by using the initial mappable reference
		// as the prefix, and appending the specified path component to the
		// end;  then we don't have just an intial prefix but a fully qualified
		// mappable reference expression path.
		MappableReferenceExpression result = createMappableReference(treeNode);
		MapPathSegment seg = result.getLastSegment(); 
		seg.setNextSegment(pathComponent);
		pathComponent.setPreviousSegment(seg);
		// The text is reset from the path after linking, otherwise it would still show only the
		// prefix.
		result.setText(result.getPath());
		return result;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleAttributeDeclaration(org.eclipse.xsd.XSDAttributeDeclaration)
	 */
	public void handleAttributeDeclaration(XSDAttributeDeclaration o) {
		// Prohibited attributes are never offered, whether the domain is source or target.
		if (!xsdHelper.isProhibited(o)) {
			// If isTarget is true, we only care about attribute declarations 
			// that do not have a fixed value.
			if (!isTarget || !xsdHelper.hasFixedValue(o)) {
				String attrName = namespaceProvider.getQName(o.getResolvedAttributeDeclaration());
				MsgPathComponent attrPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
						attrName, o);
				MappableReferenceExpression mappableRef =
					buildCompleteMappableReference(attrPathComponent);
				// If isTarget is true, we only care about targets which are not
				// mapped already.
				boolean addToList = true;
				if (isTarget) {
					boolean mapped = treeNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(mappableRef);
					if (mapped) {
						addToList = false;
					}
				}
				if (addToList) {
					mappableRefs.add(mappableRef);
				} 
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleAttributeGroupDefinition(org.eclipse.xsd.XSDAttributeGroupDefinition)
	 */
	public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition o) {
		// Group definitions and attribute uses add nothing themselves; the walk continues into
		// their contents.
		walker.walkAttributeGroupDefinition(o);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleAttributeUse(org.eclipse.xsd.XSDAttributeUse)
	 */
	public void handleAttributeUse(XSDAttributeUse o) {
		walker.walkAttributeUse(o);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleAttributeWildcard(org.eclipse.xsd.XSDWildcard)
	 */
	public void handleAttributeWildcard(XSDWildcard o) {
		// Wildcards skip the fixed-value check, so only the already-mapped test can exclude them.
		MsgPathComponent wildcardPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
			o);
		MappableReferenceExpression mappableRef =
			buildCompleteMappableReference(wildcardPathComponent);
		// If isTarget is true, we only care about targets which are not
		// mapped already.
		boolean addToList = true;
		if (isTarget) {
			boolean mapped = treeNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(mappableRef);
			if (mapped) {
				addToList = false;
			}
		}
		if (addToList) {
			mappableRefs.add(mappableRef);
		} 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleComplexTypeDefinition(org.eclipse.xsd.XSDComplexTypeDefinition)
	 */
	public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType) {
		// The base type of an extension is handled before the derived type
		// itself is walked.
		if (!complexType.isCircular()) {
			// Circular types are not followed to their base, because the recursion below would
			// never end.
			XSDDerivationMethod derivationMethod = complexType.getDerivationMethod();
			if (derivationMethod == XSDDerivationMethod.EXTENSION_LITERAL) {
				XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
				// Only a complex base is followed; a simple base adds no children of its own.
				if (baseType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
					// We have to check this condition because we don't want to process
					// the anyType, which obviously is a including the completely derivable
					// world! 
					if (!XSDConstants.isAnyType(baseType)) {
						// Recursing on the base first puts inherited children ahead of the
						// extension's own children in the list.
						handleComplexTypeDefinition((XSDComplexTypeDefinition) baseType);
					}
				}
			}
		}
		walker.walkComplexTypeDefinition(complexType);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleElementDeclaration(org.eclipse.xsd.XSDElementDeclaration)
	 */
	public void handleElementDeclaration(XSDElementDeclaration elementDecl) {
		XSDElementDeclaration resolvedElementDecl =
			elementDecl.getResolvedElementDeclaration();
		// An abstract head element is not added itself, but its substitutes below still are.
		if (!resolvedElementDecl.isAbstract()) {
			addNonAbstractElementMappableReference(elementDecl, null);
		}
		// Each substituting element is added with elementDecl as its head, so the path component
		// records which group it came from.
		List substitutionClosure = substitutionProvider.getSubstitutingElements(elementDecl);
		for (Iterator iter = substitutionClosure.iterator(); iter.hasNext();) {
			XSDElementDeclaration element =  (XSDElementDeclaration) iter.next();
			addNonAbstractElementMappableReference(element, elementDecl);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleElementWildcard(org.eclipse.xsd.XSDWildcard)
	 */
	public void handleElementWildcard(XSDWildcard o) {
		MsgPathComponent wildcardPathComponent = MsgFactory.eINSTANCE.createMsgPathComponent(
			o);
		MappableReferenceExpression mappableRef =
			buildCompleteMappableReference(wildcardPathComponent);
		// If isTarget is true, we only care about targets which are not
		// mapped already.
		boolean addToList = true;
		if (isTarget) {
			boolean mapped = treeNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(mappableRef);
			if (mapped) {
				addToList = false;
			}
		}
		if (addToList) {
			mappableRefs.add(mappableRef);
		} 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleModelGroup(org.eclipse.xsd.XSDModelGroup)
	 */
	public void handleModelGroup(XSDModelGroup modelGroup) {
		walker.walkModelGroup(modelGroup);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleModelGroupDefinition(org.eclipse.xsd.XSDModelGroupDefinition)
	 */
	public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroupDef) {
		walker.walkModelGroupDefinition(modelGroupDef);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.xsd.util.XSDVisitor#handleParticle(org.eclipse.xsd.XSDParticle)
	 */
	public void handleParticle(XSDParticle particle) {
		walker.walkParticle(particle);
	}
	
}
