/*
 * A quick-filter field for one end of an object size range, built as either the "from" or the "to"
 * end. It adds a labelled combo that offers "*", and reads its starting text from an object view
 * filter. On validation it checks both ends through the subset manager's qsSizeFrom and qsSizeTo
 * fields and marks the combo that fails. Only when both ends pass does it write the text and
 * numeric bounds into the view filter and ask the subset manager to apply it.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewFilterExtra;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.widgets.Composite;

/**
 * Quick filter field for size from/to.
 */
public class QSubsetFldSize extends QSubsetFldAbstract {

	/**
	 * True makes this field the lower bound, false the upper bound.
	 */
	private boolean sizeFrom;

	public QSubsetFldSize(PQFSubsetLibrary subsetMgr, boolean sizeFrom) {
		super(subsetMgr);
		this.sizeFrom = sizeFrom;		
	}

	@Override
	public void createSubsetControl(Composite compositeSC) {
		if (this.sizeFrom) {
			SystemWidgetHelpers.createLabel(compositeSC, IBMiUIResources.RESID_NFS_QUICKSUBSET_SIZE_LABEL);
			SystemWidgetHelpers.createLabel(compositeSC, " "); //$NON-NLS-1$
			super.createSubsetControlIndentedLabel(compositeSC, IBMiUIResources.RESID_NFS_QUICKSUBSET_FROM_LABEL,
					IBMiUIResources.RESID_NFS_SUBSET_FROM_TOOLTIP); 
		} else
			super.createSubsetControlIndentedLabel(compositeSC, IBMiUIResources.RESID_NFS_QUICKSUBSET_TO_LABEL,
					IBMiUIResources.RESID_NFS_SUBSET_TO_TOOLTIP);
		// "*" stands for no bound at this end. It is added after the parent's helper has created
		// the combo.
		combo.add("*"); //$NON-NLS-1$
	}

	/**
	 * Validates input from the two size subset boxes, ie values can just be "*" or
	 * a number without a "d" or "f" type suffix.
	 */
	protected SystemMessage validateSizeInput(String val) {
		SystemMessage errorMessage = null;
		if (!val.equals("*")) //$NON-NLS-1$
		{
			try {
				// The Double is built only to test parsing. Java's parser also accepts a trailing
				// type suffix such as "10d" or "10f", so the suffix check that follows rejects
				// those values.
				new Double(val);
				if (val.endsWith("d") || val.endsWith("D") //$NON-NLS-1$ //$NON-NLS-2$
						|| val.endsWith("f") || val.endsWith("F")) //$NON-NLS-1$ //$NON-NLS-2$
					errorMessage = new SimpleSystemMessage("EVFN1008", 1, IBMiUIResources.MSG_NFS_INVALID_SUBSET_SIZE); //$NON-NLS-1$
			} catch (NumberFormatException e) {
				errorMessage = new SimpleSystemMessage("EVFN1008", 1, IBMiUIResources.MSG_NFS_INVALID_SUBSET_SIZE); //$NON-NLS-1$
			}
		}
		return errorMessage;
	}

	@Override
	String getFilterFieldValue(ISeriesAbstractTableViewFilter viewFilter) {
		// Filters that are not object filters have no size fields, so the combo is given an empty
		// value.
		if (!(viewFilter instanceof ObjectTableViewFilterExtra))
			// Can't filter on size if not an object filter
			return ""; //$NON-NLS-1$

		return sizeFrom ? ((ObjectTableViewFilterExtra)viewFilter).sFromSizeFilter
				: ((ObjectTableViewFilterExtra)viewFilter).sToSizeFilter ;
	}

	@Override
	protected void validateSubsetFld() {
		String sFromSizeFilter = subsetMgr.qsSizeFrom.getCombo().getText().trim();
		String sToSizeFilter = subsetMgr.qsSizeTo.getCombo().getText().trim();

		// Check from value
		SystemMessage errorMessage = validateSizeInput(sFromSizeFilter);
		filterControl.setValidationStatus(subsetMgr.qsSizeFrom.getCombo(), errorMessage);
		// The "to" value is checked and marked only when "from" passes.
		if (errorMessage == null) {
			// Check to value
			errorMessage = validateSizeInput(sToSizeFilter);
			filterControl.setValidationStatus(subsetMgr.qsSizeTo.getCombo(), errorMessage);
			if (errorMessage == null) {
				// All good, refresh view to reflect change
				ISeriesAbstractTableViewFilter viewFilter = filterControl.getFilter();

				if (viewFilter instanceof ObjectTableViewFilterExtra) {
					ObjectTableViewFilterExtra sizeFilter = (ObjectTableViewFilterExtra) viewFilter;
					sizeFilter.sFromSizeFilter = sFromSizeFilter;
					sizeFilter.sToSizeFilter = sToSizeFilter;
					// When both ends are "*", size filtering is turned off and the numeric bounds
					// are left unchanged.
					if (sFromSizeFilter.equals("*") && sToSizeFilter.equals("*")) //$NON-NLS-1$ //$NON-NLS-2$
						sizeFilter.bFilterOnSize = false;
					else {
						sizeFilter.bFilterOnSize = true;
						// A "*" end becomes an open bound: 0 for "from" and 9999999999 for "to".
						// For example, "*" to "500" gives the range 0 to 500.
						if (sFromSizeFilter.equals("*")) //$NON-NLS-1$
							sizeFilter.dFromSizeFilter = new Double(0D);
						else
							sizeFilter.dFromSizeFilter = Double.valueOf(sFromSizeFilter);
						if (sToSizeFilter.equals("*")) //$NON-NLS-1$
							sizeFilter.dToSizeFilter = new Double(9999999999D);
						else
							sizeFilter.dToSizeFilter = Double.valueOf(sToSizeFilter);
					}
					// The change is applied only for object filters and only after both values
					// pass validation.
					subsetMgr.changeTableFilter(viewFilter);
				}
			}
		}
	}
}
