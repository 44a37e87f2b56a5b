/*
 * Holds what the log parsers collect for one display-file source member: its system, library,
 * source file and member names, its compile and convert state strings, and growing lists of
 * compile errors, convert errors and RecordInfo entries.
 */
package com.ibm.etools.webfacing.log.parser;

import java.util.Vector;

public class DSPFErrorInfo implements IErrorInfo
{
	public String sysName;
	public String libName;
	public String srcpfName;
	public String memName;
	public String compileState;
	public String convertState;

	public Vector cmpErrors = new Vector(1, 1);
	public Vector cvtErrors = new Vector(1, 1);
	public Vector records = new Vector(1, 1);
	
	public void addConvertError(LogError error)
	{
		cvtErrors.addElement(error);
	}

	public void addCompileError(LogError error)
	{
		cmpErrors.addElement(error);
	}

	public void addRecord(RecordInfo rec)
	{
		records.addElement(rec);
	}
	
	public Vector getCompileErrors()
	{
		return cmpErrors;
	}
	
	public Vector getConvertErrors()
	{
		return cvtErrors;
	}
}
