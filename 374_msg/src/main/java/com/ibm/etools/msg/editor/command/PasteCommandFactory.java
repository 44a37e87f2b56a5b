/*
 * Builds paste commands for the message editor, deciding from the clipboard item's kind whether it
 * can be pasted into a given target. Targets are a schema, an element, a complex type, an
 * attribute group, a model group or group definition, or a message collection. Each method reads
 * the domain model's source and target clipboard items and checks isValidClipboardItem. It tests
 * the source's kind, gives the target copy a unique name where needed, and stores an inherited
 * paste, set or add command in a BaseCommandWrapper. When no case matches, the wrapper's command
 * stays null, which createXSDSchemaPasteCommand relies on. Element and group definition targets
 * resolve to their content and delegate to the complex type and model group methods.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.XSDToMRMapper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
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
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class PasteCommandFactory extends BaseCommandFactory {
	final static public String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	// Paste label
	private String fPasteLabel;

	/**
	 * Class Constructor.
	 * 
	 */
	public PasteCommandFactory(DomainModel domainModel) {
		super(domainModel);
		// The label is looked up once here and shared by every wrapper that
		// createPasteCommandWrapper makes.
		fPasteLabel = MSGEditorPlugin.getMSGString("Messages.Action.Paste");//$NON-NLS-1$
	}

	/**
	 * Tries the type, group and element methods in that order and keeps the first wrapper whose
	 * command is set; if none matches, the empty wrapper from createElementCollectionCommand is
	 * returned.
	 */
	public BaseCommandWrapper createXSDSchemaPasteCommand(XSDSchema xsdSchema) {
		BaseCommandWrapper cmd = createTypeCollectionCommand(xsdSchema);

		if (cmd.getCommand() == null) {
			cmd = createGroupCollectionCommand(xsdSchema);
		}

		if (cmd.getCommand() == null) {
			cmd = createElementCollectionCommand(xsdSchema);
		}

		return cmd;
	}

	/**
	 * Create a paste command for a schema that contains element declarations
	 * (global elements) or global attribute declarations.
	 * 
	 * @param xsdSchema
	 *            The schema that will possibly receive something from the
	 *            clipboard.
	 */
	public BaseCommandWrapper createElementCollectionCommand(XSDSchema xsdSchema) {
		// The source item decides which branch applies, but the target item is the one renamed and
		// pasted; it is cast to the source's type without its own check, so it must be of the same
		// kind as the source.
		RefObject targetClipboardItem = getDomainModel().getTargetClipboardItem();
		RefObject sourceClipboardItem = getDomainModel().getSourceClipboardItem();
		BaseCommandWrapper result = createPasteCommandWrapper();

		// A null schema or an invalid clipboard item leaves the wrapper without a command.
		if (xsdSchema != null && (getDomainModel().isValidClipboardItem())) {
			// Global element declarations
			if ((sourceClipboardItem instanceof XSDElementDeclaration) && (XSDHelper.getElementDeclarationHelper().isGlobalElement(((XSDElementDeclaration) sourceClipboardItem)))) {

				// The target copy is renamed before the command is built, so the command adds an
				// item that already carries its new name.
				String uniqueXSDElementDeclarationName = XSDHelper.getSchemaCreateHelper().getUniqueGlobalElementDeclarationName(xsdSchema);
				((XSDElementDeclaration) targetClipboardItem).setName(uniqueXSDElementDeclarationName);
				// The copy goes into the schema's contents feature, the same list used for every
				// global component this class pastes into a schema.
				result.setCommand(createPasteToClipboardCommand(xsdSchema, ((XSDConcreteComponent) xsdSchema).ePackageXSD().getXSDSchema_Contents()));
			}

			// Global attribute declarations
			else if ((sourceClipboardItem instanceof XSDAttributeDeclaration) && (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(((XSDAttributeDeclaration) sourceClipboardItem)))) {

				// Same steps as for elements, but with the attribute helper's name; the helper
				// method is called by its name as spelled.
				String uniqueAttributeDeclarationName = XSDHelper.getSchemaCreateHelper().getUniqueGlobalAttributeDeclaratioinName(xsdSchema);
				((XSDAttributeDeclaration) targetClipboardItem).setName(uniqueAttributeDeclarationName);
				result.setCommand(createPasteToClipboardCommand(xsdSchema, ((XSDConcreteComponent) xsdSchema).ePackageXSD().getXSDSchema_Contents()));
			}
		}

		return result;
	}

	/**
	 * Create a paste command for a schema that contains global complex or
	 * simple type definitions.
	 * 
	 * @param xsdSchema
	 *            The schema that will possibly receive something from the
	 *            clipboard.
	 */
	public BaseCommandWrapper createTypeCollectionCommand(XSDSchema xsdSchema) {
		// Only global complex or simple types are accepted; a local type on the clipboard falls
		// through both branches and leaves the command null.
		RefObject targetClipboardItem = getDomainModel().getTargetClipboardItem();
		RefObject sourceClipboardItem = getDomainModel().getSourceClipboardItem();
		BaseCommandWrapper result = createPasteCommandWrapper();

		if (xsdSchema != null && (getDomainModel().isValidClipboardItem())) {
			// Global complex types
			if ((sourceClipboardItem instanceof XSDComplexTypeDefinition) && (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(((XSDComplexTypeDefinition) sourceClipboardItem)))) {

				// Renaming happens on the target copy, not the source, so the clipboard's source
				// item keeps its original name.
				String uniqueXSDComplexTypeDefinitionName = XSDHelper.getSchemaCreateHelper().getUniqueComplexTypeDefinitionName(xsdSchema);
				((XSDComplexTypeDefinition) targetClipboardItem).setName(uniqueXSDComplexTypeDefinitionName);
				result.setCommand(createPasteToClipboardCommand(xsdSchema, ((XSDConcreteComponent) xsdSchema).ePackageXSD().getXSDSchema_Contents()));
			}

			// Global simple types
			else if ((sourceClipboardItem instanceof XSDSimpleTypeDefinition) && (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(((XSDSimpleTypeDefinition) sourceClipboardItem)))) {
				String uniqueXSDSimpleTypeDefinitionName = XSDHelper.getSchemaCreateHelper().getUniqueSimpleTypeDefinitionName(xsdSchema);
				((XSDSimpleTypeDefinition) targetClipboardItem).setName(uniqueXSDSimpleTypeDefinitionName);
				result.setCommand(createPasteToClipboardCommand(xsdSchema, ((XSDConcreteComponent) xsdSchema).ePackageXSD().getXSDSchema_Contents()));
			}
		}

		return result;
	}

	/**
	 * Create a paste command for a schema that contains group definitions.
	 * 
	 * @param xsdSchema
	 *            The schema that will possibly receive something from the
	 *            clipboard.
	 */
	public BaseCommandWrapper createGroupCollectionCommand(XSDSchema xsdSchema) {
		// Accepts global model group definitions and global attribute group definitions; anything
		// else leaves the command null so the caller can try another method.
		RefObject targetClipboardItem = getDomainModel().getTargetClipboardItem();
		RefObject sourceClipboardItem = getDomainModel().getSourceClipboardItem();
		BaseCommandWrapper result = createPasteCommandWrapper();

		if (xsdSchema != null && (getDomainModel().isValidClipboardItem())) {
			// Model group definitions
			if ((sourceClipboardItem instanceof XSDModelGroupDefinition) && (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(((XSDModelGroupDefinition) sourceClipboardItem)))) {
				String uniqueXSDModelGroupDefinitionName = XSDHelper.getSchemaCreateHelper().getUniqueModelGroupDefinitionName(xsdSchema);
				((XSDModelGroupDefinition) targetClipboardItem).setName(uniqueXSDModelGroupDefinitionName);
				result.setCommand(createPasteToClipboardCommand(xsdSchema, ((XSDConcreteComponent) xsdSchema).ePackageXSD().getXSDSchema_Contents()));
			}

			// Attribute group definitions
			else if ((sourceClipboardItem instanceof XSDAttributeGroupDefinition) && (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(((XSDAttributeGroupDefinition) sourceClipboardItem)))) {

				String uniqueAttributeGroupDefinitionName = XSDHelper.getSchemaCreateHelper().getUniqueAttributeGroupDefinitionName(xsdSchema);
				((XSDAttributeGroupDefinition) targetClipboardItem).setName(uniqueAttributeGroupDefinitionName);
				result.setCommand(createPasteToClipboardCommand(xsdSchema, ((XSDConcreteComponent) xsdSchema).ePackageXSD().getXSDSchema_Contents()));
			}
		}

		return result;
	}

	/**
	 * Create a paste command given an XSDElementDeclaration as the target.
	 * 
	 * @param xsdElementDeclaration
	 */
	public BaseCommandWrapper createElementPasteCommand(XSDElementDeclaration xsdElementDeclaration) {
		BaseCommandWrapper result = createPasteCommandWrapper();

		if (xsdElementDeclaration != null && (getDomainModel().isValidClipboardItem())) {
			// The declaration is resolved first, so pasting onto an element reference targets the
			// referenced element's type; a simple type, or no type, returns the empty wrapper.
			XSDTypeDefinition typeDef = xsdElementDeclaration.getResolvedElementDeclaration().getTypeDefinition();
			if (typeDef instanceof XSDComplexTypeDefinition) {
				result = createComplexTypeDefinitionPasteCommand((XSDComplexTypeDefinition) typeDef);
			}
		}

		return result;
	}

	/**
	 * Create a paste command for an MRMsgCollection object.
	 * 
	 * @param mrmsgCollection
	 *            The collection that will possibly receive a message from the
	 *            clipboard.
	 */
	public BaseCommandWrapper createMRMsgCollectionPasteCommand(MRMsgCollection mrmsgCollection) {
		// Only the source item is used here; the target clipboard item plays no part in pasting a
		// message.
		RefObject sourceClipboardItem = getDomainModel().getSourceClipboardItem();
		BaseCommandWrapper result = createPasteCommandWrapper();

		if ((mrmsgCollection != null) && (getDomainModel().isValidClipboardItem())) {

			if (sourceClipboardItem instanceof MRMessage) {

				// Clone the message from the clipboard
				MRMessage writer_mrMessage = XSDHelper.getXSDCloneHelper().cloneMRMessage((MRMessage) sourceClipboardItem);
				XSDConcreteComponent xsdSchema = mrmsgCollection.getXSDSchema();
				CompoundCommand compoundCmd = new CompoundCommand();

				XSDNamedComponent writer_element = MRMessageHelper.getInstance().getXSDElementDeclaration(writer_mrMessage);
				// The mapper is found as the container of the cloned message's definition and is
				// added to the collection alongside the message.
				XSDToMRMapper writer_mapper = (XSDToMRMapper) ((RefBaseObject) writer_mrMessage.getMessageDefinition()).refContainer();

				// Give the cloned element declaration a unique message name
				String uniqueMRMessageName = MRMessageHelper.getInstance().getUniqueMRMessageName(mrmsgCollection);
				// Renaming the element before the commands are appended means all three adds work
				// on the renamed declaration.
				writer_element.setName(uniqueMRMessageName);

				// 1. Add the element declaration to the schema
				compoundCmd.append(createAddCommand(xsdSchema, xsdSchema.ePackageXSD().getXSDSchema_Contents(), writer_element));

				// 2. Add the xsdToMRMapper to the mrmsgCollection
				compoundCmd.append(createAddCommand(mrmsgCollection, mrmsgCollection.ePackageMSGModel().getMRMsgCollection_XSDToMRMapper(), writer_mapper));

				// 3. Add the writer message
				compoundCmd.append(createAddCommand(mrmsgCollection, mrmsgCollection.ePackageMSGModel().getMRMsgCollection_MRMessage(), writer_mrMessage));

				result.setCommand(compoundCmd);
			}
		}

		return result;
	}

	/**
	 * Branch order matters: an empty complex type with a particle on the clipboard is handled
	 * first, then attribute uses, wildcards and attribute group refs, and only anything left goes
	 * to the type's model group.
	 */
	public BaseCommandWrapper createComplexTypeDefinitionPasteCommand(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
		BaseCommandWrapper result = createPasteCommandWrapper();

		if (xsdComplexTypeDefinition != null && getDomainModel().isValidClipboardItem()) {
			RefObject targetClipboardItem = getDomainModel().getTargetClipboardItem();
			RefObject sourceClipboardItem = getDomainModel().getSourceClipboardItem();
			// Computed before the branches but used only in the last else; if it is null,
			// createModelGroupPasteCommand returns an empty wrapper.
			XSDModelGroup xsdModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(xsdComplexTypeDefinition);

			// Only a group reference particle can become the content of a type that has none; any
			// other particle here yields no command and never reaches the model group branch.
			if (xsdComplexTypeDefinition.getContent() == null && sourceClipboardItem instanceof XSDParticle) {
				XSDParticle xsdParticle = (XSDParticle) sourceClipboardItem;
				XSDParticleContent particleContent = xsdParticle.getContent();

				if (particleContent instanceof XSDModelGroupDefinition) {
					result.setCommand(createPasteToClipboardSetCommand(xsdComplexTypeDefinition, ((XSDConcreteComponent) xsdComplexTypeDefinition).ePackageXSD().getXSDComplexTypeDefinition_Content()));
				}
			}

			// Attribute items
			else if (sourceClipboardItem instanceof XSDAttributeUse) {
				// Both items are cast to XSDAttributeUse, so a target of another kind throws a
				// ClassCastException.
				XSDAttributeDeclaration xsdAttributeDeclaration = XSDAttributeUse.class.cast(sourceClipboardItem).getContent();
				XSDAttributeUse xsdAttributeUseTarget = XSDAttributeUse.class.cast(targetClipboardItem);
				XSDNamedComponent xsdNamedComponent = xsdAttributeUseTarget.getContent();

				// Only local attributes are renamed, unique within this complex type; references
				// keep the name of the attribute they point to.
				if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(xsdAttributeDeclaration)) {
					xsdNamedComponent.setName(XSDHelper.getSchemaCreateHelper().getUniqueLocalAttributeDeclaratioinName(xsdComplexTypeDefinition));
				}

				result.setCommand(createPasteToClipboardCommand(xsdComplexTypeDefinition, ((XSDConcreteComponent) xsdComplexTypeDefinition).ePackageXSD().getXSDComplexTypeDefinition_AttributeContents()));
			} else if (sourceClipboardItem instanceof XSDWildcard) {
				// A type holds a single attribute wildcard, so pasting is refused when one is
				// already set.
				if (!xsdComplexTypeDefinition.isSetAttributeWildcardContent()) {
					result.setCommand(createPasteToClipboardSetCommand(xsdComplexTypeDefinition, ((XSDConcreteComponent) xsdComplexTypeDefinition).ePackageXSD().getXSDComplexTypeDefinition_AttributeWildcardContent()));
				}
			} else if (sourceClipboardItem instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition xsdAttributeGroupDefinition = XSDAttributeGroupDefinition.class.cast(sourceClipboardItem);

				// Only attribute group references are pasted into a type's attribute contents; a
				// group definition on the clipboard yields no command.
				if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(xsdAttributeGroupDefinition)) {
					result.setCommand(createPasteToClipboardCommand(xsdComplexTypeDefinition, ((XSDConcreteComponent) xsdComplexTypeDefinition).ePackageXSD().getXSDComplexTypeDefinition_AttributeContents()));
				}
			} else {
				// For example, a local element particle pasted onto a type that already has a
				// sequence ends up appended to that sequence.
				result = createModelGroupPasteCommand(xsdModelGroup);
			}
		}

		// Return a blank paste command.
		else {
			// Same result as the wrapper made at the start; kept so this path always returns a
			// fresh, empty wrapper.
			result = createPasteCommandWrapper();
		}

		return result;
	}

	/**
	 * Mirrors the attribute branches of createComplexTypeDefinitionPasteCommand, but renames
	 * against and pastes into the attribute group definition's contents; there is no particle
	 * branch, so element content is never accepted here.
	 */
	public BaseCommandWrapper createAttributeGroupDefinitionPasteCommand(XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {
		BaseCommandWrapper result = createPasteCommandWrapper();

		if (xsdAttributeGroupDefinition != null && getDomainModel().isValidClipboardItem()) {
			RefObject targetClipboardItem = getDomainModel().getTargetClipboardItem();
			RefObject sourceClipboardItem = getDomainModel().getSourceClipboardItem();

			// Attribute items
			if (sourceClipboardItem instanceof XSDAttributeUse) {
				XSDAttributeDeclaration xsdAttributeDeclaration = XSDAttributeUse.class.cast(sourceClipboardItem).getContent();
				XSDAttributeUse xsdAttributeUseTarget = XSDAttributeUse.class.cast(targetClipboardItem);
				XSDNamedComponent xsdNamedComponent = xsdAttributeUseTarget.getContent();

				if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(xsdAttributeDeclaration)) {
					xsdNamedComponent.setName(XSDHelper.getSchemaCreateHelper().getUniqueLocalAttributeDeclaratioinName(xsdAttributeGroupDefinition));
				}

				result.setCommand(createPasteToClipboardCommand(xsdAttributeGroupDefinition, ((XSDConcreteComponent) xsdAttributeGroupDefinition).ePackageXSD().getXSDAttributeGroupDefinition_Contents()));
			} else if (sourceClipboardItem instanceof XSDWildcard) {
				// As for complex types, a second attribute wildcard is refused.
				if (!xsdAttributeGroupDefinition.isSetAttributeWildcardContent()) {
					result.setCommand(createPasteToClipboardSetCommand(xsdAttributeGroupDefinition, ((XSDConcreteComponent) xsdAttributeGroupDefinition).ePackageXSD().getXSDAttributeGroupDefinition_AttributeWildcardContent()));
				}
			} else if (sourceClipboardItem instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition xsdAttrGrpDefSource = XSDAttributeGroupDefinition.class.cast(sourceClipboardItem);

				if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(xsdAttrGrpDefSource)) {
					result.setCommand(createPasteToClipboardCommand(xsdAttributeGroupDefinition, ((XSDConcreteComponent) xsdAttributeGroupDefinition).ePackageXSD().getXSDAttributeGroupDefinition_Contents()));
				}
			}
		}

		// Return a blank paste command.
		else {
			result = createPasteCommandWrapper();
		}

		return result;
	}

	/**
	 * A reference is resolved to its definition, so pasting onto a group ref adds to the
	 * referenced group's model group; the clipboard checks are left to
	 * createModelGroupPasteCommand.
	 */
	public BaseCommandWrapper createGroupPasteCommand(XSDModelGroupDefinition targetModelGroupDefinition) {
		XSDModelGroup targetXSDModelGroup;
		BaseCommandWrapper result;

		result = createPasteCommandWrapper();

		if (targetModelGroupDefinition != null) {
			targetXSDModelGroup = targetModelGroupDefinition.getResolvedModelGroupDefinition().getModelGroup();
			result = createModelGroupPasteCommand(targetXSDModelGroup);
		}

		return result;
	}

	public BaseCommandWrapper createModelGroupPasteCommand(XSDModelGroup targetXSDModelGroup) {
		BaseCommandWrapper result;
		RefObject targetClipboardItem = getDomainModel().getTargetClipboardItem();
		RefObject sourceClipboardItem = getDomainModel().getSourceClipboardItem();

		result = createPasteCommandWrapper();

		// Only particles are accepted; the target item is cast to XSDParticle with no check, so it
		// must mirror the source.
		if ((targetXSDModelGroup != null) && getDomainModel().isValidClipboardItem()) {
			if (sourceClipboardItem instanceof XSDParticle) {
				XSDParticle sourceParticle = (XSDParticle) sourceClipboardItem;
				XSDParticle targetParticle = (XSDParticle) targetClipboardItem;
				XSDParticleContent sourceParticleContent = sourceParticle.getContent();
				XSDParticleContent targetParticleContent = targetParticle.getContent();

				// Element Declaration
				if (sourceParticleContent instanceof XSDElementDeclaration) {
					XSDElementDeclaration xsdElementDeclarationSource = (XSDElementDeclaration) sourceParticleContent;

					// A local element gets a name unique within the target model group; an element
					// reference is pasted unchanged, and a particle holding any other declaration
					// gives no command.
					if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElementDeclarationSource)) {
						String strUniqueName = XSDHelper.getSchemaCreateHelper().getUniqueLocalElementDeclarationName(targetXSDModelGroup);
						XSDElementDeclaration xsdElementDeclarationTarget = (XSDElementDeclaration) targetParticleContent;
						xsdElementDeclarationTarget.setName(strUniqueName);

						result.setCommand(createPasteToClipboardCommand(targetXSDModelGroup, ((XSDConcreteComponent) targetXSDModelGroup).ePackageXSD().getXSDModelGroup_Contents()));
					}

					// Element reference
					else if (XSDHelper.getElementDeclarationHelper().isElementRef(xsdElementDeclarationSource)) {
						result.setCommand(createPasteToClipboardCommand(targetXSDModelGroup, ((XSDConcreteComponent) targetXSDModelGroup).ePackageXSD().getXSDModelGroup_Contents()));
					}
				}

				// Group ref
				else if (sourceParticleContent instanceof XSDModelGroupDefinition) {
					// A group reference copy is renamed with a name taken from the target model
					// group before being added to that group's contents.
					String uniqueGroupDefName = XSDHelper.getSchemaCreateHelper().getUniqueModelGroupDefinitionName(targetXSDModelGroup);
					XSDModelGroupDefinition targetXSDModelGroupDefinition = (XSDModelGroupDefinition) targetParticleContent;
					targetXSDModelGroupDefinition.setName(uniqueGroupDefName);

					result.setCommand(createPasteToClipboardCommand(targetXSDModelGroup, ((XSDConcreteComponent) targetXSDModelGroup).ePackageXSD().getXSDModelGroup_Contents()));
				}

				// Model group and any
				else if (sourceParticleContent instanceof XSDModelGroup || (sourceParticleContent instanceof XSDWildcard)) {
					// Nested model groups and wildcards carry no name, so they are pasted without
					// renaming.
					result.setCommand(createPasteToClipboardCommand(targetXSDModelGroup, ((XSDConcreteComponent) targetXSDModelGroup).ePackageXSD().getXSDModelGroup_Contents()));
				}
			}
		}

		return result;
	}

	/**
	 * Each call makes a new wrapper, so a command set on one result never leaks into another.
	 */
	private BaseCommandWrapper createPasteCommandWrapper() {
		BaseCommandWrapper result;

		result = new BaseCommandWrapper(getDomainModel(), fPasteLabel);

		return result;
	}
}
