/*
 * Tree and table node for an attribute reference. The node's data is the referencing attribute
 * declaration, and most methods also look through it to the declaration it resolves to. Two MR
 * objects are cached: the MRAttributeRef for the reference itself, which is created once, and the
 * MRGlobalAttribute for the resolved target, which is rechecked on each call because the target
 * can change. modifyTableNameValue retargets the reference and drops its inclusion representations
 * in one command. Property pages are built only when the reference's schema is not external.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.AttributeRefPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.PropertiesTypePageFactory;
import com.ibm.etools.msg.editor.properties.mxsd.TDSInclusionRepPage;
import com.ibm.etools.msg.editor.properties.XMLInclusionRepPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.AttributeRefCellEditor;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class AttributeRefNode extends LocalAndAttributeRefAbstractNode {
	public static final String copyright =
		"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software"; //$NON-NLS-1$

	/**
	 * Cached for the resolved target; getMRGlobalAttribute replaces it or sets it to null when the
	 * target changes or has no usable schema.
	 */
	private MRGlobalAttribute fMRGlobalAttribute;

	/**
	 * Cached for the reference itself and never refreshed, because retargeting keeps the same
	 * reference object.
	 */
	private MRAttributeRef fMRAttributeRef;

	public AttributeRefNode(DomainModel model, XSDSchema s) {
		super(model, s);
	}

	public int getNodeID() {
		return 27;
	}

	protected String getTableNameText() {
		return getText(false);
	}

	protected String getTableTypeText() {
		return getXSDTypeDisplayName();
	}

	/**
	 * Create the Property Pages that this node is responsible for.
	 */
	public void createPropertiesPages(PropertiesPage pPoot) {
		// xsdAttr is the reference and localXsdAttr is its target. The CWF and XML inclusion pages
		// read the target, while the logical and documentation pages use the reference.
		XSDAttributeDeclaration xsdAttr = getAttribute();
		XSDAttributeDeclaration localXsdAttr = getResolvedAttributeDeclaration();
		MRAttributeRef attrRef = getMRAttributeRef();
		// Integer attributes visible at this reference's scope, handed to the CWF and TDS
		// inclusion pages. This is computed before the external check, so it runs even when no
		// page is built.
		List intAttrsInScope = LabelValuePairHelper.getAllIntegerAttributesAboveAndInTheSameScope(getAttribute());
		String div = MSGEditorPlugin.getMSGString("Messages.Prop.Node.AttributeRef"); //$NON-NLS-1$
		PropertiesPage logical, attributeRefLogicalPage, physical, cwfPage, xmlPage, tdsPage, cwfNotApplicablePage, xmlNotApplicablePage, tdsNotApplicablePage, doc, xsdDocPage;

		// External references add nothing to pPoot.
		if (!isExternalXSD(((XSDConcreteComponent) xsdAttr).getSchema())) {
			// logical pages
			logical = createLogicalPage();
			attributeRefLogicalPage = new AttributeRefPage(this, xsdAttr, attrRef);
			attributeRefLogicalPage.setHelpContextID("com.ibm.etools.msg.editor.AttributeRefPage"); //$NON-NLS-1$
			logical.addChild(attributeRefLogicalPage);
			pPoot.addChild(logical);

			// physical pages
			physical = createMXSDPhysicalPropertiesPage();

			List cwfMessageSetRepList = getMRCWFMessageSetRep();
			for (int i = 0; i < cwfMessageSetRepList.size(); i++) {
				MRCWFMessageSetRep activeRep = (MRCWFMessageSetRep) cwfMessageSetRepList.get(i);
				cwfNotApplicablePage = createNotApplicableCollectionPage(activeRep.getName());
				// Unlike the type nodes, each CWF, XML and TDS representation gets a real
				// inclusion page here. Each page is titled with the node label and nested under a
				// collection page named after the representation.
				cwfPage = PropertiesTypePageFactory.getCWFInclusionRepPage(this, intAttrsInScope, localXsdAttr, attrRef, activeRep);
				cwfPage.setTitle(div);
				cwfPage.setHelpContextID("com.ibm.etools.msg.editor.AttributeRef_CWFInclusionRepPage"); //$NON-NLS-1$
				cwfNotApplicablePage.addChild(cwfPage);
				physical.addChild(cwfNotApplicablePage);

			}
			List xmlMessageSetRepList = getMRXMLMessageSetRep();
			for (int i = 0; i < xmlMessageSetRepList.size(); i++) {
				MRXMLMessageSetRep activeRep = (MRXMLMessageSetRep) xmlMessageSetRepList.get(i);
				xmlNotApplicablePage = createNotApplicableCollectionPage(activeRep.getName());
				// The XML page also takes the target's type definition.
				xmlPage = new XMLInclusionRepPage(this, localXsdAttr, localXsdAttr.getTypeDefinition(), attrRef, activeRep);
				xmlPage.setTitle(div);
				xmlPage.setHelpContextID("com.ibm.etools.msg.editor.AttributeRef_XMLInclusionRepPage"); //$NON-NLS-1$
				xmlNotApplicablePage.addChild(xmlPage);
				physical.addChild(xmlNotApplicablePage);
			}
			List tdsMessageSetRepList = getMRTDSMessageSetRep();
			for (int i = 0; i < tdsMessageSetRepList.size(); i++) {
				MRTDSMessageSetRep activeRep = (MRTDSMessageSetRep) tdsMessageSetRepList.get(i);
				tdsNotApplicablePage = createNotApplicableCollectionPage(activeRep.getName());
				// The TDS page takes the in-scope integer attributes and the MRAttributeRef but
				// not the declaration.
				tdsPage = new TDSInclusionRepPage(this, intAttrsInScope, attrRef, activeRep);
				tdsPage.setTitle(div);
				tdsPage.setHelpContextID("com.ibm.etools.msg.editor.AttributeRef_TDSInclusionRepPage"); //$NON-NLS-1$
				tdsNotApplicablePage.addChild(tdsPage);
				physical.addChild(tdsNotApplicablePage);
			}
			pPoot.addChild(physical);
			//end of physical colection page

			//Documentation page
			doc = createDocumentationPage();
			// Documentation belongs to the reference declaration, not to its target.
			xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), xsdAttr, div);
			xsdDocPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
			doc.addChild(xsdDocPage);
			pPoot.addChild(doc);
		}
	}

	/**
	 * Return the MRGlobalAttribute associated with this node.
	 */
	public MRGlobalAttribute getMRGlobalAttribute() {
		XSDAttributeDeclaration xsd = getResolvedAttributeDeclaration();
		
		//Only resolve a GlobalAttribute if the declaration has a schema in
		// this domain; refresh the cached one if it maps to another declaration
		if((((XSDConcreteComponent)xsd).getSchema() == null) || isExternalXSD(((XSDConcreteComponent)xsd).getSchema())) {
			fMRGlobalAttribute = null;
		} else {
			if (fMRGlobalAttribute == null) {
				fMRGlobalAttribute = getMRMapperHelper(((XSDConcreteComponent)xsd).getSchema()).getOrCreateAndAddMRGlobalAttribute(xsd);
			} else if (((MRBaseHelper)getMRMapperHelper(((XSDConcreteComponent)xsd).getSchema())).getAttributeDeclaration(fMRGlobalAttribute) != xsd) {
				fMRGlobalAttribute = getMRMapperHelper(((XSDConcreteComponent)xsd).getSchema()).getOrCreateAndAddMRGlobalAttribute(xsd);
			}
		}
		return fMRGlobalAttribute;
	}
	/**
	 * Return the AttributeDeclaration that this AttributeRef is referring to.
	 */
	public XSDAttributeDeclaration getResolvedAttributeDeclaration() {
		// Resolved through the reference on every call, so it follows any retargeting done by
		// modifyTableNameValue.
		return getAttribute().getResolvedAttributeDeclaration();
	}

	/**
	 * Return the MRAttributeRef associated with this node.
	 */
	public MRAttributeRef getMRAttributeRef() {
		if (fMRAttributeRef == null) {
			// Uses the mapper helper for the schema that holds the reference, not the target's
			// schema.
			fMRAttributeRef = getMRMapperHelper(((XSDConcreteComponent)getAttribute()).getSchema()).getOrCreateAndAddMRAttributeRef(getAttribute());
		}
		return fMRAttributeRef;
	}

	/**
	 * Return the value that will be used to populate the new cell editor: the
	 * resolved attribute declaration.
	 */
	public Object getCellEditorNameValue() {
		// The editor starts on the current target, and modifyTableNameValue compares the edited
		// value to it by identity.
		return getResolvedAttributeDeclaration();
	}

	/**
	 * Return the appropriate CellEditor to perform the rename on.
	 */
	public CellEditor getNameCellEditor(Composite parent) {
		// Built from the reference declaration rather than its target.
		CellEditor editor = new AttributeRefCellEditor(parent, getDomainModel(), getAttribute());
		return editor;
	}

	/**
	 * Should this node allow renaming of its table item?
	 */
	public boolean canModifyTreeItemName() {
		// Tree items cannot be renamed; in this class, only modifyTableNameValue changes which
		// declaration the reference points to.
		return false;
	}

	public void modifyTableNameValue(Object newValue) {
		MRBaseInclude attrRef = getMRAttributeRef();
		XSDAttributeDeclaration attribute = getAttribute();
		// Picking the current target again is a no-op, so no command reaches the stack.
		if (newValue == attribute.getResolvedAttributeDeclaration())
			return;
		if (newValue instanceof XSDAttributeDeclaration) {
			MSGCompoundCommand compoundCmd = new MSGCompoundCommand(getEditingDomain());
			// Retargeting and clearing go into one compound command executed on the editing
			// domain's command stack, so a single undo restores both the old target and the old
			// inclusion representations.
			compoundCmd.appendSetCmd(attribute, fXSDPackage.getXSDAttributeDeclaration_ResolvedAttributeDeclaration(), newValue);
			// Inclusion representations set for the old target are removed along with it; the
			// remove step is skipped when there are none.
			if (!attrRef.getMRInclusionRep().isEmpty()) {

				compoundCmd.appendRemoveCmd(attrRef, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), attrRef.getMRInclusionRep());
			}
			getEditingDomain().getCommandStack().execute(compoundCmd);
		} else {
			// Any value that is not an attribute declaration is rejected with an
			// MSGModelRuntimeException. This includes null, unless the current target is also
			// null, in which case the earlier identity check has already returned.
			throw new MSGModelRuntimeException(MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"), 114, null, new Object[] { getClass().getName() + ".modifyTableNameValue" }); //$NON-NLS-1$
		}
	}
}
