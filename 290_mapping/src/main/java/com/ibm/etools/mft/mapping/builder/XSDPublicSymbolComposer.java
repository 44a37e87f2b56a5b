/*
 * Builds string symbols that name XSD components (elements, types, groups, attributes, wildcards)
 * within a message set. Global components get their symbol from MXSDPublicGlobalSymbolsAdapter,
 * built from the message set name of the component's schema, its target namespace and its name.
 * Local components are named by walking up the EMF containment tree to the nearest global ancestor
 * and adding one segment per level, joined by "/-/". The getters call each other recursively:
 * local element, then model group, then complex type or outer model group, then the global
 * element, group or type. Where the container shape is not recognized the result is "", and a null
 * from a global lookup carries through to the end.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDConstants;

public class XSDPublicSymbolComposer {
	/**
	 * Each global getter overwrites this just before reading it, so no value is carried from one
	 * call to the next.
	 */
	private String fMSetName; // message set name

	private MXSDPublicGlobalSymbolsAdapter globalSymbolComposer = new MXSDPublicGlobalSymbolsAdapter();

	public static final String _LOCAL_COMPLEX_TYPE_TAG = "localComplexType"; //$NON-NLS-1$
	public static final String _LOCAL_SIMPLE_TYPE_TAG = "localSimpleType"; //$NON-NLS-1$
	/**
	 * appendSegment puts this between a parent symbol and each child segment.
	 */
	public static final String _OBJECT_SEPARATOR_TOKEN_ = "/-/"; //$NON-NLS-1$

	public XSDPublicSymbolComposer() {
		super();
	}

	public String getGlobalElementSymbol(XSDElementDeclaration xsdElement) {
		fMSetName = MSGMessageSetUtils.getMessageSetNameFromEMFObject(xsdElement
				.getSchema());
		return globalSymbolComposer.composeUriForGlobalElement(fMSetName, xsdElement
				.getTargetNamespace(), xsdElement.getName());
	}

	/**
	 * get URI fragment from EObject
	 * @param eObject
	 * @return URI fragment string 
	 */
	protected String getURIFragment(EObject eObject) {
		// Requires the object to belong to a resource, since the fragment is computed by that
		// resource.
		String fragment = eObject.eResource().getURIFragment(eObject);
		return fragment;
	}

	public String getGlobalComplexTypeSymbol(XSDComplexTypeDefinition xsdComplexType) {
		// anyType gets no symbol; the null then passes through appendSegment, so any local symbol
		// built beneath anyType is also null.
		if (XSDConstants.isAnyType(xsdComplexType)) {
			return null;
		}

		fMSetName = MSGMessageSetUtils
				.getMessageSetNameFromEMFObject(xsdComplexType.getSchema());
		return globalSymbolComposer.composeUriForGlobalComplexType(fMSetName,
				xsdComplexType.getTargetNamespace(), xsdComplexType.getName());
	}

	/**
	 * The result is the owning element's symbol plus "/-/localComplexType". It stays "" when the
	 * container is not an element, or the element is neither global nor local.
	 */
	public String getLocalComplexTypeSymbol(XSDComplexTypeDefinition localXSDComplexType) {

		String namespaceUri = "";

		EObject parent = (EObject) localXSDComplexType.eContainer();

		if (parent instanceof XSDElementDeclaration) {
			XSDElementDeclaration xsdElement = (XSDElementDeclaration) parent;
			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(xsdElement)) {
				String parentURI2 = getGlobalElementSymbol(xsdElement);
				namespaceUri = appendSegment(parentURI2,_LOCAL_COMPLEX_TYPE_TAG);
			} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement)) {
				String parentURI2 = getLocalElementSymbol(xsdElement);
				namespaceUri = appendSegment(parentURI2, _LOCAL_COMPLEX_TYPE_TAG);
			}
		}

		return namespaceUri;
	}

	public String getLocalElementSymbol(XSDElementDeclaration xsdElement) {
		// Two levels up, because the element's direct container is its particle and the particle
		// sits in the model group.
		EObject parent = xsdElement.eContainer().eContainer();
		String localElementURI = "";

		if (parent instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup) parent;
			String parentURI = getModelGroupSymbol(modelGroup);
			// For parent "P" and element "a" in namespace "urn:x" this gives
			// "P/-/element{urn:x}a"; with no namespace it gives "P/-/element{}a".
			localElementURI = appendSegment(parentURI,
					"element", xsdElement); //$NON-NLS-1$
		}
		return localElementURI;
	}

	private String appendSegment(String parentURI, String urlType) {
		String childUri;
		// A null parent returns null, so a missing ancestor symbol is never turned into a partial
		// path. An empty parent is still joined, and gives for example "/-/any".
		if (parentURI == null)
			childUri = parentURI;
		else {
			childUri = parentURI + _OBJECT_SEPARATOR_TOKEN_ ;
			childUri = childUri + urlType;
		}
		return childUri;
	}

	private String appendSegment(String parentURI, String urlType, XSDNamedComponent comp) {
		String childUri;
		if (parentURI == null)
			childUri = parentURI;
		else {
			childUri = parentURI +  _OBJECT_SEPARATOR_TOKEN_ ;
			String targetNamespace = comp.getTargetNamespace();
			// A null and an empty namespace both produce "{}", so the two cases yield the same
			// symbol.
			if (targetNamespace == null || "".equals(targetNamespace)) {
				childUri = childUri + urlType + "{}" + comp.getName();
			} else {
				childUri = childUri + urlType + "{" + comp.getTargetNamespace() + "}" + comp.getName();

			}
		}
		return childUri;
	}

	/**
	 * Global types resolve directly through the adapter; anonymous types recurse through their
	 * owning element.
	 */
	private String getComplexTypeSymbol(XSDComplexTypeDefinition complexType) {
		String namespaceUri = null;
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(complexType)) {
			namespaceUri = getGlobalComplexTypeSymbol(complexType);
		} else {
			namespaceUri = getLocalComplexTypeSymbol(complexType);
		}
		return namespaceUri;
	}

	public String getGlobalGroupSymbol(XSDModelGroupDefinition modelGroup) {
		fMSetName = MSGMessageSetUtils
				.getMessageSetNameFromEMFObject(modelGroup.getSchema());
		return globalSymbolComposer.composeUriForGlobalGroup(fMSetName, modelGroup
				.getTargetNamespace(), modelGroup.getName());
	}

	public String getGlobalSimpleTypeSymbol(XSDSimpleTypeDefinition simpleType) {
		fMSetName = MSGMessageSetUtils.getMessageSetNameFromEMFObject(simpleType
				.getSchema());
		return globalSymbolComposer.composeUriForGlobalSimpleType(fMSetName, simpleType
				.getTargetNamespace(), simpleType.getName());
	}

	/**
	 * An anonymous simple type may sit under an element or an attribute. Each case takes the
	 * parent's global or local symbol and appends "localSimpleType". Any other container leaves
	 * "".
	 */
	public String getLocalSimpleTypeSymbol(XSDSimpleTypeDefinition simpleType) {
		String localSimpleTypeURI = "";

		EObject parent = simpleType.eContainer();

		if (parent instanceof XSDElementDeclaration) {
			XSDElementDeclaration xsdElement = (XSDElementDeclaration) parent;

			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(xsdElement)) {
				String parentURI = getGlobalElementSymbol(xsdElement);
				localSimpleTypeURI = appendSegment(parentURI, _LOCAL_SIMPLE_TYPE_TAG);
			} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement)) {
				String parentURI = getLocalElementSymbol(xsdElement);
				localSimpleTypeURI = appendSegment(parentURI, _LOCAL_SIMPLE_TYPE_TAG);
			}
		} else if (parent instanceof XSDAttributeDeclaration) {
			XSDAttributeDeclaration attributeDeclaration = (XSDAttributeDeclaration) parent;

			if (XSDHelper.getAttributeDeclarationHelper()
					.isGlobalAttribute(attributeDeclaration)) {
				String parentURI = getGlobalAttributeSymbol(attributeDeclaration);
				localSimpleTypeURI = appendSegment(parentURI, _LOCAL_SIMPLE_TYPE_TAG);
			} else if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(
					attributeDeclaration)) {
				String parentURI = getLocalAttributeSymbol(attributeDeclaration);
				localSimpleTypeURI = appendSegment(parentURI, _LOCAL_SIMPLE_TYPE_TAG);
			}
		}

		return localSimpleTypeURI;
	}

	/**
	 * The segment uses the resolved declaration, so the name and namespace are those of the
	 * referenced global element, tagged "elementRef" instead of "element".
	 */
	public String getElementRefSymbol(XSDElementDeclaration element) {
		EObject parent = element.eContainer().eContainer();
		String elementRefURI = "";

		if (parent instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup) parent;
			String parentURI = getModelGroupSymbol(modelGroup);
			elementRefURI = appendSegment(parentURI,
					"elementRef", //$NON-NLS-1$
					element.getResolvedElementDeclaration());
		}
		return elementRefURI;
	}

	/**
	 * A group directly inside a group definition takes the global group symbol. A group inside a
	 * particle takes the symbol of its complex type or enclosing group, plus its compositor name.
	 * For a sequence inside global type CT holding a choice, the choice becomes
	 * "CT-symbol/-/sequence/-/choice".
	 */
	public String getModelGroupSymbol(XSDModelGroup modelGroup) {
		EObject parent = modelGroup.eContainer();
		String modelGroupURI = "";

		if (parent instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition modelGroupDef = (XSDModelGroupDefinition) parent;
			modelGroupURI = getGlobalGroupSymbol(modelGroupDef);
		} else if (parent instanceof XSDParticle) {
			// The particle's container decides which parent symbol applies. Recursion on an outer
			// model group ends once a complex type or group definition is reached.
			EObject pparent = parent.eContainer();
			if (pparent instanceof XSDComplexTypeDefinition) {
				String parentURI = getComplexTypeSymbol((XSDComplexTypeDefinition) pparent);
				modelGroupURI = appendSegment(parentURI, modelGroup.getCompositor()
						.getName());
			} else if (pparent instanceof XSDModelGroup) {
				String parentURI = getModelGroupSymbol((XSDModelGroup) pparent);
				modelGroupURI = appendSegment(parentURI, modelGroup.getCompositor()
						.getName());
			}
		}
		return modelGroupURI;
	}

	/**
	 * Global attribute and attribute group symbols follow the same adapter path as global
	 * elements.
	 */
	public String getGlobalAttributeSymbol(XSDAttributeDeclaration attribute) {
		fMSetName = MSGMessageSetUtils.getMessageSetNameFromEMFObject(attribute
				.getSchema());
		return globalSymbolComposer.composeUriForGlobalAttribute(fMSetName, attribute
				.getTargetNamespace(), attribute.getName());
	}

	public String getGlobalAttributeGroupSymbol(XSDAttributeGroupDefinition attrGroup) {
		fMSetName = MSGMessageSetUtils.getMessageSetNameFromEMFObject(attrGroup
				.getSchema());
		return globalSymbolComposer.composeUriForGlobalAttributeGroup(fMSetName, attrGroup
				.getTargetNamespace(), attrGroup.getName());
	}

	public String getLocalAttributeSymbol(XSDAttributeDeclaration attribute) {
		String localAttrURI = "";

		// Two levels up, past the attribute use that holds the declaration, to reach the complex
		// type or attribute group.
		EObject parent = attribute.eContainer().eContainer();

		if (parent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) parent;
			String parentURI = getComplexTypeSymbol(complexTypeDef);
			// For a local attribute the resolved declaration is normally itself, so the segment
			// carries its own name and namespace.
			localAttrURI = appendSegment(parentURI, "attribute", //$NON-NLS-1$
					attribute.getResolvedAttributeDeclaration());
		} else if (parent instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attrGroupDef = (XSDAttributeGroupDefinition) parent;
			// Attribute groups are named only through their global definition, so attributes
			// inside one hang directly off that group's symbol.
			String parentURI = getGlobalAttributeGroupSymbol(attrGroupDef);
			localAttrURI = appendSegment(parentURI, "attribute", //$NON-NLS-1$
					attribute.getResolvedAttributeDeclaration());
		}

		return localAttrURI;
	}

	public String getWildCardAttributeSymbol(XSDWildcard wildCard) {
		String localWCardURI = ""; //$NON-NLS-1$

		// Only one level up here: an attribute wildcard is held directly by its complex type or
		// attribute group, not by a particle.
		EObject parent = wildCard.eContainer();

		if (parent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) parent;
			String parentURI = getComplexTypeSymbol(complexTypeDef);
			// The wildcard has no name, so the fixed segment "anyAttribute" is used without a
			// namespace part.
			localWCardURI = appendSegment(parentURI,
					"anyAttribute"); //$NON-NLS-1$
		} else if (parent instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attrGroupDef = (XSDAttributeGroupDefinition) parent;
			String parentURI = getGlobalAttributeGroupSymbol(attrGroupDef);
			localWCardURI = appendSegment(parentURI,
					"anyAttribute"); //$NON-NLS-1$
		}
		return localWCardURI;
	}

	public String getAttributeRefSymbol(XSDAttributeDeclaration attribute) {
		String attrRefURI = "";
		// Same two-level climb as local attributes. The segment is tagged "attributeRef" and named
		// after the referenced declaration.
		EObject parent = attribute.eContainer().eContainer();

		if (parent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) parent;
			String parentURI = getComplexTypeSymbol(complexTypeDef);
			attrRefURI = appendSegment(parentURI,
					"attributeRef", //$NON-NLS-1$
					attribute.getResolvedAttributeDeclaration());
		} else if (parent instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attrGroup = (XSDAttributeGroupDefinition) parent;
			String parentURI = getGlobalAttributeGroupSymbol(attrGroup);
			attrRefURI = appendSegment(parentURI,
					"attributeRef", //$NON-NLS-1$
					attribute.getResolvedAttributeDeclaration());
		}

		return attrRefURI;
	}

	public String getWildCardElementSymbol(XSDWildcard wildCard) {
		// An element wildcard sits in a particle inside a model group, so two levels are climbed.
		// The fixed segment "any" is appended to the group's symbol.
		EObject parent = wildCard.eContainer().eContainer();
		String localWCardURI = "";

		if (parent instanceof XSDModelGroup) {
			XSDModelGroup xsdModelGroup = (XSDModelGroup) parent;
			String parentURI = getModelGroupSymbol(xsdModelGroup);
			localWCardURI = appendSegment(parentURI, "any"); //$NON-NLS-1$
		}

		return localWCardURI;
	}

}
