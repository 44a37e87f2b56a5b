package com.ibm.etools.iseries.comm.interfaces;

/** A sort sequence table: the weight of each code point of its CCSID. */
public interface IISeriesSortSequenceTable
{
	public String getName();
	public void setName(String name);
	public String getLibrary();
	public void setLibrary(String library);
	public String getLanguageID();
	public void setLanguageID(String languageID);
	public int getCCSID();
	public void setCCSID(int CCSID);
	public int[] getWeights();
	public void setWeights(int[] weights);
}
