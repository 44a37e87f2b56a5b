/*
 * Properties page for the XML physical representation of an element declaration in a message set.
 * The constructor hands the element's type definition and the XML message set representation to
 * the superclass. It keeps the schema declaration and its message-model element, and titles the
 * page as a local or global element. The rep helper built here is bound to that message-model
 * element. The remove and add hooks below detach or attach its XML representation through the
 * element's MRElementRep feature, appending to the command they are given.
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

	public static final String copyright = "Licensed Material - Property of Sample Vendor " + "5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Sample Vendor Inc.";

	protected XSDElementDeclaration fXSDElement;
	protected MRBaseElement fMRBaseElement;

	protected MSGCoreModelPackage fMSGCoreModelPackage = MSGCoreModelPackage.eINSTANCE;

	/**
	 * Constructor.
	 * 
	 * @param selectedElement
	 * @param mrBaseElement
	 * @param xsdElement
	 * @param xmlMsgSetRep
	 */
	public GlobalElementXMLElementRepPage(MXSDElementImpl selectedElement, MRBaseElement mrBaseElement, XSDElementDeclaration xsdElement, MRXMLMessageSetRep xmlMsgSetRep) {
		super(selectedElement, xsdElement.getTypeDefinition(), xmlMsgSetRep);

		fXSDElement = xsdElement;

		fMRBaseElement = mrBaseElement;

		// The same page class serves both local and global declarations; only the title differs.
		if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement)) {
			this.setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement")); //$NON-NLS-1$
		} else {
			this.setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement")); //$NON-NLS-1$
		}
	}

	protected MRBaseXMLElementRepHelper createMRBaseXMLElementRepHelper() {
		// Looks up the message collection adapted to the root schema and asks its XML physical rep
		// helper for the helper bound to this element and message set representation.
		return new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection()).getMRXMLElementRepHelper(fMRBaseElement, fMRXMLMessageSetRep);
	}

	/**
	 * Add a command to the compoundCommand to reset the physical format of the
	 * GlobalElement
	 * 
	 * @param cmd -
	 *            CompoundCommand
	 */
	public void resetPhysicalFromat(MSGCompoundCommand cmd) {

		MRBaseXMLElementRep xmlElementRep = fElementRepHelper.getMRBaseXMLElementRep();
		// A representation with no container is not part of the model yet, so there is nothing to
		// remove and no command is appended.
		if (xmlElementRep.eContainer() != null) {
			cmd.appendRemoveCmd(fMRBaseElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep(), xmlElementRep);
		}
	}

	protected void addMRBaseXMLElementRep(PropertiesCommand propCmd, MRBaseXMLElementRep elementRep) {
		// Appends an add command that places the new representation under the element's
		// MRElementRep feature.
		propCmd.appendAddCmd(fMRBaseElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep(), elementRep);
	}
	
	protected String getXmlName() {
		// The XML name is worked out by the inherited rep helper from the schema declaration kept
		// by the constructor.
		return fElementRepHelper.getXmlName(fXSDElement);
	}	
}
