package com.ibm.etools.mft.unittest.generator.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.w3c.dom.Element;

/**
 * Helper methods for tree traversal of a XSDSchema.
 */
public class XSDHelper {

	public static final String XSD_ANY_TYPE_NAME = "anyType";
	public static final String XSD_ANY_SIMPLE_NAME = "anySimpleType";

	/**
	 * @param targetURI
	 *            the namespace URI whose prefix is looked up
	 * @param schemaComponentElement
	 *            the component whose DOM element is used for the lookup
	 * @return returns the prefix that this namespace has been assigned, or an
	 *         empty string if none is found
	 */
	public static String getPrefix(String targetURI, XSDConcreteComponent schemaComponentElement) {
		if (schemaComponentElement == null) {
			return "";
		}
		Element element = schemaComponentElement.getElement();
		if (element == null) {
			// missing schema info
			return "";
		}
		String string = XSDConstants.lookupQualifier(element, targetURI);
		return string != null ? string : "";
	}

	/**
	 * Whether the direct container of this component is the schema.
	 * 
	 * @param schemaComponentElement
	 */
	public static boolean isGlobal(XSDConcreteComponent schemaComponentElement) {
		if (schemaComponentElement == null) {
			return false;
		}
		return schemaComponentElement.getContainer() instanceof XSDSchema;
	}

	public static XSDForm getFormQualification(XSDElementDeclaration elementDeclaration) {
		// The element variant reads the original schema version, while the attribute variant below
		// reads the schema as returned, so the two may consult different form defaults.
		XSDSchema schema = elementDeclaration.getSchema().getOriginalVersion();
		String targetNamespace = schema.getTargetNamespace();
		boolean local = !isGlobal(elementDeclaration);

		// Global declarations and references always resolve to a top-level declaration, so they
		// are reported qualified whatever the form attribute or schema default says.
		if (!local || elementDeclaration.isElementDeclarationReference()) {
			return XSDForm.QUALIFIED_LITERAL;
		}

		// With no target namespace there is nothing to qualify against, so local elements fall
		// through to unqualified even if form or elementFormDefault says otherwise.
		if (targetNamespace != null) {
			if (elementDeclaration.isSetForm()) {
				return elementDeclaration.getForm();
			}
			return schema.getElementFormDefault();
		}

		return XSDForm.UNQUALIFIED_LITERAL;
	}

	public static XSDForm getFormQualification(XSDAttributeDeclaration attributeDeclaration) {
		XSDSchema schema = attributeDeclaration.getSchema();
		String targetNamespace = schema.getTargetNamespace();
		boolean local = !isGlobal(attributeDeclaration);

		// Same rule as for elements: top-level attributes and attribute references are reported as
		// qualified.
		if (!local || attributeDeclaration.isAttributeDeclarationReference()) {
			return XSDForm.QUALIFIED_LITERAL;
		}

		// An explicit form on the attribute wins over attributeFormDefault; without a target
		// namespace the result is always unqualified.
		if (targetNamespace != null) {
			if (attributeDeclaration.isSetForm()) {
				return attributeDeclaration.getForm();
			}
			return schema.getAttributeFormDefault();
		}

		return XSDForm.UNQUALIFIED_LITERAL;
	}

	// Examples:
	// getNamespaceFromSchemaURI("checklist.xsd") == "checklist.xsd"
	// getNamespaceFromSchemaURI("checklist.xsd#ckItem") == "checklist.xsd"
	public static String getNamespaceFromSchemaURI(String schemaURI) {
		int hashifyIndex = schemaURI.indexOf('#');
		if (hashifyIndex >= 0) {
			return schemaURI.substring(0, hashifyIndex);
		}
		return schemaURI;
	}

	/**
	 * The returned local part keeps the leading '#': "checklist.xsd#ckItem" gives "#ckItem".
	 * Without a '#' the whole URI is returned unchanged.
	 */
	public static String getLocalNameFromSchemaURI(String schemaURI) {
		int hashifyIndex = schemaURI.indexOf('#');
		if (hashifyIndex >= 0) {
			return schemaURI.substring(hashifyIndex);
		}
		return schemaURI;
	}

