/*
 * Walks the local elements of a message collection and marks each one nillable. For elements of
 * simple type, it also sets a null encoding value and a null encoding kind in the element's
 * inclusion representation for every CWF representation of the message set. The value comes in
 * through the constructor and is shared by all callbacks. update runs the shallow walker with this
 * listener registered, then records the value in the report.
 */
package com.ibm.etools.msg.importer.cobol.command;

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
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class UpdatelEncodingNullValueAndSetElementsToNillable extends
		AbstractMXSDShallowModelListener {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private XSDSchema fXsdSchema = null;

	private MSGModelFactory msgFactory = EMFUtil.getMSGModelFactory();

	private IMSGReport fReport = null;
	
	/**
	 * Text written as the null encoding value of every simple-typed element, and also passed to
	 * the report after the walk.
	 */
	private String encodingNullValue = null;
	
	private MSGMessageSetHelper msetHelper = null;

	private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory();

	private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();

	/**
	 * The collection goes to the superclass as fRootMsgCollection; the null value, helper and
	 * report are kept for update and handleLocalElement.
	 */
	public UpdatelEncodingNullValueAndSetElementsToNillable(
			MRMsgCollection mrMsgCollection,
			String encodingNullValue,
			MSGMessageSetHelper msetHelper,
			IMSGReport report) {

		super(mrMsgCollection);
		
		fReport = report;
		this.encodingNullValue = encodingNullValue;
		this.msetHelper = msetHelper;
		
	}

	public void update() {

		MXSDShallowModelWalker walker = new MXSDShallowModelWalker(
				this.fRootMsgCollection);

		walker.register(this);

		walker.walk();
		
		// The report entry is added only after walk returns, with the null value as its argument.
		fReport.addInfo("Cobol2Msg.Import.Report.Update.Encoding.Null.Value.And.Set.Elements.To.Nillable",
			encodingNullValue);

	}

	
	public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrLocalElement) {

		// This is set before the type check, so complex-typed elements also become nillable even
		// though they get no CWF null settings.
		element.setNillable(true);

		if (!(element.getTypeDefinition() instanceof XSDSimpleTypeDefinition)) {			
			return null;			
		}
		
		// Get Physical representation and set the
		// encoding null value
		MRCWFPhysicalRepHelper cwfRepHelper = new MRCWFPhysicalRepHelper(fRootMsgCollection);
		
		//If Element have CWF representation set the ENCODE_NULLS=option
		List cwfRepList = msetHelper.getMRCWFMessageSetRep();
		// An empty representation list leaves only the nillable flag set on the element.
		Iterator iter = cwfRepList.iterator();
		while (iter.hasNext()) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) iter.next();
			MRCWFInclusionRepHelper cwfInclRepHelper = cwfRepHelper.getMRCWFInclusionRepHelper(mrLocalElement, cwfRep);
			// Each CWF representation gets the same value and the kind returned by
			// MREncodingNullKind.get(3), with the value written before the kind.
			cwfInclRepHelper.setEncodingNullValue(encodingNullValue);
			cwfInclRepHelper.setEncodingNull(MREncodingNullKind.get(3));

		}

		return null;
	}

}
