/*
 * Builds a properties page for the TDS physical representation of a global attribute. It passes
 * the attribute's type definition and a TDS message set representation to
 * TDSElementRepAbstractPage, which holds the shared representation logic. The overrides bind that
 * logic to this attribute: the representation helper comes from an MRTDSPhysicalRepHelper built
 * over the root schema's MR message collection, and adding or resetting a representation edits the
 * MRAttributeRep list of fMRBaseAttribute through commands.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;

import org.eclipse.xsd.XSDAttributeDeclaration;

public class GlobalAttributeTDSAttributeRepPage extends TDSElementRepAbstractPage {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme";//$NON-NLS-1$

	/**
	 * MR counterpart of the attribute; its MRAttributeRep list is where this page adds and removes
	 * TDS representations.
	 */
	protected MRBaseAttribute				fMRBaseAttribute;

	public GlobalAttributeTDSAttributeRepPage(MXSDElementImpl elemImpl, MRBaseAttribute mrBaseAttr,
			XSDAttributeDeclaration xsdAttributeDeclaration, MRTDSMessageSetRep messageSetRep) {
		super(elemImpl, xsdAttributeDeclaration.getTypeDefinition(), messageSetRep);
		fMRBaseAttribute = mrBaseAttr;
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttribute"));//$NON-NLS-1$
	}

	@Override
	protected MRBaseTDSElementRepHelper createMRBaseTDSElementRepHelper() {
		// A new helper is built on each call from the root schema's MR message collection and is
		// then narrowed to this attribute and the page's message set representation.
		MRTDSPhysicalRepHelper helper = new MRTDSPhysicalRepHelper(
				MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection());
		return helper.getMRTDSAttributeRepHelper(fMRBaseAttribute, fMRTDSMessageSetRep);
	}

	@Override
	public void resetPhysicalFromat(MSGCompoundCommand cmd) {
		MRBaseTDSElementRep elementRep = getMRBaseTDSElementRep();
		// Removal is queued only when the representation already has a container, meaning it is
		// stored in the model; a representation with no container produces no command.
		if (elementRep.eContainer() != null) {
			cmd.appendRemoveCmd(fMRBaseAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep(),
					elementRep);
		}
	}

	@Override
	protected void addMRBaseTDSElementRep(PropertiesCommand cmd, MRBaseTDSElementRep attributeRep) {
		// Adds the representation to the attribute's MRAttributeRep list through the command. This
		// is the counterpart of the removal queued in resetPhysicalFromat.
		cmd.appendAddCmd(fMRBaseAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep(),
				attributeRep);
	}
}
