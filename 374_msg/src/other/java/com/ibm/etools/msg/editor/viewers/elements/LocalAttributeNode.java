/*
 * Tree node for a local XSD attribute declaration that builds its property pages and applies name
 * and type edits made in the tree table. createPropertiesPages adds nothing when isExternalXSD
 * reports the attribute's schema as external. Otherwise it adds three groups to the root page: a
 * logical page, a physical page with one child per CWF, XML and TDS message set representation,
 * and a documentation page. The MR attribute paired with the declaration is fetched lazily, cached
 * in fMRLocalAttribute, and shared by the property pages and the type edit. A type change runs as
 * one compound command that sets the declaration's type fields and strips the MR attribute's
 * existing representations.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.LocalAttributePage;
import com.ibm.etools.msg.editor.properties.LocalAttributeTDSAttributeRepPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.PropertiesTypePageFactory;
import com.ibm.etools.msg.editor.properties.XMLInclusionRepPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.AttributeTypeCellEditor;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.viewers.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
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

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Local attribute node which is used to display and manipulate an
 * attribute within the tree view
 */
public class LocalAttributeNode extends LocalAndAttributeRefAbstractNode
		implements ITableColumnTypeProvider {
	
	static final public String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * MR counterpart of the attribute; null until getMRLocalAttribute first runs, then reused for
	 * the life of the node.
	 */
	protected MRLocalAttribute fMRLocalAttribute;

	public LocalAttributeNode(DomainModel domainModel, XSDSchema schema) {
		super(domainModel, schema);
	}

	/**
	 * Constant identifier for this node kind, distinct from the 21 returned by LocalElementNode.
	 */
	public int getNodeID() {
		return 26;
	}

	protected String getTableNameText() {
		return getText(false);
	}
	
	public void createPropertiesPages(PropertiesPage rootPage)
	{
		XSDAttributeDeclaration xsdAttribute = (XSDAttributeDeclaration) getAttribute();
		// Fetched, and possibly created, before the read-only check, so this happens even when no
		// pages are built.
		MRLocalAttribute mrAttribute = getMRLocalAttribute();
		String groupingLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute"); //$NON-NLS-1$
		// The same candidate list is handed to both the CWF inclusion page and the TDS
		// attribute-rep page below.
		List attributeElementCandidates = LabelValuePairHelper.getAllIntegerAttributesAboveAndInTheSameScope(getAttribute());
		XSDSchema containingSchema = ((XSDConcreteComponent) xsdAttribute).getSchema();
		// For an attribute whose own schema is external, rootPage gets no children at all.
		boolean readOnly = isExternalXSD(containingSchema);
		if (readOnly)
			return;

		// The logical group is added to the root first, so it comes before the physical and
		// documentation groups.
		PropertiesPage logicalPage = createLogicalPage();
		PropertiesPage propPage_LocalElement = null;
		
		//now create the xsd logical page
		propPage_LocalElement = new LocalAttributePage(this, xsdAttribute,mrAttribute);
		propPage_LocalElement.setHelpContextID("com.ibm.etools.msg.editor.LocalAttributePage");//$NON-NLS-1$
		logicalPage.addChild(propPage_LocalElement);
		rootPage.addChild(logicalPage);

		// Create the phyisical page
		PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

		//CWF message sets
		List cwfMessageSetsList = getMRCWFMessageSetRep();
		
		// Each CWF set gets its own collection page, named after the set, holding one
		// factory-built inclusion page; an empty list adds nothing.
		Iterator iter = cwfMessageSetsList.iterator();
		while (iter.hasNext()) {
			MRCWFMessageSetRep cwfMessageSet = (MRCWFMessageSetRep) iter.next();
			PropertiesPage messageSetPage = createNotApplicableCollectionPage(((ENamedElement) cwfMessageSet).getName());

			PropertiesPage propPage = PropertiesTypePageFactory.getCWFInclusionRepPage(this,attributeElementCandidates,xsdAttribute,mrAttribute,cwfMessageSet);
			propPage.setTitle(groupingLabel);
			propPage.setHelpContextID("com.ibm.etools.msg.editor.LocalAttribute_CWFInclusionRepPage");//$NON-NLS-1$
			messageSetPage.addChild(propPage);
			physicalPage.addChild(messageSetPage);
		}

		//XML message sets
		List xmlRepList = getMRXMLMessageSetRep();
		// iter is reused; each XML set's page also receives the attribute's type definition.
		iter = xmlRepList.iterator();
		while (iter.hasNext()) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) iter.next();
			PropertiesPage messageSetPage = createNotApplicableCollectionPage(((ENamedElement) xmlRep).getName());

			PropertiesPage propPage = new XMLInclusionRepPage(this,xsdAttribute, xsdAttribute.getTypeDefinition(),mrAttribute, xmlRep);
			propPage.setTitle(groupingLabel);
			propPage.setHelpContextID("com.ibm.etools.msg.editor.LocalAttribute_XMLInclusionRepPage");//$NON-NLS-1$
			messageSetPage.addChild(propPage);
			physicalPage.addChild(messageSetPage);
		}

		//TDS message sets
		List tdsMessageSetsList = getMRTDSMessageSetRep();
		// TDS pages get no title, unlike the CWF and XML pages, which use groupingLabel.
		iter = tdsMessageSetsList.iterator();
		while (iter.hasNext()) {
			MRTDSMessageSetRep messageSet = (MRTDSMessageSetRep) iter.next();
			PropertiesPage messageSetPage = createNotApplicableCollectionPage(((ENamedElement) messageSet).getName());

			PropertiesPage tdsAttRepPropPage = new LocalAttributeTDSAttributeRepPage(this, mrAttribute, xsdAttribute,attributeElementCandidates,mrAttribute, messageSet);
			tdsAttRepPropPage.setHelpContextID("com.ibm.etools.msg.editor.LocalAttribute_TDSAttributeRepPage");//$NON-NLS-1$
			messageSetPage.addChild(tdsAttRepPropPage);
			physicalPage.addChild(messageSetPage);
		}

		// The physical group is added even when all three message-set lists are empty.
		rootPage.addChild(physicalPage);

		// Create the documentation page
		PropertiesPage documentationPageGroup = createDocumentationPage();
		// The documentation page reuses groupingLabel and works on the same declaration as the
		// logical page.
		PropertiesPage propPage = new XSDDocumentationPage(getDomainModel(),
                                             (XSDAttributeDeclaration) getAttribute(), groupingLabel);
		propPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");//$NON-NLS-1$
		documentationPageGroup.addChild(propPage);
		rootPage.addChild(documentationPageGroup);
	}

	/**
	 * The first call asks the mapper helper for the attribute's schema to get or create the MR
	 * local attribute and add it; later calls return the cached object without asking again.
	 */
	public MRLocalAttribute getMRLocalAttribute() {
		if(fMRLocalAttribute == null){
			fMRLocalAttribute =
				getMRMapperHelper(
					((XSDConcreteComponent) getAttribute()).getSchema()).getOrCreateAndAddMRLocalAttribute((XSDAttributeDeclaration) getAttribute());
		}
		
		return fMRLocalAttribute;
	}
	
	public Object getCellEditorNameValue()
	{
		XSDAttributeDeclaration attributeDecl =(XSDAttributeDeclaration) getAttribute();
		// Seeds the name cell editor with the declaration's plain name, not the qualified label.
		return ((XSDNamedComponent) attributeDecl).getName();
	}

	public CellEditor getTypeCellEditor(Composite parent) {
		return new AttributeTypeCellEditor(parent, getDomainModel(), getData());
	}
	public Object getCellEditorTypeValue()
	{
		XSDAttributeDeclaration attributeDecl =(XSDAttributeDeclaration) getAttribute();
		return attributeDecl.getTypeDefinition();
	}
	public CellEditor getNameCellEditor(Composite parent)
	{
		// A new editor is built on each call, with an NCName validator attached to the text input.
		return new  ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());		
	}

	protected String getTableTypeText() {		
		return getXSDTypeDisplayName();
	}
	/**
	 * Indicates to the tree view if a tree row name cell can be edited
	 */
	public boolean canModifyTreeItemName()
	{
		// Name editing is off whenever isExternalXSD() reports the node as external, in line with
		// the read-only check in createPropertiesPages.
		return !isExternalXSD();
	}
	/**
	 * Modify the name of the attribute when the tree view commits the edit 
	 */
	public void modifyTableNameValue(Object value)
	{
		 modifyXSDNamedComponent(getAttribute(), value);		 		   	
	}
	/**
	 * Modify the type of the attribute when the tree view commits the edit 
	 */
	public void modifyTableTypeValue(Object value) {
		XSDAttributeDeclaration attributeDeclaration = getAttribute();
		MRLocalAttribute mrAttribute = getMRLocalAttribute();
		// A String value produces no command and no change; only a type definition object is
		// applied.
		if(value instanceof String)
			return;
		// Any other non-type value, including null, raises an MSGModelRuntimeException.
		if (!(value instanceof XSDTypeDefinition)) {
			throw new MSGModelRuntimeException(MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"), //$NON-NLS-1$
			114,null , new Object[]{getClass().getName() + ".modifyTableTypeValue"}); //$NON-NLS-1$
		}
		//Create and execute the change command
		MSGCompoundCommand deleteRepsCmd = new MSGCompoundCommand(getEditingDomain());
	    XSDTypeDefinition xsdType = (XSDTypeDefinition) value;
	    // The anonymous case clears the named type before setting the anonymous one; the named
	    // case clears any anonymous type first. Either way, once the command runs only one of the
	    // two type fields is set.
	    if(XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(xsdType)){
	    	deleteRepsCmd.appendSetCmd(attributeDeclaration,fXSDPackage.getXSDAttributeDeclaration_TypeDefinition(),null);
	    	deleteRepsCmd.appendSetCmd(attributeDeclaration,fXSDPackage.getXSDAttributeDeclaration_AnonymousTypeDefinition(),xsdType);
	    }else{
	    	if(attributeDeclaration.getAnonymousTypeDefinition() != null){
	    		deleteRepsCmd.appendSetCmd(attributeDeclaration,fXSDPackage.getXSDAttributeDeclaration_AnonymousTypeDefinition(),null);
	    	}
	    	deleteRepsCmd.appendSetCmd(attributeDeclaration,fXSDPackage.getXSDAttributeDeclaration_TypeDefinition(),xsdType);
	    }	    
	    // A type change removes every existing attribute representation; the empty check avoids
	    // appending a remove that has nothing to remove.
	    if(!((List) ((MRBaseAttribute) mrAttribute).getMRAttributeRep()).isEmpty()){
    		deleteRepsCmd.appendRemoveCmd(mrAttribute,fMSGModelPackage.getMRBaseAttribute_MRAttributeRep(),((MRBaseAttribute) mrAttribute).getMRAttributeRep());	    	
	    }
	    // Inclusion representations are removed the same way, so after the change the MR attribute
	    // has neither kind.
	    if(!((List) ((MRBaseInclude) mrAttribute).getMRInclusionRep()).isEmpty()){	   
			 deleteRepsCmd.appendRemoveCmd(mrAttribute,fMSGModelPackage.getMRBaseInclude_MRInclusionRep(),((MRBaseInclude) mrAttribute).getMRInclusionRep());
	    }	    
	    // The sets and removes go to the editing domain's command stack as one compound command,
	    // not as separate steps.
	    getEditingDomain().getCommandStack().execute(deleteRepsCmd);	 	    
	}		
}
