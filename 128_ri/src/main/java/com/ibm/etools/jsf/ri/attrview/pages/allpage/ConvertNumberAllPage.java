/*
 * Attribute page for convertNumber that asks its ConvertNumberAllSection first and falls back to
 * RiAllPage in three cases: for the data map when the section returns false, for validation when
 * section.isValidated() is false, and for help when the section's help text is null.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;

import org.w3c.dom.Node;

public class ConvertNumberAllPage extends RiAllPage
{
	ConvertNumberAllSection section = new ConvertNumberAllSection(this);
	
	public ConvertNumberAllPage()
	{
		super();
		tagName = "convertNumber"; //$NON-NLS-1$
	}

	protected void fillAttributeDataMap(Node node, String attrName)
	{
		if (!section.fillAttributeDataMap(attrName))
			super.fillAttributeDataMap(node, attrName);
	}
	
	public boolean validateAttrValue(String name, String value)
	{
		boolean retVal = section.validateAttrValue(name, value);
		if (section.isValidated())
		{
			return retVal;
		}
		else
		{
			return super.validateAttrValue(name, value);
		}
	}
	
	public String getAttributeHelp(String attrName)
	{
		
		String helpText = section.getHelpText(attrName);
		if (helpText != null)
		{
			return helpText;
		}
		else
		{		
			return super.getAttributeHelp(attrName);
		}
	}	
}
