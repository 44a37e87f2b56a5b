package com.ibm.etools.iseries.subsystems.qsys.api;

/**
 * The absolute name of a QSYS resource, as the object subsystem names its resources to RSE:
 * <ul>
 * <li>field (1): LIB/FILE RCDNAME(FMT) FLDNAME(FIELD)</li>
 * <li>record format (2): LIB/FILE RCDNAME(FMT)</li>
 * <li>member (3): LIB/FILE(MBR), optionally followed by .MBRTYPE</li>
 * <li>object (4): LIB/OBJ.*TYPE, optionally followed by :ATTR</li>
 * <li>library (5): LIB</li>
 * </ul>
 * Any of them may start with the connection's host name and a colon ("HOST:LIB/OBJ.*PGM").
 */
public class IBMiAbsoluteName
{
	public static final int UNKNOWN = 0;
	public static final int FIELD = 1;
	public static final int RECORD = 2;
	public static final int MEMBER = 3;
	public static final int OBJECT = 4;
	public static final int LIBRARY = 5;

	private String libraryName;
	private String objectName;
	private String objectType = "*"; //$NON-NLS-1$
	private String objectAttr = "*"; //$NON-NLS-1$
	private String memberName;
	private String memberType;
	private String recordName;
	private String fieldName;

	public IBMiAbsoluteName(String absoluteName)
	{
		String name = stripHost(absoluteName == null ? "" : absoluteName.trim()); //$NON-NLS-1$
		int type = getObjectNameType(name);
		int slash = name.indexOf('/');
		if (type == LIBRARY)
		{
			libraryName = name;
			return;
		}
		if (slash < 0)
			return;
		libraryName = name.substring(0, slash);
		String rest = name.substring(slash + 1);
		if (type == FIELD || type == RECORD)
		{
			int rcd = rest.indexOf(" RCDNAME("); //$NON-NLS-1$
			objectName = rest.substring(0, rcd);
			objectType = "*FILE"; //$NON-NLS-1$
			recordName = between(rest, "RCDNAME("); //$NON-NLS-1$
			if (type == FIELD)
				fieldName = between(rest, "FLDNAME("); //$NON-NLS-1$
		}
		else if (type == MEMBER)
		{
			int open = rest.indexOf('(');
			int close = rest.indexOf(')', open);
			objectName = rest.substring(0, open);
			objectType = "*FILE"; //$NON-NLS-1$
			memberName = rest.substring(open + 1, close);
			if (close + 1 < rest.length() && rest.charAt(close + 1) == '.')
				memberType = rest.substring(close + 2);
		}
		else if (type == OBJECT)
		{
			int dot = rest.indexOf('.');
			objectName = rest.substring(0, dot);
			String typeAttr = rest.substring(dot + 1);
			int colon = typeAttr.indexOf(':');
			objectType = colon < 0 ? typeAttr : typeAttr.substring(0, colon);
			if (colon >= 0)
				objectAttr = typeAttr.substring(colon + 1);
		}
	}

	private static String stripHost(String name)
	{
		int colon = name.indexOf(':');
		int slash = name.indexOf('/');
		int dot = name.indexOf('.');
		// a host prefix is a colon before the first slash (an attribute's colon follows the type's dot)
		if (colon > 0 && (slash < 0 || colon < slash) && (dot < 0 || colon < dot))
			return name.substring(colon + 1);
		return name;
	}

	private static String between(String text, String start)
	{
		int i = text.indexOf(start);
		if (i < 0)
			return null;
		int end = text.indexOf(')', i);
		return text.substring(i + start.length(), end < 0 ? text.length() : end);
	}

	/** Which kind of resource the absolute name names (FIELD ... LIBRARY); UNKNOWN for none. */
	public static int getObjectNameType(String absoluteName)
	{
		if (absoluteName == null || absoluteName.trim().length() == 0)
			return UNKNOWN;
		String name = stripHost(absoluteName.trim());
		if (name.indexOf(" FLDNAME(") > 0) //$NON-NLS-1$
			return FIELD;
		if (name.indexOf(" RCDNAME(") > 0) //$NON-NLS-1$
			return RECORD;
		int slash = name.indexOf('/');
		if (slash < 0)
			return name.indexOf('(') < 0 && name.indexOf('.') < 0 ? LIBRARY : UNKNOWN;
		String rest = name.substring(slash + 1);
		if (rest.indexOf('(') > 0 && rest.indexOf(')') > rest.indexOf('('))
			return MEMBER;
		if (rest.indexOf('.') > 0)
			return OBJECT;
		return UNKNOWN;
	}

	/** Which kind of resource this name names, from the parts it was parsed into (FIELD ... LIBRARY); UNKNOWN for none. */
	public int getObjectNameType()
	{
		if (fieldName != null)
			return FIELD;
		if (recordName != null)
			return RECORD;
		if (memberName != null)
			return MEMBER;
		if (objectName != null)
			return OBJECT;
		return libraryName != null ? LIBRARY : UNKNOWN;
	}

	/** LIB/FILE(MBR), prefixed with the host ("HOST:") when one is given. */
	public static String getAbsoluteMemberName(String library, String file, String member, String host)
	{
		return prefix(host) + library + '/' + file + '(' + member + ')';
	}

	/** LIB/OBJ.*TYPE, prefixed with the host ("HOST:") when one is given. */
	public static String getAbsoluteObjectName(String library, String object, String type, String host)
	{
		return prefix(host) + library + '/' + object + '.' + type;
	}

	/** LIB/OBJ RCDNAME(RCD), prefixed with the host ("HOST:") when one is given. */
	public static String getAbsoluteRecordName(String library, String file, String record, String host)
	{
		return prefix(host) + library + '/' + file + " RCDNAME(" + record + ')'; //$NON-NLS-1$
	}

	/** The absolute name of the object this name is in or names: LIB/OBJ.*TYPE. */
	public String getObjectAbsoluteName()
	{
		return getAbsoluteObjectName(libraryName, objectName, objectType, null);
	}

	private static String prefix(String host)
	{
		return host == null || host.length() == 0 ? "" : host + ':'; //$NON-NLS-1$
	}

	public String getLibraryName()
	{
		return libraryName;
	}

	public String getObjectName()
	{
		return objectName;
	}

	/** The object type ("*PGM"), "*" when the name gives none. */
	public String getObjectType()
	{
		return objectType;
	}

	/** The object attribute ("RPGLE"), "*" when the name gives none. */
	public String getObjectAttr()
	{
		return objectAttr;
	}

	public String getMemberName()
	{
		return memberName;
	}

	/** The member type, or null when the name gives none. */
	public String getMemberType()
	{
		return memberType;
	}

	public String getRecordName()
	{
		return recordName;
	}

	public String getFieldName()
	{
		return fieldName;
	}
}
