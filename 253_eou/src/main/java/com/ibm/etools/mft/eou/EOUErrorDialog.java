package com.ibm.etools.mft.eou;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Error dialog that shows its message in a scrollable, read-only text field instead of a label.
 * Long messages can therefore be scrolled and selected.
 */
public class EOUErrorDialog extends ErrorDialog
{
	// Copyright notice
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";;

	public EOUErrorDialog(Shell aParentShell, String aDialogTitle, String aMessage, IStatus aStatus, int aDisplayMask)
	{
		super(aParentShell, aDialogTitle, aMessage, aStatus, aDisplayMask);
	}

	/**
	 * Opens an error/warning/info dialog with the specified message and title, and the icons appropriate
	 * to the severity of the status.
	 *
	 * @param aParent    The parent for this dialog.
	 * @param aTitle     The dialogs title.
	 * @param aMessage   The dialogs message text.
	 * @param aStatus    The status representing what is wrong and possible why.
	 */
	public static int openError(Shell aParent, String aTitle, String aMessage, IStatus aStatus)
	{
		// The mask includes error, warning and info, so child statuses of any of those severities
		// are listed.
		return openError(aParent, aTitle, aMessage, aStatus, IStatus.ERROR | IStatus.WARNING | IStatus.INFO);
	}

	/**
	 * Opens an error/warning/info dialog with the specified message and title, and the icons appropriate
	 * to the severity of the status.
	 *
	 * @param aParent      The parent for this dialog.
	 * @param aTitle       The dialogs title.
	 * @param aMessage     The dialogs message text.
	 * @param aStatus      The status representing what is wrong and possible why.
	 * @param aDisplayMask The display mask.
	 */
	public static int openError(Shell aParent, String aTitle, String aMessage, IStatus aStatus, int aDisplayMask) {
		return new EOUErrorDialog(aParent, aTitle, aMessage, aStatus, aDisplayMask).open();
	}

	/*
	 * Constructs and creates the contents of the top part of the error dialog. The sets the layout and then creates
	 * the composite containing both the message and the image.
	 */
	protected Control createDialogArea(Composite aParent)
	{
		// Two columns hold the image, then the message. Zero margins keep them aligned with the
		// dialog edge.
		Composite container = new Composite(aParent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data);

		// first check the image
		Image image = getImage();
		if (image != null) {
			imageLabel = new Label(container, SWT.NULL);
			// The image background is matched to its label so it blends in.
			image.setBackground(imageLabel.getBackground());
			imageLabel.setImage(image);
			imageLabel.setLayoutData(new GridData(
			GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));
		}

		// create message
		if (message != null) {
			// The message field is multi-line, read-only and scrollable, with its background
			// matched to the container so it reads like a label.
			Text msg = new Text(container, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
			msg.setLayoutData(new GridData(GridData.FILL_BOTH));
			msg.setBackground(container.getBackground());
			msg.setText(message);
			// Focus goes to the container rather than the text field.
			container.setFocus();
		}
		return container;
	}
}
