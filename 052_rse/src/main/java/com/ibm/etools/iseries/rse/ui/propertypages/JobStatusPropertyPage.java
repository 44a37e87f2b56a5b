package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobStatusProperties;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Object Properties - Job Status Properties
 */
public class JobStatusPropertyPage extends AbstractJobPropertyPage
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";

	/**
	 * Checks all values on page for validity and consistency. There are currently no checks on this page
	 */
	protected boolean verifyPageContents()
	{
		// Every field on this page is a read-only label, so there is nothing to validate and OK
		// always succeeds.
		return true;
	}

	/**
	 * Get notified of OK button being pressed
	 */
	public boolean performOk()
	{
		// Verify the fields
		if (!verifyPageContents()) return false; // Error occurred

		return true;
	}

	/**
	 * Create the fields for the dialog
	 */
	protected Control createContentArea(Composite parent)
	{
		Composite panel = SystemWidgetHelpers.createComposite(parent, 2);

		// Check for offline mode
		IQSYSJob job = (IQSYSJob) getElement();
		if (checkOffline(job, panel))
		{
			return panel;
		}

		// Dialog widgets
		SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_NAME);
		// The name label is made before the try, so it shows even when reading the status
		// properties fails.
		SystemWidgetHelpers.createLabel(panel, job.getAbsoluteName());

		try
		{
			// Info vars
			String activestatus = ""; //$NON-NLS-1$
			String curruser = ""; //$NON-NLS-1$
			String jtype = ""; //$NON-NLS-1$
			String subtype = ""; //$NON-NLS-1$
			String dateEnter = ""; //$NON-NLS-1$
			String dateStart = ""; //$NON-NLS-1$
			String subsystem = ""; //$NON-NLS-1$
			String syspool = ""; //$NON-NLS-1$
			String jobDesc = ""; //$NON-NLS-1$
			String submitName = ""; //$NON-NLS-1$
			String submitUser = ""; //$NON-NLS-1$
			String submitNum = ""; //$NON-NLS-1$
			String ctldendreq = ""; //$NON-NLS-1$

			// Get the status properties of the selected job
			IQSYSJobStatusProperties jobStatus = job.getStatusProperties();

			curruser = jobStatus.getCurrentUser();
			jtype = getDetailedType(jobStatus.getType());
			subtype = getDetailedSubType(jobStatus.getSubType());

			// Example output: "Mar 5, 2008 02:07:09 PM EST". The hh pattern is a 12-hour clock, so
			// the a marker is needed to tell morning from afternoon. A missing date stays as an
			// empty label.
			SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy hh:mm:ss a z"); //$NON-NLS-1$
			Date tempDate = jobStatus.getDateEntered();
			if (tempDate != null) dateEnter = sdf.format(tempDate);

			tempDate = jobStatus.getDateStarted();
			if (tempDate != null) dateStart = sdf.format(tempDate);

			subsystem = jobStatus.getSubSystem();
			syspool = Integer.toString(jobStatus.getSystemPool());
			jobDesc = jobStatus.getJobDescription();
			submitName = jobStatus.getSubmittedJobName();
			submitUser = jobStatus.getSubmittedJobUser();
			submitNum = jobStatus.getSubmittedJobNumber();
			ctldendreq = jobStatus.getControlledEnd();

			activestatus = jobStatus.getActiveStatus();

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_STATUS);
			SystemWidgetHelpers.createLabel(panel, job.getStatus());

			// The active status goes on its own indented row under the status, with an empty label
			// filling the left column of the two-column grid.
			if ((activestatus != null) && !activestatus.equals(""))
			{
				SystemWidgetHelpers.createLabel(panel, "");
				SystemWidgetHelpers.createLabel(panel, "   " + activestatus);
			}

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_CURRUSER);
			SystemWidgetHelpers.createLabel(panel, curruser);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_TYPE);
			SystemWidgetHelpers.createLabel(panel, jtype);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_SUBTYPE);
			SystemWidgetHelpers.createLabel(panel, subtype);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_DATEENTER);
			SystemWidgetHelpers.createLabel(panel, dateEnter);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_DATESTART);
			SystemWidgetHelpers.createLabel(panel, dateStart);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_SUBSYSTEM);
			SystemWidgetHelpers.createLabel(panel, subsystem);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_SYSPOOL);
			SystemWidgetHelpers.createLabel(panel, syspool);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_DESCRIPTION);
			SystemWidgetHelpers.createLabel(panel, jobDesc);

			// The submitter is shown as one combined job name only when a submitted name exists; a
			// blank name is shown as it is. This assumes the name is never null.
			if (!submitName.trim().equals(""))
			{
				ISeriesJobName jn = new ISeriesJobName(submitName, submitUser, submitNum);
				submitName = jn.toString();
			}
			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_SUBMITNAME);
			SystemWidgetHelpers.createLabel(panel, submitName);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_CTLDENDREQ);
			SystemWidgetHelpers.createLabel(panel, ctldendreq);
		}
		catch (SystemMessageException e)
		{
			SystemMessageDialog
					.displayErrorMessage(QSYSSubSystemPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
							"Internal error getting job properties for " + job.getJobName()
									+ " from datastore. Display job properties will fail");

			QSYSSubSystemPlugin.logError("Internal error getting job properties " + job.getJobName()
					+ " from datastore. Display job properties will fail");
		}

		// Help is attached in every case, including when the status read fails; it is skipped only
		// in offline mode, which returns earlier.
		SystemWidgetHelpers.setHelp(panel, "com.ibm.etools.iseries.subsystems.qsys.jobp0000");

		return panel;
	}

	/**
	 * Method to convert internal job type to a more meaningful type in English.
	 * @param type
	 * 		Job type -- one of A,B,I,M,R,S,W, or X
	 * @return
	 *      The detailed type. If an internal type is passed that doesn't map,
	 *      that type will just be returned to the caller. Null in, null out.
	 */
	private String getDetailedType(String type)
	{
		// Known one-letter codes become readable labels, unknown codes are returned unchanged, and
		// null stays null. For example, "B" becomes the batch label and "Q" comes back as "Q".
		String detailedType = null;
		if (type != null)
		{
			if ("A".equals(type))
				detailedType = IBMiUIResources.RESID_JOBTYPE_AUTOSTART;
			else if ("B".equals(type))
				detailedType = IBMiUIResources.RESID_JOBTYPE_BATCH;
			else if ("I".equals(type))
				detailedType = IBMiUIResources.RESID_JOBTYPE_INTERACTIVE;
			else if ("M".equals(type))
				detailedType = IBMiUIResources.RESID_JOBTYPE_SUBSYSMON;
			else if ("R".equals(type))
				detailedType = IBMiUIResources.RESID_JOBTYPE_SPLRDR;
			else if ("S".equals(type))
				detailedType = IBMiUIResources.RESID_JOBTYPE_SYSTEM;
			else if ("W".equals(type))
				detailedType = IBMiUIResources.RESID_JOBTYPE_SPLWTR;
			else if ("X".equals(type))
				detailedType = IBMiUIResources.RESID_JOBTYPE_SCPFSYS;
			else
				detailedType = type;
		}

		return detailedType;
	}

	/**
	 * Method to convert internal job sub-type to a more meaningful type in English.
	 * @param subType
	 * 		Job sub-type -- one of D, E, F, J, P, T, or U
	 * @return
	 *      The detailed sub-type. If an internal type is passed that doesn't map,
	 *      that type will just be returned to the caller. Null in, null out.
	 */
	private String getDetailedSubType(String subType)
	{
		// Works the same way as getDetailedType: known letters map to labels, other codes pass
		// through unchanged, and null returns null.
		String detailedSubType = null;
		if (subType != null)
		{
			if ("D".equals(subType))
				detailedSubType = IBMiUIResources.RESID_JOBSUBTYPE_IMMED;
			else if ("E".equals(subType))
				detailedSubType = IBMiUIResources.RESID_JOBSUBTYPE_PROCSTR;
			else if ("F".equals(subType))
				detailedSubType = IBMiUIResources.RESID_JOBSUBTYPE_MCHSERV;
			else if ("J".equals(subType))
				detailedSubType = IBMiUIResources.RESID_JOBSUBTYPE_PRESTART;
			else if ("P".equals(subType))
				detailedSubType = IBMiUIResources.RESID_JOBSUBTYPE_PRTDRV;
			else if ("T".equals(subType))
				detailedSubType = IBMiUIResources.RESID_JOBSUBTYPE_MRT;
			else if ("U".equals(subType))
				detailedSubType = IBMiUIResources.RESID_JOBSUBTYPE_ALTSPL;
			else
				detailedSubType = subType;
		}

		return detailedSubType;
	}
}
