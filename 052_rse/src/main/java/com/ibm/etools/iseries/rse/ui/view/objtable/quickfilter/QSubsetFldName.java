/*
 * Validates a name pattern typed into the object or member name quick filter and applies it to the
 * table view filter. The constructor chooses a member or object name validator and keeps the
 * history key that createSubsetControl uses for the combo's history. validateSubsetFld first
 * normalizes the text with PQFSubsetInput.appendWildcard and tolerates a half-typed quoted name,
 * then validates it. For "*" it disables name filtering; otherwise it stores the parsed generic
 * pattern, including whether the name is quoted. Finally it asks the subset manager to refresh the
 * table.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Composite;

/**
 * Quick filter field for object or member name.
 */
public class QSubsetFldName extends QSubsetFldAbstract {
	
	/**
	 * Declared as ValidatorIBMiObject but holds a ValidatorIBMiMember when the field is for member
	 * names, chosen once in the constructor.
	 */
	protected ValidatorIBMiObject nameValidator;
	private String historyKey;

	public QSubsetFldName(PQFSubsetLibrary subsetMgr, boolean memberName, String historyKey) {
		super(subsetMgr);
		
		if (memberName)
			this.nameValidator = new ValidatorIBMiMember(false, true);
		else
			this.nameValidator = new ValidatorIBMiObject(false, true);

		this.historyKey = historyKey;
	}
	
	@Override
	public void createSubsetControl(Composite compositeSC) {
		super.createSubsetControlHistory(compositeSC, IBMiUIResources.RESID_NFS_QUICKSUBSET_NAME_LABEL,
				IBMiUIResources.RESID_NFS_SUBSET_NAME_TOOLTIP, this.historyKey);
		shcombo.setDefaultHistory(new String[] { "*" }); //$NON-NLS-1$
	}
	
	@Override
	String getFilterFieldValue(ISeriesAbstractTableViewFilter viewFilter) {
		return viewFilter.sNameFilter;
	}
	
	/**
	 * Validates the name in the combo and applies it to the table filter.
	 */
	@Override
	protected void validateSubsetFld() {
		SystemMessage errorMessage = null;
		// Unlike the other fields, the raw combo text is passed to appendWildcard without
		// trimming, and its result is what gets validated and stored.
		String sNameFilter = PQFSubsetInput.appendWildcard(combo.getText());

		// A lone double quotation mark is incomplete input, ignore it
		if (sNameFilter.equals("\"")) //$NON-NLS-1$
			return;

		// Close an unterminated quoted name
		if (sNameFilter.startsWith("\"") && !sNameFilter.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
			sNameFilter += "\""; //$NON-NLS-1$

		errorMessage = this.nameValidator.validate(sNameFilter);
		if (errorMessage == null) {
			ISeriesAbstractTableViewFilter iseriesTableViewFilter = filterControl.getFilter();
			if (sNameFilter.equals("*")) //$NON-NLS-1$
			{
				iseriesTableViewFilter.bFilterOnName = false;
				iseriesTableViewFilter.sNameFilter = sNameFilter;
			} else {
				// A subset type of 0 is reported as an invalid name; otherwise the front and back
				// pieces, the subset type and the quoted-name flag are copied into the filter.
				PQFSubsetInput ssi = new PQFSubsetInput(sNameFilter, true);
				if (ssi.iGenericSubsetType == 0)
					errorMessage = new SimpleSystemMessage("EVFN1007", 1, IBMiUIResources.MSG_NFS_INVALID_SUBSET_NAME); //$NON-NLS-1$
				else {
					iseriesTableViewFilter.bFilterOnName = true;
					iseriesTableViewFilter.sNameFilter = sNameFilter;
					iseriesTableViewFilter.sLocalNameFilter = ssi.sGenericFilter;
					iseriesTableViewFilter.sLocalNameFilterFront = ssi.sGenericFilterFront;
					iseriesTableViewFilter.sLocalNameFilterBack = ssi.sGenericFilterBack;
					iseriesTableViewFilter.iSubsetType = ssi.iGenericSubsetType;
					iseriesTableViewFilter.bQuotedName = ssi.bGenenericQuotedName;
				}
			}

			// The table is refreshed only when both the validator and generic parsing accepted the
			// name.
			if (errorMessage == null) // no error occurred above
			{
				subsetMgr.changeTableFilter(iseriesTableViewFilter);
			}
		}

		filterControl.setValidationStatus(combo, errorMessage);
	}
}