	public static XSDTypeDefinition findTypeFromTypeURI(XSDSchema schema, String typeURI) {
		if (schema == null || typeURI == null) {
			return null;
		}
		// Only top-level type definitions of this schema are searched; anonymous and included
		// types are not in the direct contents.
		for (Object obj : getSchemaContents(schema, XSDTypeDefinition.class)) {
			XSDTypeDefinition typeDef = (XSDTypeDefinition)obj;
			if (typeURI.equals(typeDef.getURI())) {
				return typeDef;
			}
		}
		
		return null;
	}

	/**
	 * Returns the enumeration facet of the specified feature whose value
	 * matches the one supplied, or <code>null</code> if there is no match.
	 * 
	 * @param feature
	 * @param enumeratedValue
	 */
	public static XSDEnumerationFacet getEnumerationFacet(XSDFeature feature, String enumeratedValue) {
		if (feature == null || enumeratedValue == null) {
			return null;
		}

		// A reference has no type of its own, so the type of the resolved declaration is used
		// instead.
		XSDTypeDefinition typeDefinition = feature.getType();
		if (typeDefinition == null && feature.getResolvedFeature() != null) {
			typeDefinition = feature.getResolvedFeature().getType();
		}
		// Complex types and unresolved types carry no enumeration facets here, so null is returned
		// rather than an empty search.
		if (!(typeDefinition instanceof XSDSimpleTypeDefinition)) {
			return null;
		}

		XSDSimpleTypeDefinition simpleTypeDef = (XSDSimpleTypeDefinition) typeDefinition;
		for (Iterator iterator = getAllEnumerationFacets(simpleTypeDef).iterator(); iterator.hasNext();) {
			XSDEnumerationFacet enumFacet = (XSDEnumerationFacet) iterator.next();
			if (enumeratedValue.equals(enumFacet.getLexicalValue())) {
				return enumFacet;
			}
		}

		return null;
	}

	public static List getAllEnumerationFacets(XSDSimpleTypeDefinition typeDefinition) {
		List resultList = new ArrayList();

		// guard against circular definitions in the base hierarchy
		HashSet traversedTypes = new HashSet();
		XSDSimpleTypeDefinition currentTypeDef = typeDefinition;

		// Walks up the base chain, collecting facets from the type itself first and then from each
		// base. The set stops a cyclic base chain, and the walk ends at anySimpleType or anyType,
		// which have no facets of their own. Facets repeated on several levels are returned more
		// than once.
		while (currentTypeDef != null && traversedTypes.add(currentTypeDef) && !isAnySimpleType(currentTypeDef)
				&& !isAnyType(currentTypeDef)) {
			// The base is read before the facets are added so the next step does not depend on the
			// list just filled.
			XSDSimpleTypeDefinition uncachedBaseTypeDef = currentTypeDef.getBaseTypeDefinition();
			resultList.addAll(currentTypeDef.getEnumerationFacets());
			currentTypeDef = uncachedBaseTypeDef;
		}
		return resultList;
	}

	/**
	 * Utility method which returns the base complex type definition if and only
	 * if the complex type is an extension of a complex type and not of anyType.
	 * 
	 * @param complexType
	 *            the complex type for which to return the base type
	 * @return the base complex type if the type is derived by extension or
	 *         <code>null</code> if not.
	 */
	public static XSDComplexTypeDefinition getBaseComplexTypeByExtension(XSDComplexTypeDefinition complexType) {
		if (complexType != null) {
			XSDTypeDefinition baseTypeDefinition = complexType.getBaseTypeDefinition();
			// Only a complex base reached by extension counts; restriction or a simple base gives
			// null.
			if (baseTypeDefinition instanceof XSDComplexTypeDefinition
					&& XSDDerivationMethod.EXTENSION_LITERAL.equals(complexType.getDerivationMethod())) {
				XSDComplexTypeDefinition baseComplexType = (XSDComplexTypeDefinition) baseTypeDefinition;
				// anyType is the implicit root of every complex type, so it is treated as having
				// no base.
				if (!XSDHelper.isAnyType(baseComplexType))
					return baseComplexType;
			}
		}
		return null;
	}

