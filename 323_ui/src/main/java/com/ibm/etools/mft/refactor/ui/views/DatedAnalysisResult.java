package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.wbit.refactor.Refactoring;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A structure to keep the current Impact Analysis state.  This
 * primarily consists of the current Impact Analysis tree, but
 * also has a timestamp indicating when it was recorded.  This is
 * useful for showing past instances of the impact analysis for a
 * refactoring tasks, whilst new instances are calculated.
 */
class DatedAnalysisResult
{
	/** The current impact analysis stored for the time -  has a InvisibleRoot item to hold all the root objects. */
	private ImpactAnalysisResultViewTreeItem inputImpactAnalysis;
	/** The timestamp of the last analysis was calculated. */
	private Date timestamp;
	/** The associated refactoring (for getting the changes for viewing). */
	private Refactoring refactoring;
	/** The display name of this item. */
	private String displayName;
	
	/**
	 * Construct a DatedAnalysisResult representing an inspectable version of
	 * ImpactAnalysisResult state, with an associated timestamp. 
	 * @param anArtifact the current impact analysis tree. Invisible root item
	 * is required to group the other results.
	 * @param aRefactoring the associated WID change to get changes for (for view input)
	 * @param aDisplayName the display name of this item, or <code>null</code> if none.
	 */
	public DatedAnalysisResult(ImpactAnalysisResultViewTreeItem anArtifact, Refactoring aRefactoring, String aDisplayName)
	{
		this.inputImpactAnalysis = anArtifact;
		this.refactoring = aRefactoring;
		// The timestamp is set once, when the result is recorded, and is never updated afterwards.
		timestamp = new Date();
		this.displayName = aDisplayName;
	}
	
	/**
	 * Returns the impact analysis tree for which we are associated.
	 * @return the impact analysis tree.
	 */
	public ImpactAnalysisResultViewTreeItem getImpactAnalysis()
	{
		return inputImpactAnalysis;
	}
	
	/**
	 * Returns the time stamp value for the impact analysis result.  Never null.
	 * @return the time stamp string.
	 */
	public String getTimestampDisplay()
	{
		// This uses the default locale pattern, so the text depends on the platform locale.
		return new SimpleDateFormat().format(timestamp);
	}
	
	/**
	 * @return the refactory.
	 */
	public Refactoring getRefactoring()
	{
		return refactoring;
	}
	
	/**
	 * @return the display name of the impact analysis change.  This may be <code>null</code>.
	 */
	public String getChangeDisplayName()
	{
		return displayName;
	}
	
	/**
	 * @return the display name to use for the history. This is never <code>null</code>
	 * but may be empty.
	 */
	public String getHistoryDisplayName()
	{
		String result = getTimestampDisplay();
		// The display name is appended only when both the tree and the name are present; otherwise
		// only the timestamp is shown, for example "12/03/10 14:05 - flow.msgflow".
		if ((inputImpactAnalysis != null) && (displayName != null))
		{
			result = new StringBuilder(result) // the time stamp
				.append(" - ") //$NON-NLS-1$
				.append(displayName) // the display name of the artifact
				.toString();
		}
		return result;
	}
}
