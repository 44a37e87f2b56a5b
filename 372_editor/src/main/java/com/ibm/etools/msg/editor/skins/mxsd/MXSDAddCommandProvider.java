/*
 * Builds the undoable EMF commands behind the editor's "add" actions for an XML Schema based
 * message model, and the lists of those commands offered for whatever tree object is selected.
 * createAddCommands dispatches on the selected object's type to a per-type list builder, which
 * calls the single-command factory methods below. Each factory method creates the new schema
 * component up front through the schema create helper, wraps it in an add-child, set-child or add
 * command from the inherited command factory, sets a localized label, and falls back to the
 * factory's unexecutable command when the parent does not fit. Simple-type and message cases chain
 * several commands into one AddChildrenCommand under a single label. List builders return nothing
 * for components whose schema is external to the root schema, and groups whose compositor is
 * "message" offer only a message reference.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ModelGroupHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.AddChildrenCommand;
import com.ibm.etools.msg.editor.commands.RemoveAttributeFromDOMCommand;
import com.ibm.etools.msg.editor.commands.SeparatorCommand;
import com.ibm.etools.msg.editor.commands.mxsd.AddMsgFromElementCommand;
import com.ibm.etools.msg.editor.commands.mxsd.AddUnionMemberTypeCommand;
import com.ibm.etools.msg.editor.elements.mxsd.ElementAndAttributeCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupCollectionNode;
import com.ibm.etools.msg.editor.viewers.elements.MessageCollectionNode;
import com.ibm.etools.msg.editor.viewers.elements.TypeCollectionNode;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.dom.DeferredTextImpl;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;
import org.w3c.dom.Node;

/**
 * Holds no instance state of its own beyond the inherited provider, so every call builds fresh
 * components and the returned commands do not share objects with each other.
 */
public class MXSDAddCommandProvider extends MXSDProvider implements IMXSDAddCommandProvider {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$

	public MXSDAddCommandProvider() {
		super();
	}

	/**
	 * The domain model is read through getDomainModel() by the composite simple-type paths, the
	 * union-member command and the message-collection list.
	 */
	public MXSDAddCommandProvider(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Offered only when the parent's schema already has at least one global model group definition
	 * to refer to. The reference particle is created before the parent type is checked, so for a
	 * parent that is neither a complex type nor a model group it is built and then discarded with
	 * the unexecutable command.
	 */
	public Command createGroupRefCommand(XSDConcreteComponent parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddGroupRef"); //$NON-NLS-1$
		if (XSDHelper.getSchemaHelper().hasGlobalModelGroupDefinition(parent.getSchema())) {
			XSDParticle particle = XSDHelper.getSchemaCreateHelper().createGroupRef(parent);
			if (parent instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parent;
				// Set, not add: a complex type holds a single content particle, so executing this
				// replaces any content the type already has with the group reference.
				AbstractCommand command = getCommandFactory().createSetChildCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), particle);
				command.setLabel(label);
				return command;
			} else if (parent instanceof XSDModelGroup) {
				XSDModelGroup modelGroup = (XSDModelGroup) parent;
				// In a model group the reference is appended to the contents list, after any
				// existing particles.
				AbstractCommand command = getCommandFactory().createAddChildCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
				command.setLabel(label);
				return command;
			}
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	public Command createElementRefCommand(XSDModelGroup modelGroup) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddElementRef"); //$NON-NLS-1$
		// The helper's result decides availability: a null particle means no element reference can
		// be made here, and the action comes back unexecutable.
		XSDParticle particle = XSDHelper.getSchemaCreateHelper().createElementRef(modelGroup);
		if (particle != null) {
			AbstractCommand command = getCommandFactory().createAddChildCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
			command.setLabel(label);
			return command;
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	public Command createElementRefWithMessageCompositionCommand(XSDModelGroup modelGroup) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddMRMessage"); //$NON-NLS-1$
		// Picks the first element declaration in the model group's schema that MRMessageHelper
		// reports as a message; with none, the particle stays null and the action is unexecutable.
		XSDElementDeclaration msgElemDecl = MRMessageHelper.getInstance().firstMRMessageElementDeclaration(modelGroup.getSchema());
		XSDParticle particle = (msgElemDecl != null) ? XSDHelper.getSchemaCreateHelper().createParticle(msgElemDecl, true) : null;
		if (particle != null) {
			AbstractCommand command = getCommandFactory().createAddChildCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
			command.setLabel(label);
			return command;
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	public Command createAnyElementCommand(XSDModelGroup modelGroup) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddAnyElement"); //$NON-NLS-1$
		// Same pattern as the element reference: a null wildcard particle from the helper yields
		// the unexecutable command, otherwise the particle is appended to the group's contents.
		XSDParticle particle = XSDHelper.getSchemaCreateHelper().createAnyElement(modelGroup);
		if (particle != null) {
			AbstractCommand command = getCommandFactory().createAddChildCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
			command.setLabel(label);
			return command;
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	public Command createAttributeRefCommand(XSDConcreteComponent parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddAttributeRef"); //$NON-NLS-1$
		// Requires at least one global attribute declaration in the schema, since there would be
		// nothing to reference otherwise.
		if (XSDHelper.getSchemaHelper().hasGlobalAttributeDeclaration(parent.getSchema())) {
			XSDAttributeUse attributeUse = XSDHelper.getSchemaCreateHelper().createAttributeRef(parent);
			if (parent instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parent;
				// For a complex type the use goes into the attribute contents list; for an
				// attribute group the same use object goes into that group's contents.
				AbstractCommand command = getCommandFactory().createAddChildCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), attributeUse);
				command.setLabel(label);
				return command;
			} else if (parent instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition attributeGroup = (XSDAttributeGroupDefinition) parent;
				AbstractCommand command = getCommandFactory().createAddChildCmd(attributeGroup, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), attributeUse);
				command.setLabel(label);
				return command;
			}
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	public Command createAttributeGroupRefCommand(XSDConcreteComponent parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddAttributeGroupRef"); //$NON-NLS-1$
		// Requires an existing global attribute group definition in the parent's schema; the
		// reference is itself an XSDAttributeGroupDefinition placed in the parent's attribute
		// content.
		if (XSDHelper.getSchemaHelper().hasGlobalAttributeGroupDefinition(parent.getSchema())) {
			XSDAttributeGroupDefinition newAttributeGroup = XSDHelper.getSchemaCreateHelper().createAttributeGroupRef(parent);
			if (parent instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parent;
				AbstractCommand command = getCommandFactory().createAddChildCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), newAttributeGroup);
				command.setLabel(label);
				return command;
			} else if (parent instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition attributeGroup = (XSDAttributeGroupDefinition) parent;
				AbstractCommand command = getCommandFactory().createAddChildCmd(attributeGroup, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), newAttributeGroup);
				command.setLabel(label);
				return command;
			}
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	public Command createGlobalAttributeGroupCommand(XSDSchema parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddGlobalAttributeGroup"); //$NON-NLS-1$
		// No precondition: the new definition is appended to the schema's top-level contents, so
		// this command is always executable as built.
		XSDAttributeGroupDefinition attributeGroup = XSDHelper.getSchemaCreateHelper().createAttributeGroup(parent);
		AbstractCommand command = getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDSchema_Contents(), attributeGroup);
		command.setLabel(label);
		return command;
	}

	public Command createGlobalAttributeCommand(XSDSchema parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddGlobalAttribute"); //$NON-NLS-1$
		// Like the global attribute group command, this has no precondition and appends the new
		// declaration to the schema contents.
		XSDAttributeDeclaration attribute = XSDHelper.getSchemaCreateHelper().createGlobalAttribute(parent);
		AbstractCommand command = getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDSchema_Contents(), attribute);
		command.setLabel(label);
		return command;
	}

