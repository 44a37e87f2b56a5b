/*
 * Edits the TDS physical representation of one element within one TDS message set rep, keyed on
 * the MRBaseElement passed in. The constructor hands the declaration's type definition to the
 * superclass and picks a local or global title. createMRBaseTDSElementRepHelper builds the rep
 * helper from the message collection reached through the root schema. resetPhysicalFromat and
 * addMRBaseTDSElementRep both append commands to a supplied command, and those commands target the
 * MRElementRep feature of that same MRBaseElement.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;

import org.eclipse.xsd.XSDElementDeclaration;

public class GlobalElementTDSElementRepPage extends TDSElementRepAbstractPage {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Owner of the element rep; the helper lookup and both the add and remove commands target this
	 * object.
	 */
	protected MRBaseElement fMRBaseElement;

	/**
	 * Constructor
	 */
	public GlobalElementTDSElementRepPage(MXSDElementImpl element, MRBaseElement mrBaseElement, XSDElementDeclaration xsdElement, MRTDSMessageSetRep mrTDSMessageSetRep) {
		// The superclass receives the element's type definition, not the declaration itself.
		super(element, xsdElement.getTypeDefinition(), mrTDSMessageSetRep);

		this.fMRBaseElement = mrBaseElement;

		// A local declaration gets the local-element title, and any other declaration gets the
		// global-element title.
		if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement)) {
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement")); //$NON-NLS-1$
		} else {
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement")); //$NON-NLS-1$
		}
	}

	protected MRBaseTDSElementRepHelper createMRBaseTDSElementRepHelper() {
		// Wraps the message collection found through the adapter on the root schema, then asks it
		// for this element's rep helper within this TDS message set rep.
		MRTDSPhysicalRepHelper mrTDSPhysicalRepHelper = new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
		return mrTDSPhysicalRepHelper.getMRTDSElementRepHelper(this.fMRBaseElement, this.fMRTDSMessageSetRep);
	}

	public void resetPhysicalFromat(MSGCompoundCommand mainCmd) {
		MRBaseTDSElementRep mrBaseTDSElementRepToBeRemoved = this.getMRBaseTDSElementRep();
		// remove the object & its contents
		if (null != mrBaseTDSElementRepToBeRemoved.eContainer()) {
			// Appended only when the rep has an EMF container, meaning it is already attached; a
			// rep with no container yields no remove command at all.
			mainCmd.appendRemoveCmd(this.fMRBaseElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep(), mrBaseTDSElementRepToBeRemoved);
		}
	}

	protected void addMRBaseTDSElementRep(PropertiesCommand mainCmd, MRBaseTDSElementRep mrBaseTDSElementRepToBeAdded) {
		// Adds to the same MRElementRep feature that resetPhysicalFromat removes from.
		mainCmd.appendAddCmd(this.fMRBaseElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep(), mrBaseTDSElementRepToBeAdded);
	}

}
