/*
 * Extends the base schema-node validation with a SOAP Body helper check on each XSD feature met
 * while validating an XPath step. Each feature is then passed with its token, iterator and
 * array-index adjustments to the inherited validateXSDFeature, and that result is returned.
 */
package com.ibm.etools.mft.xpath.internal;

import com.ibm.etools.mft.xpath.internal.util.MFTXPathHelper;
import com.ibm.wbit.xpath.model.IXPathModel;
import com.ibm.wbit.xpath.model.internal.XPathModel;
import com.ibm.wbit.xpath.model.internal.XPathTokenNode;
import com.ibm.wbit.xpath.model.internal.XSDFeatureIterator;
import com.ibm.wbit.xpath.model.internal.utils.XPathStatusUtil;
import com.ibm.wbit.xpath.model.internal.validator.XPathSchemaNodeValidator;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDFeature;

public class MFTXPathSchemaNodeValidator extends XPathSchemaNodeValidator {

	/**
	 * The model is cast to the concrete XPathModel that the base constructor needs, so any other
	 * IXPathModel implementation fails here with a ClassCastException.
	 */
	public MFTXPathSchemaNodeValidator(IXPathModel model) {
		super((XPathModel)model);
	}
	
	protected XSDConcreteComponent validateXSDFeature(XSDFeature xsdFeature, 
    	                            XPathTokenNode xpathTokenNode, XSDFeatureIterator iter,
    	                            Set arrayIndexPathNodeAdjustments) throws CoreException {
		if (MFTXPathHelper.isSOAPBody(xsdFeature)) {
			IStatus status = XPathStatusUtil.createOkStatus(null);		
			XPathStatusUtil.createCoreException(status);
		}
		return super.validateXSDFeature(xsdFeature, xpathTokenNode, iter, arrayIndexPathNodeAdjustments);
	}
}
