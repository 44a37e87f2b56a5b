/*
 * Applies the member-type quick filter field to a member table view filter. createSubsetControl
 * builds a history combo seeded with member types plus "*". validateSubsetFld checks the trimmed
 * text and writes type-matching settings into the ISeriesMbrTableViewFilter, then asks the subset
 * manager to refresh the table. "*" turns type filtering off and "*BLANK" is stored uppercased.
 * Any other text must pass both the member type validator and PQFSubsetInput's generic parsing.
 * sTypeFilter is written only after acceptance, so getFilterFieldValue returns the last accepted
 * entry.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMemberType;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesMbrTableViewFilter;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Composite;

/**
 * Quick filter field for member type
 */
public class QSubsetFldMbrType extends QSubsetFldAbstract {

	/**
	 * Checks arbitrary type text before generic parsing; it is created once in the constructor and
	 * reused on every validation.
	 */
	private ValidatorIBMiMemberType mbrTypeValidator;

	public QSubsetFldMbrType(PQFSubsetLibrary subsetMgr) {
		super(subsetMgr);
		this.mbrTypeValidator = new ValidatorIBMiMemberType(true);
	}

	@Override
	public void createSubsetControl(Composite compositeSC) {
		super.createSubsetControlHistory(compositeSC, IBMiUIResources.RESID_NFS_QUICKSUBSET_TYPE_LABEL,
				IBMiUIResources.RESID_NFS_SUBSET_TYPE_TOOLTIP, "com.ibm.etools.iseries.rse.ui.objtbl.subset.mbr.type", 50); //$NON-NLS-1$
		shcombo.setDefaultHistory(IBMiWidgetHelpers.mbrTypesPlusAsterisk);
	}

	@Override
	String getFilterFieldValue(ISeriesAbstractTableViewFilter viewFilter) {
		return viewFilter.sTypeFilter;
	}

	@Override
	protected void validateSubsetFld() {
		SystemMessage errorMessage = null;
		String sTypeFilter = combo.getText().trim();
		ISeriesAbstractTableViewFilter viewFilter = filterControl.getFilter();
		ISeriesMbrTableViewFilter mbrFilter = null;
		// Only member table filters carry the type fields set below; for any other filter the
		// method returns without touching the filter or the validation status.
		if (viewFilter instanceof ISeriesMbrTableViewFilter)
			mbrFilter = (ISeriesMbrTableViewFilter) viewFilter;
		else
			return;

		if (sTypeFilter.equals("*")) { //$NON-NLS-1$
			mbrFilter.bFilterOnType = false;
			mbrFilter.sLocalTypeFilter = sTypeFilter;
		}
		else if (sTypeFilter.equalsIgnoreCase("*BLANK")) //$NON-NLS-1$
		{
			mbrFilter.bFilterOnType = true;
			mbrFilter.sLocalTypeFilter = sTypeFilter.toUpperCase();
			mbrFilter.iMbrTypeSubsetType = 1;
		}
		else {
			// Arbitrary type specified, validate it
			errorMessage = this.mbrTypeValidator.validate(sTypeFilter);
			if (errorMessage == null)
			{
				PQFSubsetInput ssi = new PQFSubsetInput(sTypeFilter, false);
				// A subset type of 0 from PQFSubsetInput means the pattern was not accepted and is
				// reported as an invalid type.
				if (ssi.iGenericSubsetType == 0)
					errorMessage = new SimpleSystemMessage("EVFN1009", 1, IBMiUIResources.MSG_NFS_INVALID_SUBSET_TYPE); //$NON-NLS-1$
				else {
					mbrFilter.bFilterOnType = true;
					mbrFilter.sLocalTypeFilter = ssi.sGenericFilter;
					mbrFilter.sLocalTypeFilterFront = ssi.sGenericFilterFront;
					mbrFilter.sLocalTypeFilterBack = ssi.sGenericFilterBack;
					mbrFilter.iMbrTypeSubsetType = ssi.iGenericSubsetType;
				}
			}
		}

		// Because sTypeFilter is set only here, a rejected entry keeps the previously accepted
		// text in the filter.
		if (errorMessage==null) {
			viewFilter.sTypeFilter = sTypeFilter;
			subsetMgr.changeTableFilter(viewFilter);
		}

		filterControl.setValidationStatus(combo, errorMessage);
	}
}
