/*
 * Shows a modal, resizable error dialog that holds a message and an exception's stack trace in two
 * read-only text boxes. The recoverable variant offers Ignore (the default) and Abort, while the
 * unrecoverable one offers only Abort. open must run on the UI thread. syncOpen runs it there
 * through Display.syncExec and hands back the value of the dialog's open call.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.view.util;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ErrorDialogManager {
	/**
	 * Button ids that the two dialog subclasses pass to createButton.
	 */
	public static final int IGNORE_ID = 9;
	public static final int ABORT_ID = 7;

	public static int open(final String message, final Exception e,
			boolean recoverable) {
		// With no exception, the detail box shows a localized placeholder; otherwise it shows the
		// full printed stack trace.
		String detail = Messages.NL_ErrorDialogManager_detailUnavailabe;
		if (e != null) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			detail = sw.toString();
		}
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();

		ErrorDialog dialog = null;
		if (recoverable) {
			// The dialog classes are inner, non-static classes, so an outer instance is created
			// only to construct them.
			dialog = (new ErrorDialogManager()).new RecoverableErrorDialog(
					shell);
		} else {
			dialog = (new ErrorDialogManager()).new UnrecoverableErrorDialog(
					shell);
		}
		// Both strings must be set before open, because createDialogArea reads them when it builds
		// the widgets.
		dialog.setErrorMessage(message);
		dialog.setErrorDetail(detail);
		return dialog.open();
	}

	public static int syncOpen(final String message, final Exception e,
			boolean recoverable) {
		// A local class with fields carries the arguments in and the result back out, since run()
		// cannot return a value.
		class MyRunnable implements Runnable {

			Exception e;
			String msg;
			boolean recover;
			int returnCode;

			public void run() {
				returnCode = open(msg, e, recover);
			}
		}
		MyRunnable runnable = new MyRunnable();
		runnable.msg = message;
		runnable.e = e;
		runnable.recover = recoverable;
		// syncExec blocks until run has finished on the UI thread, so returnCode is already set
		// when it is read below.
		PlatformUI.getWorkbench().getDisplay().syncExec(runnable);
		return runnable.returnCode;
	}

	class ErrorDialog extends Dialog {

		private Label detailLabel;
		private Text errorMessage;
		private Text errorDetail;
		private Label errorMessageLabel;

		private String errorMessageStr;
		private String errorDetailStr;

		public ErrorDialog(Shell parentShell) {
			super(parentShell);
			// Adds resizing to the default shell style, so the user can enlarge the dialog to read
			// long stack traces.
			setShellStyle(getShellStyle() | SWT.RESIZE);
		}

		public void setErrorDetail(String errorDetail) {
			errorDetailStr = errorDetail;
		}

		public void setErrorMessage(String errorMessage) {
			errorMessageStr = errorMessage;
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			Composite container = (Composite) super.createDialogArea(parent);

			GridLayout gridLayout = new GridLayout();
			gridLayout.marginRight = 5;
			gridLayout.marginLeft = 5;
			gridLayout.marginTop = 10;
			gridLayout.numColumns = 1;

			container.setLayout(gridLayout);

			errorMessageLabel = new Label(container, SWT.NONE);
			errorMessageLabel.setLayoutData(new GridData(SWT.BEGINNING,
					SWT.BEGINNING, false, false));
			errorMessageLabel
					.setText(Messages.NL_ErrorDialogManager_errorMessage);

			errorMessage = new Text(container, SWT.WRAP | SWT.BORDER
					| SWT.V_SCROLL);
			errorMessage.setEditable(false);
			errorMessage.setBackground(getShell().getDisplay()
					.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			// The message box fills the width but keeps a fixed 45-pixel height hint; the detail
			// box below grabs the remaining space both ways.
			GridData gridData = new GridData(SWT.FILL, GridData.CENTER, true, false);
			gridData.heightHint = 45;
			errorMessage.setLayoutData(gridData);
			// SWT's Text.setText rejects null, so callers must pass a non-null message.
			errorMessage.setText(errorMessageStr);

			detailLabel = new Label(container, SWT.NONE);
			detailLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING,
					false, false));
			detailLabel.setText(Messages.NL_ErrorDialogManager_errorDetail);

			// There is no SWT.WRAP here, so stack-trace lines stay whole and scroll horizontally
			// instead.
			errorDetail = new Text(container, SWT.BORDER
					| SWT.V_SCROLL | SWT.H_SCROLL);
			errorDetail.setEditable(false);
			errorDetail.setBackground(getShell().getDisplay()
					.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			errorDetail.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
					true));
			errorDetail.setText(errorDetailStr);

			return container;
		}

		@Override
		protected Point getInitialSize() {
			// Starting size in pixels; because the shell is resizable, the user can change it.
			return new Point(500, 375);
		}

		@Override
		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);
			newShell.setText(Messages.NL_ErrorDialogManager_profileError);
		}

		@Override
		protected void buttonPressed(int buttonId) {
			// Every button, whatever its id, closes the dialog before the inherited handling runs.
			close();
			super.buttonPressed(buttonId);
		}

	}

	class RecoverableErrorDialog extends ErrorDialog {

		public RecoverableErrorDialog(Shell parentShell) {
			super(parentShell);
		}

		@Override
		protected void createButtonsForButtonBar(Composite parent) {
			// Ignore is the default button, so pressing Enter selects it rather than Abort.
			createButton(parent, IGNORE_ID,
					IDialogConstants.IGNORE_LABEL, true);
			createButton(parent, ABORT_ID,
					IDialogConstants.ABORT_LABEL, false);
		}

	}

	class UnrecoverableErrorDialog extends ErrorDialog {

		public UnrecoverableErrorDialog(Shell parentShell) {
			super(parentShell);
		}

		@Override
		protected void createButtonsForButtonBar(Composite parent) {
			// Abort is the only button and the default.
			createButton(parent, ABORT_ID,
					IDialogConstants.ABORT_LABEL, true);
		}

	}
}
