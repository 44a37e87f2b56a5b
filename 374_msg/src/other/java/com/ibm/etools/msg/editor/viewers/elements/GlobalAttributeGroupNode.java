/*
 * Represents a global attribute group definition of the schema as a node in the editor tree and
 * table. Drag and drop either reorders it among the root schema contents relative to other global
 * groups and attribute groups or, when attribute-group content is dropped onto it, moves that
 * content into this group through the superclass. The add, copy, delete and paste commands all
 * target the same definition obtained from getData. Its name can be edited in place unless it
 * comes from an external schema.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.DeleteDialogCommandWrapper;
import com.ibm.etools.msg.editor.command.ReorderAfterCommand;
import com.ibm.etools.msg.editor.command.ReorderBeforeCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.GlobalAttributeGroupPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.viewers.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class GlobalAttributeGroupNode extends MXSDElementImpl  implements ITableColumnNameProvider {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public GlobalAttributeGroupNode(DomainModel dm, XSDSchema schema) {
		super(dm, schema);
	}

	public int getNodeID() {
		return 16;
	}
	
	public DNDCommandWrapper createDropBeforeCommand(MSGElementImpl transferData) { 
    	DNDCommandWrapper cmdWrapper = new DNDCommandWrapper(getDomainModel());
    	EList rootSchemaContents = this.getRootSchema().getContents();
    	
    	// Only global group and attribute group nodes can be dropped beside this one, and the
    	// dragged definition is placed just before this one in the root schema contents; any other
    	// node leaves the wrapper without a command.
    	if (transferData instanceof GlobalGroupNode || transferData instanceof GlobalAttributeGroupNode)
    		cmdWrapper.setCommand(new ReorderBeforeCommand(this.getEditingDomain(), rootSchemaContents, transferData.getData(), this.getData()));
    	return cmdWrapper;
    }
    
    public DNDCommandWrapper createDropAfterCommand(MSGElementImpl transferData) {
    	DNDCommandWrapper cmdWrapper = new DNDCommandWrapper(getDomainModel());
    	EList rootSchemaContents = this.getRootSchema().getContents();
    	
    	// Same acceptance rule as the drop-before case, but the dragged definition lands
    	// immediately after this one.
    	if (transferData instanceof GlobalGroupNode || transferData instanceof GlobalAttributeGroupNode)
    		cmdWrapper.setCommand(new ReorderAfterCommand(this.getEditingDomain(), rootSchemaContents, transferData.getData(), this.getData()));
    	return cmdWrapper;
    }

    public DNDCommandWrapper createDropOnCommand(MSGElementImpl transferData) {
		DNDCommandWrapper cmdWrapper = new DNDCommandWrapper(getDomainModel());

		// Attribute-group content is handled by the superclass with this group as the target; any
		// other dragged node gets the empty wrapper created above.
		if (transferData instanceof AttributeGroupContentNode) {
			cmdWrapper = super.createDropOnCommand((AttributeGroupContentNode) transferData, getAttributeGroup());
		}

		return cmdWrapper;
	}
	
	public List getMOFChildren(boolean removeInternalElements) {
		return this.getMOFChildren(getAttributeGroup());
	}

	public String getText() {
		XSDAttributeGroupDefinition ag = getAttributeGroup();
		String text = ag.getName();
		// An unnamed group is shown with the localized absent-name label instead of a null name.
		if ( text == null) {
			String mnemonic = MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
			text = mnemonic;
		}
		return text;
	}
	
	protected String getTableNameText() {
		return getText();
	}
	
	public void createPropertiesPages(PropertiesPage parentPage) {
		XSDAttributeGroupDefinition group = getAttributeGroup();
		String name = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttributeGroup");
		XSDSchema schema = ((XSDConcreteComponent) group).getSchema();
		// properties of external schemas are not shown here
		if (!isExternalXSD(schema)) {
			PropertiesPage logical = createLogicalPage();
			PropertiesPage logicalPropertiesPage = new GlobalAttributeGroupPage(this, group);
			logicalPropertiesPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalAttributeGroupPage");
			logical.addChild(logicalPropertiesPage);
			parentPage.addChild(logical);
			// The physical pages for this node are placeholders: for each CWF, XML and TDS
			// representation of the message set, a page titled by the representation's name holds
			// a not-available page instead of property controls.
			PropertiesPage physical = createMXSDPhysicalPropertiesPage();
			Iterator messageSetRepIterator = this.getMRCWFMessageSetRep().iterator();
			while (messageSetRepIterator.hasNext()) {
				MRCWFMessageSetRep messageSetRep = (MRCWFMessageSetRep) messageSetRepIterator.next();
				PropertiesPage cwfPage = createNotApplicableCollectionPage(messageSetRep.getName());

				PropertiesPage messageRepresentationPage = createNotAvailableCollectionPage(name);
				
				cwfPage.addChild(messageRepresentationPage);
				physical.addChild(cwfPage);
			}
			messageSetRepIterator = this.getMRXMLMessageSetRep().iterator();
			while (messageSetRepIterator.hasNext()) {
				MRXMLMessageSetRep messageSetRep = (MRXMLMessageSetRep) messageSetRepIterator.next();
				PropertiesPage xmlPage = createNotApplicableCollectionPage(messageSetRep.getName());

				PropertiesPage messageRepresentationPage = createNotAvailableCollectionPage(name);
				
				xmlPage.addChild(messageRepresentationPage);
				physical.addChild(xmlPage);
			}
			messageSetRepIterator = this.getMRTDSMessageSetRep().iterator();
			while (messageSetRepIterator.hasNext()) {
				MRTDSMessageSetRep messageSetRep = (MRTDSMessageSetRep) messageSetRepIterator.next();
				PropertiesPage tdsPage = createNotApplicableCollectionPage(messageSetRep.getName());

				PropertiesPage messageRepresentationPage = createNotAvailableCollectionPage(name);
				
				tdsPage.addChild(messageRepresentationPage);
				physical.addChild(tdsPage);
			}
			parentPage.addChild(physical);
			// Documentation comes last, after the logical and physical pages, and edits this
			// group's XSD documentation.
			PropertiesPage documentation = createDocumentationPage();
			XSDDocumentationPage xsdDocumentationPage = new XSDDocumentationPage(this.getDomainModel(), group, name);
			xsdDocumentationPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
			documentation.addChild(xsdDocumentationPage);
			parentPage.addChild(documentation);
		}
	}
	
	public XSDAttributeGroupDefinition getAttributeGroup()
    {
        // Every command and page builder in this class goes through this cast, so the node's data
        // must be an attribute group definition.
        return (XSDAttributeGroupDefinition) getData();
    }
    
    public Collection createAddCommands() {
        Collection collection = new ArrayList();
        // The inherited builder's results for this group are copied into a new list, which is what
        // callers receive.
        collection.addAll(createAddCommands(this.getAttributeGroup()));
        return collection;
    }
    
    public BaseCommandWrapper createCopyCommand() {
        return getCopyCommandHelper().createAttributeGroupCopyCommand(getAttributeGroup());
    }
    
    public BaseCommandWrapper createDeleteCommand() {
        // Deletion is wrapped in a dialog command wrapper rather than built as a direct removal
        // command.
        return new DeleteDialogCommandWrapper(getDomainModel(), getAttributeGroup());
    }


    public BaseCommandWrapper createPasteCommand() {
        return getPasteCommandHelper().createAttributeGroupDefinitionPasteCommand(getAttributeGroup());
         
    }
    public Object getCellEditorNameValue() {
		// Unlike getText, this returns the raw name, which may be null for an unnamed group.
		return ((XSDAttributeGroupDefinition) getData()).getName();
	}
    
	public CellEditor getNameCellEditor(Composite parent) {
		return new ModifiedTextCellEditor(parent,new XSDNamedComponentNCNameValidator());
	}
    
	public boolean canModifyTreeItemName() {
		// Names in external schemas cannot be edited in the tree, just as the properties pages
		// above are not built for them.
		return !isExternalXSD();
	}
	
	public void modifyTableNameValue(Object newValue) {
		// The rename is delegated to the inherited named-component helper with this group as the
		// target.
		modifyXSDNamedComponent(getAttributeGroup(), newValue);
	}
}
