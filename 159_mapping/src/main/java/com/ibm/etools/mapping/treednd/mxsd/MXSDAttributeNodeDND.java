package com.ibm.etools.mapping.treednd.mxsd;

import com.ibm.etools.mapping.treenode.mxsd.MXSDAttributeNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.rdbschema.RDBColumn;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * 
 * This class defines the drag and drop behaviour for MXSD attribute nodes.
 */

public class MXSDAttributeNodeDND extends AbstractMXSDLeafDND {

	public MXSDAttributeNodeDND(MXSDAttributeNode targetNode) {
		super(targetNode);
	}

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param sourceColumn
	 *            the source column from which a link is wanted.
	 * 
	 * @return the validity of the link
	 */
	public boolean canLinkFrom(RDBColumn sourceColumn) {
		// Any column may be linked into an attribute, since an attribute always holds a simple
		// value.
		return true;
	}

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param sourceAttributeDeclaration
	 *            the source attribute from which a link is wanted.
	 * @return the validity of the link
	 */
	public boolean canLinkFrom(XSDAttributeDeclaration sourceAttributeDeclaration) {
		// Only a prohibited source attribute is refused.
		return !XSDApiHelper.getInstance().isProhibited(sourceAttributeDeclaration);
	}

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param sourceComplexType
	 *            the source complex type from which a link is wanted.
	 * @param sourceComplexTypeContentCategory
	 *            the source complex type category.
	 * @return the validity of the link.
	 */
	public boolean canLinkFrom(XSDComplexTypeDefinition sourceComplexType,
			XSDContentTypeCategory sourceComplexTypeContentCategory) {
		// Only a complex source with simple content can feed an attribute; the type itself is not
		// compared.
		return (sourceComplexTypeContentCategory == XSDContentTypeCategory.SIMPLE_LITERAL);
	}

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param sourceElement
	 *            the source element from which a link is wanted.
	 * @param sourceComplexType
	 *            complex source type.
	 * @param sourceComplexTypeContentCategory
	 *            the source complex type category.
	 * @return the validity of the link
	 */
	public boolean canLinkFrom(XSDElementDeclaration sourceElement,
			XSDComplexTypeDefinition sourceComplexType,
			XSDContentTypeCategory sourceComplexTypeContentCategory) {
		// The source element is ignored; its complex type's content category decides.
		return canLinkFrom(sourceComplexType, sourceComplexTypeContentCategory);
	}

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param sourceElement
	 *            the source element from which a link is wanted.
	 * @param sourceSimpleType
	 *            simple source type.
	 * 
	 * @return the validity of the link
	 */
	public boolean canLinkFrom(XSDElementDeclaration sourceElement,
			XSDSimpleTypeDefinition sourceSimpleType) {
		return canLinkFrom(sourceSimpleType);
	}

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param sourceSimpleType
	 *            the source simple type from which a link is wanted.
	 * @return the validity of the link
	 */
	public boolean canLinkFrom(XSDSimpleTypeDefinition sourceSimpleType) {
		// An attribute takes any simple type as source.
		return true;
	}

	/**
	 * Returns true if the item is draggable. If all items in the transfer list
	 * return false, a drag will not be performed.
	 * 
	 * @return the valid drag states
	 */
	public boolean isDraggable() {
		// There is no null check here, unlike isDropSite, so a node without a model object reaches
		// isProhibited with null.
		XSDAttributeDeclaration attributeDecl = (XSDAttributeDeclaration) getTargetNode()
				.getModelObject();
		if (XSDApiHelper.getInstance().isProhibited(attributeDecl)) {
			return false;
		}

		// an attribute with a fixed value is not draggable in a tree of usage 2
		if (getTargetNode().getHelper().getTreeUsage() == 2
				&& XSDApiHelper.getInstance().hasFixedValue(
						attributeDecl.getResolvedAttributeDeclaration())) {
			return false;
		}
		// Unless one of the above rules tells otherwise, this node is draggable.
		return true;
	}

	/**
	 * valid drop states
	 * 
	 * @return the valid drop states
	 */
	public boolean isDropSite() {
		// A node without an attribute declaration is never a drop site.
		XSDAttributeDeclaration attributeDecl = (XSDAttributeDeclaration) getTargetNode()
				.getModelObject();
		if (attributeDecl == null) {
			return false;
		}

		// if the corresponding attribute has a fixed value, we can't drag into it
		if (XSDApiHelper.getInstance().hasFixedValue(
				attributeDecl.getResolvedAttributeDeclaration())) {
			return false;
		}
		// if the attributeDecl is prohibited, we can't drag into it
		if (XSDApiHelper.getInstance().isProhibited(attributeDecl)) {
			return false;
		}
		// if we have an attribute of abstract type we can't drag into it
		if (XSDApiHelper.getInstance().isOfAbstractType(attributeDecl)) {
			return false;
		}

		// Unless one of the above rules tells otherwise, this node is a
		// potential drop site.
		return true;
	}
}