	public static boolean isAnySimpleType(XSDTypeDefinition type) {
		if (type != null && type instanceof XSDSimpleTypeDefinition && XSD_ANY_SIMPLE_NAME.equals(type.getName())) {
			return true;
		}
		return false;
	}

	public static boolean isAnyType(XSDTypeDefinition type) {
		// Matches on local name only, so a user type named "anyType" in any namespace also counts.
		return (type != null) && (XSD_ANY_TYPE_NAME.equals(type.getName()));
	}

	/**
	 * Returns all the base types derived by extension from this one,
	 * recursively until the next derivation method is not by extension.
	 * <p>
	 * Note that if the type is derived other than by extension, then an empty
	 * list is returned, since no complex type related to extension is relevant.
	 * 
	 * @param complexType
	 *            the type whose base types are collected
	 * @return the list of all the base types, excluding the specified type,
	 *         that are linked by the extension derivation relationship; never
	 *         null
	 */
	public static List getBaseComplexTypesByExtension(XSDComplexTypeDefinition complexType) {
		List resultList = new ArrayList();
		XSDComplexTypeDefinition currentType = complexType;
		HashSet visitedTypes = new HashSet(); // cache the types we hit to avoid an infinite loop
		// The visited set ends the walk if the extension chain loops back on itself. Order is
		// nearest base first, e.g. C extends B extends A gives [B, A].
		while (currentType != null && visitedTypes.add(currentType)) {
			XSDComplexTypeDefinition baseComplexType = getBaseComplexTypeByExtension(currentType);
			if (baseComplexType == null)
				break;
			resultList.add(baseComplexType);
			currentType = baseComplexType;
		}
		return resultList;
	}

