package com.ibm.etools.mapping.treednd.mxsd;

import com.ibm.etools.mapping.treenode.mxsd.AbstractMXSDTreeNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.rdbschema.RDBColumn;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * This class implements common minxsd drag n drop processing for element leaf
 * nodes.
 */
public abstract class AbstractElementDND extends AbstractMXSDLeafDND {

	/**
	 * One linker per instance, so its item counter is shared by every canLinkFrom call on this
	 * target until itemsVisitEnd resets it.
	 */
	private final MXSDComplexTypeLinker complexTypeLinker = new MXSDComplexTypeLinker();

	/**
	 * Set by the subclass constructors; stays false when the target type is null or neither
	 * complex nor simple, which rejects column and attribute sources.
	 */
	protected boolean isTargetSimpleContent;

	/**
	 * At most one of targetComplexType and targetSimpleType is set; when both are null every
	 * type-based link is refused.
	 */
	protected XSDComplexTypeDefinition targetComplexType;

	protected XSDSimpleTypeDefinition targetSimpleType;

	protected AbstractElementDND(AbstractMXSDTreeNode targetNode) {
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
		// A column carries a single value, so it can only fill a target whose content is simple.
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
		// A prohibited source attribute never links, even into a simple target.
		return isTargetSimpleContent
				&& !XSDApiHelper.getInstance().isProhibited(sourceAttributeDeclaration);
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
		// Each linker call advances the linker's item counter, so calling this twice for one item
		// would change the answer for later items.
		boolean isValid = false;
		if (targetComplexType != null) {
			isValid = complexTypeLinker.canLinkFrom(targetComplexType, sourceComplexType);
		} else if (targetSimpleType != null) {
			isValid = complexTypeLinker.canLinkFrom(targetSimpleType, sourceComplexType);
		}
		return isValid;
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
		// The source element adds nothing here; only its complex type decides the link.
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
		// The source element is ignored; the decision rests on the simple type alone.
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
		// When neither target type is set, the link is refused.
		boolean isValid = false;
		if (targetComplexType != null) {
			// This advances the linker's item counter; the simple-target branch below does not.
			isValid = complexTypeLinker.canLinkFrom(targetComplexType, sourceSimpleType);
		} else if (targetSimpleType != null) {
			// a simple source can always be linked to a simple target
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Return the element on which the drag and drop rules are applied.
	 * 
	 * @return the element or null
	 */
	protected abstract XSDElementDeclaration getElement();

	/**
	 * Returns true if the item is draggable and should be added to the transfer
	 * object. If all items in the transfer object return false, a drag will not be
	 * performed.
	 * 
	 * @return the draggability of the item
	 */
	public boolean isDraggable() {
		// Drag rules are applied to the element returned by the subclass, which for derived type
		// nodes is the base type element rather than the node's model object.
		XSDElementDeclaration elementDecl = getElement();
		if (elementDecl == null) {
			return false;
		}
		// The resolved declaration is needed by every check below, so an unresolved reference
		// cannot be dragged.
		if (elementDecl.getResolvedElementDeclaration() == null) {
			return false;
		}
		// if the corresponding element is abstract we can't drag it
		if (elementDecl.getResolvedElementDeclaration().isAbstract()) {
			return false;
		}
		// an element with a fixed value is not draggable in a tree of usage 2
		if (getTargetNode().getHelper().getTreeUsage() == 2
				&& XSDApiHelper.getInstance().hasFixedValue(elementDecl.getResolvedElementDeclaration())) {
			return false;
		}
		// Unless one of the above rules tells otherwise, this node is draggable.
		return true;
	}

	/**
	 * Return <code>true</code> if element can be a drop site for dragged items
	 * <code>false</code> otherwise.
	 * 
	 * @return the valid drop states
	 */
	public boolean isDropSite() {
		// Same element rules as dragging, but a fixed value blocks dropping in every tree usage,
		// not only usage 2.
		XSDElementDeclaration elementDecl = getElement();
		if (elementDecl == null) {
			return false;
		}
		if (elementDecl.getResolvedElementDeclaration() == null) {
			return false;
		}
		// if the corresponding element is abstract, we can't drag into it
		if (elementDecl.getResolvedElementDeclaration().isAbstract()) {
			return false;
		}
		// if the corresponding element has a fixed value, we can't drag into it
		if (XSDApiHelper.getInstance().hasFixedValue(elementDecl.getResolvedElementDeclaration())) {
			return false;
		}
		// if the corresponding element is of abstract type, we can't drag into it
		if (isOfAbstractType()) {
			return false;
		}
		// Unless one of the above rules tells otherwise, this node is a
		// potential drop site.
		return true;
	}

	/**
	 * Subclasses decide from the target's complex type; a simple or missing type counts as not
	 * abstract.
	 */
	protected abstract boolean isOfAbstractType();

	/**
	 * Must be called after each round of dropped items so the next round starts again at item 0.
	 */
	protected void itemsVisitEnd() {
		complexTypeLinker.itemsVisitEnd();
	}

}
