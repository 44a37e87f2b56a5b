/*
 * Represents a reference to a global model group inside a content model. The node's data is the
 * referring XSDModelGroupDefinition, and its container is the particle that places it. Labels, the
 * name cell value, dropped particles and added children go to the resolved global definition,
 * while occurrence text, delete, copy, paste and the documentation page act on the reference
 * itself. Two message-model mappings are cached lazily: the group-ref mapping is kept once found,
 * and the global-group mapping is rechecked against the current resolution on every call.
 * Properties pages are built only when the reference's schema is not external, and nothing can be
 * added when the target's schema is external.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.GroupRefPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.PropertiesTypePageFactory;
import com.ibm.etools.msg.editor.properties.mxsd.TDSInclusionRepPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.GroupRefCellEditor;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Node for a reference to a global group in the message set structure viewer.
 */
public class GroupRefNode extends ParticleNode implements ITableColumnNameProvider {

	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Cached global-group mapping; getMRGlobalGroup keeps it in step with the resolved definition
	 * and sets it to null for targets in external schemas.
	 */
	protected MRGlobalGroup fMRGlobalGroup;
	/**
	 * Cached group-ref mapping, filled on the first getMRGroupRef call and reused after that.
	 */
	protected MRGroupRef fMRGroupRef;
		
	public GroupRefNode(DomainModel domainModel, XSDSchema data) {
		super(domainModel, data);
	}
	
	public int getNodeID() {
		return IMSGElementIDs._GroupRefNode_ID_;
	}
	
	protected String getTableNameText() {
		return getText();
	}

	public String getText() {
		String result = null;
		// The label is the qualified name of the resolved group, computed on each call, so it
		// reflects the current target of the reference.
		XSDNamedComponent xsdModelGroupDef = (XSDNamedComponent) getResolvedModelGroupDefinition();
		result = xsdModelGroupDef.getQName(getRootSchema());
		// A target without a name falls back to the localized placeholder label.
		if( result == null ) {
			result = MSGEditorPlugin.getMSGString("Messages.AbsentName.Label"); //$NON-NLS-1$
		}
		return result;
	}

	protected String getTableMaxOccursText() {
		String result = ""; //$NON-NLS-1$
		XSDModelGroupDefinition xsdModelGroupDef = getModelGroupDefinition();
		// Occurrence values are read from the reference, not from the resolved group; when the
		// helper returns null, the cell is left empty.
		Integer temp = XSDHelper.getModelGroupDefinitionHelper().getMaxOccurs(xsdModelGroupDef);
		if(temp != null) { 
			result = temp.toString();
		}
		return result;
	}

	protected String getTableMinOccursText() {
		String result = ""; //$NON-NLS-1$
		XSDModelGroupDefinition xsdModelGroupDef = getModelGroupDefinition();
		Integer temp = XSDHelper.getModelGroupDefinitionHelper().getMinOccurs(xsdModelGroupDef);
		if(temp != null) { 
			result = temp.toString();
		}
		return result;
	}

	public List getMOFChildren(boolean all) {
		List result = new ArrayList();
		// Children are listed only when all is true; they are then taken from the resolved group's
		// model group, so expanding a reference shows the referenced content.
		if(all) {
			XSDModelGroupDefinition xsdModelGroupDefn = getModelGroupDefinition();
			xsdModelGroupDefn = xsdModelGroupDefn.getResolvedModelGroupDefinition();
			XSDModelGroup xsdModelGroup = xsdModelGroupDefn.getModelGroup();				    
			result.addAll(getMOFChildren(xsdModelGroup));
		}
		return result;
	}
	
	/**
	 * Looks up or creates and returns the MRGroupRef instance mapped to this element
	 * 
	 * @return the MRGroupRef
	 */
	public MRGroupRef getMRGroupRef() {
		if (fMRGroupRef == null) {
			// The mapper is chosen by the schema that holds the reference, and the mapping is
			// looked up or created there on the first call only.
			fMRGroupRef = getMRMapperHelper(((XSDConcreteComponent) getModelGroupDefinition()).getSchema()).getOrCreateAndAddMRGroupRef(getModelGroupDefinition());
		}
		return fMRGroupRef;
	}

