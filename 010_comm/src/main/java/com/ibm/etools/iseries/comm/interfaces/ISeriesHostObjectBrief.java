package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;

/**
 * A host object with its type, attribute (subtype), text and information status.
 */
public class ISeriesHostObjectBrief extends ISeriesHostObjectNameOnly implements IISeriesHostObjectBrief
{
	protected String type;
	protected String subType;
	protected String description;
	protected char informationStatus = ' ';

	public void setType(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}

	public void setSubType(String subType)
	{
		this.subType = subType;
	}

	public String getSubType()
	{
		return subType;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public void setInformationStatus(char informationStatus)
	{
		this.informationStatus = informationStatus;
	}

	public char getInformationStatus()
	{
		return informationStatus;
	}

	/** LIBRARY/NAME.TYPE, with .SUBTYPE when the object has an attribute. */
	public String toString()
	{
		String s = library + "/" + name + "." + type;
		// Null and empty subtypes both drop the suffix: MYLIB, PAYROLL and *PGM with subtype RPGLE
		// give "MYLIB/PAYROLL.*PGM.RPGLE"; with an empty subtype they give "MYLIB/PAYROLL.*PGM".
		return subType == null || subType.length() == 0 ? s : s + "." + subType;
	}

	public void writeObjectInfo(PrintWriter pw)
	{
		// Called first so the superclass's lines come before the ones added here.
		super.writeObjectInfo(pw);
		pw.println(" : type    = " + type);
		pw.println(" : subtype = " + subType);
		pw.println(" : text    = '" + description + "'");
		pw.println(" : status  = '" + informationStatus + "'");
		pw.flush();
	}
}
