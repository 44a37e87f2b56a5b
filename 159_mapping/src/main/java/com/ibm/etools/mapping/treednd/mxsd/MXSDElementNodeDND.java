package com.ibm.etools.mapping.treednd.mxsd;

import com.ibm.etools.mapping.treenode.mxsd.MXSDElementNode;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * This class defines the drag and drop behaviour for MXSD element nodes.
 */

public class MXSDElementNodeDND extends AbstractElementDND {

	public MXSDElementNodeDND(MXSDElementNode targetNode) {
		super(targetNode);
		// The target type is taken from the resolved declaration, so element references use the
		// type of the declaration they point to.
		XSDElementDeclaration elementDecl = (XSDElementDeclaration) targetNode
				.getModelObject();
		if (elementDecl != null) {
			// Unlike SubstitutingElementDND, this does not check the resolved declaration for null
			// before reading its type.
			XSDTypeDefinition targetType = elementDecl
					.getResolvedElementDeclaration().getTypeDefinition();
			if (targetType != null) {
				// Compares the exact EMF class, so only a plain complex or simple type definition
				// sets a target type.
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
	}

	/**
	 * The element declaration of the node.
	 */
	protected XSDElementDeclaration getElement() {
		// The node's own declaration; the base class resolves it before applying its rules.
		return (XSDElementDeclaration) getTargetNode().getModelObject();
	}

	/**
	 * Returns an indication whether the element declaration is of abstract type.
	 * 
	 * @return true if its of abstract type, otherwise false.
	 */
	protected boolean isOfAbstractType() {
		// Only a complex type can be abstract here; a simple or missing type counts as not
		// abstract.
		if (targetComplexType != null) {
			return targetComplexType.isAbstract();
		}
		return false;
	}
}
