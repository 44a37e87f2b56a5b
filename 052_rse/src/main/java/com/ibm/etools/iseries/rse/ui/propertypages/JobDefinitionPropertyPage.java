/*
 * Builds a job's definition page as a two-column grid of label/value pairs, where output queue
 * priority, printer text and switch settings are editable text fields and every other property is
 * a read-only label. Each edit sets that field's changed flag and runs its validator, which shows
 * or clears the page message; validateAll then rechecks the other changed fields so clearing one
 * field's message doesn't leave another field's error unshown. On OK, verifyPageContents rechecks
 * the changed fields and focuses the first bad one, and performOk writes each changed value to the
 * job's definition properties. When the job's status is *OUTQ the three fields are read-only, so
 * nothing is written for that job.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties;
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

public class JobDefinitionPropertyPage extends AbstractJobPropertyPage {
	public static final String Copyright = "(C) Copyright Example Vendor Inc. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$
	/**
	 * The only editable fields; each is validated and written back on its own.
	 */
	private Text toutqpty, tprttxt,
			tswitches;
	/**
	 * The c flags turn true on a user edit and are cleared in performOk only when that field is
	 * written; the v flags record whether the last check of that field failed.
	 */
	private boolean
			coutqpty, cprttxt, cswitches, // changed?
			voutqpty, vprttxt, vswitches = false; // invalid?
	/**
	 * Values read from the job in createContentArea; performDefaults resets the text fields to
	 * these, and they keep their empty start value for anything not read.
	 */
	private String
	outqpty = "", prttxt = "", switches = ""; // defaults


	/**
	 * Last values sent to the job by performOk; they are null until the first write, so the first
	 * apply of a changed field always sends it.
	 */
	private String
			outqpty2, prttxt2, switches2 = null; // last applied values

	@Override
	protected boolean wantDefaultAndApplyButton() {
		return true;
	}

	protected Control createContentArea(Composite parent) {
		Composite panel = SystemWidgetHelpers.createComposite(parent, 2);
		IQSYSJob job = (IQSYSJob) getElement();
		// If checkOffline returns true the panel is returned as is, without reading any job
		// properties.
		if (checkOffline(job, panel))
			return panel;
		SystemWidgetHelpers.createLabel(panel,
				IBMiUIResources.RESID_JOBPROP_NAME);
		SystemWidgetHelpers.createLabel(panel, job.getAbsoluteName());
		// If any getter below throws, the labels already added stay on the panel, an error dialog
		// opens and the failure is logged.
		try { // for any potential SystemMessageException
			String outq = "";
			String prtdev = "";
			String prtkeyfmt = "";
			String routing = "";
			String currsyspool = "";
			String timeslicepool = "";
			String prodrc = "";
			String userrc = "";
			String pgmrc = "";
			String breakmsghdl = "";
			String statusmsghdl = "";
			String inqmsgrply = "";
			String devrcyact = "";
			String keepddmact = "";
			String acctcode = "";
			// This retrieves the job definition properties and nicely displays
			// them.
			IQSYSJobDefinitionProperties jobDefinition = job
					.getDefinitionProperties();
			outq = jobDefinition.getOutputQueue();
			// These three go into fields rather than locals because performDefaults later restores
			// the text boxes from them.
			outqpty = jobDefinition.getOutputQueuePriority();
			prtdev = jobDefinition.getPrinter();
			prttxt = jobDefinition.getPrinterText();
			prtkeyfmt = jobDefinition.getPrintKeyFormat();
			routing = jobDefinition.getRoutingData();
			// Numeric properties are converted to strings so they can be shown as labels.
			currsyspool = Integer.toString(jobDefinition.getCurrentSystemPool());
			timeslicepool = jobDefinition.getTimeSliceEndPool();
			prodrc = Integer.toString(jobDefinition.getProductReturnCode());
			userrc = Integer.toString(jobDefinition.getUserReturnCode());
			pgmrc = Integer.toString(jobDefinition.getProgramReturnCode());
			switches = jobDefinition.getSwitchSettings();
			breakmsghdl = jobDefinition.getBreakMessageHandling();
			statusmsghdl = jobDefinition.getStatusMessageHandling();
			inqmsgrply = jobDefinition.getInquiryMessageReply();
			Integer.toString(jobDefinition.getEndSeverity());
			jobDefinition.getLogCLPrograms();
			jobDefinition.getLoggingLevel();
			Integer.toString(jobDefinition.getLoggingSeverity());
			jobDefinition.getLoggingText();
			Integer.toString(jobDefinition.getMessageQueueMaxSize());
			jobDefinition.getMessageQueueAction();
			devrcyact = jobDefinition.getDeviceRecoveryAction();
			// The boolean DDM setting is shown as the localized yes or no text.
			if (jobDefinition.isKeepDDMConnectionsAlive())
				keepddmact = IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES;
			else
				keepddmact = IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO;
			acctcode = jobDefinition.getAccountingCode();
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_OUTQ);
			SystemWidgetHelpers.createLabel(panel, outq);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_OUTQPTY);
			toutqpty = SystemWidgetHelpers.createTextField(panel, null);
			toutqpty.setText(outqpty);
			// Status is read once and used for all three editable fields: for *OUTQ a field is
			// made read-only and gets no listener, so its changed flag never turns true and
			// performOk never writes it.
			String status = job.getStatus();
			if ("*OUTQ".equals(status)) //$NON-NLS-1$
				toutqpty.setEditable(false);
			else
				toutqpty.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						// Each edit marks the field changed and shows or clears its own error,
						// then validateAll rechecks the other changed fields.
						coutqpty = true;
						validateOutqpty();
						validateAll();
					}
				});

			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_PRTDEV);
			SystemWidgetHelpers.createLabel(panel, prtdev);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_PRTTXT);
			tprttxt = SystemWidgetHelpers.createTextField(panel, null);
			tprttxt.setText(prttxt);
			if ("*OUTQ".equals(status)) //$NON-NLS-1$
				tprttxt.setEditable(false);
			else
				tprttxt.addModifyListener(new ModifyListener() {

					public void modifyText(ModifyEvent e) {
						// Same sequence as the priority field, applied to printer text.
						cprttxt = true;
						validatePrttxt();
						validateAll();
					}
				});
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_PRTKEYFMT);
			SystemWidgetHelpers.createLabel(panel, prtkeyfmt);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_ROUTING);
			SystemWidgetHelpers.createLabel(panel, routing);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_CURRSYSPOOL);
			SystemWidgetHelpers.createLabel(panel, currsyspool);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_TIMESLICEPOOL);
			SystemWidgetHelpers.createLabel(panel, timeslicepool);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_PRODRC);
			SystemWidgetHelpers.createLabel(panel, prodrc);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_USERRC);
			SystemWidgetHelpers.createLabel(panel, userrc);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_PGMRC);
			SystemWidgetHelpers.createLabel(panel, pgmrc);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_SWITCHES);
			tswitches = SystemWidgetHelpers.createTextField(panel, null);
			tswitches.setText(switches);
			if ("*OUTQ".equals(status)) //$NON-NLS-1$
				tswitches.setEditable(false);
			else
				tswitches.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						// Same sequence as the priority field, applied to the switch settings.
						cswitches = true;
						validateSwitches();
						validateAll();
					}
				});
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_BREAKMSGHDL);
			SystemWidgetHelpers.createLabel(panel, breakmsghdl);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_STATUSMSGHDL);
			SystemWidgetHelpers.createLabel(panel, statusmsghdl);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_INQMSGRPLY);
			SystemWidgetHelpers.createLabel(panel, inqmsgrply);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_DEVRCYACT);
			SystemWidgetHelpers.createLabel(panel, devrcyact);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_KEEPDDMACT);
			SystemWidgetHelpers.createLabel(panel, keepddmact);
			SystemWidgetHelpers.createLabel(panel,
					IBMiUIResources.RESID_JOBPROP_ACCTCODE);
			SystemWidgetHelpers.createLabel(panel, acctcode);
		} catch (SystemMessageException e) {
			// The dialog is parented on the active workbench window's shell; the method still
			// returns the partly filled panel afterwards.
			SystemMessageDialog.displayErrorMessage(QSYSSubSystemPlugin
					.getDefault().getWorkbench().getActiveWorkbenchWindow()
					.getShell(),
					"Internal error getting job properties for " //$NON-NLS-1$
							+ job.getJobName()
							+ " from datastore. Display job properties will fail"); //$NON-NLS-1$
			QSYSSubSystemPlugin.logError("Internal error getting job properties " //$NON-NLS-1$
					+ job.getJobName()
					+ " from datastore. Display job properties will fail"); //$NON-NLS-1$
		}
		return panel;
	}

	/**
	 * Every invalid field gets this same message, so the text doesn't say which field failed;
	 * verifyPageContents points at the field by moving focus instead.
	 */
	private SystemMessage getJobError() {
		SystemMessage errorMessage = new SimpleSystemMessage("EVFJ1006", //$NON-NLS-1$
				4,
				IBMiUIResources.RESID_JOB_PROPERTY_INVALID);
		return errorMessage;
	}

	/**
	 * Validate Output Queue Priority input field value.
	 */
	protected SystemMessage validateOutqpty() {
		SystemMessage errorMessage = null;
		// Input is trimmed, so " 7 " passes; the value must parse as an int from 1 to 9, so "0"
		// and "10" fail the range and "a" or an empty field fails parsing.
		String input = toutqpty.getText().trim();
		try {
			int newval;
			newval = Integer.parseInt(input);
			if (newval < 1 || newval > 9)
				errorMessage = getJobError();
		} catch (NumberFormatException e) {
			errorMessage = getJobError();
		}
		// The v flag and the page message are both set from this one result, so a valid value
		// clears whatever message is showing, even one raised by another field.
		voutqpty = (errorMessage != null);
		if (errorMessage != null)
			setErrorMessage(errorMessage);
		else
			clearErrorMessage();
		return errorMessage;
	}

	/**
	 * Validate Printer Text input field value.
	 */
	protected SystemMessage validatePrttxt() {
		SystemMessage errorMessage = null;
		// Only length is checked after trimming: up to 30 characters pass, an empty field
		// included.
		String input = tprttxt.getText().trim();
		if (input.length() > 30)
			errorMessage = getJobError();
		vprttxt = (errorMessage != null);
		if (errorMessage != null)
			setErrorMessage(errorMessage);
		else
			clearErrorMessage();
		return errorMessage;
	}

	/**
	 * Validate Switches input field value.
	 */
	protected SystemMessage validateSwitches() {
		SystemMessage errorMessage = null;
		String input = tswitches.getText().trim();
		// Exactly eight characters, each 0, 1, x or X: "01x0X110" passes, "0101" fails on length
		// and "0120xxxx" fails at the "2", where the loop stops.
		if (input.length() == 8) {
			for (int i = 0; i < 8; i++) {
				char c = input.charAt(i);
				if (('0' != c) && ('1' != c) && ('x' != c) && ('X' != c)) {
					errorMessage = getJobError();
					break;
				}
			}
		} else
			errorMessage = getJobError();
		vswitches = (errorMessage != null);
		if (errorMessage != null)
			setErrorMessage(errorMessage);
		else
			clearErrorMessage();
		return errorMessage;
	}

	private void validateAll() {
		// When getSystemErrorMessage returns a message the recheck is skipped; otherwise changed
		// fields are checked in the order priority, printer text, switches, stopping at the first
		// error so that message stays on the page.
		SystemMessage errmsg = getSystemErrorMessage();
		if (null != errmsg)
			return;
		if (coutqpty)
			errmsg = validateOutqpty();
		if (null == errmsg && cprttxt)
			errmsg = validatePrttxt();
		if (null == errmsg && cswitches)
			errmsg = validateSwitches();
	}

	@Override
	protected void performDefaults() {
		// Base defaults run first, then each text field is reset to the value read from the job;
		// the equals guards skip setText when nothing differs, since a real reset fires the
		// field's modify listener, marking it changed and validating it.
		super.performDefaults();
		// Now restore contents
		if (!outqpty.equals(toutqpty.getText()))
			toutqpty.setText(outqpty);
		if (!prttxt.equals(tprttxt.getText()))
			tprttxt.setText(prttxt);
		if (!switches.equals(tswitches.getText()))
			tswitches.setText(switches);
	}

	protected boolean verifyPageContents() {
		SystemMessage errMsg = null;
		Control errCtl = null;
		boolean ok = true;

		// Only changed fields are checked, in a fixed order, and errCtl is set together with
		// errMsg so it names the first field that failed; with no changed fields the page passes.
		if (coutqpty) {
			errMsg = validateOutqpty();
			errCtl = toutqpty;
		}
		if (cprttxt && (null == errMsg)) {
			errMsg = validatePrttxt();
			errCtl = tprttxt;
		}
		if (cswitches && (null == errMsg)) {
			errMsg = validateSwitches();
			errCtl = tswitches;
		}
		if (null != errMsg) {
			// Focus moves to the failed field; its validator has already put the message on the
			// page.
			errCtl.setFocus();
			ok = false;
		} else
			clearErrorMessage();
		return ok;
	}

	public boolean performOk() {
		// Invalid input keeps the dialog open before anything is sent to the job.
		if (!verifyPageContents())
			return false;
		boolean closeDialog = true;
		String errMsg = null;
		// Definition properties are fetched only when at least one field has changed.
		if (coutqpty || cprttxt || cswitches) {
			IQSYSJob job = (IQSYSJob) getElement();
			try {
				IQSYSJobDefinitionProperties jobDef = job
						.getDefinitionProperties();
				if (coutqpty) {
					String newop = toutqpty.getText().trim();
					// A value is sent only if it differs from the last one sent; typing "5" and
					// applying sends "5" and sets outqpty2 to "5", and the changed flag is cleared
					// only inside this branch.
					if (!newop.equals(outqpty2)) {
						coutqpty = false;
						jobDef.setOutputQueuePriority(newop);
						outqpty2 = newop;
					}
				}
				if (cprttxt) {
					String newop = tprttxt.getText().trim();
					if (!newop.equals(prttxt2)) {
						cprttxt = false;
						jobDef.setPrinterText(newop);
						prttxt2 = newop;
					}
				}
				if (cswitches) {
					String newop = tswitches.getText().trim();
					if (!newop.equals(switches2)) {
						cswitches = false;
						jobDef.setSwtichSettings(newop);
						switches2 = newop;
					}
				}
			} catch (SystemMessageException e) {
				// A write that throws leaves errMsg set, which keeps the dialog open; fields
				// written before it keep their new last-applied values.
				errMsg = e.getSystemMessage().toString();
			}
		}
		if (null != errMsg) {
			closeDialog = false;
		}
		return closeDialog;
	}

	/**
	 * Returns null for any property and value passed.
	 */
	public String setProperty(int property, String newval) {
		return null;
	}
}
