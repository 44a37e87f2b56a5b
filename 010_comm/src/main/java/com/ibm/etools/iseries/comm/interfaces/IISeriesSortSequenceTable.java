/*
 * Declares a getter and setter pair for each attribute of a sort sequence table. These cover its
 * name, library, language id and CCSID, a weight array, and a second group of table and job
 * values. The group also holds byte counts and the raw table bytes. Pairs are independent, with no
 * order of calls or checks required.
 */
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
	/**
	 * The weights are a plain int array. How it is indexed is set by whoever fills it, not by this
	 * interface.
	 */
	public int[] getWeights();
	public void setWeights(int[] weights);

	/**
	 * The table and job attributes duplicate name, library and CCSID in a second group, so the two
	 * groups can hold different values side by side.
	 */
	public String getTableName();
	public void setTableName(String tableName);
	public String getTableLibrary();
	public void setTableLibrary(String tableLibrary);
	public int getTableCCSID();
	public void setTableCCSID(int tableCCSID);
	public char getWeighting();
	public void setWeighting(char weighting);
	public boolean hasSubstitutionValues();
	public void setHasSubstitutionValues(boolean hasSubstitutionValues);
	public String getJobSSTName();
	public void setJobSSTName(String jobSSTName);
	public String getJobSSTLibrary();
	public void setJobSSTLibrary(String jobSSTLibrary);
	public String getJobLanguageID();
	public void setJobLanguageID(String jobLanguageID);
	public String getJobCountryID();
	public void setJobCountryID(String jobCountryID);
	public int getJobCCSID();
	public void setJobCCSID(int jobCCSID);
	/**
	 * Bytes available and bytes returned are held side by side, so a caller can compare the size
	 * available with the size actually returned.
	 */
	public int getBytesAvailable();
	public void setBytesAvailable(int bytesAvailable);
	public int getBytesReturned();
	public void setBytesReturned(int bytesReturned);
	/**
	 * The raw table bytes are exposed as a byte array alongside the decoded weights.
	 */
	public byte[] getSST();
	public void setSST(byte[] SST);
}
