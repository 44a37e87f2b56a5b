/*
 * Tree node for a local XSD element declaration that builds its property pages and applies name
 * and type edits from the tree table. Its label includes the type, and its children come from the
 * element declaration. createPropertiesPages adds nothing when the element's schema is external.
 * Otherwise it adds a logical page, per-message-set CWF, XML and TDS pages under a physical group,
 * and a documentation page. The MR local element is fetched lazily and cached in fMRLocalElement
 * for the pages and the type edit. A type change runs as one compound command that resets the
 * declaration's type fields and removes the MR element's existing representations.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.LocalElementPage;
import com.ibm.etools.msg.editor.properties.LocalElementTDSElementRepPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.PropertiesTypePageFactory;
import com.ibm.etools.msg.editor.properties.XMLInclusionRepPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.ElementTypeCellEditor;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.viewers.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A representation of a Local Element in the message set editor. 
 */
public class LocalElementNode extends LocalAndElementRefAbstractNode implements ITableColumnTypeProvider
{
	static final public String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	/**
	 * MR counterpart of the element; null until getMRLocalElement first runs, then reused.
	 */
	protected MRLocalElement fMRLocalElement;

    public LocalElementNode(DomainModel domainModel, XSDSchema schema) {
        super(domainModel, schema);
    }

    public int getNodeID() {
        // Constant identifier for this node kind, distinct from the 26 returned by
        // LocalAttributeNode.
        return 21;
    }

    public String getText() {
        // Includes the type suffix. For example, an element "qty" whose resolved declaration has
        // the named type "xsd:int" yields "qty (xsd:int) ", with a trailing space; an anonymous
        // type adds nothing.
        return getText(true);
    }
 
    public List getMOFChildren(boolean treeContentProvider) {
        // Children are resolved from this node's element declaration rather than from the
        // particle.
        return getMOFChildren(getElementDeclaration(), treeContentProvider);
    }

    public MRLocalElement getMRLocalElement() {
        if (fMRLocalElement == null) {
            // The first call gets or creates the MR local element through the mapper helper for
            // the element's schema and caches it; it is never refreshed afterwards.
            fMRLocalElement = getMRMapperHelper(((XSDConcreteComponent) getElementDeclaration()).getSchema()).getOrCreateAndAddMRLocalElement(getElementDeclaration());
        }
        return fMRLocalElement;
    } 

    public void createPropertiesPages(PropertiesPage rootPage) {
    	XSDElementDeclaration xsdElement = getElementDeclaration();
        MRLocalElement mrElement = getMRLocalElement();
        String groupingLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement"); //$NON-NLS-1$
    
        // Candidates come from the containing particle, so getParticle requires the declaration's
        // container to be an XSDParticle; the list feeds the CWF and TDS pages.
        List elementCandidates = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(getParticle());
        getDomainModel().getMessageSetHelper();
        XSDSchema containingSchema = ((XSDConcreteComponent) xsdElement).getSchema();
		// For an element in an external schema, rootPage receives no children.
		boolean readOnly = isExternalXSD(containingSchema);
		if (readOnly)
			return;

        PropertiesPage logicalPage = createLogicalPage();
        PropertiesPage propPage_LocalElement = null;

        //now create the xsd logical page
        propPage_LocalElement = new LocalElementPage(this, xsdElement,mrElement);
        propPage_LocalElement.setHelpContextID("com.ibm.etools.msg.editor.LocalElementPage");//$NON-NLS-1$
        logicalPage.addChild(propPage_LocalElement);
        rootPage.addChild(logicalPage);

        // Create the phyisical page
        PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();

        //CWF message sets
        List cwfMessageSetsList = getMRCWFMessageSetRep();
        
        Iterator iter = cwfMessageSetsList.iterator();
        while (iter.hasNext()) {
            MRCWFMessageSetRep cwfMessageSet = (MRCWFMessageSetRep) iter.next();
            PropertiesPage messageSetPage = createNotApplicableCollectionPage(((ENamedElement) cwfMessageSet).getName());

            // Each CWF set gets a collection page named after the set, holding one factory-built
            // inclusion page titled with groupingLabel.
            PropertiesPage propPage = PropertiesTypePageFactory.getCWFInclusionRepPage(this, elementCandidates, xsdElement,mrElement,cwfMessageSet);
            propPage.setTitle(groupingLabel);
            propPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_CWFInclusionRepPage");//$NON-NLS-1$
            messageSetPage.addChild(propPage);
            physicalPage.addChild(messageSetPage);
        }

        //XML message sets
        List xmlRepList = getMRXMLMessageSetRep();
		iter = xmlRepList.iterator();  
		while(iter.hasNext()) {
			MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) iter.next();
			PropertiesPage messageSetPage =
				createNotApplicableCollectionPage(((ENamedElement) xmlRep).getName());
		  
			// XML inclusion pages receive the element's declared type definition alongside the MR
			// element.
			PropertiesPage propPage = new XMLInclusionRepPage(this, xsdElement, xsdElement.getTypeDefinition(), mrElement, xmlRep);
			propPage.setTitle(groupingLabel);
			propPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_XMLInclusionRepPage");//$NON-NLS-1$
			messageSetPage.addChild(propPage);
			physicalPage.addChild(messageSetPage);           				
		} 

