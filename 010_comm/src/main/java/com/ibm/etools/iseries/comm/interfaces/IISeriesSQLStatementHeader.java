package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/**
 * The header the SQL syntax check returns: the message file of the messages and the number of statements checked.
 */
public interface IISeriesSQLStatementHeader
{
	public void setMessageFileName(String messageFileName);
	public String getMessageFileName();

	public void setMessageFileLibraryName(String messageFileLibraryName);
	public String getMessageFileLibraryName();

	public void setNumberStatements(int numberStatements);
	public int getNumberStatements();

	public void setStatementInfoList(List statementInfoList);
	public List getStatementInfoList();
}
