/*
 * Builds the display label for each node of a mappable XSD schema tree. getText switches on the
 * node's ID and fills up to four parts: a root name, a name, an occurrence range and a type. It
 * then joins the non-empty parts as "root - name [min,max] (type)". Qualified names come from the
 * edit domain's namespace provider. Fixed labels and format patterns come from the plugin's
 * resource bundle, and the inner TypeTextComposer renders type names, including a label for
 * anonymous types derived from a named base.
 */
package com.ibm.etools.mapping.treehelper.mxsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeTextProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.mapping.treenode.mxsd.DerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.SubstitutingDerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.SubstitutingElementNode;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SchemaHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * The MXSD string provider for the treenodes.
 */
public class MXSDTextProvider extends AbstractTreeNodeTextProvider {

	/**
	 * the backend domain to be used for namespace resolution
	 */
	private final EditDomain editDomain;

	/**
	 * Static fields are initialised in textual order, so the bundle must be declared before the
	 * label fields below that read from it; otherwise those reads would hit a null bundle during
	 * class initialisation.
	 */
	private static final ResourceBundle fBundle = MappingPlugin.getInstance().getResourceBundle();

	/**
	 * These two are bundle keys rather than resolved text, because their patterns are formatted
	 * later with a substituted argument by composeStringWithSubstitutions.
	 */
	private static final String _substitutableFolderKey = "MappableTree.substitutableElementFolder"; //$NON-NLS-1$
	private static final String _derivedTypeFolderKey = "MappableTree.derivedTypeFolder"; //$NON-NLS-1$
	private static final String _anonymous = fBundle.getString("MappableTree.anonymous"); //$NON-NLS-1$
	private static final String _unbounded = fBundle.getString("MappableTree.unbounded"); //$NON-NLS-1$
	private static final String _wildcardAttribute = fBundle.getString("MXSDTextProvider.Wildcard_Attribute"); //$NON-NLS-1$
	private static final String _wildcardElement = fBundle.getString("MXSDTextProvider.Wildcard_Element"); //$NON-NLS-1$
	private static final String _wildcardMessage = fBundle.getString("MXSDTextProvider.Wildcard_Message"); //$NON-NLS-1$
	/**
	 * These suffixes are appended to the base type QName of an anonymous type: " +" marks a
	 * complex type derived by extension, and " -" marks restriction, which is also used for every
	 * anonymous simple type.
	 */
	private static final String _suffixAnonymousExtendedFromBase = " +"; //$NON-NLS-1$
	private static final String _suffixAnonymousRestrictedFromBase = " -"; //$NON-NLS-1$

//assembly folders
	private static final String _GROUP_NAMESPACE_PREFIX_ = "".length() == 0 ? "" //$NON-NLS-1$
		: ""; //$NON-NLS-1$
	/**
	 * The two assembly constants are prefixes, not full names: a model group QName that starts
	 * with one of them is shown through an assembly pattern, with the remainder after the prefix
	 * as the argument.
	 */
	private static final String GROUP_HEADERS_AND_MESSAGE_QPREFIX = _GROUP_NAMESPACE_PREFIX_ + "ComIbmHeadersAndMessage" + '_'; //$NON-NLS-1$
	private static final String GROUP_PROPERTY_AND_MESSAGE_QPREFIX = _GROUP_NAMESPACE_PREFIX_ + "ComIbmPropertyAndMessage" + '_'; //$NON-NLS-1$
	private static final String GROUP_HEADERS_NAME = "ComIbmMessageHeaders"; //$NON-NLS-1$
	private static final String GROUP_HEADERS_QNAME = _GROUP_NAMESPACE_PREFIX_ + "ComIbmMessageHeaders"; //$NON-NLS-1$
	private static final String GROUP_MQ_HEADERS_NAME = "ComIbmMQMessageHeaders"; //$NON-NLS-1$
	private static final String GROUP_MQ_HEADERS_QNAME = _GROUP_NAMESPACE_PREFIX_ + "ComIbmMQMessageHeaders"; //$NON-NLS-1$
	private static final String GROUP_HTTP_HEADERS_NAME = "ComIbmHTTPMessageHeaders"; //$NON-NLS-1$
	private static final String GROUP_HTTP_HEADERS_QNAME = _GROUP_NAMESPACE_PREFIX_ + "ComIbmHTTPMessageHeaders"; //$NON-NLS-1$

