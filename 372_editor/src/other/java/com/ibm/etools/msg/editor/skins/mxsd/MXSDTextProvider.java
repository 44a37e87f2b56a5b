/*
 * Builds the display labels for XML Schema components and MRMessage objects. getText picks a
 * per-kind method by the object's runtime type. Each method takes the name from the object itself
 * or, for references, from the resolved target, and qualifies it against getRootSchema(). When
 * showType is true, most methods add a type suffix in parentheses. When a name is missing, the
 * localized "Messages.AbsentName.Label" string is used instead.
 */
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
 * Keeps no state of its own; every QName prefix comes from the inherited getRootSchema(), so the
 * same component can get different prefixes depending on the domain model the provider was built
 * with.
 */
public class MXSDTextProvider extends MXSDProvider implements IMXSDTextProvider {

	public MXSDTextProvider() {
		super();
	}
	/**
	 * Constructor
	 * 
	 * @param domainModel reference to MXSDDomainModel
	 */
	public MXSDTextProvider(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/*
	 * Get label for an attribute group definition
	 */
	public String getAttributeGroupDefinitionText(XSDAttributeGroupDefinition attributeGroup) {

		// A global group shows its own unqualified name, while a group reference shows the QName
		// of the definition it resolves to. Any other group, or a null name, gets the absent-name
		// label.
		if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(attributeGroup)) {
			String result = attributeGroup.getName();
			return result == null ? MSGEditorPlugin.getMSGString("Messages.AbsentName.Label") : (result);
		} else if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(attributeGroup)) {
			String name = attributeGroup.getResolvedAttributeGroupDefinition().getQName(getRootSchema());
			return name == null ? MSGEditorPlugin.getMSGString("Messages.AbsentName.Label") : (name);
		}
		return MSGEditorPlugin.getMSGString("Messages.AbsentName.Label");
	}

	/*
	 * Get label for an attribute declaration
	 */
	public String getAttributeDeclarationText(XSDAttributeDeclaration attribute) {
		// All three branches make the same call with showType true; the checks only decide whether
		// the name path is taken at all, so a declaration that is none of global, local or
		// reference gets the absent-name label.
		if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(attribute)) {
			return getAttributeDeclarationText(attribute, true);
		} else if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attribute)) {
			return getAttributeDeclarationText(attribute, true);
		} else if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(attribute)) {
			return getAttributeDeclarationText(attribute, true);
		}
		return MSGEditorPlugin.getMSGString("Messages.AbsentName.Label");
	}

	/*
	 * Get the attribute declaration text
	 */
	public String getAttributeDeclarationText(XSDAttributeDeclaration attribute, boolean showType) {

		// The type always comes from the resolved declaration, so a reference is labelled with the
		// referenced attribute's type. Its name is qualified against the root schema only in the
		// reference case.
		XSDAttributeDeclaration resolvedAttribute = attribute.getResolvedAttributeDeclaration();
		String name = null;

		if (attribute.isAttributeDeclarationReference()) {
			name = resolvedAttribute.getQName(getRootSchema());
		} else {
			name = attribute.getName();
		}

		StringBuffer result = new StringBuffer();
		if (name == null) {
			result.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"));
		} else {
			result.append(name);
		}

		if (showType) {
			// An empty display name means no suffix; if the helper returns "xsd:string" for
			// attribute "id", the label is "id (xsd:string)".
			String typeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(), resolvedAttribute.getTypeDefinition(), true);
			if (!typeName.equals("")) //$NON-NLS-1$
				result.append(" (" + typeName + ")"); //$NON-NLS-1$ //$NON-NLS-2$			
		}

		return result.toString();
	}

	/*
	 * Get label for a complex type definition
	 */
	public String getComplexTypeDefinitionText(XSDComplexTypeDefinition complexType) {
		// A global complex type shows its bare name with no prefix. A local or anonymous one
		// relies on the helper's display name.
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(complexType)) {
			return complexType.getName();
		} else {
			return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(), complexType, true);
		}
	}

	/*
	 * Get label for a model group definition
	 */
	public String getModelGroupDefinitionText(XSDModelGroupDefinition modelGroupDefinition) {

		if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(modelGroupDefinition)) {
			//Returns the name of this model group definition.
			String result = modelGroupDefinition.getName();
			return result == null ? MSGEditorPlugin.getMSGString("Messages.AbsentName.Label") : (result);
		} else if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(modelGroupDefinition)) {
			//Returns the qualified name of the referenced model group definition. 
			String result = modelGroupDefinition.getResolvedModelGroupDefinition().getQName(getRootSchema());
			return result == null ? MSGEditorPlugin.getMSGString("Messages.AbsentName.Label") : (result);
		}
		return MSGEditorPlugin.getMSGString("Messages.AbsentName.Label");
	}
	
	
	
	/*
	 * Get label for a local element that has an MRM base type
	 */
	public String getLocalElementWithMRMBaseTypeText(XSDElementDeclaration element,boolean showType){
		
		// The label starts with the element's own name, not a QName, because this path is only
		// reached for local elements.
		String name = element.getName();
		StringBuffer result = new StringBuffer();
		if (name == null) {
			
			result.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"));
			
		}else{
			
			result.append(name);
			
		}
		if (showType) {
			
			// The helper returns an element beneath this one whose type is cast to a simple type;
			// if none is found, the label stays as the plain name.
			XSDElementDeclaration wmqi21BaseTypeElement = WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(element);
			if(wmqi21BaseTypeElement != null){
				XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)wmqi21BaseTypeElement.getTypeDefinition();
				// An anonymous type shows its base type's QName with a trailing " -", for example
				// "qty (xsd:int -)". This is skipped when the base is anySimpleType or anyType. A
				// named type shows its unqualified name instead.
				if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(simpleType)){
					XSDTypeDefinition baseType = simpleType.getBaseTypeDefinition();
					if (baseType != null && !XSDHelper.getSchemaHelper().isAnySimpleType(baseType) && !XSDHelper.getSchemaHelper().isAnyType(baseType))
					
						result.append(" (" + baseType.getQName(getRootSchema()) + " -)");
					
				} else{
					result.append(" (" + wmqi21BaseTypeElement.getTypeDefinition().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		return result.toString();
	}

	/*
	 * Get label for a local group
	 */
	public String getLocalGroupText(XSDModelGroup localGroup) {
		// Get MRMapperHelper of the schema

		MRLocalGroup mrLocalGroup = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMapperHelper().getOrCreateAndAddMRLocalGroup(localGroup);
		// Calling getOrCreateAndAddMRLocalGroup can create and register an MRLocalGroup as a side
		// effect of asking for a label. The compositor is then translated, and a missing
		// translation gives an empty label.
		String compositor = XSDHelper.getModelGroupHelper().getCompositor(mrLocalGroup);
		String transCompositor = MSGUtilitiesPlugin.getMSGEMFEnumString(compositor);
		return transCompositor != null ? transCompositor : "";
	}

	/* Get label for a message
	 */
	public String getMessageText(MRMessage message) {
		return getMessageText(message, true);
	}

	/* Get the message text label
	 */
	public String getMessageText(MRMessage message, boolean showType) {
		// Unlike the other methods, a missing message name becomes an empty string rather than the
		// absent-name label.
		String messageName = MRMessageHelper.getInstance().getMRMessageName(message);
		if (messageName == null)
			messageName = "";

		//get out the complex type, it may be local to the element
		XSDComplexTypeDefinition msgType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);

		// The type is added only for a complex type held directly by a schema, that is, a global
		// one; local types are left out. Note the inner spaces, for example "Order ( OrderType )".
		if (msgType != null && showType && msgType.eContainer() instanceof XSDSchema) {
			String typeName = getComplexTypeDefinitionText(msgType);
			messageName = messageName + " ( " + typeName + " )";
		}
		return messageName;
	}

	/* Get label for a schema
	 */
	public String getSchemaText(XSDSchema schema) {

		// The label is the workspace file name of the schema's resource, such as "orders.xsd"; a
		// schema with no file gets the absent-name label.
		IFile file = MSGResourceHelper.getIFileFromEMFObject(schema);
		if (file != null) {
			return file.getName();
		}
		return MSGEditorPlugin.getMSGString("Messages.AbsentName.Label");
	}

	/*
	 * Get label for a wildcard attribute
	 */
	public String getWildCardAttributeText(XSDWildcard wildCardAttribute) {
		// Returns a fixed localized string whatever the argument; getText decides whether a
		// wildcard is an attribute or an element wildcard.
		return MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyAttribute");
	}

	/*
	 * Get label for a wildcard element
	 */
	public String getWildCardElementText(XSDWildcard wildCardElement) {
		return MSGEditorPlugin.getMSGString("Messages.Prop.Node.AnyElement");
	}

	/*
	 * Get label for an element declaration
	 */
	public String getElementDeclarationText(XSDElementDeclaration element) {
		// A local element with an embedded simple type shows only that type's name. One with an
		// MRM base type uses the special formatter. Every other element, global or reference, uses
		// the general name-and-type label.
		if (XSDHelper.getElementDeclarationHelper().isGlobalElement(element)) {
			return getLocalAndGlobalAndElementRefText(element, true);
		} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(element)) {

			if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(element))
				return element.getTypeDefinition().getName();
			else if (WMQI21Helper.getInstance().hasMRMMBaseType(element)) {
				return getLocalElementWithMRMBaseTypeText(element,true);
			} else {
				return getLocalAndGlobalAndElementRefText(element, true);
			}
		} else {
			return getLocalAndGlobalAndElementRefText(element, true);
		}
	}

	/*
	 * Get global or element reference label for an element
	 */
	public String getLocalAndGlobalAndElementRefText(XSDElementDeclaration element, boolean showType) {
		// For references, the QName of the target declaration is used as the name, and the type
		// always comes from the resolved element.
		XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();
		String name = "";
		if (element.isElementDeclarationReference()) {
			name = resolvedElement.getQName(getRootSchema());
		} else {
			name = element.getName();
		}

		StringBuffer result = new StringBuffer();
		if (name == null) {
			result.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"));
		} else {
			result.append(name);
		}

		if (showType) {
			// Elements with an anonymous type get no suffix. The suffix here ends with a trailing
			// space, " (T) ", unlike the attribute form.
			if (resolvedElement.getAnonymousTypeDefinition() == null) {
				String typeName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(), resolvedElement.getTypeDefinition(), true);
				if (!typeName.equals("")) //$NON-NLS-1$
					result.append(" (" + typeName + ") "); //$NON-NLS-1$ //$NON-NLS-2$			
			}
		}

		return result.toString();

	}

	/*
	 * Get label for a simple type definition
	 */
	public String getSimpleTypeDefinitionText(XSDSimpleTypeDefinition simpleType) {
		// For an anonymous list, the item type is preferred. The base type is used instead when
		// the item type is null or has no container, which treats it as anonymous.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(simpleType)) {
			// only local simple types

			XSDTypeDefinition displayType = null; // the base or item type that accounts for the content restrictions

			if (XSDVariety.LIST_LITERAL.equals(simpleType.getVariety())) {
				displayType = simpleType.getItemTypeDefinition();
			}
			// if there is no item type definition, or is anonymous, then use the base type
			if ((displayType == null) || (displayType != null && displayType.eContainer() == null))
				displayType = simpleType.getBaseTypeDefinition();

			// A usable type is shown as its QName plus " -", for example "xsd:string -". Anonymous
			// types, anySimpleType and anyType fall through to the generic localized "local simple
			// type" label.
			if (displayType != null && !XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(displayType) && !XSDHelper.getSchemaHelper().isAnySimpleType(displayType) && !XSDHelper.getSchemaHelper().isAnyType(displayType))
				return displayType.getQName(getRootSchema()) + " -";

			return CoreModelUtilitiesPlugin.getMSGString("MSGModel.Name.LocalSimpleType"); //$NON-NLS-1$
		} else if (XSDVariety.ATOMIC_LITERAL.equals(simpleType.getVariety())) {
			//global simple types can have names => so need type name
			// even if its a predefined type, then it needs to show the schema prefix
			StringBuffer result = new StringBuffer();
			// A named atomic type shows its name with its base type, for example "ZipCode (
			// xsd:string -) ". The suffix is dropped when getSimpleBaseTypeDisplayName returns an
			// empty string.
			result.append(simpleType.getName());

			String baseType = getSimpleBaseTypeDisplayName(simpleType);
			if (!baseType.equals("")) //$NON-NLS-1$
				result.append(" ( " + baseType + " -) "); //$NON-NLS-1$ //$NON-NLS-2$			

			return result.toString();
		} else if (XSDVariety.LIST_LITERAL.equals(simpleType.getVariety())) {
			StringBuffer result = new StringBuffer();
			result.append(simpleType.getName());

			// see if there is an item type definition
			XSDTypeDefinition itemType = simpleType.getItemTypeDefinition();
			// The item type is shown only when it is contained somewhere and not anonymous, for
			// example "Codes ( xsd:int ) ".
			if (itemType != null && itemType.eContainer() != null && !XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(itemType)) {
				result.append(" ( " + itemType.getQName(getRootSchema()) + " ) "); //$NON-NLS-1$ //$NON-NLS-2$		
				
			}

			return result.toString();
		} else if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())) {
			StringBuffer result = new StringBuffer();
			// Union types show only their own name; member types are not listed.
			result.append(simpleType.getName());

			return result.toString();
		}

		// Reached only for a named type whose variety is none of atomic, list or union.
		return "";
	}

	/*
	 * Get the base type name of the simple type
	 */
	public String getSimpleBaseTypeDisplayName(XSDSimpleTypeDefinition simpleType) {
		String result = ""; //$NON-NLS-1$

		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();
		// The base type must have a name and must not be anySimpleType or anyType; otherwise the
		// result is the empty string that callers use as the signal to omit the suffix.
		if (baseType != null && baseType.getName() != null && !XSDHelper.getSchemaHelper().isAnySimpleTypeOrAnyType(baseType))
			result = baseType.getQName(getRootSchema());

		return result;
	}

	/*
	 * Get label for a identity constraint definition
	 */
	public String getIdentityConstraintDefinitionText(XSDIdentityConstraintDefinition identityConstraint) {
		// There is no absent-name fallback here, so an unnamed constraint yields whatever getName
		// returns.
		return identityConstraint.getName();
	}

	/**
	 * Get text which should be displayed for the specified object.
	 * 
	 * @param object the object for which to display the text.
	 * @return text for the specified object.
	 */
	public String getText(Object object) {
		// Checks run in a fixed order and the first matching type wins. An object that matches
		// none of them gets the absent-name label.
		if (object instanceof XSDAttributeDeclaration)
			return getAttributeDeclarationText((XSDAttributeDeclaration) object);

		else if (object instanceof XSDAttributeGroupDefinition)
			return getAttributeGroupDefinitionText((XSDAttributeGroupDefinition) object);

		else if (object instanceof XSDComplexTypeDefinition)
			return getComplexTypeDefinitionText((XSDComplexTypeDefinition) object);

		else if (object instanceof XSDElementDeclaration)
			return getElementDeclarationText((XSDElementDeclaration) object);

		else if (object instanceof XSDModelGroup)
			return getLocalGroupText((XSDModelGroup) object);

		else if (object instanceof MRMessage)
			return getMessageText((MRMessage) object);

		else if (object instanceof XSDModelGroupDefinition)
			return getModelGroupDefinitionText((XSDModelGroupDefinition) object);

		else if (object instanceof XSDSchema)
			return getSchemaText((XSDSchema) object);

		else if (object instanceof XSDSimpleTypeDefinition)
			return getSimpleTypeDefinitionText((XSDSimpleTypeDefinition) object);

		else if (object instanceof XSDWildcard) {
			// A wildcard held by a particle sits in a content model, so it is labelled as an
			// element wildcard. A wildcard in any other container is labelled as an attribute
			// wildcard.
			if (((XSDWildcard) object).eContainer() instanceof XSDParticle) {
				return getWildCardElementText((XSDWildcard) object);
			} else {
				return getWildCardAttributeText((XSDWildcard) object);
			}
		}

		else if (object instanceof XSDIdentityConstraintDefinition)
			return getIdentityConstraintDefinitionText((XSDIdentityConstraintDefinition) object);

		return MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
	}

}
