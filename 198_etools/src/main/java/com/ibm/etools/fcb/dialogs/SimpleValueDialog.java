package com.ibm.etools.fcb.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 *	SimpleValueDialog is a generic dialog that allows people to type in a single line value
 */
public class SimpleValueDialog {

	private Color 			backgroundColour 				= null;

	protected Shell 		parentShell,shell;
	protected Control 		buttonBar;
	protected Button		okButton						= null;
	protected Button		cancelButton					= null;
	protected FontMetrics 	fontMetrics;
	protected Text			valueText;
	protected String		value;
	protected int 			returnCode						= 0;
	protected String		promptLabel;
	
	/**
	 * x and y ask for a screen position; negative values become 0 and the window is pulled back so
	 * it fits in the display area.
	 */
	public SimpleValueDialog(String promptLabel, int x, int y) {
		super();
  		this.promptLabel=promptLabel;
		
		// get current display and parent shell
    	Display display = Display.getCurrent();
    	// Off the UI thread there is no current display, so no shell is built and open would then
    	// fail.
    	if ( display == null ) return;
		this.backgroundColour = display.getSystemColor( SWT.COLOR_LIST_BACKGROUND );
    	this.parentShell = display.getActiveShell();
    	 
  		int shellStyle  = SWT.NONE;
   		shell = new Shell(parentShell,shellStyle);
		
		shell.addTraverseListener(
			new TraverseListener()
			{
				public void keyTraversed(TraverseEvent event)
				{
					if(event.detail == SWT.TRAVERSE_ESCAPE)
					{
						// Escape is let through so that the shell's default traversal can close
						// it.
						event.doit = true;
					}
				}
			}
		);
		
		shell.addControlListener(
			new ControlAdapter()
			{
				// After the shell moves, the whole client area is repainted at once to avoid stale
				// drawing.
				public void controlMoved(ControlEvent event)
				{
					Rectangle shellBounds = shell.getClientArea();
					shell.redraw(shellBounds.x,shellBounds.y, shellBounds.width, shellBounds.height, true);
					shell.update();
				}
			}
		);


   		// create contents
		createContents(shell);
		
		
		// The shell is packed first so that its real size can be used to keep it on screen.
		shell.pack();
		
		// set the position based on the requested location, kept on screen
		int width = shell.getBounds().width;
		int height = shell.getBounds().height;
		// default location
		if (x < 0)
			x = 0;
		if (y < 0)
			y = 0;
			
		Rectangle parentBounds= display.getClientArea();
		// For example, a 300 wide shell at x 900 on a 1024 display moves to x 724.
		if (x+width>parentBounds.width) {
			x = parentBounds.width-width;
		}
		if (y+height>parentBounds.height) { 
			y = parentBounds.height-height;
		}
		
		shell.setLocation(x,y);
	}


	/**
	 * Close the dialog window.
	 */
	public synchronized void close()	{
		try {
			if( shell != null)
			{
				shell.close();
			    if(!shell.isDisposed())
			    {
					shell.dispose();
			    }
				shell = null;
			}
		}
		catch(Throwable t)
		{	
		}
	}


	/**
	 * Create the dialog window.
	 * <p> 
	 */
	protected Control createContents(Composite parent) {
		// fontMetrics must be set before createButtonBar converts dialog units to pixels.
		this.initializeDialogUnits(parent);

		// create composite
		parent.setBackground(backgroundColour);
		Layout layout = new GridLayout();
		parent.setLayout(layout);
		Control panel = parent;
		panel.setLayoutData(new GridData(GridData.FILL_BOTH));

  		// create prompt
		Label label = new Label(parent,SWT.NONE);
		label.setText(promptLabel);
		label.setBackground(backgroundColour);
		
		// create text field
		valueText = new Text(parent, SWT.BORDER);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		valueText.setLayoutData(gd);
			
		// create buttons
		createButtonBar(parent);
	
		return panel;
	}

	
	
	/**
	 * Display the dialog window.
	 * <p>
	 * @return int the rest code for the dialog. The return codes are:
	 * <ul>
	 *   <li><code>0</code> if OK was pressed
	 *   <li><code>1</code> if CANCEL was pressed
	 * </ul>
	 */
	public synchronized int open()
	{
		try
		{
			shell.open();
			runEventLoop(shell);
		}
		catch(Throwable t)
		{
			System.out.println(t);
		}

		return returnCode;
	}

	//returns true if the dialog is being shown at this time
	public boolean isShowing()
	{
		return (shell!=null && !shell.isDisposed() && shell.isVisible());
	}

