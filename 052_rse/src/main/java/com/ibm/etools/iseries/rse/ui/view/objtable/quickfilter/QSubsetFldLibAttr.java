/*
 * Reads the attribute typed into a library-list quick filter combo and turns it into attribute
 * settings on the shared table view filter. It then passes the changed filter to the subset
 * manager. createSubsetControl builds a history combo seeded with preset attribute choices, and
 * getFilterFieldValue reads back the stored attribute text. validateSubsetFld runs on input: a
 * lone "*" turns attribute filtering off, and four preset choices are matched case-insensitively
 * and stored uppercased. Any other text goes through PQFSubsetInput's generic-pattern parsing.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesAbstractTableViewFilter;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Composite;

/**
 * Quick filter field for attribute on library list views.
 */
public class QSubsetFldLibAttr extends QSubsetFldAbstract {

	public QSubsetFldLibAttr(PQFSubsetLibrary subsetMgr) {
		super(subsetMgr);
	}

	@Override
	public void createSubsetControl(Composite compositeSC) {
		super.createSubsetControlHistory(compositeSC, IBMiUIResources.RESID_NFS_SUBSET_ATTRIBUTE_LABEL,
				IBMiUIResources.RESID_NFS_SUBSET_ATTRIBUTE_TOOLTIP, "com.ibm.etools.iseries.rse.ui.objtbl.subset.lib.attr"); //$NON-NLS-1$
		// Seeds the dropdown history with the library attribute presets held in IBMiWidgetHelpers.
		shcombo.setDefaultHistory(IBMiWidgetHelpers.libSubsetAttrs);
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
		// The match is exact on trimmed text, so " * " disables filtering while "**" falls through
		// to the generic branch.
		if (sAttributeFilter.equals("*"))
		{
			viewFilter.bFilterOnAttribute = false;
			viewFilter.sAttributeFilter = sAttributeFilter;
		}
		else if (sAttributeFilter.equalsIgnoreCase("*DATABASE (LF DDMF PF-DTA)") || //$NON-NLS-1$
				     sAttributeFilter.equalsIgnoreCase("*DTA (PF-DTA)") || //$NON-NLS-1$
				     sAttributeFilter.equalsIgnoreCase("*SRC (PF-SRC PF38-SRC)") || //$NON-NLS-1$
				     sAttributeFilter.equalsIgnoreCase("*BLANK")) //$NON-NLS-1$
		{
			viewFilter.bFilterOnAttribute = true;
			viewFilter.sAttributeFilter = sAttributeFilter;
			// The local filter gets the uppercased form, e.g. "*dta (pf-dta)" becomes "*DTA
			// (PF-DTA)", while sAttributeFilter keeps the text as typed.
			viewFilter.sLocalObjAttribFilter = sAttributeFilter.toUpperCase();
			viewFilter.iObjAttribSubsetType = 1;
		}
		else {
			// Arbitrary attr specified, validate it
			if (errorMessage == null)
			{
				  // PQFSubsetInput splits the text into a generic pattern with front and back
				  // parts and a subset type; a type of 0 is treated as unaccepted input and yields
				  // the invalid-attribute message.
				  PQFSubsetInput ssi = new PQFSubsetInput(sAttributeFilter, false);
				  if (ssi.iGenericSubsetType == 0)
					  errorMessage = new SimpleSystemMessage("EVFN1010", 1, IBMiUIResources.MSG_NFS_INVALID_SUBSET_ATTRIB); //$NON-NLS-1$
				  else
				  {
					  viewFilter.bFilterOnAttribute = true;
					  viewFilter.sAttributeFilter = sAttributeFilter;
					  viewFilter.sLocalObjAttribFilter = ssi.sGenericFilter;
					  viewFilter.sLocalObjAttribFilterFront = ssi.sGenericFilterFront;
					  viewFilter.sLocalObjAttribFilterBack = ssi.sGenericFilterBack;
					  viewFilter.iObjAttribSubsetType = ssi.iGenericSubsetType;
				  }
			}
		}
		
		// When the input is rejected, the filter is not sent to the subset manager, but
		// setValidationStatus is still called so the message is shown; it receives null when the
		// input was accepted.
		if (errorMessage==null)
			subsetMgr.changeTableFilter(viewFilter);

		filterControl.setValidationStatus(combo, errorMessage);
	}
}
