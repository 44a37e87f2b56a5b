/*
 * Gives WTPair's two slots caption (first) and value (second) names, with each accessor delegating
 * directly to the pair.
 */
package com.ibm.etools.iseries.webtools.WebInt;

public class ValueItem extends WTPair
{
	public final static String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

	public ValueItem(String caption, String value)
	{
		super(caption, value);
	}

	public String getCaption()
	{
		return getP1();
	}

	public String getValue()
	{
		return getP2();
	}

	public void setCaption(String v)
	{
		setP1(v);
	}

	public void setValue(String v)
	{
		setP2(v);
	}

}
