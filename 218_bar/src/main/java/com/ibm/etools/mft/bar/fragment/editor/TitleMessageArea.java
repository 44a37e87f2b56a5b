/*
 * Builds an SWT banner for an editor page and switches its message label between normal text and
 * error display. createTitleArea must run before setMessage or setErrorMessage, because both use
 * the label and composite it creates. Error mode is marked only by the label carrying an image.
 * The last normal message is kept in fMessage, so clearing an error brings it back. The error
 * background color is created on the first error and disposed together with the title area.
 */
package com.ibm.etools.mft.bar.fragment.editor;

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
 * Creates a Title, Message and Error area to display messages.
 */
public class TitleMessageArea {
	/**
	 * Last normal message, redisplayed by setErrorMessage(null); setMessage stores an empty string
	 * in place of null.
	 */
	private String fMessage;

	/**
	 * Label background captured just before entering error mode, put back when the error is
	 * cleared.
	 */
	private Color fNormalMsgAreaBackground;

	/**
	 * Created lazily on the first error and owned by this class, so the title area's dispose
	 * listener releases it.
	 */
	private Color fErrorMsgAreaBackground;

	private static final RGB ERROR_BACKGROUND_RGB = new RGB(230,226,221);

	/**
	 * Taken from the workbench shared images, so this class does not dispose it.
	 */
	private Image fErrorMsgImage;

	private Composite fTitleArea;

	private CLabel fMessageLabel;

	/**
	 * Right-aligned image cell; showing an error clears its image.
	 */
	private Label fTitleImage;

	private Color fTitleAreaColor;

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
			+ "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Return the title area composite
	 * 
	 * @return Composite
	 */
	public Composite getTitleArea() {
		return fTitleArea;
	}

    /**
     * Creates the content of the title composite.
     * 
     * @param parent
     *            Parent composite
     */
    public void createTitleArea(Composite parent) {
        // Single-column outer composite with zero margins and spacing, so the banner sits directly
        // above the separator.
        Composite outerArea = new Composite(parent, SWT.NONE);
        GridLayout outerLayout = new GridLayout();
        outerLayout.marginHeight = 0;
        outerLayout.marginWidth = 0;
        outerLayout.verticalSpacing = 0;
        outerLayout.horizontalSpacing = 0;
        outerArea.setLayout(outerLayout);
        outerArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        fTitleArea = new Composite(outerArea, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        layout.horizontalSpacing = 0;
        // Two columns: the message label fills the first, the image label takes the second.
        layout.numColumns = 2;

        Display display = parent.getDisplay();
        Color bg = display.getSystemColor(SWT.COLOR_WHITE);
        GridData layoutData = new GridData(GridData.FILL_BOTH
                | GridData.GRAB_HORIZONTAL);

        fTitleArea.setLayout(layout);
        fTitleArea.setLayoutData(layoutData);
        fTitleArea.setBackground(bg);
        // Disposes only colors created with new Color; the white background comes from
        // getSystemColor and is not disposed.
        fTitleArea.addDisposeListener(new DisposeListener(){
            public void widgetDisposed(DisposeEvent event) {
                if (fTitleAreaColor != null)
                    fTitleAreaColor.dispose();

                if (fErrorMsgAreaBackground != null)
                    fErrorMsgAreaBackground.dispose();
            }

        });

        // Message label
        fMessageLabel = new CLabel(fTitleArea, SWT.LEFT);
        fMessageLabel.setBackground(bg);
        fMessageLabel.setText(" "); //$NON-NLS-1$
        fMessageLabel.setFont(JFaceResources.getBannerFont()); // bold font
        GridData gridData = new GridData(GridData.FILL_BOTH
                | GridData.GRAB_HORIZONTAL);
        fMessageLabel.setLayoutData(gridData);

        // Title image
        fTitleImage = new Label(fTitleArea, SWT.LEFT);
        fTitleImage.setBackground(bg);
        gridData = new GridData();
        // END alignment keeps the image at the right edge while the message grabs the remaining
        // width.
        gridData.horizontalAlignment = GridData.END;
        fTitleImage.setLayoutData(gridData);

        // Title bottom separator
        Label titleBarSeparator = new Label(outerArea, SWT.HORIZONTAL
                | SWT.SEPARATOR);
        titleBarSeparator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    /**
     * Sets or clears the error message.
     * 
     * @param newMessage
     *            the message or <code>null</code> to clear the error message
     */
    public void setErrorMessage(String newMessage) {
        // A null message leaves error mode. Background and image are restored only if an image is
        // present, which is the error marker. setMessage(fMessage) then puts the last normal text
        // back.
        if (newMessage == null) {
            if (fMessageLabel.getImage() != null) {
                // Restore the normal background and drop the error image
                fMessageLabel.setBackground(fNormalMsgAreaBackground);
                fMessageLabel.setImage(null);
                // Relayout is needed because adding or removing the image changes the label's
                // size.
                fTitleArea.layout(true);
            }
            setMessage(fMessage);
        } else {
            // Each new error replaces the text, but only the first error after normal mode
            // switches the background and image.
            fMessageLabel.setText(newMessage);
            if (fMessageLabel.getImage() == null) {
                // Color and image are fetched once and reused by later errors.
                if (fErrorMsgAreaBackground == null) {
                    fErrorMsgAreaBackground = new Color(fMessageLabel.getDisplay(),
                            ERROR_BACKGROUND_RGB);
                    fErrorMsgImage = PlatformUI.getWorkbench()
                            .getSharedImages().getImage(
                                    ISharedImages.IMG_OBJS_ERROR_TSK);
                }

                // Saved before switching, so clearing the error can restore whatever background
                // the label had.
                fNormalMsgAreaBackground = fMessageLabel.getBackground();
                // Switch to the error background and show the error image
                fMessageLabel.setBackground(fErrorMsgAreaBackground);
                fMessageLabel.setImage(fErrorMsgImage);
                fTitleImage.setImage(null);
                fTitleArea.layout(true);
            }
        }
    }

    /**
     * Sets, the title message.
     * 
     * @param newMessage
     *            the message
     */
    public void setMessage(String newMessage) {
        // The message is stored even while an error shows. It is written to the label only when no
        // image is present, so a message set during an error appears once the error is cleared.
        fMessage = newMessage;
        if (fMessage == null)
            fMessage = ""; //$NON-NLS-1$

        if (fMessageLabel.getImage() == null)
            fMessageLabel.setText(fMessage);
    }

    /**
     * Set the font of the title area message label.
     * 
     * @param useDialogFont
     *            true for the dialog font, false for the bold banner font
     */
    public void setMessageLabelFont(boolean useDialogFont) {
        // true selects the dialog font; false restores the bold banner font used at creation.
        if (useDialogFont) {
            fMessageLabel.setFont(JFaceResources.getDialogFont());
        } else {
            fMessageLabel.setFont(JFaceResources.getBannerFont());
        }
    }

}
