package com.ibm.etools.mft.eou;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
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
 * Message dialog whose message is shown in a read-only scrollable text field instead of a plain
 * label, so long text can be scrolled, selected and copied.
 */
public class EOUMessageDialog extends org.eclipse.jface.dialogs.MessageDialog {
	
	public EOUMessageDialog(Shell parentShell, String dialogTitle, 
							Image dialogTitleImage, String dialogMessage, int dialogImageType, 
							String[] dialogButtonLabels, int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex) ;
		
	}
	public static boolean openQuestion(Shell parent, String title, String message) {
		EOUMessageDialog eouMsgDlg = new EOUMessageDialog(parent, title, null, message, 
						   MessageDialog.QUESTION, 
						   new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);
		// open() blocks until the dialog closes and returns the index of the pressed button, so 0
		// is Yes and 1 is No.
		int rc = eouMsgDlg.open();
		// if the first button was pressed, rc will == 0
		if (rc == 0) return true;
		// Closing the dialog without pressing a button does not return 0, so it counts as No.
		return false;
	}
	
	/** A question with the given buttons; true when the first button is pressed. */
	public static boolean openQuestion(Shell parent, String title, String message, String[] buttonLabels, int defaultIndex) {
		EOUMessageDialog eouMsgDlg = new EOUMessageDialog(parent, title, null, message,
						   MessageDialog.QUESTION, buttonLabels, defaultIndex);
		return eouMsgDlg.open() == 0;
	}

	public static void openInformation(Shell parent, String title, String message) {
		EOUMessageDialog eouMsgDlg = new EOUMessageDialog(parent, title, null,
				message, MessageDialog.INFORMATION, 
				new String[] { IDialogConstants.OK_LABEL }, 0);
		eouMsgDlg.open();
	}	
	/**
	 * Create the area the message will be shown in.
	 * @param parent the parent composite of the dialog area
	 * @return the dialog area
	 */
	protected Control createDialogArea(Composite parent) {
		// create a composite without margins, two columns: image and message
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns hold the image and the message; with no image the text takes the first cell
		// instead.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL));
		Image image = getImage();
		if (image != null) {
			imageLabel = new Label(composite, SWT.NULL);
			// The image background is matched to the label so its transparent areas blend with the
			// dialog.
			image.setBackground(imageLabel.getBackground());
			imageLabel.setImage(image);
			imageLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER
					| GridData.VERTICAL_ALIGN_BEGINNING));
		}
		// With a null message only the image, if any, is shown.
		if (message != null) {
			// read-only scrollable text so long messages can be selected and copied
			Text messageText = new Text(composite, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
			messageText.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL));
			messageText.setBackground(composite.getBackground());
			messageText.setText(message);
			// Focus goes to the composite rather than the text, so the message is not selected
			// when the dialog opens.
			composite.setFocus();
		}
		return composite;
	}
}
