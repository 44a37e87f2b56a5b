package com.ibm.etools.iseries.comm.interfaces;

/**
 * A spooled file with its output queue, user data, page count and status.
 */
public interface IISeriesHostSpoolFileBasic extends IISeriesHostSpoolFileNameOnly
{
	public void setOutqName(String outqName);
	public String getOutqName();

	public void setOutqLibrary(String outqLibrary);
	public String getOutqLibrary();

	public void setUserData(String userData);
	public String getUserData();

	public void setTotalPages(int totalPages);
	public int getTotalPages();

	/** Sets the status by its host code (1 ready, 6 held, ...). */
	public void setStatus(int status);

	/** The status as the host shows it, e.g. RDY or HLD. */
	public String getStatus();
}
