package com.ibm.etools.msg.importer.framework;

import java.util.List;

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

/**
 * This class displays an error dialog with a list of strings as well as optional
 * messages at the end.  It is designed to support a long list of values.
 * 
 *
 */
public class ErrorDialogWithList extends MessageDialog {
	
	protected List fStringList;
	protected String fPostListMessage;

	/**
	 * Constructor for a dialog that will contain an optional list of strings
	 * 
	 * @param parentShell
	 * @param dialogTitle
	 * @param dialogTitleImage
	 * @param dialogMessage
	 * @param dialogImageType
	 * @param dialogButtonLabels
	 * @param defaultIndex
	 * @param stringList
	 * @param postListMessage
	 */
	public ErrorDialogWithList(Shell parentShell, String dialogTitle, Image dialogTitleImage,
			String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex,
			List stringList, String postListMessage){
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
		
		fStringList = stringList;
		fPostListMessage = postListMessage;
	}
	
	/**
	 * Generates an Error dialog with the specified title and message, with a list box
	 * containing useful information
	 * 
	 * @param parentShell
	 * @param title
	 * @param message
	 * @param stringList
	 * @param postListMessage
	 */
	public static void openError(Shell parentShell, String title, String message, List stringList, String postListMessage){
		
		ErrorDialogWithList dialog = new ErrorDialogWithList(
			parentShell, 
			title, 
			null, 
			message, 
			MessageDialog.ERROR, 
			new String[] {IDialogConstants.OK_LABEL}, 
			0,
			stringList,
			postListMessage);
		
		dialog.open();
	}

	@Override
	protected Control createMessageArea(Composite composite) {
		Image image= getImage();
		if (image != null) {
			// Same layout as the inherited message area: the image sits in the first column, and
			// everything else goes in the holding composite beside it.
			imageLabel= new Label(composite, SWT.NULL);	
			image.setBackground(imageLabel.getBackground());
			imageLabel.setImage(image);
			imageLabel.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));
		}

		// Idea here is to have an extra composite for our work.  This 
		// should be inside of the composite passed in.  It contains the
		// message label, the list control that displays the information
		// and the optional message after the list.
		
		Composite holdingComposite = new Composite(composite, SWT.NONE);
		holdingComposite.setLayoutData(new GridData(
				GridData.GRAB_VERTICAL |  GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		holdingComposite.setLayout(new GridLayout());
		((GridLayout)holdingComposite.getLayout()).marginWidth = 0;
		// A null message adds no label, and the list moves to the top of the holding composite.
		if (message != null) {
			messageLabel= new Label(holdingComposite, getMessageLabelStyle());
			messageLabel.setText(message);
			GridData gd  = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
			gd.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH); 
			messageLabel.setLayoutData(gd);
		}
		
		// The list of strings goes here
		if(fStringList != null && fStringList.size() > 0){
			org.eclipse.swt.widgets.List listControl = new org.eclipse.swt.widgets.List(holdingComposite, SWT.BORDER);
			GridData gd  = new GridData(GridData.FILL_HORIZONTAL);
			gd.grabExcessVerticalSpace = true;
			// A fixed height hint of 100 keeps a long list from growing the dialog; the list
			// scrolls instead.
			gd.heightHint = 100;
			listControl.setLayoutData(gd);
			for(int i = 0;i< fStringList.size(); i++){
				// Every element must be a String, or this cast throws ClassCastException.
				listControl.add((String)fStringList.get(i));
			}
		}
		
		// User options information is optional to include at the end
		if(fPostListMessage != null){
			Label userOptions = new Label(holdingComposite, getMessageLabelStyle());
			userOptions.setText(fPostListMessage);
			GridData gd  = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
			gd.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH); 
			userOptions.setLayoutData(gd);
		}
		
		// Return the input composite, not the holding composite
		
		return composite;
	}
}
