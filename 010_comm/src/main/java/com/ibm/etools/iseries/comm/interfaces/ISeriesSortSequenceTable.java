package com.ibm.etools.iseries.comm.interfaces;

/**
 * A sort sequence table of a system: the weight of each single-byte code point (index) of its CCSID.
 */
public class ISeriesSortSequenceTable implements IISeriesSortSequenceTable
{
	private String name;
	private String library;
	private String languageID;
	private int CCSID;
	private int[] weights;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getLibrary()
	{
		return library;
	}

	public void setLibrary(String library)
	{
		this.library = library;
	}

	public String getLanguageID()
	{
		return languageID;
	}

	public void setLanguageID(String languageID)
	{
		this.languageID = languageID;
	}

	public int getCCSID()
	{
		return CCSID;
	}

	public void setCCSID(int CCSID)
	{
		this.CCSID = CCSID;
	}

	public int[] getWeights()
	{
		return weights;
	}

	public void setWeights(int[] weights)
	{
		this.weights = weights;
	}
}
