package com.ibm.etools.mapping.treednd.mxsd;

import com.ibm.etools.mapping.treenode.mxsd.SubstitutingElementNode;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * This class defines the drag and drop behaviour for substituting elements of
 * minxsd trees.
 * @see SubstitutingElementNode
 */
public class SubstitutingElementDND extends AbstractElementDND {

	/**
	 * The target type comes from the resolved declaration, so a substituting element that is a
	 * reference uses the type of the declaration it points to.
	 */
	public SubstitutingElementDND(SubstitutingElementNode targetNode) {
		super(targetNode);
		XSDElementDeclaration elementDecl = (XSDElementDeclaration) targetNode
				.getModelObject();
		if (elementDecl != null) {
			XSDElementDeclaration resolvedElement = elementDecl
					.getResolvedElementDeclaration();
			// An unresolved declaration leaves both target types null, so every type-based link is
			// refused.
			if (resolvedElement != null) {
				XSDTypeDefinition targetType = resolvedElement.getTypeDefinition();
				if (targetType != null) {
					// Compares the exact EMF class, so only a plain complex or simple type
					// definition sets a target type.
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
	}

	/**
	 * The element declaration.
	 */
	protected XSDElementDeclaration getElement() {
		// The node's own declaration; the base class resolves it and rejects it if resolution
		// fails.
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