	/**
	 *	create a composite and set up the layout
	 */
	protected Control createButtonBar(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setBackground(backgroundColour);
		// create a layout with spacing and margins appropriate for the font size.
		GridLayout layout= new GridLayout();
		// Starts at 0 so that each createButton call adds exactly one column and all buttons sit
		// in one row.
		layout.numColumns = 0; // this is incremented by createButton
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = Dialog.convertHorizontalDLUsToPixels(fontMetrics, 7);
		layout.marginHeight= Dialog.convertVerticalDLUsToPixels(fontMetrics, 7);
		layout.horizontalSpacing = Dialog.convertHorizontalDLUsToPixels(fontMetrics, 4);
		layout.verticalSpacing = Dialog.convertVerticalDLUsToPixels(fontMetrics, 4);
		composite.setLayout(layout);
		GridData data= new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());
		createButtonsForButtonBar(composite);
		return composite;
	}
	
	/**
	 * Creates the OK and Cancel buttons.
	 * 
	 * @param parent the parent composite
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
	/**
	 * Creates a push button with the given id, stores the id as the button's
	 * client data and increments the number of columns of the parent's GridLayout.
	 * 
	 * @param parent the parent composite
	 * @param id the id of the button
	 * @param label the label from the button
	 * @param defaultButton <code>true</code> if the button is to be the default button,
	 *  and <code>false</code> otherwise
	 */
  	protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
		// increment the number of columns in the button bar
		((GridLayout)parent.getLayout()).numColumns++;
		Button button = new Button(parent, SWT.PUSH | SWT.FLAT);
		button.setText(label);
		button.setFont(JFaceResources.getDialogFont());
		button.setBackground(backgroundColour);
		button.setData(new Integer(id));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The button id stored by setData is read back to tell OK from Cancel.
				buttonPressed(((Integer) event.widget.getData()).intValue());
			}
		});
		if (defaultButton) {
			Shell shell = parent.getShell();
			if (shell != null) {
				shell.setDefaultButton(button);
			}
		}		
		setButtonLayoutData(button);
		return button;
	}
	protected void buttonPressed(int buttonId) {
		if (IDialogConstants.OK_ID == buttonId) {
			okPressed();
		} else if (IDialogConstants.CANCEL_ID == buttonId) {
			cancelPressed();
		}
	}
	protected void okPressed()
	{
		// The text is read before close disposes the widget.
		value = valueText.getText();
		setReturnCode(0);
		close();
	}
	
	protected void cancelPressed()
	{
		setReturnCode(1);
		close();
	}


	/**
	 * Returns the return code from this dialog
	 *
	 * @return int The return code. Return values are:
	 * <ul>
	 *   <li><code>0</code> if OK was pressed
	 *   <li><code>1</code> if CANCEL was pressed
	 * </ul>
	 */
	public int getReturnCode() {
		return returnCode;
	}
	
	/**
	 * Sets the return code. This methoid is used to pass back a return code from
	 * the open method. Sub classes should override the okPressed and cancelPressed
	 * to set the return code based on key and  mouse selections in the dialog.
	 * <dl>
   	 * <dt>0</dt><dd>OK</dd>
	 * <dt>1</dt><dd>CANCEL</dd>
	 * </dl>
	 *
	 * @param returnCode the value of returnCode to set
	 */
	protected void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}
	
	/**
	 * Initializes the computation of horizontal and vertical dialog units based on the size of the 
	 * dialog's font.
	 * <p>
	 * This method must be called before any of the dialog unit based conversion methods
     * are called.
     * </p>
     *
	 * @param control a control from which to obtain the current font
	 */
	protected void initializeDialogUnits(Control control) {
		// Compute and store a font metric
		GC gc = new GC(control);
		gc.setFont(JFaceResources.getDialogFont());
		fontMetrics = gc.getFontMetrics();
		gc.dispose();
	}
	
	/**
	 * Sets the layout data of the button to a GridData with appropriate
	 * heights and widths.
	 * 
	 * @param button the button to configure
	 */
	protected void setButtonLayoutData(Control button) {
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.heightHint = 
			Dialog.convertVerticalDLUsToPixels(fontMetrics, IDialogConstants.BUTTON_HEIGHT);
		int widthHint = Dialog.convertHorizontalDLUsToPixels(fontMetrics, IDialogConstants.BUTTON_WIDTH);
		// Buttons are at least the standard width, or wider if their label needs it.
		data.widthHint = Math.max(widthHint,
			button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		button.setLayoutData(data);
	}
	
	/**
	 * Process the dialog's event loop. Processes SWT events until the
	 * dialog is closed (ie., <code>loopShell</code> is disposed).
	 */
	private void runEventLoop(Shell loopShell) {

		Display display;
		if (loopShell == null)
			display = Display.getCurrent();
		else
			display = loopShell.getDisplay();

		// Runs until okPressed or cancelPressed dispose the shell; other errors are printed so the
		// loop keeps going, while ThreadDeath is rethrown.
		while (loopShell != null && !loopShell.isDisposed() ) {
			try {
				if (!display.readAndDispatch())
					display.sleep();
			} catch (Throwable e) {
	         	if (e instanceof ThreadDeath) {
	            	  throw (ThreadDeath) e;
	         	} else {
					e.printStackTrace();
	         	}
			}
		}
		
		display.update();
	}
	
	public String getValue(){
		return value;
	}
}
