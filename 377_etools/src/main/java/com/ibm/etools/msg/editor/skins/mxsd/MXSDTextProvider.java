package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

/**
 * This provider generates the text for MSG Editor objects that are displayed in the 'attributes
 * list', MSG editor outline and MSG editor content model nodes.<br>
 * 
 */
public class MXSDTextProvider extends MXSDProvider implements IMXSDTextProvider {

	/**
	 * Constructs a <code>MXSDTextProvider</code>
	 */
	public MXSDTextProvider() {

	}

	/**
	 * Constructs a <code>MXSDTextProvider</code>, initializing it with the domain model
	 * 
	 * @param domainModel
	 *            <code>MXSDDomainModel</code>
	 */
	public MXSDTextProvider(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Construct and return a display string for the passed in XSDAttributeGroupDefinition
	 * 
	 * @param group
	 *            XSDAttributeGroupDefinition to be displayed
	 * @return String - There will always be a string returned.
	 */
	public String getAttributeGroupDefinitionText(XSDAttributeGroupDefinition group) {
		String answer = ""; //$NON-NLS-1$

		// A global group shows its own name; a reference shows the resolved group's qualified
		// name; any other group has no name to show.
		if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(group)) {
			answer = group.getName();
			if (answer == null) {
				answer = MSGEditorPlugin
						.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
			}
		} else {

			if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(group)) {
				// The qualified name is taken relative to the root schema so its prefix matches
				// the schema being displayed.
				XSDAttributeGroupDefinition resolved = group.getResolvedAttributeGroupDefinition();
				answer = resolved.getQName(getRootSchema());
				if (answer == null) {
					answer = MSGEditorPlugin
							.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
				}

			} else {
				answer = MSGEditorPlugin
						.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
			}
		}

