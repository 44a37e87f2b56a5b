/*
 * Reads the attribute typed into the object-list quick filter combo, such as "PF-DTA", and writes
 * attribute settings onto the shared table view filter. createSubsetControl builds the history
 * combo from the object attribute presets, and getFilterFieldValue returns the stored attribute
 * text. validateSubsetFld disables attribute filtering for "*" and stores the four preset choices
 * uppercased. It sends other text through PQFSubsetInput parsing, then refreshes the table through
 * the subset manager on success.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Composite;

/**
 * Quick filter field for attribute (eg "PF-DTA").
 */
public class QSubsetFldObjAttr extends QSubsetFldAbstract {

	public QSubsetFldObjAttr(PQFSubsetLibrary subsetMgr) {
		super(subsetMgr);
	}

	@Override
	public void createSubsetControl(Composite compositeSC) {
		super.createSubsetControlHistory(compositeSC, IBMiUIResources.RESID_NFS_SUBSET_ATTRIBUTE_LABEL,
				IBMiUIResources.RESID_NFS_SUBSET_ATTRIBUTE_TOOLTIP,
				"com.ibm.etools.iseries.rse.ui.objtbl.subset.obj.attr", 45); //$NON-NLS-1$
		// History defaults come from IBMiWidgetHelpers.objAttrs.
		shcombo.setDefaultHistory(IBMiWidgetHelpers.objAttrs);
	}

	@Override
	String getFilterFieldValue(ISeriesAbstractTableViewFilter viewFilter) {
		return viewFilter.sAttributeFilter;
	}

	@Override
	protected void validateSubsetFld() {
		SystemMessage errorMessage = null;
		String sAttributeFilter = combo.getText().trim();
		ISeriesAbstractTableViewFilter viewFilter = filterControl.getFilter();

		// Compared after trimming, so surrounding spaces around "*" still turn filtering off.
		if (sAttributeFilter.equals("*")) //$NON-NLS-1$
		{
			viewFilter.bFilterOnAttribute = false;
			viewFilter.sAttributeFilter = sAttributeFilter;
		} else if (sAttributeFilter.equalsIgnoreCase("*DATABASE (LF DDMF PF-DTA)") || //$NON-NLS-1$
			       sAttributeFilter.equalsIgnoreCase("*DTA (PF-DTA)") || //$NON-NLS-1$
			       sAttributeFilter.equalsIgnoreCase("*SRC (PF-SRC PF38-SRC)") || //$NON-NLS-1$
			       sAttributeFilter.equalsIgnoreCase("*BLANK")) //$NON-NLS-1$
		{
			viewFilter.bFilterOnAttribute = true;
			viewFilter.sAttributeFilter = sAttributeFilter;
			// The preset text is uppercased for the local filter, e.g. "*src (pf-src pf38-src)"
			// becomes "*SRC (PF-SRC PF38-SRC)".
			viewFilter.sLocalObjAttribFilter = sAttributeFilter.toUpperCase();
			viewFilter.iObjAttribSubsetType = 1;
		} else { // Arbitrary attr specified, validate it
			if (errorMessage == null) {
				// A subset type of 0 means PQFSubsetInput did not accept the pattern, which
				// produces the invalid-attribute message and leaves the filter untouched.
				PQFSubsetInput ssi = new PQFSubsetInput(sAttributeFilter, false);
				if (ssi.iGenericSubsetType == 0)
					errorMessage = new SimpleSystemMessage("EVFN1010", 1, IBMiUIResources.MSG_NFS_INVALID_SUBSET_ATTRIB); //$NON-NLS-1$
				else {
					viewFilter.bFilterOnAttribute = true;
					viewFilter.sAttributeFilter = sAttributeFilter;
					viewFilter.sLocalObjAttribFilter = ssi.sGenericFilter;
					viewFilter.sLocalObjAttribFilterFront = ssi.sGenericFilterFront;
					viewFilter.sLocalObjAttribFilterBack = ssi.sGenericFilterBack;
					viewFilter.iObjAttribSubsetType = ssi.iGenericSubsetType;
				}
			}
		}

		// On error the subset manager is not called, but the message still reaches
		// setValidationStatus.
		if (errorMessage == null)
			subsetMgr.changeTableFilter(viewFilter);

		filterControl.setValidationStatus(combo, errorMessage);
	}
}
