package com.ibm.etools.webfacing.migrate;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Information dialog shown while the service pack migration runs.
 */
public class MigrationDialog extends Dialog
{
	private static final String copyRight =
		new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
	/**
	 * Dialog title.
	 */
	private String title;

	/**
	 * Dialog title image.
	 */
	private Image titleImage;

	/**
	 * Dialog message.
	 */
	private String message;
	
	/**
	 * The  buttons for this dialog; null until initialized.
	 */
	private Button[] buttons;
	
	public static final int INFORMATION = 2;
	
	/**
	 * The buttons to display in the button bar.
	 */
	private String[] buttonLabels;
	
	/**
	 * The index into labels of the default button.
	 */
	private int defaultButtonIndex;
	
	/**
	 * The image to display to the left of the message; <code>null</code> for
	 * no image.
	 *
	 */
	private Image image = null;
	
	public MigrationDialog(Shell parentShell) 
	{
		super(parentShell);
		title = "Install";
		message = "Continuing service pack install...";
		// getImage resolves this key through Dialog; a null result only means no image label is
		// created.
		image = getImage("dialog_info_imageg"); 
		// No labels, so the dialog has no buttons and is removed only by openRunnable or by
		// closing the shell.
		buttonLabels = null;
		defaultButtonIndex = 0;
	}

	/* (non-Javadoc)
	 * Method declared in Window.
	 */
	protected void buttonPressed(int buttonId) 
	{
		setReturnCode(buttonId);
		close();
	}

	/* (non-Javadoc)
	 * Method declared in Window.
	 */
	protected void configureShell(Shell shell) 
	{
		super.configureShell(shell);
		
		if (title != null) shell.setText(title);
		
		if (titleImage != null) shell.setImage(titleImage);
	}
			
	/* @see Dialog#createButtonsForButtonBar */
	protected void createButtonsForButtonBar(Composite parent)
	{	// create which ever buttons set by constructor, in coninuous order, possibly none
		// With no labels buttons is an empty array, so getButton throws for any index.
		int count = (buttonLabels == null) ? 0 : buttonLabels.length;
		buttons = new Button[count];
			
		for (int i = 0; i < count; i++)
		{
			// The button ID is its index, so buttonPressed returns the index of the pressed label
			// as the return code.
			Button b = createButton( parent, i, buttonLabels[i], defaultButtonIndex == i );
			buttons[i] = b;
		}	
	}

	/**
	 * Feasibly the hook method where subclasses could 
	 * customize this dialog.  Here
	 * we do not create anything custom by default.
	 *
	 */
	protected Control createCustomArea(Composite parent) 
	{
		return null;
	}

	/**
	 * Creates the dialog's contents
	 *
	 * @param parent the parent composite to contain the dialog area
	 * @return the dialog area control
	 */
	protected Control createDialogArea(Composite parent) 
	{
		// create a composite with standard margins and spacing
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		createMessageArea(composite);
		createCustomArea(composite);
		return composite;
	}
	/**
	 * Creates the message area for this dialog.
	 */
	private Control createMessageArea(Composite composite) 
	{
		// create composite
		// create image
		// create message
		Composite parent = new Composite(composite, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		parent.setLayout(layout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		if (image != null) 
		{
			Label label = new Label(parent, SWT.NULL);
			// The image background is matched to the label so it blends with the dialog.
			image.setBackground(label.getBackground());
			label.setImage(image);
			label.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_CENTER | 
				GridData.VERTICAL_ALIGN_BEGINNING));
		}
		
		if (message != null) 
		{
			Label label = new Label(parent, SWT.WRAP);
			label.setText(message);
			GridData data = new GridData(
				GridData.HORIZONTAL_ALIGN_FILL |
				GridData.VERTICAL_ALIGN_CENTER |
				GridData.GRAB_HORIZONTAL |
				GridData.GRAB_VERTICAL);
			// Stops the wrapping label from growing with the text; the value is 300 horizontal
			// DLUs, in pixels for the dialog font.
			data.widthHint = getMinimumMessageWidth();
			label.setLayoutData(data);
			label.setFont(composite.getFont());
		}

		return parent;
	}
	/* (non-Javadoc)
	 * Method declared on Dialog. 
	 */
	protected Button getButton(int index) 
	{
		return buttons[index];
	}
		
	/** 
	 * Returns the minimum message area width in pixels;
	 * <code>300</code> horizontal dialog units by default.
	 * <p>
	 * The message area is the part of the dialog that 
	 * contains the message text and the image.
	 * Subclasses may override this method to change
	 * the minimum message area width.
	 * </p>
	 * 
	 */
	protected int getMinimumMessageWidth() 
	{
		return convertHorizontalDLUsToPixels(300);
	}

	/* (non-Javadoc)
	 * Method declared on Dialog. 
	 */
	protected void handleShellCloseEvent() 
	{
		super.handleShellCloseEvent();
		// Replaces the return code set when the shell is closed, so a closed dialog reports
		// SWT.DEFAULT.
		setReturnCode(SWT.DEFAULT);
	}
	
	public void openRunnable()
	{
		// Returns without waiting, since blockOnOpen is not set, so the migration runs while the
		// dialog is showing.
		open();
		try
		{
			MigrationControl control = new MigrationControl();
			try{
				// fork is false: the migration runs on the UI thread while ModalContext keeps the
				// display's events processed.
				ModalContext.run(control,false,null,getShell().getDisplay());
			}
			catch(Throwable th) 
			{
				th.printStackTrace(System.out);
			}
		} finally
		{
			// The dialog is closed even if the run throws.
			close();
		}
	}
}
