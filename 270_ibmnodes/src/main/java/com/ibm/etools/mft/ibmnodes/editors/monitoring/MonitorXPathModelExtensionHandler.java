/*
 * Plugs monitor-specific validation into MFT XPath handling: createXPathModelValidator returns a
 * MonitorXPathModelValidator for the given model. HANDLER_ID is this handler's identifier string.
 */
package com.ibm.etools.mft.ibmnodes.editors.monitoring;

import com.ibm.etools.mft.xpath.internal.MFTXPathModelExtensionHandler;
import com.ibm.msl.xml.xpath.IXPathModel;
import com.ibm.msl.xml.xpath.validator.XPathModelValidator;

public class MonitorXPathModelExtensionHandler extends MFTXPathModelExtensionHandler {
	
	public static final String HANDLER_ID = "mft-monitor";
	
	public XPathModelValidator createXPathModelValidator(IXPathModel model) {
		return new MonitorXPathModelValidator(model);
	}

}
