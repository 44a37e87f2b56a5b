/*
 * Builds a read-only page of a job's international properties as a two-column grid of label/value
 * pairs. createContentArea reads each property from the job once, turns the numbers and the DBCS
 * flag into display text, and maps the decimal format code through getDetailedDecimalFormat. If
 * reading fails, the labels already added remain, an error dialog opens and the failure is logged.
 * With no editable fields, verifyPageContents passes unconditionally.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Read-only page showing the international properties of a job.
 */
public class JobInternationalPropertyPage extends AbstractJobPropertyPage {
	public static final String Copyright = "(C) Copyright Example Vendor Inc. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$
	// First of all, there are NO changeable fields on this version of the pop
	// up.
	protected boolean verifyPageContents() {
		// Returns true for every call, so this page never blocks OK.
		return true;
	}

	protected Control createContentArea(Composite parent) {
		Composite panel = SystemWidgetHelpers.createComposite(parent, 2);
		IQSYSJob job = (IQSYSJob) getElement();
		// If checkOffline returns true the panel is returned without reading any job properties.
		if (checkOffline(job, panel))
			return panel;
		SystemWidgetHelpers.createLabel(panel,
				IBMiUIResources.RESID_JOBPROP_NAME);
		SystemWidgetHelpers.createLabel(panel, job.getAbsoluteName());
		// All property reads sit in this try, so a failing getter skips every label after it.
		try { // for any potential SystemMessageException
			IQSYSJobInternationalProperties jobInternational = job
					.getInternationalProperties();
			String datefmt = "";
			String datesep = "";
			String timesep = "";
			String decfmt = "";
			String langid = "";
			String cntryid = "";
			String sorttab = "";
			String ccsid = "";
			String dftccsid = "";
			String dbcscap = "";
			datefmt = jobInternational.getDateFormat();
			datesep = jobInternational.getDateSeparator();
			timesep = jobInternational.getTimeSeparator();
			// The decimal format code is trimmed before mapping, so a code padded with blanks
			// still matches "", "I" or "J".
			decfmt = getDetailedDecimalFormat(jobInternational.getDecimalFormat().trim());
			langid = jobInternational.getLanguageID();
			cntryid = jobInternational.getCountryID();
			sorttab = jobInternational.getSortSequenceTable();
			// CCSIDs come back as ints and are converted to text for the labels.
			ccsid = Integer.toString(jobInternational.getCCSID());
			dftccsid = Integer.toString(jobInternational.getDefaultCCSID());
			// The DBCS flag becomes the localized yes or no string.
			if (jobInternational.isDBCSCapable())
				dbcscap = IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES;
			else
				dbcscap = IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO;
			// Labels are added in pairs, caption then value, which fills the two columns row by
			// row.
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_DATEFMT);
			SystemWidgetHelpers.createLabel(panel, datefmt);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_DATESEP);
			SystemWidgetHelpers.createLabel(panel, datesep);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_TIMESEP);
			SystemWidgetHelpers.createLabel(panel, timesep);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_DECFMT);
			SystemWidgetHelpers.createLabel(panel, decfmt);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_LANGID);
			SystemWidgetHelpers.createLabel(panel, langid);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_CNTRYID);
			SystemWidgetHelpers.createLabel(panel, cntryid);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_SORTTAB);
			SystemWidgetHelpers.createLabel(panel, sorttab);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_CCSID);
			SystemWidgetHelpers.createLabel(panel, ccsid);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_DFTCCSID);
			SystemWidgetHelpers.createLabel(panel, dftccsid);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_DBCSCAP);
			SystemWidgetHelpers.createLabel(panel, dbcscap);
		} catch (SystemMessageException e) {
			// The dialog uses the active workbench window's shell, and the method still returns
			// the panel with whatever labels were added before the failure.
			SystemMessageDialog
					.displayErrorMessage(QSYSSubSystemPlugin.getDefault()
							.getWorkbench().getActiveWorkbenchWindow()
							.getShell(),
							"Internal error getting job properties for " //$NON-NLS-1$
									+ job.getJobName()
									+ " from datastore. Display job properties will fail"); //$NON-NLS-1$
			QSYSSubSystemPlugin
					.logError("Internal error getting job properties " //$NON-NLS-1$
							+ job.getJobName()
							+ " from datastore. Display job properties will fail"); //$NON-NLS-1$
		}
		return panel;
	}

	/**
	 * Converts the given decimal format value to a detailed description
	 * (e.g. "I" --> comma, I).
	 * 
	 * @param tempDecfmt
	 *            the value to be converted
	 * @return the detailed String value
	 */
	private String getDetailedDecimalFormat(String tempDecfmt) {
		String decfmt = "";
		// A null code is replaced by the blank resource text before the comparisons below.
		if (tempDecfmt == null)
			tempDecfmt = IBMiUIResources.RESID_JOBPROP_BLANK;
		// Only three codes are mapped: "" to the period description and "I" and "J" to their comma
		// descriptions; any other code leaves decfmt empty, so the value label shows nothing.
		if ("".equals(tempDecfmt)) { //$NON-NLS-1$
			decfmt = IBMiUIResources.RESID_JOBDECFMT_PERIOD;
		} else if ("I".equals(tempDecfmt)) { //$NON-NLS-1$
			decfmt = IBMiUIResources.RESID_JOBDECFMT_COMMA_I;
		} else if ("J".equals(tempDecfmt)) { //$NON-NLS-1$
			decfmt = IBMiUIResources.RESID_JOBDECFMT_COMMA_J;
		}
		return decfmt;
	}
}
