/*
 * Splits a qualified name such as LIB/OBJ(MBR) into library, object and member by reading three
 * successive tokens from one shared reader, so each getName call resumes where the last one
 * stopped. The setters can later overwrite any part.
 */
package com.ibm.etools.iseries.remotebuild.util;

import java.io.IOException;
import java.io.StringReader;

public class QSYSObjectName
{

	private String library = null;
	private String object = null;
	private String member = null;

	/**
	 * Example: "LIB/FILE(MBR)" yields LIB, FILE, MBR; "FILE" yields a null library and object
	 * FILE.
	 */
	public QSYSObjectName(String name)
	{
		StringReader reader = new StringReader(name);
		int[] delimiters = { '/', '(', ')' };
		String l = getName(reader, delimiters);
		String o = getName(reader, delimiters);
		String m = getName(reader, delimiters);

		library = l;
		object = o;
		member = m;

		if (m.length() == 0)
		{
			library = l;
			object = o;
			member = null;
		}
		// These checks run in order, so a later empty token overrides the earlier assignments.
		if (o.length() == 0)
		{
			library = null;
			object = l;
			member = null;
		}
		// An empty first token leaves all three parts null.
		if (l.length() == 0)
		{
			library = null;
			object = null;
			member = null;
		}
	}

	/**
	 * Consumes the delimiter that ends the token without keeping it, or stops at end of input.
	 */
	private String getName(StringReader reader, int[] delimiters)
	{
		StringBuffer nameBuffer = new StringBuffer(20);
		try
		{
			int ch;
			boolean inQuotes = false;
			boolean delimiterFound = false;

			while (!delimiterFound)
			{
				ch = reader.read();
				if (ch == -1)
				{
					delimiterFound = true;
				}
				else if (!inQuotes)
				{
					// Check all of the delimiters
					for (int idx = 0; idx < delimiters.length; idx++)
					{
						if (ch == delimiters[idx])
						{
							delimiterFound = true;
							break;
						}
					}
				}
				if (!delimiterFound)
				{
					nameBuffer.append((char)ch);
					// Quote characters stay in the token; delimiters between quotes are kept as
					// text.
					if (ch == '\"')
					{
						inQuotes = !inQuotes;
					}
				}
			}
		}
		catch (IOException e)
		{
		}

		return nameBuffer.toString();
	}

	public boolean isMember()
	{
		return (member != null);
	}

	public String getLibrary()
	{
		return library;
	}

	public String getMember()
	{
		return member;
	}

	public String getObject()
	{
		return object;
	}

	public void setLibrary(String libraryName)
	{
		this.library = libraryName;
	}

	public void setMember(String memberName)
	{
		this.member = memberName;
	}

	public void setObject(String objectName)
	{
		this.object = objectName;
	}

}
