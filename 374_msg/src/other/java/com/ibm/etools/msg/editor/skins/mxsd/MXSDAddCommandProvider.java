package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ModelGroupHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaNameHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.commands.AddChildrenCommand;
import com.ibm.etools.msg.editor.commands.RemoveAttributeFromDOMCommand;
import com.ibm.etools.msg.editor.commands.SeparatorCommand;
import com.ibm.etools.msg.editor.commands.mxsd.AddElementRefCommand;
import com.ibm.etools.msg.editor.commands.mxsd.AddMsgFromElementCommand;
import com.ibm.etools.msg.editor.commands.mxsd.AddMsgFromTypeCommand;
import com.ibm.etools.msg.editor.commands.mxsd.AddUnionMemberTypeCommand;
import com.ibm.etools.msg.editor.elements.mxsd.ElementAndAttributeCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.GroupCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.MessageCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.TypeCollectionNode;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.osgi.util.NLS;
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
import org.w3c.dom.Text;

/**
 * Creates the add commands offered by the MXSD editor.
 */
public class MXSDAddCommandProvider extends MXSDProvider implements IMXSDAddCommandProvider {

	public MXSDAddCommandProvider() {
		super();
	}

	/**
	 * 
	 * @param mxsdDomainModel
	 */
	public MXSDAddCommandProvider(MXSDDomainModel mxsdDomainModel) {
		super(mxsdDomainModel);
	}

	/**
	 * Returns 'unexecutable' if there are no global model groups, else returns the add a
	 * groupRef command...
	 */
	public Command createGroupRefCommand(XSDConcreteComponent parent) {
		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_GROUP_REF, null);

