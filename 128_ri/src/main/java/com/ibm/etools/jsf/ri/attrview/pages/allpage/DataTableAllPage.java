/*
 * Adjusts the attribute view for the data table tag: summary is edited in a text-area dialog, and
 * numeric attributes get length checks, with width also accepting a percentage. All other names go
 * to RiAllPage.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;

import org.w3c.dom.Node;

public class DataTableAllPage extends RiAllPage
{
	protected void fillAttributeDataMap(Node node, String attrName)
	{
		if (attrName.equals("summary"))  //$NON-NLS-1$
		{
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", "TextArea"); //$NON-NLS-1$ //$NON-NLS-2$							
		}
		else
			super.fillAttributeDataMap(node, attrName);
	}

	public boolean validateAttrValue(String name, String value)
	{
		// These checks are inherited page methods called directly, and any name not listed here is
		// validated by the superclass.
		if (name.equals("cellpadding") || name.equals("cellspacing") || name.equals("rows") || name.equals("first") || name.equals("border"))  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		{		
			return validateValueChangeLength(name, value);
		}
		else if (name.equals("width"))  //$NON-NLS-1$
		{		
			return validateValueChangeLengthPercent(name, value);					
		}
		return super.validateAttrValue(name, value);
	}
}
