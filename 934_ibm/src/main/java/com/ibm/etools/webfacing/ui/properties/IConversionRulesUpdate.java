/*
 * Declares callbacks for conversion-rule XML: processing on OK, copying data into an element, and
 * updating it.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public interface IConversionRulesUpdate
{
	public void processOK( IBMXMLElement conversionRuleElement);
	public void copyXMLData(IBMXMLElement to);
	public void updateXMLData(IBMXMLElement to);
}
