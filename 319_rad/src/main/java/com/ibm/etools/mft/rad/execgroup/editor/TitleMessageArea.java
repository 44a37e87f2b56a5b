package com.ibm.etools.mft.rad.execgroup.editor;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Title and Message Area abstraction which handles the titlearea, title banner
 * and message display, including error messages. Also save away some of the values
 * for underlying SWT controls used to do the manipulation for giving users
 * feedback.
 */

public class TitleMessageArea {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Background for error messages.
	 */
	private final static RGB ERROR_BACKGROUND_RGB;
	static {
		ERROR_BACKGROUND_RGB = new RGB(230, 226, 221);
	}
	
	/**
	 * Last non error message set (normal message).
	 */
	private String fMessage;
	/**
	 * Normal background color of the title message area.
	 */
	private Color fNormalMsgAreaBackground;
	/**
	 * Background color for error messages.
	 */
	private Color fErrorMsgAreaBackground;
	/**
	 * The error image.
	 */
	private Image fErrorMsgImage;

	/**
	 * Title area composite.
	 */
	private Composite fTitleArea;
	/**
	 * CLabel used to show the title or title message.
	 */
	private CLabel fMessageLabel;
	/**
	 * Label to display the title image.
	 */
	private Label fTitleImage;	
	/**
	 * Title area border color.
	 */
	private Color fTitleAreaColor;

	/**
	 * Retrieve the title area.
	 * @return Composite.
	 */
	public Composite getTitleArea() {
		return fTitleArea;
	}
	
	/**
	 * Create the title area.
	 */
	public void createTitleArea(Composite parent) {
		// The outer composite stacks the title area above a horizontal separator. Zero margins and
		// spacing keep the banner flush with the parent's edges.
		Composite titleArea = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		titleArea.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		titleArea.setLayoutData(data);

		fTitleArea = new Composite(titleArea, SWT.NONE);
		GridLayout areaLayout = new GridLayout();
		areaLayout.marginHeight = 0;
		areaLayout.marginWidth = 0;
		areaLayout.verticalSpacing = 0;
		areaLayout.horizontalSpacing = 0;
		// Two columns: the message label takes the remaining width, and the title image sits at
		// the right end.
		areaLayout.numColumns = 2;
		final Color c1 = parent.getDisplay().getSystemColor(SWT.COLOR_WHITE);
		data = new GridData(GridData.FILL_BOTH);
		fTitleArea.setLayout(areaLayout);
		fTitleArea.setLayoutData(data);
		fTitleArea.setBackground(c1);
		// Only the colours this class creates are disposed here. The system white and the shared
		// error image belong to the display and workbench, so they are not disposed.
		fTitleArea.addDisposeListener(new DisposeListener() {
			/**
			 * Dispose of the dynamically allocated resources.
			 * @param e SWT DisposeEvent.
			 */
			public void widgetDisposed(DisposeEvent e) {
				if (fTitleAreaColor != null) {
					fTitleAreaColor.dispose();
				}
				if (fErrorMsgAreaBackground != null) {
					fErrorMsgAreaBackground.dispose();
				}
			}
		});

		fMessageLabel = new CLabel(fTitleArea, SWT.LEFT);
		fMessageLabel.setBackground(c1);
		// Starts with a single space, so the label has text before any message is set.
		fMessageLabel.setText(" ");
		fMessageLabel.setFont(JFaceResources.getBannerFont());
		data = new GridData(GridData.FILL_BOTH);
		fMessageLabel.setLayoutData(data);

		fTitleImage = new Label(fTitleArea, SWT.LEFT);
		fTitleImage.setBackground(c1);
		data = new GridData();
		data.horizontalAlignment = GridData.END;
		fTitleImage.setLayoutData(data);		

		Label separator = new Label(titleArea,  SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		separator.setLayoutData(data);
	}
	
	/**
	 * Set a new <code>errorMessage</code> for this dialog. Null resets the
	 * error message and shows the current message again.
	 * 
	 * @param errorMessage the new error message.
	 */
	public void setErrorMessage(String errorMessage) {
		// The label's image acts as the "error shown" flag. It is non-null only while an error
		// message is displayed.
		if (errorMessage == null) {
			if (fMessageLabel.getImage() != null) {
				fMessageLabel.setBackground(fNormalMsgAreaBackground);
				fMessageLabel.setImage(null);
				fTitleArea.layout(true);
			}
			// Shows the last normal message again. If none was ever set, fMessage is null and
			// setMessage turns it into "".
			setMessage(fMessage);
		} else {
			fMessageLabel.setText(errorMessage);
			// Colours are switched only on the change from normal to error. A second error while
			// one is shown only replaces the text, so the saved normal background is never
			// overwritten with the error colour.
			if(fMessageLabel.getImage() == null) {
				// Created once per instance and reused for later errors. The dispose listener on
				// the title area frees it.
				if (fErrorMsgAreaBackground == null) {
					fErrorMsgAreaBackground = new Color(fMessageLabel.getDisplay(), ERROR_BACKGROUND_RGB);
					fErrorMsgImage = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
				}
				
				fNormalMsgAreaBackground = fMessageLabel.getBackground();
				fMessageLabel.setBackground(fErrorMsgAreaBackground);
				fMessageLabel.setImage(fErrorMsgImage);
				fTitleImage.setImage(null);
				// Relayout so the sizes of the added error icon and the removed title image are
				// recomputed.
				fTitleArea.layout(true);
			}
		}
	}

	/**
	 * Sets the message for this dialog. The message is only displayed
	 * while no error message is shown.
	 *
	 * @param newMessage the message, or null to clear the message
	 */
	public void setMessage(String newMessage) {
		// The message is stored even while an error is shown, so it can be restored when the error
		// is cleared. Null is stored as "".
		fMessage = newMessage;
		if (fMessage == null) {
			fMessage = "";
		}

		if (fMessageLabel.getImage() == null) {
			fMessageLabel.setText(fMessage);
		}
	}
	
	/**
	 * Use the dialog font or the banner font.
	 * @param useDialogFont True uses the dialog font, false the banner font.
	 */
	public void setMessageLabelFont(boolean useDialogFont) {
		if(useDialogFont) {
			fMessageLabel.setFont(JFaceResources.getDialogFont());
		} else {
			fMessageLabel.setFont(JFaceResources.getBannerFont());
		}
	}
	
}