	/**
	 * Looks up or creates and returns the MRGlobalGroup mapped to the XSDModelGroupDefinition
	 * that this element represents
	 * 
	 * @return the MRGlobalGroup
	 */
	public MRGlobalGroup getMRGlobalGroup() {
		XSDModelGroupDefinition modelGroupDefinition = getResolvedModelGroupDefinition();
		// The mapper is chosen by the schema of the resolved target, which can differ from the
		// schema that holds the reference.
		XSDSchema tempSchema = ((XSDConcreteComponent)modelGroupDefinition).getSchema();
		
		// if the global group is in an external schema, it is not a part of the
		// mapped msgfile, so we should not return it.
		if (tempSchema == null || isExternalXSD(tempSchema)) {
		    // A target with no schema, or in an external schema, has no mapping in this message
		    // set, so the cache is cleared and null is returned.
		    fMRGlobalGroup = null;
		}
		else if (fMRGlobalGroup == null) {
		    // First call with an internal target: look up or create the mapping and cache it.
		    fMRGlobalGroup = getMRMapperHelper(tempSchema).getOrCreateAndAddMRGlobalGroup(modelGroupDefinition);
		}
		else {
			// The cached mapping is checked against the current resolution, because
			// modifyTableNameValue can retarget the reference; a mapping for the old target is
			// replaced.
			if (((MRBaseHelper) getMRMapperHelper(tempSchema)).getModelGroupDefinition(fMRGlobalGroup) != modelGroupDefinition) {
			    fMRGlobalGroup = getMRMapperHelper(tempSchema).getOrCreateAndAddMRGlobalGroup(modelGroupDefinition);
			}
		}
		return fMRGlobalGroup;
	}
	
