/*
 * Runnable that appends a task message and its response to a summary text box, each on its own
 * line and scrolled into view, and can re-enable the wizard's Cancel button. The setters stage the
 * values first; run then applies whichever are non-null. Because it touches SWT widgets, run must
 * execute on the display thread.
 */
package com.ibm.etools.mft.eou.operations;

import com.ibm.etools.mft.eou.widgets.EouMultiLineTextBox;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public final class EouUpdateSummary implements Runnable {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String task = null;
	private String response = null;

	private EouMultiLineTextBox mtxt_summary;
	private WizardDialog wizardDialog = null;

	public EouUpdateSummary(EouMultiLineTextBox mtxt_summary) {
		this.mtxt_summary = mtxt_summary;
	}

	public void setTaskMsg(String task) {
		this.task = task;
	}

	public void setTaskResponse(String response) {
		this.response = response;
	}

	public void setEnableCancel(WizardDialog wizardDialog) {
		this.wizardDialog = wizardDialog;
	}

	/**
	 * Fields are not cleared after use, so running the same instance again appends the same text
	 * again unless the setters reset them to null.
	 */
	public void run() {
		if (task != null) {
			mtxt_summary.append(task);
			mtxt_summary.append(mtxt_summary.getLineDelimiter());

			mtxt_summary.scrollToEnd();
		}

		if (response != null) {
			mtxt_summary.append(response);
			mtxt_summary.append(mtxt_summary.getLineDelimiter());

			mtxt_summary.scrollToEnd();
		}

		// The button is found among the button bar's children by its exact label "Cancel"; only
		// the first such button is enabled, and then run returns.
		if (wizardDialog != null) {
			Composite dialogComp = (Composite) wizardDialog.buttonBar;

			Control[] buttons = dialogComp.getChildren();
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] instanceof Button) {
					Button thisbutton = (Button) buttons[i];
					if (thisbutton.getText().equals("Cancel")) {
						thisbutton.setEnabled(true);
						return;
					}
				}
			}
		}
	}

}
