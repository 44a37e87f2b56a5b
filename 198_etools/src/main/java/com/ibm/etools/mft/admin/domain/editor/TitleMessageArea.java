/*
 * Builds a banner strip for an editor: a white two-column area with a message label on the left
 * and an image label at the right end, with a horizontal separator below it. createTitleArea must
 * run before setMessage or setErrorMessage, because both use the labels it creates. An error
 * message switches the label to a lazily created background colour and the workbench error icon.
 * Clearing the error restores the saved background and the last normal message. Colours made here
 * are disposed when the title area is disposed.
 */
package com.ibm.etools.mft.admin.domain.editor;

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
 * The entry title area for domain entry editors
 */
public class TitleMessageArea {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$	
    
    /**
     * Background for the message label while an error is shown; it becomes a Color only on the
     * first error.
     */
    private static final RGB ERROR_BACKGROUND_RGB = new RGB(0xe6, 0xe2, 0xdd);

    /**
     * Last normal message, stored as "" when null, so it can be shown again once an error is
     * cleared.
     */
    private String fMessage;
    /**
     * Label background captured on entering error state and put back on leaving it.
     */
    private Color fNormalMsgAreaBackground;
    /**
     * Created once, on the first error, and reused afterwards; the dispose listener frees it.
     */
    private Color fErrorMsgAreaBackground;
    private Image fErrorMsgImage;
    private Composite fTitleArea;
    private CLabel fMessageLabel;
    private Label fTitleImage;
    private Color fTitleAreaColor;


    public Composite getTitleArea() {
        return fTitleArea;
    }

    public void createTitleArea(Composite parent) {
        // Outer single-column grid with no margins or spacing, so the title area sits directly
        // above the separator.
        Composite parentComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight=0;
        layout.marginWidth=0;
        layout.verticalSpacing=0;
        layout.horizontalSpacing=0;
        parentComposite.setLayout(layout);
        parentComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        fTitleArea = new Composite(parentComposite, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight=0;
        gridLayout.marginWidth=0;
        gridLayout.verticalSpacing=0;
        gridLayout.horizontalSpacing=0;
        // Column one holds the message label, which fills the space; column two holds the image
        // label, aligned to the end.
        gridLayout.numColumns = 2;

        Color background = parent.getDisplay().getSystemColor(SWT.COLOR_WHITE);

        GridData titleLayoutData = new GridData(GridData.FILL_BOTH);

        fTitleArea.setLayout(gridLayout);
        fTitleArea.setLayoutData(titleLayoutData);
        fTitleArea.setBackground(background);
        // Only Colors built with new are disposed here; the white system colour belongs to the
        // Display.
        fTitleArea.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                if (fTitleAreaColor != null)
                    fTitleAreaColor.dispose();
                if (fErrorMsgAreaBackground != null)
                    fErrorMsgAreaBackground.dispose();
            }
        });

        fMessageLabel = new CLabel(fTitleArea, SWT.LEFT);
        fMessageLabel.setBackground(background);
        fMessageLabel.setText(" "); ////$NON-NLS-1$
        fMessageLabel.setFont(JFaceResources.getBannerFont());
        GridData gd = new GridData(GridData.FILL_BOTH);
        fMessageLabel.setLayoutData(gd);

        fTitleImage = new Label(fTitleArea, SWT.LEFT);
        fTitleImage.setBackground(background);
        gd = new GridData();
        gd.horizontalAlignment = GridData.END;
        fTitleImage.setLayoutData(gd);

        Label titleBarSeparator = new Label (parentComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
        titleBarSeparator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    /**
     * A null argument leaves error state; any other value shows that text as an error.
     */
    public void setErrorMessage(String errorMessage) {
        if (errorMessage == null) {
            // The label's image also marks error state: it is non-null only while an error is
            // shown.
            if (fMessageLabel.getImage() != null) {
                fMessageLabel.setBackground(fNormalMsgAreaBackground);
                fMessageLabel.setImage(null);
                // Relayout because removing the icon changes the label's preferred size.
                fTitleArea.layout(true);
            }
            // Puts back the stored normal text; otherwise the error text would stay visible.
            setMessage(fMessage);
        } else {
            // The text is replaced on every call, but the colour and icon change only when
            // entering error state.
            fMessageLabel.setText(errorMessage);
            if (fMessageLabel.getImage() == null) {
                if (fErrorMsgAreaBackground == null) {
                    fErrorMsgAreaBackground = new Color(fMessageLabel.getDisplay(), ERROR_BACKGROUND_RGB);

                    fErrorMsgImage = PlatformUI.getWorkbench().getSharedImages().
                        getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
                }
                // Saved only on the transition into error state, so a second error does not record
                // the error colour as the normal one.
                fNormalMsgAreaBackground = fMessageLabel.getBackground();
                fMessageLabel.setBackground(fErrorMsgAreaBackground);
                fMessageLabel.setImage(fErrorMsgImage);
                fTitleImage.setImage(null);
                fTitleArea.layout(true);
            }
        }
    }

    public void setMessage(String message) {
        fMessage = message;
        if (fMessage == null)
            fMessage = ""; ////$NON-NLS-1$

        // While an error is shown, the message is stored but not displayed; e.g.
        // setErrorMessage("x"), setMessage("m") shows "x", then setErrorMessage(null) shows "m".
        if (fMessageLabel.getImage() == null) {
            fMessageLabel.setText(fMessage);
        }
    }

    /**
     * Switches between the dialog font and the banner font that createTitleArea sets.
     */
    public void setMessageLabelFont (boolean useDialogFont) {
        if (useDialogFont)
            fMessageLabel.setFont(JFaceResources.getDialogFont());
        else
            fMessageLabel.setFont(JFaceResources.getBannerFont());
    }
}
