/*
 * Property page that edits the XML physical representation of an element declaration for one XML
 * message set representation. The constructor hands the element's type definition to the base page
 * and picks a local or global title by asking the XSD element helper.
 * createMRBaseXMLElementRepHelper resolves a rep helper through the root schema's collection
 * adapter. The remaining methods work through the inherited fElementRepHelper and queue add or
 * remove commands on the element's MRElementRep feature.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDElementDeclaration;

public class GlobalElementXMLElementRepPage extends XMLElementRepAbstractPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected XSDElementDeclaration fXSDElement;
	protected MRBaseElement fMRBaseElement;

	public GlobalElementXMLElementRepPage(MXSDElementImpl anMXSDElement, MRBaseElement mrelement, XSDElementDeclaration xsdElement, MRXMLMessageSetRep mrMessageSetRep) {
		// The base page receives the type definition rather than the element, so xsdElement must
		// be non-null here.
		super(anMXSDElement, xsdElement.getTypeDefinition(), mrMessageSetRep);
		fXSDElement = xsdElement;
		fMRBaseElement = mrelement;
		if (XSDHelper.getElementDeclarationHelper().isLocalElement(fXSDElement)) {
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement"));//$NON-NLS-1$
		}
		else {
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement"));//$NON-NLS-1$
		}
	}


	protected MRBaseXMLElementRepHelper createMRBaseXMLElementRepHelper() {
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema());
		// The helper is looked up per MR element and message set rep, so each pairing gets its own
		// representation.
		return adapter.getMRXMLPhysicalRepHelper().getMRXMLElementRepHelper(fMRBaseElement, fMRXMLMessageSetRep);
	}

	public void resetPhysicalFromat(MSGCompoundCommand compoundCmd) {
		RefBaseObject elementrep = fElementRepHelper.getMRBaseXMLElementRep();
		// Check to see if it was set
		if(elementrep.refContainer() != null) {
			compoundCmd.appendRemoveCmd(fMRBaseElement, fMSGModelPackage.getMRBaseElement_MRElementRep(), elementrep);
		}
	}

	protected void addMRBaseXMLElementRep(PropertiesCommand propCommand, MRBaseXMLElementRep element) {
		// The cast assumes the properties command is an MSGCompoundCommand; any other kind throws
		// ClassCastException.
		MSGCompoundCommand compoundCmd = (MSGCompoundCommand)propCommand;
		compoundCmd.appendAddCmd(fMRBaseElement, fMSGModelPackage.getMRBaseElement_MRElementRep(), element);
	}

	protected String getXmlName() {
		return fElementRepHelper.getXmlName(fXSDElement);
	}
}
