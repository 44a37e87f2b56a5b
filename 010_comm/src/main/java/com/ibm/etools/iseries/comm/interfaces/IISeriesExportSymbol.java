package com.ibm.etools.iseries.comm.interfaces;

/** A symbol a module or service program exports. */
public interface IISeriesExportSymbol
{
	public String getName();
	public void setName(String name);
	public boolean isProcedure();
	public void setProcedure(boolean procedure);
}
