package com.ibm.etools.mft.map.predefined;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * JSON helpers of the broker map model. A JSON array is modelled as a complex type of the JSON
 * namespace whose content is one repeating element named "Item" (the broker's JSON domain names each
 * array member "Item"); the element's type is the array's item type.
 */
public class JSONUtils {

	public static final String JSON_NAMESPACE = "http://www.ibm.com/iib/msl/json"; //$NON-NLS-1$

	public static final String ITEM = "Item"; //$NON-NLS-1$

	/** True for a JSON array type: a complex type of the JSON namespace holding one repeating "Item". */
	public static boolean isJSONArrayType(XSDTypeDefinition type) {
		return getItem(type) != null;
	}

	/** The type of the array's "Item" element, or null when the type is no JSON array type. */
	public static XSDTypeDefinition getJSONArrayItemType(XSDTypeDefinition type) {
		XSDElementDeclaration item = getItem(type);
		return item == null ? null : item.getResolvedElementDeclaration().getTypeDefinition();
	}

	/** True when the element is the "Item" member of a JSON array type. */
	public static boolean isJSONArrayItem(XSDElementDeclaration element) {
		if (element == null || !ITEM.equals(element.getName()))
			return false;
		for (XSDConcreteComponent c = element.getContainer(); c != null; c = c.getContainer()) {
			if (c instanceof XSDTypeDefinition)
				return getItem((XSDTypeDefinition) c) == element;
		}
		return false;
	}

	private static XSDElementDeclaration getItem(XSDTypeDefinition type) {
		if (!(type instanceof XSDComplexTypeDefinition) || !JSON_NAMESPACE.equals(type.getTargetNamespace()))
			return null;
		if (!(((XSDComplexTypeDefinition) type).getContent() instanceof XSDParticle))
			return null;
		XSDParticle content = (XSDParticle) ((XSDComplexTypeDefinition) type).getContent();
		if (!(content.getContent() instanceof XSDModelGroup))
			return null;
		XSDModelGroup group = (XSDModelGroup) content.getContent();
		if (group.getContents().size() != 1)
			return null;
		XSDParticle particle = (XSDParticle) group.getContents().get(0);
		if (particle.getContent() instanceof XSDElementDeclaration && particle.getMaxOccurs() != 1) {
			XSDElementDeclaration item = (XSDElementDeclaration) particle.getContent();
			return ITEM.equals(item.getName()) ? item : null;
		}
		return null;
	}
}
