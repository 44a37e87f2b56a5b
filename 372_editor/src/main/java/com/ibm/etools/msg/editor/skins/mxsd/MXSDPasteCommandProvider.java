/*
 * Builds EMF commands that paste a copied XSD component or message into a target in the message
 * editor, and a command that copies a selection to the clipboard. createPasteCommand dispatches on
 * the runtime type of the target to a per-target method. Elements and messages forward to their
 * complex type, and complex types, group definitions and local groups forward to a model group.
 * Each accepting branch may rename the clone, then wraps it in an add or set command from the
 * domain model's command factory. Any rejected source yields the factory's unexecutable command
 * rather than null. Renaming changes the clone as soon as the command is created, not when it
 * executes.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.commands.AddChildrenCommand;
import com.ibm.etools.msg.editor.elements.mxsd.ElementAndAttributeCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupCollectionNode;
import com.ibm.etools.msg.editor.viewers.elements.MessageCollectionNode;
import com.ibm.etools.msg.editor.viewers.elements.TypeCollectionNode;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MXSDPasteCommandProvider extends MXSDProvider implements IMXSDPasteCommandProvider {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Constructor
	 */
	public MXSDPasteCommandProvider() {
		super();
	}

	/**
	 * Constructor
	 */
	public MXSDPasteCommandProvider(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createPasteCommand(final Object parent, final EObject source, EObject clone) {
		// The first matching type wins; a target of none of the listed types falls through to an
		// unexecutable command.
		if (parent instanceof XSDElementDeclaration) {
			return (createElementDeclarationPasteCommand( (XSDElementDeclaration) parent, source, clone));
		}
		else if (parent instanceof XSDComplexTypeDefinition) {
			return (createComplexTypeDefinitionPasteCommand( (XSDComplexTypeDefinition) parent, source, clone));
		}
		else if (parent instanceof XSDSimpleTypeDefinition) {
			return (createSimpleTypeDefinitionPasteCommand( (XSDSimpleTypeDefinition) parent, source, clone));
		}
		else if (parent instanceof XSDModelGroupDefinition) {
			return (createModelGroupDefinitionPasteCommand( (XSDModelGroupDefinition) parent, source, clone));
		}
		else if (parent instanceof XSDWildcard) {
			// A wildcard held by a particle is an element wildcard inside a model group; any other
			// container is treated as an attribute wildcard. Both branches currently yield
			// unexecutable commands.
			XSDWildcard wildCard = (XSDWildcard) parent;
			if (wildCard.eContainer() instanceof XSDParticle)
				return (createWildCardElementPasteCommand(wildCard, source, clone));
			else
				return (createWildCardAttributePasteCommand(wildCard, source, clone));
		}
		else if (parent instanceof XSDModelGroup) {
			return (createLocalGroupPasteCommand( (XSDModelGroup) parent, source, clone));
		}
		else if (parent instanceof XSDAttributeGroupDefinition) {
			return (createAttributeGroupDefinitionPasteCommand( (XSDAttributeGroupDefinition) parent, source, clone));
		}
		else if (parent instanceof XSDAttributeDeclaration) {
			return (createAttributeDeclarationPasteCommand( (XSDAttributeDeclaration) parent, source, clone));
		}
		else if (parent instanceof MRMessage) {
			return (createMessagePasteCommand( (MRMessage) parent, source, clone));
		}
		else if (parent instanceof ElementAndAttributeCollectionNode) {
			// Tree collection nodes are not model objects themselves, so the paste targets the
			// root schema (or, for messages, the root message collection) that the node returns.
			return (createElementAndAttributeCollectionPasteCommand( ( (ElementAndAttributeCollectionNode) parent).getRootSchema(), source, clone));
		}
		else if (parent instanceof GroupCollectionNode) {
			return (createGroupCollectionPasteCommand( ( (GroupCollectionNode) parent).getRootSchema(), source, clone));
		}
		else if (parent instanceof MessageCollectionNode) {
			return (createMessageCollectionPasteCommand( ( (MessageCollectionNode) parent).getRootMsgCollection(), source, clone));
		}
		else if (parent instanceof TypeCollectionNode) {
			return (createTypeCollectionPasteCommand( ( (TypeCollectionNode) parent).getRootSchema(), source, clone));
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createPasteCommand(final Object parent, final EObject source) {
		// This variant makes its own copy through the clone helper; if the helper returns null,
		// nothing can be pasted and an unexecutable command is returned.
		EObject clone = XSDHelper.getXSDCloneHelper().clone(source);
		if (clone != null)
			return createPasteCommand(parent, source, clone);
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createMessagePasteCommand(final MRMessage message, final EObject source, final EObject clone) {
		// A message accepts exactly what its defining complex type accepts; a message with no
		// complex type accepts nothing.
		XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		if (complexType != null)
			return createComplexTypeDefinitionPasteCommand(complexType, source, clone);
		return getCommandFactory().createUnexecutableCmd();

	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createSchemaPasteCommand(final XSDSchema schema, final EObject source, final EObject clone) {
		// Tries the three schema-level collections in turn. Each one returns an unexecutable
		// command for source kinds it does not take, so the first collection that accepts the
		// source supplies the result. For example, a global element fails the type and group
		// checks and is handled by the element and attribute collection. If none accepts, the last
		// unexecutable command is returned.
		Command command = createTypeCollectionPasteCommand(schema, source, clone);
		if (command == null || command instanceof UnexecutableCommand)
			command = createGroupCollectionPasteCommand(schema, source, clone);
		if (command == null || command instanceof UnexecutableCommand)
			command = createElementAndAttributeCollectionPasteCommand(schema, source, clone);
		return command;
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createElementAndAttributeCollectionPasteCommand(final XSDSchema schema, final EObject source, final EObject clone) {
		if (schema == null || source == null | clone == null)
			return getCommandFactory().createUnexecutableCmd();

		// Only global element and global attribute declarations are accepted. The clone is given
		// the name the schema name helper generates for this schema, so it does not carry the
		// original's name into the same schema.
		if (source instanceof XSDElementDeclaration && XSDHelper.getElementDeclarationHelper().isGlobalElement( (XSDElementDeclaration) source)) {
			String name = XSDHelper.getSchemaNameHelper().getUniqueGlobalElementDeclarationName(schema);
			( (XSDElementDeclaration) clone).setName(name);
			// The clone is cast without a check, so the caller must supply a clone of the same
			// type as the source.
			AbstractCommand command = getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), clone);
			return command;
		}
		else if (source instanceof XSDAttributeDeclaration && XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute( (XSDAttributeDeclaration) source)) {
			String name = XSDHelper.getSchemaNameHelper().getUniqueGlobalAttributeDeclaratioinName(schema);
			( (XSDAttributeDeclaration) clone).setName(name);
			AbstractCommand command = getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), clone);
			return command;
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createTypeCollectionPasteCommand(final XSDSchema schema, final EObject source, final EObject clone) {
		if (schema == null || source == null | clone == null)
			return getCommandFactory().createUnexecutableCmd();
		// check source and create command
		if (source instanceof XSDComplexTypeDefinition && XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType( (XSDComplexTypeDefinition) source)) {
			String name = XSDHelper.getSchemaNameHelper().getUniqueComplexTypeDefinitionName(schema);
			( (XSDComplexTypeDefinition) clone).setName(name);
			return (getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), clone));
		}
		else if (source instanceof XSDSimpleTypeDefinition && XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType( (XSDSimpleTypeDefinition) source)) {
			String name = XSDHelper.getSchemaNameHelper().getUniqueSimpleTypeDefinitionName(schema);
			( (XSDSimpleTypeDefinition) clone).setName(name);
			return (getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), clone));
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createGroupCollectionPasteCommand(final XSDSchema schema, final EObject source, final EObject clone) {
		if (schema == null || source == null | clone == null)
			return getCommandFactory().createUnexecutableCmd();

		// check source and create command
		if (source instanceof XSDModelGroupDefinition && XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup( (XSDModelGroupDefinition) source)) {
			String name = XSDHelper.getSchemaNameHelper().getUniqueModelGroupDefinitionName(schema);
			( (XSDModelGroupDefinition) clone).setName(name);
			return (getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), clone));
		}
		else if (source instanceof XSDAttributeGroupDefinition && XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup( (XSDAttributeGroupDefinition) source)) {
			String name = XSDHelper.getSchemaNameHelper().getUniqueAttributeGroupDefinitionName(schema);
			( (XSDAttributeGroupDefinition) clone).setName(name);
			return (getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), clone));
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	//todo: review this logic.
	public Command createElementDeclarationPasteCommand(final XSDElementDeclaration parent, final EObject source, final EObject clone) {

		// Elements that WMQI21Helper reports as having an MRM base type or an embedded simple type
		// never accept a paste.
		if (WMQI21Helper.getInstance().hasMRMMBaseType(parent) || WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(parent))
			return this.getCommandFactory().createUnexecutableCmd();

		if (parent == null || source == null || clone == null)
			return getCommandFactory().createUnexecutableCmd();
		// get complex type of parent
		XSDElementDeclaration resolvedElement = parent.getResolvedElementDeclaration();
		XSDTypeDefinition type = resolvedElement.getTypeDefinition();
		// Only a complex-typed element can take content, whether the type is named or anonymous.
		// For example, with an element ref to a global element of type OrderType, the paste lands
		// in OrderType. Simple-typed or untyped elements end unexecutable.
		if (type instanceof XSDComplexTypeDefinition)
			return (createComplexTypeDefinitionPasteCommand( (XSDComplexTypeDefinition) type, source, clone));
		// reaching here mean not XSDComplexTypeDefinition type element
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createMessageCollectionPasteCommand(final MRMsgCollection parent, final EObject source, final EObject clone) {

		if (parent == null || source == null || clone == null)
			return getCommandFactory().createUnexecutableCmd();

		if (source instanceof MRMessage) {

			// The pasted message is a fresh copy made here with cloneMRMessage; the clone argument
			// is only checked for null.
			MRMessage message = XSDHelper.getXSDCloneHelper().cloneMRMessage( (MRMessage) source);
			XSDSchema schema = parent.getXSDSchema();
			AddChildrenCommand compCmd = getCommandFactory().createAddChildrenCmd();
			XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
			// mrObject is the container of the message definition. It is added to the collection
			// alongside the message.
			MRBase mrObject = (MRBase) message.getMessageDefinition().eContainer();
			//set name for element based on this collection's messages.
			String name = MRMessageHelper.getInstance().getUniqueMRMessageName(parent);
			// The element is renamed as soon as the command is built, using the name the helper
			// derives from this collection's messages.
			element.setName(name);
			// add element to schem contents
			compCmd.append(getCommandFactory().createAddCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), element));
			//add mrObject on which message is added
			compCmd.append(getCommandFactory().createAddCmd(parent, EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MrObject(), mrObject));
			// add message by complex type
			compCmd.append(getCommandFactory().createAddCmd(parent, EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MRMessage(), message));
			// The three adds are appended in this order: the element into the schema contents, the
			// container into the collection's MrObject list, then the message itself.
			return compCmd;
		}
		// reaching here mean not MRMessage source type
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createComplexTypeDefinitionPasteCommand(final XSDComplexTypeDefinition parent, final EObject source, final EObject clone) {
		if (parent == null || source == null || clone == null)
			return getCommandFactory().createUnexecutableCmd();
		// Check compositor
		XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(parent);
		XSDComplexTypeContent content = parent.getContent();
		// A complex type with no content can take a particle holding a group ref as its whole
		// content, via a set command. Any other particle pasted into an empty type matches this
		// branch but not the inner test. It therefore skips the model-group branch and ends
		// unexecutable.
		if (content == null && source instanceof XSDParticle) {
			if ( ( (XSDParticle) source).getContent() instanceof XSDModelGroupDefinition) {
				// add particle with model group definition
				return (getCommandFactory().createSetChildCmd(parent, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), clone));
			}
		}
		else if (source instanceof XSDAttributeUse) {
			XSDAttributeUse srcAttrUse = (XSDAttributeUse) source;
			XSDAttributeDeclaration srcAttribute = srcAttrUse.getContent();
			XSDAttributeUse targetAttrUse = (XSDAttributeUse) clone;
			XSDAttributeDeclaration targetAttribute = targetAttrUse.getContent();
			// Only a local attribute's clone is renamed, using the name the helper generates for
			// this type. A ref keeps its name because it points at a global attribute.
			if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(srcAttribute)) {
				// set new name for local attribute.
				String name = XSDHelper.getSchemaNameHelper().getUniqueLocalAttributeDeclaratioinName(parent);
				targetAttribute.setName(name);
			}
			// ref/ local attribute.
			return (getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), clone));
		}
		//XSDWildcard attribute Content allow only one attribute wildcard per element/complexType/attributeGroup.
		else if (source instanceof XSDWildcard) {
			// A complex type holds at most one attribute wildcard. The set runs only when none
			// exists; otherwise control falls to the unexecutable return.
			if (parent.getAttributeWildcardContent() == null)
				return (getCommandFactory().createSetChildCmd(parent, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeWildcardContent(), clone));
			//else already have wild card attribute. can't add more.
		}
		else if (source instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition srcAttrGrp = (XSDAttributeGroupDefinition) source;
			// if attribute group is a reference.
			if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(srcAttrGrp))
				return getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), clone);
		}
		else {
			// paste into the complex type's model group rather than the complex type itself.
			return (createModelGroupPasteCommand(modelGroup, source, clone));
		}
		// reaching here means the source can't be pasted into this complex type
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createAttributeGroupDefinitionPasteCommand(final XSDAttributeGroupDefinition parent, final EObject source, final EObject clone) {
		// Mirrors the attribute handling of the complex type paste, targeting the attribute
		// group's contents and wildcard features instead.
		if (parent == null || source == null || clone == null)
			return getCommandFactory().createUnexecutableCmd();

		if (source instanceof XSDAttributeUse) {
			XSDAttributeUse srcAttrUse = (XSDAttributeUse) source;
			XSDAttributeDeclaration srcAttribute = srcAttrUse.getContent();
			XSDAttributeUse targetAttrUse = (XSDAttributeUse) clone;
			XSDAttributeDeclaration targetAttribute = targetAttrUse.getContent();
			// As for complex types, only a local attribute's clone gets a new name, generated for
			// this group; references are added as they are.
			if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(srcAttribute)) {
				// set new name for local attribute.
				String name = XSDHelper.getSchemaNameHelper().getUniqueLocalAttributeDeclaratioinName(parent);
				targetAttribute.setName(name);
			}
			return (getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), clone));
		}
		//XSDWildcard attribute Content allow only one attribute wildcard per element/complexType/attributeGroup.
		else if (source instanceof XSDWildcard) {
			// The attribute group accepts an attribute wildcard only while it has none.
			if (parent.getAttributeWildcardContent() == null)
				return (getCommandFactory().createSetChildCmd(parent, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_AttributeWildcardContent(), clone));
			//else already have wild card attribute. can't add more.
		}
		else if (source instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition srcAttrGrp = (XSDAttributeGroupDefinition) source;
			// if attribute group is a reference.
			if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(srcAttrGrp))
				return getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), clone);
		}
		// reaching here means the source can't be pasted into this attribute group
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createModelGroupDefinitionPasteCommand(final XSDModelGroupDefinition parent, final EObject source, final EObject clone) {
		if (parent == null || source == null || clone == null)
			return getCommandFactory().createUnexecutableCmd();

		// paste into the model group of the resolved group definition
		XSDModelGroupDefinition resolvedGroup = parent.getResolvedModelGroupDefinition();
		XSDModelGroup modelGroup = resolvedGroup.getModelGroup();
		return (createModelGroupPasteCommand(modelGroup, source, clone));
	}

	/**
	 * Creates a command adding the cloned particle to the given model group.
	 * The source particle may hold a local element, an element ref, a group ref,
	 * a model group or a wildcard.
	 */
	private Command createModelGroupPasteCommand(final XSDModelGroup parent, final EObject source, final EObject clone) {

		// A null parent arrives here when a complex type or group has no model group, so such
		// targets take no particles.
		if (parent == null || source == null || clone == null)
			return getCommandFactory().createUnexecutableCmd();
		// Only particles can go into a model group. Each accepted kind is added to the group's
		// contents.
		if (source instanceof XSDParticle) {
			XSDParticleContent srcParticleContent = ( (XSDParticle) source).getContent();
			XSDParticleContent targetParticleContent = ( (XSDParticle) clone).getContent();
			if (srcParticleContent instanceof XSDElementDeclaration) {
				// A local element's clone gets a name the helper generates for this group. An
				// element ref is added with its name unchanged. An element declaration that is
				// neither local nor a ref falls through to the unexecutable return.
				if (XSDHelper.getElementDeclarationHelper().isLocalElement( (XSDElementDeclaration) srcParticleContent)) {
					//set new name for local elment
					String name = XSDHelper.getSchemaNameHelper().getUniqueLocalElementDeclarationName(parent);
					( (XSDElementDeclaration) targetParticleContent).setName(name);
					return getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), clone);
				}
				else if (XSDHelper.getElementDeclarationHelper().isElementRef( (XSDElementDeclaration) srcParticleContent))
					return getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), clone);
			}
			else if (srcParticleContent instanceof XSDModelGroupDefinition) {
				//if source is model group(ref) definition then allow it to paste
				//set name for model group definition.
				String name = XSDHelper.getSchemaNameHelper().getUniqueModelGroupDefinitionName(parent);
				( (XSDModelGroupDefinition) targetParticleContent).setName(name);
				// The clone's group definition is renamed using the helper's name for this group
				// before it is added.
				return getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), clone);
			}
			// Allow if its a model group / wildcard element
			else if (srcParticleContent instanceof XSDModelGroup || srcParticleContent instanceof XSDWildcard)
				return getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), clone);
		}
		//did not fall under allow paste category in the above code. So denying paste comamnd
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createAttributeDeclarationPasteCommand(final XSDAttributeDeclaration attribute, final EObject source, final EObject clone) {
		// Attribute declarations never accept pasted content, whatever the source.
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createLocalGroupPasteCommand(final XSDModelGroup localGroup, final EObject source, final EObject clone) {
		// Local groups share the model group rules, including the renaming of local elements.
		return (createModelGroupPasteCommand(localGroup, source, clone));
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createSimpleTypeDefinitionPasteCommand(final XSDSimpleTypeDefinition simpleType, final EObject source, final EObject clone) {
		// Simple types never accept pasted content.
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createWildCardAttributePasteCommand(final XSDWildcard wildCardAttribute, final EObject source, final EObject clone) {
		// Attribute wildcards never accept pasted content.
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createWildCardElementPasteCommand(final XSDWildcard wildCardElement, final EObject source, final EObject clone) {
		// Element wildcards never accept pasted content.
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * from interface in IMXSDPasteCommandProvider
	 */
	public Command createCopyCommand(final Object object) {
		// This test must come before the XSDConcreteComponent test, because both schemas and
		// identity constraints are concrete components and would otherwise be copyable.
		if (object instanceof XSDSchema || object instanceof XSDIdentityConstraintDefinition)
			return getCommandFactory().createUnexecutableCmd();
		else if (object instanceof XSDConcreteComponent || object instanceof MRMessage) {
			// The clipboard gets the source delegate that the clone helper picks for the object,
			// which is then the source for a later paste. Objects that are neither XSD components
			// nor messages cannot be copied.
			EObject sourceDelegate = XSDHelper.getXSDCloneHelper().getSourceDelegate( (EObject) object);
			return getCommandFactory().createCopyToClipboardCmd(sourceDelegate);
		}
		return getCommandFactory().createUnexecutableCmd();
	}
}
