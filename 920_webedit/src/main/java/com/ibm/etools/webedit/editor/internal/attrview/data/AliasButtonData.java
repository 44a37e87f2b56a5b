/*
 * Reports the inherited availability only while a non-empty value is specified, and the constant 3
 * otherwise. Value changes reach the page only when a part is given.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

public class AliasButtonData extends AttributeData
{
	public AliasButtonData(AVPage page, String[] tagNames, String attrName)
	{
		super(page,tagNames,attrName);
	}
	
	public void fireValueChange(AVPart part)
	{
		if(part!=null)
			page.fireValueChange(this);
	}
	
	/**
	 * @see com.ibm.etools.attrview.sdk.AVData#getAvailability()
	 */
	public int getAvailability()
	{
		if(isValueSpecified() && getValue().length()!=0)
		{
			return super.getAvailability();
		}
		else
		{
			return 3;
		}
	}
}
