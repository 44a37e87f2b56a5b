package com.ibm.etools.iseries.comm.interfaces;

import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;

import java.util.List;

/**
 * A processor that lists host entries matching a filter string.
 */
public interface IISeriesListProcessor extends IISeriesAPIProcessor
{
	public List getListNameOnly(ISeriesAbstractFilterString fsObj) throws Exception;

	public List getListBrief(ISeriesAbstractFilterString fsObj) throws Exception;

	public List getList(ISeriesAbstractFilterString fsObj) throws Exception;

	/** The entries created by the given factory. */
	public List getList(ISeriesAbstractFilterString fsObj, IISeriesHostListBaseFactory listFactory) throws Exception;

	/** The entries created by the given factory; the callback hears of each filter processed and may cancel. */
	public List getList(ISeriesAbstractFilterString fsObj, IISeriesHostListBaseFactory listFactory, IISeriesHostListStatusCallback callback) throws Exception;
}
