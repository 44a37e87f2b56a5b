package com.ibm.etools.mapping.treednd.mxsd;

import com.ibm.etools.mapping.xsd.XSDDerivedTypeHelper;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This class decides on the links allowed between complex types and other
 * types in minxsd trees.
 */

public class MXSDComplexTypeLinker {
	/**
	 * Index of the next item in the current round; it is reset only by itemsVisitEnd, so
	 * forgetting that call makes every later non-simple link fail.
	 */
	private int itemIndex;

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param targetComplexType
	 *            the target complex type
	 * @param sourceComplexType
	 *            the source complex type.
	 * @return the validity of the link.
	 */
	public boolean canLinkFrom(XSDComplexTypeDefinition targetComplexType,
			XSDComplexTypeDefinition sourceComplexType) {
		boolean canLink = false;
		if (targetComplexType.getContentTypeCategory() == XSDContentTypeCategory.SIMPLE_LITERAL) {
			// Two simple-content types link for every item without a type relation check.
			if (sourceComplexType.getContentTypeCategory() == XSDContentTypeCategory.SIMPLE_LITERAL) {
				// The target complex type has simpleContent, the source is simpleContent
				// as well => Link can be generated for source<->target
				canLink = true;
			} else {
				// The target complex type has simpleContent, the source is not simpleContent
				// => Link only for the first item and related types
				canLink = canLinkFromType(targetComplexType, sourceComplexType) && itemIndex == 0;
			}
		} else {
			// The target complex type does not have simpleContent
			// => Link only for the first item and related types
			canLink = canLinkFromType(targetComplexType, sourceComplexType) && itemIndex == 0;
		}
		// Counted whether or not the link was accepted, so a refused first item still uses up
		// index 0.
		++itemIndex;
		return canLink;
	}

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param targetComplexType
	 *            the target complex type
	 * @param sourceSimpleType
	 *            the source simple type.
	 * @return the validity of the link.
	 */
	public boolean canLinkFrom(XSDComplexTypeDefinition targetComplexType,
			XSDSimpleTypeDefinition sourceSimpleType) {
		boolean canLink = false;
		if (targetComplexType.getContentTypeCategory() == XSDContentTypeCategory.SIMPLE_LITERAL) {
			// The target complex type has simpleContent, the source is simple
			// as well => Link can be generated for source<->target
			canLink = true;
		} else {
			// The target complex type does not have simpleContent
			// => Link only for the first item and related types
			canLink = canLinkFromType(targetComplexType, sourceSimpleType) && itemIndex == 0;
		}
		// Counted even when the simple-content branch accepted the link.
		++itemIndex;
		return canLink;
	}

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param targetSimpleType
	 *            the target simple type
	 * @param sourceComplexType
	 *            the source complex type.
	 * @return the validity of the link.
	 */
	public boolean canLinkFrom(XSDSimpleTypeDefinition targetSimpleType,
			XSDComplexTypeDefinition sourceComplexType) {
		boolean canLink = false;
		// The content category of the source decides; the target simple type only matters for the
		// type relation check.
		if (sourceComplexType.getContentTypeCategory() == XSDContentTypeCategory.SIMPLE_LITERAL) {
			// The source complex type has simpleContent, the target is simple
			// => Link can be generated for source<->target
			canLink = true;
		} else {
			// The source complex type does not have simpleContent
			// => Link only for the first item and related types
			canLink = canLinkFromType(targetSimpleType, sourceComplexType) && itemIndex == 0;
		}
		// Counted whether or not the link was accepted.
		++itemIndex;
		return canLink;
	}

	/**
	 * Checks whether this is a valid link and should generate a <code>Command
	 * </code> .
	 * 
	 * @param targetType
	 *            the target type.
	 * @param sourceType
	 *            the source type.
	 * @return the validity of the link.
	 */
	public boolean canLinkFromType(XSDTypeDefinition targetType, XSDTypeDefinition sourceType) {
		// A null on either side gives false rather than an exception.
		boolean isValid = false;
		if (targetType != null && sourceType != null) {
			// the types must be the same or derived from one another
			XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
			isValid = helper.isSameOrDerivedFrom(targetType, sourceType);
		}
		return isValid;
	}

	protected void itemsVisitEnd() {
		// Reset the itemIndex so it can be used for the next round of items.
		itemIndex = 0;
	}
}
