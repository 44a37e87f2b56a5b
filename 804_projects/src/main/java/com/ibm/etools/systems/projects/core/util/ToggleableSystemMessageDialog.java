/*
 * Shows an RSE system message dialog that can carry an extra check box under the message, with the
 * dialog itself acting as the box's selection listener. Each toggle of the box copies its state
 * into a flag, which callers read with getNoShowAgainSelection after the dialog returns;
 * ConnectUtil uses this to turn off its prompt-before-connect preference.
 */
package com.ibm.etools.systems.projects.core.util;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

public	class 	ToggleableSystemMessageDialog
			extends SystemMessageDialog
			implements SelectionListener
{
	public static String copyright = "\u00a9 Copyright Acme Software 2007, 2008."; //$NON-NLS-1$

	private boolean _noShowAgainOption;
	protected Button _noShowAgainButton;
	/**
	 * Starts false and stays false when the box is never created, so callers see no opt-out unless
	 * the user ticked it.
	 */
	private boolean _noShowAgainSelected;
	private String _noShowAgainMessage;
	
	public ToggleableSystemMessageDialog(Shell parentShell, SystemMessage message, boolean noShowAgainOption, String noShowAgainMessage) {
		super(parentShell, message);
		_noShowAgainOption = noShowAgainOption;
		_noShowAgainSelected = false;		
		_noShowAgainMessage = noShowAgainMessage;
	}
	
	protected Control createDialogArea(Composite parent) {
		Control control = super.createDialogArea(parent);
		// The box is added only when the option was requested and the parent's area is a
		// Composite; otherwise the parent's control is returned unchanged.
		if (_noShowAgainOption && control instanceof Composite) {
			Composite composite = (Composite)control;
			
			// Spacer
			new Label(composite, SWT.NULL);
			
			// Add the "no show again option" check box on the bottom.
			_noShowAgainButton = new Button(composite, SWT.CHECK);
			_noShowAgainButton.setText(_noShowAgainMessage);
			_noShowAgainButton.addSelectionListener(this);
			
			// TODO the layout manager should not be manipulated directly
			Layout layout = composite.getLayout();
			if (layout instanceof GridLayout) {
				GridLayout gl = (GridLayout)layout;
				gl.verticalSpacing = 10;
			}
			
			// Recomputes the area's size so that the added spacer and check box fit.
			control.pack(true);
		}
		
		return control;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * When the widget is selected, we need to collect the currently selected options.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == _noShowAgainButton) {
			_noShowAgainSelected = _noShowAgainButton.getSelection();
		}
	}

	public boolean getNoShowAgainSelection() {
		return _noShowAgainSelected;
	}

}
