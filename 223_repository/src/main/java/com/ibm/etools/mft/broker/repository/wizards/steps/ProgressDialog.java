/*
 * Shows a StepEngine's progress in a dialog: a status icon, a wrapping task label, a progress bar
 * that starts hidden, a log area, and Rollback, Cancel and Close buttons. It registers itself as
 * the engine's log listener when its dialog area is built. Log messages are queued onto the UI
 * thread and kept in one buffer, so they outlive the log text widget being created and disposed.
 * Button presses forward cancel, retry and rollback to the engine. The public progress, finish and
 * failure methods enable Cancel and disable Close while work runs, and do the reverse once it
 * finishes or fails.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.repository.RepositoryImages;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.runtime.UIUtils;
import com.ibm.etools.mft.broker.runtime.BrokerImages;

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

public class ProgressDialog extends Dialog implements StepEngine.ILogListener, SelectionListener
{

	private static final int RETRY_ID = 7777;

	/**
	 * Id of the Rollback button, which createButtonsForButtonBar adds hidden; failedPerforming
	 * reveals it only for a rollbackable run.
	 */
	private static final int ROLLBACK_ID= 7778;
	
	/**
	 * Appended after every logged message, so the log shows one message per line.
	 */
	public static String lineSeparator = System.getProperty("line.separator"); 
	
	protected ProgressBar progressBar;

	private Label taskName;

	private Label image;

	private StepEngine engine;

	private Text logText;

	/**
	 * Holds the whole log text even while no log Text exists, so expanding the log can show
	 * earlier messages.
	 */
	protected StringBuffer logs = new StringBuffer();

	private Button logButton;

	private Composite logComposite; 
	
	/**
	 * Decides whether cancel reports a cancelled perform or a cancelled rollback; rollback() sets
	 * it.
	 */
	private boolean isRollingback = false;
	
	/**
	 * Whether failedPerforming makes the Rollback button visible.
	 */
	private boolean rollbackable;
	
	public ProgressDialog(Shell parentShell, StepEngine engine, boolean rollbackable)
	{
		super(parentShell);
		this.engine = engine;
		this.rollbackable = rollbackable;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		createButton(parent, ROLLBACK_ID, RepositoryMessages.rollbackLabel, false);
		// create Cancel and Close buttons
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, false);
		// Rollback stays hidden until a failure that is not an interruption, on a rollbackable
		// run, reveals it.
		getRollbackButton().setVisible(false);
	}

	public Button getRetryButton()
	{
		return getButton(RETRY_ID);
	}
	
	public Button getRollbackButton()
	{
		return getButton(ROLLBACK_ID);
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		getShell().setText(RepositoryMessages.progressDialogTitle);
		
		Composite composite = (Composite) super.createDialogArea(parent);

		createProgressArea(composite);
		createLogArea(composite);
		// From here on, engine log messages arrive through this dialog's log method.
		engine.setLogListener(this);
		return composite;
	}

	/**
	 * On Unix platforms the log text is always shown. Elsewhere, a toggle button creates or
	 * removes it on demand inside logComposite.
	 */
	protected void createLogArea(Composite parent) 
	{
		if (!ConfigManagerPlatform.isUnixPlatform()) 
		{
			logButton = new Button(parent, SWT.NONE);
			logButton.setText(RepositoryMessages.progressLogCollapsed);
			logButton.addSelectionListener(this);
		}
		logComposite = new Composite(parent, SWT.NULL);
		logComposite.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 400;
		logComposite.setLayoutData(gd);

		if (ConfigManagerPlatform.isUnixPlatform()) 
		{
			logText = UIUtils.createTextArea(logComposite, 200, 400);
			logText.setText(logs.toString());
			// Places the caret just before the last character of the buffered log.
			logText.setSelection(logs.toString().length() - 1);
			logComposite.layout();
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent e)
	{
		//do nothing
	}

	/**
	 * The button's own text tells which state the log is in. Expanding grows the shell by the log
	 * composite's preferred height. Collapsing reads the text's height before disposing it and
	 * shrinks the shell by that much; for example, a text 150 pixels high takes a 500-pixel-tall
	 * shell down to 350.
	 */
	public void widgetSelected(SelectionEvent event) 
	{
		Shell shell = getShell();
		Point shellSize = shell.getSize();
		if (logButton.getText().equals(RepositoryMessages.progressLogCollapsed))
		{
			logText = UIUtils.createTextArea(logComposite, 200, 400);
			logText.setText(logs.toString());
			logText.setSelection(logs.toString().length() - 1);
			logComposite.layout();
			shell.setSize(shellSize.x, shellSize.y + logComposite.computeSize(-1, -1).y);
			logButton.setText(RepositoryMessages.progressLogExpanded);
			Display.getCurrent().update();
		} 
		else 
		{
			int depth = logText.getBounds().height;
			logText.dispose();
			// A null field tells log() there is no text to update.
			logText = null;
			logComposite.layout();
			shell.setSize(shellSize.x, shellSize.y - depth);
			logButton.setText(RepositoryMessages.progressLogCollapsed);
			Display.getCurrent().update();
		} 
	}

	protected void createProgressArea(Composite parent)
	{
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(2).equalWidth(false).applyTo(comp);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(comp);

		image = new Label(comp, SWT.NONE);
		GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.CENTER).applyTo(image);
		// Starts with the system working icon; the finish and failure methods replace it.
		setImage(getShell().getDisplay().getSystemImage(SWT.ICON_WORKING));

		Composite progressComp = new Composite(comp, SWT.NONE);
		progressComp.setLayout(new GridLayout());
		progressComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		taskName = new Label(progressComp, SWT.WRAP);
		GridDataFactory.fillDefaults().align(SWT.FILL, SWT.BEGINNING) //
				.grab(true, false).hint(convertHorizontalDLUsToPixels(300), SWT.DEFAULT) //
				.applyTo(taskName);

		progressBar = UIUtils.createProgressBar(progressComp);
		// Hidden until setProgressBar is first called.
		progressBar.setVisible(false);
		GridDataFactory.fillDefaults().span(2, 1).applyTo(progressBar);
	}

	/**
	 * Both values are shifted up by one before use: worked 0 of max 3 shows as 1 of 4, so the bar
	 * shows some progress from the first step. It also marks work as running by enabling Cancel
	 * and disabling Close.
	 */
	public void setProgressBar(int worked, int max)
	{
		max++;
		worked++;
		progressBar.setVisible(true);
		progressBar.setMaximum(max);
		progressBar.setSelection(worked);
		getButton(IDialogConstants.CANCEL_ID).setEnabled(true);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(false);
	}

	public void setTaskName(String name)
	{
		taskName.setVisible(true);
		taskName.setText(name);
		// Re-lays out the label's parent and resizes the shell to its preferred size, so a longer
		// wrapped name is fully shown.
		taskName.getParent().layout(true);
		Point shellSize = getShell().computeSize(-1, -1);
		getShell().setSize(shellSize);
	}

	public void setImage(Image image)
	{
		// Skips a null image, and skips a label that is not yet created or is already disposed.
		// The new image takes the label's background colour.
		if (image != null && this.image != null && !this.image.isDisposed())
		{
			image.setBackground(this.image.getBackground());
			this.image.setImage(image);
		}
	}

	public void worked(int worked)
	{
		// Ignores progress that arrives after the bar's widget has been disposed.
		if (!progressBar.isDisposed())
		{
			progressBar.setSelection(progressBar.getSelection() + worked);
		}
	}

	/**
	 * Shows success and enables Close in place of Cancel; the Rollback button is left as it was.
	 */
	public void finishPerform()
	{
		setTaskName(RepositoryMessages.progressSuccessful);
		setImage(RepositoryImages.getImage(BrokerImages.IMAGE_SUCCESS));
		getButton(IDialogConstants.CANCEL_ID).setEnabled(false);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(true);
	}

	protected void cancel()
	{
		// The engine is told first. The dialog then reports a cancelled rollback or a cancelled
		// perform, depending on isRollingback.
		engine.cancel();
		if (isRollingback)
		{
			cancelRollback();
		}
		else 
		{
			cancelPerform();
		} 
	}
	
	private void cancelPerform() 
	{
		// Passing an InterruptedException makes failedPerforming use the warning icon and skip
		// both the failure log and revealing Rollback.
		failedPerforming(engine.getCancelMessage(), new InterruptedException(RepositoryMessages.progressCancelled));
	}

	private void cancelRollback() 
	{
		failedRollback(new InterruptedException(RepositoryMessages.rollbackCancelled));
	}

	@Override
	protected void buttonPressed(int buttonId)
	{
		if (buttonId == IDialogConstants.CLOSE_ID)
		{
			close();
		} 
		else if (buttonId == IDialogConstants.CANCEL_ID)
		{
			cancel();
		} 
		else if (buttonId == RETRY_ID) 
		{
			retry();
		} 
		else if (buttonId == ROLLBACK_ID) 
		{
			rollback();
		}
	}

	private void retry()
	{
		getRetryButton().setEnabled(false);
		getRollbackButton().setEnabled(false);
		getButton(IDialogConstants.CANCEL_ID).setEnabled(true);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(false);
		// The buttons are switched to the running state before the engine is asked to retry.
		engine.retry();
	}
	
	private void rollback() 
	{
		// Set before the engine starts, so a Cancel during rollback reports a cancelled rollback.
		isRollingback = true;
		setImage(getShell().getDisplay().getSystemImage(SWT.ICON_WORKING));
		getRollbackButton().setEnabled(false);
		getButton(IDialogConstants.CANCEL_ID).setEnabled(true);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(false);
		engine.rollback();
	}

	public void log(final String message)
	{
		// Runs on the UI thread, so log can be called from any thread. Messages are appended in
		// the order asyncExec queues them.
		Display.getDefault().asyncExec(new Runnable() 
		{
			public void run()
			{
				logs.append(message + lineSeparator);
				if (logText != null && !logText.isDisposed())
				{
					logText.setText(logs.toString());
					logText.setSelection(logs.toString().length() - 1);
				}
			}
		});
	}


	/**
	 * An InterruptedException is treated as a cancellation: the task label shows the given
	 * message, or the exception's message, with a warning icon. Any other throwable shows the
	 * message or a generic failure with an error icon, logs the reason, and reveals Rollback when
	 * the run is rollbackable. In both cases Cancel is disabled, and Close and Rollback are
	 * enabled.
	 */
	public void failedPerforming(String message, Throwable t)
	{
		t.printStackTrace();
		if (t instanceof InterruptedException) 
		{
			setTaskName(message == null ? t.getLocalizedMessage() : message);
			setImage(getShell().getDisplay().getSystemImage(SWT.ICON_WARNING));
		}
		else 
		{
			setTaskName(message == null ? RepositoryMessages.progressFailed : message);
			setImage(getShell().getDisplay().getSystemImage(SWT.ICON_ERROR));
			log(NLS.bind(RepositoryMessages.progressFailureReason, t.getLocalizedMessage()));
			getRollbackButton().setVisible(rollbackable);
		}
		getButton(IDialogConstants.CANCEL_ID).setEnabled(false);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(true);
		getRollbackButton().setEnabled(true);
	}
	
	/**
	 * Uses the same split as failedPerforming, but without a caller message. Rollback is disabled
	 * afterwards, so it cannot be started again.
	 */
	public void failedRollback(Throwable t)
	{
		if (t instanceof InterruptedException) 
		{
			setTaskName(t.getLocalizedMessage());
			setImage(getShell().getDisplay().getSystemImage(SWT.ICON_WARNING));
		}
		else 
		{
			setTaskName(RepositoryMessages.rollbackFailed);
			setImage(getShell().getDisplay().getSystemImage(SWT.ICON_ERROR));
			log(NLS.bind(RepositoryMessages.progressFailureReason, t.getLocalizedMessage()));
		}
		getButton(IDialogConstants.CANCEL_ID).setEnabled(false);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(true);
		getRollbackButton().setEnabled(false);
	}

	/**
	 * Resets the progress bar to zero and leaves Close enabled and Cancel disabled.
	 */
	public void finishRollback() 
	{
		setTaskName(RepositoryMessages.rollbackSuccessful);
		setImage(RepositoryImages.getImage(BrokerImages.IMAGE_SUCCESS));
		progressBar.setSelection(0);
		getButton(IDialogConstants.CANCEL_ID).setEnabled(false);
		getButton(IDialogConstants.CLOSE_ID).setEnabled(true);	
	}
}