		if (XSDHelper.getSchemaHelper().hasGlobalModelGroupDefinition(parent.getSchema())) {
			// Create the groupRef content...
			XSDParticle xsdParticleGroupRef = XSDHelper.getSchemaCreateHelper().createGroupRef(parent);
			if (parent instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition typeDefinition = (XSDComplexTypeDefinition) parent;
				// Set the content command...
				command = this.getCommandFactory().createSetChildCmd(typeDefinition,
						EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), xsdParticleGroupRef);
				command.setLabel(actionName);
				return command;
			} else if (parent instanceof XSDModelGroup) {
				XSDModelGroup xsdModelGroup = (XSDModelGroup) parent;
				// Add contents command
				command = this.getCommandFactory().createAddChildCmd(xsdModelGroup,
						EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), xsdParticleGroupRef);
				command.setLabel(actionName);
				return command;
			}
		}
		// return an 'unexecutable' command otherwise
		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * Returns 'unexecutable' if no particle could be created for the element, else returns the
	 * add a elementRef command..
	 */
	public Command createElementRefCommand(XSDModelGroup parent, XSDElementDeclaration elementDecl) {

		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_ELEMENTREF, null);

		// Create the elementRef content...
		XSDParticle xsdParticleGroupRef = XSDHelper.getSchemaCreateHelper().createParticle(elementDecl, true);

		if (xsdParticleGroupRef != null) {

			// Add contents command
			command = this.getCommandFactory().createAddChildCmd(parent,
					EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), xsdParticleGroupRef);
			command.setLabel(actionName);
			return command;
		} else {// return an 'unexecutable' command otherwise
			return this.getCommandFactory().createUnexecutableCmd();
		}
	}

	/**
	 * Creates an command to add an elementref to a Message
	 * 
	 * @param parent
	 * @return
	 */
	public Command createElementRefWithMessageCompositionCommand(XSDModelGroup parent) {
		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_MRMESSAGE, null); //$NON-NLS-1$

		XSDElementDeclaration elementDecl = MRMessageHelper.getInstance().firstMRMessageElementDeclaration(
				parent.getSchema());

		// Create the groupRef content...
		XSDParticle xsdParticleGroupRef = null;
		if (elementDecl != null) {
			xsdParticleGroupRef = XSDHelper.getSchemaCreateHelper().createParticle(elementDecl, true);
		}

		if (xsdParticleGroupRef != null) {

			// Add contents command
			command = this.getCommandFactory().createAddChildCmd(parent,
					EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), xsdParticleGroupRef);
			command.setLabel(actionName);
			return command;
		} else {// return an 'unexecutable' command otherwise
			return this.getCommandFactory().createUnexecutableCmd();
		}
	}

	/**
	 * This method creates a {@link Command} to add a Any element node to the containing reference.
	 * 
	 * @param anyElemContainer
	 *            The model group to add the any element to.
	 * @return Always returns a {@link Command}.
	 */
	public Command createAnyElementCommand(XSDModelGroup anyElemContainer) {
		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_ANY_ELEMENT, null);

		// Create the any element particle...
		XSDParticle anyElem = XSDHelper.getSchemaCreateHelper().createAnyElement(anyElemContainer);

		if (anyElem != null) {

			// Add contents command
			command = this.getCommandFactory().createAddChildCmd(anyElemContainer,
					EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), anyElem);
			command.setLabel(actionName);
			return command;
		} else {// return an 'unexecutable' command otherwise
			return this.getCommandFactory().createUnexecutableCmd();
		}
	}

	/**
	 * This method creates a {@link Command} to add a attributeRef to the containing attribute.
	 * 
	 * @param attrContainer
	 *            The attribute container in which the attributeRef will be added.
	 * @return
	 */
	public Command createAttributeRefCommand(XSDConcreteComponent attrContainer) {
		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_ATTRIBUTE_REF, null);

		if (XSDHelper.getSchemaHelper().hasGlobalAttributeDeclaration(attrContainer.getSchema())) {
			// Create the attributeRef content...
			XSDAttributeUse attrUse = XSDHelper.getSchemaCreateHelper().createAttributeRef(attrContainer);

			if (attrContainer instanceof XSDComplexTypeDefinition) {

				XSDComplexTypeDefinition typeDefinition = (XSDComplexTypeDefinition) attrContainer;

				// Set the content command...
				command = this.getCommandFactory().createAddChildCmd(typeDefinition,
						EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), attrUse);

				command.setLabel(actionName);
				return command;

			} else if (attrContainer instanceof XSDAttributeGroupDefinition) {

				XSDAttributeGroupDefinition attributeGroupDefinition = (XSDAttributeGroupDefinition) attrContainer;

				// Add contents command
				command = this.getCommandFactory().createAddChildCmd(attributeGroupDefinition,
						EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), attrUse);

				command.setLabel(actionName);
				return command;
			}
		}

		// return an 'unexecutable' command otherwise
		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * This method creates a {@link Command} to add an attributeGroupRef to the containing
	 * component.
	 * 
	 * @param attrContainer
	 * @return
	 */
	public Command createAttributeGroupRefCommand(XSDConcreteComponent attrContainer) {
		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_ATTRIBUTE_GROUP_REF, null);

		if (XSDHelper.getSchemaHelper().hasGlobalAttributeGroupDefinition(attrContainer.getSchema())) {
			// Create the groupRef content...
			XSDAttributeGroupDefinition attributeGroupDefinition = XSDHelper.getSchemaCreateHelper()
					.createAttributeGroupRef(attrContainer);

			if (attrContainer instanceof XSDComplexTypeDefinition) {

				XSDComplexTypeDefinition typeDefinition = (XSDComplexTypeDefinition) attrContainer;

				// Set the content command...
				command = this.getCommandFactory().createAddChildCmd(typeDefinition,
						EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(),
						attributeGroupDefinition);

				command.setLabel(actionName);
				return command;

			} else if (attrContainer instanceof XSDAttributeGroupDefinition) {

				XSDAttributeGroupDefinition attributeGroupDefinitionParent = (XSDAttributeGroupDefinition) attrContainer;

				// Add contents command
				command = this.getCommandFactory().createAddChildCmd(attributeGroupDefinitionParent,
						EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), attributeGroupDefinition);
				command.setLabel(actionName);
				return command;
			}
		}

		// return an 'unexecutable' command otherwise
		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * This method creates a {@link Command} to create an global attributeGroup.
	 * 
	 * @param parentSchema
	 *            The schema to which the attributeGroup is to be appended.
	 * @return Always returns a {@link Command}.
	 */
	public Command createGlobalAttributeGroupCommand(XSDSchema parentSchema) {
		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_GLOBAL_ATTRIBUTE_GROUP, null);

		XSDAttributeGroupDefinition attributeGroupDefinition = XSDHelper.getSchemaCreateHelper().createAttributeGroup(
				parentSchema);
		// Add the new attribute group
		command = this.getCommandFactory().createAddChildCmd(parentSchema,
				EMFUtil.getXSDPackage().getXSDSchema_Contents(), attributeGroupDefinition);
		command.setLabel(actionName);
		return command;
	}

	/**
	 * This method creates a {@link Command} to create an global attribute.
	 * 
	 * @param parentSchema
	 *            The schema to which the attribute is to be appended.
	 * @return Always returns a {@link Command}.
	 */
	public Command createGlobalAttributeCommand(XSDSchema parentSchema) {

		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_GLOBAL_ATTRIBUTE, null);

		XSDAttributeDeclaration globalAttribute = XSDHelper.getSchemaCreateHelper()
				.createGlobalAttribute(parentSchema);
		// Add the new global attribute
		command = this.getCommandFactory().createAddChildCmd(parentSchema,
				EMFUtil.getXSDPackage().getXSDSchema_Contents(), globalAttribute);
		command.setLabel(actionName);
		return command;
	}

	/**
	 * This method creates a {@link Command} to create an anyAttribute.
	 * 
	 * @param wildCardParent
	 *            The complex type or attribute group that contains the anyAttribute.
	 * @return Always returns a {@link Command}.
	 */
	public Command createAnyAttributeCommand(XSDConcreteComponent wildCardParent) {

		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_ANY_ATTRIBUTE, null);

		if (wildCardParent instanceof XSDComplexTypeDefinition) {

			XSDComplexTypeDefinition typeDefinition = (XSDComplexTypeDefinition) wildCardParent;
			if (typeDefinition.getAttributeWildcardContent() == null) {
				XSDWildcard anyAttribute = XSDHelper.getSchemaCreateHelper().createAnyAttribute();
				// Set the content command...
				command = this.getCommandFactory().createSetChildCmd(typeDefinition,
						EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeWildcardContent(), anyAttribute);
				command.setLabel(actionName);
				return command;
			}
		} else if (wildCardParent instanceof XSDAttributeGroupDefinition) {

			XSDAttributeGroupDefinition attributeGroupDefinition = (XSDAttributeGroupDefinition) wildCardParent;
			if (attributeGroupDefinition.getAttributeWildcardContent() == null) {
				XSDWildcard anyAttribute = XSDHelper.getSchemaCreateHelper().createAnyAttribute();
				// Add contents command
				command = this.getCommandFactory().createSetChildCmd(attributeGroupDefinition,
						EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_AttributeWildcardContent(), anyAttribute);
				command.setLabel(actionName);
				return command;
			}
		}

		// return an 'unexecutable' command otherwise
		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * Creates a {@link Command} used to add a new localattribute to an attribute declartion
	 * container
	 * 
	 * @param attrDeclContainer
	 *            The attrDeclContainer can either be a {@link XSDComplexTypeDefinition} or a
	 *            {@link XSDAttributeGroupDefinition}
	 * @return Always returns a {@link Command}.
	 */
	public Command createLocalAttributeCommand(XSDConcreteComponent attrDeclContainer) {

		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_LOCAL_ATTRIBUTE, null);

		if (attrDeclContainer instanceof XSDComplexTypeDefinition) {

			XSDComplexTypeDefinition typeDefintion = (XSDComplexTypeDefinition) attrDeclContainer;

			// Create the local Attribute Use
			XSDAttributeUse xsdAttributeUse = XSDHelper.getSchemaCreateHelper()
					.createLocalAttribute(attrDeclContainer);

			// Set the content command...
			command = this.getCommandFactory().createAddChildCmd(typeDefintion,
					EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(), xsdAttributeUse);

			command.setLabel(actionName);
			return command;

		} else if (attrDeclContainer instanceof XSDAttributeGroupDefinition) {

			XSDAttributeGroupDefinition attributeGroupDefinition = (XSDAttributeGroupDefinition) attrDeclContainer;

			// Create the local Attribute Declaration
			XSDAttributeUse xsdAttributeUse = XSDHelper.getSchemaCreateHelper()
					.createLocalAttribute(attrDeclContainer);

			// Add contents command
			command = this.getCommandFactory().createAddChildCmd(attributeGroupDefinition,
					EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), xsdAttributeUse);

			command.setLabel(actionName);
			return command;
		}

		// return an 'unexecutable' command otherwise
		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * This method creates a {@link Command} to create an global element.
	 * 
	 * @param schema
	 *            The schema to which the element is to be appended.
	 * @return Always returns a {@link Command}.
	 */
	public Command createGlobalElementCommand(XSDSchema schema) {
		return createGlobalElementCommand(schema, null);
	}

	/**
	 * This method creates a {@link Command} to create an global element.
	 * 
	 * @param schema
	 *            The schema to which the element is to be appended.
	 * @param elemName
	 *            The name of the element
	 * @return Always returns a {@link Command}.
	 */
	public Command createGlobalElementCommand(XSDSchema schema, String elemName) {

		AbstractCommand command = null;

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_GLOBAL_ELEMENT, null);

		// Create the global element declaration.
		XSDElementDeclaration elementDecl = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(schema);

		if (elemName != null) {
			elementDecl.setName(elemName);
		}

		// Add the new element declaration
		command = this.getCommandFactory().createAddChildCmd(schema,
				EMFUtil.getXSDPackage().getXSDSchema_Contents(), elementDecl);
		command.setLabel(actionName);
		return command;
	}

	/**
	 * This method creates a {@link Command} to create an global element.
	 * 
	 * @param schema
	 *            The schema to which the element is to be appended.
	 * @param elemName
	 *            The name of the element
	 * @param typeDefinition
	 *            The type definition for the element
	 * @return Always returns a {@link Command}.
	 */
	public Command createGlobalElementCommand(XSDSchema schema, String elemName, XSDTypeDefinition typeDefinition) {

		AbstractCommand command = null;

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_GLOBAL_ELEMENT, null);

		// Create the global element declaration.
		XSDElementDeclaration elementDecl = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(schema);

		if (elemName != null) {
			elementDecl.setName(elemName);
		}

		if (typeDefinition != null) {
			elementDecl.setTypeDefinition(typeDefinition);
		}

		// Add the new element declaration
		command = this.getCommandFactory().createAddChildCmd(schema,
				EMFUtil.getXSDPackage().getXSDSchema_Contents(), elementDecl);
		command.setLabel(actionName);
		return command;
	}

	/**
	 * This method creates a {@link Command} to create a local element.
	 * 
	 * @param groupContainer
	 *            The group container to which the local element is to be appended.
	 * @return Always returns a {@link Command}.
	 */
	public Command createLocalElementCommand(XSDModelGroup groupContainer) {

		AbstractCommand command = null;

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_LOCAL_ELEMENT, null);
		XSDParticle particle = XSDHelper.getSchemaCreateHelper().createLocalElement(groupContainer);

		command = this.getCommandFactory().createAddChildCmd(groupContainer,
				EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), particle);
		command.setLabel(actionName);
		return command;
	}

	/**
	 * This method creates a {@link Command} to add a local model group to its container. The
	 * container may be a complex type, globally defined modelgroupdef or a model group.
	 * 
	 * @param compConcrete
	 *            The group container to which the local group is to be appended.
	 * @return Always returns a {@link Command}.
	 */
	public Command createLocalGroupCommand(XSDConcreteComponent compConcrete) {

		AbstractCommand command = null;

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_LOCAL_GROUP, null);

		if (compConcrete instanceof XSDModelGroupDefinition) {

			XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition) compConcrete;

			// Create a local model group
			XSDModelGroup modelGroup = XSDHelper.getSchemaCreateHelper().createModelGroup();

			command = this.getCommandFactory().createSetChildCmd(modelGroupDefinition,
					EMFUtil.getXSDPackage().getXSDModelGroupDefinition_ModelGroup(), modelGroup);
			command.setLabel(actionName);
			return command;

		} else if (compConcrete instanceof XSDComplexTypeDefinition) {

			XSDComplexTypeDefinition typeDefinition = (XSDComplexTypeDefinition) compConcrete;
			// Create a particle with a empty modelgroup
			XSDParticle xsdParticle = XSDHelper.getSchemaCreateHelper().createModelGroupWithParticle();

			command = this.getCommandFactory().createSetChildCmd(typeDefinition,
					EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), xsdParticle);
			command.setLabel(actionName);
			return command;

		} else if (compConcrete instanceof XSDModelGroup) {

			XSDModelGroup model = (XSDModelGroup) compConcrete;
			// Create a particle with a empty modelgroup
			XSDParticle xsdParticle = XSDHelper.getSchemaCreateHelper().createModelGroupWithParticle();
			command = this.getCommandFactory().createAddChildCmd(model,
					EMFUtil.getXSDPackage().getXSDModelGroup_Contents(), xsdParticle);
			command.setLabel(actionName);
			return command;
		}

		// return an 'unexecutable' command otherwise
		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * This method creates a {@link Command} to create an complexType definition in the containing
	 * global Schema.
	 * 
	 * @param componentConcrete
	 *            The parent Model
	 * @return Always returns a {@link Command}.
	 */
	public Command createComplexTypeCommand(XSDConcreteComponent componentConcrete) {

		AbstractCommand command = null;

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_COMPLEX_TYPE, null);

		XSDComplexTypeDefinition complexTypeDef = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(
				componentConcrete);

		if (XSDHelper.getSchemaNameHelper().isGlobal(componentConcrete)) {

			XSDSchema parentSchema = (XSDSchema) componentConcrete;
			// Add the new complex type def
			command = this.getCommandFactory().createAddChildCmd(parentSchema,
					EMFUtil.getXSDPackage().getXSDSchema_Contents(), complexTypeDef);
			command.setLabel(actionName);
			return command;

		} else if (componentConcrete instanceof XSDElementDeclaration) {

			XSDElementDeclaration elementDecl = (XSDElementDeclaration) componentConcrete;
			// Set the new complex type def as the element's type
			command = this.getCommandFactory().createSetChildCmd(elementDecl,
					EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), complexTypeDef);
			command.setLabel(actionName);
			return command;
		}

		// return an 'unexecutable' command otherwise
		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * This method creates a {@link Command} to create an Atomic simple type definition in the
	 * containing global Schema.
	 * 
	 * @param componentConcrete
	 *            The parent Model
	 * @return Always returns a {@link Command}.
	 */
	public Command createAtomicSimpleTypeCommand(XSDConcreteComponent componentConcrete) {

		AbstractCommand command = null;

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_ATOMIC_SIMPLE_TYPE, null);

		XSDSimpleTypeDefinition simpleTypeDef = XSDHelper.getSchemaCreateHelper().createAtomicSimpleTypeDefinition(
				componentConcrete);

		if (XSDHelper.getSchemaNameHelper().isGlobal(componentConcrete)) {

			XSDSchema parentSchema = (XSDSchema) componentConcrete;
			// Add the new simple type def
			command = this.getCommandFactory().createAddChildCmd(parentSchema,
					EMFUtil.getXSDPackage().getXSDSchema_Contents(), simpleTypeDef);
			command.setLabel(actionName);
			return command;

		} else if (componentConcrete instanceof XSDSimpleTypeDefinition) {

			AddChildrenCommand addChildrenCmd = this.getDomainModel().getCommandFactory().createAddChildrenCmd();

			String localActionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_LOCAL_ATOMIC_SIMPLE_TYPE, null);

			XSDSimpleTypeDefinition parentSimpleTypeDef = (XSDSimpleTypeDefinition) componentConcrete;
			if (XSDVariety.ATOMIC_LITERAL.equals(parentSimpleTypeDef.getVariety())) {

				if (parentSimpleTypeDef.getContents().isEmpty()) {

					// Add the new simple type def to contents
					command = this.getCommandFactory().createAddChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleTypeDef);
					addChildrenCmd.append(command);

					command = this.getCommandFactory().createSetChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleTypeDef);
					addChildrenCmd.append(command);

					Node parentNode = parentSimpleTypeDef.getElement().getFirstChild();
					command = new RemoveAttributeFromDOMCommand(parentNode, "base"); //$NON-NLS-1$
					addChildrenCmd.append(command);

					addChildrenCmd.setLabel(actionName);
					return addChildrenCmd;

				}
			} else if (XSDVariety.LIST_LITERAL.equals(parentSimpleTypeDef.getVariety())) {

				if (parentSimpleTypeDef.getContents().isEmpty()) {

					// Add the new simple type def to contents
					command = this.getCommandFactory().createAddChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleTypeDef);
					addChildrenCmd.append(command);

					command = this.getCommandFactory().createSetChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), null);
					addChildrenCmd.append(command);

					// Find the First Non-Text node
					Node parentNode = parentSimpleTypeDef.getElement().getFirstChild();
					while (parentNode != null && parentNode instanceof Text) {
						parentNode = parentNode.getNextSibling();
					}

					command = new RemoveAttributeFromDOMCommand(parentNode, "itemType"); //$NON-NLS-1$
					addChildrenCmd.append(command);

					command = this.getCommandFactory().createSetChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), simpleTypeDef);
					addChildrenCmd.append(command);

					addChildrenCmd.setLabel(actionName);
					return addChildrenCmd;
				}

			} else if (XSDVariety.UNION_LITERAL.equals(parentSimpleTypeDef.getVariety())) {

				// Add the new simple type def
				command = this.getCommandFactory().createAddChildCmd(parentSimpleTypeDef,
						EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleTypeDef);
				addChildrenCmd.append(command);
				addChildrenCmd.setLabel(localActionName);
				return addChildrenCmd;
			}
		} else if (componentConcrete instanceof XSDElementDeclaration) {

			XSDElementDeclaration elementDecl = (XSDElementDeclaration) componentConcrete;
			// Add the new simple type def
			command = this.getCommandFactory().createSetChildCmd(elementDecl,
					EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), simpleTypeDef);
			command.setLabel(actionName);
			return command;
		}

		// return an 'unexecutable' command otherwise
		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * This method creates a {@link Command} to create an List simple type definition in the
	 * containing global Schema.
	 * 
	 * @param componentConcrete
	 *            The parent Model
	 * @return Always returns a {@link Command}.
	 */
	public Command createListSimpleTypeCommand(XSDConcreteComponent componentConcrete) {

		AbstractCommand command = null;

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_LIST_SIMPLE_TYPE, null);

		XSDSimpleTypeDefinition simpleTypeDef = XSDHelper.getSchemaCreateHelper().createListSimpleTypeDefinition(
				componentConcrete);

		// Mark the new type explicitly as a list.
		simpleTypeDef.setVariety(XSDVariety.LIST_LITERAL);

		if (XSDHelper.getSchemaNameHelper().isGlobal(componentConcrete)) {

			XSDSchema parentSchema = (XSDSchema) componentConcrete;
			// Add the new simple type def
			command = this.getCommandFactory().createAddChildCmd(parentSchema,
					EMFUtil.getXSDPackage().getXSDSchema_Contents(), simpleTypeDef);
			command.setLabel(actionName);
			return command;

		} else if (componentConcrete instanceof XSDSimpleTypeDefinition) {

			String localActionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_LOCAL_LIST_SIMPLE_TYPE, null);

			XSDSimpleTypeDefinition parentSimpleTypeDef = (XSDSimpleTypeDefinition) componentConcrete;
			if (XSDVariety.ATOMIC_LITERAL.equals(parentSimpleTypeDef.getVariety())) {

				if (parentSimpleTypeDef.getContents().isEmpty()) {

					AddChildrenCommand addChildrenCmd = this.getDomainModel().getCommandFactory()
							.createAddChildrenCmd();

					// Add the new simple type def to contents
					command = this.getCommandFactory().createAddChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleTypeDef);
					addChildrenCmd.append(command);

					// Add the new simple type def to baseType
					command = this.getCommandFactory().createSetChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleTypeDef);
					addChildrenCmd.append(command);

					Node parentNode = parentSimpleTypeDef.getElement().getFirstChild();
					command = new RemoveAttributeFromDOMCommand(parentNode, "base"); //$NON-NLS-1$
					addChildrenCmd.append(command);

					addChildrenCmd.setLabel(actionName);
					return addChildrenCmd;

				}

			} else if (XSDVariety.LIST_LITERAL.equals(parentSimpleTypeDef.getVariety())) {

				if (parentSimpleTypeDef.getContents().isEmpty()) {

					AddChildrenCommand addChildrenCmd = this.getDomainModel().getCommandFactory()
							.createAddChildrenCmd();

					// Add the new simple type def to contents
					command = this.getCommandFactory().createAddChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleTypeDef);
					addChildrenCmd.append(command);

					// Add the new simple type def to baseType
					command = this.getCommandFactory().createSetChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleTypeDef);
					addChildrenCmd.append(command);

					command = this.getCommandFactory().createSetChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), null);
					addChildrenCmd.append(command);

					Node parentNode = parentSimpleTypeDef.getElement().getFirstChild();
					command = new RemoveAttributeFromDOMCommand(parentNode, "itemType"); //$NON-NLS-1$
					addChildrenCmd.append(command);

					command = this.getCommandFactory().createSetChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), simpleTypeDef);
					addChildrenCmd.append(command);

					addChildrenCmd.setLabel(actionName);
					return addChildrenCmd;
				}

			} else if (XSDVariety.UNION_LITERAL.equals(parentSimpleTypeDef.getVariety())) {

				AddChildrenCommand addChildrenCmd = this.getDomainModel().getCommandFactory()
						.createAddChildrenCmd();

				// Add the new simple type def to contents
				command = this.getCommandFactory().createAddChildCmd(parentSimpleTypeDef,
						EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleTypeDef);
				addChildrenCmd.append(command);

				addChildrenCmd.setLabel(localActionName);
				return addChildrenCmd;
			}

		} else if (componentConcrete instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDecl = (XSDElementDeclaration) componentConcrete;
			// Add the new simple type def
			command = this.getCommandFactory().createSetChildCmd(elementDecl,
					EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), simpleTypeDef);
			command.setLabel(actionName);
			return command;
		}

		// return an 'unexecutable' command otherwise
		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * Adds commands to add a unionMemberType reference
	 * 
	 * @param componentConcrete
	 *            The simple type definition with union variety
	 * @return This method always returns a {@link Command}
	 */
	public Command createUnionMemberTypesCommand(XSDConcreteComponent componentConcrete) {

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_UNION_MEMBER_TYPE, null);

		// Check if we are in context of a simple type definition
		//
		if (componentConcrete instanceof XSDSimpleTypeDefinition) {

			XSDSimpleTypeDefinition simpleTypeDef = (XSDSimpleTypeDefinition) componentConcrete;

			// Member types can only be added to a simple type of union variety.
			//
			if (XSDVariety.UNION_LITERAL.equals(simpleTypeDef.getVariety())) {

				AddUnionMemberTypeCommand addUnionMemberTypeCommand = new AddUnionMemberTypeCommand(
						this.getDomainModel(), simpleTypeDef);
				return addUnionMemberTypeCommand;
			}
		}

		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * This method creates a {@link Command} to create an Union simple type definition in the
	 * containing global Schema.
	 * 
	 * @param componentConcrete
	 *            The parent component being contained.
	 * @return Always returns a {@link Command}.
	 */
	public Command createUnionSimpleTypeCommand(XSDConcreteComponent componentConcrete) {

		AbstractCommand command = null;

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_UNION_SIMPLE_TYPE, null);

		XSDSimpleTypeDefinition simpleTypeDef = XSDHelper.getSchemaCreateHelper().createUnionSimpleTypeDefinition(
				componentConcrete);

		if (XSDHelper.getSchemaNameHelper().isGlobal(componentConcrete)) {

			XSDSchema parentSchema = (XSDSchema) componentConcrete;
			// Add the new simple type def
			command = this.getCommandFactory().createAddChildCmd(parentSchema,
					EMFUtil.getXSDPackage().getXSDSchema_Contents(), simpleTypeDef);
			command.setLabel(actionName);
			return command;

		} else if (componentConcrete instanceof XSDSimpleTypeDefinition
				&& !XSDVariety.ATOMIC_LITERAL.equals(((XSDSimpleTypeDefinition) componentConcrete).getVariety())) {

			String localActionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_LOCAL_UNION_SIMPLE_TYPE, null);

			XSDSimpleTypeDefinition parentSimpleTypeDef = (XSDSimpleTypeDefinition) componentConcrete;

			AddChildrenCommand addChildrenCmd = this.getDomainModel().getCommandFactory().createAddChildrenCmd();

			if (XSDVariety.ATOMIC_LITERAL.equals(parentSimpleTypeDef.getVariety())) {

				if (parentSimpleTypeDef.getContents().isEmpty()) {

					// Add the new simple type def to contents
					command = this.getCommandFactory().createAddChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleTypeDef);
					addChildrenCmd.append(command);

					// Add the new simple type def to baseType
					command = this.getCommandFactory().createSetChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(), simpleTypeDef);
					addChildrenCmd.append(command);

					Node parentNode = parentSimpleTypeDef.getElement().getFirstChild();
					command = new RemoveAttributeFromDOMCommand(parentNode, "base"); //$NON-NLS-1$
					addChildrenCmd.append(command);

					addChildrenCmd.setLabel(actionName);
					return addChildrenCmd;
				}

			} else if (XSDVariety.LIST_LITERAL.equals(parentSimpleTypeDef.getVariety())) {

				if (parentSimpleTypeDef.getContents().isEmpty()) {

					// Add the new simple type def to contents
					command = this.getCommandFactory().createAddChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleTypeDef);
					addChildrenCmd.append(command);

					command = this.getCommandFactory().createSetChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), null);
					addChildrenCmd.append(command);

					// Find the First Non-Text node
					Node parentNode = parentSimpleTypeDef.getElement().getFirstChild();
					while (parentNode != null && parentNode instanceof Text) {
						parentNode = parentNode.getNextSibling();
					}

					command = new RemoveAttributeFromDOMCommand(parentNode, "itemType"); //$NON-NLS-1$
					addChildrenCmd.append(command);

					command = this.getCommandFactory().createSetChildCmd(parentSimpleTypeDef,
							EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), simpleTypeDef);
					addChildrenCmd.append(command);

					addChildrenCmd.setLabel(actionName);
					return addChildrenCmd;
				}

			} else if (XSDVariety.UNION_LITERAL.equals(parentSimpleTypeDef.getVariety())) {

				// Add the new simple type def
				command = this.getCommandFactory().createAddChildCmd(parentSimpleTypeDef,
						EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Contents(), simpleTypeDef);
				addChildrenCmd.append(command);
				addChildrenCmd.setLabel(localActionName);
				return addChildrenCmd;
			}

		} else if (componentConcrete instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDecl = (XSDElementDeclaration) componentConcrete;
			// Add the new simple type def
			command = this.getCommandFactory().createSetChildCmd(elementDecl,
					EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), simpleTypeDef);
			command.setLabel(actionName);
			return command;
		}

		// return an 'unexecutable' command otherwise
		return this.getCommandFactory().createUnexecutableCmd();
	}

	/**
	 * This method creates a {@link Command} to create a global model group definition in the
	 * containing schema.
	 * 
	 * @param targetSchema
	 *            The schema to which the model Group definition is to be appended.
	 * @return Always returns a {@link Command}.
	 */
	public Command createModelGroupDefinitionCommand(XSDSchema targetSchema) {

		AbstractCommand command = null;
		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_GLOBAL_GROUP, null);

		XSDModelGroupDefinition modelGroupDefinition = XSDHelper.getSchemaCreateHelper().createModelGroupDefinition(
				targetSchema);
		// Add the new modelgroup def
		command = this.getCommandFactory().createAddChildCmd(targetSchema,
				EMFUtil.getXSDPackage().getXSDSchema_Contents(), modelGroupDefinition);
		command.setLabel(actionName);
		return command;
	}

	/**
	 * This method creates a {@link Command} to create mrmessage definition in the containing
	 * message collection.
	 * 
	 * @param msgCollection
	 *            The contianing message collection
	 * @return Always returns a {@link Command}.
	 */
	public Command createMRMesageCommand(MRMsgCollection msgCollection) {

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_MRMESSAGE, null);
		AddChildrenCommand addChildenCmd = this.getCommandFactory().createAddChildrenCmd();
		Command command = null;

		addChildenCmd.setLabel(actionName);

		XSDSchema xsdSchema = msgCollection.getXSDSchema();

		// Create a MRMessage
		MRMessage mrMessage = EMFUtil.getMSGCoreModelFactory().createMRMessage();

		// Create a new unique name
		String msgName = MRMessageHelper.getInstance().getUniqueMRMessageName(msgCollection);

		// ===========================================================
		// Create a new Element definition
		XSDElementDeclaration elementDecl = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(xsdSchema);
		elementDecl.setName(msgName);

		// Get the MRGlobalElement
		MRGlobalElement gloalElement = (MRGlobalElement) MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdSchema)
				.getMRMapperHelper().createMRObject(elementDecl, MRGlobalElement.class);

		// ===========================================================
		// Complex TypeDef
		XSDComplexTypeDefinition complexType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(xsdSchema);
		elementDecl.setTypeDefinition(complexType);

		XSDParticle modelGroupparticle = XSDHelper.getSchemaCreateHelper().createModelGroupWithParticle();
		complexType.setContent(modelGroupparticle);

		mrMessage.setMessageDefinition(gloalElement);

		// Create a messages object and add it to the collection
		command = this.getCommandFactory().createAddCmd(msgCollection,
				EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MRMessage(), mrMessage);

		addChildenCmd.append(command);

		// Add the the TypeDef
		command = this.getCommandFactory().createAddCmd(xsdSchema, EMFUtil.getXSDPackage().getXSDSchema_Contents(),
				complexType);

		addChildenCmd.append(command);

		// ===========================================================
		// Global Element
		command = this.getCommandFactory().createAddCmd(xsdSchema, EMFUtil.getXSDPackage().getXSDSchema_Contents(),
				elementDecl);
		addChildenCmd.append(command);

		// ===========================================================
		// mrElement object
		command = this.getCommandFactory().createAddCmd(msgCollection,
				EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MrObject(), gloalElement);

		addChildenCmd.append(command);

		return addChildenCmd;
	}

	/**
	 * This method creates a {@link Command} to create mrmessage definition in the containing
	 * message collection.
	 * 
	 * @param msgCollection
	 *            The containing message.
	 * @return Always returns a {@link Command}.
	 */
	public Command createMRMessageFromGlobalElementCommand(MRMsgCollection msgCollection,
			XSDElementDeclaration elementDecl) {

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_MRMESSAGE_FROM_GLOBAL_ELEMENT, null);

		// Only create command for global elements that are not already MRMessages.
		if (XSDHelper.getElementDeclarationHelper().isGlobalElement(elementDecl)
				&& MRMessageHelper.getInstance().isMRMessage(elementDecl) == null) {

			AddChildrenCommand addChildenCmd = this.getCommandFactory().createAddChildrenCmd();
			addChildenCmd.setLabel(actionName);

			this.populateCreateMRMessageFromGlobalElementCommand(msgCollection, elementDecl, addChildenCmd);

			return addChildenCmd;
		}
		// Command Unexecutable
		return this.getCommandFactory().createUnexecutableCmd();
	}

	private void populateCreateMRMessageFromGlobalElementCommand(MRMsgCollection msgCollection,
			XSDElementDeclaration elementDecl, AddChildrenCommand addChildenCmd) {

		Command command = null;

		// Create a MRMessage
		MRMessage mrMessage = EMFUtil.getMSGCoreModelFactory().createMRMessage();

		// Get the MRGlobalElement
		MRMsgCollectionAdapter msgCollectionAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(msgCollection
				.getXSDSchema());

		MRGlobalElement gloalElement = (MRGlobalElement) msgCollectionAdapter.getMRMapperHelper().createMRObject(
				elementDecl, MRGlobalElement.class);

		mrMessage.setMessageDefinition(gloalElement);

		// Global Element
		command = this.getCommandFactory().createAddCmd(msgCollection,
				EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MrObject(), gloalElement);

		addChildenCmd.append(command);

		// Create a messages object and add it to the collection
		command = this.getCommandFactory().createAddCmd(msgCollection,
				EMFUtil.getMSGCoreModelPackage().getMRMsgCollection_MRMessage(), mrMessage);

		addChildenCmd.append(command);
	}

	/**
	 * This method creates a {@link Command} to create mrmessage and globalelement and globaltype
	 * definition in the containing message collection.
	 * 
	 * @param msgCollection
	 *            The containing message.
	 * @return Always returns a {@link Command}.
	 */
	public Command createMRMessageFromGlobalTypeCommand(MRMsgCollection msgCollection,
			XSDComplexTypeDefinition typeDef) {

		String actionName = NLS.bind(IMSGNLConstants.UI_ACTION_ADD_MRMESSAGE_FROM_GLOBAL_TYPE, null);

		// Only create command for global complex types.
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(typeDef)) {

			AddChildrenCommand addChildenCmd = this.getCommandFactory().createAddChildrenCmd();
			addChildenCmd.setLabel(actionName);

			this.populateCreateMRMessageFromGlobalTypeCommand(msgCollection, typeDef, addChildenCmd);

			return addChildenCmd;
		}
		// Command Unexecutable
		return this.getCommandFactory().createUnexecutableCmd();
	}

	private void populateCreateMRMessageFromGlobalTypeCommand(MRMsgCollection msgCollection,
			XSDComplexTypeDefinition typeDef, AddChildrenCommand addChildenCmd) {

		Command command = null;

		// Get the containing schema
		XSDSchema xsdSchema = msgCollection.getXSDSchema();

		// Find a unique name for the element based upon the complexType.
		String globalElementName = XSDSchemaNameHelper.getInstance().getUniqueElementDeclarationName(xsdSchema,
				typeDef.getName());

		// Create a new Element definition
		XSDElementDeclaration elementDecl = XSDHelper.getSchemaCreateHelper().createGlobalElementDeclaration(xsdSchema);
		elementDecl.setName(globalElementName);

		// Add the Complex Type
		elementDecl.setTypeDefinition(typeDef);

		// Add the Element
		command = this.getCommandFactory().createAddCmd(xsdSchema, EMFUtil.getXSDPackage().getXSDSchema_Contents(),
				elementDecl);

		addChildenCmd.append(command);

		// Add the Element to the Message Collection
		this.populateCreateMRMessageFromGlobalElementCommand(msgCollection, elementDecl, addChildenCmd);
	}

	/**
	 * Returns a list of {@link Command}s that reflect what add Commands are applicable for the
	 * obejct passed in.
	 * 
	 * @param object
	 *            The object that is being tested.
	 * @return A list of {@link Command}s.
	 */
	@Override
	public List createAddCommands(Object object) {

		List commands = new ArrayList();

		AbstractCommand sepCmd = null;

		if (object instanceof XSDAttributeDeclaration) {
			commands = createAttributeDeclarationAddCommands((XSDAttributeDeclaration) object);
		} else if (object instanceof XSDAttributeGroupDefinition) {
			commands = createAttributeGroupDefinitionAddCommands((XSDAttributeGroupDefinition) object);
		} else if (object instanceof XSDComplexTypeDefinition) {
			commands = createComplexTypeDefinitionAddCommands((XSDComplexTypeDefinition) object);

			// Separator
			sepCmd = new SeparatorCommand();
			commands.add(sepCmd);

			commands.add(createMRMessageFromGlobalTypeCommand(getRootMsgCollection(),
					(XSDComplexTypeDefinition) object));

		} else if (object instanceof XSDElementDeclaration) {
			commands = this.createElementDeclarationAddCommands((XSDElementDeclaration) object);
		} else if (object instanceof XSDModelGroup) {
			commands = this.createLocalGroupAddCommands((XSDModelGroup) object);
		} else if (object instanceof MRMessage) {
			commands = createMessageAddCommands((MRMessage) object);
		} else if (object instanceof XSDModelGroupDefinition) {
			commands = createModelGroupDefinitionAddCommands((XSDModelGroupDefinition) object);
		} else if (object instanceof XSDSchema) {
			commands = this.createSchemaAddCommands((XSDSchema) object);
		} else if (object instanceof XSDSimpleTypeDefinition) {
			commands = this.createSimpleTypeDefinitionAddCommands((XSDSimpleTypeDefinition) object);
		} else if (object instanceof XSDWildcard) {

			if (((XSDWildcard) object).eContainer() instanceof XSDParticle) {
				commands = createWildCardElementAddCommands((XSDWildcard) object);
			} else {
				commands = createWildCardAttributeAddCommands((XSDWildcard) object);
			}
		} else if (object instanceof ElementAndAttributeCollectionNode) {
			commands = createElementAndAttributeCollectionAddCommands(((ElementAndAttributeCollectionNode) object)
					.getRootSchema());
		} else if (object instanceof GroupCollectionNode) {
			commands = createGroupCollectionAddCommands(((GroupCollectionNode) object).getRootSchema());
		} else if (object instanceof MessageCollectionNode) {
			commands = createMessageCollectionAddCommands(((MessageCollectionNode) object).getRootMsgCollection());
		} else if (object instanceof TypeCollectionNode) {
			commands = createTypeCollectionAddCommands(((TypeCollectionNode) object).getRootSchema());
		}

		return commands;
	}

	/**
	 * Returns a list of commands appropriate for
	 * {@link XSDAttributeDeclaration} Objects.
	 */
	@Override
	public List createAttributeDeclarationAddCommands(XSDAttributeDeclaration object) {

		List commands = new ArrayList();

		return commands;
	}

	/**
	 * Returns a list of commands appropriate for
	 * {@link XSDAttributeGroupDefinition} Objects.
	 */
	@Override
	public List createAttributeGroupDefinitionAddCommands(XSDAttributeGroupDefinition object) {

		List commands = new ArrayList();
		Command command = null;

		XSDAttributeGroupDefinition attrGroupDecl = object.getResolvedAttributeGroupDefinition();

		// Check if the attrGroupDecl is imported, but from a schema that is not
		// in the scope of the Editor the user will be allowed to do neither
		// update or read the content
		boolean isExternal = XSDHelper.getSchemaHelper()
				.isExternalXSD(this.getRootSchema(), attrGroupDecl.getSchema());

		if (isExternal) {
			return commands;
		}

		command = createLocalAttributeCommand(attrGroupDecl);
		commands.add(command);
		command = createAttributeRefCommand(attrGroupDecl);
		commands.add(command);
		command = createAnyAttributeCommand(attrGroupDecl);
		commands.add(command);
		command = createAttributeGroupRefCommand(attrGroupDecl);
		commands.add(command);

		return commands;
	}

	/**
	 * Returns a list of commands appropriate for
	 * {@link XSDComplexTypeDefinition} Objects.
	 */
	@Override
	public List createComplexTypeDefinitionAddCommands(XSDComplexTypeDefinition object) {

		List commands = new ArrayList();
		Command command = null;
		AbstractCommand sepCmd = null;

		if (object == null) {
			return commands;
		}

		// Content from a schema outside the scope of the Editor cannot be changed
		if (XSDHelper.getSchemaHelper().isExternalXSD(this.getRootSchema(), object.getSchema())) {
			return commands;
		}

		XSDComplexTypeContent ctContent = object.getContent();
		if (ctContent instanceof XSDParticle) {

			XSDParticle particle = (XSDParticle) ctContent;
			if (particle.getContent() instanceof XSDModelGroupDefinition) {

				XSDModelGroupDefinition modelGrpDef = (XSDModelGroupDefinition) particle.getContent();

				// Get the resolved Model group
				modelGrpDef = modelGrpDef.getResolvedModelGroupDefinition();

				boolean isExternal = XSDHelper.getSchemaHelper().isExternalXSD(this.getRootSchema(),
						modelGrpDef.getSchema());

				if (!isExternal) {
					if ("message".equals(ModelGroupHelper.getInstance().getCompositor(
							modelGrpDef.getModelGroup()))) {

						command = createElementRefWithMessageCompositionCommand(modelGrpDef.getModelGroup());
						commands.add(command);
						return commands;
					} else {
						// Add the Model Groups
						List componentCommands = createModelGroupAddCommands(modelGrpDef.getModelGroup());
						commands.addAll(componentCommands);
					}
				}
			} else if (particle.getContent() instanceof XSDModelGroup) {

				// A group with message composition only offers adding a message element ref
				if ("message".equals(ModelGroupHelper.getInstance().getCompositor(
						(XSDModelGroup) particle.getContent()))) {

					command = createElementRefWithMessageCompositionCommand((XSDModelGroup) particle.getContent());
					commands.add(command);
					return commands;
				} else {
					// Add the Model Groups
					List componentCommands = createModelGroupAddCommands((XSDModelGroup) particle.getContent());
					commands.addAll(componentCommands);
				}
			}
		}

		// separator cmd
		sepCmd = new SeparatorCommand();
		commands.add(sepCmd);

		// Local Attributes
		command = this.createLocalAttributeCommand(object);
		commands.add(command);

		// Attribute Ref
		command = this.createAttributeRefCommand(object);
		commands.add(command);

		// Any Attribute
		command = this.createAnyAttributeCommand(object);
		commands.add(command);

		// Attribute Group Ref
		command = this.createAttributeGroupRefCommand(object);
		commands.add(command);
		return commands;
	}

	/**
	 * Returns the commands to add content to a model group.
	 */
	private List createModelGroupAddCommands(XSDModelGroup modelGroup) {

		List commands = new ArrayList();

		if (modelGroup != null) {
			commands.add(createLocalElementCommand(modelGroup));
			commands.add(new AddElementRefCommand(this.getDomainModel(), modelGroup));
			commands.add(createAnyElementCommand(modelGroup));
			commands.add(new SeparatorCommand());
			commands.add(createLocalGroupCommand(modelGroup));
			commands.add(createGroupRefCommand(modelGroup));
		}
		return commands;
	}

	/**
	 * Returns a list of commands appropriate for {@link XSDElementDeclaration} Objects.
	 */
	@Override
	public List createElementDeclarationAddCommands(XSDElementDeclaration object) {

		Command command = null;

		// Check to see if the elementDeclaration is an WMQI21
		if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(object)) {
			return new ArrayList();
		} else if (WMQI21Helper.getInstance().hasMRMMBaseType(object)) {

			List commands = new ArrayList();

			XSDModelGroupDefinition modelGroupDef = WMQI21Helper.getInstance().getGroupRefUnderElementWithMRMBaseType(
					object);

			if (modelGroupDef == null) {
				return commands;
			}

			XSDModelGroup modelGroup = modelGroupDef.getResolvedModelGroupDefinition().getModelGroup();

			// Add the Model Groups
			if (modelGroup != null) {
				List componentCommands = createModelGroupAddCommands(modelGroup);
				commands.addAll(componentCommands);
			}

			return commands;
		}

		List commands = new ArrayList();

		// Make sure we get the resolved element declaration
		XSDElementDeclaration elementDecl = object.getResolvedElementDeclaration();

		XSDTypeDefinition typeDef = elementDecl.getTypeDefinition();

		// Check if the element declaration is imported, but from a schema that is not
		// in the scope of the Editor the user will be allowed to do neither
		// update or read the content
		boolean isExternal = XSDHelper.getSchemaHelper()
				.isExternalXSD(this.getRootSchema(), elementDecl.getSchema());

		if (isExternal) {
			return commands;
		}

		if (typeDef instanceof XSDComplexTypeDefinition) {

			List componentCommands = this.createComplexTypeDefinitionAddCommands((XSDComplexTypeDefinition) typeDef);
			commands.addAll(componentCommands);

			// separator cmd
			AbstractCommand sepCmd = new SeparatorCommand();
			commands.add(sepCmd);

			// Create message
			command = createMRMessageFromGlobalElementCommand(getRootMsgCollection(), elementDecl);
			commands.add(command);
		}

		return commands;
	}

	/**
	 * Returns a list of commands appropriate for specific {@link XSDModelGroup} Objects.
	 */
	@Override
	public List createLocalGroupAddCommands(XSDModelGroup object) {

		Command command = null;

		List commands = new ArrayList();
		if (!"message".equals(ModelGroupHelper.getInstance().getCompositor(object))) {
			commands.addAll(createModelGroupAddCommands(object));
		} else {
			command = createElementRefWithMessageCompositionCommand(object);
			commands.add(command);
		}
		return commands;
	}

	/**
	 * Returns a list of commands appropriate for {@link MRMessage} Objects.
	 */
	@Override
	public List createMessageAddCommands(MRMessage object) {

		List commands = new ArrayList();

		// Get the complex Type Definition...
		XSDComplexTypeDefinition xsdComplexTypeDef = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(object);
		if (xsdComplexTypeDef != null) {
			commands.addAll(createComplexTypeDefinitionAddCommands(xsdComplexTypeDef));
		}
		return commands;
	}

	/**
	 * Returns a list of commands to add content to the resolved
	 * model group definition of object
	 * 
	 * @param object
	 * @return
	 */
	@Override
	public List createModelGroupDefinitionAddCommands(XSDModelGroupDefinition object) {
		List commands = new ArrayList();
		Command command = null;

		// Check if we have the resolved model group
		XSDModelGroupDefinition modelGrpDef = object.getResolvedModelGroupDefinition();

		// Check if the modelGroup is imported, but from a schema that is not in
		// the scope of the Editor - the user will be allowed to do neither
		// update or read the content
		boolean isExternal = XSDHelper.getSchemaHelper().isExternalXSD(this.getRootSchema(),
				modelGrpDef.getSchema());

		if (isExternal) {
			return commands;
		}

		if (!"message".equals(ModelGroupHelper.getInstance().getCompositor(
				modelGrpDef.getModelGroup()))) {
			commands.addAll(createModelGroupAddCommands(modelGrpDef.getModelGroup()));
		} else {
			command = createElementRefWithMessageCompositionCommand(modelGrpDef.getModelGroup());
			commands.add(command);
		}

		return commands;
	}

	/**
	 * Returns a list of commands appropriate for
	 * {@link XSDSchema} Objects.
	 */
	@Override
	public List createSchemaAddCommands(XSDSchema object) {
		List commands = new ArrayList();
		return commands;
	}

	/**
	 * Returns a list of commands appropriate for
	 * {@link XSDSimpleTypeDefinition} Objects.
	 */
	@Override
	public List createSimpleTypeDefinitionAddCommands(XSDSimpleTypeDefinition object) {

		List commands = new ArrayList();
		Command command = null;

		command = createAtomicSimpleTypeCommand(object);
		commands.add(command);

		XSDSimpleTypeDefinition xsdSimpleTypeDef = object.getItemTypeDefinition();
		if (object != null && !XSDVariety.LIST_LITERAL.equals(object.getVariety())) {
			command = createListSimpleTypeCommand(object);
			commands.add(command);
		}
		command = createUnionSimpleTypeCommand(object);
		commands.add(command);

		command = createUnionMemberTypesCommand(object);
		commands.add(command);

		return commands;
	}

	/**
	 * Returns a list of commands appropriate for {@link XSDWildcard} Objects.
	 */
	@Override
	public List createWildCardAttributeAddCommands(XSDWildcard object) {
		List commands = new ArrayList();
		return commands;
	}

	/**
	 * Returns a list of commands appropriate for {@link XSDWildcard} Objects.
	 */
	@Override
	public List createWildCardElementAddCommands(XSDWildcard object) {
		List commands = new ArrayList();
		return commands;
	}

	/**
	 * Returns a list of Commands appropriate for Element and Attribute collection.
	 * 
	 * @param rootSchema
	 * @return
	 */
	@Override
	public List createElementAndAttributeCollectionAddCommands(XSDSchema rootSchema) {

		List commands = new ArrayList();
		Command command = null;

		command = createGlobalElementCommand(rootSchema);
		commands.add(command);
		command = createGlobalAttributeCommand(rootSchema);
		commands.add(command);
		return commands;
	}

	/**
	 * Returns a list of Commands appropriate for Model group collection.
	 * 
	 * @param rootSchema
	 * @return
	 */
	@Override
	public List createGroupCollectionAddCommands(XSDSchema rootSchema) {
		List commands = new ArrayList();
		Command command = null;

		command = createModelGroupDefinitionCommand(rootSchema);
		commands.add(command);
		command = createGlobalAttributeGroupCommand(rootSchema);
		commands.add(command);

		return commands;
	}

	/**
	 * Returns a list of Commands appropriate for the message collection.
	 * 
	 * @param msgCollection
	 * @return
	 */
	@Override
	public List createMessageCollectionAddCommands(MRMsgCollection msgCollection) {
		List commands = new ArrayList();
		Command command = null;

		command = createMRMesageCommand(msgCollection);
		commands.add(command);

		command = new AddMsgFromElementCommand(this.getDomainModel());
		commands.add(command);

		command = new AddMsgFromTypeCommand(this.getDomainModel());
		commands.add(command);
		return commands;
	}

	/**
	 * Returns a list of Commands appropriate for the type collection.
	 * 
	 * @param rootSchema
	 * @return
	 */
	@Override
	public List createTypeCollectionAddCommands(XSDSchema rootSchema) {
		List commands = new ArrayList();
		Command command = null;

		command = createComplexTypeCommand(rootSchema);
		commands.add(command);

		command = createAtomicSimpleTypeCommand(rootSchema);
		commands.add(command);

		command = createListSimpleTypeCommand(rootSchema);
		commands.add(command);

		command = createUnionSimpleTypeCommand(rootSchema);
		commands.add(command);
		return commands;
	}
}
