package com.ibm.etools.mapping.treednd.mxsd;

import com.ibm.etools.mapping.treenode.mxsd.MXSDComplexTypeNode;
import com.ibm.etools.rdbschema.RDBColumn;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * This class implements common minxsd drag n drop processing for complex type
 * nodes.
 */
public class MXSDComplexTypeDND extends AbstractMXSDLeafDND {
	/**
	 * This linker counts items, so every complex or simple type link checked on this target moves
	 * it forward.
	 */
	private final MXSDComplexTypeLinker complexTypeLinker;

	/**
	 * Stays false when the model object is null, which rejects column and attribute sources.
	 */
	private boolean isTargetSimpleContent;

	public MXSDComplexTypeDND(MXSDComplexTypeNode targetNode) {
		super(targetNode);
		complexTypeLinker = new MXSDComplexTypeLinker();
		final XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) targetNode
				.getModelObject();
		if (complexTypeDefinition != null) {
			isTargetSimpleContent = complexTypeDefinition.getContentTypeCategory() == XSDContentTypeCategory.SIMPLE_LITERAL;
		}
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
		// A column can only fill a complex type with simple content.
		return isTargetSimpleContent;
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
		// Unlike the element targets, prohibited source attributes are not filtered out here.
		return isTargetSimpleContent;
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
		// Read again from the node on each call instead of cached in the constructor.
		XSDComplexTypeDefinition targetComplexType = (XSDComplexTypeDefinition) getTargetNode()
				.getModelObject();
		if (targetComplexType != null) {
			// This call moves the linker's item counter forward.
			return complexTypeLinker.canLinkFrom(targetComplexType, sourceComplexType);
		}
		return false;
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
		// The source element is ignored.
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
		XSDComplexTypeDefinition targetComplexType = (XSDComplexTypeDefinition) getTargetNode()
				.getModelObject();
		if (targetComplexType != null) {
			// This call moves the linker's item counter forward.
			return complexTypeLinker.canLinkFrom(targetComplexType, sourceSimpleType);
		}
		return false;
	}

	/**
	 * Returns true if the item is draggable and should be added to the transfer
	 * list. If all items in the transfer list return false, a drag will not be
	 * performed.
	 * 
	 * @return the draggability of the item
	 */
	public boolean isDraggable() {
		// Complex type nodes can always be dragged, with no fixed-value or abstract checks.
		return true;
	}

	/**
	 * Returns true if the item is a drop site for dragged items, that is if it
	 * has a model object.
	 * 
	 * @return the drop site validity
	 */
	public boolean isDropSite() {
		if (getTargetNode().getModelObject() != null) {
			return true;
		}
		return false;
	}
}
