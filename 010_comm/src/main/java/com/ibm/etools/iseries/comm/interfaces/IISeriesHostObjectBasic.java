package com.ibm.etools.iseries.comm.interfaces;

import java.util.Date;

/**
 * A host object with its creation and change dates and its size in bytes.
 */
public interface IISeriesHostObjectBasic extends IISeriesHostObjectBrief
{
	public void setDateCreated(Date dateCreated);
	public Date getDateCreated();

	public void setDateModified(Date dateModified);
	public Date getDateModified();

	public void setSize(long size);
	public long getSize();
}
