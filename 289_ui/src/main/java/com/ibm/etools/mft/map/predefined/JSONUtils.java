package com.ibm.etools.mft.map.predefined;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.api.utils.InlinedSchemaUtils;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.util.ModelUtils;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * JSON helpers of the broker map model. A JSON array is modelled as a complex type of the JSON
 * namespace whose content is one repeating element named "Item" (the broker's JSON domain names each
 * array member "Item"); the element's type is the array's item type.
 */
public class JSONUtils {

	public static final String JSON_NAMESPACE = "http://www.ibm.com/iib/msl/json"; //$NON-NLS-1$

	public static final String ITEM = "Item"; //$NON-NLS-1$

	/** True for a type of the JSON namespace (the JSON array types and the other JSON model types). */
	public static boolean isJSONType(XSDTypeDefinition type) {
		return type != null && JSON_NAMESPACE.equals(type.getTargetNamespace());
	}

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

	/**
	 * True when the designated element or type is, or holds somewhere in its content, a JSON array type. The designator's
	 * object is a tree node (its wrapped object is inspected) or the XSD component itself.
	 */
	public static boolean containsJSONArrayType(MappingDesignator designator) {
		EObject object = designator == null ? null : designator.getObject();
		if (object instanceof EObjectNode)
			object = ((EObjectNode) object).getObject();
		return containsJSONArrayType(typeOf(object), new HashSet<XSDTypeDefinition>());
	}

	private static boolean containsJSONArrayType(XSDTypeDefinition type, Set<XSDTypeDefinition> visited) {
		if (type == null || !visited.add(type))
			return false;
		if (isJSONArrayType(type))
			return true;
		if (type instanceof XSDComplexTypeDefinition && ((XSDComplexTypeDefinition) type).getContent() instanceof XSDParticle)
			return particleContains((XSDParticle) ((XSDComplexTypeDefinition) type).getContent(), visited);
		return false;
	}

	private static boolean particleContains(XSDParticle particle, Set<XSDTypeDefinition> visited) {
		Object term = particle.getContent();
		if (term instanceof XSDElementDeclaration)
			return containsJSONArrayType(typeOf((XSDElementDeclaration) term), visited);
		if (term instanceof XSDModelGroup) {
			for (Object p : ((XSDModelGroup) term).getContents()) {
				if (p instanceof XSDParticle && particleContains((XSDParticle) p, visited))
					return true;
			}
		}
		return false;
	}

	/**
	 * A JSON array type chosen for a user-defined element is kept by the map: when the map's inlined JSON schema does
	 * not hold it yet (a new "JSONArray_n", see JSONArrayTypeFactory), it is moved there. Other types are left alone.
	 */
	public static void handleJSONSpecificsForUserDefinedElements(MappingRoot root, XSDComplexTypeDefinition type, DataContentNode node) {
		if (root == null || !isJSONArrayType(type))
			return;
		XSDSchema schema = InlinedSchemaUtils.getInlinedSchema(root, JSON_NAMESPACE);
		if (type.getSchema() != schema)
			schema.getContents().add(type);
	}

	/**
	 * A user-defined element created under the node keeps its JSON array type in the map that holds the node, as the
	 * (MappingRoot, XSDComplexTypeDefinition, DataContentNode) form does; a node in no map and other types are left
	 * alone.
	 */
	public static void handleJSONSpecificsForUserDefinedElements(XSDNamedComponent newElement, DataContentNode node) {
		XSDTypeDefinition type = typeOf(newElement);
		if (type instanceof XSDComplexTypeDefinition)
			handleJSONSpecificsForUserDefinedElements(ModelUtils.getMappingRoot(node), (XSDComplexTypeDefinition) type, node);
	}

	private static XSDTypeDefinition typeOf(EObject object) {
		if (object instanceof XSDElementDeclaration)
			return ((XSDElementDeclaration) object).getResolvedElementDeclaration().getTypeDefinition();
		if (object instanceof XSDAttributeDeclaration)
			return ((XSDAttributeDeclaration) object).getResolvedAttributeDeclaration().getTypeDefinition();
		return object instanceof XSDTypeDefinition ? (XSDTypeDefinition) object : null;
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
