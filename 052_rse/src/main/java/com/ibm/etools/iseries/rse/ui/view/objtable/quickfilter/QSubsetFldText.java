/*
 * Applies the text typed into the text quick filter to the table view filter with no validation.
 * The combo is limited to 50 characters and offers "*" and "*BLANK" as history defaults. On each
 * change the trimmed text is stored, "*" turns text filtering off, and any other text is stored
 * uppercased via NlsUtil in sLocalTextFilter. The subset manager then refreshes the table.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;
import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.swt.widgets.Composite;

/**
 * Quick filter field for text.
 */
public class QSubsetFldText extends QSubsetFldAbstract {

	public QSubsetFldText(PQFSubsetLibrary subsetMgr) {
		super(subsetMgr);
	}

	@Override
	public void createSubsetControl(Composite compositeSC) {
		super.createSubsetControlHistory(compositeSC, IBMiUIResources.RESID_NFS_QUICKFILTER_TEXT_LABEL,
				IBMiUIResources.RESID_NFS_SUBSET_TEXT_TOOLTIP, "com.ibm.etools.iseries.rse.ui.objtbl.subset.text"); //$NON-NLS-1$
		combo.setTextLimit(50);
		shcombo.setDefaultHistory(new String[] { "*", "*BLANK" }); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	String getFilterFieldValue(ISeriesAbstractTableViewFilter viewFilter) {
		return viewFilter.sTextFilter;
	}

	@Override
	protected void validateSubsetFld() {
		String sTextFilter = combo.getText().trim();
		ISeriesAbstractTableViewFilter viewFilter = filterControl.getFilter();
		viewFilter.sTextFilter = sTextFilter;
		// Only an exact "*" disables filtering; "*BLANK" and empty text keep filtering on, with
		// the uppercased text stored.
		if (sTextFilter.equals("*")) //$NON-NLS-1$
			viewFilter.bFilterOnText = false;
		else {
			viewFilter.bFilterOnText = true;
			viewFilter.sLocalTextFilter = NlsUtil.toUpperCase(sTextFilter);
		}
		subsetMgr.changeTableFilter(viewFilter);
		// Because every input is accepted, the status line message is set to null on each change
		// rather than reporting a validation result.
		filterControl.setStatusLineMessage(null, true);
	}
}
