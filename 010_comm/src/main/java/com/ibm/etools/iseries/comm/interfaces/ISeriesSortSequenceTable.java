/*
 * Holds a sort sequence table in two independent groups of fields. The first group is a name,
 * library, language, CCSID and an int weight for each code point. The second describes the table
 * and the job's sort sequence, with the raw table bytes (SST) and two byte counts. Each member is
 * a plain getter or setter, and no method derives one field from another: setCCSID leaves
 * tableCCSID unchanged, and setSST leaves the weights and byte counts as they were. Arrays are
 * stored and returned by reference.
 */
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
	/**
	 * Indexed by code point, so weights[0x41] is the weight of code point 0x41. The length is
	 * whatever array the setter was given; null until set.
	 */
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

	/**
	 * Keeps the caller's array itself, so later changes to it show through getWeights.
	 */
	public void setWeights(int[] weights)
	{
		this.weights = weights;
	}

	/**
	 * A second group that nothing links to name, library and CCSID above; callers fill whichever
	 * group they use.
	 */
	private String tableName;
	private String tableLibrary;
	private int tableCCSID;
	private char weighting;
	private boolean hasSubstitutionValues;
	/**
	 * The job's sort sequence name, library, language, country and CCSID, held next to the table's
	 * own values.
	 */
	private String jobSSTName;
	private String jobSSTLibrary;
	private String jobLanguageID;
	private String jobCountryID;
	private int jobCCSID;
	/**
	 * Stored as given; nothing here checks them against each other or against SST.length.
	 */
	private int bytesAvailable;
	private int bytesReturned;
	/**
	 * Raw table bytes, held by reference like weights; null until set.
	 */
	private byte[] SST;

	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}

	public String getTableLibrary()
	{
		return tableLibrary;
	}

	public void setTableLibrary(String tableLibrary)
	{
		this.tableLibrary = tableLibrary;
	}

	public int getTableCCSID()
	{
		return tableCCSID;
	}

	public void setTableCCSID(int tableCCSID)
	{
		this.tableCCSID = tableCCSID;
	}

	public char getWeighting()
	{
		return weighting;
	}

	public void setWeighting(char weighting)
	{
		this.weighting = weighting;
	}

	public boolean hasSubstitutionValues()
	{
		return hasSubstitutionValues;
	}

	public void setHasSubstitutionValues(boolean hasSubstitutionValues)
	{
		this.hasSubstitutionValues = hasSubstitutionValues;
	}

	public String getJobSSTName()
	{
		return jobSSTName;
	}

	public void setJobSSTName(String jobSSTName)
	{
		this.jobSSTName = jobSSTName;
	}

	public String getJobSSTLibrary()
	{
		return jobSSTLibrary;
	}

	public void setJobSSTLibrary(String jobSSTLibrary)
	{
		this.jobSSTLibrary = jobSSTLibrary;
	}

	public String getJobLanguageID()
	{
		return jobLanguageID;
	}

	public void setJobLanguageID(String jobLanguageID)
	{
		this.jobLanguageID = jobLanguageID;
	}

	public String getJobCountryID()
	{
		return jobCountryID;
	}

	public void setJobCountryID(String jobCountryID)
	{
		this.jobCountryID = jobCountryID;
	}

	public int getJobCCSID()
	{
		return jobCCSID;
	}

	public void setJobCCSID(int jobCCSID)
	{
		this.jobCCSID = jobCCSID;
	}

	public int getBytesAvailable()
	{
		return bytesAvailable;
	}

	public void setBytesAvailable(int bytesAvailable)
	{
		this.bytesAvailable = bytesAvailable;
	}

	public int getBytesReturned()
	{
		return bytesReturned;
	}

	public void setBytesReturned(int bytesReturned)
	{
		this.bytesReturned = bytesReturned;
	}

	public byte[] getSST()
	{
		return SST;
	}

	public void setSST(byte[] SST)
	{
		this.SST = SST;
	}
}
