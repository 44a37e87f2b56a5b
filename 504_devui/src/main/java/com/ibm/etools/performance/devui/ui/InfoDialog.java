/*
 * Shows a message in a read-only dialog whose title is the Status message text and whose only
 * button is Cancel. The text is given to the constructor and copied into the widget when the
 * dialog area is built.
 */
package com.ibm.etools.performance.devui.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class InfoDialog extends Dialog
{
	private StyledText _msgText;
	private String _msg;
	public InfoDialog( Shell parentShell, String msg )
	{
		super( parentShell );
		_msg = msg;
	}
	/*
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell( Shell shell )
	{
		super.configureShell( shell );
		shell.setText( PerformanceUIMessages.Status );
	}
	/*
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createButtonsForButtonBar( Composite parent )
	{
		// Cancel is the only button
		createButton( parent,IDialogConstants.CANCEL_ID,IDialogConstants.CANCEL_LABEL,false );
	}
	/*
	 * @see Dialog.createDialogArea(Composite)
	 */
	@Override
	protected Control createDialogArea( Composite parent )
	{
		Composite composite = (Composite)super.createDialogArea( parent );
		_msgText = new StyledText( composite,SWT.MULTI | SWT.BORDER );
		_msgText.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
		// String.valueOf shows a null message as the text null instead of failing.
		_msgText.setText( String.valueOf( _msg ) );
		_msgText.setEditable( false );
		// Read-only text on the parent's background looks like a label, but the message can still
		// be selected.
		_msgText.setBackground( parent.getBackground() );
		return composite;
	}
}
