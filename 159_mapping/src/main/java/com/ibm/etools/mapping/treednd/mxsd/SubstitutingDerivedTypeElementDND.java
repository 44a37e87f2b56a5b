package com.ibm.etools.mapping.treednd.mxsd;

import com.ibm.etools.mapping.treenode.mxsd.SubstitutingDerivedTypeElementNode;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * This class defines the drag and drop behaviour for substituting derived
 * type elements for minxsd trees
 * @see SubstitutingDerivedTypeElementNode
 */

public class SubstitutingDerivedTypeElementDND extends AbstractElementDND {

	/**
	 * The model object of a substituting derived type node is a type definition, not an element
	 * declaration.
	 */
	public SubstitutingDerivedTypeElementDND(SubstitutingDerivedTypeElementNode targetNode) {
		super(targetNode);
		XSDTypeDefinition targetType = (XSDTypeDefinition) targetNode.getModelObject();
		if (targetType != null) {
			// Compares the exact EMF class, so only a plain complex or simple type definition sets
			// a target type.
			if (targetType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
				targetComplexType = (XSDComplexTypeDefinition) targetType;
				isTargetSimpleContent = targetComplexType
						.getContentTypeCategory() == XSDContentTypeCategory.SIMPLE_LITERAL;
			} else if (targetType.eClass() == XSDPackage.eINSTANCE
					.getXSDSimpleTypeDefinition()) {
				targetSimpleType = (XSDSimpleTypeDefinition) targetType;
				isTargetSimpleContent = true;
			}
		}
	}

	/**
	 * The base type element.
	 */
	protected XSDElementDeclaration getElement() {
		// Drag and drop rules are judged on the base type element, not on the type held by this
		// node.
		return ((SubstitutingDerivedTypeElementNode) getTargetNode())
				.getBaseTypeElement();
	}

	/**
	 * Returns an indication whether the element declaration is of abstract type.
	 * 
	 * @return true if its of abstract type, otherwise false.
	 */
	protected boolean isOfAbstractType() {
		// Looks at the model object directly instead of the cached targetComplexType; a simple
		// type is never abstract here.
		XSDTypeDefinition targetType = (XSDTypeDefinition) getTargetNode()
				.getModelObject();
		if (targetType != null) {
			if (targetType.eClass() == XSDPackage.eINSTANCE
					.getXSDComplexTypeDefinition()) {
				return ((XSDComplexTypeDefinition) targetType).isAbstract();
			}
		}
		return false;
	}
}
