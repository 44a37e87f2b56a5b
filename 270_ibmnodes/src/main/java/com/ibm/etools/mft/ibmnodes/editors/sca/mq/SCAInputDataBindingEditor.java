/*
 * Supplies the MQ import's data binding value for display, or an empty string when no import
 * information exists.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca.mq;

import com.ibm.etools.mft.flow.properties.IDifferentDisplayableStringValue;
import com.ibm.etools.mft.sca.scdlmodel.SCDLMQImportInformation;

public class SCAInputDataBindingEditor extends AbstractSCAMQBindingPropertyEditor implements IDifferentDisplayableStringValue
{
	public SCAInputDataBindingEditor()
	{
	}

	protected String getPropertyValue()
	{
		SCDLMQImportInformation mqImportInfo = getSCAMQImportInfo();
		if(mqImportInfo!=null)
		{
			return mqImportInfo.getDataBindingValue();
		}

		// An empty string rather than null is returned, so callers always get a displayable value.
		return "";
	}


}
