package com.ibm.etools.msg.dfdlmodel.utilities.protocol;

import com.ibm.dfdl.model.xsdhelpers.internal.XSDHelper;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.msg.dfdlmodel.utilities.resource.DFDLResourceHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DFDLSchemaHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class XSDPublicSymbolsAdapter extends XSDPublicGlobalSymbolsAdapter
		implements IDependencyGraphConstants {

	private IFile fMXSDFile;
	private XSDSchema fRootSchema;
	private String fProjectName;
	public static final String _LOCAL_COMPLEX_TYPE_TAG = "localComplexType"; //$NON-NLS-1$
	public static final String _LOCAL_SIMPLE_TYPE_TAG = "localSimpleType"; //$NON-NLS-1$
	private static final boolean debug = false;
	HashSet<String> fWalkedLocalComplexTypes = new HashSet<String>();

	public XSDPublicSymbolsAdapter(IFile mxsdFile, XSDSchema schema) {

		this.fRootSchema = schema;
		this.fMXSDFile = mxsdFile;

		// If the schema has no workspace file, the project name stays null until setProjectName is
		// called, and global URIs are composed with null.
		IFile schemaFile = DFDLResourceHelper.getIFileFromEMFObject(fRootSchema);
		if (schemaFile != null) {
			fProjectName = schemaFile.getProject().getName();
		}

	}

	static public boolean isChameleonUri(String uri, IFile currentSchema) {
		// The chameleon form is the "_CHAMELEON_" prefix followed by a workspace path.
		// "_CHAMELEON_/p/a.xsd" matches only a file whose full path is "/p/a.xsd".
		if ((uri != null) && uri.startsWith("_CHAMELEON_")) { //$NON-NLS-1$
			String path = getChameleonUri(uri);
			if (path != null && currentSchema != null) {
				return path.equals(currentSchema.getFullPath().toString());
			}
		}
		return false;
	}

	/**
	 * Any string with the prefix counts, even when nothing follows it, since the remaining path is
	 * then "" and not null.
	 */
	static public boolean isChameleonUri(String uri) {
		if ((uri != null) && uri.startsWith("_CHAMELEON_")) { //$NON-NLS-1$
			String path = getChameleonUri(uri);
			if (path != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This returns the text after the prefix, or null when the prefix is absent.
	 */
	static public String getChameleonUri(String uri) {
		String path = null;

		// Check for the conventional prefix which is "_CHAMELEON_"
		if ((uri != null) && uri.startsWith("_CHAMELEON_")) { //$NON-NLS-1$

			// Remove the prefix and return the working path
			path = uri.substring("_CHAMELEON_".length()); //$NON-NLS-1$

		}

		// It didn't start with the appropriate prefix just return null
		return path;
	}

	/**
	 * Walk the chameleon included schema(s) of the root schema and add their
	 * global symbols and the local symbols below them.
	 */
	public void incorporateChameleonNamespaces() {

		// Handle chameleon symbols because they may be referenced indirectly
		// and tend to "hide"
		fWalkedLocalComplexTypes = new HashSet<String>();

		// Make sure we aren't namespace-less.
		String namespace = fRootSchema.getTargetNamespace();
		// Chameleon includes only matter when the root schema has a real target namespace. For a
		// null or empty namespace nothing is added at all.
		if (namespace != null && !"".equals(namespace)) { //$NON-NLS-1$

			// Walk the namespace-less (chameleon) included schema(s) looking
			// for symbols. Certain types of symbols are followed down to walk
			// the entire chain.
			String projectName = getMessageDefinitionProjectName();
			List children = DFDLSchemaHelper.getInstance().getChameleonIncludedSchemas(
					fRootSchema);
			for (int i = 0; i < children.size(); i++) {
				XSDSchema chameleon = (XSDSchema) children.get(i);

				IFile chameleonSchemaFile = DFDLResourceHelper.getIFileFromEMFObject(chameleon);

				// Walk the global elements
				List zGlobalElements = DFDLSchemaHelper.getInstance().getGlobalElements(chameleon);
				for (Iterator zGlobalElementsIter = zGlobalElements.iterator(); zGlobalElementsIter
						.hasNext();) {
					XSDElementDeclaration element = (XSDElementDeclaration) zGlobalElementsIter
							.next();
					String elementUri = composeUriForGlobalElement(projectName,
							element.getTargetNamespace(), element.getName());

					// Add the Global Element
					addChameleonNamespacePublicSymbol(elementUri, getURIFragment(element),
							chameleonSchemaFile);

					// Walk all of the properties down this global element
					recurseLocalElement(element, chameleonSchemaFile, elementUri);

					// Clearing after each global element lets the next global element walk the
					// same named complex types again and emit symbols under its own URI prefix.
					// Without the clear, shared types would only get symbols below the first
					// global that reached them.
					fWalkedLocalComplexTypes.clear();
				}

				// Walk the global attributes
				List zGlobalAttributes = DFDLSchemaHelper.getInstance().getGlobalAttributes(
						chameleon);
				for (Iterator zGlobalAttributesIter = zGlobalAttributes.iterator(); zGlobalAttributesIter
						.hasNext();) {
					XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) zGlobalAttributesIter
							.next();
					String attrUri = composeUriForGlobalAttribute(projectName,
							attribute.getTargetNamespace(), attribute.getName());

					// Add the Global Attribute
					addChameleonNamespacePublicSymbol(attrUri, getURIFragment(attribute),
							chameleonSchemaFile);
				}

				// Walk the global complex types
				List zGlobalComplexTypes = DFDLSchemaHelper.getInstance().getGlobalComplexTypes(
						chameleon);
				for (Iterator zGlobalComplexTypesIter = zGlobalComplexTypes.iterator(); zGlobalComplexTypesIter
						.hasNext();) {
					XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) zGlobalComplexTypesIter
							.next();
					String complexTypeUri = composeUriForGlobalComplexType(
							projectName, complexType.getTargetNamespace(),
							complexType.getName());

					// Add the Global Complex Type
					addChameleonNamespacePublicSymbol(complexTypeUri, getURIFragment(complexType),
							chameleonSchemaFile);

					// Walk all of the properties down this global complex type
					recurseLocalComplexTypes(complexType, chameleonSchemaFile, complexTypeUri);

					// Cleared for the same reason as after global elements: each global complex
					// type starts its own walk with no types marked as seen.
					fWalkedLocalComplexTypes.clear();

				}

				// Walk the global simple types
				List zGlobalSimpleTypes = DFDLSchemaHelper.getInstance().getGlobalSimpleTypes(
						chameleon);
				for (Iterator zGlobalSimpleTypesIter = zGlobalSimpleTypes.iterator(); zGlobalSimpleTypesIter
						.hasNext();) {
					XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) zGlobalSimpleTypesIter
							.next();
					String simpleTypeUri = composeUriForGlobalSimpleType(projectName, simpleType
							.getTargetNamespace(), simpleType.getName());

					// Add the Global Simple Type
					addChameleonNamespacePublicSymbol(simpleTypeUri,
							getURIFragment(simpleType), chameleonSchemaFile);

				}

				// Walk the model groups
				List zGlobalGroups = DFDLSchemaHelper.getInstance().getGlobalGroups(chameleon);
				for (Iterator zGlobalGroupsIter = zGlobalGroups.iterator(); zGlobalGroupsIter
						.hasNext();) {
					XSDModelGroupDefinition schemaDefinedGroup = (XSDModelGroupDefinition) zGlobalGroupsIter
							.next();
					String schemaDefinedGroupUri = composeUriForGlobalGroup(
							projectName, schemaDefinedGroup.getTargetNamespace(),
							schemaDefinedGroup.getName());

					// Add the Schema Defined Model Group
					addChameleonNamespacePublicSymbol(schemaDefinedGroupUri, getURIFragment(schemaDefinedGroup),
							chameleonSchemaFile);

					// Walk the model group below this particle
					recurseLocalModelGroups(schemaDefinedGroup, chameleonSchemaFile, schemaDefinedGroupUri);

					// Cleared so the next global group walks shared named types again under its
					// own URI.
					fWalkedLocalComplexTypes.clear();
				}

				// Walk the attribute groups
				List zGlobalAttributeGroups = DFDLSchemaHelper.getInstance()
						.getGlobalAttributeGroups(chameleon);
				for (Iterator zGlobalAttributeGroupIter = zGlobalAttributeGroups.iterator(); zGlobalAttributeGroupIter
						.hasNext();) {
					XSDAttributeGroupDefinition schemaDefinedAGroup = (XSDAttributeGroupDefinition) zGlobalAttributeGroupIter
							.next();

					String attGroupUri = composeUriForGlobalAttributeGroup(
							projectName, schemaDefinedAGroup.getTargetNamespace(),
							schemaDefinedAGroup.getName());

					// Add the schema defined attribute group
					addChameleonNamespacePublicSymbol(attGroupUri, getURIFragment(schemaDefinedAGroup),
							chameleonSchemaFile);

					// Walk the attribute group below this particle
					recurseLocalAttributeGroups(schemaDefinedAGroup, chameleonSchemaFile, attGroupUri);
				}
			}
		}
	}

	/**
	 * Walk the complex type below this element
	 * 
	 * @param element
	 * @param file
	 * @param uri
	 */
	private void recurseLocalElement(XSDElementDeclaration element,
			IFile file, String uri) {
		// Walk all of the properties down this element
		XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();
		// The resolved declaration is used, so for an element reference the type of the referenced
		// global element is walked. Only complex types lead further down; simple types add
		// nothing.
		if (resolvedElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			// walk the complex type
			uri = uri.concat("/-/" + _LOCAL_COMPLEX_TYPE_TAG); //$NON-NLS-1$
			XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) resolvedElement
					.getTypeDefinition();
			recurseLocalComplexTypes(complexTypeDefinition, file, uri);
		} else if (resolvedElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
			// nothing to walk below a simple type
		}
	}

	/**
	 * Recurse this complex type definition
	 * 
	 * @param complexType
	 * @param chameleonSchemaFile
	 * @param localComplexTypeUriIn
	 */
	private void recurseLocalComplexTypes(
			XSDComplexTypeDefinition complexType, IFile chameleonSchemaFile, String localComplexTypeUriIn) {

		// Named complex types are only walked once
		if ((complexType.getName() != null) && (complexType.getTargetNamespace() != null)) {
			String key = complexType.getTargetNamespace() + "{" //$NON-NLS-1$
					+ complexType.getName().toLowerCase() + "}"; //$NON-NLS-1$
			// Named complex types are walked once per global component. The key is the namespace
			// plus the lower-cased name, so "urn:a" with "Addr" becomes "urn:a{addr}", and names
			// differing only in case count as the same type. Anonymous types have no name and get
			// no key, so they are walked every time they are reached.
			if (true == fWalkedLocalComplexTypes.contains(key)) {
				return;
			} else {
				fWalkedLocalComplexTypes.add(key);
			}
		}

		// add the attributes and attribute groups
		for (Iterator iter = complexType.getAttributeContents().iterator(); iter.hasNext();) {
			XSDAttributeGroupContent element = (XSDAttributeGroupContent) iter.next();

			// walk attribute group content for local symbols
			if (element instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition nestedGroup = (XSDAttributeGroupDefinition) element;
				// Attribute groups found in a complex type get a symbol under the type's URI.
				// Their own attributes then hang below that symbol.
				String attributeGroupUri = appendSegment(localComplexTypeUriIn, "attributeGroup", nestedGroup);
				addChameleonNamespacePublicSymbol(attributeGroupUri, getURIFragment(nestedGroup),
						chameleonSchemaFile);
				recurseLocalAttributeGroups((XSDAttributeGroupDefinition) element, chameleonSchemaFile, attributeGroupUri);
			}

			// Add the local attributes
			if (element instanceof XSDAttributeUse) {
				XSDAttributeDeclaration attribute = ((XSDAttributeUse) element)
						.getAttributeDeclaration();
				String attributeUri = appendSegment(localComplexTypeUriIn, "attribute", attribute);
				addChameleonNamespacePublicSymbol(attributeUri, getURIFragment(attribute),
						chameleonSchemaFile);
			}
		}

		// The attribute wildcard content produces no symbol
		complexType.getAttributeWildcardContent();

		// Now walk the model group particles
		XSDComplexTypeContent content = complexType.getContent();
		// Only particle content is walked. A complex type with simple content, or with no content,
		// stops after its attributes.
		if ((content != null) && content instanceof XSDParticle) {
			XSDParticle xsdParticle = (XSDParticle) content;
			walkParticle(xsdParticle, chameleonSchemaFile, localComplexTypeUriIn);
		}
	}

	/**
	 * Recurse all particles below this model group definition
	 * 
	 * @param schemaDefinedGroup
	 * @param chameleonSchemaFile
	 * @param schemaDefinedGroupUri
	 */
	private void recurseLocalModelGroups(
			XSDModelGroupDefinition schemaDefinedGroup, IFile chameleonSchemaFile, String schemaDefinedGroupUri) {

		// Now walk the model group particles
		XSDModelGroup modelGroup = schemaDefinedGroup.getModelGroup();
		if (modelGroup != null) {
			// The contents are copied before iterating, so changes made to the underlying list
			// during the walk cannot break the loop.
			List copy = cloneList(modelGroup.getContents());
			for (Iterator zParticleIter = copy.iterator(); zParticleIter.hasNext();) {
				XSDParticle xsdParticle = (XSDParticle) zParticleIter.next();
				walkParticle(xsdParticle, chameleonSchemaFile, schemaDefinedGroupUri);
			} // end for ( particles in modelGroup )
		} // end if ( modelGroup != null)
	}

	/**
	 * Recurse all of the children of this attribute group
	 * 
	 * @param schemaDefinedAGroup
	 * @param chameleonSchemaFile
	 * @param attGroupUri
	 */
	private void recurseLocalAttributeGroups(
			XSDAttributeGroupDefinition schemaDefinedAGroup, IFile chameleonSchemaFile, String attGroupUri) {
		// recurse thru attribute or attribute group children
		List childGroups = cloneList(schemaDefinedAGroup.getContents());
		for (int i = 0; i < childGroups.size(); i++) {
			if (childGroups.get(i) instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition nestedGroup = (XSDAttributeGroupDefinition) childGroups.get(i);
				// Skip references (prevent possible infinite recursion)

				if (nestedGroup.getResolvedAttributeGroupDefinition() == nestedGroup) {
					// A nested group's attributes are placed under the nested group's own global
					// URI, not appended to attGroupUri. This uses the project name from
					// getMessageDefinitionProjectName, which setProjectName can change.
					String nestedName = composeUriForGlobalAttributeGroup(
							getMessageDefinitionProjectName(),
							nestedGroup.getTargetNamespace(),
							nestedGroup.getName());
					recurseLocalAttributeGroups(
							(XSDAttributeGroupDefinition) childGroups.get(i),
							chameleonSchemaFile, nestedName);
				}
			} else {
				// we have an attribute -- add it
				XSDAttributeUse attributeUse = (XSDAttributeUse) childGroups.get(i);
				XSDAttributeDeclaration attribute = attributeUse.getAttributeDeclaration();
				String attributeUri = appendSegment(attGroupUri, "attribute", attribute);
				addChameleonNamespacePublicSymbol(attributeUri, getURIFragment(attribute), chameleonSchemaFile);
			}
		}

	}

	/**
	 * Walk a particle content adding all of the top level stuff.
	 * 
	 * @param xsdParticle
	 * @param chameleonSchemaFile
	 * @param particleUri
	 */
	public void walkParticle(XSDParticle xsdParticle, IFile chameleonSchemaFile,
			String particleUri) {
		XSDParticleContent content = xsdParticle.getContent();
		if (content instanceof XSDElementDeclaration) {

			// process the content attributes
			XSDElementDeclaration childElement = (XSDElementDeclaration) content;
			XSDElementDeclaration resolvedChildElement = childElement
					.getResolvedElementDeclaration();

			String localElementUri;
			// Add the local element. Make sure it isn't a reference.
			if (childElement == resolvedChildElement) {
				localElementUri = appendSegment(particleUri, "element", childElement);
				addChameleonNamespacePublicSymbol(localElementUri, getURIFragment(childElement),
						chameleonSchemaFile);
			} else {
				localElementUri = appendSegment(particleUri, "elementRef", resolvedChildElement);
				addChameleonNamespacePublicSymbol(localElementUri, getURIFragment(childElement),
						chameleonSchemaFile);
			}

			// Walk all of the properties down this local element
			recurseLocalElement(childElement, chameleonSchemaFile, localElementUri);

		} else if (content instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup) content;
			if (modelGroup != null) {
				// An inline model group adds only its compositor name, for example "P/-/sequence".
				// Nested groups of the same compositor therefore produce repeated segments rather
				// than distinct names.
				String modelName = appendSegment(particleUri, modelGroup.getCompositor().getName());
				List copy = cloneList(modelGroup.getParticles());
				for (Iterator zParticlesIter = copy.iterator(); zParticlesIter.hasNext();) {
					XSDParticle particle = (XSDParticle) zParticlesIter.next();
					walkParticle(particle, chameleonSchemaFile, modelName);
				}
			}
		} else if (content instanceof XSDModelGroupDefinition) {

			// Walk the model group below this particle
			XSDModelGroupDefinition schemaDefinedGroup = (XSDModelGroupDefinition) content;
			// A group reference gets a "group" segment and a symbol. The referenced definition's
			// particles are then walked beneath that segment.
			String schemaDefinedGroupUri = appendSegment(particleUri, "group", schemaDefinedGroup);
			addChameleonNamespacePublicSymbol(schemaDefinedGroupUri,
					getURIFragment(schemaDefinedGroup),
					chameleonSchemaFile);
			recurseLocalModelGroups(schemaDefinedGroup, chameleonSchemaFile, schemaDefinedGroupUri);
		} else if (content instanceof XSDWildcard) {
			// an xs:any wildcard produces no symbol
		} // end if
	}

	// Clone the list of a list reference to get around concurrent modification
	// exceptions on the underlying list.
	private List cloneList(List list) {
		// The copy is a fresh ArrayList, so later changes to the source list are not reflected in
		// it.
		List cloneList = new ArrayList();
		cloneList.addAll(list);
		return cloneList;
	}

	// Get a symbol for the schema itself.
	public String getSchemaSymbol(XSDSchema schema, boolean forceToSet) {

		// The schema symbol comes from the message file, not from the schema argument. The schema
		// is only used for the fragment.
		String symbol = DFDLResourceHelper.getURIForResource(fMXSDFile);

		if (forceToSet) {
			addPublicSymbol(symbol, getURIFragment(schema));
		}
		return symbol;

	}

	public String getGlobalElementSymbol(XSDElementDeclaration element,
			boolean forceToSet) {

		String projectName = getMessageDefinitionProjectName();
		String uri = composeUriForGlobalElement(projectName, element
				.getTargetNamespace(), element.getName());
		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(element));
		}
		return uri;

	}

	public String getLocalElementWithMRMBaseTypeSymbol(
			XSDElementDeclaration element, boolean forceToSet) {
		// Not required.
		return getLocalElementSymbol(element, forceToSet);
	}

	public String getLocalElementSymbol(XSDElementDeclaration element,
			boolean forceToSet) {
		// If the referenced element isn't a global element, generate an ID
		// that's "alternatively" addressable. This allows for the model to
		// be "hooked" into the referencing objects after the fact if need be.
		String uri = ""; //$NON-NLS-1$
		// A local element sits in a particle, and that particle sits in a model group, so the
		// grandparent is checked. Under any other parent the URI stays empty, and an empty URI is
		// still registered when forceToSet is true.
		EObject zParentElement1 = element.eContainer().eContainer();
		if (zParentElement1 instanceof XSDModelGroup) {
			XSDModelGroup zParentModelGroup = (XSDModelGroup) zParentElement1;
			String modelGroupUri = getModelGroupSymbol(zParentModelGroup, false);
			uri = appendSegment(modelGroupUri, "element", element);
		} // end if

		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(element));
		}
		return uri;
	}

	public String getWildCardElementSymbol(XSDWildcard wildCard,
			boolean forceToSet) {
		// If the referenced element isn't a global element, generate an ID
		// that's "alternatively" addressable. This allows for the model to
		// be "hooked" into the referencing objects after the fact if need be.

		// Make sure the xs:any is within a model group. Don't process any for
		// things like complex type definitions where there is a schema
		// validation error anyway.
		String uri = ""; //$NON-NLS-1$
		// The same grandparent rule as for local elements applies. A wildcard outside a model
		// group yields "" and has no name segment, only "/-/any".
		EObject zParentElement1 = wildCard.eContainer().eContainer();
		if (zParentElement1 instanceof XSDModelGroup) {
			XSDModelGroup zParentModelGroup = (XSDModelGroup) zParentElement1;
			String modelGroupUri = getModelGroupSymbol(zParentModelGroup, false);
			uri = appendSegment(modelGroupUri, "any");

		} // end if

		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(wildCard));
		}
		return uri;
	}

	public String getElementRefSymbol(XSDElementDeclaration element,
			boolean forceToSet) {

		// If the referenced element isn't a global element, generate an ID
		// that's "alternatively" addressable. This allows for the model to
		// be "hooked" into the referencing objects after the fact if need be.
		String uri = ""; //$NON-NLS-1$
		EObject zParentElement1 = element.eContainer().eContainer();
		if (zParentElement1 instanceof XSDModelGroup) {
			XSDModelGroup zParentModelGroup = (XSDModelGroup) zParentElement1;
			String modelGroupUri = getModelGroupSymbol(zParentModelGroup, false);
			// The segment names the resolved global element, so every reference to it within the
			// same model group produces the same URI.
			uri = appendSegment(modelGroupUri, "elementRef", element
					.getResolvedElementDeclaration());
		} // end if
		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(element));
		}
		return uri;
	}

	public String getGlobalAttributeSymbol(
			XSDAttributeDeclaration attribute, boolean forceToSet) {

		String projectName = getMessageDefinitionProjectName();
		String uri = composeUriForGlobalAttribute(projectName, attribute
				.getTargetNamespace(), attribute.getName());
		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(attribute));
		}
		return uri;
	}

	public String getLocalAttributeSymbol(
			XSDAttributeDeclaration attribute, boolean forceToSet) {
		String uri = ""; //$NON-NLS-1$

		// Local attributes are given a unique name that's only valid within
		// the context of the message definition.

		EObject zParentElement1 = attribute.eContainer().eContainer();
		if (zParentElement1 instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition zParentComplexType = (XSDComplexTypeDefinition) zParentElement1;
			String complexTypeUri = getComplexTypeSymbol(zParentComplexType, false);
			uri = appendSegment(
					complexTypeUri, "attribute", attribute
							.getResolvedAttributeDeclaration());
		} else if (zParentElement1 instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attGroupDefn = (XSDAttributeGroupDefinition) zParentElement1;
			String attributeGroupUri = getGlobalAttributeGroupSymbol(attGroupDefn, false);
			uri = appendSegment(attributeGroupUri, "attribute", attribute
					.getResolvedAttributeDeclaration());
		} // end if

		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(attribute));
		}
		return uri;
	}

	public String getWildCardAttributeSymbol(XSDWildcard wildcard,
			boolean forceToSet) {
		String uri = ""; //$NON-NLS-1$

		// Local attributes are given a unique name that's only valid within
		// the context of the message definition.

		EObject zParentElement = wildcard.eContainer();
		if (zParentElement instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) zParentElement;
			String complexTypeUri = getComplexTypeSymbol(complexType, false);
			uri = appendSegment(complexTypeUri, "anyAttribute");
		} else if (zParentElement instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attGroupDefn = (XSDAttributeGroupDefinition) zParentElement;
			String attributeGroupUri = getGlobalAttributeGroupSymbol(attGroupDefn, false);
			uri = appendSegment(attributeGroupUri, "anyAttribute");
		} // end if

		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(wildcard));
		}
		return uri;
	}

	public String getAttributeRefSymbol(XSDAttributeDeclaration attribute,
			boolean forceToSet) {
		String uri = ""; //$NON-NLS-1$

		// Local attributes are given a unique name that's only valid within
		// the context of the message definition.

		EObject zParentElement1 = attribute.eContainer().eContainer();
		if (zParentElement1 instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition zParentComplexType = (XSDComplexTypeDefinition) zParentElement1;
			String complexTypeUri = getComplexTypeSymbol(zParentComplexType, false);
			uri = appendSegment(
					complexTypeUri, "attributeRef", attribute
							.getResolvedAttributeDeclaration());
		} else if (zParentElement1 instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attGroupDefn = (XSDAttributeGroupDefinition) zParentElement1;
			String attributeGroupUri = getGlobalAttributeGroupSymbol(attGroupDefn, false);
			uri = appendSegment(
					attributeGroupUri, "attributeRef", attribute
							.getResolvedAttributeDeclaration());
		} // end if

		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(attribute));
		}
		return uri;
	}

	public String getGlobalSimpleTypeSymbol(
			XSDSimpleTypeDefinition simpleType, boolean forceToSet) {
		String projectName = getMessageDefinitionProjectName();

		String uri = composeUriForGlobalSimpleType(projectName, simpleType.getTargetNamespace(),
				simpleType.getName());
		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(simpleType));
		}
		return uri;
	}

	public String getLocalSimpleTypeSymbol(
			XSDSimpleTypeDefinition simpleType, boolean forceToSet) {

		String uri = ""; //$NON-NLS-1$

		EObject container = simpleType.eContainer();

		// Process the parent of the simple type based on its type.
		if (container instanceof XSDElementDeclaration) {

			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) container;

			// For an element that is neither global nor local, the URI stays empty.
			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(elementDeclaration)) {
				XSDElementDeclaration xsdElem = elementDeclaration;

				String elementUri = getGlobalElementSymbol(xsdElem, false);
				uri = appendSegment(elementUri, _LOCAL_SIMPLE_TYPE_TAG);
			} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(elementDeclaration)) {
				XSDElementDeclaration xsdElem = elementDeclaration;

				String elementUri = getLocalElementSymbol(xsdElem, false);
				uri = appendSegment(elementUri, _LOCAL_SIMPLE_TYPE_TAG);
			} // end if
		} else if (container instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attributeDeclaration = (XSDAttributeDeclaration) container;

			// For an attribute that is neither global nor local, the URI stays empty.
			if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(attributeDeclaration)) {
				XSDAttributeDeclaration xsdAtt = attributeDeclaration;
				String attributeUri = getGlobalAttributeSymbol(xsdAtt, false);
				uri = appendSegment(attributeUri, _LOCAL_SIMPLE_TYPE_TAG);
			} else if (XSDHelper.getAttributeDeclarationHelper()
					.isLocalAttribute(attributeDeclaration)) {
				XSDAttributeDeclaration xsdAtt = attributeDeclaration;
				String attributeUri = getLocalAttributeSymbol(xsdAtt, false);
				uri = appendSegment(attributeUri, _LOCAL_SIMPLE_TYPE_TAG);
			} // end if
		} // end if

		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(simpleType));
		}
		return uri;
	}

	public String getGlobalComplexTypeSymbol(
			XSDComplexTypeDefinition complexType, boolean forceToSet) {
		String projectName = getMessageDefinitionProjectName();

		String uri = composeUriForGlobalComplexType(projectName, complexType.getTargetNamespace(),
				complexType.getName());
		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(complexType));
		}
		return uri;
	}

	private String getComplexTypeSymbol(XSDComplexTypeDefinition complexType,
			boolean forceToPersistRelationship) {
		String uri = ""; //$NON-NLS-1$
		// Global types use the project-wide URI. Anonymous ones are addressed through their
		// enclosing element, which can recurse back up through model groups.
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(complexType)) {
			uri = getGlobalComplexTypeSymbol(complexType, forceToPersistRelationship);
		} else {
			uri = getLocalComplexTypeSymbol(complexType, forceToPersistRelationship);
		}
		return uri;
	}

	public String getLocalComplexTypeSymbol(
			XSDComplexTypeDefinition complexType, boolean forceToSet) {
		String uri = ""; //$NON-NLS-1$

		EObject container = complexType.eContainer();

		// Process the parent of the complex type based on its type.
		if (container instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) container;

			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(element)) {
				String elementUri = getGlobalElementSymbol(element, false);
				uri = appendSegment(elementUri, _LOCAL_COMPLEX_TYPE_TAG);
			} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(element)) {
				String elementUri = getLocalElementSymbol(element, false);
				uri = appendSegment(elementUri, _LOCAL_COMPLEX_TYPE_TAG);
			} // end if
		} // end if

		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(complexType));
		}
		return uri;
	}

	private String appendSegment(String localElementUri, String elementType,
			XSDNamedComponent element) {
		String newUri = null;
		String targetNamespace = element.getTargetNamespace();
		// A null or empty namespace both produce empty braces, so "P/-/element{}foo" versus
		// "P/-/element{urn:x}foo". The two cases cannot be told apart in the result.
		if (targetNamespace == null || "".equals(targetNamespace)) { //$NON-NLS-1$
			newUri = localElementUri + "/-/" + elementType + "{}" //$NON-NLS-1$ //$NON-NLS-2$
					+ element.getName();
		} else {
			newUri = localElementUri + "/-/" + elementType + "{" //$NON-NLS-1$ //$NON-NLS-2$
					+ element.getTargetNamespace() + "}" + element.getName(); //$NON-NLS-1$
		}
		return newUri;
	}

	private String appendSegment(String localElementUri, String elementType) {
		String newUri = null;
		// The segment has no braces and no name, for example "P/-/any" or "P/-/sequence".
		newUri = localElementUri + "/-/" + elementType; //$NON-NLS-1$
		return newUri;
	}

	public String getGlobalAttributeGroupSymbol(
			XSDAttributeGroupDefinition attributeGroup, boolean forceToSet) {
		String projectName = getMessageDefinitionProjectName();
		String uri = composeUriForGlobalAttributeGroup(projectName,
				attributeGroup.getTargetNamespace(),
				attributeGroup.getName());
		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(attributeGroup));
		}
		return uri;
	}

	public String getAttributeGroupRefSymbol(
			XSDAttributeGroupDefinition attributeGroup, boolean forceToSet) {

		// If the referenced element isn't a global element, generate an ID
		// that's "alternatively" addressable. This allows for the model to
		// be "hooked" into the referencing objects after the fact if need be.
		// ComplexTypeDefinition or AttributeGroupDefinition
		String uri = ""; //$NON-NLS-1$
		// An attribute group reference is held directly by its complex type or attribute group.
		// The segment names the resolved definition.
		EObject zContainer = attributeGroup.eContainer();
		if (zContainer instanceof XSDComplexTypeDefinition) {
			String ctURI = getComplexTypeSymbol((XSDComplexTypeDefinition) zContainer, false);
			uri = appendSegment(
					ctURI, "attributeGroupRef", attributeGroup
							.getResolvedAttributeGroupDefinition());
		} else if (zContainer instanceof XSDAttributeGroupDefinition) {
			String agURI = getGlobalAttributeGroupSymbol((XSDAttributeGroupDefinition) zContainer, false);
			uri = appendSegment(
					agURI, "attributeGroupRef", attributeGroup
							.getResolvedAttributeGroupDefinition());
		} // end if

		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(attributeGroup));
		}
		return uri;
	}

	public String getGlobalGroupSymbol(XSDModelGroupDefinition modelGroup,
			boolean forceToSet) {

		String projectName = getMessageDefinitionProjectName();
		String uri = composeUriForGlobalGroup(projectName, modelGroup.getTargetNamespace(),
				modelGroup.getName());
		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(modelGroup));
		}
		return uri;
	}

	public String getGroupRefSymbol(XSDModelGroupDefinition definition,
			boolean forceToSet) {

		String uri = ""; //$NON-NLS-1$

		// A null or uncontained definition returns "" and registers nothing.
		if ((null != definition) && definition.eContainer() != null) {

			// The definition is either contained by a complex type or a model
			// group
			EObject parentElement = definition.eContainer().eContainer();
			if (parentElement instanceof XSDComplexTypeDefinition) {
				String complexTypeUri = getComplexTypeSymbol((XSDComplexTypeDefinition) parentElement, false);
				uri = appendSegment(
						complexTypeUri, "groupRef", definition
								.getResolvedModelGroupDefinition());
			} else if (parentElement instanceof XSDModelGroup) {
				String modelGroupUri = getModelGroupSymbol((XSDModelGroup) parentElement,
						false);
				uri = appendSegment(
						modelGroupUri, "groupRef", definition
								.getResolvedModelGroupDefinition());
			} // end if

			if (forceToSet) {
				addPublicSymbol(uri, getURIFragment(definition));
			}

		} // end if
		return uri;
	}

	public String getModelGroupSymbol(XSDModelGroup modelGroup,
			boolean forceToPersistRelationship) {
		String uri = ""; //$NON-NLS-1$

		EObject parent = modelGroup.eContainer();

		// A group's top model group takes the global group's URI unchanged. Inline groups append
		// their compositor to their parent's URI.
		if (parent instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition groupDefn = (XSDModelGroupDefinition) parent;
			uri = getGlobalGroupSymbol(groupDefn, false);
		} else if (parent instanceof XSDParticle) {
			EObject parent1 = parent.eContainer();
			if (parent1 instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition ctd = (XSDComplexTypeDefinition) parent1;
				String complexTypeUri = getComplexTypeSymbol(ctd, false);
				uri = appendSegment(complexTypeUri, modelGroup
						.getCompositor().getName());

			} else if (parent1 instanceof XSDModelGroup) {
				// This recurses upward through nested model groups until it reaches a complex type
				// or group definition. For example, a choice inside a sequence in type T gives
				// "T/-/sequence/-/choice".
				XSDModelGroup mg = (XSDModelGroup) parent1;
				String modelGroupURI = getModelGroupSymbol(mg, false);
				uri = appendSegment(modelGroupURI, modelGroup
						.getCompositor().getName());
			}
		}

		if (forceToPersistRelationship) {
			addPublicSymbol(uri, getURIFragment(modelGroup));
		}

		return uri;
	}

	protected String getURIFragment(EObject eObject) {
		// The object must belong to a resource; otherwise eResource() is null and this throws.
		return eObject.eResource().getURIFragment(eObject);
	}

	public String getMessageDefinitionProjectName() {
		return fProjectName;
	}

	private void addChameleonNamespacePublicSymbol(String uri, String uriFragment,
			IFile chameleonSchemaFile) {
		// Chameleon symbols are recorded against the message file, together with the included file
		// that declares them.
		SymbolTableHelper.getInstance().addChameleonNamespacePublicSymbol(
				fMXSDFile, uri, uriFragment, chameleonSchemaFile, true);

	}

	private void addPublicSymbol(String uri, String uriFragment) {
		SymbolTableHelper.getInstance().addPublicSymbol(fMXSDFile, uri, uriFragment);

	}

	/**
	 * Return the URI to the document root, which does NOT exist in the model,
	 * so that other artifacts can reference it.
	 * 
	 * @param element
	 * @param forceToSet
	 * @return
	 */
	public String getDocumentRootSymbol(XSDElementDeclaration element,
			boolean forceToSet) {
		String projectName = getMessageDefinitionProjectName();
		String uri = composeUriForDocRoot(projectName, element.getTargetNamespace(),
				element.getName());
		if (forceToSet) {
			addPublicSymbol(uri, getURIFragment(element));
		}
		return uri;
	}

	/**
	 * Allow for the override of the project name.
	 */
	public void setProjectName(String name) {
		fProjectName = name;
	}

}
