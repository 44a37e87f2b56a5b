/*
 * Gives the number converter's "pattern" and "type" attributes drop-down lists taken from the
 * shared number format and style constants. Every other attribute is handled by
 * InputOutputAllPage.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.IInputOutputFormatConstants;

import org.eclipse.swt.custom.TableTreeItem;

/**
 * ConvertNumberAttrsPage
 */
public class ConvertNumberAttrsPage extends InputOutputAllPage
{
	/**
	 * Returns true for the two attributes handled here; any other name returns whatever the
	 * superclass returns.
	 */
	protected boolean fillAttributeData(TableTreeItem item, String name)
	{
		if (name.equals("pattern"))
		{
			item.setData("Type", "ENUM");
			item.setData("ENUMValues", IInputOutputFormatConstants.NUMBER_FORMATS);
		}
		else if (name.equals("type"))
		{
			item.setData("Type", "ENUM");
			item.setData("ENUMValues", IInputOutputFormatConstants.NUMBER_STYLES);
		}
		else
		{
			return super.fillAttributeData(item, name);
		}
		return true;
	}
}
