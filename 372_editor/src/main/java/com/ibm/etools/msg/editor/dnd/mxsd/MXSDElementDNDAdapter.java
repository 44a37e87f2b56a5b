/*
 * Supplies the base drag-and-drop behaviour for schema tree nodes in the message editor. It wraps
 * one node and builds EMF commands through that node's domain model command factory. Every
 * capability check follows the node's editability, while the move, copy and link entry points
 * return null, leaving subclasses to override the drops they support. Protected helpers build the
 * concrete commands: turning a local attribute or element into a global one in the root schema,
 * moving attribute group content or particles into a complex type, attribute group or model group,
 * and adding a reference to a global attribute group. Comparing two lists by identity decides
 * between an in-place reorder and a remove-and-insert.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.commands.CommandFactory;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.dnd.IMSGElementDNDAdapter;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.AttributeGroupContentNode;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalAttributeGroupNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalAttributeNode;
import com.ibm.etools.msg.editor.elements.mxsd.LocalElementNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public class MXSDElementDNDAdapter implements IMSGElementDNDAdapter {

	/**
	 * The node this adapter is the drop target for; the domain model, command factory, editing
	 * domain and root schema are all looked up through it on each call rather than cached.
	 */
	private MXSDElementImpl fMXSDElementImpl;

	public MXSDElementDNDAdapter(MXSDElementImpl element) {
		fMXSDElementImpl = element;
	}

	protected DomainModel getDomainModel() {
		return getElement().getDomainModel();
	}

	protected CommandFactory getCommandFactory() {
		return getDomainModel().getCommandFactory();
	}

	protected EditingDomain getEditingDomain() {
		return getDomainModel().getEditingDomain();
	}

	protected XSDSchema getRootSchema() {
		return getElement().getRootSchema();
	}

	@Override
	public boolean canDragElement() {
		// An uneditable node refuses dragging and, through the methods below, every before, after
		// and on drop for move, copy and link.
		return getElement().isEditable();
	}

	@Override
	public boolean canMoveBeforeTarget() {
		return getElement().isEditable();
	}

	@Override
	public boolean canMoveAfterTarget() {
		return getElement().isEditable();
	}

	@Override
	public boolean canMoveOnTarget() {
		return getElement().isEditable();
	}

	@Override
	public boolean canCopyAfterTarget() {
		return getElement().isEditable();
	}

	@Override
	public boolean canCopyBeforeTarget() {
		return getElement().isEditable();
	}

	@Override
	public boolean canCopyOnTarget() {
		return getElement().isEditable();
	}

	@Override
	public boolean canLinkAfterTarget() {
		return getElement().isEditable();
	}

	@Override
	public boolean canLinkBeforeTarget() {
		return getElement().isEditable();
	}

	@Override
	public boolean canLinkOnTarget() {
		return getElement().isEditable();
	}

	protected MXSDElementImpl getElement() {
		return fMXSDElementImpl;
	}

	@Override
	public Command createMoveAfterCommand(MSGElementImpl source) {
		// Null here means this adapter offers no command for the drop; subclasses override the
		// drop kinds they handle.
		return null;
	}

	@Override
	public Command createMoveBeforeCommand(MSGElementImpl source) {
		return null;

	}

	@Override
	public Command createMoveOnCommand(MSGElementImpl source) {
		return null;
	}

	// Deletes the local attribute and adds a clone of it to the root schema.
	public Command createGlobalAttributeFromLocalAttribute(LocalAttributeNode attributeNode, int index) {

		XSDAttributeDeclaration attribute = attributeNode.getAttribute();
		// The clone is taken now, while the command is being built, from the attribute as it
		// stands.
		XSDAttributeDeclaration clone = XSDHelper.getXSDCloneHelper().cloneXSDAttributeDeclaration(attribute);

		MSGCompoundCommand compCmd = getCommandFactory().createMSGCompoundCmd();

		Command command = getElement().getMXSDProviderManager().getDeleteCommandProvider()
				.createAttributeDeclarationDeleteCommand(attribute);
		// The add is appended only together with the delete, so if deletion is unavailable or
		// cannot execute, the compound comes back empty rather than leaving a global copy beside
		// the local original.
		if (command != null && command.canExecute()) {
			compCmd.append(command);

			// An index of -1 appends the clone to the end of the schema contents; any other value
			// inserts it at that position, so 0 makes it the schema's first component.
			if (index == -1)
				compCmd.appendAddCmd(getRootSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), clone);
			else
				compCmd.appendAddCmd(getRootSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), clone, index);
		}

		return compCmd;
	}

	/**
	 * Same steps as the attribute variant, for a local element: clone it, delete the local
	 * declaration, then add the clone to the root schema contents at the end (index -1) or at the
	 * given position, and only when the delete command exists and can execute.
	 */
	public Command createGlobalElementFromLocalElement(LocalElementNode elementNode, int index) {

		XSDElementDeclaration element = elementNode.getElementDeclaration();
		XSDElementDeclaration clone = XSDHelper.getXSDCloneHelper().cloneXSDElementDeclaration(element);

		MSGCompoundCommand compCmd = getCommandFactory().createMSGCompoundCmd();

		Command command = getElement().getMXSDProviderManager().getDeleteCommandProvider()
				.createElementDeclarationDeleteCommand(element);
		if (command != null && command.canExecute()) {
			compCmd.append(command);

			if (index == -1)
				compCmd.appendAddCmd(getRootSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), clone);
			else
				compCmd.appendAddCmd(getRootSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), clone, index);
		}

		return compCmd;
	}

	protected Command createMoveOnAttributeGroupDefinitionCommand(AttributeGroupContentNode source,
			XSDAttributeGroupDefinition target) {

		Command reorderCmd;
		EList sList = source.getParentEList();
		// The target's resolved definition is used, so dropping onto a reference to a group moves
		// the content into the referenced group's own contents.
		EList tList = target.getResolvedAttributeGroupDefinition().getContents();

		// Identity of the two lists decides the case: the same list gives a reorder of the content
		// within it, and different lists give a remove from the source list and an insert into the
		// target list.
		if (sList == tList) {
			reorderCmd = getCommandFactory().createReorderCmd(sList, source.getAttributeGroupContent());
		} else {
			reorderCmd = getCommandFactory().createRemoveAndInsertCmd(sList, source.getAttributeGroupContent(), tList);
		}
		return reorderCmd;
	}

	protected Command createMoveOnComplexTypeDefinitionCommand(AttributeGroupContentNode source,
			XSDComplexTypeDefinition complexType) {
		// Returns null when either argument is null; here the target list is the complex type's
		// attribute contents.
		if (source != null && complexType != null) {
			Command reorderCmd;
			EList sList = source.getParentEList();
			EList tList = complexType.getAttributeContents();
			XSDAttributeGroupContent content = source.getAttributeGroupContent();
			if (sList == tList) {
				reorderCmd = getCommandFactory().createReorderCmd(sList, content);
			} else {
				reorderCmd = getCommandFactory().createRemoveAndInsertCmd(sList, content, tList);
			}
			return reorderCmd;
		}
		return null;
	}

	protected Command createLinkOnComplexTypeDefinitionCommand(GlobalAttributeGroupNode source,
			XSDComplexTypeDefinition complexType, int index) {
		if (source != null && complexType != null) {
			// A new reference to the dragged global group is added, so the global definition
			// itself stays where it is.
			XSDAttributeGroupDefinition attributeGroupRef = source.createReference();
			// A negative index appends; an index from 0 up to the current size inserts there, and
			// a larger one gives null. With three attribute contents, index 3 inserts at the end
			// and index 4 returns null.
			if (index < 0) {
				return getCommandFactory()
						.createAddCmd(complexType,
								EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(),
								attributeGroupRef);
			} else {
				if (index <= complexType.getAttributeContents().size()) {
					return getCommandFactory()
							.createAddCmd(complexType,
									EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_AttributeContents(),
									attributeGroupRef, index);
				}
			}

		}
		return null;
	}

	protected Command createLinkOnAttributeGroupDefinitionCommand(GlobalAttributeGroupNode source,
			XSDAttributeGroupDefinition attributeGroup, int index) {
		if (source != null && attributeGroup != null) {
			XSDAttributeGroupDefinition attributeGroupRef = source.createReference();
			// Same index rules as the complex type variant, applied to the attribute group's own
			// contents list.
			if (index < 0) {
				return getCommandFactory()
						.createAddCmd(attributeGroup,
								EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), attributeGroupRef);
			} else {
				if (index <= attributeGroup.getContents().size()) {
					return getCommandFactory().createAddCmd(attributeGroup,
							EMFUtil.getXSDPackage().getXSDAttributeGroupDefinition_Contents(), attributeGroupRef,
							index);
				}
			}
		}
		return null;
	}

	protected Command createMoveOnModelGroupCommand(ParticleNode source, XSDModelGroup target) {
		if (source != null && target != null) {
			Command reorderCmd;
			XSDParticle sParticle = source.getParticle();
			// The source's parent model group supplies the source list; a particle with no parent
			// group gives null.
			XSDModelGroup sModelGroup = source.getParentModelGroup();
			if (sModelGroup != null && target != null) {
				EList sourceList = sModelGroup.getContents();
				EList targetList = target.getContents();
				// When the particle already sits in the target group it is reordered there;
				// otherwise it is removed from its group's contents and inserted into the target's
				// contents.
				if (sModelGroup == target) {
					reorderCmd = getCommandFactory().createReorderCmd(sourceList, sParticle);
				} else {
					reorderCmd = getCommandFactory().createRemoveAndInsertCmd(sourceList, sParticle, targetList);
				}
				return reorderCmd;
			}
		}
		return null;
	}

	/**
	 * Dispatches on the dragged node's runtime type to the particle overload or the attribute
	 * group content overload; any other kind, or a null type, gives null.
	 */
	protected Command createMoveOnComplexTypeDefinitionCommand(MSGElementImpl object, XSDComplexTypeDefinition type) {
		if (type == null)
			return null;
		if (object instanceof ParticleNode) {
			return createMoveOnComplexTypeDefinitionCommand((ParticleNode) object, type);
		} else if (object instanceof AttributeGroupContentNode) {
			return createMoveOnComplexTypeDefinitionCommand((AttributeGroupContentNode) object, type);
		}

		return null;
	}

	protected Command createMoveOnComplexTypeDefinitionCommand(ParticleNode source, XSDComplexTypeDefinition type) {
		if (source != null && type != null) {
			XSDComplexTypeDefinition complexType = type;
			// A complex type that holds a model group directly receives the particle there first.
			XSDModelGroup tModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);

			if (tModelGroup != null) {
				return createMoveOnModelGroupCommand(source, tModelGroup);
			}

			// Otherwise the type's group reference is tried: the particle goes into the referenced
			// group's model group, but only when the resolved group's schema is not external and
			// that group has a model group; every other case returns null.
			XSDModelGroupDefinition modelGroupDefinition = XSDHelper.getComplexTypeDefinitionHelper()
					.getGroupRef(complexType);

			if (modelGroupDefinition != null) {
				XSDModelGroupDefinition resolvedGroup = modelGroupDefinition.getResolvedModelGroupDefinition();
				if (!this.getElement().isExternalXSD(resolvedGroup.getSchema())) {
					if (resolvedGroup.getModelGroup() != null) {
						return createMoveOnModelGroupCommand(source, resolvedGroup.getModelGroup());
					}
				}
			}
		}
		return null;
	}

	@Override
	public Command createCopyAfterCommand(MSGElementImpl source) {
		return null;
	}

	@Override
	public Command createCopyBeforeCommand(MSGElementImpl source) {
		return null;

	}

	@Override
	public Command createCopyOnCommand(MSGElementImpl source) {
		return null;
	}

	@Override
	public Command createLinkAfterCommand(MSGElementImpl source) {
		return null;
	}

	@Override
	public Command createLinkBeforeCommand(MSGElementImpl source) {
		return null;

	}

	@Override
	public Command createLinkOnCommand(MSGElementImpl source) {
		return null;
	}
}
