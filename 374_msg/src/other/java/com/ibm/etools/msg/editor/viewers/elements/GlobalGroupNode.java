/*
 * Wraps a top-level XSD model group definition, a named group held as this node's data, as a tree
 * and table node. Its label is the group name, and its children and add commands come from the
 * group's model group. Global group and global attribute group nodes can be dropped before or
 * after it to reorder the root schema's contents. A dropped particle node is moved into the
 * group's model group. The properties view has a logical page, physical collections per message
 * set rep where only TDS gets a real page, and a documentation page. The matching MR global group
 * is created or found on first use and cached.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.DeleteDialogCommandWrapper;
import com.ibm.etools.msg.editor.command.ReorderAfterCommand;
import com.ibm.etools.msg.editor.command.ReorderBeforeCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.GlobalGroupPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.TDSStructureRepPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.viewers.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class GlobalGroupNode extends MXSDElementImpl implements ITableColumnNameProvider {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	/**
	 * Cache filled by getMRGlobalGroup on first call; it stays null until then.
	 */
	protected MRGlobalGroup fMRGlobalGroup;
	public GlobalGroupNode(DomainModel model, XSDSchema schema) {
		super(model, schema);
	}

	public int getNodeID() {
		return 14;
	}

	/**
	 * Return the new Drop Before command for this viewer element node if the
	 * dragged element is a GlobalGroup or a GlobalAttributeGroup; otherwise,
	 * return a non-functional command.
	 */
	public DNDCommandWrapper createDropBeforeCommand(MSGElementImpl draggedElement) {
		DNDCommandWrapper command = new DNDCommandWrapper(getDomainModel());
		// The contents list is read before the type check, so it is fetched even when the dragged
		// node is not accepted.
		EList contents = getRootSchema().getContents();
		// Accepts only global group and global attribute group nodes; any other node leaves the
		// wrapper with no inner command.
		if (draggedElement instanceof GlobalGroupNode
			|| draggedElement instanceof GlobalAttributeGroupNode) {
			command.setCommand(
				new ReorderBeforeCommand(getEditingDomain(), contents, draggedElement.getData(), getData()));
		}
		return command;
	}

	/**
	 * Return the new Drop After command for this viewer element node if the
	 * dragged element is a GlobalGroup or a GlobalAttributeGroup; otherwise,
	 * return a non-functional command.
	 */
	public DNDCommandWrapper createDropAfterCommand(MSGElementImpl draggedElement) {
		DNDCommandWrapper command = new DNDCommandWrapper(getDomainModel());
		EList contents = getRootSchema().getContents();
		if (draggedElement instanceof GlobalGroupNode
			|| draggedElement instanceof GlobalAttributeGroupNode) {
			command.setCommand(
				new ReorderAfterCommand(getEditingDomain(), contents, draggedElement.getData(), getData()));
		}
		return command;
	}

	/** 
	 * Return the Drop On command that moves a dragged particle node into this
	 * group's model group; other dragged nodes get a non-functional command.
     */
	public DNDCommandWrapper createDropOnCommand(MSGElementImpl draggedElement) {
		DNDCommandWrapper command = new DNDCommandWrapper(getDomainModel());
		// Only particle nodes can be dropped onto the group. The inherited overload builds the
		// move, with the target being this definition's own model group rather than the definition
		// itself.
		if (draggedElement instanceof ParticleNode) {
			ParticleNode draggedParticleNode = (ParticleNode) draggedElement;
			XSDModelGroup droppedOnModelGroup = getModelGroupDefinition().getModelGroup();
			return super.createDropOnCommand(draggedParticleNode, droppedOnModelGroup);
		}
		return command;
	}

	/**
	 * The table shows the same text as the tree, since this node has no type column.
	 */
	protected String getTableNameText() {
		return getText();
	}
	/**
	 * Falls back to the localized absent-name label when the definition has no name.
	 */
	public String getText() {
			String name = getModelGroupDefinition().getName();
			return name == null ? MSGEditorPlugin.getMSGString("Messages.AbsentName.Label") : name;
	}
	/**
	 * Returns a new ArrayList filled with the children of the definition's model group. The flag
	 * for hidden child nodes is not used here.
	 */
	public List getMOFChildren(boolean includeHiddenChildNodes) {
		List childrenList = new ArrayList();
		XSDModelGroupDefinition node = getModelGroupDefinition();
		XSDModelGroup modelGroupNode = node.getModelGroup();
		childrenList.addAll(getMOFChildren(modelGroupNode));
		return childrenList;
	}
	/**
	 * Looks up the mapper helper of the definition's own schema, not the root schema. The result
	 * is cached in the field, so later calls skip the lookup.
	 */
	public MRGlobalGroup getMRGlobalGroup() {
		if (fMRGlobalGroup == null) {
			XSDSchema xsdSchema = ((XSDConcreteComponent)getModelGroupDefinition()).getSchema();
			fMRGlobalGroup = getMRMapperHelper(xsdSchema).getOrCreateAndAddMRGlobalGroup(getModelGroupDefinition());
		}
		return fMRGlobalGroup;
	}

	/**
	 * Builds the logical, physical and documentation sections in that order under parentPage. For
	 * a group in an external schema it adds nothing, even though the MR global group was already
	 * fetched.
	 */
	public void createPropertiesPages(PropertiesPage parentPage) {
		XSDModelGroupDefinition xsdModel = getModelGroupDefinition();
		MRGlobalGroup mrGlobalGroup = getMRGlobalGroup();
		String type = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalGroup");
		
		if (isExternalXSD(xsdModel.getSchema()))
			return;
		// Create Logical section
		PropertiesPage logicalPropertiesPage = createLogicalPage();
		{
			PropertiesPage detailsPage = new GlobalGroupPage(this,mrGlobalGroup, xsdModel);
			detailsPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalGroupPage");
			logicalPropertiesPage.addChild(detailsPage);
		}
		parentPage.addChild(logicalPropertiesPage);
		// Create Physical section
		PropertiesPage physicalPropertiesPage = createMXSDPhysicalPropertiesPage();
		// Create Physical CWF section
		List mrCWFMessageSetRepList = this.getMRCWFMessageSetRep();
		for (Iterator iter = mrCWFMessageSetRepList.iterator(); iter.hasNext();) {
			MRCWFMessageSetRep mrCWF = (MRCWFMessageSetRep) iter.next();
			String mrCWFName = ((ENamedElement)mrCWF).getName();	
	        // CWF reps get a not-available page inside their collection.
	        PropertiesPage CWFCollectionPage = createNotApplicableCollectionPage(mrCWFName);	    
		    PropertiesPage pp9 = createNotAvailableCollectionPage(type);
			CWFCollectionPage.addChild(pp9);
			// Add Collection to Physical Collection Tree
			physicalPropertiesPage.addChild(CWFCollectionPage);

		}
		// Create Physical XML section
		List mrXMLMessageSetRepList = this.getMRXMLMessageSetRep();
		// XML reps also get only a not-available page here, which differs from the element node
		// where XML has a real page.
		for (Iterator iter = mrXMLMessageSetRepList.iterator(); iter.hasNext();) {
			MRXMLMessageSetRep mrXML = (MRXMLMessageSetRep) iter.next();
			String mrXMLName = ((ENamedElement)mrXML).getName();
	        PropertiesPage XMLCollectionPage = createNotApplicableCollectionPage(mrXMLName);	    
			PropertiesPage pp10 = createNotAvailableCollectionPage(type);
			XMLCollectionPage.addChild(pp10);
			// Add Collection to Physical Collection Tree
			physicalPropertiesPage.addChild(XMLCollectionPage);
		}
		// Create Physical TDS section
		List mrTDSMessageSetRepList = this.getMRTDSMessageSetRep();
		// Only TDS reps get a real page, a structure representation page bound to the MR global
		// group and that rep.
		for (Iterator iter = mrTDSMessageSetRepList.iterator(); iter.hasNext();) {
			MRTDSMessageSetRep mrTDS = (MRTDSMessageSetRep) iter.next();
			String mrTDSName = ((ENamedElement)mrTDS).getName();
	        PropertiesPage TDSCollectionPage = createNotApplicableCollectionPage(mrTDSName);	    
		    PropertiesPage TDSPage = new TDSStructureRepPage(this, mrGlobalGroup, mrTDS, type);
			TDSPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalGroup_TDSStructureRepPage");
			TDSCollectionPage.addChild(TDSPage);
			// Add Collection to Physical Collection Tree
			physicalPropertiesPage.addChild(TDSCollectionPage);
		}
		parentPage.addChild(physicalPropertiesPage);
		// Create Documentation Section
		PropertiesPage documentationPage = createDocumentationPage();
		PropertiesPage bp1 = new XSDDocumentationPage(getDomainModel(), xsdModel, type);
		bp1.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		documentationPage.addChild(bp1);
		parentPage.addChild(documentationPage);
	}

	/**
	 * Requires this node's data to be an XSDModelGroupDefinition; any other data type makes the
	 * cast throw ClassCastException.
	 */
	final protected XSDModelGroupDefinition getModelGroupDefinition() {
		return (XSDModelGroupDefinition) getData();
	}
	public BaseCommandWrapper createDeleteCommand() {
		return new DeleteDialogCommandWrapper(getDomainModel(), getModelGroupDefinition());
	}
	public BaseCommandWrapper createCopyCommand() {
		return getCopyCommandHelper().createGlobalXMLSchemaConstructCopyCommand(getModelGroupDefinition());
	}
	/**
	 * Add commands are built for the definition's model group, which is where new particles go.
	 */
	public Collection createAddCommands() {
		Collection addCommands = new ArrayList();
		addCommands.addAll(createAddCommands(getModelGroupDefinition().getModelGroup()));
		return addCommands;
	}
	public BaseCommandWrapper createPasteCommand() {
		return getPasteCommandHelper().createGroupPasteCommand(getModelGroupDefinition());
	}
	/**
	 * May return null for an unnamed group, while GlobalSimpleTypeNode maps a null name to an
	 * empty string.
	 */
	public Object getCellEditorNameValue() {
		return ((XSDNamedComponent) getModelGroupDefinition()).getName();
	}
	public CellEditor getNameCellEditor(Composite parent) {
		ModifiedTextCellEditor editor = new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
		return editor;
	}
	/**
	 * Renaming is allowed only when the group is not from an external schema.
	 */
	public boolean canModifyTreeItemName(){
		return !isExternalXSD();
	}
	public void modifyTableNameValue(Object value) {
		modifyXSDNamedComponent(getModelGroupDefinition(), value);
	}

	
}
