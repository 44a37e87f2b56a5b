package com.ibm.etools.seqflow.editor.internal.properties;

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
 * This class represents title message area on a top detail page. This area
 * includes message text and (optional) title image.
 *
 */
public class TitleMessageArea {
	public static final String copyright = "Licensed Materials - Property of Sample Vendor " + //$NON-NLS-1$
	"5724-E115724-E26AIMCSFM00 5724T07 " + //$NON-NLS-1$
	"(C) Copyright Sample Vendor 2002, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$
	

	/**
	 * The colour is created from this RGB on the first error and disposed together with the title
	 * area.
	 */
	static private final RGB ERROR_BACKGROUND_RGB = new RGB(230, 226, 221);
	private String fMessage;
	/**
	 * fNormalMsgAreaBackground is captured just before an error is shown, so that clearing the
	 * error can restore it.
	 */
	private Color fNormalMsgAreaBackground, fErrorMsgAreaBackground;
	private Image fErrorMsgImage;

	private Composite fTitleArea;        
	private CLabel fMessageLabel;
	private Label fTitleImage;
	private Color fTitleAreaColor;
	
	/**
	 * Returns the composite whose background color is different than its parent.
	 * @return Composite
	 */
	public Composite getTitleArea() {
		// Null until createTitleArea has run.
		return fTitleArea;
	}
	
	/**
	 * Creates a composite which can be used as a title area in a top detail page;
	 * The title area will be displayed with a different background color to its parent.
	 * @param parent Composite
	 */
	public void createTitleArea(Composite parent) {
		// The outer composite stacks the coloured title area above a separator line.
		Composite titleComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		titleComposite.setLayout(layout);
		titleComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fTitleArea = new Composite(titleComposite, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		// Two columns: the message label fills the row and the title image sits at the end.
		layout.numColumns = 2;
		Display display = parent.getDisplay();
		// A system colour belongs to the display and must not be disposed, so the dispose listener
		// below leaves it alone.
		Color bg =  display.getSystemColor(SWT.COLOR_WHITE);
        GridData layoutData = new GridData(GridData.FILL_BOTH);        
		fTitleArea.setLayout(layout);
		fTitleArea.setLayoutData(layoutData);
		fTitleArea.setBackground(bg);
		fTitleArea.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				// Only colours created by this class are freed here. The error image comes from
				// the workbench's shared images and is not disposed.
				if (fTitleAreaColor != null)
					fTitleAreaColor.dispose();
				if (fErrorMsgAreaBackground != null)
					fErrorMsgAreaBackground.dispose();
			}
		});
            
        fMessageLabel = new CLabel(fTitleArea, SWT.LEFT);
        fMessageLabel.setBackground(bg);
        fMessageLabel.setText(" "); //$NON-NLS-1$
        fMessageLabel.setFont(JFaceResources.getBannerFont());
        GridData gd = new GridData(GridData.FILL_BOTH);
        fMessageLabel.setLayoutData(gd);
        
		// Create the title image label
        fTitleImage = new Label(fTitleArea, SWT.LEFT);        
        fTitleImage.setBackground(bg);
		gd = new GridData();
		gd.horizontalAlignment = GridData.END;
		fTitleImage.setLayoutData(gd);
		
		Label titleBarSeparator = new Label(titleComposite, SWT.HORIZONTAL
				| SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		titleBarSeparator.setLayoutData(gd);
	}

	/**
	 * Sets error message and changes background of Message Label
	 * @param errorMessage String
	 */
	public void setErrorMessage(String errorMessage) {

		// Null clears the error state and then shows the stored message again. createTitleArea
		// must have run first.
		if (errorMessage == null) {			
			// An image on the message label is the marker that an error is showing; setMessage
			// checks the same marker.
			if (fMessageLabel.getImage() != null) {
				fMessageLabel.setBackground(fNormalMsgAreaBackground);
				fMessageLabel.setImage(null);
				// Removing the image changes the label's size, so the area is laid out again.
				fTitleArea.layout(true);
			}
			setMessage(fMessage);
		} else { 			
			fMessageLabel.setText(errorMessage);
			// A repeated error only replaces the text; the colour, image and saved background are
			// set once per error.
			if (fMessageLabel.getImage() == null) {

				// Created once on the first error, then reused for later errors.
				if (fErrorMsgAreaBackground == null) {
					fErrorMsgAreaBackground = new Color(fMessageLabel.getDisplay(), ERROR_BACKGROUND_RGB);
					fErrorMsgImage = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
				}
				// Saved before the switch so that setErrorMessage(null) can put it back.
				fNormalMsgAreaBackground = fMessageLabel.getBackground();				
				fMessageLabel.setBackground(fErrorMsgAreaBackground);
				fMessageLabel.setImage(fErrorMsgImage);

				// The title image is cleared while the error shows and is not put back when the
				// error is cleared.
				fTitleImage.setImage(null);
				fTitleArea.layout(true);
			}
		}
	}
	
	/**
	 * Sets the message; it is shown in the Message Label unless an error is displayed
	 * @param newMessage String
	 */
	public void setMessage(String newMessage) {
		// Null is stored as "", so restoring after an error always sets a non-null text.
		fMessage = newMessage;
		if (fMessage == null) {
			fMessage = ""; //$NON-NLS-1$
		}
		// While an error is showing, the message is only stored; it appears when the error is
		// cleared.
		if (fMessageLabel.getImage() == null)
			fMessageLabel.setText(fMessage);
	}
	
	/**
	 * Uses the dialog font for errors and the banner font otherwise.
	 * @param error boolean
	 */
	public void setMessageLabelFont(boolean error) {
		if (error)
			fMessageLabel.setFont(JFaceResources.getDialogFont());
		else
			fMessageLabel.setFont(JFaceResources.getBannerFont());
	}	
	
}