	/**
	 * These keys are shared by the model group definition labels and by getComponentName, so both
	 * paths format assembly names with the same patterns.
	 */
	private static final String _propertyAssemblyKey = "MXSDTextProvider.Assembly.PropertyAndMesage"; //$NON-NLS-1$
	private static final String _headersAssemblyKey = "MXSDTextProvider.Assembly.HeadersAndMesage"; //$NON-NLS-1$

	private static final String _headersGroup = fBundle.getString("MXSDTextProvider.Group.AssemblyHeaders"); //$NON-NLS-1$
	private static final String _mqHeaderGroup = fBundle.getString("MXSDTextProvider.Group.MQHeaders"); //$NON-NLS-1$
	private static final String _httpHeaderGroup = fBundle.getString("MXSDTextProvider.Group.HTTPHeaders"); //$NON-NLS-1$

	/**
	 * This is a non-static inner class because it needs the enclosing instance's editDomain to
	 * resolve QNames; getText and the folder helpers each create a fresh instance.
	 */
	private class TypeTextComposer {
		String getTypeText(XSDSimpleTypeDefinition simpleType) {
			// An anonymous simple type has no QName of its own, so it is labelled by its base type
			// plus the restriction suffix. If the base is missing or is anySimpleType or anyType,
			// the fixed anonymous label is used instead.
			if (SimpleTypeDefinitionHelper.getInstance().isAnonymousType(simpleType)) {
				String baseTypeName = getBaseTypeName(simpleType);

				return (baseTypeName != null && baseTypeName.length() != 0) ? baseTypeName + _suffixAnonymousRestrictedFromBase
					: _anonymous;
			}

			if (simpleType != null) {
				return editDomain.getNamespaceProvider().getQName(simpleType);
			}

			return null;
		}

		String getTypeText(XSDComplexTypeDefinition complexType) {
			// For anonymous complex types the suffix depends on the derivation method. With base
			// "Address", an extension gives "Address +", and any other method gives "Address -".
			if (ComplexTypeDefinitionHelper.getInstance().isAnonymousType(complexType)) {
				String baseTypeName = getBaseTypeName(complexType);

				if (baseTypeName != null && baseTypeName.length() != 0) {
					return XSDDerivationMethod.EXTENSION_LITERAL == complexType.getDerivationMethod()
						? baseTypeName + _suffixAnonymousExtendedFromBase
						: baseTypeName + _suffixAnonymousRestrictedFromBase;
				}
				return _anonymous;
			}

			if (complexType != null) {
				return editDomain.getNamespaceProvider().getQName(complexType);
			}

			return null;
		}

		/**
		 * Any type definition that is not simple is cast to complex, so the caller must pass one
		 * of those two kinds.
		 */
		String getTypeText(XSDTypeDefinition type) {
			return (type instanceof XSDSimpleTypeDefinition)
				? getTypeText((XSDSimpleTypeDefinition) type)
				: getTypeText((XSDComplexTypeDefinition) type);
		}

		/**
		 * The resolved declaration is used so that an attribute or element reference shows the
		 * type of the declaration it points to.
		 */
		String getTypeText(XSDAttributeDeclaration attributeDeclaration) {
			return getTypeText(attributeDeclaration.getResolvedAttributeDeclaration().getTypeDefinition());
		}

		String getTypeText(XSDElementDeclaration elementDeclaration) {
			return getTypeText(elementDeclaration.getResolvedElementDeclaration().getTypeDefinition());
		}

