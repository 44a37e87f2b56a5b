package com.ibm.etools.iseries.rse.util.clprompter;

import java.math.BigDecimal;

/**
 * One condition of a prompt control: the controlling parameter's value compared (Rel: *EQ, *NE,
 * *GT, *GE, *LT, *LE, *NG, *NL, *SPCFD, *UNSPCFD) with a value (CmpVal), numerically when both
 * are numbers, else as upper-case text.
 */
class ClPmtCtlCond extends ClDocNode
{
	ClPmtCtlCond(ClAttributeList attrs)
	{
		super(attrs);
		setNodeType(6);
	}

	boolean isTrue(String value, boolean specified)
	{
		String rel = getAttributeValue("Rel"); //$NON-NLS-1$
		if (rel == null)
			rel = "*EQ"; //$NON-NLS-1$
		rel = rel.toUpperCase();
		if (rel.equals("*SPCFD")) //$NON-NLS-1$
			return specified;
		if (rel.equals("*UNSPCFD")) //$NON-NLS-1$
			return !specified;
		String cmp = getAttributeValue("CmpVal"); //$NON-NLS-1$
		return compare(compareValues(unquote(value), unquote(cmp)), rel);
	}

	private static String unquote(String s)
	{
		if (s == null)
			return ""; //$NON-NLS-1$
		String t = s.trim();
		if (t.length() >= 2 && t.startsWith("'") && t.endsWith("'")) //$NON-NLS-1$ //$NON-NLS-2$
			t = t.substring(1, t.length() - 1).replace("''", "'"); //$NON-NLS-1$ //$NON-NLS-2$
		return t;
	}

	private static int compareValues(String a, String b)
	{
		try
		{
			return new BigDecimal(a).compareTo(new BigDecimal(b));
		}
		catch (NumberFormatException e)
		{
			return a.toUpperCase().compareTo(b.toUpperCase());
		}
	}

	private static boolean compare(int c, String rel)
	{
		if (rel.equals("*NE")) //$NON-NLS-1$
			return c != 0;
		if (rel.equals("*GT")) //$NON-NLS-1$
			return c > 0;
		if (rel.equals("*GE") || rel.equals("*NL")) //$NON-NLS-1$ //$NON-NLS-2$
			return c >= 0;
		if (rel.equals("*LT")) //$NON-NLS-1$
			return c < 0;
		if (rel.equals("*LE") || rel.equals("*NG")) //$NON-NLS-1$ //$NON-NLS-2$
			return c <= 0;
		return c == 0;
	}

	/**
	 * Compares a count with a relation such as "*GT 0" or "*EQ 2" (NBRTRUE); without one, the
	 * count must be greater than the given default.
	 */
	static boolean compare(int count, String relation, int dflt)
	{
		if (relation == null || relation.trim().length() == 0)
			return count > dflt;
		String[] parts = relation.trim().split("\\s+"); //$NON-NLS-1$
		if (parts.length < 2)
			return count > dflt;
		try
		{
			return compare(Integer.valueOf(count).compareTo(Integer.valueOf(parts[1])), parts[0].toUpperCase());
		}
		catch (NumberFormatException e)
		{
			return count > dflt;
		}
	}

	String getName()
	{
		return "PmtCtlCond"; //$NON-NLS-1$
	}
}
