/*
 * Modal dialog asking for a target URL and an optional label. Both texts are read when OK is
 * pressed, with the URL passed through JsfProjectUtil.fixThisHref. Callers read them afterwards
 * through getSelectedPage and getUrlLabel; after a cancel, both remain empty strings.
 */
package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.dialogs.DialogUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PageSelectionDialog extends Dialog {
    // the page we ultimately go to
    private String selectedPage = ""; //$NON-NLS-1$

    // the widget that accepts a URL input
    private Text url = null;

    private String urlLabel = ""; //$NON-NLS-1$

    private Text labelText = null;

    /**
     * @param parentShell org.eclipse.swt.widgets.Shell
     */
    public PageSelectionDialog(Shell parentShell) {
        super(parentShell);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);

        // Two columns pair each caption with its input field, giving one row per field.
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.verticalSpacing = 10;
        gridLayout.horizontalSpacing = 10;
        composite.setLayout(gridLayout);

        Label lbl = new Label(composite, SWT.LEFT);
        lbl.setText(ResourceHandler.getString("PageSelectionDialog_Target__3")); //$NON-NLS-1$

        url = new Text(composite, SWT.BORDER);

        // -1 is SWT.DEFAULT for both dimensions, so the field takes its preferred size; the grid
        // layout later sizes it from its layout data.
        url.setSize(url.computeSize(-1, -1));

        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        // Sets a width hint of 26 times the pixel width of "X", so the field is about 26
        // characters wide; if X is 7 pixels wide, the hint is 182.
        data.widthHint = DialogUtil.getTextLenInPix(composite, "X") * 26; //$NON-NLS-1$
        url.setLayoutData(data);

        lbl = new Label(composite, SWT.NONE);
        lbl.setText(ResourceHandler.getString("PageSelectionDialog_Label_(Optional)__4")); //$NON-NLS-1$

        labelText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        GridData data2 = new GridData();
        data2.horizontalAlignment = GridData.FILL;
        data2.grabExcessHorizontalSpace = true;
        labelText.setLayoutData(data2);

        return composite;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(ResourceHandler.getString("PageSelectionDialog_Configure_URL_5")); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed() {
        // Both fields are read before super.okPressed closes the dialog, because its widgets are
        // disposed after that.
        selectedPage = JsfProjectUtil.fixThisHref(url.getText());
        urlLabel = labelText.getText();
        super.okPressed();
    }

    /**
     * Returns the adjusted URL, or an empty string if OK was never pressed.
     */
    public String getSelectedPage() {
        return selectedPage;
    }

    /**
     * @return java.lang.String
     */
    public String getUrlLabel() {
        // Returns the raw label text, which is not adjusted the way the URL is.
        return urlLabel;
    }

}
