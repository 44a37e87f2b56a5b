package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * MXSDNameCommand provider for the @link(IMXSDNameCommandProvider) interface.
 * 
 * @see IMXSDNameCommandProvider
 *
 */
public class MXSDNameCommandProvider extends MXSDProvider implements IMXSDNameCommandProvider {

	/**
	 * Construct an instance of this type
	 */
	public MXSDNameCommandProvider() {
		super();
	}
	/**
	 * Construct an instance of this type
	 * @param domainModel the xsd domain model
	 */
	public MXSDNameCommandProvider(MXSDDomainModel domainModel) {
		super(domainModel);
	}
	/**
	 * Implements the <code>IMXSDNameCommandProvider#createNameCommand</code>
	 * method from the interface
	 * @param object the target object
	 * @param name the new name
	 * @return The command that will do the work or an unexecutable command
	 */
	public Command createNameCommand(Object object, String name) {
		// Every branch assigns a command. Callers never receive null; unsupported objects get an
		// unexecutable command instead.
		Command command = null;
		
		if (object instanceof XSDAttributeDeclaration) {
			command = createAttributeDeclarationNameCommand((XSDAttributeDeclaration) object,name);
		}else if (object instanceof XSDAttributeGroupDefinition) {
			command = createAttributeGroupDefinitionNameCommand((XSDAttributeGroupDefinition) object,name);
		}else if (object instanceof XSDComplexTypeDefinition) {
			command = createComplexTypeDefinitionNameCommand((XSDComplexTypeDefinition) object,name);
		}else if (object instanceof XSDElementDeclaration) {
			command = createElementDeclarationNameCommand((XSDElementDeclaration) object,name);
		}else if (object instanceof XSDModelGroup) {
			command = createLocalGroupNameCommand((XSDModelGroup) object,name);
		}else if (object instanceof MRMessage) {
			command = createMessageNameCommand((MRMessage) object,name);
		}else if (object instanceof XSDModelGroupDefinition) {
			command = createModelGroupDefinitionNameCommand((XSDModelGroupDefinition) object,name);
		}else if (object instanceof XSDSchema) {
			command = createSchemaNameCommand((XSDSchema) object,name);
		}else if (object instanceof XSDSimpleTypeDefinition) {
			command = createSimpleTypeDefinitionNameCommand((XSDSimpleTypeDefinition) object,name);
		}else if (object instanceof XSDWildcard){
			// Uses the same particle-container test as the image provider to tell element
			// wildcards from attribute wildcards. Both kinds end up unrenamable.
			if (((XSDWildcard) object).eContainer() instanceof XSDParticle) {
				command = createWildCardElementNameCommand((XSDWildcard) object,name);
			} else {
				command = createWildCardAttributeNameCommand((XSDWildcard) object,name);
			}            	
        }else {
			// This catches every other type, including identity constraints, which the image
			// provider does handle.
			command = getCommandFactory().createUnexecutableCmd();
		}
		return command;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createAttributeGroupDefinitionNameCommand(XSDAttributeGroupDefinition,String)} function
	 * @param attributeGroup the attribute group
	 * @param name the new name
	 * @return the command that will do the work or an unexecutable command
	 */
	public Command createAttributeGroupDefinitionNameCommand(XSDAttributeGroupDefinition attributeGroup,String name) {
		Command ret = null;
		
		// Only global attribute groups can be renamed. Renaming a reference would rename the
		// referenced definition's use instead of the definition itself.
		if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(attributeGroup)) {
			ret = createXSDNamedComponentNameCommand(attributeGroup,name);
		} else {
			ret = getCommandFactory().createUnexecutableCmd();
		}
		return ret;		
	}

	/*
	 * Helper method that construct a rename command
	 * @param component the component to rename
	 * @param name the name to use
	 * @return a command that will perform the operation
	 */
	private Command createXSDNamedComponentNameCommand(XSDConcreteComponent component, String name) {
		// Every rename is a plain set of the XSD named component's name feature. Undo and redo
		// therefore come from the command factory's set command.
		return getCommandFactory().createSetCmd(component,EMFUtil.getXSDPackage().getXSDNamedComponent_Name(), name);
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createAttributeDeclarationNameCommand(XSDAttributeDeclaration, String)} function
	 * @param attribute the attribute declaration
	 * @param name the new name of the attribute
	 * @return the command that will do the work or an unexecutable command
	 */
	public Command createAttributeDeclarationNameCommand(XSDAttributeDeclaration attribute, String name) {
		Command ret = null;
		
		// Attribute references are excluded. Their name belongs to the referenced global
		// attribute.
		if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(attribute) ||
			XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(attribute)) {
			ret = createXSDNamedComponentNameCommand(attribute, name);
		} else {
			ret = getCommandFactory().createUnexecutableCmd();
		}		
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createModelGroupDefinitionNameCommand(XSDModelGroupDefinition, String)} function
	 * @param modelGroupDefinition the model group definition
	 * @param name the name of the model group definition
	 * @return the command that will do the work or an unexecutable command
	 */
	public Command createModelGroupDefinitionNameCommand(XSDModelGroupDefinition modelGroupDefinition, String name) {
		Command ret = null;
		
		// Group references and other non-global groups cannot be renamed.
		if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(modelGroupDefinition)) {
			ret = createXSDNamedComponentNameCommand(modelGroupDefinition,name);
		} else {
			ret = getCommandFactory().createUnexecutableCmd();
		}		
		return ret;
	}

	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createElementDeclarationNameCommand(XSDElementDeclaration, String)} function
	 * @param element element declaration
	 * @param name the new name
	 * @return the command that will do the work or an unexecutable command
	 */
	public Command createElementDeclarationNameCommand(XSDElementDeclaration element, String name) {
		Command ret = null;
		
		// Element references cannot be renamed, because their name comes from the referenced
		// global element. MRM embedded simple types cannot be renamed either, even though they are
		// local.
		if (!XSDHelper.getElementDeclarationHelper().isElementRef(element)
				&& !WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(element)) {
			ret = createXSDNamedComponentNameCommand(element,name);
		} else {
			ret = getCommandFactory().createUnexecutableCmd();
		}		
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createSimpleTypeDefinitionNameCommand(XSDSimpleTypeDefinition, String)} function
	 * @param simpleType the simple type
	 * @param name the new name
	 * @return the command that will do the work or an unexecutable command
	 */
	public Command createSimpleTypeDefinitionNameCommand(XSDSimpleTypeDefinition simpleType, String name) {
		Command ret = null;

		// Only global simple types are renamable. Anonymous local types have no name to set.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(simpleType)) {
			ret = createXSDNamedComponentNameCommand(simpleType,name);
		} else {
			ret = getCommandFactory().createUnexecutableCmd();
		}		
		return ret;
	}

	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createComplexTypeDefinitionNameCommand(XSDComplexTypeDefinition, String)} function
	 * @param complexType the complexType
	 * @param name the new name
	 * @return the command that will do the work or an unexecutable command
	 */
	public Command createComplexTypeDefinitionNameCommand(XSDComplexTypeDefinition complexType, String name) {
		Command ret = null;
		
		// Only global complex types are renamable, for the same reason as simple types.
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(complexType)) {
			ret = createXSDNamedComponentNameCommand(complexType,name);
		} else {
			ret = getCommandFactory().createUnexecutableCmd();
		}
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createLocalGroupNameCommand(XSDModelGroup, String)} function
	 * @param localGroup the local group
	 * @param name the new name
	 * @return an unexecutable command
	 */
	public Command createLocalGroupNameCommand(XSDModelGroup localGroup, String name) {
		// Local model groups are unnamed in XSD, so renaming is always refused.
		Command ret = getCommandFactory().createUnexecutableCmd();		
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createMessageNameCommand(MRMessage, String)} function
	 * @param message the MRMessage
	 * @param name the new name
	 * @return the command that will do the work
	 */
	public Command createMessageNameCommand(MRMessage message, String name) {
		// The visible name of a message is the name of its XSD element declaration, so the rename
		// is applied to that element.
		XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
		// A compound command lets clearing the message name and renaming the element execute and
		// undo as one step.
		MSGCompoundCommand compCmd = getCommandFactory().createMSGCompoundCmd();

		
		// The message's own name is cleared to null before the element is renamed. After this, the
		// element declaration is the only place the name is held.
		compCmd.appendSetCmd(message, EMFUtil.getEcorePackage().getENamedElement_Name(), null);
		compCmd.append(createXSDNamedComponentNameCommand(element,name));		
		
		return compCmd;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createSchemaNameCommand(XSDSchema, String)} function
	 * @param schema not used
	 * @param name not used
	 * @return an unexecutable command
	 */
	public Command createSchemaNameCommand(XSDSchema schema, String name) {
		// Schemas are never renamed through this provider.
		Command ret = getCommandFactory().createUnexecutableCmd();		
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createWildCardAttributeNameCommand(XSDWildcard,String)} function
	 * @param wildCardAttribute not used
	 * @param name not used
	 * @return an unexecutable command
	 */
	public Command createWildCardAttributeNameCommand(XSDWildcard wildCardAttribute, String name) {
		Command ret = getCommandFactory().createUnexecutableCmd();		
		return ret;
	}
	
	/**
	 * Implements the @see {@linkplain IMXSDNameCommandProvider#createWildCardElementNameCommand(XSDWildcard,String)} function
	 * @param wildCardElement not used
	 * @param name not used
	 * @return an unexecutable command
	 */
	public Command createWildCardElementNameCommand(XSDWildcard wildCardElement, String name) {
		Command ret = getCommandFactory().createUnexecutableCmd();		
		return ret;
	}	
}