		/**
		 * Returns the base type's QName, or an empty string when there is no base or the base is
		 * one of the XSD ur-types. Callers test for length zero and then fall back to the
		 * anonymous label.
		 */
		private String getBaseTypeName(XSDTypeDefinition xsdType) {
			XSDTypeDefinition baseType = xsdType.getBaseType();

			if (baseType != null) {
				SchemaHelper schemaHelper = XSDHelper.getSchemaHelper();

				if (!schemaHelper.isAnyType(baseType) && !schemaHelper.isAnySimpleType(baseType)) {
					return editDomain.getNamespaceProvider().getQName(baseType);
				}
			}

			return new String();
		}
	}

	/**
	 * Creates a new text provider for the MXSD language.
	 * @param editDomain the backend domain to be used for namespace resolution
	 */

	public MXSDTextProvider(EditDomain editDomain) {
		super();

		this.editDomain = editDomain;
	}

	/**
	 * Reads the bounds from the particle that contains the component and assumes 1..1 when the
	 * container is not a particle. A 1..1 range gives empty text so that getText adds nothing.
	 * Examples: min 0 and max -1 give "[0," + unbounded label + "]", and min 2 and max 5 give
	 * "[2,5]".
	 */
	private String composeOccurrenceText(XSDConcreteComponent xsdConcreteComponent) {
		int[] occurs = new int[] { 1, 1 };
		EObject container = xsdConcreteComponent.eContainer();

		if (container instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) container;
			int min, max;

			min = particle.getMinOccurs();
			max = particle.getMaxOccurs();

			occurs = new int[] { min, max };
		}

