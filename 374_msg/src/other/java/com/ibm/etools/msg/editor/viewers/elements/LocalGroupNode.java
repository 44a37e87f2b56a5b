/*
 * Shows a local XSD model group as a tree and table node. The node's data is the XSDModelGroup,
 * and its particle is that group's container. The label, icon and name-cell value all come from
 * the compositor string stored on a lazily cached MR local group. Editing the name cell runs a
 * set-compositor command on the editing domain's command stack. Min and max occurs columns come
 * from the model group helper. Add, copy, paste, delete and drop are passed to command helpers
 * along with the model group. Property pages are a logical page, then per-representation
 * collections for CWF, XML and TDS, then a documentation page.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.LocalGroupPage;
import com.ibm.etools.msg.editor.properties.LocalGroupTDSStructureRepPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.PropertiesTypePageFactory;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.LocalGroupCellEditor;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * Represents an XSD Model Group Node in the model group tree.
 * <p>
 * 
 * 
 */
public class LocalGroupNode extends ParticleNode implements ITableColumnNameProvider {

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Built once in the constructor from the domain model's editing domain. modifyTableNameValue
	 * uses it to build compositor commands.
	 */
	private ModelGroupCommandHelper fModelGroupHelper;

	/**
	 * Null until getMRLocalGroup first runs, then reused on later calls.
	 */
	protected MRLocalGroup fMRLocalGroup;

	public LocalGroupNode(DomainModel domainModel, XSDSchema schema) {
		super(domainModel, schema);
		fModelGroupHelper = new ModelGroupCommandHelper(domainModel.getEditingDomain());
	}

	public int getNodeID() {
		return 18;
	}

	protected String getTableNameText() {
		return getText();
	}

	protected String getTableMaxOccursText() {
		XSDModelGroup modelGroup = this.getModelGroup();

		Integer maxOccurs = XSDHelper.getModelGroupHelper().getMaxOccurs(modelGroup);

		// An absent max occurs value shows as an empty cell rather than "null".
		return (maxOccurs != null ? maxOccurs.toString() : ""); //$NON-NLS-1$
	}

	protected String getTableMinOccursText() {
		XSDModelGroup modelGroup = this.getModelGroup();
		Integer minOccurs = XSDHelper.getModelGroupHelper().getMinOccurs(modelGroup);

		// Same rule as max occurs: a null min occurs gives an empty string.
		return (minOccurs != null ? minOccurs.toString() : ""); //$NON-NLS-1$
	}

	public List getMOFChildren(boolean ignoreFilter) {
		return getMOFChildren(getModelGroup());
	}

	public String getText() {
		// The compositor string from the MR group is turned into a display string. If no display
		// string is found, an empty label is used.
		String mofString = XSDHelper.getModelGroupHelper().getCompositor(this.getMRLocalGroup());
		String result = MSGUtilitiesPlugin.getMSGMOFEnumString(mofString);
		return (result != null ? result : ""); //$NON-NLS-1$
	}

	protected Image getImageDelegate() {
		String compositor = XSDHelper.getModelGroupHelper().getCompositor(this.getMRLocalGroup());
		// XSD compositors use the inherited icon. orderedSet, unorderedSet and message each map to
		// their own icon, and any other compositor gets a null image.
		if (XSDHelper.getModelGroupHelper().isXSDCompositor(compositor)) {
			// xsd compositors
			return super.getImageDelegate();
		}
		// mxsd compositors
		if ("orderedSet".equals(compositor)) { //$NON-NLS-1$
			// Ordered Set Literal -> orderedset_cm
			return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/obj16/orderedset_cm.gif"); //$NON-NLS-1$
		}
		if ("unorderedSet".equals(compositor)) { //$NON-NLS-1$
			// Unordered Set Literal -> unorderedset_cm
			return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/obj16/unorderedset_cm.gif"); //$NON-NLS-1$
		}
		if ("message".equals(compositor)) { //$NON-NLS-1$
			// Message Literal -> message_cm
			return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/obj16/message_cm.gif"); //$NON-NLS-1$
		}
		return null;
	}

	public MRLocalGroup getMRLocalGroup() {
		if (fMRLocalGroup == null) {
			// Fetched or created through the mapper helper of the model group's schema, and cached
			// in the field.
			fMRLocalGroup = this.getMRMapperHelper(((XSDConcreteComponent) getModelGroup()).getSchema()).getOrCreateAndAddMRLocalGroup(getModelGroup());
		}
		return fMRLocalGroup;
	}

