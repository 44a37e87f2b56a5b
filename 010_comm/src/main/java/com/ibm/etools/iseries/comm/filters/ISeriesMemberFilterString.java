package com.ibm.etools.iseries.comm.filters;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of members of database files: "LIBRARY/FILE(MEMBER) MBRTYPE(types)", for example
 * "MYLIB/QRPGLESRC(PAY*) MBRTYPE(RPGLE SQLRPGLE)". Library, file and member may be generic or
 * quoted; unquoted names are uppercased. MBRTYPE lists member types, blank separated; "*" (the
 * default) is any type.
 */
public class ISeriesMemberFilterString extends ISeriesAbstractFilterString
{
	private static final String ALL = "*";

	private String library = "*LIBL";
	private String file = ALL;
	private String member = ALL;
	private String memberType = ALL;
	private String objectType = "*FILE";
	private String memberText;

	public ISeriesMemberFilterString()
	{
	}

	public ISeriesMemberFilterString(String input)
	{
		ISeriesFilterStringTokenizer tz = new ISeriesFilterStringTokenizer(input);
		String first = tz.nextToken();
		String tok = tz.nextToken();
		if ("/".equals(tok))
		{
			setLibrary(first);
			first = tz.nextToken();
		}
		setFile(first);
		String value = tz.getParameterValue();
		if (value != null)
			setMember(value);
		for (tok = tz.nextToken(); tok != null; tok = tz.nextToken())
		{
			if ("MBRTYPE".equals(tok))
				setMemberType(tz.getParameterValue());
			else if ("TEXT".equals(tok))
				memberText = tz.getParameterValue();
		}
	}

	public String getLibrary()
	{
		return library;
	}

	public void setLibrary(String library)
	{
		this.library = ISeriesObjectFilterString.screen(library);
	}

	public String getFile()
	{
		return file;
	}

	public void setFile(String file)
	{
		this.file = ISeriesObjectFilterString.screen(file);
	}

	public String getMember()
	{
		return member;
	}

	public void setMember(String member)
	{
		this.member = ISeriesObjectFilterString.screen(member);
	}

	/** The MBRTYPE value as given, e.g. "RPGLE CLLE"; "*" for any type. */
	public String getMemberType()
	{
		return memberType;
	}

	public void setMemberType(String memberType)
	{
		this.memberType = ISeriesObjectFilterString.screen(memberType);
	}

	/** The member types one by one; any type is "*ALL". */
	public String[] getMemberTypeArray()
	{
		List types = new ArrayList();
		ISeriesFilterStringTokenizer tz = new ISeriesFilterStringTokenizer(memberType);
		for (String type = tz.nextToken(); type != null; type = tz.nextToken())
			types.add(ALL.equals(type) ? "*ALL" : type);
		if (types.isEmpty())
			types.add("*ALL");
		return (String[]) types.toArray(new String[types.size()]);
	}

	/**
	 * The type of the files whose members are listed: members belong to files, "*FILE", which may
	 * name attributes too, as in an object filter ("*FILE:PF-SRC").
	 */
	public String getObjectType()
	{
		return objectType;
	}

	/** Sets the type of the files whose members are listed; none (null or empty) is "*FILE". */
	public void setObjectType(String objectType)
	{
		this.objectType = objectType == null || objectType.trim().length() == 0 ? "*FILE" : objectType.trim().toUpperCase();
	}

	/** Sets the member types one by one (as MBRTYPE lists them, blank separated). */
	public void setMemberTypes(String[] memberTypes)
	{
		StringBuffer types = new StringBuffer();
		for (int i = 0; i < memberTypes.length; i++)
			types.append(i == 0 ? "" : " ").append(memberTypes[i]);
		setMemberType(types.toString());
	}

	/** The text the members' descriptions must contain ("*BLANK": none), or null for any text. */
	public String getMemberText()
	{
		return memberText;
	}

	public void setMemberText(String memberText)
	{
		this.memberText = memberText;
	}

	public String toString()
	{
		return library + "/" + file + "(" + member + ") MBRTYPE(" + memberType + ")" + (memberText == null ? "" : " TEXT(" + memberText + ")");
	}

	public boolean isGeneric()
	{
		return isGenericName(member) || isGenericName(file) || isGenericLibraryName(library);
	}

	/** A generic library or file is resolved to its files, whose members are listed one file at a time. */
	public boolean isMultiGeneric()
	{
		return isGenericName(file) || isGenericLibraryName(library);
	}
}
