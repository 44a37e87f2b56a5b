/*
 * Properties page for the TDS physical representation of an element declaration. The constructor
 * passes the element's type definition and the TDS message set representation to the superclass.
 * It keeps only the message-model element, not the schema declaration, and titles the page local
 * or global. The rep helper, the remove hook and the add hook all work through that element's
 * MRElementRep feature. Changes are only appended to the command passed in.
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

	public static final String copyright = "Licensed Material - Property of Sample Vendor " + "5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Sample Vendor Inc.";

	protected MRBaseElement fMRBaseElement;

	/**
	 * Constructor.
	 * 
	 * @param selectedElement
	 * @param mrBaseElement
	 * @param xsdElement
	 * @param tdsMsgSetRep
	 */
	public GlobalElementTDSElementRepPage(MXSDElementImpl selectedElement, MRBaseElement mrBaseElement, XSDElementDeclaration xsdElement, MRTDSMessageSetRep tdsMsgSetRep) {

		super(selectedElement, xsdElement.getTypeDefinition(), tdsMsgSetRep);

		fMRBaseElement = mrBaseElement;

		if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement)) {
			this.setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement")); //$NON-NLS-1$
		} else {
			this.setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement")); //$NON-NLS-1$
		}

	}

	protected MRBaseTDSElementRepHelper createMRBaseTDSElementRepHelper() {
		// Resolves the message collection adapted to the root schema and asks its TDS physical rep
		// helper for the helper bound to this element and message set representation.
		return new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection()).getMRTDSElementRepHelper(fMRBaseElement, fMRTDSMessageSetRep);
	}

	/**
	 * Add a command to the compoundCommand to reset the physical format of the
	 * GlobalElement
	 * 
	 * @param cmd -
	 *            CompoundCommand
	 */
	public void resetPhysicalFromat(MSGCompoundCommand cmd) {

		MRBaseTDSElementRep tdsElementRep = getMRBaseTDSElementRep();

		// Only a representation already held by a container is part of the model; a detached one
		// needs no remove command.
		if (tdsElementRep.eContainer() != null) {
			cmd.appendRemoveCmd(fMRBaseElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep(), tdsElementRep);
		}
	}

	protected void addMRBaseTDSElementRep(PropertiesCommand propCmd, MRBaseTDSElementRep elementRep) {
		// Appends an add command that places the new representation under the element's
		// MRElementRep feature.
		propCmd.appendAddCmd(fMRBaseElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep(), elementRep);
	}
}
