/*
 * Shows a job's run properties on a two-column property page and writes back changes to run
 * priority and time slice. createContentArea reads the values once, puts run priority and time
 * slice in editable text fields, and shows the other values as labels. Each edit sets a changed
 * flag, checks that field's range and sets the page error message. performOk runs
 * verifyPageContents, then sends each changed field through the job's run-properties object. It
 * remembers the last text sent in runpty2 and timeslice2.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Object Properties - Job Run Properties
 */
public class JobRunPropertyPage extends AbstractJobPropertyPage
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";

	/**
	 * Stay null when the page returns early, either because the job is offline or because it is
	 * not active.
	 */
	private Text trunpty;
	private Text ttimeslice;

	/**
	 * Set by the modify listeners. performOk clears a flag only when it sends that field's value,
	 * so editing a field back to its old text leaves the flag set.
	 */
	private boolean crunpty;
	private boolean ctimeslice;

	/**
	 * Set to true when the last range check for that field failed, not when it passed.
	 */
	private boolean vrunpty;
	private boolean vtimeslice = false;

	/**
	 * Text read when the page was built, which performDefaults puts back into the fields.
	 */
	private String runpty;
	private String timeslice = "";

	// The values used for comparison later on.
	private String runpty2;
	/**
	 * Last text sent by performOk. It starts as null, so the first changed value is always sent,
	 * and a later OK with the same text skips the remote call.
	 */
	private String timeslice2 = null;

	/**
	 * This page shows the Defaults and Apply buttons.
	 */
	protected boolean wantDefaultAndApplyButton()
	{
		// createContentArea removes these buttons with noDefaultAndApplyButton when the job is not
		// active.
		return true;
	}

	/**
	 * Create the fields for the page
	 */
	protected Control createContentArea(Composite parent)
	{
		// Each row is two label calls, a caption then its value, which fill the two columns.
		Composite panel = SystemWidgetHelpers.createComposite(parent, 2);

		// Check for offline mode
		IQSYSJob job = (IQSYSJob) getElement();
		// When checkOffline returns true, no job data is fetched and no fields are built.
		if (checkOffline(job, panel))
		{
			return panel;
		}

		try
		{
			String status = job.getStatus();

			// Only the exact status "*ACTIVE" gets the fields. Any other status, including null,
			// shows a single note.
			if (!"*ACTIVE".equals(status))
			{
				SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_NOT_ACTIVE);
				noDefaultAndApplyButton();
				return panel;
			}

			// Get the run properties of the selected job
			IQSYSJobRunProperties jobRun = job.getRunProperties();

			// Info vars
			String purge = ""; //$NON-NLS-1$
			String waittime = ""; //$NON-NLS-1$
			String maxcpu = ""; //$NON-NLS-1$
			String usedcpu = ""; //$NON-NLS-1$
			String maxtmpstor = ""; //$NON-NLS-1$
			String usedtmpstor = ""; //$NON-NLS-1$
			String threads = ""; //$NON-NLS-1$
			String auxio = ""; //$NON-NLS-1$
			String itrans = ""; //$NON-NLS-1$
			String totresptime = ""; //$NON-NLS-1$

			// Get the info
			runpty = Integer.toString(jobRun.getRunPriority());
			// Kept as strings so performDefaults can compare them with field text and restore
			// them.
			timeslice = Integer.toString(jobRun.getTimeSlice());

			if (jobRun.isEligbleForPurge()) purge = IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES;
			else purge = IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO;

			int intWaittime = jobRun.getDefaultWaitTime();
			// A value of -1 is shown with the RESID_JOBPROPVAL_NOMAX text instead of a number.
			if (intWaittime == -1) waittime = IBMiUIResources.RESID_JOBPROPVAL_NOMAX;
			else waittime = Integer.toString(intWaittime);

			int intMaxcpu = jobRun.getMaxCPUTime();
			// -1 shows RESID_JOBPROPVAL_NOMAX, 0 shows RESID_JOBPROPVAL_NOTACTIVE, and any other
			// value shows as a number, for example 5000 as "5000".
			if (intMaxcpu == -1) maxcpu = IBMiUIResources.RESID_JOBPROPVAL_NOMAX;
			else if (intMaxcpu == 0) maxcpu = IBMiUIResources.RESID_JOBPROPVAL_NOTACTIVE;
			else maxcpu = Integer.toString(jobRun.getMaxCPUTime());
			usedcpu = Integer.toString(jobRun.getCPUTimeUsed());

			int intMaxtmpstor = jobRun.getMaxTempStorage();
			if (intMaxtmpstor == -1) maxtmpstor = IBMiUIResources.RESID_JOBPROPVAL_NOMAX;
			else maxtmpstor = Integer.toString(intMaxtmpstor);

			usedtmpstor = Integer.toString(jobRun.getTempStorageUsed());
			threads = Integer.toString(jobRun.getThreadCount());
			auxio = Integer.toString(jobRun.getAuxiliaryIORequests());
			itrans = Integer.toString(jobRun.getInteractiveTransactions());
			totresptime = Integer.toString(jobRun.getTotalResponseTime());

			// Dialog widgets
			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_NAME);
			SystemWidgetHelpers.createLabel(panel, job.getJobName());

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_RUNPTY);
			trunpty = SystemWidgetHelpers.createTextField(panel, null);
			trunpty.setText(runpty);
			// Fires on every text change, including setText calls from performDefaults, so the
			// field is marked changed before it is checked.
			trunpty.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					crunpty = true;
					validateRunpty();
					validateAll();
				}
			});

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_TIMESLICE);
			ttimeslice = SystemWidgetHelpers.createTextField(panel, null);
			ttimeslice.setText(timeslice);
			ttimeslice.addModifyListener(new ModifyListener()
			{
				public void modifyText(ModifyEvent e)
				{
					ctimeslice = true;
					validateTimeslice();
					validateAll();
				}
			});

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_PURGE);
			SystemWidgetHelpers.createLabel(panel, purge);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_WAITTIME);
			SystemWidgetHelpers.createLabel(panel, waittime);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_MAXCPU);
			SystemWidgetHelpers.createLabel(panel, maxcpu);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_USEDCPU);
			SystemWidgetHelpers.createLabel(panel, usedcpu);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_MAXTMPSTOR);
			SystemWidgetHelpers.createLabel(panel, maxtmpstor);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_USEDTMPSTOR);
			SystemWidgetHelpers.createLabel(panel, usedtmpstor);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_THREADS);
			SystemWidgetHelpers.createLabel(panel, threads);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_AUXIO);
			SystemWidgetHelpers.createLabel(panel, auxio);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_ITRANS);
			SystemWidgetHelpers.createLabel(panel, itrans);

			SystemWidgetHelpers.createLabel(panel, IBMiUIResources.RESID_JOBPROP_TOTRESPTIME);
			SystemWidgetHelpers.createLabel(panel, totresptime);
		}
		catch (SystemMessageException e1)
		{
			// Rows created before the failing call stay on the panel, and the panel is still
			// returned.
			SystemMessageDialog
					.displayErrorMessage(QSYSSubSystemPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
							"Internal error getting job properties for " + job.getJobName()
									+ " from datastore. Display job properties will fail");

			QSYSSubSystemPlugin.logError("Internal error getting job properties " + job.getJobName()
					+ " from datastore. Display job properties will fail");
		}

		return panel;
	}

	private String getJobError()
	{
		// Both range checks use this same text, whichever field failed.
		SystemMessage errorMessage = new SimpleSystemMessage("EVFJ1006", 4, IBMiUIResources.RESID_JOB_PROPERTY_INVALID);

		return errorMessage.getLevelOneText();
	}

	// Helper methods

	/**
	 * Validate the runpty
	 */

	protected String validateRunpty()
	{

		String errorMessage = null;
		String input = trunpty.getText().trim();

		// Check the range
		try
		{
			int newval = Integer.parseInt(input);
			// The input is trimmed first, so " 20 " passes while "0", "100" and "abc" all fail.
			if (newval < 1 || newval > 99) errorMessage = getJobError();
		}
		catch (NumberFormatException e)
		{
			// Invalid number
			errorMessage = getJobError();
		}

		// setErrorMessage with null clears the page message, so a valid field can hide an error
		// still present in the other field. validateAll then restores that error.
		vrunpty = (errorMessage != null);
		setErrorMessage(errorMessage);

		return errorMessage;
	}

	/**
	 * Validate the timeslice.
	 */
	protected String validateTimeslice()
	{
		String errorMessage = null;
		String input = ttimeslice.getText().trim();

		// Check the range
		try
		{
			int newval = Integer.parseInt(input);
			// Text beyond the int range, such as "99999999999", throws NumberFormatException and
			// fails the same way as "10000000".
			if (newval < 1 || newval > 9999999) errorMessage = getJobError();
		}
		catch (NumberFormatException e)
		{
			// Invalid number
			errorMessage = getJobError();
		}

		vtimeslice = (errorMessage != null);
		setErrorMessage(errorMessage);

		return errorMessage;
	}

	/**
	 * Combine shared validation checks
	 */
	private void validateAll()
	{
		// The field check just run sets or clears the message. If it is clear, every changed field
		// is checked again. For example, a bad time slice followed by a valid run priority edit
		// brings back the time-slice error.
		String errmsg = getErrorMessage();

		// Quick return if there is an error
		if (errmsg != null) return;

		if (crunpty) errmsg = validateRunpty();
		if (errmsg == null && ctimeslice) errmsg = validateTimeslice();
	}

	/**
	 * Reset the page to default values.
	 */
	protected void performDefaults()
	{
		// Default others first
		super.performDefaults();

		// Only differing text is reset, because setText fires the modify listener and marks the
		// field changed.
		if (!runpty.equals(trunpty.getText())) trunpty.setText(runpty);
		if (!timeslice.equals(ttimeslice.getText())) ttimeslice.setText(timeslice);

	}

	protected boolean verifyPageContents()
	{
		String errMsg = null;
		Control errCtl = null;
		boolean ok = true;

		// Unchanged fields are not checked. Time slice is checked only when run priority passed,
		// and errCtl records which field gets focus.
		if (crunpty)
		{
			errMsg = validateRunpty();
			errCtl = trunpty;
		}
		if (ctimeslice && errMsg == null)
		{
			errMsg = validateTimeslice();
			errCtl = ttimeslice;
		}

		if (errMsg != null)
		{
			errCtl.setFocus();
			ok = false;
		}
		else
		{
			// Clears any message left from an earlier failed check once both changed fields pass.
			clearErrorMessage();
		}

		return ok;
	}

	public boolean performOk()
	{
		// Verify the fields
		if (!verifyPageContents()) return false;

		// Close the dialog if no error occurred
		boolean closeDialog = true;
		String errMsg = null;

		// Get the job
		if (crunpty || ctimeslice)
		{
			IQSYSJob job = (IQSYSJob) getElement();

			try
			{
				// Get the run properties of the selected job
				IQSYSJobRunProperties jobRun = job.getRunProperties();

				// Set run priority
				if (crunpty)
				{
					String newop = trunpty.getText().trim();
					// If the text equals the last value sent, the remote call is skipped and the
					// changed flag stays set.
					if (!newop.equals(runpty2))
					{
						// The flag is cleared before the remote call, so if the call throws, the
						// next OK will not resend this value unless the field is edited again.
						crunpty = false;

						// parseInt cannot fail here because verifyPageContents already checked the
						// same trimmed text.
						jobRun.setRunPriority(Integer.parseInt(newop));
						runpty2 = newop;
					}
				}

				// Set timeslice
				if (ctimeslice)
				{
					String newop = ttimeslice.getText().trim();
					if (!newop.equals(timeslice2))
					{
						ctimeslice = false;
						jobRun.setTimeSlice(Integer.parseInt(newop));
						timeslice2 = newop;
					}
				}

			}
			catch (SystemMessageException e)
			{
				// If setRunPriority throws, the time-slice update is not attempted. The exception
				// only causes performOk to return false and keep the dialog open.
				errMsg = e.getSystemMessage().toString();
			}
		}

		// If an error message exists, then do not close the dialog.
		if (errMsg != null) closeDialog = false;

		return closeDialog;
	}
}
