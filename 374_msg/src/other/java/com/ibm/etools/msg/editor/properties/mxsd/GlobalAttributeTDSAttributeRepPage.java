/*
 * Supplies the attribute-specific parts of a property page for an attribute's TDS representation,
 * on top of TDSElementRepAbstractPage. The helper that reads the rep comes from the message
 * collection of the root schema, keyed by the held attribute and the TDS message set rep. Adding
 * or resetting the rep does not change the model at once: each appends a command against the
 * attribute's rep feature, which runs when the caller executes the command.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;

import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * Sub class for TDS Element Rep page.
 * 
 * 
 */
public class GlobalAttributeTDSAttributeRepPage extends TDSElementRepAbstractPage {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Attribute that owns the TDS rep; it is set in the constructor and used by the helper lookup
	 * and both command methods.
	 */
	protected MRBaseAttribute fMRBaseAttribute;

	public GlobalAttributeTDSAttributeRepPage(MXSDElementImpl xsdElement, MRBaseAttribute mrBaseAttribute, XSDAttributeDeclaration xsdAttribute, MRTDSMessageSetRep tdsMessageSetRep) {
		// The superclass gets the attribute's type definition, not the declaration itself; the
		// title is always the global attribute label.
		super(xsdElement, xsdAttribute.getTypeDefinition(), tdsMessageSetRep);
		fMRBaseAttribute = mrBaseAttribute;
		setTitle(NLS.bind(IMSGNLConstants.UI_GLOBAL_ATTRIBUTE_NODE_NAME, null));
	}

	@Override
	protected MRBaseTDSElementRepHelper createMRBaseTDSElementRepHelper() {
		// The message collection is reached through the adapter on the root schema, then the
		// physical rep helper hands out the attribute rep helper for this attribute and message
		// set rep.
		return new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection()).getMRTDSAttributeRepHelper(fMRBaseAttribute, fMRTDSMessageSetRep);
	}

	@Override
	public void resetPhysicalFromat(MSGCompoundCommand mainCommand) {
		MRBaseTDSElementRep mrBaseTDSElementRep = getMRBaseTDSElementRep();
		// A rep with no container is not attached to the model, so there is nothing to remove and
		// no command is appended.
		if (mrBaseTDSElementRep.eContainer() != null) {
			mainCommand.appendRemoveCmd(fMRBaseAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep(), mrBaseTDSElementRep);
		}
	}

	@Override
	protected void addMRBaseTDSElementRep(PropertiesCommand updateCommand, MRBaseTDSElementRep mrTDSElementRep) {
		// Uses the same rep feature of the attribute that resetPhysicalFromat removes from, so add
		// and reset act on one list.
		updateCommand.appendAddCmd(fMRBaseAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep(), mrTDSElementRep);
	}

}
