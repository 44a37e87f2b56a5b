package com.ibm.etools.mft.flow.properties;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Title area with a message label that can show an error message
 */
public class TitleMessageArea {
	
	public  final static String copyright = 
		"Licensed Material - Property of Acme Software Ltd. 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Acme Software Ltd. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Acme Software Ltd.";  //$NON-NLS-1$
	    
	// Contains all of the title elements.
	private Composite fTitleArea = null;
	/**
	 * Background colour for the message label while an error is shown. It is created lazily and
	 * disposed with the title area.
	 */
	private static final RGB ERROR_BACKGROUND_RGB= new RGB(230, 226, 221);
	// Message label
	private CLabel fMessageLabel;
	// Title bar color
	private Color fTitleAreaColor;

	// Message
	private String fMessage;
	private Color fNormalMsgAreaBackground;
	private Color fErrorMsgAreaBackground;
	private Image fErrorMsgImage;
	private Label fTitleImage;
    
	public Composite getTitleArea() {
		return fTitleArea;
	}
	
	/**
	 * Create the title area
	 * @param parent
	 */
	public void createTitleArea(Composite parent) {
		//	Create the outer composite  (It will have a separator at bottom and contain the title area)
		Composite titleComposite = new Composite(parent, SWT.NONE);
		// Zero margins and spacing keep the title area and its separator flush with the dialog
		// edges.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		titleComposite.setLayout(layout);
		titleComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Create the inner composite (The title area).
		fTitleArea = new Composite(titleComposite, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		// Two columns: the message label fills the first, and the title image is right-aligned in
		// the second.
		layout.numColumns = 2;
		// Set the background color for the inner composite
		Display display = parent.getDisplay();
		// A system colour, so it must not be disposed. Only colours made with new Color are freed
		// in the dispose listener.
		Color bg = display.getSystemColor(SWT.COLOR_WHITE);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		fTitleArea.setLayout(layout);
		fTitleArea.setLayoutData(layoutData);
		fTitleArea.setBackground(bg);
		// Colours created by this class are owned by it and released when the title area goes
		// away. The shared error image is not disposed, as workbench shared images must not be.
		fTitleArea.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {			
				if (fTitleAreaColor != null)
					fTitleAreaColor.dispose();
				if (fErrorMsgAreaBackground != null)
					fErrorMsgAreaBackground.dispose();
			}
		});
		// Now add the label for the text message.
		fMessageLabel = new CLabel(fTitleArea,SWT.LEFT);	
		fMessageLabel.setBackground(bg);
		fMessageLabel.setText(" ");	 //$NON-NLS-1$
		fMessageLabel.setFont(JFaceResources.getBannerFont());
		GridData gd = new GridData(GridData.FILL_BOTH);
		fMessageLabel.setLayoutData(gd);
		// Add the image
		fTitleImage = new Label(fTitleArea, SWT.LEFT);	
		fTitleImage.setBackground(bg);
		gd = new GridData();
		gd.horizontalAlignment = GridData.END;
		fTitleImage.setLayoutData(gd);
		// Separator at the bottom of the area
		Label titleBarSeparator= new Label(titleComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		titleBarSeparator.setLayoutData(gd);
	}

	/**
	 * Sets or clears the error message. If not <code>null</code> the presence of the 
	 * error is indicated in the title area.
	 */
	public void setErrorMessage(String errorMessage) {
		// An image on the message label marks the error state. Clearing it restores the saved
		// background and shows the last plain message again.
		if (errorMessage == null) {
			if (fMessageLabel.getImage() != null) {
				fMessageLabel.setBackground(fNormalMsgAreaBackground);
				fMessageLabel.setImage(null);
				fTitleArea.layout(true);
			}
			setMessage(fMessage); // message can be null
		} else {
			fMessageLabel.setText(errorMessage); 
			// Only the first error switches the look. Later errors just replace the text, so
			// fNormalMsgAreaBackground keeps the pre-error colour.
			if (fMessageLabel.getImage() == null) {
				// The error colour is created once and reused for every later error.
				if (fErrorMsgAreaBackground == null) {
					fErrorMsgAreaBackground= new Color(fMessageLabel.getDisplay(), ERROR_BACKGROUND_RGB);
					fErrorMsgImage= PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
				}
				fNormalMsgAreaBackground= fMessageLabel.getBackground();
				fMessageLabel.setBackground(fErrorMsgAreaBackground);
				fMessageLabel.setImage(fErrorMsgImage);
				fTitleImage.setImage(null);
				fTitleArea.layout(true);
			}
		}
	}

	/**
	 * Requires createTitleArea first. A null message is stored as "". While an error is shown, the
	 * text is only stored and appears when the error is cleared.
	 */
	public void setMessage(String newMessage) {
		fMessage= newMessage;
		if (fMessage == null)
			fMessage= ""; //$NON-NLS-1$
		if (!(fMessageLabel.getImage() != null)) {
			fMessageLabel.setText(fMessage);
		}
	}
	
	
	/**
	 * The dialog font is used for errors and the banner font otherwise. createTitleArea starts
	 * with the banner font.
	 */
	public void setMessageLabelFont(boolean error){
		if(error){
		fMessageLabel.setFont(JFaceResources.getDialogFont());
		} else {
		fMessageLabel.setFont(JFaceResources.getBannerFont());
		}
	}

}
