package com.ibm.etools.performance.optimize.ui.internal.editor.parts;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>
 * Standard dialog that can be opened to provide more information than is
 * otherwise listed about the Optimize Workspace.
 * </p>
 */
public class ExtendedDescriptionDialog extends IconAndMessageDialog
{

	/**
	 * Creates a new ExtendedDescription dialog
	 * @param parentShell the parentShell for this dialog.
	 */
	public ExtendedDescriptionDialog(Shell parentShell)
	{
		super(parentShell);
		this.message = Messages.OverviewEditorExtendedDescription;
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
			true);
	}
	
	@Override
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		shell.setText(Messages.OverviewEditorExtendedTitle);
	}
	
	@Override
	protected boolean isResizable()
	{
		return true;
	}
	
	/**
	 * The message area is built straight into the parent, and the parent itself is returned as the
	 * dialog area.
	 */
	@Override
	protected Control createDialogArea(Composite parent)
	{
		createMessageArea(parent);
		return parent;
	}

	@Override
	protected Image getImage()
	{
		return FrameworkUI.getSharedImages().getImage("question.mark.large.image");
	}
}
