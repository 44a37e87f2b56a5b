/*
 * Builds EMF commands that delete a selected XML Schema component or message-set message from its
 * model. createDeleteCommand dispatches on the runtime type of the selection to one per-kind
 * method. Each method walks the item's containment chain through eContainer and returns one of
 * three results: a remove command on the owning list, a set-to-null command on a single-valued
 * containment, or a compound command. Global components owned by the schema share one helper that
 * removes them from the schema contents. Any container shape not handled yields the factory's
 * unexecutable command instead of null; the commands are only built here, not executed.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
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

public class MXSDDeleteCommandProvider extends MXSDProvider implements IMXSDDeleteCommandProvider {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$;//$NON-NLS-1$

	public MXSDDeleteCommandProvider() {
		super();
	}

	public MXSDDeleteCommandProvider(MXSDDomainModel model) {
		super(model);
	}

	@Override
	public Command createDeleteCommand(Object value) {
		// Only one branch runs per value. Any unlisted type, or null (instanceof is false for
		// null), falls through to the unexecutable command at the end.
		if (value instanceof XSDElementDeclaration) {
			return createElementDeclarationDeleteCommand((XSDElementDeclaration) value);
		}
		else if (value instanceof XSDComplexTypeDefinition) {
			return createComplexTypeDefinitionDeleteCommand((XSDComplexTypeDefinition) value);
		}
		else if (value instanceof XSDSimpleTypeDefinition) {
			return createSimpleTypeDefinitionDeleteCommand((XSDSimpleTypeDefinition) value);
		}
		else if (value instanceof XSDModelGroupDefinition) {
			return createModelGroupDefinitionDeleteCommand((XSDModelGroupDefinition) value);
		}
		else if (value instanceof XSDWildcard) {
			XSDWildcard wildcard = (XSDWildcard) value;
			// A wildcard held by a particle is an element wildcard. Every other wildcard goes to
			// the attribute-wildcard method, which checks its container again.
			if (wildcard.eContainer() instanceof XSDParticle) {
				return createWildCardElementDeleteCommand(wildcard);
			}
			else {
				return createWildCardAttributeDeleteCommand(wildcard);
			}
		}
		else if (value instanceof XSDModelGroup) {
			return createLocalGroupDeleteCommand((XSDModelGroup) value);
		}
		else if (value instanceof XSDAttributeGroupDefinition) {
			return createAttributeGroupDefinitionDeleteCommand((XSDAttributeGroupDefinition) value);
		}
		else if (value instanceof XSDAttributeDeclaration) {
			return createAttributeDeclarationDeleteCommand((XSDAttributeDeclaration) value);
		}
		else if (value instanceof MRMessage){
			return createMessageDeleteCommand((MRMessage) value);
		}
		else if (value instanceof XSDIdentityConstraintDefinition) {
			return createIdentityConstraintDefinitionDeleteCommand((XSDIdentityConstraintDefinition) value);
		}
		return getCommandFactory().createUnexecutableCmd();
	}
	
	@Override
    public Command createMessageDeleteCommand(MRMessage mrmessage) {
    	//Get the MSGCompoundCommand
    	MSGCompoundCommand compCmd = getCommandFactory().createMSGCompoundCmd();
    	// The MRMessage and MRGlobalElement to delete
    	MRMsgCollection msgCol = (MRMsgCollection)mrmessage.eContainer();
    	// The cast above assumes the message sits directly in an MRMsgCollection. The message is
    	// removed first, and its global element is then removed in the same compound command, so
    	// one undo restores both.
    	compCmd.appendRemoveCmd(msgCol, EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MRMessage(), mrmessage);  	
    	MRGlobalElement gElement = mrmessage.getMessageDefinition();
    	// The global element is removed only when one is set and it is still contained somewhere;
    	// a detached definition adds no second step.
    	if(gElement != null && gElement.eContainer() != null){
    		compCmd.appendRemoveCmd(msgCol, EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MrObject(), gElement);
    	}
    	
    	return compCmd;
    }
	

	@Override
	public Command createLocalGroupDeleteCommand(XSDModelGroup model) {
		// Local groups are removed through the shared private helper, which covers both container
		// shapes.
		return createModelGroupDeleteCommand(model);

	}

	private Command createModelGroupDeleteCommand(XSDModelGroup model) {
		// A nested group wrapped in a particle inside another group loses its whole particle from
		// the parent's contents. A group owned by a named group definition is detached by clearing
		// that definition's modelGroup. A particle held by anything other than a model group falls
		// through to unexecutable.
		if (model.eContainer() instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) model.eContainer();
			if (particle.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup otherModel = (XSDModelGroup) particle.eContainer();
				return getCommandFactory().createRemoveCmd(otherModel, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
			}
		}
		else if (model.eContainer() instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition) model.eContainer();
			return getCommandFactory().createSetCmd(modelGroupDefinition, EMFUtil.getXSDPackage().getXSDModelGroupDefinition_ModelGroup(), null);

		}

		return getCommandFactory().createUnexecutableCmd();
	}

	@Override
	public Command createSimpleTypeDefinitionDeleteCommand(XSDSimpleTypeDefinition model) {
		// Global simple types are removed from the schema contents. Anonymous ones are handled
		// only when nested inside another simple type.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(model)) {
			return createDeleteGlobalContentsCommand(model.getSchema(), model);
		}
		else {
			if (model.eContainer() instanceof XSDSimpleTypeDefinition) {
				XSDSimpleTypeDefinition container = (XSDSimpleTypeDefinition) model.eContainer();
				MSGCompoundCommand commands = getCommandFactory().createMSGCompoundCmd();
				// The anonymous type is removed from its container first, and the container is
				// then pointed at the built-in string type so it is not left without one. For
				// example, deleting the anonymous item type of a list leaves the list with string
				// as its item type. A container of union variety gets only the removal.
				commands.appendRemoveCmd(container, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), model);
				// The built-in type is looked up through the root schema supplied by the
				// superclass, not through the deleted type's own schema.
				XSDTypeDefinition stringSimpleType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(getRootSchema(),"string"); //$NON-NLS-1$
				if (XSDVariety.ATOMIC_LITERAL.equals(container.getVariety())) {
					commands.appendSetCmd(container, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), stringSimpleType);
				}
				else if (XSDVariety.LIST_LITERAL.equals(container.getVariety())) {
					commands.appendSetCmd(container, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), stringSimpleType);
				}
				return commands;
			}
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	@Override
	public Command createComplexTypeDefinitionDeleteCommand(XSDComplexTypeDefinition model) {
		// Only global complex types can be deleted. An anonymous complex type, such as one inside
		// an element, gets an unexecutable command.
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(model)) {
			return createDeleteGlobalContentsCommand(model.getSchema(), model);
		}

		return getCommandFactory().createUnexecutableCmd();
	}

	@Override
	public Command createModelGroupDefinitionDeleteCommand(XSDModelGroupDefinition model) {
		// A group reference is assumed to sit in a particle. That particle is removed from an
		// enclosing group, or, when a complex type owns it directly, the type's content is
		// cleared. A non-reference definition is treated as global and removed from the schema.
		if (model.isModelGroupDefinitionReference()) {
			XSDParticle particle = (XSDParticle) model.eContainer();
			if (particle.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup group = (XSDModelGroup) particle.eContainer();
				return getCommandFactory().createRemoveCmd(group, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
			}
			else if (particle.eContainer() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition group = (XSDComplexTypeDefinition) particle.eContainer();
				return getCommandFactory().createSetCmd(group, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), null);
			}

		}
		else {
			return createDeleteGlobalContentsCommand(model.getSchema(), model);

		}
		return getCommandFactory().createUnexecutableCmd();
	}

	@Override
	public Command createElementDeclarationDeleteCommand(XSDElementDeclaration model) {
		// Local elements and element references are assumed to be wrapped in a particle, and that
		// particle is removed from the enclosing model group. A particle owned by anything else
		// cannot be deleted here.
		if (XSDHelper.getElementDeclarationHelper().isLocalOrElementRef(model)) {

			XSDParticle particle = (XSDParticle) model.eContainer();
			if (particle.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup group = (XSDModelGroup) particle.eContainer();
				return getCommandFactory().createRemoveCmd(group, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);

			}
			else {
				return getCommandFactory().createUnexecutableCmd();
			}
		}
		else {
			return createDeleteGlobalContentsCommand(model.getSchema(), model);
		}

	}

	@Override
	public Command createWildCardElementDeleteCommand(XSDWildcard model) {

		// This follows the same path as local elements: the wrapping particle is removed from its
		// model group, and any other container gives an unexecutable command.
		EObject container = model.eContainer();
		if (container instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) container;
			if (particle.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup group = (XSDModelGroup) particle.eContainer();
				return getCommandFactory().createRemoveCmd(group, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
			}
		}
		return getCommandFactory().createUnexecutableCmd();

	}

	/**
	 * This is not reached from createDeleteCommand. It handles a particle passed in directly. When
	 * the particle is a complex type's content, the type's entire content is cleared rather than
	 * one entry removed.
	 */
	public Command createDeleteParticleCommand(XSDParticle particle) {
		EObject container = particle.eContainer();
		if (container instanceof XSDModelGroup) {
			XSDModelGroup group = (XSDModelGroup) container;
			return getCommandFactory().createRemoveCmd(group, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
		}
		else if (container instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) container;
			return getCommandFactory().createSetCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), null);

		}
		return getCommandFactory().createUnexecutableCmd();
	}

	@Override
	public Command createWildCardAttributeDeleteCommand(XSDWildcard model) {
		// An attribute wildcard is a single-valued child of a complex type or attribute group, so
		// it is deleted by setting that feature to null.
		if (model.eContainer() instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) model.eContainer();
			return getCommandFactory().createSetCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeWildcardContent(), null);

		}
		else if (model.eContainer() instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition group = (XSDAttributeGroupDefinition) model.eContainer();
			return getCommandFactory().createSetCmd(group, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_AttributeWildcardContent(), null);
		}
		return getCommandFactory().createUnexecutableCmd();

	}

	@Override
	public Command createAttributeDeclarationDeleteCommand(XSDAttributeDeclaration model) {
		// A local attribute or attribute reference is wrapped in an attribute use. The use is
		// removed from the owner's attribute contents, which takes the declaration with it.
		if (XSDHelper.getAttributeDeclarationHelper().isLocalOrAttributeRef(model)) {
			XSDAttributeUse attributeUse = (XSDAttributeUse) model.eContainer();

			if (attributeUse.eContainer() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) attributeUse.eContainer();
				return getCommandFactory().createRemoveCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), attributeUse);
			}
			else if (attributeUse.eContainer() instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition group = (XSDAttributeGroupDefinition) attributeUse.eContainer();
				return getCommandFactory().createRemoveCmd(group, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), attributeUse);
			}
			return getCommandFactory().createUnexecutableCmd();
		}
		else {
			return createDeleteGlobalContentsCommand(model.getSchema(), model);
		}

	}

	@Override
	public Command createAttributeGroupDefinitionDeleteCommand(XSDAttributeGroupDefinition model) {
		// An attribute group reference is itself an entry in the owner's attribute contents, so it
		// is removed directly. A non-reference definition is global and goes to the schema.
		if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(model)) {
			if (model.eContainer() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) model.eContainer();
				return getCommandFactory().createRemoveCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), model);
			}
			else if (model.eContainer() instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition group = (XSDAttributeGroupDefinition) model.eContainer();
				return getCommandFactory().createRemoveCmd(group, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), model);
			}
			return getCommandFactory().createUnexecutableCmd();
		}
		else {
			return createDeleteGlobalContentsCommand(model.getSchema(), model);
		}
	}

	/**
	 * The item is removed from the given schema's contents only if its direct container is a
	 * schema. Every caller passes the item's own schema, so the owner and the list agree.
	 */
	private Command createDeleteGlobalContentsCommand(XSDSchema parent, EObject value) {
		if (value.eContainer() instanceof XSDSchema) {
			return getCommandFactory().createRemoveCmd(parent, EMFUtil.getXSDPackage().getXSDSchema_Contents(), value);
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	@Override
	public Command createSchemaDeleteCommand(XSDSchema schema) {
		// Deleting a whole schema is never offered; the command is always unexecutable.
		return getCommandFactory().createUnexecutableCmd();
	}

	@Override
	public Command createIdentityConstraintDefinitionDeleteCommand(XSDIdentityConstraintDefinition model) {
		// An identity constraint is removed from the identity constraint list of the element
		// declaration that owns it. Any other container gives an unexecutable command.
		if (model.eContainer() instanceof XSDElementDeclaration) {
			XSDElementDeclaration parent = (XSDElementDeclaration) model.eContainer();
			return getCommandFactory().createRemoveCmd(parent, EMFUtil.getXSDPackage().getXSDElementDeclaration_IdentityConstraintDefinitions(), model);
		}
		return getCommandFactory().createUnexecutableCmd();
	}

}
