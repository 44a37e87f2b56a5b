/*
 * Shows the progress of a StepEngine run in a non-blocking dialog with a status icon, a wrapping
 * task label, a progress bar and an execution log. The engine's worker threads reach it through
 * log, which queues onto the UI thread, and through callbacks the engine posts to the UI thread:
 * setTaskName, worked, finishPerform, failedPerforming, failedRollback and finishRollback.
 * createDialogArea registers the dialog as the engine's log listener. From then on, every log line
 * is kept in logs even while no log text widget exists. The Cancel, Close and Rollback buttons are
 * enabled or disabled for each phase, and isRollingback decides whether Cancel reports a cancelled
 * perform or a cancelled rollback.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.UIUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog with a progress bar support and execution logs
 *
 */
public class ProgressDialog extends Dialog
	implements StepEngine.ILogListener, SelectionListener
{
	// Constants used to set IDs of buttons
	private static final int RETRY_ID = 7777;
	/**
	 * A custom button ID that buttonPressed routes to rollback().
	 */
	private static final int ROLLBACK_ID = 7778;

	// Determine which separator to be used
	public static String lineSeparator = System.getProperty("line.separator");//$NON-NLS-1$
	/**
	 * Its maximum is one more than the step count, as set in setProgressBar.
	 */
	protected ProgressBar progressBar;
	private Label taskName;
	private Label image;
	private StepEngine engine;
	private Text logText;

	/**
	 * Holds the whole log history, which is copied into logText on every update; it outlives the
	 * text area when the log is collapsed.
	 */
	protected StringBuffer logs = new StringBuffer();
	private Button logButton;
	private Composite logComposite;
	private boolean isRollingback = false;
	
	/**
	 * Decides whether a non-cancel perform failure reveals the Rollback button.
	 */
	private boolean rollbackable;

	public ProgressDialog(Shell parentShell, StepEngine engine, boolean rollbackable) {
		super(parentShell);
		this.engine = engine;		
		this.rollbackable = rollbackable;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, ROLLBACK_ID, BrokerRuntimeMessages.rollbackLabel, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, false);

		// The Rollback button stays hidden until failedPerforming reveals it for a real failure.
		getRollbackButton().setVisible(false);

	}

	public Button getRetryButton() {
		return getButton(RETRY_ID);
	}

	public Button getRollbackButton() {
		return getButton(ROLLBACK_ID);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		getShell().setText(BrokerRuntimeMessages.progressDialogTitle);

		Composite composite = (Composite) super.createDialogArea(parent);

		createProgressArea(composite);
		createLogArea(composite);

		// Once registered, the engine hands this dialog to each step in runStep, so step output
		// flows into log().
		engine.setLogListener(this);

		return composite;
	}

	protected void createLogArea(final Composite composite) {
		// On non-Unix platforms the log starts collapsed behind a toggle button. On Unix the text
		// area is built at once and no toggle exists, so widgetSelected can only fire elsewhere.
		if (!ConfigManagerPlatform.isUnixPlatform()) {
			logButton = new Button(composite, SWT.NONE);
			logButton.setText(BrokerRuntimeMessages.progressLogCollapsed);
			logButton.addSelectionListener(this);
		}

		logComposite = new Composite(composite, SWT.NONE);
		logComposite.setLayout(new GridLayout());

		GridData gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		gridData.widthHint = 400;
		logComposite.setLayoutData(gridData);

		if (ConfigManagerPlatform.isUnixPlatform()) {
			logText = UIUtils.createTextArea(logComposite, 200, 400);
			logText.setText(logs.toString());
			// Putting the caret at the end scrolls to the newest line; for example, logs "ab\n"
			// has length 3, so the selection is 2.
			logText.setSelection(logs.toString().length() - 1);
			logComposite.layout();
		}
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Nothing to default select
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		Shell shell = getShell();
		Point originalSize = shell.getSize();
		// The expanded or collapsed state is read back from the button's label text.
		if (logButton.getText().equals(BrokerRuntimeMessages.progressLogCollapsed)) {
			logText = UIUtils.createTextArea(logComposite, 200, 400);
			logText.setText(logs.toString());
			logText.setSelection(logs.toString().length() - 1);
			logComposite.layout();
			// The shell grows by the composite's preferred height, measured after the text area is
			// added, so the window keeps its old content size.
			shell.setSize(originalSize.x, originalSize.y + logComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
			logButton.setText(BrokerRuntimeMessages.progressLogExpanded);
			Display.getCurrent().update();
		} else {
			// The height is captured before dispose so the shell can shrink by exactly that
			// amount.
			int textHeight = logText.getBounds().height;
			logText.dispose();
			// Clearing the field makes log() stop writing to a disposed widget.
			logText = null;
			logComposite.layout();
			shell.setSize(originalSize.x, originalSize.y - textHeight);
			logButton.setText(BrokerRuntimeMessages.progressLogCollapsed);
			Display.getCurrent().update();
		}
	}

	protected void createProgressArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayoutFactory.fillDefaults().numColumns(2).equalWidth(false).applyTo(composite);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(composite);

		image = new Label(composite, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.CENTER).applyTo(image);
		setImage(getShell().getDisplay().getSystemImage(SWT.ICON_WORKING));

		Composite progressComposite = new Composite(composite, SWT.NONE);
		progressComposite.setLayout(new GridLayout());
		progressComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		taskName = new Label(progressComposite, SWT.WRAP);
		// A 300-DLU width hint makes long task names wrap instead of widening the dialog.
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.BEGINNING).grab(true, false).hint(
			convertHorizontalDLUsToPixels(300),
			SWT.DEFAULT).applyTo(
			taskName);

		progressBar = UIUtils.createProgressBar(progressComposite);
		// The bar stays hidden until setProgressBar is first called.
		progressBar.setVisible(false);
		GridDataFactory.fillDefaults().span(2, 1).applyTo(progressBar);
	}

	public void setProgressBar(int value, int maximum) {
		// Both values are shifted by one so the bar shows a sliver at the start; the engine's
		// setProgressBar(0, 3) for three steps gives max 4 and selection 1, and three worked(1)
		// calls fill it to 4.
		maximum++;
		value++;
		progressBar.setVisible(true);
		progressBar.setMaximum(maximum);
		progressBar.setSelection(value);
		// This is the running state: Cancel is enabled and Close is disabled.
		getButton(IDialogConstants.CANCEL_ID).setEnabled(true);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(false);
	}

	public void setTaskName(String name) {
		taskName.setVisible(true);
		taskName.setText(name);
		// The label is re-laid out and the shell is resized to its preferred size so a wrapped
		// name fits; the shell may grow or shrink.
		taskName.getParent().layout(true);
		Point size = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		getShell().setSize(size);
	}

	public void setImage(Image image) {
		// Skips null images and labels that are already disposed, since queued callbacks can run
		// after the dialog has closed.
		if (image != null && this.image != null && !this.image.isDisposed()) {
			// Matches the image background to the label's background so the icon blends in.
			image.setBackground(this.image.getBackground());
			this.image.setImage(image);
		}
	}

	public void worked(int unit) {
		// Guards against queued worked callbacks that arrive after the dialog is disposed.
		if (!progressBar.isDisposed()) {
			progressBar.setSelection(progressBar.getSelection() + unit);
		}
	}

	public void finishPerform() {
		setTaskName(BrokerRuntimeMessages.progressSuccessful);
		setImage(BrokerImages.getImage(BrokerImages.IMAGE_SUCCESS));
		getButton(IDialogConstants.CANCEL_ID).setEnabled(false);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(true);
	}
	

	protected void cancel() {
		// engine.cancel only sets a flag and cancels the current step; the dialog shows the
		// cancelled state at once, without waiting for the worker to stop.
		engine.cancel();
		if (isRollingback)
			cancelRollback();
		else
			cancelPerform();
	}
	
	private void cancelPerform() {
		// call failedPerforming method because the methods are exactly the same
		failedPerforming(engine.getCancelMessage(), new InterruptedException(BrokerRuntimeMessages.progressCancelled));
	}
	
	private void cancelRollback() {
		// call failedRollback method because the methods are exactly the same
		failedRollback(new InterruptedException(BrokerRuntimeMessages.rollbackCancelled));
	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int id) {
		// Each ID is routed to its own handler; Close disposes the dialog, while the engine thread
		// may keep posting callbacks.
		if (id == IDialogConstants.CLOSE_ID)
			close();
		else if (id == IDialogConstants.CANCEL_ID)
			cancel();
		else if (id == RETRY_ID)
			retry();
		else if (id == ROLLBACK_ID) {
			rollback();
		}
	}

	private void retry() {
		getRetryButton().setEnabled(false);
		getRollbackButton().setEnabled(false);
		getButton(IDialogConstants.CANCEL_ID).setEnabled(true);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(false);
		// The engine re-runs on a new thread, resuming from its current step.
		engine.retry();
	}

	/**
	 * From here on, Cancel is treated as cancelling the rollback.
	 */
	private void rollback() {
		isRollingback = true;
		setImage(getShell().getDisplay().getSystemImage(SWT.ICON_WORKING));
		getRollbackButton().setEnabled(false);
		getButton(IDialogConstants.CANCEL_ID).setEnabled(true);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(false);
		// The engine walks the steps backwards from the current step, calling worked(-1) after
		// each one.
		engine.rollback();
	}

	/**
	 * @see com.ibm.etools.mft.broker.runtime.wizards.steps.StepEngine.ILogListener#log(java.lang.String)
	 */
	public void log(final String message) {
		// Callers include the engine thread and StreamHandler threads, so the append and widget
		// update are queued onto the UI thread.
		Display.getDefault().asyncExec(new Runnable() {
		public void run() {
			logs.append(message + lineSeparator);
			if (logText != null && !logText.isDisposed()) {
				logText.setText(logs.toString());
				logText.setSelection(logs.toString().length() - 1);
			}
		}});

	}

	/**
	 * Notify dialog that perform execution has failed
	 *
	 */
	public void failedPerforming(String message, Throwable e) {
		// The stack trace goes to standard error for every failure, including cancellations.
		e.printStackTrace();
		// An InterruptedException is treated as a cancellation: it shows a warning icon, logs no
		// failure reason and leaves the Rollback button's visibility unchanged.
		if (e instanceof InterruptedException) {
			// The engine's message, when set, takes precedence over the exception text.
			setTaskName((message == null) ? e.getLocalizedMessage() : message);
			setImage(getShell().getDisplay().getSystemImage(SWT.ICON_WARNING));
		} else {
			setTaskName((message == null) ? BrokerRuntimeMessages.progressFailed : message);
			setImage(getShell().getDisplay().getSystemImage(SWT.ICON_ERROR));
			log(NLS.bind(BrokerRuntimeMessages.progressFailureReason, e.getLocalizedMessage()));
			getRollbackButton().setVisible(rollbackable);
		}
		getButton(IDialogConstants.CANCEL_ID).setEnabled(false);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(true);
		// The Rollback button is enabled in both branches but is only visible if a real failure
		// revealed it.
		getRollbackButton().setEnabled(true);
	}

	/**
	 * Notify dialog that rollback has failed
	 *
	 */
	public void failedRollback(Throwable e) {
		// Cancellation gets a warning, and any other exception gets an error plus a logged reason.
		if (e instanceof InterruptedException) {
			setTaskName(e.getLocalizedMessage());
			setImage(getShell().getDisplay().getSystemImage(SWT.ICON_WARNING));
		} else {
			setTaskName(BrokerRuntimeMessages.rollbackFailed);
			setImage(getShell().getDisplay().getSystemImage(SWT.ICON_ERROR));
			log(NLS.bind(BrokerRuntimeMessages.progressFailureReason, e.getLocalizedMessage()));
		}
		getButton(IDialogConstants.CANCEL_ID).setEnabled(false);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(true);
		// The Rollback button is disabled, so a failed rollback cannot be started again from this
		// dialog.
		getRollbackButton().setEnabled(false);
	}

	/**
	 * Notify dialog that perform is successfully rolled back
	 *
	 */
	public void finishRollback() {
		setTaskName(BrokerRuntimeMessages.rollbackSuccessful);
		setImage(BrokerImages.getImage(BrokerImages.IMAGE_SUCCESS));
		// Selection 0 empties the bar to show that the work has been undone.
		progressBar.setSelection(0);
		getButton(IDialogConstants.CANCEL_ID).setEnabled(false);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(true);
	}
}
