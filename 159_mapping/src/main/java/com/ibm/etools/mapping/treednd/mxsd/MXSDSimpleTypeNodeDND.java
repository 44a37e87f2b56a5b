package com.ibm.etools.mapping.treednd.mxsd;

import com.ibm.etools.mapping.treenode.mxsd.MXSDSimpleTypeNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.rdbschema.RDBColumn;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * This class implements common minxsd drag n drop processing for simple type
 * nodes.
 */
public class MXSDSimpleTypeNodeDND extends AbstractMXSDLeafDND {
	/**
	 * This linker counts items, but only complex-type sources move its counter forward here.
	 */
	private final MXSDComplexTypeLinker complexTypeLinker;

	public MXSDSimpleTypeNodeDND(MXSDSimpleTypeNode targetNode) {
		super(targetNode);
		complexTypeLinker = new MXSDComplexTypeLinker();
	}

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param sourceColumn
	 *            the source column from which a link is wanted.
	 * @return the validity of the link
	 */
	public boolean canLinkFrom(RDBColumn sourceColumn) {
		// Any column can be linked into a simple type node.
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
		// There is no null check here, unlike the complex type node, so a node without a model
		// object passes null to the linker.
		XSDSimpleTypeDefinition targetSimpleType = (XSDSimpleTypeDefinition) getTargetNode()
				.getModelObject();
		// Accepts a simple-content source for every item; other sources are accepted only as the
		// first item of the round and only if the types are related.
		return complexTypeLinker.canLinkFrom(targetSimpleType, sourceComplexType);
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
		// The source element is ignored; only its complex type decides.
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
		// Simple to simple is always allowed and does not move the linker's counter.
		return true;
	}

	/**
	 * Returns true if the item is draggable and should be added to the transfer
	 * list. If all items in the transfer list return false, a drag will not be
	 * performed.
	 * 
	 * @return the draggability of the item
	 */
	public boolean isDraggable() {
		// Simple type nodes can always be dragged.
		return true;
	}

	/**
	 * Returns true if the item is a drop site for dragged items, that is if it
	 * has a model object.
	 * 
	 * @return the drop site validity
	 */
	protected boolean isDropSite() {
		// Unlike the element targets, no fixed-value or abstract checks apply; having a model
		// object is enough.
		if (getTargetNode().getModelObject() != null) {
			return true;
		}
		return false;
	}
}