        //TDS message sets
        List tdsMessageSetsList = getMRTDSMessageSetRep();

        iter = tdsMessageSetsList.iterator();
        while (iter.hasNext()) {
            MRTDSMessageSetRep messageSet = (MRTDSMessageSetRep) iter.next();
            PropertiesPage messageSetPage = createNotApplicableCollectionPage(((ENamedElement) messageSet).getName());

            // TDS pages are not given a title, unlike the CWF and XML pages.
            PropertiesPage propPage = new LocalElementTDSElementRepPage(this, mrElement, xsdElement, elementCandidates, mrElement, messageSet);
            propPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_TDSElementRepPage");//$NON-NLS-1$
            messageSetPage.addChild(propPage);
            physicalPage.addChild(messageSetPage);
        }

        // The physical group is added even when there are no CWF, XML or TDS sets.
        rootPage.addChild(physicalPage);

        // Create the documentation page
        PropertiesPage documentationPageGroup = createDocumentationPage();
        PropertiesPage propPage = new XSDDocumentationPage(getDomainModel(),
                                             xsdElement, groupingLabel);
        propPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");//$NON-NLS-1$
        documentationPageGroup.addChild(propPage);
        rootPage.addChild(documentationPageGroup);
    } 
    
    public Object getCellEditorNameValue()
	{
		// getData holds the same declaration that getElementDeclaration returns; this seeds the
		// editor with the plain name.
		return ((XSDElementDeclaration) getData()).getName();
	}
	   
	public Object getCellEditorTypeValue()
	{
		// The type editor starts from the declared type definition, which may be null.
		return ((XSDElementDeclaration) getData()).getTypeDefinition();
	}	   
   
	public CellEditor getNameCellEditor(Composite parent)
	{
		return new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
	}
	
	public boolean canModifyTreeItemName()
	{
		// Name edits are blocked for nodes reported as external, in line with the read-only check
		// in createPropertiesPages.
		return !isExternalXSD();
	}	
	
	public CellEditor getTypeCellEditor(Composite parent)
	{
		return new ElementTypeCellEditor(parent, getDomainModel(), getData());
	}	
	
	public void modifyTableNameValue(Object value)
	{
		 modifyXSDNamedComponent((XSDElementDeclaration) getData(), value);		 		   	
	}

	public void modifyTableTypeValue(Object value) {
		XSDElementDeclaration elementDeclaration = getElementDeclaration();
		MRLocalElement mrElement = getMRLocalElement();
		if(value instanceof String)
			return;
		if (!(value instanceof XSDTypeDefinition)) {
			throw new MSGModelRuntimeException(MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"), //$NON-NLS-1$
			114, null, new Object[] {getClass().getName() + ".modifyTableTypeValue"}); //$NON-NLS-1$
		}
		//Create and execute the change command;
		MSGCompoundCommand deleteRepsCmd = new MSGCompoundCommand(this.getEditingDomain());
	    XSDTypeDefinition xsdType = (XSDTypeDefinition) value;
	    // Anonymous types replace the named type; named types first clear any anonymous type.
	    // Either way, only one type field ends up set.
	    if(XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(xsdType)){
	    	deleteRepsCmd.appendSetCmd(elementDeclaration,fXSDPackage.getXSDElementDeclaration_TypeDefinition(),null);
	    	deleteRepsCmd.appendSetCmd(elementDeclaration,fXSDPackage.getXSDElementDeclaration_AnonymousTypeDefinition(),xsdType);
	    }else{
	    	if(elementDeclaration.getAnonymousTypeDefinition() != null){
	    		deleteRepsCmd.appendSetCmd(elementDeclaration,fXSDPackage.getXSDElementDeclaration_AnonymousTypeDefinition(),null);
	    	}		    	
	    	deleteRepsCmd.appendSetCmd(elementDeclaration,fXSDPackage.getXSDElementDeclaration_TypeDefinition(),xsdType);
	    }		    
	        
	    // A type change discards every existing element representation; the empty check skips a
	    // remove with nothing to remove.
	    if(!((List) ((MRBaseElement) mrElement).getMRElementRep()).isEmpty()){
	    	deleteRepsCmd.appendRemoveCmd(mrElement,fMSGModelPackage.getMRBaseElement_MRElementRep(),((MRBaseElement) mrElement).getMRElementRep());
	    }
	    // Inclusion representations are removed as well, so the MR element keeps neither kind
	    // after the change.
	    if(!((List) ((MRBaseInclude) mrElement).getMRInclusionRep()).isEmpty()){
	    	deleteRepsCmd.appendRemoveCmd(mrElement,fMSGModelPackage.getMRBaseInclude_MRInclusionRep(),((MRBaseInclude) mrElement).getMRInclusionRep());	    
	    }
	
	    // All sets and removes go to the editing domain's command stack as one command.
	    getEditingDomain().getCommandStack().execute(deleteRepsCmd);	    
	}	
}
