package com.ibm.etools.systems.core.ui.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;

/**
 * The base of the framework's prompting dialogs: a title, the subclass's controls
 * ({@link #createInner(Composite)}), a message line below them, OK and Cancel. It is given an
 * input object and hands back an output object; OK calls {@link #processOK()}, which may refuse
 * to close; OK is enabled only while the page is complete.
 */
public abstract class SystemPromptDialog extends Dialog implements ISystemMessageLine
{
	private final String title;
	private Object inputObject;
	private Object outputObject;
	private boolean cancelled = true;
	private boolean pageComplete = true;
	private String helpId;
	private Label messageLabel;
	private String message;
	private String errorMessage;
	private SystemMessage sysMessage;
	private SystemMessage sysErrorMessage;
	private ISystemMessageLine messageLine;
	/** The message line, once made (a subclass may answer it from createMessageLine). */
	protected ISystemMessageLine fMessageLine;

	public SystemPromptDialog(Shell shell, String title)
	{
		super(shell);
		this.title = title;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/** Makes the dialog's own controls. */
	protected abstract Control createInner(Composite parent);

	/** The control that gets the focus when the dialog opens. */
	protected abstract Control getInitialFocusControl();

	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
		if (helpId != null && PlatformUI.isWorkbenchRunning())
			PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, helpId);
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite area = (Composite)super.createDialogArea(parent);
		createInner(area);
		messageLine = createMessageLine(area);
		return area;
	}

	/** Makes the message line below the dialog's controls; answers it. */
	protected ISystemMessageLine createMessageLine(Composite parent)
	{
		if (messageLabel == null)
		{
			messageLabel = new Label(parent, SWT.WRAP);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			messageLabel.setLayoutData(data);
			showMessage();
		}
		fMessageLine = this;
		return this;
	}

	public ISystemMessageLine getMessageLine()
	{
		return messageLine != null ? messageLine : this;
	}

	protected void createButtonsForButtonBar(Composite parent)
	{
		if (showTestButton)
		{
			testButton = createButton(parent, TEST_ID, com.ibm.etools.systems.core.SystemPlugin.getString("com.ibm.etools.systems.ui.action.testFilterString.label"), false); //$NON-NLS-1$
			if (testButtonToolTipText != null)
				testButton.setToolTipText(testButtonToolTipText);
			testButton.setEnabled(testButtonEnabled);
		}
		super.createButtonsForButtonBar(parent);
		updateOkButton();
	}

	// ---- the optional Test button and the minimum size

	/** The id of the Test button. */
	protected static final int TEST_ID = IDialogConstants.CLIENT_ID;
	private boolean showTestButton;
	private String testButtonToolTipText;
	private boolean testButtonEnabled = true;
	private Button testButton;
	private int minimumWidth, minimumHeight;

	/** Whether the button bar has a Test button, which calls processTest; set before the dialog opens. */
	public void setShowTestButton(boolean show)
	{
		showTestButton = show;
	}

	public void setTestButtonToolTipText(String tip)
	{
		testButtonToolTipText = tip;
		if (testButton != null && !testButton.isDisposed())
			testButton.setToolTipText(tip);
	}

	public void enableTestButton(boolean enable)
	{
		testButtonEnabled = enable;
		if (testButton != null && !testButton.isDisposed())
			testButton.setEnabled(enable);
	}

	/** Called when Test is pressed; answers whether to close the dialog (nothing to test here). */
	protected boolean processTest()
	{
		return false;
	}

	/** The size the dialog opens at at least (0: no minimum in that direction). */
	public void setMinimumSize(int width, int height)
	{
		minimumWidth = width;
		minimumHeight = height;
	}

	protected org.eclipse.swt.graphics.Point getInitialSize()
	{
		org.eclipse.swt.graphics.Point size = super.getInitialSize();
		return new org.eclipse.swt.graphics.Point(Math.max(size.x, minimumWidth), Math.max(size.y, minimumHeight));
	}

	protected void buttonPressed(int buttonId)
	{
		if (buttonId == TEST_ID)
		{
			if (processTest())
				close();
		}
		else
			super.buttonPressed(buttonId);
	}

	public void create()
	{
		super.create();
		Control focus = getInitialFocusControl();
		if (focus != null && !focus.isDisposed())
			focus.setFocus();
	}

	// ---- input and output

	public void setInputObject(Object inputObject)
	{
		this.inputObject = inputObject;
	}

	public Object getInputObject()
	{
		return inputObject;
	}

	public void setOutputObject(Object outputObject)
	{
		this.outputObject = outputObject;
	}

	public Object getOutputObject()
	{
		return outputObject;
	}

	public boolean wasCancelled()
	{
		return cancelled;
	}

	public void setHelp(String helpId)
	{
		this.helpId = helpId;
	}

	// ---- OK and Cancel

	/** Takes the dialog's values; answers whether the dialog may close. */
	protected boolean processOK()
	{
		return true;
	}

	/** Called when the dialog is cancelled; answers whether it may close. */
	protected boolean processCancel()
	{
		return true;
	}

	protected void okPressed()
	{
		if (processOK())
		{
			cancelled = false;
			super.okPressed();
		}
	}

	protected void cancelPressed()
	{
		if (processCancel())
		{
			cancelled = true;
			super.cancelPressed();
		}
	}

	/** Enables OK only while the page is complete. */
	public void setPageComplete(boolean complete)
	{
		pageComplete = complete;
		updateOkButton();
	}

	public boolean isPageComplete()
	{
		return pageComplete;
	}

	private void updateOkButton()
	{
		Button ok = getButton(IDialogConstants.OK_ID);
		if (ok != null && !ok.isDisposed())
			ok.setEnabled(pageComplete);
	}

	// ---- message line

	private void showMessage()
	{
		if (messageLabel == null || messageLabel.isDisposed())
			return;
		String text = errorMessage != null ? errorMessage : (message != null ? message : ""); //$NON-NLS-1$
		messageLabel.setText(text);
		messageLabel.setForeground(errorMessage != null ? messageLabel.getDisplay().getSystemColor(SWT.COLOR_RED) : null);
		messageLabel.getParent().layout();
	}

	private static String text(SystemMessage msg)
	{
		return msg.getFullMessageID() != null ? msg.getFullMessageID() + ": " + msg.getLevelOneText() : msg.getLevelOneText(); //$NON-NLS-1$
	}

	public void clearErrorMessage()
	{
		errorMessage = null;
		sysErrorMessage = null;
		showMessage();
	}

	public void clearMessage()
	{
		message = null;
		sysMessage = null;
		showMessage();
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public String getMessage()
	{
		return message;
	}

	public SystemMessage getSystemErrorMessage()
	{
		return sysErrorMessage;
	}

	public SystemMessage getSystemMessage()
	{
		return sysMessage;
	}

	public void setErrorMessage(String message)
	{
		errorMessage = message;
		sysErrorMessage = null;
		showMessage();
	}

	public void setErrorMessage(SystemMessage message)
	{
		setErrorMessage(message == null ? null : text(message));
		sysErrorMessage = message;
	}

	public void setMessage(String message)
	{
		this.message = message;
		sysMessage = null;
		showMessage();
	}

	public void setMessage(SystemMessage message)
	{
		setMessage(message == null ? null : text(message));
		sysMessage = message;
	}

	/** Shows the error message on the message line; a null message clears it. */
	protected void displayErrorMessage(String message)
	{
		if (message == null)
			clearErrorMessage();
		else
			setErrorMessage(message);
	}

	/** The mnemonics the dialog gave its controls; null, as this dialog gives none. */
	public com.ibm.etools.systems.core.ui.Mnemonics getDialogMnemonics()
	{
		return null;
	}

	/** Sizes the dialog to its controls once it is made (here when it opens). */
	protected void pack()
	{
		if (getShell() != null && !getShell().isDisposed())
			getShell().pack();
	}
}
