/*
 * Edits the XML physical representation of one element within one XML message set rep, keyed on an
 * MRBaseElement; it is the XML counterpart of the TDS element rep page. The constructor passes the
 * declaration's type definition to the superclass, keeps the declaration for name lookup and picks
 * a local or global title. The rep helper is built from the message collection reached via the
 * root schema. Reset and add append remove or add commands on the MRElementRep feature of the
 * MRBaseElement, and getXmlName asks the helper for the XML name of the kept declaration.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;

import org.eclipse.xsd.XSDElementDeclaration;

public class GlobalElementXMLElementRepPage extends XMLElementRepAbstractPage {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Kept so that getXmlName can pass the declaration, rather than its type definition, to the
	 * helper.
	 */
	protected XSDElementDeclaration fXSDElement;
	protected MRBaseElement fMRBaseElement;
	/**
	 * Core model package whose MRElementRep feature names where reps are added and removed.
	 */
	protected MSGCoreModelPackage fMSGCoreModelPackage = MSGCoreModelPackage.eINSTANCE;

	/**
	 * Constructor
	 */
	public GlobalElementXMLElementRepPage(MXSDElementImpl element, MRBaseElement mrBaseElement, XSDElementDeclaration xsdElement, MRXMLMessageSetRep mrXMLMessageSetRep) {
		super(element, xsdElement.getTypeDefinition(), mrXMLMessageSetRep);
		this.fXSDElement = xsdElement;
		this.fMRBaseElement = mrBaseElement;

		if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement)) {
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement")); //$NON-NLS-1$
		} else {
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement")); //$NON-NLS-1$
		}
	}

	protected MRBaseXMLElementRepHelper createMRBaseXMLElementRepHelper() {
		MRXMLPhysicalRepHelper mrXMLPhysicalRepHelper = new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
		// Same two-step lookup as in the TDS page, using the XML helper types and the XML message
		// set rep.
		return mrXMLPhysicalRepHelper.getMRXMLElementRepHelper(fMRBaseElement, this.fMRXMLMessageSetRep);

	}

	public void resetPhysicalFromat(MSGCompoundCommand mainCmd) {
		// Reads the rep straight from fElementRepHelper; the remove is appended only when the rep
		// has a container, so an unattached rep gets no command.
		MRBaseXMLElementRep mr = fElementRepHelper.getMRBaseXMLElementRep();
		if (null != mr.eContainer()) {
			// remove the object & its contents
			mainCmd.appendRemoveCmd(this.fMRBaseElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep(), mr);
		}
	}

	protected void addMRBaseXMLElementRep(PropertiesCommand mainCmd, MRBaseXMLElementRep mrBaseXMLElementRepToBeAdded) {
		// Adds to the same MRElementRep feature that resetPhysicalFromat removes from.
		mainCmd.appendAddCmd(this.fMRBaseElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep(), mrBaseXMLElementRepToBeAdded);

	}

	protected String getXmlName() {
		return fElementRepHelper.getXmlName(this.fXSDElement);
	}

}
