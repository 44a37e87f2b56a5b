/*
 * Represents a global XSD attribute declaration as an editor node. It shows the attribute's name
 * and type in the tree and table, supplies name and type cell editors, builds drag-and-drop
 * reorder, copy and delete commands, and assembles the properties pages. The attribute is always
 * read from getData(). The matching MRGlobalAttribute is looked up or created on first use and
 * cached in fMRGlobalAttribute, which both createPropertiesPages and modifyTableTypeValue rely on.
 * A type edit is sent to the editing domain's command stack as one compound command.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.DeleteDialogCommandWrapper;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.ReorderAfterCommand;
import com.ibm.etools.msg.editor.command.ReorderBeforeCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.GlobalAttributePage;
import com.ibm.etools.msg.editor.properties.GlobalAttributeTDSAttributeRepPage;
import com.ibm.etools.msg.editor.properties.GlobalAttributeXMLAttributeRepPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.viewers.AttributeTypeCellEditor;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.viewers.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class GlobalAttributeNode extends MXSDElementImpl implements ITableColumnNameProvider, ITableColumnTypeProvider {
	/**
	 * Cached mapping object for this attribute; null until getMRGlobalAttribute first runs, then
	 * reused for the life of the node.
	 */
	protected MRGlobalAttribute fMRGlobalAttribute;

	public GlobalAttributeNode(DomainModel model, XSDSchema schema) {
		super(model, schema);
	}

	public int getNodeID() {
		return 25;
	}

	/**
	 * Only a drop onto another global attribute or global element sets a command, which moves this
	 * node's data to sit before the target's data in the root schema contents; for any other
	 * target the wrapper is returned with no command set.
	 */
	public DNDCommandWrapper createDropBeforeCommand(MSGElementImpl moveTargetNode) {
		DNDCommandWrapper dndCommand = new DNDCommandWrapper(getDomainModel());

		// create proper command and give it to dndCommand to return
		//
		EList container = getRootSchema().getContents();
		if ((moveTargetNode instanceof GlobalAttributeNode) || (moveTargetNode instanceof GlobalElementNode))
			dndCommand.setCommand(new ReorderBeforeCommand(getEditingDomain(), container, moveTargetNode.getData(), getData()));
		return dndCommand;
	}
	/**
	 * Same rules as createDropBeforeCommand, but this node's data is placed after the target's
	 * data.
	 */
	public DNDCommandWrapper createDropAfterCommand(MSGElementImpl moveTargetNode) {
		DNDCommandWrapper dndCommand = new DNDCommandWrapper(getDomainModel());

		// create proper command and give it to dndCommand to return
		//
		EList container = getRootSchema().getContents();
		if ((moveTargetNode instanceof GlobalAttributeNode) || (moveTargetNode instanceof GlobalElementNode))
			dndCommand.setCommand(new ReorderAfterCommand(getEditingDomain(), container, moveTargetNode.getData(), getData()));
		return dndCommand;
	}
	/**
	 * The name column shows the bare name, because the type has a column of its own.
	 */
	protected String getTableNameText() {
		return getText(false);
	}
	protected String getTableTypeText() {
		return getXSDTypeDisplayName();
	}
	public String getText() {
		return getText(true);
	}
	/**
	 * Uses the resolved declaration, so an attribute reference shows the type of the declaration
	 * it refers to. Returns "" when the type is anonymous or absent, and callers take "" to mean
	 * no suffix. Otherwise it returns the type's QName, prefixed as the root schema maps that
	 * type's namespace.
	 */
	private String getXSDTypeDisplayName() {
		XSDAttributeDeclaration xsdAttribute = getAttribute().getResolvedAttributeDeclaration();
		if ((xsdAttribute.getAnonymousTypeDefinition() != null) || (xsdAttribute.getTypeDefinition() == null))
			return "";
			
		return ((XSDNamedComponent) (xsdAttribute.getTypeDefinition())).getQName(getRootSchema());
	}
	/**
	 * For an attribute named "id" whose named type gives the QName T, this returns "id (T)" with
	 * the type and "id" without it. A null name is replaced by the localized absent-name label,
	 * and an anonymous or missing type adds no suffix.
	 */
	public String getText(boolean includeTypeName) {
		String attrName = ((XSDNamedComponent) getAttribute()).getName();
		StringBuffer name = new StringBuffer();
		if (attrName == null) {
			name.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label")); //$NON-NLS-1$
		} else {
			name.append(attrName);
		}

		if (includeTypeName) {
			String attributeType = getXSDTypeDisplayName();
			if (!attributeType.equals("")) { //$NON-NLS-1$
				name.append(" (" + attributeType + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		return name.toString();
	}

	/**
	 * The lookup goes through the mapper helper of the attribute's own schema, which finds the MR
	 * object or creates and adds it. The first call can therefore change the model.
	 */
	public MRGlobalAttribute getMRGlobalAttribute() {
		if (fMRGlobalAttribute == null) {
			XSDSchema schema = ((XSDConcreteComponent) getAttribute()).getSchema();

			fMRGlobalAttribute = getMRMapperHelper(schema).getOrCreateAndAddMRGlobalAttribute(getAttribute());
		}

		return fMRGlobalAttribute;
	}



	/**
	 * @see MSGElementImpl.createPropertiesPages()
	 */
	public void createPropertiesPages(PropertiesPage topLevelGroupPage) {
		XSDAttributeDeclaration xsdAttr = getAttribute();
		MRGlobalAttribute mrEntityRoot = getMRGlobalAttribute();
		String nodeName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttribute");

		// Attributes from an external schema get no pages at all. getMRGlobalAttribute has already
		// run above, so the MR object is still looked up or created first.
		if (isExternalXSD(((XSDConcreteComponent) xsdAttr).getSchema())) {
			return;
		}


		// Logical page
		PropertiesPage xsdGroupPage = createLogicalPage();
		PropertiesPage activePage = new GlobalAttributePage(this, xsdAttr, mrEntityRoot);
		activePage.setHelpContextID("com.ibm.etools.msg.editor.GlobalAttributePage"); //$NON-NLS-1$
		xsdGroupPage.addChild(activePage);
		topLevelGroupPage.addChild(xsdGroupPage);


		// Physical pages
		PropertiesPage physicalGroupPage = createMXSDPhysicalPropertiesPage();
		PropertiesPage msgSetPage = null;

		// Each CWF message set rep gets a page named after that rep, holding only a not-available
		// page for this node kind.
		for (MRCWFMessageSetRep cwfMsgSetRep : (List<MRCWFMessageSetRep>) getMRCWFMessageSetRep()) {
			msgSetPage = createNotApplicableCollectionPage(((ENamedElement) cwfMsgSetRep).getName());

			// Add the 'not available' group page
			msgSetPage.addChild(this.createNotAvailableCollectionPage(nodeName));
			physicalGroupPage.addChild(msgSetPage);
		}

		// Each XML message set rep gets a page named after that rep, holding the XML attribute
		// representation page bound to that rep.
		for (MRXMLMessageSetRep xmlMsgSetRep : (List<MRXMLMessageSetRep>) getMRXMLMessageSetRep()) {
			msgSetPage = createNotApplicableCollectionPage(((ENamedElement) xmlMsgSetRep).getName());

			// Physical pages
			activePage = new GlobalAttributeXMLAttributeRepPage(this, mrEntityRoot, xsdAttr, xmlMsgSetRep);
			activePage.setHelpContextID("com.ibm.etools.msg.editor.GlobalAttribute_XMLAttributeRepPage"); //$NON-NLS-1$
			msgSetPage.addChild(activePage);
			physicalGroupPage.addChild(msgSetPage);
		}

		// Each TDS message set rep is handled the same way, with the TDS attribute representation
		// page.
		for (MRTDSMessageSetRep tdsMsgSetRep : (List<MRTDSMessageSetRep>) getMRTDSMessageSetRep()) {
			msgSetPage = createNotApplicableCollectionPage(((ENamedElement) tdsMsgSetRep).getName());

			// Physical pages
			activePage = new GlobalAttributeTDSAttributeRepPage(this, mrEntityRoot, xsdAttr, tdsMsgSetRep);
			activePage.setHelpContextID("com.ibm.etools.msg.editor.GlobalAttribute_TDSAttributeRepPage"); //$NON-NLS-1$
			msgSetPage.addChild(activePage);
			physicalGroupPage.addChild(msgSetPage);
		}

		// The physical group is added only after every rep has been added. This gives the
		// top-level order logical, physical, documentation.
		topLevelGroupPage.addChild(physicalGroupPage);


		// Documentation page
		PropertiesPage xsdDocumentationPage = createDocumentationPage();
		activePage = new XSDDocumentationPage(getDomainModel(), xsdAttr, nodeName);
		activePage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
		xsdDocumentationPage.addChild(activePage);
		topLevelGroupPage.addChild(xsdDocumentationPage);
	}

	public XSDAttributeDeclaration getAttribute() {
		return (XSDAttributeDeclaration) getData();
	}

	public BaseCommandWrapper createCopyCommand() {
		return getCopyCommandHelper().createAttributeCopyCommand(getAttribute());
	}
	public BaseCommandWrapper createDeleteCommand() {
		return new DeleteDialogCommandWrapper(getDomainModel(), getAttribute());
	}
	/**
	 * Returns the raw name, which can be null.
	 */
	public Object getCellEditorNameValue() {
		return ((XSDAttributeDeclaration) getData()).getName();
	}
	public Object getCellEditorTypeValue() {
		return getAttribute().getTypeDefinition();
	}
	public CellEditor getNameCellEditor(Composite parent) {
		return new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
	}
	public CellEditor getTypeCellEditor(Composite parent) {
		return new AttributeTypeCellEditor(parent, getDomainModel(), getData());
	}
	/**
	 * Names are editable only when the node is not from an external schema.
	 */
	public boolean canModifyTreeItemName() {
		return !isExternalXSD();
	}
	public void modifyTableNameValue(Object newValue) {
		modifyXSDNamedComponent(getAttribute(), newValue);
	}
	
	/**
	 * A String value returns with no change. Any value that is not a type definition throws the
	 * model runtime exception.
	 */
	public void modifyTableTypeValue(Object newValue) {
		XSDAttributeDeclaration attribute = getAttribute();
		MRBaseAttribute entityAttributeRoot = getMRGlobalAttribute();
		if (newValue instanceof String) {
			return;
		}
		if (!(newValue instanceof XSDTypeDefinition)) {
			throw new MSGModelRuntimeException(
				MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"),  //$NON-NLS-1$
				114,
				null,
				new Object[] { getClass().getName() + ".modifyTableTypeValue" }); //$NON-NLS-1$
		}

		MSGCompoundCommand command = new MSGCompoundCommand(getEditingDomain());
		XSDTypeDefinition newTypeDef = (XSDTypeDefinition) newValue;
		// if anonymous type, set anonymousType to attr, and set type to null
		if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(newTypeDef)) {
			command.appendSetCmd(attribute, fXSDPackage.getXSDAttributeDeclaration_TypeDefinition(), null);
			command.appendSetCmd(attribute, fXSDPackage.getXSDAttributeDeclaration_AnonymousTypeDefinition(), newTypeDef);
		}
		else {
			// if there is anonymous type, set it to null
			if (attribute.getAnonymousTypeDefinition() != null) {
				command.appendSetCmd(attribute, fXSDPackage.getXSDAttributeDeclaration_AnonymousTypeDefinition(), null);
			}
			// set new type definition
			command.appendSetCmd(attribute, fXSDPackage.getXSDAttributeDeclaration_TypeDefinition(), newTypeDef);
		}
		// clear all the existing mappings
		if (!((List) entityAttributeRoot.getMRAttributeRep()).isEmpty()) {
			command.appendRemoveCmd(entityAttributeRoot, fMSGModelPackage.getMRBaseAttribute_MRAttributeRep(), entityAttributeRoot.getMRAttributeRep());
		}

		// The set and remove steps run as one command, so a single undo restores the old type and
		// its reps together.
		getEditingDomain().getCommandStack().execute(command);
	}
}