		if (occurs[0] == 1 && occurs[1] == 1) {
			return new String();
		} else if (occurs[1] == -1) {
			return '[' + Integer.toString(occurs[0]) + ',' + _unbounded + ']';
		}
		return '[' + Integer.toString(occurs[0]) + ',' + Integer.toString(occurs[1]) + ']';
	}

	/**
	 * The bundle pattern is formatted with MessageFormat, and the single substitution fills
	 * argument {0}.
	 */
	private String composeStringWithSubstitutions(String key, String substitution) {
		String pattern = fBundle.getString(key);
		return new MessageFormat(pattern).format(new String[] { substitution });
	}

	private String getAnyAttributeText() {
		return _wildcardAttribute;
	}

	private String getAnyElementText(XSDWildcard xsdWildcard) {
		// The helper decides whether a wildcard stands for a whole message, which gets its own
		// label. Every other element wildcard shares the generic element-wildcard label.
		if (MXSDMessageWildcardHelper.getInstance().isMessageWildcard(xsdWildcard)) {
			return _wildcardMessage;
		}
		return _wildcardElement;
	}

	/**
	 * The folder argument is built as "type (element)" from the element's resolved type, for
	 * example "PersonType (person)", and then formatted into the derived-type folder pattern.
	 */
	private String getDerivedTypeFolderText(XSDElementDeclaration headerElement) {
		String string =
			new TypeTextComposer().getTypeText((XSDTypeDefinition) headerElement.getResolvedElementDeclaration().getTypeDefinition())
	        + " (" //$NON-NLS-1$
	        + getMXSDElementText(headerElement)
	        + ')';

		return composeStringWithSubstitutions(_derivedTypeFolderKey, string);
	}

	/**
	 * The order here is the reverse of the derived-type folder: "element (type)", for example
	 * "person (PersonType)".
	 */
	private String getSubstitutableElementFolderText(XSDElementDeclaration element) {
		String string = getMXSDElementText(element) + " (" + new TypeTextComposer().getTypeText(element) + ')'; //$NON-NLS-1$
		return composeStringWithSubstitutions(_substitutableFolderKey, string);
	}

	private String getMXSDAttributeText(XSDAttributeDeclaration xsdAttributeDeclaration) {
		return editDomain.getNamespaceProvider().getQName(xsdAttributeDeclaration.getResolvedAttributeDeclaration());
	}

	private String getMXSDElementText(XSDElementDeclaration xsdElementDeclaration) {
		return editDomain.getNamespaceProvider().getQName(xsdElementDeclaration.getResolvedElementDeclaration());
	}

	/**
	 * Tests run in this order: null is passed through, then exact matches against the three header
	 * group QNames give fixed localized labels, then the two assembly prefixes are checked. With a
	 * prefix match, the text after the prefix (for example "Order") becomes the pattern argument.
	 * Any other QName is shown unchanged.
	 */
	private String getMXSDModelGroupDefinitionText(XSDModelGroupDefinition modelGroupDefinition) {
		String modelGroupQName = editDomain.getNamespaceProvider().getQName(modelGroupDefinition.getResolvedModelGroupDefinition());

		if (modelGroupQName == null) {
			return modelGroupQName;
		} else if (GROUP_HEADERS_QNAME.equals(modelGroupQName)) {
			return _headersGroup;
		} else if (GROUP_MQ_HEADERS_QNAME.equals(modelGroupQName)) {
			return _mqHeaderGroup;
		} else if (GROUP_HTTP_HEADERS_QNAME.equals(modelGroupQName)) {
			return _httpHeaderGroup;
		} else if (modelGroupQName.startsWith(GROUP_HEADERS_AND_MESSAGE_QPREFIX)) {
			return composeStringWithSubstitutions(_headersAssemblyKey, modelGroupQName.substring(GROUP_HEADERS_AND_MESSAGE_QPREFIX
		        .length()));
		} else if (modelGroupQName.startsWith(GROUP_PROPERTY_AND_MESSAGE_QPREFIX)) {
			return composeStringWithSubstitutions(_propertyAssemblyKey, modelGroupQName.substring(GROUP_PROPERTY_AND_MESSAGE_QPREFIX
		        .length()));
		} else {
			return modelGroupQName;
		}
	}

	/**
	 * A model group node is labelled only by its compositor text from the resource helper; it has
	 * no name or type part.
	 */
	private String getMXSDModelGroupText(XSDModelGroup modelGroup) {
		MXSDResourceHelper helper = new MXSDResourceHelper();
		String compositor = helper.getModelGroupCompositor(modelGroup);

		return compositor;
	}

	/**
	 * When there is no map root, an empty string is returned, and getText then adds neither the
	 * root text nor the " - " separator.
	 */
	private String getRootName(IMappableRoot node) {
		MapRoot mapRoot = node.getMapRoot();

		if (mapRoot != null) {
			return mapRoot.getRootName();
		}

		return ""; //$NON-NLS-1$
	}
	
	/**
	 * This is the fallback name used when a root node has no model object. Handles of kinds 4 and
	 * 5 are shown with the assembly patterns around their simple name, and other kinds by their
	 * QName. The map root is assumed to be an IMsgMapRoot. The result is empty when there is no
	 * map root or no handle.
	 */
	private String getComponentName(IMappableRoot node) {

		MapRoot mapRoot = node.getMapRoot();
		if (mapRoot != null) {
			MessageHandle messageHandle = ((IMsgMapRoot) mapRoot).getHandle();
			if (messageHandle != null) {
				switch (messageHandle.getMessageKind().getValue()) {
					// assembly with headers
					case 4:
						return MessageFormat.format(fBundle.getString(_headersAssemblyKey), new String[] { messageHandle.getSimpleName() });

					// assembly with message properties
					case 5:
						return MessageFormat.format(fBundle.getString(_propertyAssemblyKey), new String[] { messageHandle.getSimpleName() });

					default:
						return editDomain.getNamespaceProvider().getQName(messageHandle);
				}
			}
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * The handle's QName is returned only when the handle has a derived type handle. In every
	 * other case the type part stays empty, so getText omits the parenthesised type.
	 */
	private String getComponentTypeName(IMappableRoot node) {

		MapRoot mapRoot = node.getMapRoot();
		if (mapRoot != null) {
			MessageHandle messageHandle = ((IMsgMapRoot) mapRoot).getHandle();
			if (messageHandle != null) {

				if (messageHandle.getDerivedTypeHandle() != null) {
					return editDomain.getNamespaceProvider().getQName(messageHandle);
				}
			}
		}
		return ""; //$NON-NLS-1$
	}

	/*
	 * @see AbstractTreeNodeTextProvider#getText()
	 */
	public String getText(AbstractTreeNode node) {
		// Each case below sets only the parts that apply to its node kind. The parts start empty
		// so that unset parts drop out of the final join.
		Assert.isNotNull(node);

		String rootText = ""; //$NON-NLS-1$
		String nameText = ""; //$NON-NLS-1$
		String occurrenceText = ""; //$NON-NLS-1$
		String typeText = ""; //$NON-NLS-1$

		Object mxsdObject = node.getModelObject();
		TypeTextComposer typeComposer = new TypeTextComposer();

		switch (node.getNodeID()) {
		    // When the base type element is present, it supplies both the name and the occurrence,
		    // the latter from that element's particle. Otherwise the root's component name is used
		    // with no occurrence. In the same way, a missing type definition falls back to the
		    // component's type name.
		    case 101 : { // derived type
		        rootText = getRootName((IMappableRoot) node);
				XSDTypeDefinition typeDefinition = (XSDTypeDefinition) mxsdObject;
				XSDElementDeclaration baseTypeElement = ((DerivedTypeElementNode) node).getBaseTypeElement();
				if (baseTypeElement != null) {
					nameText = getMXSDElementText(baseTypeElement);
					occurrenceText = composeOccurrenceText(((DerivedTypeElementNode) node).getBaseTypeElement());
				} else {
					nameText = getComponentName((IMappableRoot)node);
				}
				if (typeDefinition != null) {
					typeText = typeComposer.getTypeText(typeDefinition);
				} else {
					typeText = getComponentTypeName((IMappableRoot) node);
				}
		    }
			break;

			// Folder nodes carry no root, occurrence or type part; their whole label comes from
			// the folder pattern.
			case 102 : { // derived type folder
				nameText = getDerivedTypeFolderText((XSDElementDeclaration) mxsdObject);
			}
			break;

		    case 103 : { // any attribute
				nameText = getAnyAttributeText();
			}
			break;

		    case 104 : { // any element
				XSDWildcard wildCard = (XSDWildcard) mxsdObject;
				nameText = getAnyElementText(wildCard);
				occurrenceText = composeOccurrenceText(wildCard);
			}
			break;

		    // Attributes are not contained in particles, so no occurrence range is shown for them.
		    case 105 : { // attribute
		        rootText = getRootName((IMappableRoot) node);
				XSDAttributeDeclaration attributeDeclaration = (XSDAttributeDeclaration) mxsdObject;
				if (attributeDeclaration != null) {
					nameText = getMXSDAttributeText(attributeDeclaration);
					typeText = typeComposer.getTypeText(attributeDeclaration);
				} else {
					nameText = getComponentName((IMappableRoot)node);
				}
			}
			break;

		    // A type node shows its type text as the name, not as a parenthesised type suffix.
		    case 106 : { // complex type
		        rootText = getRootName((IMappableRoot) node);
				XSDComplexTypeDefinition xsdComplexTypeDefinition = (XSDComplexTypeDefinition) mxsdObject;
				if (xsdComplexTypeDefinition != null) {
					nameText = typeComposer.getTypeText(xsdComplexTypeDefinition);
				} else {
					nameText = getComponentName((IMappableRoot)node);
				}
			}
			break;

		    case 107 : { // element
		        rootText = getRootName((IMappableRoot) node);
				XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) mxsdObject;
				if (xsdElementDeclaration != null) {
					nameText = getMXSDElementText(xsdElementDeclaration);
					occurrenceText = composeOccurrenceText(xsdElementDeclaration);
					typeText = typeComposer.getTypeText(xsdElementDeclaration);
				} else {
					nameText = getComponentName((IMappableRoot)node);
				}
			}
			break;

		    case 108 : { // model group definition
		        rootText = getRootName((IMappableRoot) node);
				XSDModelGroupDefinition xsdModelGroupDefinition = (XSDModelGroupDefinition) mxsdObject;
				if (xsdModelGroupDefinition != null) {
					nameText = getMXSDModelGroupDefinitionText(xsdModelGroupDefinition);
					occurrenceText = composeOccurrenceText(xsdModelGroupDefinition);

				} else {
					nameText = getComponentName((IMappableRoot)node);
				}
			}
			break;

		    case 109 : { // model group
				XSDModelGroup xsdModelGroup = (XSDModelGroup) mxsdObject;
				nameText = getMXSDModelGroupText(xsdModelGroup);
				occurrenceText = composeOccurrenceText(xsdModelGroup);
			}
			break;

		    case 110 : { // simple type
		        rootText = getRootName((IMappableRoot) node);
				XSDSimpleTypeDefinition xsdSimpleTypeDefinition = (XSDSimpleTypeDefinition) mxsdObject;
				if (xsdSimpleTypeDefinition != null) {
					nameText = typeComposer.getTypeText(xsdSimpleTypeDefinition);
				} else {
					nameText = getComponentName((IMappableRoot)node);
				}
			}
			break;

		    case 111 : { // substitutable element folder
				nameText = getSubstitutableElementFolderText((XSDElementDeclaration) mxsdObject);
			}
			break;

			// The bounds come from the head element's particle, not from the base type element
			// used for the name.
			case 112 : { // substituting derived type
				nameText = getMXSDElementText(((SubstitutingDerivedTypeElementNode) node).getBaseTypeElement());
				typeText = typeComposer.getTypeText((XSDTypeDefinition) mxsdObject);
				occurrenceText = composeOccurrenceText(((SubstitutingDerivedTypeElementNode) node).getHeadElement());
			}
			break;

		    case 113 : { // substituting member
				XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) mxsdObject;
				nameText = getMXSDElementText(xsdElementDeclaration);
				typeText = typeComposer.getTypeText(xsdElementDeclaration);
				// A substituting member takes its occurrence from the head element, so it shows
				// the range of the place the head is declared.
				occurrenceText = composeOccurrenceText(((SubstitutingElementNode) node).getHeadElement());
			}
			break;

		    // Unknown node IDs leave all four parts empty, and the method returns an empty string.
		    default : {
			}
			break;
		}

		// Parts are joined in a fixed order, each only when non-empty. For example, root "Msg",
		// name "item", occurrence "[0,5]" and type "ItemType" give "Msg - item [0,5] (ItemType)".
		StringBuffer sb = new StringBuffer();
			// The " - " separator is added only when both the root and the name are present, so a
			// root-only label has no trailing dash.
			if (rootText != null && rootText.length() > 0) {
		    sb.append(rootText);
		    if (nameText != null && nameText.length() >0) {
		    	sb.append(" - "); //$NON-NLS-1$
	    }
		}
		if (nameText != null && nameText.length() > 0) {
		    sb.append(nameText);
		}
		if (occurrenceText != null && occurrenceText.length() >0) {
		    sb.append(" "); //$NON-NLS-1$
		    sb.append(occurrenceText);
		}
		if (typeText != null && typeText.length() >0) {
		    sb.append(" ("); //$NON-NLS-1$
		    sb.append(typeText);
		    sb.append(")"); //$NON-NLS-1$
		}

		return sb.toString();
	}
}
