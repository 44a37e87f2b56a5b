/*
 * Builds a title banner: a white two-column strip with a message label on the left and an image
 * label on the right, followed by a horizontal separator. createTitleArea must run before
 * setMessage, setErrorMessage or setMessageLabelFont, since all of them use the message label it
 * creates. Error mode is marked by the message label carrying an image: setErrorMessage adds the
 * icon and the error background, setMessage only stores its text while an error is shown, and
 * clearing the error restores the stored message.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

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
 * Custom control consisting of a title area with a message line and
 * an image, followed by a separator.
 */
public class TitleMessageArea {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Background of the message label while an error is shown.
     */
    private static final RGB ERROR_BACKGROUND_RGB = new RGB(230, 226, 221);
    	
    /**
     * The last normal message, kept while an error is displayed so it can be put back when the
     * error is cleared.
     */
    private String fMessage;
    
    /**
     * Background saved on entering error mode and restored on leaving it.
     */
    private Color fNormalMsgAreaBackground;
    /**
     * Created the first time an error is shown and reused afterwards; released when the title area
     * is disposed.
     */
    protected Color fErrorMsgAreaBackground;
    /**
     * A shared workbench image, so it is never disposed here.
     */
    private Image fErrorMsgImage;

    private Composite fTitleArea;
    private CLabel fMessageLabel;
    private Label fTitleImage;
    protected Color fTitleAreaColor;

	public Composite getTitleArea(){
		return fTitleArea;
	}
	
    public void createTitleArea(Composite parent) {
        // create a parent composite for the title area and the separator
        Composite twoPartComposite= new Composite(parent, SWT.NONE);
        
        // Zero margins and spacing make the title area and separator touch with no gap.
        GridLayout layout= new GridLayout();
        layout.marginHeight= 0;
        layout.marginWidth= 0;
        layout.verticalSpacing= 0;
        layout.horizontalSpacing= 0;
        twoPartComposite.setLayout(layout);
        GridData gd= new GridData(GridData.FILL_HORIZONTAL);
        twoPartComposite.setLayoutData(gd);

        // create the title area
        fTitleArea= new Composite(twoPartComposite, SWT.NONE);
        layout= new GridLayout();
        layout.marginHeight= 0;
        layout.marginWidth= 0;
        layout.verticalSpacing= 0;
        layout.horizontalSpacing= 0;
        // Two columns: the message label fills the first and the title image is pushed to the end
        // of the second.
        layout.numColumns= 2;

		Color titleBackground = parent.getDisplay().getSystemColor(SWT.COLOR_WHITE);

        gd= new GridData(GridData.FILL_BOTH);
        fTitleArea.setLayout(layout);
        fTitleArea.setLayoutData(gd);
        fTitleArea.setBackground(titleBackground);
        
        // Only colors created with new need disposing; the white background is a system color and
        // is left alone.
        fTitleArea.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                if (fTitleAreaColor != null)
                    fTitleAreaColor.dispose();
                if (fErrorMsgAreaBackground != null)
                    fErrorMsgAreaBackground.dispose();
            }
        });

        // create the message label
        fMessageLabel = new CLabel(fTitleArea, SWT.LEFT);
        fMessageLabel.setBackground(titleBackground);
        fMessageLabel.setText(" "); //$NON-NLS-1$
        fMessageLabel.setFont(JFaceResources.getBannerFont());
        GridData gridData = new GridData(GridData.FILL_BOTH);
        fMessageLabel.setLayoutData(gridData);

        // create the title image
        fTitleImage = new Label(fTitleArea, SWT.LEFT);
        fTitleImage.setBackground(titleBackground);

        gridData = new GridData();
        gridData.horizontalAlignment = GridData.END;
        fTitleImage.setLayoutData(gridData);
        
        // create the separator
        Label separator = new Label(twoPartComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
        separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    /**
     * Allows to show an error message in the dialog.
     * @param newErrorMessage the error message or null to restore the normal message.
     */    
    public void setErrorMessage(String newErrorMessage) {
        // With null, error mode is left only if it is active, then setMessage shows the stored
        // message again, which works because the label's image is now null.
        if (newErrorMessage == null) {
            if (fMessageLabel.getImage() != null) {
                //Restore normal image
                fMessageLabel.setBackground(fNormalMsgAreaBackground);
                fMessageLabel.setImage(null);
                fTitleArea.layout(true);
            }
            setMessage(fMessage);
        } else {
        		//Show error message
            fMessageLabel.setText(newErrorMessage);
            if (fMessageLabel.getImage()  == null) {
                // Color and icon are fetched once and reused by later errors.
                if (fErrorMsgAreaBackground == null) {
                    fErrorMsgAreaBackground = new Color(fMessageLabel.getDisplay(), ERROR_BACKGROUND_RGB);
                    ISharedImages workbenchImages = PlatformUI.getWorkbench().getSharedImages();
                    fErrorMsgImage = workbenchImages.getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
                }
                // Saved before being replaced so clearing the error can restore it.
                fNormalMsgAreaBackground = fMessageLabel.getBackground();
                fMessageLabel.setBackground(fErrorMsgAreaBackground);
                fMessageLabel.setImage(fErrorMsgImage);
                // The title image is removed while the error is shown.
                fTitleImage.setImage(null);
                fTitleArea.layout(true);
            }
        }        
    }
    
    /**
     * Sets the message for this dialog. If the message is displaying an
     * error then this call is ignored..
     *
     * @param newMessage The message to be displayed
     */
    public void setMessage(String newMessage) {
        // Null is stored as an empty string, so a later error clear never sets null text.
        fMessage= newMessage;
        if (fMessage == null) {
            fMessage= ""; //$NON-NLS-1$
        }
        // While an error is shown, the new message is only stored and appears once the error is
        // cleared.
        if (fMessageLabel.getImage() == null) {
            fMessageLabel.setText(fMessage);
        }
    }

    /**
     * Switches between the dialog font and the banner font that createTitleArea sets first.
     */
    public void setMessageLabelFont(boolean useDialogFont) {
    	if (useDialogFont) {
    		fMessageLabel.setFont(JFaceResources.getDialogFont());
    	} else { 
    		fMessageLabel.setFont(JFaceResources.getBannerFont());
    	}
    }
}
