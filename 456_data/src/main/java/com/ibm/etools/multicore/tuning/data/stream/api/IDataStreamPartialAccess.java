package com.ibm.etools.multicore.tuning.data.stream.api;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Defines an {@link IDataStream} that supports partial loading/unloading of elements.
 */
public interface IDataStreamPartialAccess extends IDataStream
{
	/**
	 * Gets a list of minimal elements from the stream that contain data.  In order to retrieve the elements, a query
	 * object is used that filters the data.  Not all implementing classes will filter the elements.
	 * <p>
     * The implementing stream will return elements that are loaded in memory, or if that is not sufficient, the low
     * level storage element.
     * <p>
	 * Note that the elements may not cover 100% of the query data.  The caller must check the time range (or other
	 * needed data) in order to ensure that the full query is satisfied.
	 * <p>
	 * The elements are immutable.  An empty list is returned if none are available in the storage element.  The order
	 * of the elements in the list is typically the same as the query order (e.g. forward time order if the query
	 * parameter has it set that way).
	 * <p>
	 * The elements are never returned un-queried, therefore elements with the attribute types not requested in the
	 * filters field will not be returned (although null-containing elements might still be returned).
	 * <p>
	 * Sub-class implementations can choose to interpret the query option as base class or as the native query option
	 * that it supports.  Not all persistent providers will, or can, support a filter.
	 * <p>
	 * It is not a requirement that a non-empty list be returned if some elements are available.  For example, the sub-
	 * class implementing this API may not support fetching partial data.
	 *
	 * @param optionObject A query object used, or {@code null} if none is needed.
	 * @param monitor Can be {@code null} to accept defaults or non-{@code null} to report progress.
	 *
	 * @return A list of immutable {@link IDataStreamElement} objects, may be empty.  It is <b>never</b> {@code null}.
	 */
	public List<IDataStreamElement> getMinimalElements(Object optionObject, IProgressMonitor monitor);
}
