package com.ibm.etools.mft.map.msgmap.ui;

import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog showing the progress and the log of a msgmap conversion.
 */
public class ConversionProgressMonitorDialog extends TrayDialog {
	/**
	 * Shown in the task label whenever the current task name is null or empty.
	 */
	private static String DEFAULT_TASKNAME = MsgmapConverterPluginMessages.Progress_Default;

	/**
	 * Height of the progress bar in vertical dialog units, converted to pixels when the dialog
	 * area is built.
	 */
	private static int BAR_DLUS = 9;

	/**
	 * Monitor handed to the operation; every progress call is ignored once the indicator is
	 * disposed, so late updates after the dialog closes do nothing.
	 */
	private class ProgressMonitor implements IProgressMonitorWithLog {

		/**
		 * Volatile because the flag is set on the UI thread by Cancel and read by the operation
		 * while it runs in the modal context.
		 */
		private volatile boolean fIsCanceled;

		public void beginTask(String name, int totalWork) {
			if (progressIndicator.isDisposed()) {
				return;
			}
			// A null name is kept as "" so task is never null after this call; the label then
			// falls back to the default name.
			if (name == null) {
				task = ""; //$NON-NLS-1$
			} else {
				task = name;
			}
			String displayString = task;

			if (displayString.length() <= 0) {
				displayString = DEFAULT_TASKNAME;
			}

			setTaskText(displayString, false);
			// UNKNOWN switches the bar to an animated indeterminate mode instead of counting
			// units.
			if (totalWork == IProgressMonitor.UNKNOWN) {
				progressIndicator.beginAnimatedTask();
			} else {
				progressIndicator.beginTask(totalWork);
			}
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProgressMonitor#done()
		 */
		public void done() {
			if (!progressIndicator.isDisposed()) {
				// Fills the bar to its end even if the operation reported less work than it
				// announced.
				progressIndicator.sendRemainingWork();
				progressIndicator.done();
			}
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.etools.mft.map.msgmap.ui.IProgressMonitorWithLog#appendLog(java.lang.String)
		 */
		public void appendLog(String logText) {
			// Writes straight to the text widget, so callers must be on the UI thread; the
			// operation posts log text through Display.asyncExec.
			logText_.append(logText);
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
		 */
		public boolean isCanceled() {
			return fIsCanceled;
		}

		/**
		 * sets this monitor to canceled state without cancelling the actual task.
		 * 
		 * @param value
		 *            <code>true</code> to set to canceled state, <code>false</code> otherwise
		 */
		public void setCanceled(boolean value) {
			fIsCanceled = value;
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
		 */
		public void setTaskName(String name) {
			if (name == null) {
				task = ""; //$NON-NLS-1$
			} else {
				task = name;
			}

			String displayString = task;
			if (displayString.length() <= 0) {
				displayString = DEFAULT_TASKNAME;
			}
			setTaskText(displayString, false);
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
		 */
		public void subTask(String name) {
			// do nothing
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
		 */
		public void worked(int work) {
			internalWorked(work);
		}

		/**
		 * Fractional work goes straight to the indicator, bypassing the int-only worked.
		 */
		public void internalWorked(double work) {
			if (!progressIndicator.isDisposed()) {
				progressIndicator.worked(work);
			}
		}
	}

	private Label taskLabel;

	private ProgressIndicator progressIndicator;

	private ProgressMonitor progressMonitor = new ProgressMonitor();

	private Text logText_;

	private Button cancel;

	private Button close;

	private ConvertMsgmapsOperation operation_;

	// The info about the task being monitored
	private String task;

	/**
	 * Create a new instance of the receiver.
	 * 
	 * @param parentShell
	 *            The shell for the dialog
	 * @param operation
	 *            operation to perform
	 */
	public ConversionProgressMonitorDialog(Shell parentShell, ConvertMsgmapsOperation operation) {
		super(parentShell);
		operation_ = operation;
		// Modal so the workspace cannot change during conversion; resizable so the log area can
		// grow.
		setShellStyle(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.MAX | SWT.MIN | SWT.TITLE | SWT.RESIZE);
		// open returns at once instead of blocking, so convert can go on to run the operation
		// after showing the dialog.
		setBlockOnOpen(false);
	}

	/**
	 * Handle a button being pressed.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId) {
		// The close id is a request to close, everything else is handled by the superclass.

		if (IDialogConstants.CLOSE_ID == buttonId) {
			closePressed();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	/**
	 * Marks the monitor as canceled and closes this dialog.
	 */
	protected void cancelPressed() {
		// Disabled first so a second press cannot cancel again while the dialog is closing.
		cancel.setEnabled(false);
		progressMonitor.setCanceled(true);
		super.cancelPressed();
	}

	/**
	 * The 'Close' button was pressed. Closes the dialog.
	 */
	protected void closePressed() {
		// check if button has already been dismissed
		if (close.isEnabled()) {
			close.setEnabled(false);
			close();
		}
	}

	/**
	 * Close stays disabled until finishedRun, so this blocks shell close events for the whole
	 * conversion.
	 */
	protected boolean canHandleShellCloseEvent() {
		// disallow closing the dialog via the shell (e.g. "X" on the top 
		// decoration or Alt-F4 on Windows) while the conversion is running
		return close.isEnabled();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(MsgmapConverterPluginMessages.Progress_DialogTile);
	}

	/**
	 * Create the cancel button and the (initially disabled) close button.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		cancel = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, true);
		close = createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, false);
		// Enabled only by finishedRun, once the operation has returned.
		close.setEnabled(false);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		Composite composite = (Composite) super.createDialogArea(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.mft.map.msgmap.ProgressMonitor"); //$NON-NLS-1$
		taskLabel = new Label(composite, SWT.NONE);
		taskLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		taskLabel.setText(DEFAULT_TASKNAME);
		progressIndicator = new ProgressIndicator(composite);
		GridData data = new GridData();
		// 9 vertical dialog units, scaled to the dialog font.
		data.heightHint = convertVerticalDLUsToPixels(BAR_DLUS);
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		progressIndicator.setLayoutData(data);

		logText_ = new Text(composite, SWT.READ_ONLY | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		logText_.setLayoutData(gridData);
		logText_.setFont(composite.getFont());

		return composite;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#getInitialSize()
	 */
	protected Point getInitialSize() {
		// Enforces a minimum of 650 by 350 pixels so the log text area is usable.
		Point initialSize = super.getInitialSize();
		if (initialSize.x < 650)
			initialSize.x = 650;
		if (initialSize.y < 350)
			initialSize.y = 350;
		return initialSize;
	}

	public IProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}

	/**
	 * Convert the project msgmaps.
	 */
	public void convert() {
		try {
			// The dialog must be open before the run, because the monitor writes to widgets
			// created in open.
			aboutToRun();
			// Forks a worker thread while the UI event loop keeps running, so the log and the bar
			// keep updating.
			ModalContext.run(operation_, true, getProgressMonitor(), getShell().getDisplay());
		} catch (InvocationTargetException ex) {
			String message = NLS.bind(MsgmapConverterPluginMessages.Exception_Unexpected, ex.getClass().getName())
					+ "\n" + LoggingUtils.getExceptionText(ex); //$NON-NLS-1$
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					MsgmapConverterPluginMessages.Exception_MessageDialog_Title, message);
		} catch (InterruptedException ex) {
			// Do nothing if interrupted
		} finally {
			// Runs on every outcome, including errors and cancellation, so the Close button is
			// always enabled at the end.
			finishedRun();
		}
	}

	/**
	 * Shows this progress dialog.
	 * 
	 * @see #finishedRun()
	 */
	private void aboutToRun() {
		open();
	}

	private void finishedRun() {
		cancel.setEnabled(false);

		close.setEnabled(true);

		setTaskText(MsgmapConverterPluginMessages.Progress_Done, false);
	}

	private void setTaskText(String title, boolean forceUpdate) {
		if (title == null) {
			title = ""; //$NON-NLS-1$
		}

		// Early progress calls can come before the label exists, and late ones after it is
		// disposed.
		if (taskLabel == null || taskLabel.isDisposed()) {
			return;
		}

		// Unless forced, a hidden label is left as it is. The full title goes in the tooltip
		// because the label text may be shortened to fit.
		if (forceUpdate || taskLabel.isVisible()) {
			taskLabel.setToolTipText(title);
			taskLabel.setText(shortenText(title, taskLabel));
		}
	}

	/**
	 * Open the receiver and show the current task name.
	 */
	public int open() {
		int retValue = super.open();
		// Shows the task name only after super.open has created the label, covering names set
		// before the dialog opened.
		if (task == null || task.length() == 0) {
			setTaskText(DEFAULT_TASKNAME, true);
		} else {
			setTaskText(task, true);
		}
		return retValue;
	}
}
