/*
 * Tree and table node for an attribute group reference whose data is the referencing
 * XSDAttributeGroupDefinition. The node is labelled, shown and edited through the definition it
 * resolves to, while drag, delete, copy, paste and add commands act on the reference itself. Its
 * children are the children of that group, fetched on request through an inherited helper. The
 * target can be changed only from the table name cell, whose editor offers group definitions; a
 * new choice is applied as a set command on the editing domain's command stack. Renaming in the
 * tree is disabled. Property pages follow the usual logical, physical and documentation layout,
 * with every message set rep marked not applicable.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.AttributeGroupRefPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.viewers.AttributeGroupRefCellEditor;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class AttributeGroupRefNode extends AttributeGroupContentNode implements ITableColumnNameProvider {
	public AttributeGroupRefNode(
		DomainModel domainModel,
		XSDSchema msgSchema) {
		super(domainModel, msgSchema);
	}

	public int getNodeID() {
		return 17;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createDropOnCommand(com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl)
	 */
	public DNDCommandWrapper createDropOnCommand(MSGElementImpl dragNode) {
		// The wrapper is returned with no command when the dragged node is not attribute group
		// content.
		DNDCommandWrapper commandWrapper = new DNDCommandWrapper(getDomainModel());
		
		if (dragNode instanceof AttributeGroupContentNode) {
			// Delegates to the inherited two-argument drop-on overload, with this reference's
			// group as the drop target.
			return super.createDropOnCommand((AttributeGroupContentNode) dragNode, getAttributeGroup());
		} 
		return commandWrapper;
	}

	public List getMOFChildren(boolean getChildren) {
		// A new list is built on every call; with getChildren false the result is empty.
		List children = new ArrayList();
		if (getChildren)
			children.addAll(getMOFChildren(getAttributeGroup()));
		return children;
	}

	/**
	 * @return QName of the referenced attribute group, or the absent-name label if it has none
	 */
	public String getText() {
		// The label comes from the resolved definition, with its QName taken relative to the root
		// schema, not from the reference.
		XSDNamedComponent component = (XSDNamedComponent)getResolvedAttributeGroup();
		String retVal = component.getQName(getRootSchema());
		// A resolved group without a QName is shown as the localized absent-name label.
		if (retVal == null) {
			retVal = MSGEditorPlugin.getMSGString("Messages.AbsentName.Label");
		}
		return retVal;
	}

	protected String getTableNameText() {
		return getText();
	}

	public void createPropertiesPages(PropertiesPage page) {

		// The pages are built for the reference, not the resolved definition.
		XSDAttributeGroupDefinition attributeGroupDefinition = getAttributeGroup();
		String groupRefFriendlyName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeGroupRef");
		XSDConcreteComponent referencedComponent = attributeGroupDefinition;
		XSDSchema referencedComponentSchema = referencedComponent.getSchema();
		// The external check uses the schema that holds the reference, so a reference to an
		// external group can still be edited here.
		boolean readOnly = isExternalXSD(referencedComponentSchema);
		// When read-only, the method returns before any group is added.
		if (readOnly)
			return;

		//Logical Page
		PropertiesPage component = createLogicalPage();
		// AttributeGroupRefPage receives the unresolved reference.
		PropertiesPage logicalPage = new AttributeGroupRefPage(this, attributeGroupDefinition);
		logicalPage.setHelpContextID("com.ibm.etools.msg.editor.AttributeGroupRefPage");
		component.addChild(logicalPage);
		// The logical group is added first, then the physical group, then the documentation group.
		page.addChild(component);

		//Physical Page
		component = createMXSDPhysicalPropertiesPage();

		// rcw not applicable
		Iterator rcws = getMRCWFMessageSetRep().iterator();
		// Each CWF rep gets a collection page named after it, holding one not-available page
		// labelled with the reference's friendly name.
		while (rcws.hasNext()) {
			MRCWFMessageSetRep rcw = (MRCWFMessageSetRep) rcws.next();
			PropertiesPage collectionPage = createNotApplicableCollectionPage(rcw.getName());
			PropertiesPage notApplicablePage = createNotAvailableCollectionPage(groupRefFriendlyName);
			collectionPage.addChild(notApplicablePage);
			component.addChild(collectionPage);
		}
		
		// xml not applicable
		Iterator xmls = getMRXMLMessageSetRep().iterator();
		// XML reps are handled the same way.
		while (xmls.hasNext()) {
			MRXMLMessageSetRep xml = (MRXMLMessageSetRep) xmls.next();
			PropertiesPage collectionPage = createNotApplicableCollectionPage(xml.getName());
			PropertiesPage notApplicablePage = createNotAvailableCollectionPage(groupRefFriendlyName);
			collectionPage.addChild(notApplicablePage);
			component.addChild(collectionPage);
		}
		
		// tds not applicable
		Iterator tds = getMRTDSMessageSetRep().iterator();
		// TDS reps are handled the same way.
		while (tds.hasNext()) {
			MRTDSMessageSetRep collection = (MRTDSMessageSetRep) tds.next();
			PropertiesPage collectionPage = createNotApplicableCollectionPage(collection.getName());
			PropertiesPage notApplicablePage = createNotAvailableCollectionPage(groupRefFriendlyName);
			collectionPage.addChild(notApplicablePage);
			component.addChild(collectionPage);
		}
		
		// The physical group is added even when every rep list was empty.
		page.addChild(component);

		//Documentation Page
		component = createDocumentationPage();
		// The documentation page works on the reference's own documentation, not on that of the
		// resolved group.
		PropertiesPage docPage = new XSDDocumentationPage(getDomainModel(), attributeGroupDefinition, groupRefFriendlyName);
		docPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		component.addChild(docPage);

		//Adding  Rest of the Grouped Pages		
		page.addChild(component);
	}

	/**
	 * @return XSDAttributeGroupDefinition
	 */
	public XSDAttributeGroupDefinition getAttributeGroup() {
		// Throws ClassCastException if the node's data is not an XSDAttributeGroupDefinition.
		return (XSDAttributeGroupDefinition) getData();
	}

	/**
	 * @return resolved XSDAttributeGroupDefinition = attributeGroup.getResolvedAttributeGroupDefinition();
	 */
	public XSDAttributeGroupDefinition getResolvedAttributeGroup() {
		// For a reference this returns the definition it points to; the label and the table name
		// value both read this.
		return getAttributeGroup().getResolvedAttributeGroupDefinition();
	}

	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createAddCommands()
	 */
	public Collection createAddCommands() {
		// Wraps the commands from the inherited helper for the reference in a new collection.
		Collection commands = new ArrayList();
		commands.addAll(createAddCommands(getAttributeGroup()));
		return commands;
	}

	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createDeleteCommand()
	 */
	public BaseCommandWrapper createDeleteCommand() {
		// Deletion targets the reference, so the referenced group definition is left in place.
		return getDeleteCommandHelper().createDeleteAttributeGroupCommand(getAttributeGroup());
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createCopyCommand()
	 */
	public BaseCommandWrapper createCopyCommand() {
		// Copying also works on the reference.
		return getCopyCommandHelper().createAttributeGroupCopyCommand(getAttributeGroup());
	}
	public BaseCommandWrapper createPasteCommand() {
		// Pasting is keyed on the reference definition.
		return getPasteCommandHelper().createAttributeGroupDefinitionPasteCommand(getAttributeGroup());
	}

	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#getCellEditorNameValue()
	 */
	public Object getCellEditorNameValue() {
		// The table cell starts from the resolved target, and modifyTableNameValue compares the
		// new value against this same object.
		return getResolvedAttributeGroup();
	}

	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#getNameCellEditor(Composite)
	 */
	public CellEditor getNameCellEditor(Composite parent) {
		// The editor is bound to the reference so it can offer other group definitions to point
		// at.
		return new AttributeGroupRefCellEditor(parent, getDomainModel(), getAttributeGroup());
	}

	public boolean canModifyTreeItemName() {
		// Tree renaming is disabled; the target is changed through the table name cell instead.
		return false;
	}

	/**
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#modifyTableNameValue(Object)
	 */
	public void modifyTableNameValue(Object value) {
		XSDAttributeGroupDefinition attributeGroup = getAttributeGroup();
		// Identity check: re-selecting the current target returns without issuing any command; a
		// null value also returns here when the reference resolves to null.
		if (value == getResolvedAttributeGroup())
			return;
		if (value instanceof XSDAttributeGroupDefinition) {
			// Sets the reference's resolved-definition feature through a command executed on the
			// editing domain's command stack, so the change is recorded with the editor's other
			// commands.
			Command command = getCommandFactory().createSetCmd(attributeGroup,
					fXSDPackage.getXSDAttributeGroupDefinition_ResolvedAttributeGroupDefinition(), value);
			getEditingDomain().getCommandStack().execute(command);
		} else {
			// Any value that is not an attribute group definition, including null when the current
			// target is not null, ends in a runtime exception.
			String exceptionName = MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title");
			// The substitution names this class and method so the error message shows where the
			// bad argument came in.
			Object[] substitutions = {getClass().getName() + ".modifyTableNameValue"}; //$NON-NLS-1$
			throw new MSGModelRuntimeException(exceptionName, 114, null, substitutions);
		}

	}
	
	protected XSDAttributeGroupContent getAttributeGroupContent() {
		// The reference itself is the content the inherited drop commands reorder or move within
		// the parent's attribute list.
		return getAttributeGroup();
	}
}
