/*
 * Holds one help identifier's name, object name and library name. ClHelp sends each to QUHRHLPT
 * and uses the first's name and library as command and library.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

// class to hold the identification of help
// QUHRHLPT API


class ClHelpId 
{
	public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved.";

	private String m_name;
	private String m_objectName;
	private String m_libraryName;

	ClHelpId()
	{
		super();
	}

	ClHelpId(String name, String objectName, String libraryName)
	{
		super();

		m_name = name;
		m_objectName = objectName;
		m_libraryName = libraryName;
	}

	void setName(String name)
	{
		m_name = name;
	}

	String getName()
	{
		return m_name;
	}

	void setObjectName(String name)
	{
		m_objectName = name;
	}

	String getObjectName()
	{
		return m_objectName;
	}

	void setLibraryName(String name)
	{
		m_libraryName = name;
	}

	String getLibraryName()
	{
		return m_libraryName;
	}


}
