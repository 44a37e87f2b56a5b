package com.ibm.etools.iseries.util;

/** Small helpers for CL values and QSYS object types. */
public class ISeriesMiscUtil
{
	/**
	 * The object types in the order lists show them (libraries, files, programs, ... as the host's
	 * object lists order them); other types follow, in name order among themselves.
	 */
	private static final String[] TYPE_ORDER = { "*LIB", "*FILE", "*PGM", "*SRVPGM", "*MODULE", "*CMD", "*BNDDIR", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"*DTAARA", "*DTAQ", "*MSGF", "*MSGQ", "*JOBD", "*JOBQ", "*OUTQ", "*USRSPC", "*SQLPKG" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	/** The sort position of an object type: its place in the list order, or after all of them. */
	public static int getObjectTypeSortPosition(String type)
	{
		String t = type == null ? "" : type.trim().toUpperCase(); //$NON-NLS-1$
		for (int i = 0; i < TYPE_ORDER.length; i++)
			if (TYPE_ORDER[i].equals(t))
				return i;
		return TYPE_ORDER.length;
	}

	/**
	 * The value as a CL parameter: unchanged when CL reads it as given (an uppercase name of
	 * letters, digits and $ # @ _ . , a special value such as *LAST, or a value already in
	 * apostrophes), otherwise enclosed in apostrophes with each embedded apostrophe doubled.
	 */
	public static String addApostrophesIfRequired(String value)
	{
		if (value == null)
			return null;
		if (value.length() >= 2 && value.charAt(0) == '\'' && value.charAt(value.length() - 1) == '\'')
			return value;
		boolean required = value.length() == 0;
		for (int i = 0; i < value.length() && !required; i++)
		{
			char c = value.charAt(i);
			boolean nameChar = (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '$' || c == '#' || c == '@' || c == '_' || c == '.';
			if (!nameChar && !(i == 0 && c == '*' && value.length() > 1))
				required = true;
		}
		if (!required)
			return value;
		StringBuffer quoted = new StringBuffer(value.length() + 2).append('\'');
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			quoted.append(c);
			if (c == '\'')
				quoted.append('\'');
		}
		return quoted.append('\'').toString();
	}
}
