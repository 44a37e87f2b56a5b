package com.ibm.etools.patterns.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * XML schema helpers of the patterns plug-in: they read the POV schema (pov.xsd) of a pattern,
 * whose complex types describe the pattern parameters.
 */
public class XSDUtils {

	private XSDUtils() {
	}

	/**
	 * Loads the schema resource when needed and returns its schema.
	 * @param resource the XSD resource
	 * @return the schema, or <code>null</code> when the resource holds none or can't be loaded
	 */
	public static XSDSchema getXSDSchema(Resource resource) {
		if (resource == null) {
			return null;
		}
		try {
			if (!resource.isLoaded()) {
				resource.load(Collections.EMPTY_MAP);
			}
		} catch (IOException e) {
			return null;
		}
		if (resource instanceof XSDResourceImpl) {
			return ((XSDResourceImpl) resource).getSchema();
		}
		for (Iterator<?> it = resource.getContents().iterator(); it.hasNext();) {
			Object content = it.next();
			if (content instanceof XSDSchema) {
				return (XSDSchema) content;
			}
		}
		return null;
	}

	/**
	 * @return the complex type of that name declared in the schema, or <code>null</code>
	 */
	public static XSDComplexTypeDefinition getComplexType(XSDSchema schema, String typeName) {
		if (schema == null || typeName == null) {
			return null;
		}
		for (Iterator<?> it = schema.getTypeDefinitions().iterator(); it.hasNext();) {
			XSDTypeDefinition type = (XSDTypeDefinition) it.next();
			if (type instanceof XSDComplexTypeDefinition && typeName.equals(type.getName())) {
				return (XSDComplexTypeDefinition) type;
			}
		}
		return null;
	}

	/**
	 * @return the attributes declared by the named complex type (empty when there is no such type)
	 */
	public static List<XSDAttributeDeclaration> getComplexTypeAttributeDeclarations(XSDSchema schema, String typeName) {
		XSDComplexTypeDefinition type = getComplexType(schema, typeName);
		if (type == null) {
			return new ArrayList<XSDAttributeDeclaration>();
		}
		return getComplexTypeAttributeDeclarations(type);
	}

	/**
	 * @return the attributes of the complex type, in declaration order
	 */
	public static List<XSDAttributeDeclaration> getComplexTypeAttributeDeclarations(XSDComplexTypeDefinition type) {
		List<XSDAttributeDeclaration> result = new ArrayList<XSDAttributeDeclaration>();
		if (type == null) {
			return result;
		}
		for (Iterator<?> it = type.getAttributeContents().iterator(); it.hasNext();) {
			addAttributes((XSDAttributeGroupContent) it.next(), result);
		}
		return result;
	}

	private static void addAttributes(XSDAttributeGroupContent content, List<XSDAttributeDeclaration> result) {
		if (content instanceof XSDAttributeUse) {
			result.add(((XSDAttributeUse) content).getContent().getResolvedAttributeDeclaration());
		} else if (content instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition group = ((XSDAttributeGroupDefinition) content).getResolvedAttributeGroupDefinition();
			for (Iterator<?> it = group.getContents().iterator(); it.hasNext();) {
				addAttributes((XSDAttributeGroupContent) it.next(), result);
			}
		}
	}

	/**
	 * @return the particles of the named complex type's content (empty when there is no such type)
	 */
	public static List<XSDParticle> getComplexTypeContent(XSDSchema schema, String typeName) {
		return getComplexTypeContent(getComplexType(schema, typeName));
	}

	/**
	 * @return the particles of the complex type's model group (sequence, choice, all), with nested
	 *         model groups flattened, in order
	 */
	public static List<XSDParticle> getComplexTypeContent(XSDComplexTypeDefinition type) {
		List<XSDParticle> result = new ArrayList<XSDParticle>();
		if (type == null) {
			return result;
		}
		XSDComplexTypeContent content = type.getContent();
		if (content instanceof XSDParticle) {
			addParticles((XSDParticle) content, result);
		}
		return result;
	}

	private static void addParticles(XSDParticle particle, List<XSDParticle> result) {
		XSDParticleContent content = particle.getContent();
		if (content instanceof XSDModelGroup) {
			for (Iterator<?> it = ((XSDModelGroup) content).getContents().iterator(); it.hasNext();) {
				addParticles((XSDParticle) it.next(), result);
			}
		} else if (content instanceof org.eclipse.xsd.XSDModelGroupDefinition) {
			XSDModelGroup group = ((org.eclipse.xsd.XSDModelGroupDefinition) content).getResolvedModelGroupDefinition().getModelGroup();
			if (group != null) {
				for (Iterator<?> it = group.getContents().iterator(); it.hasNext();) {
					addParticles((XSDParticle) it.next(), result);
				}
			}
		} else if (content != null) {
			result.add(particle);
		}
	}

	/**
	 * @return the element declarations of the named complex type, in order
	 */
	public static List<XSDElementDeclaration> getComplexTypeDeclarations(XSDSchema schema, String typeName) {
		return getComplexTypeDeclarations(getComplexTypeContent(schema, typeName));
	}

	/**
	 * @return the element declarations of the complex type, in order
	 */
	public static List<XSDElementDeclaration> getComplexTypeDeclarations(XSDComplexTypeDefinition type) {
		return getComplexTypeDeclarations(getComplexTypeContent(type));
	}

	/**
	 * @return the (resolved) element declarations among the particles, in order
	 */
	public static List<XSDElementDeclaration> getComplexTypeDeclarations(List<XSDParticle> particles) {
		List<XSDElementDeclaration> result = new ArrayList<XSDElementDeclaration>();
		if (particles == null) {
			return result;
		}
		for (XSDParticle particle : particles) {
			if (particle.getContent() instanceof XSDElementDeclaration) {
				result.add(((XSDElementDeclaration) particle.getContent()).getResolvedElementDeclaration());
			}
		}
		return result;
	}

	/**
	 * @return the default (or fixed) value of the attribute, or <code>null</code>
	 */
	public static String getDefaultValue(XSDAttributeDeclaration attribute) {
		if (attribute == null) {
			return null;
		}
		if (attribute.getContainer() instanceof XSDAttributeUse) {
			XSDAttributeUse use = (XSDAttributeUse) attribute.getContainer();
			if (use.getLexicalValue() != null) {
				return use.getLexicalValue();
			}
		}
		return attribute.getLexicalValue();
	}

	/**
	 * @return the enumerated values of the simple type, in order (empty when it has none)
	 */
	public static List<String> getEnumeration(XSDSimpleTypeDefinition type) {
		List<String> result = new ArrayList<String>();
		if (type == null) {
			return result;
		}
		for (Iterator<?> it = type.getEnumerationFacets().iterator(); it.hasNext();) {
			XSDEnumerationFacet facet = (XSDEnumerationFacet) it.next();
			result.add(facet.getLexicalValue());
		}
		return result;
	}

	/**
	 * An attribute is required when its use says so; an element when its minOccurs is not 0.
	 * @return whether the feature must be given a value
	 */
	public static boolean isRequired(XSDFeature feature) {
		if (feature == null) {
			return false;
		}
		if (feature.getContainer() instanceof XSDAttributeUse) {
			return ((XSDAttributeUse) feature.getContainer()).getUse() == XSDAttributeUseCategory.REQUIRED_LITERAL;
		}
		if (feature.getContainer() instanceof XSDParticle) {
			return ((XSDParticle) feature.getContainer()).getMinOccurs() != 0;
		}
		return false;
	}
}