	public void createPropertiesPages(PropertiesPage parentPage) {
	    XSDModelGroupDefinition xsdModelGroupDefinition = getModelGroupDefinition();
		XSDModelGroupDefinition resolvedGgDef = getResolvedModelGroupDefinition();
	    MRGroupRef mrGroupRef = getMRGroupRef();

		String nodeTitle = MSGEditorPlugin.getMSGString("Messages.Prop.Node.GroupRef"); //$NON-NLS-1$
		// Collected once and passed to both the CWF and the TDS inclusion pages below.
		List ancestorIntegerNodeAndSiblers = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(getParticle());
		
		// no pages are created when the parent tree schema is external
		XSDConcreteComponent concreteComponent = (XSDConcreteComponent)xsdModelGroupDefinition;
        XSDSchema parentTreeSchema = concreteComponent.getSchema();

	
		// Every page depends on this check, so when the schema holding the reference is external,
		// parentPage gets no children from this node.
		if (!isExternalXSD(parentTreeSchema)) {
			PropertiesPage logicalPage = createLogicalPage(); 

			// The logical page edits the reference through its group-ref mapping and its own
			// definition, not through the resolved group.
			PropertiesPage hostPage = new GroupRefPage(this, 
					mrGroupRef, xsdModelGroupDefinition);
			hostPage.setHelpContextID("com.ibm.etools.msg.editor.GroupRefPage"); //$NON-NLS-1$
			logicalPage.addChild(hostPage);
			parentPage.addChild(logicalPage);
			
			// ///////////////////////////////////////////////////////////////////
			// Add physical pages
			// ///////////////////////////////////////////////////////////////////
			PropertiesPage physicalPage = createMXSDPhysicalPropertiesPage();
			
		    // CWF Inclusions
		    List mrCWFMessageSetReps = getMRCWFMessageSetRep();
		    Iterator cwfInclusionIter = mrCWFMessageSetReps.iterator();
		    while (cwfInclusionIter.hasNext()) {
		        MRCWFMessageSetRep mrCWFMessageSetRep = (MRCWFMessageSetRep) cwfInclusionIter.next();
		        // Each CWF representation gets its own collection page, which holds a CWF
		        // inclusion page for this reference.
		        PropertiesPage collectionPage = createNotApplicableCollectionPage(mrCWFMessageSetRep.getName());
		        
				hostPage = PropertiesTypePageFactory.getCWFInclusionRepPage(this, 
						ancestorIntegerNodeAndSiblers, xsdModelGroupDefinition, 
					    mrGroupRef, mrCWFMessageSetRep);
		        hostPage.setTitle(nodeTitle);
		        hostPage.setHelpContextID("com.ibm.etools.msg.editor.GroupRef_CWFInclusionRepPage"); //$NON-NLS-1$
		        collectionPage.addChild(hostPage);
		        physicalPage.addChild(collectionPage);
		    }
		    // XML Inclusions
		    List mrXMLMessageSetReps = getMRXMLMessageSetRep();
		    Iterator rcdInclusionIter = mrXMLMessageSetReps.iterator();
		    while (rcdInclusionIter.hasNext()) {
		        MRXMLMessageSetRep mrXMLMessageSetRep = (MRXMLMessageSetRep) rcdInclusionIter.next();
		        PropertiesPage collectionPage = createNotApplicableCollectionPage(mrXMLMessageSetRep.getName());
		        // XML representations get only a not-available page and no editable inclusion
		        // page.
		        collectionPage.addChild(createNotAvailableCollectionPage(nodeTitle));
		    
		        physicalPage.addChild(collectionPage);
		    }
		    // TDS Inclusions
		    List mrTDSMessageSetReps = getMRTDSMessageSetRep();
		    Iterator tagInclusionIter = mrTDSMessageSetReps.iterator();
		    while (tagInclusionIter.hasNext()) {
		        MRTDSMessageSetRep mrTDSMessageSetRep = (MRTDSMessageSetRep) tagInclusionIter.next();
		        PropertiesPage collectionPage = createNotApplicableCollectionPage(mrTDSMessageSetRep.getName());
		        // Each TDS representation gets an inclusion page built from the group-ref mapping
		        // and the shared integer-element list.
		        hostPage = new TDSInclusionRepPage(this, 
		                ancestorIntegerNodeAndSiblers, mrGroupRef, mrTDSMessageSetRep);
		        hostPage.setTitle(nodeTitle);
		        hostPage.setHelpContextID("com.ibm.etools.msg.editor.GroupRef_TDSInclusionRepPage"); //$NON-NLS-1$
		        collectionPage.addChild(hostPage);
		        physicalPage.addChild(collectionPage);
		    }
		    // Pages are added under parentPage in this order: logical, physical, then
		    // documentation.
		    parentPage.addChild(physicalPage);
	
			// ///////////////////////////////////////////////////////////////////
			// Add documentation page
			// ///////////////////////////////////////////////////////////////////
			PropertiesPage documentationPage = createDocumentationPage();
			// Documentation is attached to the reference definition, not to the global group it
			// resolves to.
			hostPage = new XSDDocumentationPage(getDomainModel(), xsdModelGroupDefinition, nodeTitle);
			hostPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
			documentationPage.addChild(hostPage);
			parentPage.addChild(documentationPage);			
		}
	}
	
	public final XSDModelGroupDefinition getModelGroupDefinition() {
		// Every member relies on the node's data being an XSDModelGroupDefinition; any other data
		// fails with a ClassCastException.
		return (XSDModelGroupDefinition)getData();
	}