	/**
	 * A complex type or attribute group holds at most one attribute wildcard, so this is offered
	 * only while none exists; once one is present the same call yields the unexecutable command.
	 */
	public Command createAnyAttributeCommand(XSDConcreteComponent parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddAnyAttribute"); //$NON-NLS-1$
		if (parent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) parent;
			if (type.getAttributeWildcardContent() == null) {
				XSDWildcard wildCard = XSDHelper.getSchemaCreateHelper().createAnyAttribute();
				// Set-child on the single-valued attribute wildcard feature, which is null at this
				// point by the check above.
				AbstractCommand command = getCommandFactory().createSetChildCmd(type, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeWildcardContent(), wildCard);
				command.setLabel(label);
				return command;
			}
		} else if (parent instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attributeGroup = (XSDAttributeGroupDefinition) parent;
			if (attributeGroup.getAttributeWildcardContent() == null) {
				XSDWildcard wildCard = XSDHelper.getSchemaCreateHelper().createAnyAttribute();
				AbstractCommand command = getCommandFactory().createSetChildCmd(attributeGroup, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_AttributeWildcardContent(), wildCard);
				command.setLabel(label);
				return command;
			}
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * Unlike the attribute reference, a local attribute needs no global declarations, so any
	 * complex type or attribute group parent gets an executable command.
	 */
	public Command createLocalAttributeCommand(XSDConcreteComponent parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddLocalAttribute"); //$NON-NLS-1$
		if (parent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) parent;
			XSDAttributeUse attributeUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(parent);
			AbstractCommand command = getCommandFactory().createAddChildCmd(type, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), attributeUse);
			command.setLabel(label);
			return command;
		} else if (parent instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attributeGroup = (XSDAttributeGroupDefinition) parent;
			XSDAttributeUse attributeUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(parent);
			AbstractCommand command = getCommandFactory().createAddChildCmd(attributeGroup, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), attributeUse);
			command.setLabel(label);
			return command;
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * Delegates with a null name, which leaves whatever name the create helper gave the new
	 * element.
	 */
	public Command createGlobalElementCommand(XSDSchema parent) {
		return createGlobalElementCommand(parent, null);
	}

