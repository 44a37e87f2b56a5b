package com.ibm.etools.mft.rad.enqueue.editor;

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
 * Banner with a message label and a right-aligned image that can swap the message for an error.
 * createTitleArea must run before any other method, because they all use the widgets it creates.
 */
public class TitleMessageArea {
    public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

    /**
     * Background of the message label while an error is shown.
     */
    private static final RGB ERROR_BACKGROUND_RGB = new RGB(230, 226, 221); //tan

    private String fMessage;

    private Color fNormalMsgAreaBackground;

    private Color fErrorMsgAreaBackground;

    private Image fErrorMsgImage;

    private Composite fTitleArea;

    private CLabel fMessageLabel;

    private Label fTitleImage;

    private Color fTitleAreaColor;

    public TitleMessageArea() {
        super();
    }

    /**
     * Returns the title area composite.
     */
    public Composite getTitleArea() {
        return fTitleArea;
    }

    /**
     * Creates the shared title area of the page.
     */
    public void createTitleArea(Composite parent) {
        // Create the title area which will contain
        // a message and an image.
        Composite tac = new Composite(parent, SWT.NONE);
        // Zero margins and spacing let the white banner and separator reach the edges of the
        // parent.
        GridLayout tal = new GridLayout();
        tal.marginHeight = 0;
        tal.marginWidth = 0;
        tal.verticalSpacing = 0;
        tal.horizontalSpacing = 0;
        tac.setLayout(tal);
        tac.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        fTitleArea = new Composite(tac, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        layout.horizontalSpacing = 0;
        // Two columns: the message label fills the width, and the title image sits at the end.
        layout.numColumns = 2;

        Color titleBackground = parent.getDisplay().getSystemColor(SWT.COLOR_WHITE);
        GridData gd = new GridData(GridData.FILL_BOTH);

        fTitleArea.setLayout(layout);
        fTitleArea.setLayoutData(gd);
        fTitleArea.setBackground(titleBackground);

        // Only colors created with new are disposed here. The system white and the shared error
        // image are owned by the display and the workbench.
        fTitleArea.addDisposeListener(new DisposeListener() {
            /*
             * @see DisposeListener#widgetDisposed(DisposeEvent)
             */
            @Override
            public void widgetDisposed(DisposeEvent e) {
                if (fTitleAreaColor != null)
                    fTitleAreaColor.dispose();
                if (fErrorMsgAreaBackground != null)
                    fErrorMsgAreaBackground.dispose();
            }
        });

        // Message Label
        fMessageLabel = new CLabel(fTitleArea, SWT.LEFT);
        fMessageLabel.setBackground(titleBackground);
        fMessageLabel.setText(" "); //$NON-NLS-1$
        fMessageLabel.setFont(JFaceResources.getBannerFont());
        gd = new GridData(GridData.FILL_BOTH);
        fMessageLabel.setLayoutData(gd);

        // Title image
        fTitleImage = new Label(fTitleArea, SWT.LEFT);
        fTitleImage.setBackground(titleBackground);
        gd = new GridData();
        gd.horizontalAlignment = GridData.END;
        fTitleImage.setLayoutData(gd);

        // Title bar and message label bottom separator.
        Label label = new Label(tac, SWT.HORIZONTAL | SWT.SEPARATOR);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    /**
     * Shows the given errorMessage in the title area of this page (or
     * general message if errorMessage is <code>null</code>). Shows the
     * shared error image to the left of the message.
     * 
     * @param newErrorMessage the errorMessage or <code>null</code> to show the
     *        general title message
     */
    public void setErrorMessage(String newErrorMessage) {

        if (newErrorMessage == null) {
            // A non-null label image marks the error state. The background is restored only when
            // leaving that state.
            if (fMessageLabel.getImage() != null) {
                fMessageLabel.setBackground(fNormalMsgAreaBackground);
                fMessageLabel.setImage(null);
                fTitleArea.layout(true);
            }
            // This shows the last normal message again, or an empty string if none was set.
            setMessage(fMessage);
        } else {

            // The text is updated on every call. The background and image are swapped only on the
            // first error.
            fMessageLabel.setText(newErrorMessage);

            if (fMessageLabel.getImage() == null) {

                // The error color and image are created once and reused for later errors. The
                // dispose listener frees the color.
                if (fErrorMsgAreaBackground == null) {
                    fErrorMsgAreaBackground = new Color(fMessageLabel.getDisplay(), ERROR_BACKGROUND_RGB);
                    fErrorMsgImage = PlatformUI.getWorkbench().getSharedImages().getImage(
                            ISharedImages.IMG_OBJS_ERROR_TSK);
                }

                // This is captured only when entering the error state, so it is always the
                // non-error background restored later.
                fNormalMsgAreaBackground = fMessageLabel.getBackground();
                fMessageLabel.setBackground(fErrorMsgAreaBackground);
                fMessageLabel.setImage(fErrorMsgImage);

                fTitleImage.setImage(null);

                // Adding the image changes the label size, so the title area is laid out again.
                fTitleArea.layout(true);
            }
        }
    }

    /**
     * Sets the message to display in the message label while no error is shown.
     * 
     * @param newMessage the message, or <code>null</code> to clear the message
     */
    public void setMessage(String newMessage) {

        fMessage = newMessage;
        if (fMessage == null) {
            // Null is stored as an empty string, so restoring after an error never passes null to
            // setText.
            fMessage = ""; //$NON-NLS-1$ 
        }
        // While an error shows, the message is only remembered. It appears when
        // setErrorMessage(null) clears the error.
        if (fMessageLabel.getImage() == null) {
            fMessageLabel.setText(fMessage);
        }
    }

    /**
     * This method sets which font is used in the fMessageLabel. If the argment
     * is true, then the fMessageLabel.setFont is set to the dialog font. If
     * false, then the banner font is set as default.
     */
    public void setMessageLabelFont(boolean isDialogFont) {
        if (isDialogFont) {
            fMessageLabel.setFont(JFaceResources.getDialogFont());
        } else {
            fMessageLabel.setFont(JFaceResources.getBannerFont());
        }
    }
}