	public final XSDModelGroupDefinition getResolvedModelGroupDefinition() {
		// For a reference, this returns the global definition it points to.
		return getModelGroupDefinition().getResolvedModelGroupDefinition();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createDeleteCommand()
	 */
	public BaseCommandWrapper createDeleteCommand() {
		// The reference definition, not the resolved global group, is passed to the delete helper.
		return getDeleteCommandHelper().createDeleteModelGroupDefinitionCommand(getModelGroupDefinition());
	}
	
	public DNDCommandWrapper createDropOnCommand(MSGElementImpl source) {
		DNDCommandWrapper result = new DNDCommandWrapper(getDomainModel());
		// Only particle nodes produce a command, and the drop targets the resolved group's model
		// group rather than the reference; any other source gets a wrapper with no command set.
		if(source instanceof ParticleNode) { 
			result = super.createDropOnCommand((ParticleNode)source, getResolvedModelGroupDefinition().getModelGroup()); 
		}
		return result;
	}

	public Collection createAddCommands() {
		Collection result = new ArrayList();
		XSDModelGroupDefinition xsdGroupRefDef = getModelGroupDefinition();
		XSDModelGroupDefinition resolvedDef = xsdGroupRefDef.getResolvedModelGroupDefinition();
		// Nothing can be added when the referenced group lives in an external schema; otherwise
		// the add choices are those of the resolved group's model group.
		if (isExternalXSD(((XSDConcreteComponent) resolvedDef).getSchema())) {
		    return result;
		}
		result.addAll(createAddCommands(resolvedDef.getModelGroup()));
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createPasteCommand()
	 */
	public BaseCommandWrapper createPasteCommand() {
		// Paste goes through the reference definition.
		return getPasteCommandHelper().createGroupPasteCommand(getModelGroupDefinition());
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl#createCopyCommand()
	 */
	public BaseCommandWrapper createCopyCommand() {
		// Copy goes through the reference definition, not the resolved group.
		return getCopyCommandHelper().createModelGroupDefinitionCopyCommand(getModelGroupDefinition());
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#getCellEditorNameValue()
	 */
	public Object getCellEditorNameValue() {
		// The cell editor starts from the currently resolved target, which is the same value
		// modifyTableNameValue compares against.
		return getModelGroupDefinition().getResolvedModelGroupDefinition();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#getNameCellEditor(org.eclipse.swt.widgets.Composite)
	 */
	public CellEditor getNameCellEditor(Composite parent) {
		return new GroupRefCellEditor(parent, getDomainModel(), getModelGroupDefinition());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#canModifyTreeItemName()
	 */
	public boolean canModifyTreeItemName() {
		// Renaming in the tree is disabled; the target is changed through the table name cell
		// instead.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider#modifyTableNameValue(java.lang.Object)
	 */
	public void modifyTableNameValue(Object value) {
		XSDModelGroupDefinition refDef = getModelGroupDefinition();
		// Choosing the current target is a no-op, so no command is pushed onto the stack.
		if(value == refDef.getResolvedModelGroupDefinition()) {
			return;
		}
		// Any value that is not a group definition, null included, raises a runtime exception with
		// error code 114 and this method's name as the insert.
		if(!(value instanceof XSDModelGroupDefinition)) {
			String title = MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
			Object[] errInserts = new Object[] {getClass().getName() + ".modifyTableNameValue" };//$NON-NLS-1$

			throw new MSGModelRuntimeException(title, 114, null, errInserts);						
		}
		// Setting the resolved-definition feature retargets the reference; the command runs
		// through the editing domain's command stack like the other editor commands.
		Command cmd = getCommandFactory().createSetCmd(refDef, fXSDPackage.getXSDModelGroupDefinition_ResolvedModelGroupDefinition(), value); 
		getEditingDomain().getCommandStack().execute(cmd);
	}	

    public XSDParticle getParticle() {
        // The reference's container is expected to be the particle that places it in the content
        // model, and the cast is not checked; createPropertiesPages uses this particle to gather
        // integer elements.
        return (XSDParticle) ((RefBaseObject)getModelGroupDefinition()).refContainer();
    }
}
