/*
 * Supplies the attribute-specific parts of a property page for an attribute's XML representation,
 * on top of XMLElementRepAbstractPage. The constructor keeps both the model attribute and its
 * schema declaration, and picks a local or global title from the declaration. The rep helper is
 * built from the message collection of the root schema for this attribute and XML message set rep.
 * Reset and add only append commands to a caller's compound or properties command against the
 * attribute's rep feature. The XML name is worked out by that helper from the declaration.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;

import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * Subclass for XML Element Rep page.
 * 
 * 
 */
public class GlobalAttributeXMLAttributeRepPage extends XMLElementRepAbstractPage {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected MRBaseAttribute fMRBaseAttribute;
	/**
	 * Schema declaration, kept so the title check and getXmlName can work from it after
	 * construction.
	 */
	protected XSDAttributeDeclaration fAttribute;

	public GlobalAttributeXMLAttributeRepPage(MXSDElementImpl xsdElement, MRBaseAttribute mrBaseAttribute, XSDAttributeDeclaration xsdAttribute, MRXMLMessageSetRep xmlMessageSetRep) {
		super(xsdElement, xsdAttribute.getTypeDefinition(), xmlMessageSetRep);
		fMRBaseAttribute = mrBaseAttribute;
		fAttribute = xsdAttribute;
		// Only this page varies its title: a declaration the helper reports as local gets the
		// local attribute label, any other gets the global one.
		if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(fAttribute))
			setTitle(NLS.bind(IMSGNLConstants.UI_LOCAL_ATTRIBUTE_NODE_NAME, null));
		else
			setTitle(NLS.bind(IMSGNLConstants.UI_GLOBAL_ATTRIBUTE_NODE_NAME, null));
	}

	@Override
	protected MRBaseXMLElementRepHelper createMRBaseXMLElementRepHelper() {
		// Same lookup path as the TDS page, but through the XML physical rep helper and the XML
		// message set rep.
		return new MRXMLPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRMsgCollection()).getMRXMLAttributeRepHelper(fMRBaseAttribute, fMRXMLMessageSetRep);
	}

	@Override
	public void resetPhysicalFromat(MSGCompoundCommand mainCommand) {
		// The rep is read from fElementRepHelper, the helper field held by the superclass.
		MRBaseXMLElementRep mrBaseXMLElementRep = fElementRepHelper.getMRBaseXMLElementRep();
		// An unattached rep has no container, so the remove command is skipped; only a rep already
		// in the model is removed when mainCommand runs.
		if (mrBaseXMLElementRep.eContainer() != null) {
			mainCommand.appendRemoveCmd(fMRBaseAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep(), mrBaseXMLElementRep);
		}
	}

	@Override
	protected void addMRBaseXMLElementRep(PropertiesCommand updateCommand, MRBaseXMLElementRep mrBaseXMLElementRep) {
		// The add is queued on updateCommand under the attribute's rep feature and takes effect
		// only when that command executes.
		updateCommand.appendAddCmd(fMRBaseAttribute, fMSGCoreModelPackage.getMRBaseAttribute_MRAttributeRep(), mrBaseXMLElementRep);
	}

	@Override
	protected String getXmlName() {
		// The name comes from the attribute declaration held here, not from its type definition
		// given to the superclass.
		return fElementRepHelper.getXmlName(fAttribute);
	}

}
