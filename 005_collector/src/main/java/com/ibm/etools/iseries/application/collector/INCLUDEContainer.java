/*
 * Holds one INCLUDE directive recorded while parsing: its element number plus the member, library
 * and source file it names, set once in the constructor and read back through getters or a
 * one-line toString.
 */
package com.ibm.etools.iseries.application.collector;

/**
 * Data Model Class used to store an INCLUDE directive found during parsing
 */
public class INCLUDEContainer 
{

	private int elementNum = -1;
	private String library = null;
	private String mbr = null;
	private String srcFile = null;
	
	/**
	 * Arguments come member first, then library, then source file; each is stored exactly as
	 * given, with no case change or null check.
	 */
	public INCLUDEContainer(int elementNumber, String mbrName, String libraryName, String srcFileName)
	{
		this.elementNum = elementNumber;
		this.library = libraryName;
		this.mbr = mbrName;
		this.srcFile = srcFileName;	
	}
	
	public int getElementNum()
	{
		return this.elementNum;
	}
	
	public String getLibrary()
	{
		return this.library;
	}
	
	public String getMbr()
	{
		return this.mbr;
	}
	
	public String getSrcFile()
	{
		return this.srcFile;
	}
	
	@Override
	public String toString()
	{
		return ("Element Number: " + this.elementNum + " Member name: " + this.mbr + " Library Name: "  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ this.library + " Source File Name: " + this.srcFile + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