	/**
	 * The name is applied to the detached element before the command exists, so it is part of the
	 * state the add command inserts rather than a separate undoable step.
	 */
	public Command createGlobalElementCommand(XSDSchema parent, String name) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddGlobalElement"); //$NON-NLS-1$
		XSDElementDeclaration element = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(parent);
		if (name != null)
			element.setName(name);
		AbstractCommand command = getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDSchema_Contents(), element);
		command.setLabel(label);
		return command;
	}

	/**
	 * Both name and type are optional; a null type keeps the helper's default typing of the new
	 * element.
	 */
	public Command createGlobalElementCommand(XSDSchema parent, String name, XSDTypeDefinition type) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddGlobalElement"); //$NON-NLS-1$
		XSDElementDeclaration element = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(parent);
		if (name != null)
			element.setName(name);
		if (type != null)
			element.setTypeDefinition(type);
		AbstractCommand command = getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDSchema_Contents(), element);
		command.setLabel(label);
		return command;
	}

	public Command createLocalElementCommand(XSDModelGroup parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddLocalElement"); //$NON-NLS-1$
		XSDModelGroup modelGroup = parent;
		// Local elements have no precondition, so the result is always an executable add into the
		// group's contents.
		XSDParticle particle = XSDHelper.getSchemaCreateHelper().createLocalElement(modelGroup);
		AbstractCommand command = getCommandFactory().createAddChildCmd(parent, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
		command.setLabel(label);
		return command;
	}

	/**
	 * Three parent kinds are handled: a group definition has its model group set (replacing any
	 * existing one), a complex type has its content set to a particle wrapping a new model group,
	 * and a model group gets that wrapped group appended as a nested particle.
	 */
	public Command createLocalGroupCommand(XSDConcreteComponent parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddLocalGroup"); //$NON-NLS-1$
		if (parent instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition group = (XSDModelGroupDefinition) parent;
			XSDModelGroup modelGroup = XSDHelper.getSchemaCreateHelper().createModelGroup();
			AbstractCommand command = getCommandFactory().createSetChildCmd(group, EMFUtil.getXSDPackage().getXSDModelGroupDefinition_ModelGroup(), modelGroup);
			command.setLabel(label);
			return command;
		} else if (parent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parent;
			// A complex type's content and a model group's contents hold particles, so the new
			// group is wrapped in a particle here, whereas a group definition takes the bare model
			// group.
			XSDParticle particle = XSDHelper.getSchemaCreateHelper().createModelGroupWithParticle();
			AbstractCommand command = getCommandFactory().createSetChildCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), particle);
			command.setLabel(label);
			return command;
		} else if (parent instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup) parent;
			XSDParticle particle = XSDHelper.getSchemaCreateHelper().createModelGroupWithParticle();
			AbstractCommand command = getCommandFactory().createAddChildCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
			command.setLabel(label);
			return command;
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * The complex type is created before the parent is examined, so it is built even when the
	 * result is unexecutable.
	 */
	public Command createComplexTypeCommand(XSDConcreteComponent parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddComplexType"); //$NON-NLS-1$
		XSDComplexTypeDefinition complexType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(parent);
		// isGlobal is taken to mean the parent is the schema itself; the cast that follows throws
		// ClassCastException for any other parent that passes this test.
		if (XSDHelper.getSchemaNameHelper().isGlobal(parent)) {
			XSDSchema schema = (XSDSchema) parent;
			AbstractCommand command = getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), complexType);
			command.setLabel(label);
			return command;
		} else if (parent instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) parent;
			// For an element the new type becomes its anonymous type, replacing any type the
			// element had.
			AbstractCommand command = getCommandFactory().createSetChildCmd(element, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), complexType);
			command.setLabel(label);
			return command;
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * Adds a new atomic simple type globally, inside an element as its anonymous type, or inside
	 * another simple type; in the last case the steps depend on the parent's variety and are
	 * chained into one AddChildrenCommand.
	 */
	public Command createAtomicSimpleTypeCommand(XSDConcreteComponent parent) {
		String label1 = MSGEditorPlugin.getMSGString("Messages.Action.AddAtomicSimpleType"); //$NON-NLS-1$
		XSDSimpleTypeDefinition simpleType = XSDHelper.getSchemaCreateHelper().createAtomicSimpleTypeDefinition(parent);
		if (XSDHelper.getSchemaNameHelper().isGlobal(parent)) {
			XSDSchema schema = (XSDSchema) parent;
			AbstractCommand command = getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), simpleType);
			command.setLabel(label1);
			return command;
		} else if (parent instanceof XSDSimpleTypeDefinition) {

			AddChildrenCommand commands = getDomainModel().getCommandFactory().createAddChildrenCmd();
			String label2 = MSGEditorPlugin.getMSGString("Messages.Action.AddLocalAtomicSimpleType"); //$NON-NLS-1$
			XSDSimpleTypeDefinition parentSimpleType = (XSDSimpleTypeDefinition) parent;

			// For an atomic parent the new type becomes the parent's inline base type, but only
			// while the parent has no inline contents yet; a parent with contents falls through to
			// the unexecutable command.
			if (XSDVariety.ATOMIC_LITERAL.equals(parentSimpleType.getVariety())) {
				if (parentSimpleType.getContents().isEmpty()) {
					commands.append(getCommandFactory().createAddChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleType));
					// Adding the child alone leaves the parent's base pointing at its old type, so
					// the base type is also set to the new inline type.
					commands.append(getCommandFactory().createSetChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleType));
					// The first DOM child of the parent's element is taken as the node carrying
					// the "base" attribute; removing that attribute keeps the serialized schema
					// from naming a base type alongside the inline one.
					commands.append(new RemoveAttributeFromDOMCommand(parentSimpleType.getElement().getFirstChild(), "base")); //$NON-NLS-1$
					commands.setLabel(label1);
					return commands;
				}

			} else if (XSDVariety.LIST_LITERAL.equals(parentSimpleType.getVariety())) {
				// For a list parent the new type becomes the inline item type, again only when the
				// parent has no contents.
				if (parentSimpleType.getContents().isEmpty()) {
					commands.append(getCommandFactory().createAddChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleType));
					// The item type reference is cleared first, then the DOM attribute is removed,
					// then the item type is set to the new inline type, so the final state has the
					// inline item type and no "itemType" attribute on the DOM node.
					commands.append(getCommandFactory().createSetChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), null));
					// skip leading text nodes to reach the list element
					Node firstChild = parentSimpleType.getElement().getFirstChild();
					// Skips whitespace text nodes that a deferred Xerces DOM keeps between
					// elements, so the attribute removal targets the first element child; with
					// only text children it ends at null.
					while (firstChild != null && firstChild instanceof DeferredTextImpl) {
						firstChild = firstChild.getNextSibling();
					}
					commands.append(new RemoveAttributeFromDOMCommand(firstChild, "itemType")); //$NON-NLS-1$
					commands.append(getCommandFactory().createSetChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), simpleType));
					commands.setLabel(label1);
					return commands;
				}
			} else if (XSDVariety.UNION_LITERAL.equals(parentSimpleType.getVariety())) {
				// A union parent can hold any number of inline member types, so no emptiness check
				// is made and the local-type label is used instead.
				commands.append(getCommandFactory().createAddChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleType));
				commands.setLabel(label2);
				return commands;
			}

		} else if (parent instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) parent;
			// For an element parent the new atomic type is set as the element's anonymous type.
			AbstractCommand command = getCommandFactory().createSetChildCmd(element, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), simpleType);
			command.setLabel(label1);
			return command;
		}

		return getCommandFactory().createUnexecutableCmd();
	}

	public Command createListSimpleTypeCommand(XSDConcreteComponent parent) {
		String label1 = MSGEditorPlugin.getMSGString("Messages.Action.AddListSimpleType"); //$NON-NLS-1$
		// The helper's result has its variety forced to list before use, so every path below
		// inserts a list-variety type.
		XSDSimpleTypeDefinition simpleType = XSDHelper.getSchemaCreateHelper().createListSimpleTypeDefinition(parent);
		simpleType.setVariety(XSDVariety.LIST_LITERAL);

		// Placement follows the atomic case: global into the schema, inline into a simple type
		// according to its variety, or as an element's anonymous type.
		if (XSDHelper.getSchemaNameHelper().isGlobal(parent)) {
			XSDSchema schema = (XSDSchema) parent;
			AbstractCommand command = getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), simpleType);
			command.setLabel(label1);
			return command;
		} else if (parent instanceof XSDSimpleTypeDefinition) {

			String label2 = MSGEditorPlugin.getMSGString("Messages.Action.AddLocalListSimpleType"); //$NON-NLS-1$
			XSDSimpleTypeDefinition parentSimpleType = (XSDSimpleTypeDefinition) parent;

			if (XSDVariety.ATOMIC_LITERAL.equals(parentSimpleType.getVariety())) {
				// Atomic parent with no contents: the new list type is added, made the base type,
				// and the "base" attribute is removed from the parent element's first DOM child.
				if (parentSimpleType.getContents().isEmpty()) {
					AddChildrenCommand commands = getDomainModel().getCommandFactory().createAddChildrenCmd();
					commands.append(getCommandFactory().createAddChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleType));
					commands.append(getCommandFactory().createSetChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleType));
					commands.append(new RemoveAttributeFromDOMCommand(parentSimpleType.getElement().getFirstChild(), "base")); //$NON-NLS-1$
					commands.setLabel(label1);
					return commands;
				}

			} else if (XSDVariety.LIST_LITERAL.equals(parentSimpleType.getVariety())) {
				// List parent with no contents: the new type is made both base and item type, with
				// the item type cleared, the "itemType" attribute removed from the first DOM
				// child, and the item type set again, in that order within the composite.
				if (parentSimpleType.getContents().isEmpty()) {
					AddChildrenCommand commands = getDomainModel().getCommandFactory().createAddChildrenCmd();
					commands.append(getCommandFactory().createAddChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleType));
					commands.append(getCommandFactory().createSetChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleType));
					commands.append(getCommandFactory().createSetChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), null));
					commands.append(new RemoveAttributeFromDOMCommand(parentSimpleType.getElement().getFirstChild(), "itemType")); //$NON-NLS-1$
					commands.append(getCommandFactory().createSetChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), simpleType));
					commands.setLabel(label1);
					return commands;
				}
			} else if (XSDVariety.UNION_LITERAL.equals(parentSimpleType.getVariety())) {
				// Union parents accept any number of inline members, so the new list type is added
				// without checks.
				AddChildrenCommand commands = getDomainModel().getCommandFactory().createAddChildrenCmd();
				commands.append(getCommandFactory().createAddChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleType));
				commands.setLabel(label2);
				return commands;
			}

		} else if (parent instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) parent;
			AbstractCommand command = getCommandFactory().createSetChildCmd(element, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), simpleType);
			command.setLabel(label1);
			return command;
		}

		return getCommandFactory().createUnexecutableCmd();
	}

	public Command createUnionMemberTypesCommand(XSDConcreteComponent parent) {
		MSGEditorPlugin.getMSGString("Messages.Action.AddUnionMemberType"); //$NON-NLS-1$
		// Available only for a union-variety simple type; the returned command is built from the
		// domain model and the union type, and any other parent gets the unexecutable command.
		if (parent instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) parent;
			if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())) {
				return new AddUnionMemberTypeCommand(getDomainModel(), simpleType);
			}
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	public Command createUnionSimpleTypeCommand(XSDConcreteComponent parent) {
		String label1 = MSGEditorPlugin.getMSGString("Messages.Action.AddUnionSimpleType"); //$NON-NLS-1$
		// Created before the placement checks, like the other type commands, so it is discarded
		// when no branch applies.
		XSDSimpleTypeDefinition simpleType = XSDHelper.getSchemaCreateHelper().createUnionSimpleTypeDefinition(parent);

		if (XSDHelper.getSchemaNameHelper().isGlobal(parent)) {
			XSDSchema schema = (XSDSchema) parent;
			AbstractCommand command = getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), simpleType);
			command.setLabel(label1);
			return command;
		} else if (parent instanceof XSDSimpleTypeDefinition && !XSDVariety.ATOMIC_LITERAL.equals(((XSDSimpleTypeDefinition) parent).getVariety())) {

			String label2 = MSGEditorPlugin.getMSGString("Messages.Action.AddLocalUnionSimpleType"); //$NON-NLS-1$
			XSDSimpleTypeDefinition parentSimpleType = (XSDSimpleTypeDefinition) parent;
			AddChildrenCommand commands = getDomainModel().getCommandFactory().createAddChildrenCmd();

			if (XSDVariety.ATOMIC_LITERAL.equals(parentSimpleType.getVariety())) {
				if (parentSimpleType.getContents().isEmpty()) {
					commands.append(getCommandFactory().createAddChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleType));
					commands.append(getCommandFactory().createSetChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleType));
					commands.append(new RemoveAttributeFromDOMCommand(parentSimpleType.getElement().getFirstChild(), "base")); //$NON-NLS-1$
					commands.setLabel(label1);
					return commands;
				}

			} else if (XSDVariety.LIST_LITERAL.equals(parentSimpleType.getVariety())) {
				// List parent with no contents: the new union type becomes the inline item type by
				// clearing the item type, dropping the "itemType" DOM attribute from the first
				// element child, then setting the new type.
				if (parentSimpleType.getContents().isEmpty()) {
					commands.append(getCommandFactory().createAddChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleType));
					commands.append(getCommandFactory().createSetChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), null));
					// skip leading text nodes to reach the list element
					Node firstChild = parentSimpleType.getElement().getFirstChild();
					while (firstChild != null && firstChild instanceof DeferredTextImpl) {
						firstChild = firstChild.getNextSibling();
					}
					commands.append(new RemoveAttributeFromDOMCommand(firstChild, "itemType")); //$NON-NLS-1$
					commands.append(getCommandFactory().createSetChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), simpleType));
					commands.setLabel(label1);
					return commands;
				}
			} else if (XSDVariety.UNION_LITERAL.equals(parentSimpleType.getVariety())) {
				// A union parent gets the new union type appended as another inline member, with
				// the local-type label.
				commands.append(getCommandFactory().createAddChildCmd(parentSimpleType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleType));
				commands.setLabel(label2);
				return commands;
			}

		} else if (parent instanceof XSDElementDeclaration) {
			XSDElementDeclaration element = (XSDElementDeclaration) parent;
			// For an element parent the new union type is set as its anonymous type.
			AbstractCommand command = getCommandFactory().createSetChildCmd(element, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), simpleType);
			command.setLabel(label1);
			return command;
		}


		return getCommandFactory().createUnexecutableCmd();
	}

	public Command createModelGroupDefinitionCommand(XSDSchema schema) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddGlobalGroup"); //$NON-NLS-1$
		// Always executable: a new global group definition is appended to the schema contents.
		XSDModelGroupDefinition group = XSDHelper.getSchemaCreateHelper().createModelGroupDefinition(schema);
		AbstractCommand command = getCommandFactory().createAddChildCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), group);
		command.setLabel(label);
		return command;
	}

	/**
	 * Builds a complete new message detached from the model: a uniquely named global element, its
	 * MR global element wrapper from the mapper helper, a fresh complex type whose content is a
	 * new model group particle, and the message whose definition is the wrapper.
	 */
	public Command createMRMesageCommand(MRMsgCollection parent) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddMRMessage"); //$NON-NLS-1$

		AddChildrenCommand addChildrenCmd = getCommandFactory().createAddChildrenCmd();
		addChildrenCmd.setLabel(label);

		XSDSchema schema = parent.getXSDSchema();
		MRMessage message = EMFUtil.getMSGCoreModelFactory().createMRMessage();

		// The unique name is chosen when the command is built, not when it is executed.
		String msgName = MRMessageHelper.getInstance().getUniqueMRMessageName(parent);
		XSDElementDeclaration element = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(schema);
		element.setName(msgName);

		MRMapperHelper helper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(schema).getMRMapperHelper();

		// The wrapper comes from the mapper helper of the adapter attached to the collection's
		// schema, so the collection must already have a schema with that adapter.
		MRGlobalElement mrObject = (MRGlobalElement) helper.createMRObject(element, MRGlobalElement.class);

		XSDComplexTypeDefinition complexType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(schema);
		// The element's type and the type's content are set directly on detached objects, so they
		// travel with the add commands below rather than being separate undo steps.
		element.setTypeDefinition(complexType);

		XSDParticle modelGroup = XSDHelper.getSchemaCreateHelper().createModelGroupWithParticle();
		complexType.setContent(modelGroup);

		message.setMessageDefinition(mrObject);

		// Four adds run in this order: message into the collection, complex type and element into
		// the schema, then the wrapper into the collection's MR objects; undoing the composite
		// removes all four.
		addChildrenCmd.append(getCommandFactory().createAddCmd(parent, EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MRMessage(), message));
		addChildrenCmd.append(getCommandFactory().createAddCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), complexType));
		addChildrenCmd.append(getCommandFactory().createAddCmd(schema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), element));
		addChildrenCmd.append(getCommandFactory().createAddCmd(parent, EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MrObject(), mrObject));
		return addChildrenCmd;
	}

	/**
	 * Turns an existing global element into a message, so no schema component is created; only a
	 * wrapper and a message are added to the collection.
	 */
	public Command createMRMessageFromGlobalElementCommand(MRMsgCollection parent, XSDElementDeclaration element) {
		String label = MSGEditorPlugin.getMSGString("Messages.Action.AddMRMessageFromGlobalElement"); //$NON-NLS-1$

		if (XSDHelper.getElementDeclarationHelper().isGlobalElement(element)) {
			// A non-null result from isMRMessage means the element is already a message, in which
			// case the action is unexecutable, as it is for a non-global element.
			if (MRMessageHelper.getInstance().isMRMessage(element) == null) {
				AddChildrenCommand compCmd = getCommandFactory().createAddChildrenCmd();
				compCmd.setLabel(label);
				MRMessage message = EMFUtil.getMSGCoreModelFactory().createMRMessage();
				MRMapperHelper helper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(element.getSchema()).getMRMapperHelper();
				MRGlobalElement mrObject = (MRGlobalElement) helper.createMRObject(element, MRGlobalElement.class);

				message.setMessageDefinition(mrObject);

				// The wrapper is added to the collection before the message that refers to it.
				compCmd.append(getCommandFactory().createAddCmd(parent, EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MrObject(), mrObject));
				compCmd.append(getCommandFactory().createAddCmd(parent, EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MRMessage(), message));
				return compCmd;
			}

		}
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * Attribute declarations get no add actions; the result is a new empty list.
	 */
	@Override
	public List createAttributeDeclarationAddCommands(XSDAttributeDeclaration attribute) {
		List result = new ArrayList();
		return result;
	}

	@Override
	public List createAttributeGroupDefinitionAddCommands(XSDAttributeGroupDefinition attributeGroup) {
		List result = new ArrayList();
		// Works on the resolved definition, so selecting an attribute group reference offers
		// additions to the group it refers to.
		XSDAttributeGroupDefinition resolvedGroup = attributeGroup.getResolvedAttributeGroupDefinition();
		// Groups defined in a schema external to the root schema are read-only here, so they get
		// an empty list.
		if (XSDHelper.getSchemaHelper().isExternalXSD(getRootSchema(), resolvedGroup.getSchema())) {
			return result;
		}
		// Four entries in fixed order: local attribute, attribute reference, any attribute,
		// attribute group reference; some may be unexecutable depending on the schema.
		result.add(createLocalAttributeCommand(resolvedGroup));
		result.add(createAttributeRefCommand(resolvedGroup));
		result.add(createAnyAttributeCommand(resolvedGroup));
		result.add(createAttributeGroupRefCommand(resolvedGroup));
		return result;
	}

	@Override
	public List createComplexTypeDefinitionAddCommands(XSDComplexTypeDefinition complexType) {
		List result = new ArrayList();
		// A null type or one from an external schema yields an empty list.
		if (complexType != null) {
			if (XSDHelper.getSchemaHelper().isExternalXSD(getRootSchema(), complexType.getSchema()))
				return result;
			XSDComplexTypeContent content = complexType.getContent();
			if (content instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle) content;

				// A group reference as content is resolved to its definition; if that definition
				// lives in an external schema, element and group actions are omitted but the
				// attribute actions below are still added.
				if (particle.getContent() instanceof XSDModelGroupDefinition) {
					XSDModelGroupDefinition groupRef = (XSDModelGroupDefinition) particle.getContent();
					XSDModelGroupDefinition group = groupRef.getResolvedModelGroupDefinition();
					if (!XSDHelper.getSchemaHelper().isExternalXSD(getRootSchema(), group.getSchema())) {

						ModelGroupHelper helper = ModelGroupHelper.getInstance();
						String compositor = helper.getCompositor(group.getModelGroup());

						// A "message" compositor returns at once with only the message-reference
						// action, so such a type gets no attribute actions.
						if ("message".equals(compositor)) { //$NON-NLS-1$
							result.add(createElementRefWithMessageCompositionCommand(group.getModelGroup()));
							return result;
						}
						result.addAll(createModelGroupAddCommands(group.getModelGroup()));
					}

				} else if (particle.getContent() instanceof XSDModelGroup) {

					ModelGroupHelper helper = ModelGroupHelper.getInstance();
					String compositor = helper.getCompositor((XSDModelGroup) particle.getContent());

					// Same "message" short-cut when the content is an inline model group rather
					// than a group reference.
					if ("message".equals(compositor)) { //$NON-NLS-1$
						result.add(createElementRefWithMessageCompositionCommand((XSDModelGroup) particle.getContent()));
						return result;
					}
					result.addAll(createModelGroupAddCommands((XSDModelGroup) particle.getContent()));
				}
			}

			result.add(new SeparatorCommand());
			result.add(createLocalAttributeCommand(complexType));
			result.add(createAttributeRefCommand(complexType));
			result.add(createAnyAttributeCommand(complexType));
			result.add(createAttributeGroupRefCommand(complexType));
		}
		return result;
	}

	/**
	 * Six entries for a model group, in order: local element, element reference, any element, a
	 * separator, local group, group reference; a null group yields an empty list.
	 */
	private List createModelGroupAddCommands(XSDModelGroup modelGroup) {
		List result = new ArrayList();
		if (modelGroup != null) {
			result.add(createLocalElementCommand(modelGroup));
			result.add(createElementRefCommand(modelGroup));
			result.add(createAnyElementCommand(modelGroup));
			result.add(new SeparatorCommand());
			result.add(createLocalGroupCommand(modelGroup));
			result.add(createGroupRefCommand(modelGroup));
		}
		return result;
	}

	/**
	 * Chooses among three routes: an embedded simple type gets nothing, an element with an MRM
	 * base type gets only the model-group actions of the group reference found under it, and any
	 * other element gets the actions of its resolved complex type.
	 */
	@Override
	public List createElementDeclarationAddCommands(XSDElementDeclaration element) {

		if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(element)) {
			return new ArrayList();
		}

		if (WMQI21Helper.getInstance().hasMRMMBaseType(element)) {
			List result = new ArrayList();

			// With no group reference, or a resolved group without a model group, the
			// MRM-base-type route returns an empty list.
			XSDModelGroupDefinition groupRef = WMQI21Helper.getInstance().getGroupRefUnderElementWithMRMBaseType(element);
			if (groupRef != null) {
				XSDModelGroup modelGroup = groupRef.getResolvedModelGroupDefinition().getModelGroup();
				if (modelGroup != null) {
					result.addAll(createModelGroupAddCommands(modelGroup));
				}
			}
			return result;
		}

		List result = new ArrayList();

		// Resolving first means an element reference offers additions to the declaration it points
		// at, and the external-schema check uses that declaration's schema.
		XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();
		XSDTypeDefinition type = resolvedElement.getTypeDefinition();
		if (XSDHelper.getSchemaHelper().isExternalXSD(getRootSchema(), resolvedElement.getSchema()))
			return result;
		// Simple or missing types get no actions; only a complex type is expanded.
		if (type instanceof XSDComplexTypeDefinition) {
			result.addAll(createComplexTypeDefinitionAddCommands((XSDComplexTypeDefinition) type));
		}
		return result;
	}

	@Override
	public List createLocalGroupAddCommands(XSDModelGroup localGroup) {
		List result = new ArrayList();
		ModelGroupHelper helper = ModelGroupHelper.getInstance();
		String compositor = helper.getCompositor(localGroup);

		if (!("message".equals(compositor))) { //$NON-NLS-1$
			result.addAll(createModelGroupAddCommands(localGroup));
		} else {
			result.add(createElementRefWithMessageCompositionCommand(localGroup));
		}
		return result;
	}

	@Override
	public List createMessageAddCommands(MRMessage message) {
		List result = new ArrayList();

		// A message's actions are those of its complex type; a message without one gets an empty
		// list.
		XSDComplexTypeDefinition msgType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		if (msgType != null) {
			result.addAll(createComplexTypeDefinitionAddCommands(msgType));
		}
		return result;
	}

	@Override
	public List createModelGroupDefinitionAddCommands(XSDModelGroupDefinition modelGroupDefinition) {
		List result = new ArrayList();
		XSDModelGroupDefinition resolvedGroup = modelGroupDefinition.getResolvedModelGroupDefinition();
		if (XSDHelper.getSchemaHelper().isExternalXSD(getRootSchema(), resolvedGroup.getSchema()))
			return result;

		ModelGroupHelper helper = ModelGroupHelper.getInstance();
		String compositor = helper.getCompositor(resolvedGroup.getModelGroup());

		if (!("message".equals(compositor))) { //$NON-NLS-1$
			result.addAll(createModelGroupAddCommands(resolvedGroup.getModelGroup()));
		} else {
			result.add(createElementRefWithMessageCompositionCommand(resolvedGroup.getModelGroup()));
		}
		return result;
	}

	/**
	 * Schemas get no actions of their own; schema-level additions are offered through the
	 * collection nodes handled in createAddCommands.
	 */
	@Override
	public List createSchemaAddCommands(XSDSchema schema) {
		List result = new ArrayList();
		return result;
	}

	@Override
	public List createSimpleTypeDefinitionAddCommands(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		result.add(createAtomicSimpleTypeCommand(simpleType));

		simpleType.getItemTypeDefinition();

		if (simpleType != null && !(XSDVariety.LIST_LITERAL.equals(simpleType.getVariety()))) {
			result.add(createListSimpleTypeCommand(simpleType));
		}

		result.add(createUnionSimpleTypeCommand(simpleType));
		result.add(createUnionMemberTypesCommand(simpleType));

		return result;
	}

	@Override
	public List createWildCardAttributeAddCommands(XSDWildcard wildCardAttribute) {
		List result = new ArrayList();
		return result;
	}

	@Override
	public List createWildCardElementAddCommands(XSDWildcard wildCardElement) {
		List result = new ArrayList();
		return result;
	}

	@Override
	public List createAddCommands(Object object) {
		if (object instanceof XSDAttributeDeclaration) {
			return createAttributeDeclarationAddCommands((XSDAttributeDeclaration) object);
		}
		if (object instanceof XSDAttributeGroupDefinition) {
			return createAttributeGroupDefinitionAddCommands((XSDAttributeGroupDefinition) object);
		}
		if (object instanceof XSDComplexTypeDefinition) {
			return createComplexTypeDefinitionAddCommands((XSDComplexTypeDefinition) object);
		}
		if (object instanceof XSDElementDeclaration) {
			return createElementDeclarationAddCommands((XSDElementDeclaration) object);
		}
		if (object instanceof XSDModelGroup) {
			return createLocalGroupAddCommands((XSDModelGroup) object);
		}
		if (object instanceof MRMessage) {
			return createMessageAddCommands((MRMessage) object);
		}
		if (object instanceof XSDModelGroupDefinition) {
			return createModelGroupDefinitionAddCommands((XSDModelGroupDefinition) object);
		}
		if (object instanceof XSDSchema) {
			return createSchemaAddCommands((XSDSchema) object);
		}
		if (object instanceof XSDSimpleTypeDefinition) {
			return createSimpleTypeDefinitionAddCommands((XSDSimpleTypeDefinition) object);
		}
		if (object instanceof XSDWildcard) {
			// A wildcard held by a particle is an element wildcard; any other container means an
			// attribute wildcard. Both lists are empty.
			if (((XSDWildcard) object).eContainer() instanceof XSDParticle) {
				return createWildCardElementAddCommands((XSDWildcard) object);
			} else {
				return createWildCardAttributeAddCommands((XSDWildcard) object);
			}
		}
		// Tree collection nodes are not schema components, so they are mapped to their root schema
		// or root message collection before building actions.
		if (object instanceof ElementAndAttributeCollectionNode) {
			return createElementAndAttributeCollectionAddCommands(((ElementAndAttributeCollectionNode) object).getRootSchema());
		}
		if (object instanceof GroupCollectionNode) {
			return createGroupCollectionAddCommands(((GroupCollectionNode) object).getRootSchema());
		}
		if (object instanceof MessageCollectionNode) {
			return createMessageCollectionAddCommands(((MessageCollectionNode) object).getRootMsgCollection());
		}
		if (object instanceof TypeCollectionNode) {
			return createTypeCollectionAddCommands(((TypeCollectionNode) object).getRootSchema());
		}
		return new ArrayList();
	}

	@Override
	public List createElementAndAttributeCollectionAddCommands(XSDSchema schema) {
		List result = new ArrayList();
		result.add(createGlobalElementCommand(schema));
		result.add(createGlobalAttributeCommand(schema));
		return result;
	}

	@Override
	public List createGroupCollectionAddCommands(XSDSchema schema) {
		List result = new ArrayList();
		result.add(createModelGroupDefinitionCommand(schema));
		result.add(createGlobalAttributeGroupCommand(schema));
		return result;
	}

	@Override
	public List createMessageCollectionAddCommands(MRMsgCollection parent) {
		List result = new ArrayList();
		result.add(createMRMesageCommand(parent));
		// Besides a new empty message, this offers creating a message from an existing element;
		// that command is built from the domain model alone, not from the collection passed in.
		result.add(new AddMsgFromElementCommand(getDomainModel()));
		return result;
	}

	@Override
	public List createTypeCollectionAddCommands(XSDSchema schema) {
		List result = new ArrayList();
		result.add(createComplexTypeCommand(schema));
		result.add(createAtomicSimpleTypeCommand(schema));
		result.add(createListSimpleTypeCommand(schema));
		result.add(createUnionSimpleTypeCommand(schema));
		return result;
	}

}
