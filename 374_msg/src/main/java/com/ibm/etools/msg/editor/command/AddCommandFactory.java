package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.XSDToMRMapper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Factory for the editor's add actions. Each method builds one AddCompoundCommand inside a
 * BaseCommandWrapper and returns the wrapper even when nothing applies; in that case no command is
 * set on it, so callers get a wrapper with no command to run.
 */
public class AddCommandFactory extends BaseCommandFactory {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Cached Class for MRGlobalElement, filled lazily by loadClass on first use in
	 * createMRMesageCommand or createMRMessageFromGlobalElementCommand. The check-then-assign is
	 * not synchronized, so two threads may both load it, which yields the same Class either way.
	 */
	static Class mrGlobalElementClass;

	public AddCommandFactory(DomainModel model) {
		super(model);
	}

	/**
	 * Adds a group ref to the referenced component.
	 * 
	 * @param referenceComponent
	 *            org.eclipse.xsd.XSDConcreteComponent This may be a model group (local model group definition) or a complex type (complex type content) definition
	 */
	public BaseCommandWrapper createGroupRefCommand(XSDConcreteComponent referenceComponent) {

		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddGroupRef"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		// A group ref needs a global model group definition to point at; with none in the schema,
		// the wrapper keeps its label but gets no command.
		if(XSDHelper.getSchemaHelper().hasGlobalModelGroupDefinition(referenceComponent.getSchema())) {
			XSDParticle groupRefParticle = XSDHelper.getSchemaCreateHelper().createGroupRef(referenceComponent);
			// A complex type takes the ref as its single content (a set, replacing any existing
			// content), while a model group takes it as one more particle in its contents.
			if(referenceComponent instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) referenceComponent;
				cmd.append(createSetCommand(complexType, complexType.ePackageXSD().getXSDComplexTypeDefinition_Content(), groupRefParticle));
				commandWrapper.setCommand(cmd);
			}
			else if (referenceComponent instanceof XSDModelGroup) {
				XSDModelGroup modelGroup = (XSDModelGroup) referenceComponent;
				cmd.append(createAddCommand(modelGroup, modelGroup.ePackageXSD().getXSDModelGroup_Contents(), groupRefParticle));
				commandWrapper.setCommand(cmd);
			}
		}
		return commandWrapper;

	}

	/**
	 * Adds an element ref to a group (adds an XSDParticle to the group's list of contained particles)
	 * 
	 * @param nameAndDocGroupRefComponent
	 *            org.eclipse.xsd.XSDModelGroup The model group that receives the element ref
	 */
	public BaseCommandWrapper createElementRefCommand(XSDModelGroup nameAndDocGroupRefComponent) {

		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddElementRef"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel());
		CompoundCommand cmd = createAddCompoundCommand();
		XSDParticle particle = XSDHelper.getSchemaCreateHelper().createElementRef(nameAndDocGroupRefComponent);
		// A null particle means the create helper could not build an element ref; the label is set
		// only when a command is set, unlike the methods that pass the label to the constructor.
		if(particle != null) {
		    commandWrapper.setLabel(labelString);
		    cmd.append(createAddCommand(
						nameAndDocGroupRefComponent,
						nameAndDocGroupRefComponent.ePackageXSD().getXSDModelGroup_Contents(),
						particle));
		    commandWrapper.setCommand(cmd);
		}
		return commandWrapper;
	}

	/**
	 * Adds an any element to a group (adds an XSDParticle to the group's list of contained particles)
	 * 
	 * @param nameAndDocGroupRefComponent
	 *            org.eclipse.xsd.XSDModelGroup The model group that receives the any element
	 */
	public BaseCommandWrapper createAnyElementCommand(XSDModelGroup nameAndDocGroupRefComponent) {

		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddAnyElement"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel());
		CompoundCommand cmd = createAddCompoundCommand();
		// Same null handling as createElementRefCommand: no particle, no label and no command.
		XSDParticle particle = XSDHelper.getSchemaCreateHelper().createAnyElement(nameAndDocGroupRefComponent);
		if(particle != null) {
		    commandWrapper.setLabel(labelString);
		    cmd.append(createAddCommand(
						nameAndDocGroupRefComponent,
						nameAndDocGroupRefComponent.ePackageXSD().getXSDModelGroup_Contents(),
						particle));
		    commandWrapper.setCommand(cmd);
		}
		
		return commandWrapper;
	}

	/**
	 * Adds an attributeUse ref to an attribute use container (a complex type or attribute group definition)
	 * 
	 * @param referenceComponent
	 *            org.eclipse.xsd.XSDConcreteComponent This may be an attribute group definition or an attribute use container (a complex type definition)
	 */
	public BaseCommandWrapper createAttributeRefCommand(XSDConcreteComponent referenceComponent) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddAttributeRef"); //$NON-NLS-1$
		
		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		// An attribute ref needs a global attribute declaration to refer to; the attribute use is
		// created only when one exists.
		if(XSDHelper.getSchemaHelper().hasGlobalAttributeDeclaration(referenceComponent.getSchema())) {
		    
			XSDAttributeUse attributeUse = XSDHelper.getSchemaCreateHelper().createAttributeRef(referenceComponent);
		if(referenceComponent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) referenceComponent;
			cmd.append(createAddCommand(complexType, complexType.ePackageXSD().getXSDComplexTypeDefinition_AttributeContents(), attributeUse));
			commandWrapper.setCommand(cmd);
		}
		else if (referenceComponent instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attributeGroupDefinition = (XSDAttributeGroupDefinition) referenceComponent;
			cmd.append(createAddCommand(attributeGroupDefinition, attributeGroupDefinition.ePackageXSD().getXSDAttributeGroupDefinition_Contents(), attributeUse));
			commandWrapper.setCommand(cmd);
			}
		}
		return commandWrapper;
	}

	/**
	 * Adds an attributeGroup ref to the referenced component.
	 * 
	 * @param referenceComponent
	 *            org.eclipse.xsd.XSDConcreteComponent This may be an attribute use container (a complex type) or an attribute group definition
	 */
	public BaseCommandWrapper createAttributeGroupRefCommand(XSDConcreteComponent referenceComponent) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddAttributeGroupRef"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		// An attribute group ref needs a global attribute group definition in the same schema.
		if(XSDHelper.getSchemaHelper().hasGlobalAttributeGroupDefinition(referenceComponent.getSchema())) {
		    XSDAttributeGroupDefinition attributeGroupRef = XSDHelper.getSchemaCreateHelper().createAttributeGroupRef(referenceComponent);
		    if(referenceComponent instanceof XSDComplexTypeDefinition) {
			    XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) referenceComponent;
				cmd.append(createAddCommand(complexType, complexType.ePackageXSD().getXSDComplexTypeDefinition_AttributeContents(), attributeGroupRef));
				commandWrapper.setCommand(cmd);
		    }
		    else if (referenceComponent instanceof XSDAttributeGroupDefinition) {
		    	XSDAttributeGroupDefinition attributeGroupDefinition = (XSDAttributeGroupDefinition) referenceComponent;
				cmd.append(createAddCommand(attributeGroupDefinition, attributeGroupDefinition.ePackageXSD().getXSDAttributeGroupDefinition_Contents(), attributeGroupRef));
				commandWrapper.setCommand(cmd);
		    }
		}
		return commandWrapper;
	}

	/**
	 * Adds a global attribute group. A new attribute group is created and added to the contents of its parent schema.
	 * 
	 * @param parentSchema XSDSchema The schema that receives the new attribute group.
	 */
	public BaseCommandWrapper createGlobalAttributeGroupCommand(XSDSchema parentSchema) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddGlobalAttributeGroup"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		XSDAttributeGroupDefinition attributeGroupDefinition = XSDHelper.getSchemaCreateHelper().createAttributeGroup(parentSchema);
		cmd.append(createAddCommand(parentSchema, parentSchema.ePackageXSD().getXSDSchema_Contents(), attributeGroupDefinition));
		commandWrapper.setCommand(cmd);
		return commandWrapper;
	}

	/**
	 * Adds a global attribute. A new attribute declaration (global in scope) is created and added to the contents of its parent schema.
	 * 
	 * @param parentSchema XSDSchema The schema that receives the new attribute declaration.
	 */
	public BaseCommandWrapper createGlobalAttributeCommand(XSDSchema parentSchema) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddGlobalAttribute"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		XSDAttributeDeclaration attributeDeclaration = XSDHelper.getSchemaCreateHelper().createGlobalAttribute(parentSchema);
		cmd.append(createAddCommand(parentSchema, parentSchema.ePackageXSD().getXSDSchema_Contents(), attributeDeclaration));
		commandWrapper.setCommand(cmd);
		return commandWrapper;
	}

	/**
	 * Adds an any attribute to a complex type or attribute group that has none yet
	 * 
	 * @param referenceComponent
	 *            org.eclipse.xsd.XSDConcreteComponent This may be an attribute use container (a complex type) or an attribute group definition
	 */
	public BaseCommandWrapper createAnyAttributeCommand(XSDConcreteComponent referenceComponent) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddAnyAttribute"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		if(referenceComponent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) referenceComponent;
			// Only one attribute wildcard is allowed per container, so an existing one makes this
			// a no-op rather than a replacement.
			if(complexType.getAttributeWildcardContent() == null) {
			XSDWildcard anyAttribute = XSDHelper.getSchemaCreateHelper().createAnyAttribute();
				cmd.append(createSetCommand(complexType, complexType.ePackageXSD().getXSDComplexTypeDefinition_AttributeWildcardContent(), anyAttribute));
				commandWrapper.setCommand(cmd);
			}
		}
		else if (referenceComponent instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attributeGroupDefinition = (XSDAttributeGroupDefinition) referenceComponent;
			if(attributeGroupDefinition.getAttributeWildcard() == null) {
			XSDWildcard anyAttribute = XSDHelper.getSchemaCreateHelper().createAnyAttribute();
				cmd.append(createSetCommand(attributeGroupDefinition, attributeGroupDefinition.ePackageXSD().getXSDAttributeGroupDefinition_AttributeWildcardContent(), anyAttribute));
				commandWrapper.setCommand(cmd);
			}
		}
		return commandWrapper;
	}

	/**
	 * Adds a local attribute use to an attribute use container
	 * 
	 * @param referenceComponent
	 *            org.eclipse.xsd.XSDConcreteComponent This may be an attribute use container (a complex type) or an attribute group definition
	 */
	public BaseCommandWrapper createLocalAttributeCommand(XSDConcreteComponent referenceComponent) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddLocalAttribute"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();

		if(referenceComponent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) referenceComponent;
			XSDAttributeUse attributeUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(referenceComponent);
			cmd.append(createAddCommand(complexType, complexType.ePackageXSD().getXSDComplexTypeDefinition_AttributeContents(), attributeUse));
			commandWrapper.setCommand(cmd);
		}
		else if (referenceComponent instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attributeGroupDefinition = (XSDAttributeGroupDefinition) referenceComponent;
			XSDAttributeUse attributeUse = XSDHelper.getSchemaCreateHelper().createLocalAttribute(referenceComponent);
			cmd.append(createAddCommand(attributeGroupDefinition, attributeGroupDefinition.ePackageXSD().getXSDAttributeGroupDefinition_Contents(), attributeUse));
			commandWrapper.setCommand(cmd);
		}
		return commandWrapper;
	}

	/**
	 * Adds a global element declaration to the parent schema.
	 * 
	 * @param parentSchema
	 */
	public BaseCommandWrapper createGlobalElementCommand(XSDSchema parentSchema) {

		// Delegates with a null name, so the new element is left with whatever name the create
		// helper gave it.
		return createGlobalElementCommand(parentSchema, null);
	}

	/**
	 * Adds a global element declaration to the parent schema.
	 * 
	 * @param parentSchema
	 * @param name The name of the new element. If null, the name is not set.
	 */
	public BaseCommandWrapper createGlobalElementCommand(XSDSchema parentSchema, String name) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddGlobalElement"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		XSDElementDeclaration elementDeclaration = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(parentSchema);
		if(name != null) {
			elementDeclaration.setName(name);
		}
		cmd.append(createAddCommand(parentSchema, parentSchema.ePackageXSD().getXSDSchema_Contents(), elementDeclaration));
		commandWrapper.setCommand(cmd);
		return commandWrapper;
	}

	/**
	 * Adds a global element declaration to the parent schema.
	 * 
	 * @param parentSchema
	 * @param name The name of the new element. If null, the name is not set.
	 * @param typeDefinition The type of the new element. If null, the type is not set.
	 */
	public BaseCommandWrapper createGlobalElementCommand(XSDSchema parentSchema, String name, XSDTypeDefinition typeDefinition) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddGlobalElement"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		XSDElementDeclaration elementDeclaration = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(parentSchema);
		if(name != null) {
			elementDeclaration.setName(name);
		}
		if(typeDefinition != null) {
			elementDeclaration.setTypeDefinition(typeDefinition);
		}
		cmd.append(createAddCommand(parentSchema, parentSchema.ePackageXSD().getXSDSchema_Contents(), elementDeclaration));
		commandWrapper.setCommand(cmd);
		return commandWrapper;
	}

	/**
	 * Adds a local element declaration to the parent model group (a particle wrapping the declaration is added to the contents of the model group.)
	 * 
	 * @param nameAndDocCompositorComponent
	 *            org.eclipse.xsd.XSDModelGroup
	 */
	public BaseCommandWrapper createLocalElementCommand(XSDModelGroup nameAndDocCompositorComponent) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddLocalElement"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		XSDParticle particle = XSDHelper.getSchemaCreateHelper().createLocalElement(nameAndDocCompositorComponent);
		// The cast to XSDConcreteComponent does not change the call; the particle from
		// createLocalElement is not checked for null.
		cmd.append(createAddCommand(
				nameAndDocCompositorComponent,
				((XSDConcreteComponent) nameAndDocCompositorComponent).ePackageXSD().getXSDModelGroup_Contents(),
				particle));
		commandWrapper.setCommand(cmd);
		return commandWrapper;
	}

	/**
	 * Adds a local group to the content component.
	 * 
	 * @param contentComponent
	 *            org.eclipse.xsd.XSDConcreteComponent This may be a model group definition, a complex type content definition, or a model group.
	 */
	public BaseCommandWrapper createLocalGroupCommand(XSDConcreteComponent contentComponent) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddLocalGroup"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();

		// A model group definition holds its group directly, a complex type holds it wrapped in a
		// particle as its content, and a model group adds it as another particle. Any other
		// component gives no command.
		if(contentComponent instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition) contentComponent;
			XSDModelGroup modelGroup = XSDHelper.getSchemaCreateHelper().createModelGroup();
			cmd.append(createSetCommand(modelGroupDefinition, modelGroupDefinition.ePackageXSD().getXSDModelGroupDefinition_ModelGroup(), modelGroup));
			commandWrapper.setCommand(cmd);
		}
		else if(contentComponent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) contentComponent;
			XSDParticle modelGroupParticle = XSDHelper.getSchemaCreateHelper().createModelGroupWithParticle();
			cmd.append(createSetCommand(complexType, complexType.ePackageXSD().getXSDComplexTypeDefinition_Content(), modelGroupParticle));
			commandWrapper.setCommand(cmd);
		}
		else if (contentComponent instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup) contentComponent;
			XSDParticle modelGroupParticle = XSDHelper.getSchemaCreateHelper().createModelGroupWithParticle();
			cmd.append(createAddCommand(modelGroup, modelGroup.ePackageXSD().getXSDModelGroup_Contents(), modelGroupParticle));
			commandWrapper.setCommand(cmd);
		}
		return commandWrapper;
	}

	/**
	 * Creates an add compound command.
	 * 
	 * @return com.ibm.etools.msg.editor.command.AddCompoundCommand
	 */
	private AddCompoundCommand createAddCompoundCommand() {
		return new AddCompoundCommand();
	}

	/**
	 * Adds a complex type definition to the parent component.
	 * 
	 * @param parentComponent
	 *            org.eclipse.xsd.XSDConcreteComponent This may be a schema (used to create a global type definition) or an element (used to create a local type definition)
	 */
	public BaseCommandWrapper createComplexTypeCommand(XSDConcreteComponent parentComponent) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddComplexType"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		XSDComplexTypeDefinition complexType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(parentComponent);
		// isGlobal is taken to mean the parent is a schema, since the cast below relies on it; a
		// global type is added to the schema contents.
		if(XSDHelper.getSchemaCreateHelper().isGlobal(parentComponent)) {
			XSDSchema parentSchema = (XSDSchema) parentComponent;
			cmd.append(createAddCommand(parentSchema, parentSchema.ePackageXSD().getXSDSchema_Contents(), complexType));
			commandWrapper.setCommand(cmd);
		}
		else if (parentComponent instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) parentComponent;
			// Set the type definition of the local element.
			cmd.append(createSetCommand(elementDeclaration, elementDeclaration.ePackageXSD().getXSDElementDeclaration_TypeDefinition(), complexType));
			commandWrapper.setCommand(cmd);
		}
		return commandWrapper;

	}

	/**
	 * Adds a simple type definition to the parent component.
	 * 
	 * @param parentComponent
	 *            org.eclipse.xsd.XSDConcreteComponent This may be a schema (used to create a global type definition) or an element (used to create a local type definition)
	 */
	public BaseCommandWrapper createSimpleTypeCommand(XSDConcreteComponent parentComponent) {
		
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddSimpleType"); //$NON-NLS-1$
		
		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		XSDSimpleTypeDefinition simpleType = XSDHelper.getSchemaCreateHelper().createSimpleTypeDefinition(parentComponent);
		if(XSDHelper.getSchemaCreateHelper().isGlobal(parentComponent)) {
		    XSDSchema parentSchema = (XSDSchema) parentComponent;
			cmd.append(createAddCommand(parentSchema, parentSchema.ePackageXSD().getXSDSchema_Contents(), simpleType));
		    commandWrapper.setCommand(cmd);
		}
		else if(parentComponent instanceof XSDElementDeclaration) {
		    XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) parentComponent;
			// Uses an add command on the type definition feature, where createComplexTypeCommand
			// uses a set command for the same case.
			cmd.append(createAddCommand(elementDeclaration, elementDeclaration.ePackageXSD().getXSDElementDeclaration_TypeDefinition(), simpleType));
			commandWrapper.setCommand(cmd);
		}
		return commandWrapper;
	}

	/**
	 * Adds a model group definition to its parent schema.
	 * 
	 * @param parentSchema
	 *            org.eclipse.xsd.XSDSchema
	 */
	public BaseCommandWrapper createModelGroupDefinitionCommand(XSDSchema parentSchema) {
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddGlobalGroup"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		// Goes into the schema contents like the other global components; naming is left to the
		// create helper.
		XSDModelGroupDefinition modelGroupDefinition = XSDHelper.getSchemaCreateHelper().createModelGroupDefinition(parentSchema);
		cmd.append(createAddCommand(parentSchema, parentSchema.ePackageXSD().getXSDSchema_Contents(), modelGroupDefinition));
		commandWrapper.setCommand(cmd);
		return commandWrapper;
	}

	/**
	 * Adds a MRMessage to its parent MRMsgCollection. Constructs a global element declaration with a new complex type definition.
	 * 
	 * @param parentMRMsgCollection
	 *            com.ibm.etools.msg.msgmodel.MRMsgCollection
	 */
	public BaseCommandWrapper createMRMesageCommand(MRMsgCollection parentMRMsgCollection) {
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddMRMessage"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		CompoundCommand cmd = createAddCompoundCommand();
		
		XSDSchema xsdSchema = parentMRMsgCollection.getXSDSchema();
		
		MRMessage newMRMessage = MSGUtilitiesPlugin.getPlugin().getMSGModelFactory().createMRMessage();
		String mrMessageName = MRMessageHelper.getInstance().getUniqueMRMessageName(parentMRMsgCollection);
		
		XSDElementDeclaration newGlobalElementDeclaration = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(xsdSchema);
		newGlobalElementDeclaration.setName(mrMessageName);
		// The mapper is created against the element before the element is added to the schema; the
		// add commands below place both into the model only when the compound command runs.
		XSDToMRMapper mapper = ((MRBaseHelper) MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
				xsdSchema).getMRMapperHelper()).createMRObject(newGlobalElementDeclaration, mrGlobalElementClass == null ? mrGlobalElementClass = loadClass("com.ibm.etools.msg.msgmodel.MRGlobalElement") : mrGlobalElementClass); //$NON-NLS-1$
		
		// Create a complex type definition with an empty model group for the new element declaration.
		XSDComplexTypeDefinition anonymousComplexType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(xsdSchema);
		newGlobalElementDeclaration.setTypeDefinition(anonymousComplexType);
		anonymousComplexType.setContent(XSDHelper.getSchemaCreateHelper().createModelGroupWithParticle());
		
		newMRMessage.setMessageDefinition((MRGlobalElement)mapper.getMrObject());
		// Order of the four adds: message, then type, then element, then mapper. Undo reverses
		// them, so the mapper is removed before the element it points to.
		cmd.append(createAddCommand(parentMRMsgCollection, fMSGModelPackage.getMRMsgCollection_MRMessage(), newMRMessage));
		cmd.append(createAddCommand(xsdSchema, xsdSchema.ePackageXSD().getXSDSchema_Contents(), anonymousComplexType));
		cmd.append(createAddCommand(xsdSchema, xsdSchema.ePackageXSD().getXSDSchema_Contents(), newGlobalElementDeclaration));
		cmd.append(createAddCommand(parentMRMsgCollection, fMSGModelPackage.getMRMsgCollection_XSDToMRMapper(), mapper));
		commandWrapper.setCommand(cmd);
		return commandWrapper;
	}

	/**
	 * Adds a MRMessage to its parent MRMsgCollection from an existing global element declaration.
	 * 
	 * @param parentMRMsgCollection
	 *            com.ibm.etools.msg.msgmodel.MRMsgCollection
	 * @param globalElementDeclaration
	 *            org.eclipse.xsd.XSDElementDeclaration
	 */
	public BaseCommandWrapper createMRMessageFromGlobalElementCommand(MRMsgCollection parentMRMsgCollection, XSDElementDeclaration globalElementDeclaration) {
		String labelString = MSGEditorPlugin.getMSGString("Messages.Action.AddMRMessageFromGlobalElement"); //$NON-NLS-1$

		BaseCommandWrapper commandWrapper = new BaseCommandWrapper(getDomainModel(), labelString);
		
		// Only a global element declaration that does not already represent an MRMessage is used.
		if(XSDHelper.getElementDeclarationHelper().isGlobalElement(globalElementDeclaration)
				&& MRMessageHelper.getInstance().isMRMessage(globalElementDeclaration) == null) {
			// A plain CompoundCommand, unlike the other methods, so getAffectedObjects here does
			// not report SetCommand values.
			CompoundCommand cmd = new CompoundCommand();
			MRMessage newMRMessage = MSGUtilitiesPlugin.getPlugin().getMSGModelFactory().createMRMessage();
			
			XSDToMRMapper mapper = ((MRBaseHelper) MRMsgCollectionAdapter.getMRMsgCollectionAdapter(
					globalElementDeclaration.getSchema()).getMRMapperHelper()).createMRObject(globalElementDeclaration, mrGlobalElementClass == null ? mrGlobalElementClass = loadClass("com.ibm.etools.msg.msgmodel.MRGlobalElement") : mrGlobalElementClass); //$NON-NLS-1$
			
			newMRMessage.setMessageDefinition((MRGlobalElement)mapper.getMrObject());
			// The mapper is added before the message here, the reverse of createMRMesageCommand,
			// because the element already exists in the schema.
			cmd.append(createAddCommand(parentMRMsgCollection, fMSGModelPackage.getMRMsgCollection_XSDToMRMapper(), mapper));
			cmd.append(createAddCommand(parentMRMsgCollection, fMSGModelPackage.getMRMsgCollection_MRMessage(), newMRMessage));			
			commandWrapper.setCommand(cmd);
		}
		return commandWrapper;
	}

	/**
	 * Load a class without a compile time dependence on it. @throws NoClassDefFoundError Converts ClassNotFoundException into a NoClassDefFoundError
	 */
	static Class loadClass(String typeString) {
		try {
			return Class.forName(typeString);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
