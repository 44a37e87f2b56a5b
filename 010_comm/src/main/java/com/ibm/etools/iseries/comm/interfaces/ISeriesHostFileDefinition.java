/*
 * Holds the attributes of one database file, each set and read through its own accessor pair with
 * no link between them. The one derived value is the list of based-on files, which addBasedOnFile
 * fills with formatted names and getBasedOnFiles hands out. basedOnCount is set on its own and is
 * not computed from that list's size.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * The definition of a database file as the retrieve database file description API returns it.
 */
public class ISeriesHostFileDefinition implements IISeriesHostFileDefinition
{
	private String accessPathType;
	private String langId;
	private boolean alternateSequence;
	private int basedOnCount;
	private boolean dynamicSelect;
	private boolean igcLiteral;
	private boolean igcField;
	private boolean keyedAccessPath;
	private boolean selectOmitLF;
	private boolean joinLogicalFile;
	private boolean sourceFile;

	public String getAccessPathType()
	{
		return accessPathType;
	}

	public void setAccessPathType(String accessPathType)
	{
		this.accessPathType = accessPathType;
	}

	public String getLangId()
	{
		return langId;
	}

	public void setLangId(String langId)
	{
		this.langId = langId;
	}

	public boolean getAlternateSequence()
	{
		return alternateSequence;
	}

	public void setAlternateSequence(boolean alternateSequence)
	{
		this.alternateSequence = alternateSequence;
	}

	public int getBasedOnCount()
	{
		return basedOnCount;
	}

	public void setBasedOnCount(int basedOnCount)
	{
		this.basedOnCount = basedOnCount;
	}

	public boolean getDynamicSelect()
	{
		return dynamicSelect;
	}

	public void setDynamicSelect(boolean dynamicSelect)
	{
		this.dynamicSelect = dynamicSelect;
	}

	public boolean getIGCLiteral()
	{
		return igcLiteral;
	}

	public void setIGCLiteral(boolean igcLiteral)
	{
		this.igcLiteral = igcLiteral;
	}

	public boolean getIGCField()
	{
		return igcField;
	}

	public void setIGCField(boolean igcField)
	{
		this.igcField = igcField;
	}

	public boolean getKeyedAccessPath()
	{
		return keyedAccessPath;
	}

	public void setKeyedAccessPath(boolean keyedAccessPath)
	{
		this.keyedAccessPath = keyedAccessPath;
	}

	public boolean getSelectOmitLF()
	{
		return selectOmitLF;
	}

	public void setSelectOmitLF(boolean selectOmitLF)
	{
		this.selectOmitLF = selectOmitLF;
	}

	public boolean isJoinLogicalFile()
	{
		return joinLogicalFile;
	}

	public void setJoinLogicalFile(boolean joinLogicalFile)
	{
		this.joinLogicalFile = joinLogicalFile;
	}

	public boolean isSourceFile()
	{
		return sourceFile;
	}

	/**
	 * Pairs with isSourceFile; the setter and getter names differ, so both have to be used as
	 * written.
	 */
	public void setIsSourceFile(boolean sourceFile)
	{
		this.sourceFile = sourceFile;
	}

	/**
	 * Created once and never replaced; getBasedOnFiles returns this same list, so a caller's
	 * changes to it change this definition.
	 */
	private final List<String> basedOnFiles = new ArrayList<String>();

	/** The files (LIBRARY/FILE(RECORD)) a logical file is based on. */
	public List<String> getBasedOnFiles()
	{
		return basedOnFiles;
	}

	public void addBasedOnFile(String library, String file, String record)
	{
		// Trims each part before joining: "MYLIB     ", "ORDERS    " and "ORDR" give
		// "MYLIB/ORDERS(ORDR)". A null part throws NullPointerException at trim, and repeated
		// calls append duplicates.
		basedOnFiles.add(library.trim() + "/" + file.trim() + "(" + record.trim() + ")");
	}
}
