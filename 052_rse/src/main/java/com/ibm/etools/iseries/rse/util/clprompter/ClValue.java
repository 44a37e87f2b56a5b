/*
 * Stores one value built from an attribute list: its Val and optional MapTo text, trimmed and
 * passed through ClSyntax.convertHex, keeping the converted form only when it is not blank.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

class ClValue extends ClDocNode
{
	public final static String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";

	private String m_Val;
	private String m_MapTo;
	private int m_Type;

	ClValue()
	{
	}

	ClValue(ClAttributeList attrs, int type)
	{
		super(attrs);
		setNodeType(12);
		m_Type = type;

		setVal( getAttributeValue("Val"));
		setMapTo(getAttributeValue("MapTo"));
		// Runs after setVal, so the name uses the trimmed, converted value.
		setName( "value."+m_Val);
	}

	void setVal(String s)
	{
		if (s == null)
			m_Val = "";
		else
			m_Val = s;
		m_Val = m_Val.trim();
		// HEX values keep their literal form
		if (m_Type != 12)
		{
			String t = ClSyntax.convertHex(m_Val);
			if (!t.trim().equals("")) m_Val = t;
		}
	}

	String getVal()
	{
		return m_Val;
	}

	void setMapTo(String s)
	{
		// A missing MapTo stays null, whereas a missing Val becomes an empty string.
		if (s == null || s.equals(""))
			m_MapTo = null;
		else
		{
			m_MapTo = s.trim();
			String t = ClSyntax.convertHex(m_MapTo);
			if (!t.trim().equals("")) m_MapTo = t;

		}
	}

	String getMapTo()
	{
		return m_MapTo;
	}
}