	public static XSDSchema loadXSDFile(ResourceSet resourceSet, URI schemaURI) {
		// Both extensions are mapped to the XSD factory on every call so the resource set can
		// parse them; this changes the registry of the resource set passed in.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mxsd",
				new XSDResourceFactoryImpl());
		Resource xsdResourceDelegate = null;
		XSDSchema xsdModel = null;
		try {
			// Loading may throw on unreadable or invalid schemas; any exception leaves the result
			// null.
			xsdResourceDelegate = resourceSet.getResource(schemaURI, true);
			EObject contentRoot = null;
			if (!xsdResourceDelegate.getContents().isEmpty()) {
				contentRoot = (EObject) xsdResourceDelegate.getContents().get(0);
			}
			// Only a resource whose first root object is a schema yields a result; otherwise null.
			if (contentRoot != null && contentRoot instanceof XSDSchema) {
				xsdModel = (XSDSchema) contentRoot;
			}
		} catch (Exception anyException) {
			// if something is wrong with the XSD then null is returned
		}
		return xsdModel;
	}

	public static XSDSchema loadXSDFile(ResourceSet resourceSet, IFile xsdFile) {
		// A null or non-existent file gives null without touching the resource set.
		if (xsdFile != null && xsdFile.exists()) {
			return loadXSDFile(resourceSet, URI.createPlatformResourceURI(xsdFile.getFullPath().toString()));
		}
		return null;
	}

	private static List getSchemaContents(XSDSchema xsdSchema, Class cls) {
		ArrayList result = new ArrayList();
		if (xsdSchema != null) {
			Iterator iterator = xsdSchema.getContents().iterator();
			while (iterator.hasNext()) {
				Object obj = iterator.next();
				// Only direct children of the schema are returned, filtered by the given class; a
				// null schema gives an empty list.
				if (cls.isInstance(obj)) {
					result.add(obj);
				}
			}

		}
		return result;
	}

	public static List getGlobalComplexTypes(XSDSchema xsdSchema) {
		return getSchemaContents(xsdSchema, XSDComplexTypeDefinition.class);
	}

	public static List getGlobalElements(XSDSchema xsdSchema) {
		return getSchemaContents(xsdSchema, XSDElementDeclaration.class);
	}

	public static XSDElementDeclaration getElementDeclaration(XSDSchema xsdSchema, String elementLocalPart) {
		if (elementLocalPart != null) {
			List elements = getGlobalElements(xsdSchema);
			for (Object present : elements) {
				XSDElementDeclaration xsde = (XSDElementDeclaration) present;
				// Compares the local name only; the namespace is ignored, and the first match
				// wins.
				if (elementLocalPart.equals(xsde.getName()))
					return xsde;
			}
		}
		return null;
	}

	public static XSDSchema getSchema(IFile file) {
		// Each call uses a fresh resource set, so nothing is shared with other loads.
		return loadXSDFile(new ResourceSetImpl(), file);
	}

	/**
	 * Returns a list containing all the XSDElementDeclarations which are either
	 * specified directly for the enclosing complex type or the base content
	 * types of the supplied content type.
	 * 
	 * @param elementDeclaration
	 *            the element declaration for which the complex type is obtained
	 *            and the recursive flattening of all the child elements
	 *            performed.
	 * @return the list of all child element declarations inclusive of the base
	 *         content types of the supplied type. The type can be the null, in
	 *         which case an empty list is returned
	 */
	public static List getAllChildElements(XSDElementDeclaration elementDeclaration) {
		XSDComplexTypeDefinition complexType = getResolvedComplexType(elementDeclaration);
		return complexType != null ? getAllChildElements(complexType) : Collections.EMPTY_LIST;
	}

	/**
	 * Returns a list containing all the XSDAttributeDeclarations which are
	 * either specified directly for the enclosing complex type or the base
	 * content types of the supplied content type.
	 * 
	 * @param elementDeclaration
	 *            the element declaration for which the complex type is obtained
	 *            and the recursive flattening of all the child attributes
	 *            performed.
	 * @return the list of all child attribute declarations inclusive of the
	 *         base content types of the supplied type. The type can be the
	 *         null, in which case an empty list is returned
	 */
	public static List getAllChildAttributes(XSDElementDeclaration elementDeclaration) {
		XSDComplexTypeDefinition complexType = getResolvedComplexType(elementDeclaration);
		return complexType != null ? getAllChildAttributes(complexType) : Collections.EMPTY_LIST;
	}

	// returns null if there is no resolvable enclosed type
	public static XSDComplexTypeDefinition getResolvedComplexType(XSDFeature feature) {
		if (feature == null) {
			return null;
		}
		// getResolvedFeature is called without a null check on its result.
		XSDTypeDefinition typeDefinition = feature.getResolvedFeature().getType();

		if (typeDefinition instanceof XSDComplexTypeDefinition) {
			return (XSDComplexTypeDefinition) typeDefinition;
		}
		return null;
	}

	/**
	 * Returns a list containing all the XSDAttributeDeclaration which are
	 * specified directly for the enclosing complex type or the base content
	 * types of the supplied content type.
	 * 
	 * @param complexContentType
	 */
	public static List getAllChildAttributes(XSDComplexTypeDefinition complexContentType) {
		List allBaseContentTypes = new ArrayList();
		// The type itself comes first, then its extension bases nearest first, so attributes of
		// the derived type precede inherited ones.
		allBaseContentTypes.add(complexContentType);
		allBaseContentTypes.addAll(getBaseComplexTypesByExtension(complexContentType));
		List resultList = new ArrayList();
		for (Iterator baseIterator = allBaseContentTypes.iterator(); baseIterator.hasNext();) {
			XSDComplexTypeDefinition currentType = (XSDComplexTypeDefinition) baseIterator.next();
			resultList.addAll(getChildAttribute(currentType));
		}
		return resultList;
	}

	// PRECONDITON: expect a non-null XSDComplexTypeDefinition with one level of
	// children no recursive search
	// attribute groups are flattened into their attribute declarations
	private static List getChildAttribute(XSDComplexTypeDefinition xsdComplexType) {
		List totalList = new ArrayList();
		for (Iterator iterator = xsdComplexType.getAttributeContents().iterator(); iterator.hasNext();) {
			XSDAttributeGroupContent xsdAttContent = (XSDAttributeGroupContent) iterator.next();
			if (xsdAttContent instanceof XSDAttributeUse) {
				// An attribute use contributes its declaration, not the use itself, so use-level
				// details such as required or default are not in the result.
				totalList.add(((XSDAttributeUse) xsdAttContent).getContent());
			} else if (xsdAttContent instanceof XSDAttributeGroupDefinition) {
				totalList.addAll(getAllAttributeDeclarations((XSDAttributeGroupDefinition) xsdAttContent));
			}
		}

		return totalList;
	}

	/**
	 * Return all the attribute declarations within the specified attribute
	 * group.
	 * 
	 * @param attributeGroupDefinition
	 */
	public static List getAllAttributeDeclarations(XSDAttributeGroupDefinition attributeGroupDefinition) {
		return internalGetAttributeDeclarations(attributeGroupDefinition, null, null);
	}

	private static List internalGetAttributeDeclarations(XSDAttributeGroupDefinition attributeGroupDefinition,
			HashSet seenAttributeGroupDefinition, List resultList) {
		if (seenAttributeGroupDefinition == null)
			seenAttributeGroupDefinition = new HashSet();

		if (resultList == null)
			resultList = new ArrayList();

		// A group reference is resolved before the seen check so that a reference and its target
		// count as the same group.
		attributeGroupDefinition = attributeGroupDefinition.getResolvedAttributeGroupDefinition();
		// each resolved group is visited only once to avoid loops
		if (seenAttributeGroupDefinition.add(attributeGroupDefinition)) {
			List contents = attributeGroupDefinition.getContents();
			for (Iterator iterator = contents.iterator(); iterator.hasNext();) {
				XSDAttributeGroupContent xsdAttContent = (XSDAttributeGroupContent) iterator.next();
				if (xsdAttContent instanceof XSDAttributeUse) {
					resultList.add(((XSDAttributeUse) xsdAttContent).getContent());
				} else if (xsdAttContent instanceof XSDAttributeGroupDefinition) {
					internalGetAttributeDeclarations(
							(XSDAttributeGroupDefinition) xsdAttContent, seenAttributeGroupDefinition,
							resultList);
				}
			}
		}

		return resultList;
	}

	/**
	 * Returns a list containing all the XSDElementDeclarations which are either
	 * specified directly for the enclosing complex type or the base content
	 * types of the supplied content type.
	 * 
	 * @param type
	 *            the complex type to be flattened for child elements
	 * @return the list of all child element declarations inclusive of the
	 *         supplied type and the base content types of the supplied type
	 */
	public static List getAllChildElements(XSDComplexTypeDefinition type) {
		List allBaseContentTypes = new ArrayList();
		// The derived type comes first, then its bases, so local children precede inherited ones.
		allBaseContentTypes.add(type);
		allBaseContentTypes.addAll(getBaseComplexTypesByExtension(type));
		List resultList = new ArrayList();
		for (int i = 0; i < allBaseContentTypes.size(); i++) {
			XSDComplexTypeDefinition currentType = (XSDComplexTypeDefinition) allBaseContentTypes.get(i);
			resultList.addAll(getChildElements(getModelGroup(currentType)));
		}
		return resultList;
	}

	/**
	 * Returns the list of XSDElementDeclarations contained in the supplied
	 * model group, including those of nested model groups.
	 * <p>
	 * This is not the same as asking for the base content types, also see
	 * {@link #getAllChildElements(XSDComplexTypeDefinition)}
	 * 
	 * @param xsdModelGroup
	 *            the model group whose particles are searched; may be null
	 * @return the list of child element declarations of the supplied group -
	 *         could be empty but never null
	 */
	public static List getChildElements(XSDModelGroup xsdModelGroup) {
		if (xsdModelGroup == null) {
			return new ArrayList();
		}
		List resultList = new ArrayList();
		for (Iterator iterator = xsdModelGroup.getContents().iterator(); iterator.hasNext();) {
			XSDParticle xsdParticle = (XSDParticle) iterator.next();
			// Element particles are taken as they are, including references; wildcards and other
			// terms are skipped.
			if (xsdParticle.getContent() instanceof XSDElementDeclaration) {
				resultList.add(xsdParticle.getContent());
			} else if (xsdParticle.getTerm() instanceof XSDModelGroup) {
				resultList.addAll(getChildElements((XSDModelGroup) xsdParticle.getTerm()));
			}
		}
		return resultList;
	}

	/**
	 * Returns the top level XSDModelGroup defined on a complex type.
	 * <p>
	 * This strips away any model group definition references which can be
	 * viewed as a flattening operation achieved by removing an additional
	 * redundant decorative layer.
	 * </p>
	 * 
	 * @param complexType
	 *            from which the top level model group is to be obtained
	 * @return the top level model group which can be null if the complex type
	 *         is empty
	 */
	public static XSDModelGroup getModelGroup(XSDComplexTypeDefinition complexType) {
		// getComplexType may return a particle inherited from a base type; only a particle owned
		// by this type is used, so base content is not counted twice.
		XSDParticle xsdComplexTypeParticle = complexType.getComplexType();
		if (xsdComplexTypeParticle == null || xsdComplexTypeParticle.eContainer() != complexType)
			return null;
		XSDParticleContent xsdParticleContent = xsdComplexTypeParticle.getContent();
		XSDModelGroup xsdModelGroup = null;
		if (xsdParticleContent instanceof XSDModelGroupDefinition) {
			// A group reference is replaced by the model group of the definition it resolves to.
			xsdModelGroup = ((XSDModelGroupDefinition) xsdParticleContent)
					.getResolvedModelGroupDefinition().getModelGroup();
		} else if (xsdParticleContent instanceof XSDModelGroup) {
			xsdModelGroup = (XSDModelGroup) xsdParticleContent;
		}
		if (xsdModelGroup == null)
			return null;
		// if the group is empty or comes from another resource, use the model group of the complex type's own content
		if (xsdModelGroup.getContents().isEmpty() || xsdModelGroup.eResource() != complexType.eResource()) {
			XSDComplexTypeContent xsdTypeContent = complexType.getContent();
			if (xsdTypeContent instanceof XSDParticle) {
				xsdModelGroup = (XSDModelGroup) ((XSDParticle) xsdTypeContent).getContent();
			}
		}
		return xsdModelGroup;
	}

	/**
	 * Returns a child element which is in the supplied list and has the
	 * supplied name
	 * 
	 * @param childElementDeclarations
	 *            list of XSDElementDeclarations to be searched for the supplied
	 *            name.
	 * @param aLocalName
	 *            the local name of the element being searched
	 * @return the XSDElementDeclaration non null if found, null if not
	 */
	public static XSDElementDeclaration findElementByName(List childElementDeclarations, String aLocalName) {
		if (aLocalName == null || childElementDeclarations == null) {
			return null;
		}

		for (Iterator i = childElementDeclarations.iterator(); i.hasNext();) {
			Object childObject = i.next();
			if (childObject instanceof XSDElementDeclaration) {
				XSDElementDeclaration currentElementDeclaration = (XSDElementDeclaration) childObject;
				// Names are compared on the resolved declaration, so references match by the name
				// of the element they point to.
				if (aLocalName.equals(currentElementDeclaration.getResolvedFeature().getName()))
					return currentElementDeclaration;
			}
		}
		return null;
	}

	public static boolean featureHasName(XSDFeature xsdFeature, String name) {
		if (xsdFeature == null || name == null) {
			return false;
		}

		return name.equals(xsdFeature.getResolvedFeature().getName());
	}

	public static XSDFeature findFeatureByName(List features, String name) {
		if (name == null || features == null) {
			return null;
		}

		for (Object presentObject : features) {
			if (presentObject instanceof XSDFeature) {
				XSDFeature presentFeature = (XSDFeature) presentObject;
				if (name.equals(presentFeature.getResolvedFeature().getName()))
					return presentFeature;
			}
		}
		return null;
	}

}
