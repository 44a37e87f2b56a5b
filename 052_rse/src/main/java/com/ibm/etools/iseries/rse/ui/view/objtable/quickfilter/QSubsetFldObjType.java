/*
 * Validates the object type typed into the object-list quick filter and applies it to the table
 * view filter. Any text other than "*" must pass ValidatorQSYSObjectType. Accepted text is stored
 * as typed in sTypeFilter and uppercased in sLocalTypeFilter, and then the subset manager is asked
 * to refresh the table.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSObjectType;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Composite;

/**
 * Quick filter field for *type on object list views.
 */
public class QSubsetFldObjType extends QSubsetFldAbstract {

	protected ValidatorQSYSObjectType objTypeValidator;

	/**
	 * Constructor.
	 */
	public QSubsetFldObjType(PQFSubsetLibrary subsetMgr) {
		super(subsetMgr);
		this.objTypeValidator = new ValidatorQSYSObjectType();
	}
	
	@Override
	public void createSubsetControl(Composite compositeSC) {
		super.createSubsetControlHistory(compositeSC, IBMiUIResources.RESID_NFS_QUICKSUBSET_TYPE_LABEL,
				IBMiUIResources.RESID_NFS_SUBSET_TYPE_TOOLTIP, "com.ibm.etools.iseries.rse.ui.objtbl.subset.obj.type"); //$NON-NLS-1$
		shcombo.setDefaultHistory(new String[] { "*" }); //$NON-NLS-1$
	}

	@Override
	String getFilterFieldValue(ISeriesAbstractTableViewFilter viewFilter) {
		return viewFilter.sTypeFilter;
	}

	@Override
	protected void validateSubsetFld() {
		SystemMessage errorMessage = null;
		String sTypeFilter = combo.getText().trim();
		// "*" bypasses the validator because it means no type filtering.
		if (!sTypeFilter.equals("*")) {
			errorMessage = this.objTypeValidator.validate(sTypeFilter);
		}

		if (errorMessage == null) {
			ISeriesAbstractTableViewFilter viewFilter = filterControl.getFilter();
			viewFilter.sTypeFilter = sTypeFilter;
			// Empty text also disables type filtering when the validator accepts it; otherwise,
			// for example, "*pgm" sets sLocalTypeFilter to "*PGM".
			if (sTypeFilter.isEmpty() || sTypeFilter.equals("*")) {
				viewFilter.bFilterOnType = false;
			} else {
				viewFilter.bFilterOnType = true;
				viewFilter.sLocalTypeFilter = sTypeFilter.toUpperCase();
			}
			subsetMgr.changeTableFilter(viewFilter);
		}
		filterControl.setValidationStatus(combo, errorMessage);
	}
}
