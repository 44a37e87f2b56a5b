/*
 * Sets up the all-attributes table for a data table. "frame" and "rules" get fixed choice lists,
 * and "summary" gets a text-area dialog. Numeric attributes are checked as lengths, "width" also
 * accepts a percentage, and all other names are left to AllAttributesPage.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.AllAttributesPage;

import org.eclipse.swt.custom.TableTreeItem;

/**
 * @see AllAttributesPage
 */
public class DataTableAllPage extends AllAttributesPage
{
	protected boolean fillAttributeData (TableTreeItem item, String name)
    {
		if (name.equals("frame"))
		{
			item.setData("Type", "ENUM");
			item.setData("ENUMValues", new String[] {"void", "above", "below", "hsides", "lhs", "rhs", "vsides", "box", "border"});
		}
		else if (name.equals("rules"))
		{
			item.setData("Type", "ENUM");
			item.setData("ENUMValues", new String[] {"none", "groups", "rows", "cols", "all"});
		}
		else if (name.equals("summary"))
		{
			item.setData("Type", "DIALOG");
			item.setData("DialogType", "TextArea");
		}
		else
		{
			return super.fillAttributeData (item, name);
		}
		return true;
    }
	
	/**
	 * "cellpadding", "cellspacing", "rows", "first" and "border" are checked as plain lengths.
	 * Only "width" uses the check that also allows a percent value.
	 */
	protected boolean validateAttrValue(String name, String value) 
	{		
		if(name.equals("cellpadding") || name.equals("cellspacing") || name.equals("rows") ||
			name.equals("first") || name.equals("border"))
		{
			return validateValueChangeLength(name, value);
		}
		else if (name.equals("width"))
		{
			return validateValueChangeLengthPercent(name, value);
		}
		return super.validateAttrValue(name, value);
	}	
}
