package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/**
 * The header the SQL syntax check returns: the message file of the messages, the number of statements checked and their results (ISeriesSQLStatement).
 */
public class ISeriesSQLStatementHeader implements IISeriesSQLStatementHeader
{
	private String messageFileName;
	private String messageFileLibraryName;
	private int numberStatements;
	private List statementInfoList;

	public void setMessageFileName(String messageFileName)
	{
		this.messageFileName = messageFileName;
	}

	public String getMessageFileName()
	{
		return messageFileName;
	}

	public void setMessageFileLibraryName(String messageFileLibraryName)
	{
		this.messageFileLibraryName = messageFileLibraryName;
	}

	public String getMessageFileLibraryName()
	{
		return messageFileLibraryName;
	}

	public void setNumberStatements(int numberStatements)
	{
		this.numberStatements = numberStatements;
	}

	public int getNumberStatements()
	{
		return numberStatements;
	}

	public void setStatementInfoList(List statementInfoList)
	{
		this.statementInfoList = statementInfoList;
	}

	public List getStatementInfoList()
	{
		return statementInfoList;
	}
}