		return answer;
	}

	/**
	 * Construct and return a display string for the passed in XSDAttributeDeclaration. A display
	 * string is generated for Global AttributeDeclarations, Local AttributeDeclarations and
	 * AttributeDeclarations ref.
	 * 
	 * @param attribute
	 *            XSDAttributeDeclaration to display
	 * @return there will always be a string returned
	 */

	public String getAttributeDeclarationText(XSDAttributeDeclaration attribute) {

		String answer = ""; //$NON-NLS-1$

		// Global, local and referenced attributes all get the same name-and-type text; anything
		// else gets the absent name label.
		if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(attribute)) {

			answer = getAttributeDeclarationText(attribute, true);

		} else {
			if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attribute)) {

				answer = getAttributeDeclarationText(attribute, true);

			} else {
				if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(attribute)) {

					answer = getAttributeDeclarationText(attribute, true);

				}

				else {
					answer = MSGEditorPlugin
							.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$

				}
			}
		}

		return answer;
	}

	/**
	 * Get the display string for this annotated <param>attribute</param>, optionally including the
	 * attribute type in the display
	 * 
	 * @param attribute
	 *            the attribute declaration
	 * @param showTypeName
	 *            boolean whether to show the type name
	 * @return the display string
	 */
	public String getAttributeDeclarationText(XSDAttributeDeclaration attribute, boolean showTypeName) {
		StringBuffer answer = null;
		String displayName = null;
		// The type is always read from the resolved declaration, so an attribute reference shows
		// the type of the global attribute it points to.
		XSDAttributeDeclaration attributeTarget = attribute.getResolvedAttributeDeclaration();
		if (attribute.isAttributeDeclarationReference()) {
			displayName = attributeTarget.getQName(getRootSchema());
		} else {
			displayName = attribute.getName();
		}
		answer = new StringBuffer();
		if (displayName == null) {
			answer.append(MSGEditorPlugin
					.getMSGString("Messages.AbsentName.Label"));
		} else {
			answer.append(displayName);
		}
		if (showTypeName) {
			String type = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(),
				attributeTarget.getTypeDefinition(), true);
			// An empty type display name adds nothing, avoiding a bare " ()" suffix.
			if (!type.equals("")) { //$NON-NLS-1$
				answer.append(new StringBuffer(" (").append(type).append(")").toString()); //$NON-NLS-1$
			}
		}
		return answer.toString();

	}

	/**
	 * Construct and return a display string for the passed in XSDComplexTypeDefinition
	 * 
	 * @param type
	 *            XSDComplexTypeDefinition to display
	 * @return the display string
	 */

	public String getComplexTypeDefinitionText(XSDComplexTypeDefinition type) {

		String answer = ""; //$NON-NLS-1$

		// A global complex type always has a name; local types are given the helper's display
		// name, which describes the anonymous type.
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(type)) {
			answer = type.getName();
		} else {
			answer = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(), type, true);
		}

		return answer;

	}

	/**
	 * Construct and return a display string for the passed in XSDModelGroupDefinition. A display
	 * string is generated for global group definitions and group refs.
	 * 
	 * @param group
	 *            XSDModelGroupDefinition to display
	 * @return there will always be a string returned.
	 */
	public String getModelGroupDefinitionText(XSDModelGroupDefinition group) {
		String answer = ""; //$NON-NLS-1$

		if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(group)) {
			answer = group.getName();
			if (answer == null) {
				answer = MSGEditorPlugin
						.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
			}
		} else {

			// Same scheme as attribute groups: global by name, reference by resolved qualified
			// name, otherwise the absent name label.
			if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(group)) {
				XSDModelGroupDefinition resolved = group.getResolvedModelGroupDefinition();
				answer = resolved.getQName(getRootSchema());
				if (answer == null) {
					answer = MSGEditorPlugin
							.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
				}

			} else {
				answer = MSGEditorPlugin
						.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
			}
		}

		return answer;

	}

	/**
	 * Get the display string for this local element declaration which has an MRM base type
	 * 
	 * @param element
	 *            the <code>XSDElementDeclaration</code>
	 * @param showTypeName
	 *            whether to show the type name
	 * @return the display string
	 */
	public String getLocalElementWithMRMBaseTypeText(XSDElementDeclaration element, boolean showTypeName) {
		String displayName = element.getName();
		StringBuffer answer = new StringBuffer();
		if (displayName == null) {
			answer.append(MSGEditorPlugin
					.getMSGString("Messages.AbsentName.Label"));
		} else {
			answer.append(displayName);
		}
		if (showTypeName) {
			// The type is taken from the MRM base type element beneath this element, not from the
			// element's own type; with no such element only the name is shown.
			XSDElementDeclaration mrmBaseTypeElement = WMQI21Helper.getInstance()
					.getMRMBaseTypeUnderElementWithMRMBaseType(element);
			if (mrmBaseTypeElement != null) {
				XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) mrmBaseTypeElement.getTypeDefinition();
				// An anonymous simple type shows its named base with a " -)" suffix; a named type
				// shows its own name in brackets.
				if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(type)) {
					XSDTypeDefinition baseType = type.getBaseTypeDefinition();
					if (baseType == null || XSDHelper.getSchemaHelper().isAnySimpleType(baseType)
							|| XSDHelper.getSchemaHelper().isAnyType(baseType)) {
						// The base type has no name to display.
					} else {
						answer
								.append(new StringBuffer(" (").append(baseType.getQName(getRootSchema())).append(" -)").toString()); //$NON-NLS-1$
					}
				} else {
					answer.append(new StringBuffer(" (") //$NON-NLS-1$
							.append(mrmBaseTypeElement.getTypeDefinition().getName()).append(")").toString()); //$NON-NLS-1$
				}
			}
		}
		return answer.toString();

	}

	/**
	 * Gets the display string for this local model group
	 * 
	 * @param group
	 *            the local model group
	 * @return the display string or, if there is none, empty string.
	 */
	public String getLocalGroupText(XSDModelGroup group) {
		String answer = ""; //$NON-NLS-1$
		// This may create and register an MRLocalGroup for the group as a side effect of building
		// display text.
		MRLocalGroup mrLocalGroup = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema())
				.getMRMapperHelper().getOrCreateAndAddMRLocalGroup(group);
		// The label is the localized name of the group's compositor; an unknown enum yields an
		// empty string.
		String enumString = MSGUtilitiesPlugin.getMSGEMFEnumString(XSDHelper.getModelGroupHelper().getCompositor(mrLocalGroup));
		if (enumString != null) {
			answer = enumString;
		}
		return answer;
	}

	/**
	 * Get the display text for the <code>MRMessage</code> <param>message</param>
	 * 
	 * @param message
	 *            the <code>MRMessage</code>
	 * @return display text, or empty string
	 */
	public String getMessageText(MRMessage message) {
		return getMessageText(message, true);
	}

	/**
	 * Get the display text for the <code>MRMessage</code> <param>message</param>
	 * 
	 * @param message
	 *            the <code>MRMessage</code>
	 * @param showType
	 *            whether to show the XSDComplexTypeDefinition name, if any
	 * @return display text, or empty string
	 */
	public String getMessageText(MRMessage message, boolean showType) {
		String answer = MRMessageHelper.getInstance().getMRMessageName(message);
		if (answer == null) {
			answer = ""; //$NON-NLS-1$
		}
		XSDComplexTypeDefinition messageType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		// The type name is appended only for a type owned directly by the schema, i.e. a global
		// one; anonymous types would give no useful name.
		if (messageType != null && showType && messageType.eContainer() instanceof XSDSchema) {
			String typeName = getComplexTypeDefinitionText(messageType);
			// String.valueOf keeps this safe even though answer has already been defaulted to
			// empty.
			answer = new StringBuffer(String.valueOf(answer)).append(" ( ").append(typeName).append(" )").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return answer;
	}

	/**
	 * Construct and return a display string for the passed in XSDSchema
	 * 
	 * @param xsdSchema
	 *            XSDSchema to display
	 * @return There will always be a return string.
	 */
	public String getSchemaText(XSDSchema xsdSchema) {
		String answer = ""; //$NON-NLS-1$

		// The schema is labelled by its workspace file name; a schema not backed by a file gets
		// the absent name label.
		IFile schemaFile = MSGResourceHelper.getIFileFromEMFObject(xsdSchema);
		if (schemaFile != null) {
			answer = schemaFile.getName();
		} else {
			answer = MSGEditorPlugin
					.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
		}

		return answer;
	}

	/**
	 * Construct and return a display string for the passed in XSDWildcard.
	 * 
	 * @param wildcard
	 *            XSDWildcard to display
	 * @return there will always be a string returned
	 */

	public String getWildCardAttributeText(XSDWildcard wildcard) {
		return MSGEditorPlugin
				.getMSGString("Messages.Prop.Node.AnyAttribute"); //$NON-NLS-1$
	}

	/**
	 * Construct and return a display string for the passed in XSDWildcard.
	 * 
	 * @param wildcard
	 *            XSDWildcard to display
	 * @return there will always be a string returned.
	 */

	public String getWildCardElementText(XSDWildcard wildcard) {
		return MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyElement"); //$NON-NLS-1$
	}

	/**
	 * Construct and return a display string for the passed in XSDElementDeclaration. A display
	 * string is generated for Global ElementDeclarations, Local ElementDeclarations and
	 * ElementDeclarations ref
	 * 
	 * @param element
	 *            XSDElementDeclaration to display
	 * @return the display string
	 */
	public String getElementDeclarationText(XSDElementDeclaration element) {
		String result = ""; //$NON-NLS-1$

		// Local elements are checked for the MRM special cases first; globals and references
		// always use the plain name-and-type text.
		if (XSDHelper.getElementDeclarationHelper().isGlobalElement(element)) {

			result = getLocalAndGlobalAndElementRefText(element, true);
		} else {
			if (XSDHelper.getElementDeclarationHelper().isLocalElement(element)) {
				// check for wmb embedded type

				if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(element)) {
					// An embedded MRM simple type is shown by the name of its type definition
					// alone.
					XSDTypeDefinition typedef = element.getTypeDefinition();
					result = typedef.getName();
				}

				else if (WMQI21Helper.getInstance().hasMRMMBaseType(element)) {
					result = getLocalElementWithMRMBaseTypeText(element, true);
				} else {

					result = getLocalAndGlobalAndElementRefText(element, true);
				}
			} else {

				result = getLocalAndGlobalAndElementRefText(element, true);
			}
		}

		return result;
	}

	/**
	 * Get the display text for the <code>XSDElementDeclaration</code> <code>element</code>, which
	 * is a Local,Global or Element ref.
	 * 
	 * @param element
	 *            <code>XSDElementDeclaration</code> the element declaration:
	 * @param showTypeName
	 *            whether to show the type name
	 * @return the display text
	 */
	public String getLocalAndGlobalAndElementRefText(XSDElementDeclaration element, boolean showTypeName) {

		XSDElementDeclaration elementTarget = element.getResolvedElementDeclaration();
		String displayName = ""; //$NON-NLS-1$
		// A reference is shown by the qualified name of the declaration it resolves to, relative
		// to the root schema, so prefixes match the schema being edited.
		if (element.isElementDeclarationReference()) {
			displayName = elementTarget.getQName(getRootSchema());
		} else {
			displayName = element.getName();
		}
		StringBuffer answer = new StringBuffer();
		if (displayName == null) {
			answer.append(MSGEditorPlugin
					.getMSGString("Messages.AbsentName.Label"));
		} else {
			answer.append(displayName);
		}
		// An element with an anonymous type shows only its name, because the type has no name to
		// display; the check uses the resolved target so a reference follows the referenced
		// declaration.
		if (!showTypeName || (elementTarget.getAnonymousTypeDefinition() != null)) {
			return answer.toString();
		}
		String typeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(),
			elementTarget.getTypeDefinition(), true);
		if (!typeName.equals("")) {//$NON-NLS-1$
			answer.append(new StringBuffer(" (").append(typeName).append(") ").toString()); //$NON-NLS-1$
		}
		return answer.toString();
	}

	/**
	 * Construct and return a display string for the passed in XSDSimpleTypeDefinition.
	 * 
	 * @param typeDefinition
	 *            XSDSimpleTypeDefinition to display
	 * @return There will always be a string returned. If a string cannot be generated from the type
	 *         definition, an empty string is returned.
	 */

	public String getSimpleTypeDefinitionText(XSDSimpleTypeDefinition typeDefinition) {
		String result = ""; //$NON-NLS-1$

		if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(typeDefinition)) {
			XSDTypeDefinition baseType = null;
			if (XSDVariety.LIST_LITERAL.equals(typeDefinition.getVariety())) {
				baseType = typeDefinition.getItemTypeDefinition();
			}
			// A list whose item type is missing or detached (no container) falls back to the
			// declared base type, so an anonymous list still gets a named ancestor where one
			// exists.
			if (baseType == null || baseType.eContainer() == null) {
				baseType = typeDefinition.getBaseTypeDefinition();
			}
			// Anonymous, anySimpleType and anyType bases have no useful name, so the generic
			// local-simple-type label is used instead of a qualified name.
			if (baseType == null || XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(baseType)
					|| XSDHelper.getSchemaHelper().isAnySimpleType(baseType)
					|| XSDHelper.getSchemaHelper().isAnyType(baseType))

			{
				// Either the base type is a local type or the base type doesn't have a name.
				result = CoreModelUtilitiesPlugin.getMSGString("MSGModel.Name.LocalSimpleType"); //$NON-NLS-1$
			} else {
				// The trailing " -" marks the name as a base type rather than the type's own name,
				// e.g. an anonymous restriction of xsd:string shows as "xsd:string -".
				result = new StringBuffer(String.valueOf(baseType.getQName(getRootSchema()))).append(" -").toString(); //$NON-NLS-1$
			}
		} else {

			// Atomic types show their name followed by their named base type in " ( ... -) ", e.g.
			// "myInt ( xsd:int -) ".
			if (XSDVariety.ATOMIC_LITERAL.equals(typeDefinition.getVariety())) {
				StringBuffer sbResult = new StringBuffer();
				sbResult.append(typeDefinition.getName());

				String baseTypeText = getSimpleBaseTypeDisplayName(typeDefinition);

				if (!baseTypeText.equals("")) { //$NON-NLS-1$
					sbResult.append(new StringBuffer(" ( ").append(baseTypeText).append(" -) ").toString()); //$NON-NLS-1$
				}
				result = sbResult.toString();

			} else {
				if (XSDVariety.LIST_LITERAL.equals(typeDefinition.getVariety())) {
					// The name for the type is typeDefinition.getName()+content Text from the base
					// type.
					StringBuffer sbResult = new StringBuffer();
					sbResult.append(typeDefinition.getName());

					XSDSimpleTypeDefinition baseType = typeDefinition.getItemTypeDefinition();

					// A list whose item type is missing, detached or anonymous has no item name,
					// so only the list's own name is shown.
					if (baseType == null || baseType.eContainer() == null
							|| XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(baseType)) {
						// The base type name of the list of simple types is a local type or this is
						// the type's anonymous type fragment. There is
						// no name,so do not display anything.
					} else {
						// The base type has a name and the name of the type being defined is
						// typeDefinition.getName()+the name of the base type.

						sbResult.append(new StringBuffer(" ( ").append(baseType.getQName(getRootSchema())).append(" ) ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}

					result = sbResult.toString();

				} else {
					// A simple type of any other variety leaves the result empty.
					if (XSDVariety.UNION_LITERAL.equals(typeDefinition.getVariety())) {
						// Only the type's own name is displayed for a union; member types are not shown.
						StringBuffer sbResult = new StringBuffer();
						sbResult.append(typeDefinition.getName());

						result = sbResult.toString();

					}
				}
			}
		}
		return result;
	}

	/**
	 * Get the display name for the simple base type <param>typeDefinition</param>
	 * 
	 * @param typeDefinition
	 *            XSDSimpleTypeDefinition
	 * @return the display name, which may be an empty string
	 */
	public String getSimpleBaseTypeDisplayName(XSDSimpleTypeDefinition typeDefinition) {
		String result = ""; //$NON-NLS-1$
		XSDSimpleTypeDefinition baseType = typeDefinition.getBaseTypeDefinition();
		// The base is shown only when it is named and is not anySimpleType or anyType; otherwise
		// the result stays empty.
		if (baseType != null && baseType.getName() != null
				&& !XSDHelper.getSchemaHelper().isAnySimpleTypeOrAnyType(baseType)) {
			result = baseType.getQName(getRootSchema());
		}
		return result;
	}

	/**
	 * Construct and return a display string for the passed in XSDIdentityConstraintDefinition
	 * 
	 * @param constraint
	 *            XSDIdentityConstraintDefinition to display
	 * @return the name of the constraint
	 */
	public String getIdentityConstraintDefinitionText(XSDIdentityConstraintDefinition constraint) {
		return constraint.getName();

	}

	/**
	 * Get the label name for this object
	 * 
	 * @param object
	 *            <code>Object</code> a primary structure model object.
	 * @return String Determined String. For an unsupported object the absent name label is
	 *         returned.
	 */

	public String getText(Object object) {

		// The instanceof tests are mutually exclusive for the XSD types listed, so their order
		// only matters for any object implementing several of them.
		String result = ""; //$NON-NLS-1$

		if (object instanceof XSDAttributeDeclaration) {
			result = getAttributeDeclarationText((XSDAttributeDeclaration) object);
		} else if (object instanceof XSDAttributeGroupDefinition) {
			result = getAttributeGroupDefinitionText((XSDAttributeGroupDefinition) object);
		} else if (object instanceof XSDComplexTypeDefinition) {
			result = getComplexTypeDefinitionText((XSDComplexTypeDefinition) object);
		} else if (object instanceof XSDElementDeclaration) {
			result = getElementDeclarationText((XSDElementDeclaration) object);
		} else if (object instanceof XSDModelGroup) {
			result = getLocalGroupText((XSDModelGroup) object);
		} else if (object instanceof MRMessage) {
			result = getMessageText((MRMessage) object);
		} else if (object instanceof XSDModelGroupDefinition) {
			result = getModelGroupDefinitionText((XSDModelGroupDefinition) object);

		} else if (object instanceof XSDSchema) {
			result = getSchemaText((XSDSchema) object);
		} else if (object instanceof XSDSimpleTypeDefinition) {
			result = getSimpleTypeDefinitionText((XSDSimpleTypeDefinition) object);
		} else if (object instanceof XSDWildcard) {
			// A wildcard owned by a particle is an element wildcard; any other container (such as
			// an attribute wildcard slot on a complex type or attribute group) is treated as an
			// attribute wildcard.
			if (((XSDWildcard) object).eContainer() instanceof XSDParticle) {
				result = getWildCardElementText((XSDWildcard) object);
			} else {
				result = getWildCardAttributeText((XSDWildcard) object);
			}
		} else if (object instanceof XSDIdentityConstraintDefinition) {
			result = getIdentityConstraintDefinitionText((XSDIdentityConstraintDefinition) object);
		} else {
			// Unsupported objects get the absent name label rather than an empty string.
			result = MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
		}

		return result;
	}

}
