/*
 * Walks the message collection and sets a chosen padding character on the CWF inclusion
 * representation of each local element whose simple type has the string primitive as its base,
 * once for every CWF message set representation. The caller sets the character with
 * setPaddingCharacterForString and then calls update. Update registers this listener with a
 * shallow model walker, which calls handleLocalElement for each local element, and then records
 * the character in the report.
 */
package com.ibm.etools.msg.c2msg.command;

import com.ibm.etools.msg.c2msg.IC2MsgConstants;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class SetPaddingCharacter extends AbstractMXSDShallowModelListener {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private XSDSchema fXsdSchema = null;

	private MSGModelFactory msgFactory = null;

	private IMSGReport fReport = null;

	/**
	 * Holds null until it is set; whatever value it holds when update runs is both applied to
	 * elements and written to the report.
	 */
	public String fPaddingCharacterForString = null;

	private MSGMessageSetHelper msetHelper = null;

	private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory();

	private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();

	public SetPaddingCharacter(MRMsgCollection fRootMsgCollection, MSGMessageSetHelper msetHelper, IMSGReport report) {
		super(fRootMsgCollection);
		this.msetHelper = msetHelper;
		this.fReport = report;
	}

	public void setPaddingCharacterForString(String paddingCharacter) {
		this.fPaddingCharacterForString = paddingCharacter;
	}

	public void update() {
		MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
		walker.register(this);
		// The report entry is added only after walk returns, so it follows every element change.
		walker.walk();
		this.fReport.addInfo(IC2MsgConstants.IMPORT_REPORT_UPDATE_PADDING_CHARACTER_FOR_STRING, this.fPaddingCharacterForString);
	}

	/**
	 * Sets the string padding character on every CWF representation of a
	 * local element whose simple type is based on xsd:string.
	 */
	@Override
	public Object handleLocalElement(XSDElementDeclaration xsdElement, MRLocalElement mrLocalElement) {
		// Complex-typed elements have no primitive base type, so they are skipped untouched.
		if (!(xsdElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition)) {
			return null;
		}
		// A restriction of xsd:string with maxLength 10 still resolves to primitive "string", so
		// derived string types are padded as well.
		String primitiveTypeName = ((XSDSimpleTypeDefinition) xsdElement.getTypeDefinition()).getPrimitiveTypeDefinition().getName();

		if (primitiveTypeName.equals("string")) {
			MRCWFPhysicalRepHelper rephelper = new MRCWFPhysicalRepHelper(fRootMsgCollection);
			// Each CWF representation has its own inclusion rep for the element, so the character
			// is set once per representation.
			List<MRCWFMessageSetRep> repsToProcess = msetHelper.getMRCWFMessageSetRep();
			for (MRCWFMessageSetRep rep : repsToProcess) {
				rephelper.getMRCWFInclusionRepHelper(mrLocalElement, rep).setPaddingCharacter(fPaddingCharacterForString);
			}
			return null;
		}

		return null;
	}
}
