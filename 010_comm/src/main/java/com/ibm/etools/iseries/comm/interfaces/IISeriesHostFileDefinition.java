package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/**
 * The definition of a database file, as the file description API returns it: its access path,
 * the files a logical file is based on, and whether it is a source, join, select/omit or DBCS
 * file.
 */
public interface IISeriesHostFileDefinition
{
	public String getAccessPathType();
	public void setAccessPathType(String accessPathType);
	public String getLangId();
	public void setLangId(String langId);
	public boolean getAlternateSequence();
	public void setAlternateSequence(boolean alternateSequence);
	public int getBasedOnCount();
	public void setBasedOnCount(int basedOnCount);
	public boolean getDynamicSelect();
	public void setDynamicSelect(boolean dynamicSelect);
	public boolean getIGCLiteral();
	public void setIGCLiteral(boolean igcLiteral);
	public boolean getIGCField();
	public void setIGCField(boolean igcField);
	public boolean getKeyedAccessPath();
	public void setKeyedAccessPath(boolean keyedAccessPath);
	public boolean getSelectOmitLF();
	public void setSelectOmitLF(boolean selectOmitLF);
	public boolean isJoinLogicalFile();
	public void setJoinLogicalFile(boolean joinLogicalFile);
	public boolean isSourceFile();
	public void setIsSourceFile(boolean sourceFile);
	/** The based-on files, each LIBRARY/FILE RECORD. */
	public List<String> getBasedOnFiles();
	public void addBasedOnFile(String library, String file, String record);
}
