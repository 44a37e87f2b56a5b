package com.ibm.etools.iseries.comm.filters;

import java.util.ArrayList;
import java.util.List;

/**
 * The object types of an object filter, each with an attribute: "*PGM:RPGLE *FILE:PF-SRC *SRVPGM"
 * (blank separated; an entry without ":" has the attribute "*", which matches any attribute; the
 * type "*" matches any type).
 */
public class ISeriesObjectTypeAttrList
{
	private static final String ALL = "*";

	private final List types = new ArrayList();
	private final List attrs = new ArrayList();

	public ISeriesObjectTypeAttrList(String typeAttrs)
	{
		ISeriesFilterStringTokenizer tz = new ISeriesFilterStringTokenizer(typeAttrs);
		for (String entry = tz.nextToken(); entry != null; entry = tz.nextToken())
		{
			int colon = entry.indexOf(':');
			String type = colon < 0 ? entry : entry.substring(0, colon);
			String attr = colon < 0 ? ALL : entry.substring(colon + 1);
			types.add(ISeriesFilterStringTokenizer.upperCase_UnquotedValue(type.length() == 0 ? ALL : type));
			attrs.add(ISeriesFilterStringTokenizer.upperCase_UnquotedValue(attr.length() == 0 ? ALL : attr));
		}
		if (types.isEmpty())
		{
			types.add(ALL);
			attrs.add(ALL);
		}
	}

	public int getObjectTypeCount()
	{
		return types.size();
	}

	public String getObjectType(int index)
	{
		return (String) types.get(index);
	}

	public String getObjectAttr(int index)
	{
		return (String) attrs.get(index);
	}

	/**
	 * The one type all entries share ("*" when that is any type), or null when they differ.
	 */
	/**
	 * The list's entry that the object type (and attribute, "*PGM:RPGLE") matches, or null: an
	 * entry's "*" or "*ALL" type or attribute matches any.
	 */
	public ISeriesObjectTypeAttr getObjectTypeAttr(String typeAttr)
	{
		String t = typeAttr == null ? "" : typeAttr.toUpperCase(); //$NON-NLS-1$
		int colon = t.indexOf(':');
		String type = colon < 0 ? t : t.substring(0, colon);
		String attr = colon < 0 ? null : t.substring(colon + 1);
		for (int i = 0; i < types.size(); i++)
		{
			String et = (String) types.get(i);
			String ea = (String) attrs.get(i);
			boolean typeOk = et.equals(ALL) || et.equals("*ALL") || et.equals(type); //$NON-NLS-1$
			boolean attrOk = ea.equals(ALL) || ea.equals("*ALL") || attr == null || ea.equals(attr); //$NON-NLS-1$
			if (typeOk && attrOk)
				return new ISeriesObjectTypeAttr(et, ea);
		}
		return null;
	}

	public String getUniqueType()
	{
		return unique(types);
	}

	/**
	 * The one attribute all entries share, or null when they differ; when every entry takes any
	 * attribute it is the constant "*".
	 */
	public String getUniqueAttr()
	{
		return unique(attrs);
	}

	private static String unique(List values)
	{
		String first = (String) values.get(0);
		for (int i = 1; i < values.size(); i++)
		{
			if (!first.equals(values.get(i)))
				return null;
		}
		return first.equals(ALL) ? ALL : first;
	}

	/** The entries as parsed, type:attr, blank separated. */
	public String toString()
	{
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < types.size(); i++)
		{
			if (i > 0)
				s.append(' ');
			s.append(types.get(i)).append(':').append(attrs.get(i));
		}
		return s.toString();
	}
}