	public void createPropertiesPages(PropertiesPage parentPage) {
		XSDModelGroup modelGroup = getModelGroup();
		MRLocalGroup mrModelGroup = getMRLocalGroup();
		String localGroup = MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalGroup"); //$NON-NLS-1$
		// The integer-element list and the MR group are computed before the external check. For an
		// external schema they are obtained but not used.
		List intNodeList = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(this.getParticle());	
		if (isExternalXSD(modelGroup.getSchema())) {
			return;
		}
		PropertiesPage logicalPage = createLogicalPage();
		PropertiesPage modelGroupPage = new LocalGroupPage(this, mrModelGroup, modelGroup);
		modelGroupPage.setHelpContextID("com.ibm.etools.msg.editor.LocalGroupPage"); //$NON-NLS-1$
		logicalPage.addChild(modelGroupPage);
		parentPage.addChild(logicalPage);
		PropertiesPage mxsdPage = this.createMXSDPhysicalPropertiesPage();
		// Iterate through the Model Group Representations for the CWF Message
		// Set
		List cwfrep = this.getMRCWFMessageSetRep();
		PropertiesPage cwfRepCollPage = null;
		PropertiesPage repPage = null;
		// Each CWF representation gets a collection holding an inclusion page for the model group,
		// titled with the local-group label.
		for (Iterator iter = cwfrep.iterator(); iter.hasNext();) {
			MRCWFMessageSetRep map = (MRCWFMessageSetRep) iter.next();
			cwfRepCollPage = this.createNotApplicableCollectionPage(((ENamedElement) map).getName());

			repPage = PropertiesTypePageFactory.getCWFInclusionRepPage(this, intNodeList, modelGroup, mrModelGroup, map);
			repPage.setTitle(localGroup);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalGroup_CWFInclusionRepPage"); //$NON-NLS-1$
			cwfRepCollPage.addChild(repPage);
			mxsdPage.addChild(cwfRepCollPage);
		}

		// Iterate through the Model Group Representations for the XML Message
		// Set
		List xmlrep = this.getMRXMLMessageSetRep();
		PropertiesPage XMLRepCollPage = null;
		// XML representations get only a not-available page inside each collection.
		for (Iterator iter = xmlrep.iterator(); iter.hasNext();) {
			MRXMLMessageSetRep map = (MRXMLMessageSetRep) iter.next();
			XMLRepCollPage = this.createNotApplicableCollectionPage(((ENamedElement) map).getName());
			XMLRepCollPage.addChild(this.createNotAvailableCollectionPage(localGroup));
			mxsdPage.addChild(XMLRepCollPage);
		}

		// Iterate through the Model Group Representations for the TDS Message
		// Set
		List tdsrep = this.getMRTDSMessageSetRep();
		PropertiesPage tdsRepCollPage = null;
		// Each TDS representation gets a structure page built from the MR local group and the
		// integer-element list.
		for (Iterator iter = tdsrep.iterator(); iter.hasNext();) {
			MRTDSMessageSetRep map = (MRTDSMessageSetRep) iter.next();
			tdsRepCollPage = this.createNotApplicableCollectionPage(((ENamedElement) map).getName());

			repPage = new LocalGroupTDSStructureRepPage(this, mrModelGroup, intNodeList, mrModelGroup, map);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalGroup_TDSStructureRepPage"); //$NON-NLS-1$
			tdsRepCollPage.addChild(repPage);
			mxsdPage.addChild(tdsRepCollPage);
		}
		parentPage.addChild(mxsdPage);

		PropertiesPage docPage = createDocumentationPage();
		XSDDocumentationPage dPage = new XSDDocumentationPage(this.getDomainModel(), modelGroup, localGroup);
		dPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$

		docPage.addChild(dPage);
		parentPage.addChild(docPage);
	}

	protected final XSDModelGroup getModelGroup() {
		// The node's data must be an XSDModelGroup; any other object fails the cast.
		return (XSDModelGroup) getData();
	}

	public DNDCommandWrapper createDropOnCommand(MSGElementImpl node) {
		DNDCommandWrapper command = new DNDCommandWrapper(getDomainModel());
		// Only particle nodes produce a real drop command. Any other node gets a newly constructed
		// wrapper with nothing further added to it.
		if (node instanceof ParticleNode) {
			return super.createDropOnCommand((ParticleNode) node, this.getModelGroup());
		}
		return command;
	}

	public Collection createAddCommands() {
		Collection commands = new ArrayList();
		commands.addAll(createAddCommands(getModelGroup()));
		return commands;
	}

	public BaseCommandWrapper createPasteCommand() {
		return this.getPasteCommandHelper().createModelGroupPasteCommand(this.getModelGroup());
	}

	public BaseCommandWrapper createCopyCommand() {
		return this.getCopyCommandHelper().createModelGroupCopyCommand(this.getModelGroup());
	}

	public BaseCommandWrapper createDeleteCommand() {
		return this.getDeleteCommandHelper().createDeleteModelGroup(getModelGroup());
	}

	// Name value editor related methods

	public Object getCellEditorNameValue() {
		String compositor = XSDHelper.getModelGroupHelper().getCompositor(this.getMRLocalGroup());
		// The stored compositor string is passed to a helper overload, and its result becomes the
		// initial value for LocalGroupCellEditor.
		return XSDHelper.getModelGroupHelper().getCompositor(compositor);
	}

	public CellEditor getNameCellEditor(Composite parent) {
		return new LocalGroupCellEditor(parent, getDomainModel(), getData());
	}

	public boolean canModifyTreeItemName() {
		// Tree renaming is disabled; the compositor can change only through the table cell editor.
		return false;
	}

	public void modifyTableNameValue(Object value) {
		// Values that are not EEnumLiteral are ignored. A literal's string form becomes the new
		// compositor, applied through the command stack rather than set directly.
		if (value instanceof EEnumLiteral) {
			EEnumLiteral lit = (EEnumLiteral) value;
			Command command = fModelGroupHelper.setCompositor(this.getMRLocalGroup(), lit.getStringLiteral());
			this.getEditingDomain().getCommandStack().execute(command);
		}
	}

	/**
	 * Returns the particle of this model group
	 * 
	 * @return XSDParticle
	 */
	public XSDParticle getParticle() {
		// The containing object of the model group is taken as its particle. A container of any
		// other type fails the cast.
		return (XSDParticle) ((RefBaseObject) getModelGroup()).refContainer();
	}

}
