package com.ibm.etools.iseries.rse.ui.search;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.osgi.util.NLS;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

/**
 * One search's result set in the search view: the search string and its roots (one
 * SearchResultRootElement per searched file); marked truncated when the search stopped early.
 * Adapts through the platform adapter manager (SearchResultAdapterFactory).
 */
public class SearchResultInputElement extends PlatformObject
{
	private final String searchString;
	private Object[] children = new Object[0];
	private boolean truncated;

	public SearchResultInputElement(String searchString)
	{
		this.searchString = searchString;
	}

	public String getSearchString() { return searchString; }

	public Object[] getChildren() { return children; }

	public void setChildrenArray(java.util.List roots) { setChildrenArray(roots == null ? null : roots.toArray()); }
	public void setChildrenArray(Object[] roots) { children = roots == null ? new Object[0] : roots; }

	public int getNumOfChildren() { return children.length; }

	public void setTruncated(boolean truncated) { this.truncated = truncated; }

	/** The view title: the search string and the number of files with matches ("+" when truncated). */
	public String getText()
	{
		String count = getNumOfChildren() + (truncated ? "+" : ""); //$NON-NLS-1$ //$NON-NLS-2$
		return NLS.bind(getNumOfChildren() == 1 ? IBMiUIResources.RESID_SEARCH_VIEW_RESULTS_ONE_MATCH
				: IBMiUIResources.RESID_SEARCH_VIEW_RESULTS_MULTIPLE_MATCH, new String[] { "'" + searchString + "'", count }); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
