package com.ibm.etools.iseries.subsystems.qsys.resources.dialogs;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/** A system message dialog that can offer a "Do not show this message again" check box. */
public class QSYSSystemMessageDialog extends SystemMessageDialog
{
	private final boolean showNoShowAgain;
	private boolean noShowAgain;

	public QSYSSystemMessageDialog(Shell shell, SystemMessage message, boolean showNoShowAgain)
	{
		super(shell, message);
		this.showNoShowAgain = showNoShowAgain;
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite area = (Composite) super.createDialogArea(parent);
		if (showNoShowAgain)
		{
			final Button check = new Button(area, SWT.CHECK);
			check.setText("Do not show this message again"); //$NON-NLS-1$
			check.addListener(SWT.Selection, e -> noShowAgain = check.getSelection());
		}
		return area;
	}

	/** Whether the user checked "Do not show this message again". */
	public boolean getNoShowAgainSelection()
	{
		return noShowAgain;
	}
}
