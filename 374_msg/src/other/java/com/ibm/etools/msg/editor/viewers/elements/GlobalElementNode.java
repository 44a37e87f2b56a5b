/*
 * Wraps a top-level XSD element declaration, held as this node's data, as a tree and table node of
 * the message editor. The tree label is the element name followed by its named type. The table
 * shows the name and the type in separate columns. Dragging a global element or global attribute
 * onto it reorders the root schema's contents. The properties view gets a logical section, a
 * physical section with one collection per CWF, XML and TDS message set rep, and a documentation
 * section. A type change from the table runs as one compound command on the editing domain's
 * command stack. The matching MR global element is looked up once and cached in a field for later
 * calls.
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
import com.ibm.etools.msg.editor.properties.GlobalElementPage;
import com.ibm.etools.msg.editor.properties.GlobalElementTDSElementRepPage;
import com.ibm.etools.msg.editor.properties.GlobalElementXMLElementRepPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.viewers.ElementTypeCellEditor;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.viewers.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class GlobalElementNode extends MXSDElementImpl implements ITableColumnNameProvider,ITableColumnTypeProvider {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	/**
	 * Cache filled on the first call to getMRGlobalElement and returned unchanged after that; it
	 * stays null until then.
	 */
	protected MRGlobalElement fMRGlobalElement;

	public GlobalElementNode(DomainModel model, XSDSchema schema) {
		super(model, schema);
	}

	public int getNodeID() {
		return 20;
	}

	/**
	 * Return the new Drop Before command for this viewer element node if the
	 * dragged element is a GlobalAttribute or a GlobalElement; otherwise,
	 * return a non-functional command.
	 */
	public DNDCommandWrapper createDropBeforeCommand(MSGElementImpl draggedElement) {
		// The wrapper starts with no inner command, and one is set only for the accepted drag
		// sources. The check is on the dragged node's class, not on the class of its data.
		DNDCommandWrapper command = new DNDCommandWrapper(getDomainModel());
		if (draggedElement instanceof GlobalAttributeNode || draggedElement instanceof GlobalElementNode) {
			// Both reorder commands act on the root schema's whole contents list. They get the
			// dragged node's data as the item to move and this node's data as the anchor.
			EList contents = getRootSchema().getContents();
			command.setCommand(
				new ReorderBeforeCommand(getEditingDomain(), contents, draggedElement.getData(), getData()));
		}
		return command;
	}

	/**
	 * Return the new Drop After command for this viewer element node if the
	 * dragged element is a GlobalAttribute or a GlobalElement; otherwise,
	 * return a non-functional command.
	 */
	public DNDCommandWrapper createDropAfterCommand(MSGElementImpl draggedElement) {
		DNDCommandWrapper command = new DNDCommandWrapper(getDomainModel());
		if (draggedElement instanceof GlobalAttributeNode || draggedElement instanceof GlobalElementNode) {
			EList contents = getRootSchema().getContents();
			command.setCommand(
				new ReorderAfterCommand(getEditingDomain(), contents, draggedElement.getData(), getData()));
		}
		return command;
	}
	/**
	 * The tree label includes the type suffix, while getTableNameText asks for the name alone
	 * because the table shows the type in its own column.
	 */
	public String getText() {
		return getText(true);
	}
	public List getMOFChildren(boolean includeHiddenChildNodes) {
		// Children are derived from the element declaration by the inherited helper, which is
		// passed the flag for hidden child nodes.
		return getMOFChildren(getElementDeclaration(), includeHiddenChildNodes);
	}

	protected String getTableNameText() {
		return getText(false);
	}
	/**
	 * Returns the type QName, or an empty string when the type is anonymous or missing.
	 */
	protected String getTableTypeText() {
		return getXSDTypeDisplayName();
	}
	/**
	 * For example, a declaration named Order with named type tns:OrderType gives "Order
	 * (tns:OrderType) " with showXSDType true, including the trailing space, and "Order" with it
	 * false. A null name is replaced by the localized absent-name label.
	 */
	public String getText(boolean showXSDType) {

		XSDElementDeclaration element = getElementDeclaration();
		
		String name = element.getName();
		StringBuffer text = new StringBuffer();
		if (name == null)
			text.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"));
		else
			text.append(name);
		if (showXSDType) {
			String typeDisplayName = getXSDTypeDisplayName();
			// An empty display name means there is no named type to show, so the parenthesized
			// suffix is left out entirely.
			if (!typeDisplayName.equals(""))
				text.append(" (" + typeDisplayName + ") ");
		}
		return text.toString();
	}
	private String getXSDTypeDisplayName() {
		XSDElementDeclaration element = getElementDeclaration();
		
		// Only a declaration with no inline anonymous type and a non-null type definition yields a
		// QName. The QName is resolved against the root schema, so the prefix follows that
		// schema's namespace declarations.
		if (element.getAnonymousTypeDefinition() == null && element.getTypeDefinition() != null)
			return element.getTypeDefinition().getQName(getRootSchema());
		else
			return "";
	}
	/**
	 * Builds three sections under parentPage in order: logical, physical and documentation. For an
	 * element in an external schema it returns before adding any of them, although the MR global
	 * element has already been fetched by then.
	 */
	public void createPropertiesPages(PropertiesPage parentPage) {
		XSDElementDeclaration xsdElement = getElementDeclaration();
		MRGlobalElement mrGlobalElement = getMRGlobalElement();
		String type = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement");
		
		if (isExternalXSD(xsdElement.getSchema()))
			return;

		// Create Logical section
		PropertiesPage logicalPropertiesPage = createLogicalPage();
		{
			PropertiesPage detailsPage = new GlobalElementPage(this, xsdElement, mrGlobalElement);
			detailsPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalElementPage");
			logicalPropertiesPage.addChild(detailsPage);
		}
		parentPage.addChild(logicalPropertiesPage);
		// Create Physical section
		PropertiesPage physicalPropertiesPage = createMXSDPhysicalPropertiesPage();
		// Create Physical CWF section
		List mrCWFMessageSetRepList = this.getMRCWFMessageSetRep();
		// CWF reps get only a not-available page inside their collection, because no CWF page
		// exists here for a global element.
		for (Iterator iter = mrCWFMessageSetRepList.iterator(); iter.hasNext();) {
			MRCWFMessageSetRep mrCWF = (MRCWFMessageSetRep) iter.next();
			String mrCWFName = ((ENamedElement)mrCWF).getName();	
	        PropertiesPage CWFCollectionPage = createNotApplicableCollectionPage(mrCWFName);	    
		    PropertiesPage pp9 = createNotAvailableCollectionPage(type);
			CWFCollectionPage.addChild(pp9);
			// Add Collection to Physical Collection Tree
			physicalPropertiesPage.addChild(CWFCollectionPage);

		}
		// Create Physical XML section
		List mrXMLMessageSetRepList = this.getMRXMLMessageSetRep();
		// Unlike CWF, each XML rep gets a real element-representation page, bound to that rep,
		// inside its own collection.
		for (Iterator iter = mrXMLMessageSetRepList.iterator(); iter.hasNext();) {
			MRXMLMessageSetRep mrXML = (MRXMLMessageSetRep) iter.next();
			String mrXMLName = ((ENamedElement)mrXML).getName();
	        PropertiesPage XMLCollectionPage = createNotApplicableCollectionPage(mrXMLName);	    
			PropertiesPage pp10 = new GlobalElementXMLElementRepPage(this, mrGlobalElement, xsdElement,mrXML);
			pp10.setHelpContextID("com.ibm.etools.msg.editor.GlobalElement_XMLElementRepPage");
			XMLCollectionPage.addChild(pp10);
			// Add Collection to Physical Collection Tree
			physicalPropertiesPage.addChild(XMLCollectionPage);
		} 
		// Create Physical TDS section
		List mrTDSMessageSetRepList = this.getMRTDSMessageSetRep();
		// Each TDS rep likewise gets its own collection holding a TDS element-representation page
		// for that rep.
		for (Iterator iter = mrTDSMessageSetRepList.iterator(); iter.hasNext();) {
			MRTDSMessageSetRep mrTDS = (MRTDSMessageSetRep) iter.next();
			String mrTDSName = ((ENamedElement)mrTDS).getName();
	        PropertiesPage TDSCollectionPage = createNotApplicableCollectionPage(mrTDSName);
		    PropertiesPage TDSPage = new GlobalElementTDSElementRepPage(this, mrGlobalElement, xsdElement, mrTDS);
			TDSPage.setHelpContextID("com.ibm.etools.msg.editor.GlobalElement_TDSElementRepPage");	    				    
			TDSCollectionPage.addChild(TDSPage);
			// Add Collection to Physical Collection Tree
			physicalPropertiesPage.addChild(TDSCollectionPage);
		}
		parentPage.addChild(physicalPropertiesPage);
		// Create Documentation Section
		PropertiesPage documentationPage = createDocumentationPage();
		// The type label passed here is the localized global-element string fetched at the top of
		// the method.
		PropertiesPage bp1 = new XSDDocumentationPage(getDomainModel(), xsdElement, type);
		bp1.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
		documentationPage.addChild(bp1);
		parentPage.addChild(documentationPage);		

	}
	/**
	 * Uses the mapper helper of the schema that owns the declaration, not getRootSchema. The
	 * result is cached, so the lookup runs only while the field is null.
	 */
	public MRGlobalElement getMRGlobalElement() {
		if (fMRGlobalElement == null) {
			XSDSchema xsdSchema = ((XSDConcreteComponent)getElementDeclaration()).getSchema();
			fMRGlobalElement = getMRMapperHelper(xsdSchema).getOrCreateAndAddMRGlobalElement(getElementDeclaration());
		}
		return fMRGlobalElement;
	}
	/**
	 * Requires this node's data to be an XSDElementDeclaration; any other data type makes the cast
	 * throw ClassCastException.
	 */
	final protected XSDElementDeclaration getElementDeclaration() {
		return (XSDElementDeclaration) getData();
	}
	/**
	 * Only a complex type offers add commands. A simple type or a null type definition yields an
	 * empty collection.
	 */
	public Collection createAddCommands() {
		Collection commands = new ArrayList();
		XSDTypeDefinition xsdType = getElementDeclaration().getTypeDefinition();
		if (xsdType instanceof XSDComplexTypeDefinition)
			commands.addAll(createAddCommands((XSDComplexTypeDefinition) xsdType));
		return commands;
	}
	public BaseCommandWrapper createPasteCommand() {
		return getPasteCommandHelper().createElementPasteCommand(getElementDeclaration());
	}
	public BaseCommandWrapper createCopyCommand() {
		return getCopyCommandHelper().createGlobalXMLSchemaConstructCopyCommand(getElementDeclaration());
	}
	public BaseCommandWrapper createDeleteCommand() {
		return new DeleteDialogCommandWrapper(getDomainModel(), getElementDeclaration());
	}
	/**
	 * May return null for an unnamed declaration, since the name is passed through without
	 * substitution.
	 */
	public Object getCellEditorNameValue() {
		return ((XSDNamedComponent) getElementDeclaration()).getName();
	}
	public Object getCellEditorTypeValue() {
		return getElementDeclaration().getTypeDefinition();
	}
	public CellEditor getNameCellEditor(Composite parent) {
		ModifiedTextCellEditor editor = new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
		return editor;
	}
	/**
	 * Renaming is allowed only when the element is not from an external schema.
	 */
	public boolean canModifyTreeItemName(){
		return !isExternalXSD();
	}
	public CellEditor getTypeCellEditor(Composite parent) {
		ElementTypeCellEditor editor = new ElementTypeCellEditor(parent, getDomainModel(), getData());
		return editor;
	}
	public void modifyTableNameValue(Object value) {
		modifyXSDNamedComponent(getElementDeclaration(), value);
	}
	/**
	 * Applies a type chosen in the table cell. String values are ignored, any value other than an
	 * XSDTypeDefinition (null included) throws, and a type definition is set through one undoable
	 * compound command.
	 */
	public void modifyTableTypeValue(Object value) {
		XSDElementDeclaration xsdElementDecl = getElementDeclaration();
		MRBaseElement mrElementDecl = getMRGlobalElement();

		if (value instanceof String)
			return; // do nothing

		// Also reached for null, since null is neither a String nor an XSDTypeDefinition.
		if (!(value instanceof XSDTypeDefinition)) {
			String title = MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title");
			Object[] messageStrings = { this.getClass().getName() + ".modifyTableTypeValue" };
			throw new MSGModelRuntimeException(
							title,
							114,
							null,
							messageStrings);			
		}
		
		MSGCompoundCommand compoundCmd = new MSGCompoundCommand(getEditingDomain());

		XSDTypeDefinition xsdType = (XSDTypeDefinition) value;
		// An anonymous type clears the named type reference first and then installs the type as
		// the anonymous definition, so the two fields are never set at the same time.
		if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(xsdType)) {
			compoundCmd.appendSetCmd(xsdElementDecl, fXSDPackage.getXSDElementDeclaration_TypeDefinition(), null);
			compoundCmd.appendSetCmd(xsdElementDecl,fXSDPackage.getXSDElementDeclaration_AnonymousTypeDefinition(),xsdType);
		} else {
			// remove Anonymous Type Definition
			XSDTypeDefinition anonymousTypeDefinition = xsdElementDecl.getAnonymousTypeDefinition();
			if (anonymousTypeDefinition != null)
				compoundCmd.appendSetCmd(xsdElementDecl,fXSDPackage.getXSDElementDeclaration_AnonymousTypeDefinition(), null);
			compoundCmd.appendSetCmd(xsdElementDecl, fXSDPackage.getXSDElementDeclaration_TypeDefinition(), xsdType);
		}
		// Existing element representations of the MR element are removed in the same compound
		// command as the type change. The remove step is skipped for an empty list, so no empty
		// remove command is appended.
		List mrReps = (List) mrElementDecl.getMRElementRep();
		if (!mrReps.isEmpty()) {
			compoundCmd.appendRemoveCmd(mrElementDecl, fMSGModelPackage.getMRBaseElement_MRElementRep(), mrElementDecl.getMRElementRep());
		}

		// Running the compound through the command stack makes the whole type change a single undo
		// step.
		getEditingDomain().getCommandStack().execute(compoundCmd);
	
	}
}
