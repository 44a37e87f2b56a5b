package com.ibm.etools.iseries.comm.interfaces;

/**
 * A symbol a module or service program exports: its name and whether it is a procedure or data.
 */
public class ISeriesExportSymbol implements IISeriesExportSymbol
{
	private String name;
	private boolean procedure;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isProcedure()
	{
		return procedure;
	}

	public void setProcedure(boolean procedure)
	{
		this.procedure = procedure;
	}
}
