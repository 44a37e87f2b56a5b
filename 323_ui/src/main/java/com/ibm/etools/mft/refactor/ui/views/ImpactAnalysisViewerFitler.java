package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.etools.mft.refactor.ui.change.WIDArgumentChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElementContentProvider;
import com.ibm.etools.mft.refactor.ui.change.WIDPrimaryChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDSecondaryChangeCategory;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.dialogs.SearchPattern;

/**
 * Filters the viewable elements that can be shown according to the
 * complete filtering, and fileter text settings.
 */
class ImpactAnalysisViewerFitler extends ViewerFilter
{
	WIDChangeElementContentProvider modelContentProvider;
	ImpactAnalysisResultsViewLabelProvider labelProvider;
	/** Whether or not to show only complete items. */
	boolean showOnlyComplete = false;
	/** The filter text value which is used to filter viewable elements, or <code>null</code> if none. */
	String labelTextFilter = null;
	
	/**
	 * Constructor.
	 * @param modelContentProvider content provider for model objects. Never <code>null</code>
	 * @param labelProvider the label provider to use for matching labels by filter text.
	 * Not used unless the filter text is non-null.  May be <code>null</code>.
	 */
	public ImpactAnalysisViewerFitler(WIDChangeElementContentProvider modelContentProvider, ImpactAnalysisResultsViewLabelProvider labelProvider)
	{
		super();
		this.modelContentProvider = modelContentProvider;
		this.labelProvider = labelProvider;
	}
	
	/**
	 * @param showOnlyComplete true to only show complete elements.
	 * False if to disable
	 */
	public void setShowOnlyComplete(boolean showOnlyComplete)
	{
		this.showOnlyComplete = showOnlyComplete;
	}
	
	/**
	 * @param labelFilterText the filter text to filter by the labels of
	 * the view items.  Set to <code>null</code> if to disable the label
	 * filtering.
	 */
	public void setLabelTextFilter(String labelFilterText
) 	{
		// Blank or whitespace-only text turns the label filter off in the same way as null does.
		if ((labelFilterText != null) && (labelFilterText.trim().length() == 0))
		{
			this.labelTextFilter = null;
		}
		else
		{
			this.labelTextFilter = labelFilterText;
		}
	}
	
	/**
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object anElement)
	{
		boolean result = true;
		if (anElement instanceof ImpactAnalysisResultViewTreeItem)
		{
			ImpactAnalysisResultViewTreeItem itemToFilter =
				(ImpactAnalysisResultViewTreeItem) anElement;
			
			// Category items are always selected; file and change items must pass both filters.
			if (isFileOrChangeInFile(itemToFilter.getModelObject()))
				result = passesShowCompleteFilter(itemToFilter) && passesLabelTextFilter(itemToFilter);
		}
		return result;
	}
	
	/**
	 * Check whether the tree item passes the complete filtering or not.
	 * If the flag is set, complete items are not shown.
	 * @param itemToFilter the item to check.
	 * @return true if this item should be shown according to the complete
	 * filter setting.
	 */
	private boolean passesShowCompleteFilter(ImpactAnalysisResultViewTreeItem itemToFilter)
	{
		boolean result = true;
		if (showOnlyComplete)
		{
			// When the flag is set, complete items are hidden. This is the opposite of what the
			// flag's name suggests.
			result = !itemToFilter.showAsComplete(this.modelContentProvider);
		}
		return result;
	}
	
	/**
	 * Check whether the tree item passes the filter text search or not
	 * @param itemToFilter the item to check.
	 * @return true if this item should be shown according to the current
	 * filter text (or no filter text).  False if not.
	 */
	private boolean passesLabelTextFilter(ImpactAnalysisResultViewTreeItem itemToFilter)
	{
		boolean result = true;
		if (labelTextFilter != null)
		{
			String itemLabel = labelProvider.getText(itemToFilter);
			// An item with a null label is always kept.
			if (itemLabel != null)
			{
				SearchPattern searchPattern = new SearchPattern(SearchPattern.RULE_PREFIX_MATCH | SearchPattern.RULE_PATTERN_MATCH);
				// Wildcards are added at both ends, so "abc" becomes "*abc*" and matches the text
				// anywhere in the label.
				searchPattern.setPattern(new StringBuilder("*").append(labelTextFilter).append("*").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				result = searchPattern.matches(itemLabel);
			}
		}
		return result;
	}
	
	private boolean isFileOrChangeInFile(Object modelObject)
	{
		boolean isFileOrChangeInFile = true;
		if (modelObject instanceof WIDArgumentChangeCategory)
			isFileOrChangeInFile = false;
		else if (modelObject instanceof WIDPrimaryChangeCategory)
			isFileOrChangeInFile = false;
		else if (modelObject instanceof WIDSecondaryChangeCategory)
			isFileOrChangeInFile = false;
		
		return isFileOrChangeInFile;
	}
}
