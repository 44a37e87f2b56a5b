/*
 * Marks local elements of a message collection as nillable and, for simple-typed ones, records a
 * given encoding null value in each CWF physical representation of the message set. update()
 * registers this listener with a shallow model walker, runs it, then adds one info entry to the
 * report naming the null value. handleLocalElement sets nillable before checking the type, so
 * complex-typed elements become nillable but get no CWF settings. The null value, message set
 * helper and report are fixed at construction and shared by every callback.
 */
package com.ibm.etools.msg.cobol2msg.command;

import com.ibm.etools.msg.cobol2msg.ICobol2MsgConstants;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.Iterator;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class UpdatelEncodingNullValueAndSetElementsToNillable extends
		AbstractMXSDShallowModelListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private XSDSchema fXsdSchema = null;
	private MSGModelFactory msgFactory = EMFUtil.getMSGModelFactory();
	private IMSGReport fReport = null;
	private String encodingNullValue = null;
	private MSGMessageSetHelper msetHelper = null;
	private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory();
	private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();

	/**
	 * The report must be non-null because update() writes to it after the walk; the message set
	 * helper supplies the CWF reps visited for each element.
	 */
	public UpdatelEncodingNullValueAndSetElementsToNillable(
			MRMsgCollection msgCol, String encodingNullValue,
			MSGMessageSetHelper mesetHelper, IMSGReport report) {
		super(msgCol);
		fReport = report;
		this.encodingNullValue = encodingNullValue;
		this.msetHelper = mesetHelper;
	}

	public void update() {
		MXSDShallowModelWalker walker = new MXSDShallowModelWalker(
				fRootMsgCollection);
		walker.register(this);
		walker.walk();
		// The info entry is added once, after the whole walk, not once per element.
		fReport
				.addInfo(
						ICobol2MsgConstants.IMPORT_REPORT_UPDATE_ENCODING_NULL_VALUE_AND_SET_ELEMENTS_TO_NILLABLE,
						encodingNullValue);
	}

	public Object handleLocalElement(XSDElementDeclaration xsdMember,
			MRLocalElement traxesElement) {
		// Set before the type test, so it applies whatever the element's type.
		xsdMember.setNillable(true);
		// Only simple types get CWF null encoding; complex-typed elements stop here.
		if (!(xsdMember.getTypeDefinition() instanceof XSDSimpleTypeDefinition))
			return null;
		MRCWFPhysicalRepHelper helper = new MRCWFPhysicalRepHelper(
				fRootMsgCollection);
		{
			// Each CWF message set rep gets its own inclusion rep for this element, so the same
			// null value is written once per CWF format; with no CWF reps only the nillable flag
			// changes.
			for (Iterator iter = msetHelper.getMRCWFMessageSetRep().iterator(); iter
					.hasNext();) {
				MRCWFMessageSetRep mCWFMessageSetRep = (MRCWFMessageSetRep) iter
						.next();
				MRCWFInclusionRepHelper mrcwfInclusionRepHelper = helper
						.getMRCWFInclusionRepHelper(traxesElement,
								mCWFMessageSetRep);
				mrcwfInclusionRepHelper.setEncodingNullValue(encodingNullValue);
				// The null encoding kind is set together with the value on the same inclusion rep.
				mrcwfInclusionRepHelper.setEncodingNull(MREncodingNullKind
						.get(3));

			}
		}
		// Returns null for every element; nothing is passed back to the walker.
		return null;
	}

}
