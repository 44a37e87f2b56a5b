/*
 * Builds EMF commands, without running them, that delete XSD schema components and message-set
 * messages from the editor's model. createDeleteCommand dispatches on the runtime type of the
 * selected object to a builder for that kind. Each builder walks the object's containment chain
 * through eContainer to pick the parent feature to remove it from or clear. A shared helper
 * removes global components from the schema's contents, while local components and references are
 * removed through their wrapping particle or attribute use. Where the object sits somewhere a
 * builder does not handle, it returns the factory's unexecutable command, so callers always get a
 * non-null command to test with canExecute.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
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
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

/**
 * Provides the delete commands used to remove objects from the MXSD model.
 */
public class MXSDDeleteCommandProvider extends MXSDProvider implements IMXSDDeleteCommandProvider {

	public static final String copyright="Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public MXSDDeleteCommandProvider() {
		super();
	}
	
	/**
	 * Hands the domain model to the MXSDProvider base.
	 */
	public MXSDDeleteCommandProvider(MXSDDomainModel domainModel) {
		super(domainModel);
	}
	
	/**
	 * The checks run in order, and the first matching type wins. An object of none of these types
	 * gets an unexecutable command, and so does null, because instanceof is false for null.
	 */
	@Override
	public Command createDeleteCommand(Object object) {

		if ( object instanceof XSDElementDeclaration ) {
			return createElementDeclarationDeleteCommand(((XSDElementDeclaration)object));

		} else if ( object instanceof XSDComplexTypeDefinition ) {
			return createComplexTypeDefinitionDeleteCommand(((XSDComplexTypeDefinition)object));

		} else if ( object instanceof XSDSimpleTypeDefinition  ) {
			return createSimpleTypeDefinitionDeleteCommand(((XSDSimpleTypeDefinition)object));

		} else if (  object instanceof XSDModelGroupDefinition ) {
			return createModelGroupDefinitionDeleteCommand(((XSDModelGroupDefinition)object));

		} else if ( object instanceof XSDWildcard  ) {
			XSDWildcard xsdWildcard = (XSDWildcard)object;
			// A wildcard wrapped in a particle is treated as an element wildcard inside a content
			// model. Any other wildcard goes to the attribute-wildcard builder, which checks its
			// container again and rejects unknown ones.
			if ( xsdWildcard.eContainer() instanceof XSDParticle ) {
				return createWildCardElementDeleteCommand(((XSDWildcard)object));
			} else {
				return createWildCardAttributeDeleteCommand(((XSDWildcard)object));
			}

		} else if ( object instanceof XSDModelGroup ) {
			return createLocalGroupDeleteCommand(((XSDModelGroup)object));
			
		} else if ( object instanceof XSDAttributeGroupDefinition ) {
			return createAttributeGroupDefinitionDeleteCommand(((XSDAttributeGroupDefinition)object));
			
		} else if ( object instanceof XSDAttributeDeclaration ) {
			return createAttributeDeclarationDeleteCommand(((XSDAttributeDeclaration)object));		
			
		} else if ( object instanceof MRMessage ) {
			return createMessageDeleteCommand(((MRMessage)object));		
			
		} else if ( object instanceof XSDIdentityConstraintDefinition ) {
			return createIdentityConstraintDefinitionDeleteCommand(((XSDIdentityConstraintDefinition)object));		
			
		} else {
			return getCommandFactory().createUnexecutableCmd();
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.skins.mxsd.IMXSDDeleteCommandProvider#createMessageDeleteCommand(com.ibm.etools.msg.coremodel.MRMessage)
	 */
	@Override
	public Command createMessageDeleteCommand(MRMessage mrMessage) {
		// The compound groups both removals, so that undoing it restores the message and its
		// definition together.
		MSGCompoundCommand compoundCommand = getCommandFactory().createMSGCompoundCmd();
		// The message's container is cast directly, so it is expected to be a message collection.
		MRMsgCollection mrMsgCollection = (MRMsgCollection)mrMessage.eContainer();
		
		compoundCommand.appendRemoveCmd(mrMsgCollection, EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MRMessage(), mrMessage);
		
		// The message definition is a separate global element held in the same collection's
		// MrObject feature, so it is removed in a second step.
		MRGlobalElement mrGlobalElement = mrMessage.getMessageDefinition();
		
		// This guard skips the second removal when no definition is linked or it is already
		// detached. It checks only that the definition has some container, then removes it from
		// this message's collection.
		if ( mrGlobalElement != null && mrGlobalElement.eContainer() != null ) {
			compoundCommand.appendRemoveCmd(mrMsgCollection, EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MrObject(), mrGlobalElement);
		}
		return compoundCommand;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.skins.mxsd.IMXSDDeleteCommandProvider#createLocalGroupDeleteCommand(org.eclipse.xsd.XSDModelGroup)
	 */
	@Override
	public Command createLocalGroupDeleteCommand(XSDModelGroup xsdModelGroup) {
		return createModelGroupDeleteCommand(xsdModelGroup);
	}

	/**
	 * A group inside a particle is removed by taking its particle out of the parent group's
	 * contents, so the wrapper goes with it. For example, a sequence nested in a choice leaves the
	 * choice one particle shorter. A group that is the body of a group definition is cleared by
	 * setting that definition's model group to null, which keeps the definition. A particle held
	 * by anything other than a model group falls through to the unexecutable command.
	 */
	private Command createModelGroupDeleteCommand(XSDModelGroup xsdModelGroup) {
		if ( xsdModelGroup.eContainer() instanceof XSDParticle ) {
			XSDParticle  xsdParticle = (XSDParticle) xsdModelGroup.eContainer();
			if ( xsdParticle.eContainer() instanceof XSDModelGroup ) {
				XSDModelGroup parentModelGroup = (XSDModelGroup) xsdParticle.eContainer();
				return getCommandFactory().createRemoveCmd(parentModelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), xsdParticle);
			}
		} else if ( xsdModelGroup.eContainer() instanceof XSDModelGroupDefinition ) {
			XSDModelGroupDefinition xsdModelGroupDefinition = (XSDModelGroupDefinition)xsdModelGroup.eContainer();
			return getCommandFactory().createSetCmd(xsdModelGroupDefinition, EMFUtil.getXSDPackage().getXSDModelGroupDefinition_ModelGroup(), null);
		}
		
		return getCommandFactory().createUnexecutableCmd();
	}
	
	@Override
	public Command createSimpleTypeDefinitionDeleteCommand(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {
		// Global simple types are removed from the schema's top-level contents by the shared
		// helper.
		if ( XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(xsdSimpleTypeDefinition) ) {
			return createDeleteGlobalContentsCommand(xsdSimpleTypeDefinition.getSchema(), xsdSimpleTypeDefinition);
		} else {
			// Only a local type nested in another simple type is handled, for example an anonymous
			// base or item type. Local types held by an element or attribute get the unexecutable
			// command.
			if ( xsdSimpleTypeDefinition.eContainer() instanceof XSDSimpleTypeDefinition ) {
				XSDSimpleTypeDefinition parentSimpleTypeDefinition = (XSDSimpleTypeDefinition) xsdSimpleTypeDefinition.eContainer();
				MSGCompoundCommand compoundCommand = getCommandFactory().createMSGCompoundCmd();
				
				compoundCommand.appendRemoveCmd(parentSimpleTypeDefinition, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), xsdSimpleTypeDefinition);			
				
				// the parent falls back to the built-in type named after the removed type's base
				String baseTypeDefinitionName = "string"; //$NON-NLS-1$
				if ( xsdSimpleTypeDefinition.getBaseTypeDefinition() != null && xsdSimpleTypeDefinition.getBaseTypeDefinition().getName() != null ) {
					baseTypeDefinitionName = xsdSimpleTypeDefinition.getBaseTypeDefinition().getName();
				}
				
				// The name is resolved against the root schema. For example, removing an anonymous
				// restriction of int that serves as a list's item type makes the list's item type
				// the built-in int.
				XSDSimpleTypeDefinition builtInSimpleType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(getRootSchema(), baseTypeDefinitionName);
				
				// An atomic parent gets the replacement as its base type, and a list parent gets
				// it as its item type. For any other variety, such as union, only the removal is
				// appended.
				if ( XSDVariety.ATOMIC_LITERAL.equals(parentSimpleTypeDefinition.getVariety())) {
					compoundCommand.appendSetCmd(parentSimpleTypeDefinition, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), builtInSimpleType);
				} else if ( XSDVariety.LIST_LITERAL.equals(parentSimpleTypeDefinition.getVariety())) {
					compoundCommand.appendSetCmd(parentSimpleTypeDefinition, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), builtInSimpleType);
				}
				
				return compoundCommand;
			}
		}
		return getCommandFactory().createUnexecutableCmd();
	}
	
	@Override
	public Command createComplexTypeDefinitionDeleteCommand(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		// Only global complex types can be deleted here, and anonymous ones are rejected.
		if ( XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(xsdComplexTypeDefinition) ) {
			return createDeleteGlobalContentsCommand(xsdComplexTypeDefinition.getSchema(), xsdComplexTypeDefinition);
		} else {
			return getCommandFactory().createUnexecutableCmd();
		}
	}

	@Override
	public Command createModelGroupDefinitionDeleteCommand(XSDModelGroupDefinition xsdModelGroupDefinition) {
		// A reference to a group definition sits in a particle, which is cast without a check.
		// That particle is removed from a parent model group, or it is cleared as the whole
		// content of a complex type.
		if ( xsdModelGroupDefinition.isModelGroupDefinitionReference() ) {
			XSDParticle xsdParticle = (XSDParticle) xsdModelGroupDefinition.eContainer();
			
			if ( xsdParticle.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup parentXSDModelGroup = (XSDModelGroup)xsdParticle.eContainer();
				return getCommandFactory().createRemoveCmd(parentXSDModelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), xsdParticle);
				
			} else if ( xsdParticle.eContainer() instanceof XSDComplexTypeDefinition ) {
				XSDComplexTypeDefinition parentXSDComplexTypeDefinition = (XSDComplexTypeDefinition)xsdParticle.eContainer();
				
				return getCommandFactory().createSetCmd(parentXSDComplexTypeDefinition, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), null);				
			}
		} else {
			// A non-reference is a top-level group definition, so it goes to the shared
			// schema-removal helper.
			return createDeleteGlobalContentsCommand(xsdModelGroupDefinition.getSchema(), xsdModelGroupDefinition);
		}
		
		return getCommandFactory().createUnexecutableCmd();
	}

	@Override
	public Command createElementDeclarationDeleteCommand(XSDElementDeclaration xsdElementDeclaration) {
		// Local elements and element references are wrapped in particles. Deleting one means
		// removing its particle, and only when that particle sits in a model group. A particle
		// held directly by a complex type is rejected here, unlike in createDeleteParticleCommand.
		if (XSDHelper.getElementDeclarationHelper().isLocalOrElementRef(xsdElementDeclaration)) {
			// only the particle container can be deleted.
			XSDParticle xsdParticle = (XSDParticle)xsdElementDeclaration.eContainer();
			if ( xsdParticle.eContainer() instanceof XSDModelGroup ) {
				XSDModelGroup xsdModelGroup = (XSDModelGroup)xsdParticle.eContainer();
				return getCommandFactory().createRemoveCmd(xsdModelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), xsdParticle);				
			} else {				
				return getCommandFactory().createUnexecutableCmd();
			}
		} else {
			
			return createDeleteGlobalContentsCommand(xsdElementDeclaration.getSchema(), xsdElementDeclaration);
			
		}
	}

	@Override
	public Command createWildCardElementDeleteCommand(XSDWildcard xsdWildcard) {
		// The container is checked again here, since this builder can also be called directly and
		// not only through createDeleteCommand.
		EObject container = xsdWildcard.eContainer();
		if ( container instanceof XSDParticle ) {
			XSDParticle xsdParticle = (XSDParticle)container;
			if ( xsdParticle.eContainer() instanceof XSDModelGroup ) {
				XSDModelGroup xsdModelGroup = (XSDModelGroup)xsdParticle.eContainer();
				return getCommandFactory().createRemoveCmd(xsdModelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), xsdParticle);				
			}
		}
		return getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * Generic particle removal: a particle in a model group is removed from its contents. A
	 * particle that is a complex type's whole content is cleared by setting that content to null.
	 * Any other container yields the unexecutable command.
	 */
	public Command createDeleteParticleCommand(XSDParticle particle) {
		EObject container = particle.eContainer();
		if ( container instanceof XSDModelGroup ) {
			XSDModelGroup xsdModelGroup = (XSDModelGroup)container;
			return getCommandFactory().createRemoveCmd(xsdModelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);				
		} else if ( container instanceof XSDComplexTypeDefinition ) {
			XSDComplexTypeDefinition xsdComplexTypeDefinition = (XSDComplexTypeDefinition)container;
			return getCommandFactory().createSetCmd(xsdComplexTypeDefinition, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), null);				
		} else {
			return getCommandFactory().createUnexecutableCmd();
		}
	}
	
	@Override
	public Command createWildCardAttributeDeleteCommand(XSDWildcard xsdWildcard) {
		// An attribute wildcard is held in a single-valued attribute-wildcard feature of a complex
		// type or attribute group definition, so it is cleared to null rather than removed from a
		// list.
		if ( xsdWildcard.eContainer() instanceof XSDComplexTypeDefinition ) {
			XSDComplexTypeDefinition xsdComplexTypeDefinition = (XSDComplexTypeDefinition)xsdWildcard.eContainer();			
			return getCommandFactory().createSetCmd(xsdComplexTypeDefinition, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeWildcardContent(), null);
		} else if ( xsdWildcard.eContainer() instanceof XSDAttributeGroupDefinition ) {
			XSDAttributeGroupDefinition xsdAttributeGroupDefinition = (XSDAttributeGroupDefinition)xsdWildcard.eContainer();
			return getCommandFactory().createSetCmd(xsdAttributeGroupDefinition, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_AttributeWildcardContent(), null);
		} else {
			return getCommandFactory().createUnexecutableCmd();
		}
	}

	@Override
	public Command createAttributeDeclarationDeleteCommand(XSDAttributeDeclaration xsdAttributeDeclaration) {
		// Local attributes and attribute references are wrapped in an attribute use, and the cast
		// assumes that wrapper. The use is removed from the complex type's attribute contents or
		// from the attribute group's contents.
		if ( XSDHelper.getAttributeDeclarationHelper().isLocalOrAttributeRef(xsdAttributeDeclaration) ) {
			XSDAttributeUse xsdAttributeUse = (XSDAttributeUse)xsdAttributeDeclaration.eContainer();
			
			if ( xsdAttributeUse.eContainer() instanceof XSDComplexTypeDefinition ) {
				XSDComplexTypeDefinition xsdComplexTypeDefinition = (XSDComplexTypeDefinition)xsdAttributeUse.eContainer();
				return getCommandFactory().createRemoveCmd(xsdComplexTypeDefinition, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), xsdAttributeUse);				
			} else if ( xsdAttributeUse.eContainer() instanceof XSDAttributeGroupDefinition ) {
				XSDAttributeGroupDefinition xsdAttributeGroupDefinition = (XSDAttributeGroupDefinition)xsdAttributeUse.eContainer();
				return getCommandFactory().createRemoveCmd(xsdAttributeGroupDefinition, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), xsdAttributeUse);								
			} else {
				return getCommandFactory().createUnexecutableCmd();
			}
			
		} else {
			// Any other attribute is treated as global and goes to the shared helper.
			return createDeleteGlobalContentsCommand(xsdAttributeDeclaration.getSchema(), xsdAttributeDeclaration);
		}
	}

	@Override
	public Command createAttributeGroupDefinitionDeleteCommand(XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {
		// Attribute group references sit directly in the attribute contents of a complex type or
		// parent group, with no wrapper, so the reference itself is removed.
		if ( XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(xsdAttributeGroupDefinition)) {
			if ( xsdAttributeGroupDefinition.eContainer() instanceof XSDComplexTypeDefinition ) {
				XSDComplexTypeDefinition xsdComplexTypeDefinition = (XSDComplexTypeDefinition)xsdAttributeGroupDefinition.eContainer();
				return getCommandFactory().createRemoveCmd(xsdComplexTypeDefinition, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), xsdAttributeGroupDefinition);								
			} else if ( xsdAttributeGroupDefinition.eContainer() instanceof XSDAttributeGroupDefinition ) {
				XSDAttributeGroupDefinition xsdAttributeGroupDefinitionParent = (XSDAttributeGroupDefinition)xsdAttributeGroupDefinition.eContainer();
				return getCommandFactory().createRemoveCmd(xsdAttributeGroupDefinitionParent, EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), xsdAttributeGroupDefinition);								
			} else {
				return getCommandFactory().createUnexecutableCmd();
			}
		} else {
			// A non-reference is a top-level attribute group definition.
			return createDeleteGlobalContentsCommand(xsdAttributeGroupDefinition.getSchema(), xsdAttributeGroupDefinition);
		}
	}

	/**
	 * The object is removed from the given schema's contents, but only when its direct container
	 * is a schema. Objects nested deeper get the unexecutable command. Callers pass the object's
	 * own schema, so they rely on this check to reject anything that is not top-level.
	 */
	private Command createDeleteGlobalContentsCommand( XSDSchema xsdSchema, EObject object) {
		if ( object.eContainer() instanceof XSDSchema ) {
			return getCommandFactory().createRemoveCmd(xsdSchema, EMFUtil.getXSDPackage().getXSDSchema_Contents(), object);
		} else {
			return getCommandFactory().createUnexecutableCmd();
		}
		
	}

	@Override
	public Command createSchemaDeleteCommand(XSDSchema xsdSchema) {
		return this.getCommandFactory().createUnexecutableCmd();
	}

	@Override
	public Command createIdentityConstraintDefinitionDeleteCommand(XSDIdentityConstraintDefinition xsdIdentityConstraintDefinition) {
		// Identity constraints are held in an element declaration's identity constraint list and
		// are removed from that list. A constraint with any other container gets the unexecutable
		// command.
		if ( xsdIdentityConstraintDefinition.eContainer() instanceof XSDElementDeclaration ) {
			XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration)xsdIdentityConstraintDefinition.eContainer();
			
			return getCommandFactory().createRemoveCmd(xsdElementDeclaration, EMFUtil.getXSDPackage().getXSDElementDeclaration_IdentityConstraintDefinitions(), xsdIdentityConstraintDefinition);
		} else {
			return getCommandFactory().createUnexecutableCmd();
		}
	}
	
}
