package com.ibm.etools.iseries.comm.interfaces;

import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;

/**
 * Told by a list processor of each filter string it starts on, and asked whether to cancel.
 */
public interface IISeriesHostListStatusCallback
{
	/** Whether the caller wants the list stopped. */
	public boolean checkForCancel() throws Exception;

	/** The processor starts listing the given filter string (one of several for a generic library or file). */
	public void startingFilterProcessing(ISeriesAbstractFilterString filterString);
}
