package com.ibm.etools.webtools.debug.help;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This subclass of HelpfulErrorDialog does everything identically to 
 * its base class except it adds a third button to the button bar, 
 * 'Continue...'.
 *
 */
public class ContinuableErrorDialog extends HelpfulErrorDialog implements SelectionListener {

	/**
	 * Set only by the Continue button; any other way of closing leaves it false.
	 */
	private boolean continueSelected = false; 
	
	/**
	 * Returns true if the user chose 'Continue...'.
	 */
	public boolean wantsToContinue(){
		return this.continueSelected;
	}
	
	/**
	 * Standard constructor.
	 * @param shell The parent shell.
	 * @param dialogTrace The stack trace to show.
	 * @param dialogMessage The error message.
	 * @param helpURL The help link.
	 */
	public ContinuableErrorDialog(Shell shell,
			StackTraceElement[] dialogTrace,
			String dialogMessage,
			String helpURL) {
		super(shell, dialogTrace, dialogMessage, helpURL);
	}

	@Override
	protected Control createCustomArea(Composite parent)
	{
		// Place the base class's custom area (the help control) in a row layout.
		Composite area = new Composite(parent, SWT.NONE);

		RowLayout mainLayout = new RowLayout();
		area.setLayout(mainLayout);
		
		// Base help area goes inside the row composite; it may be null, so layout data is set only
		// when present.
		Control helpButton = super.createCustomArea(area);
		
		if (helpButton != null)
			helpButton.setLayoutData(new RowData());
		
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {

		super.createButtonsForButtonBar(parent);
		
		
		// Super must run first: the Continue button joins the bar holding the base class's default
		// button.
		Composite buttonBar = this.getButton(this.getDefaultButtonIndex()).getParent();
		
		Button continueButton = new Button(buttonBar, SWT.PUSH);
		continueButton.setText("Continue..."); 
		
		continueButton.addSelectionListener(this);
		
		GridData continueLayoutData = new GridData(SWT.RIGHT);
		continueButton.setLayoutData(continueLayoutData);
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {
		// Default selection counts as pressing Continue.
		widgetSelected(event);
	}
	
	public void widgetSelected(SelectionEvent event) 
	{
		this.continueSelected = true;
		// Ends the dialog; callers read wantsToContinue afterwards.
		close();
	}
}
