/*
 * Validates monitoring XPath expressions with the inherited MFT rules, plus one extra end check.
 * validateEndRules first runs MFTXPathHelper.isAcceptableXPath and returns its status when that is
 * not OK; otherwise it continues to the inherited end rules. For a domain token with no following
 * feature token, this class returns null as the schema component.
 */
package com.ibm.etools.mft.ibmnodes.editors.monitoring;

import com.ibm.etools.mft.xpath.internal.MFTXPathModelValidator;
import com.ibm.etools.mft.xpath.internal.util.MFTXPathHelper;
import com.ibm.msl.mapping.util.StatusException;
import com.ibm.msl.xml.xpath.IXPathModel;
import com.ibm.msl.xml.xpath.XPathTokenNode;
import com.ibm.msl.xml.xpath.XPathValidationStatus;

import org.eclipse.xsd.XSDConcreteComponent;

public class MonitorXPathModelValidator extends MFTXPathModelValidator {

	public MonitorXPathModelValidator(IXPathModel model) {
		super(model);
	}

	@Override
	public XPathValidationStatus validateStartRules() {		
		return super.validateStartRules();
	}
	
	protected XSDConcreteComponent handleNoFeatureTokenAfterDomain(XPathTokenNode node) throws StatusException {
		return null;
	}
	
	@Override
	public XPathValidationStatus validateEndRules() {
		
		// check if we have an acceptable xpath
		XPathValidationStatus acceptableXPath = MFTXPathHelper.isAcceptableXPath(getXPathModel());		
		// A non-OK status ends validation here, so the inherited end rules never run for that
		// expression.
		if( ! acceptableXPath.isOK()){
			return acceptableXPath;
		}
		
		return super.validateEndRules();		
	}	

}
