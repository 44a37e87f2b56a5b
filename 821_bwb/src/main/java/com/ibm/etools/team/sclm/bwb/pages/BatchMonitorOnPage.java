package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

/**
 * Asks whether to watch a batch job that was just submitted (turning the batch job monitor on),
 * with the choice to stop watching the jobs submitted before.
 */
public class BatchMonitorOnPage extends QuestionDialogWithCheckBox {

	public BatchMonitorOnPage() {
		super(NLS.getString("BatchMonitorOnPage.Title"), null, NLS.getString("BatchMonitorOnPage.Question"), //$NON-NLS-1$ //$NON-NLS-2$
				NLS.getString("BatchMonitorOnPage.ClearPrevious")); //$NON-NLS-1$
		useYesNo = true;
	}

	/** Whether the user asked to stop watching the earlier jobs. */
	public boolean clearPreviousJob() {
		return getCheckBoxSelection();
	}
}
