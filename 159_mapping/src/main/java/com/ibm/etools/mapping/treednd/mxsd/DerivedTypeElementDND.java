package com.ibm.etools.mapping.treednd.mxsd;

import com.ibm.etools.mapping.treenode.mxsd.DerivedTypeElementNode;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * This class defines the drag and drop behaviour for derived type elements
 * for minxsd trees.
 */

public class DerivedTypeElementDND extends AbstractElementDND {

	/**
	 * The model object of a derived type node is a type definition, not an element declaration.
	 */
	public DerivedTypeElementDND(DerivedTypeElementNode targetNode) {
		super(targetNode);
		XSDTypeDefinition targetType = (XSDTypeDefinition) targetNode
				.getModelObject();
		if (targetType != null) {
			// Compares the exact EMF class, so only a plain complex or simple type definition sets
			// a target type.
			if (targetType.eClass() == XSDPackage.eINSTANCE
					.getXSDComplexTypeDefinition()) {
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
	 * Get the base type element for this derived type element
	 * 
	 * @return the element declaration.
	 */
	protected XSDElementDeclaration getElement() {
		// Drag and drop rules for this node are judged on its base type element.
		return ((DerivedTypeElementNode) getTargetNode()).getBaseTypeElement();
	}

	/**
	 * Check, if the backing model object of this derived type element points to
	 * an abstract complex type.
	 * 
	 * @return true if the model object is of abstract complex type, otherwise
	 *         false.
	 */
	protected boolean isOfAbstractType() {
		// Looks at the model object directly instead of the cached targetComplexType, with the
		// same result.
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
