/*
 * Base class for property pages on admin model elements, supplying SWT widget builders, input
 * checks that set the page error message, and a red warning area at the bottom of the page that
 * starts hidden. createContents registers the page as a listener on the element's model and
 * dispose removes it, so the page element must be an IMBDAElement for the page's whole life. A
 * model event of nature 1 and type 16 that concerns this page's element makes the warning visible.
 * performOk succeeds only after createContents has run.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * This is the super class for the property pages and provides some common methods.
 */
public abstract class AbstractAdminPropertyPage extends PropertyPage
        implements ICMPModelConstants, IMBDANavigModelListener, IPropertiesConstants, IMBDANavigObjectConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected Composite warningArea;
    protected CLabel messageLabel;
    protected Label warningImage;

    protected ArtifactCommandList cmdList = null;

    /**
     * Set by createContents. performOk refuses to succeed while this is still false, so a page
     * whose contents were never built cannot be confirmed.
     */
    protected boolean ivIsInitialized = false;

    /**
     * Layout style for field labels: centred vertically, filling the cell horizontally, and taking
     * spare space in both directions.
     */
    public static final int LABEL_STYLE =
            GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL;

    Composite parentComposite;
    Font titleFont;
    protected int index = 0;

    public AbstractAdminPropertyPage() {
        // Hides the Restore Defaults and Apply buttons, which leaves OK as the only way to commit
        // these pages.
        noDefaultAndApplyButton();
    }

    protected Control createContents(Composite parent) {
        // Registers with the model before building any widgets, so change events reach the page
        // from the start. Only the warning area composite is returned as the page contents.
        registerModelListener();
        ivIsInitialized = true;
        return createWarningArea(parent);
    }

    protected void setParentComposite(Composite composite) {
        // Must be called before getTitleFont, which reads this composite's font.
        parentComposite = composite;
    }
    protected int getMBDAElementType() {
        if (getMBDAElement() == null) {
            // Returned when the workbench element is not an IMBDAElement, because getMBDAElement
            // then yields null.
            return -1;
        } else {
            return getMBDAElement().getType();
        }
    }

    protected Font getTitleFont() {
        // The font is built once, in bold, from the name and height of the first FontData of the
        // parent composite's font. For example, a parent font named X of height 9 gives bold X at
        // height 9. The Font holds a system resource and is released in dispose.
        if (titleFont == null) {
            String fontName =
                    parentComposite.getFont().getFontData()[0].getName();
            int fontHeight =
                    parentComposite.getFont().getFontData()[0].getHeight();
            titleFont =
                    new Font(
                            parentComposite.getDisplay(),
                            fontName,
                            fontHeight,
                            SWT.BOLD);
        }
        return titleFont;
    }

    // Return a new composite using grid bag layout
    protected Composite getNewGridLayoutComposite(
            Composite parent,
            int numColumns) {
        // Grid with the given column count and 10 pixels between columns, filling both directions
        // with a preferred width of 300 pixels.
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        layout.horizontalSpacing = 10;
        composite.setLayout(layout);
        GridData data = new GridData(GridData.FILL_BOTH);
        data.widthHint = 300;
        composite.setLayoutData(data);
        return composite;
    }

    // Add a label to the passed in composite and set the font to the title font
    // Optionally set the layout data
    protected void addLabelToComposite(
            String labelStr,
            Composite parent,
            GridData layoutData,
            boolean setTitleFont) {
        // SWT.WRAP lets a long label wrap inside its cell instead of widening the grid.
        Label label = new Label(parent, SWT.WRAP);
        if (setTitleFont) {
            label.setFont(getTitleFont());
        }
        label.setText(labelStr);
        label.setLayoutData(layoutData);
    }

    protected Text addTextToComposite(
            String textString,
            Composite parent,
            GridData layoutData,
            boolean setFocus) {
        Text t = new Text(parent, SWT.SINGLE | SWT.BORDER);
        t.setLayoutData(layoutData);
        // Focus is requested before the text is set. A null textString leaves the field empty.
        if (setFocus) {
            t.setFocus();
        }
        if (textString != null) {
            t.setText(textString);
        }
        return t;
    }

    protected Button addCheckButtonToComposite(
            Composite parent,
            String buttonName,
            int span) {
        Button button =
                new Button(parent, SWT.CHECK | SWT.LEFT);
        button.setText(buttonName);
        GridData layoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        button.setLayoutData(layoutData);
        // layoutData is changed after setLayoutData. This works because the button keeps the same
        // GridData object, and the layout reads it only when it lays out the composite.
        layoutData.horizontalSpan = span;
        layoutData.heightHint = 30;
        return button;
    }

    protected Button addLabelCheckButtonToComposite(
            Composite parent,
            String labelStr) {

        // The label fills one grid cell and the button, which has no text of its own, fills the
        // next. The parent therefore needs an even column layout for them to share a row.
        addLabelToComposite(
                labelStr,
                parent,
                new GridData(LABEL_STYLE),
                false);
        GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);

        Button button =
                new Button(parent, SWT.CHECK | SWT.LEFT);
        button.setLayoutData(layoutData);
        layoutData.heightHint = 25;
        return button;
    }

    protected Button addButtonToComposite(
            String name,
            Composite parent,
            GridData layoutData) {
        Button button = new Button(parent, SWT.NO_FOCUS);
        button.setLayoutData(layoutData);
        button.setText(name);
        return button;
    }

    protected void addSeparatorToComposite(Composite parent, int span) {
        GridData layoutData1 = new GridData(GridData.FILL_HORIZONTAL);
        // span should equal the parent's column count for the line to cross the full width.
        layoutData1.horizontalSpan = span;
        Label horizontalLabel = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        horizontalLabel.setLayoutData(layoutData1);
    }

    //----------------------------------------------------------------
    // Sets up the warning area
    //----------------------------------------------------------------
    protected Composite createWarningArea(Composite parent) {

        // Two-column grid holding the warning image on the left and a red CLabel filling the rest,
        // in an area 75 pixels high aligned to the bottom of the parent.
        warningArea = new Composite(parent, SWT.NONE);
        GridData wd = new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_FILL);
        wd.heightHint = 75;
        warningArea.setLayoutData(wd);
        GridLayout wl = new GridLayout();
        wl.numColumns = 2;
        warningArea.setLayout(wl);
        warningImage = new Label(warningArea, SWT.LEFT);
        warningImage.setImage(WARNING_IMAGE);
        GridData wgd = new GridData();
        wgd.horizontalAlignment = GridData.END;
        warningImage.setLayoutData(wgd);
        messageLabel = new CLabel(warningArea, SWT.LEFT);
        Color red =
                getShell().getDisplay().getSystemColor(SWT.COLOR_RED);
        messageLabel.setForeground(red);
        GridData wmgd =
                new GridData(
                        GridData.FILL_BOTH);
        // Warning shown when the element has changed on the broker
        String message =
                MBDAUIMessages.getInstance().format(
                        "Property.node.changed.on.server.warning",
                        new Object[]{ getMBDAElement().getLabel()});
        // Building this text reads the element's label, so the element must be an IMBDAElement.
        messageLabel.setText(message);

        messageLabel.setLayoutData(wmgd);
        // Clears the text, hides the area and marks the page valid. processModelCMPEvent shows the
        // area again when the element changes.
        setWarningMessage(null, true);

        return warningArea;
    }

    protected IMBDAElement getMBDAElement() {
        // When the element is not an IMBDAElement, a warning is traced and null is returned.
        // registerModelListener, deregisterModelListener and createWarningArea use the result
        // directly, so they require such an element.
        try {
            return (IMBDAElement) this.getElement();
        } catch (ClassCastException e) {
            //Should never get here, means there is a code error somewhere
            Trace.traceMethodWarning(
                    "AbstractAdminPropertyPage.getMBDAElement()",
                    "Expected IMBDAElement class for property page element " + this.getElement());
            return null;
        }
    }

    protected void registerModelListener() {
        getMBDAElement().getBAModel().addListener(this);
    }

    protected void deregisterModelListener() {
        getMBDAElement().getBAModel().removeListener(this);
    }

    /**
     * Shows the given warning message in the common message area of the
     * property page, or hides the area when the message is null.
     *
     * @param message   String   the message to show, or null to hide the area
     * @param setValid boolean   validity given to the page while the message
     *                 is shown
     */
    public void setWarningMessage(String message, boolean setValid) {
        // A null message is handled on the calling thread and always marks the page valid,
        // whatever setValid says.
        if (message == null) {
            messageLabel.setText("");
            warningArea.setVisible(false);
            setValid(true);
            return;
        }

        // Copied into a final local so the anonymous Runnable can read it.
        final boolean pageIsValid = setValid;

        // A non-null message is applied through syncExec on the default display, so this method
        // can be called from a thread other than the UI thread. The caller blocks until the UI
        // thread has applied the message.
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                messageLabel.setText(message);
                warningArea.setVisible(true);
                setValid(pageIsValid);
            }
        });
    }

    abstract protected String getUuid();

    protected boolean checkPresence(Text fld, String errMsg) {
        String value = fld.getText();
        // Text that is only whitespace counts as missing. A success does not clear an error
        // message set earlier.
        if (value == null || value.trim().equals("")) {
            setErrorMessage(errMsg);
            return false;
        } else {
            return true;
        }
    }

    protected boolean checkStringPresence(String val, String errMsg) {
        if (val == null || val.trim().equals("")) {
            setErrorMessage(errMsg);
            return false;
        } else {
            return true;
        }
    }

    protected boolean checkNumericity(Text fld, String errMsg,
                                      boolean checkNegative) {
        boolean rc = false;
        String val = fld.getText();
        // The check fails on empty text and on anything parseInt rejects, such as surrounding
        // spaces or values beyond the int range. Negatives fail only when checkNegative is true.
        // For example, "-3" fails with checkNegative true and passes with false, while "12a"
        // always fails.
        if (val != null && !"".equals(val)) {
            try {
                int x = Integer.parseInt(val);
                if (checkNegative && x < 0) {
                    rc = false;
                } else {
                    rc = true;
                }
            } catch (NumberFormatException e) {
                rc = false;
            }
        }
        if (!rc) {
            setErrorMessage(errMsg);
        }
        return rc;
    }

    protected boolean checkStringNumericity(String val, String errMsg, boolean checkNegative, int minValue) {
        boolean validNumber = false;
        if (val != null && !"".equals(val)) {
            try {
                int x = Integer.parseInt(val);
                // minValue applies only when checkNegative is true. For example, with minValue 1,
                // "0" fails when checkNegative is true and passes when it is false.
                if (checkNegative && x < minValue) {
                    validNumber = false;
                } else {
                    validNumber = true;
                }
            } catch (NumberFormatException e) {
                validNumber = false;
            }
        }
        if (!validNumber) {
            setErrorMessage(errMsg);
        }
        return validNumber;
    }

    protected boolean checkFilePathValidity(Text fld, String errMsg) {
        // The text is trimmed before it is checked. An empty field passes; only a non-empty string
        // that Path.isValidPath rejects fails and sets errMsg.
        String val = fld.getText().trim();
        if (val != null && !"".equals(val)) {
            IPath p = new Path(val);
            if (!p.isValidPath(val)) {
                setErrorMessage(errMsg);

                return false;
            }
        }

        return true;
    }

    /**
     * Empty hook that subclasses override to add their own commands to the list.
     */
    protected void addUpdateCommands(ArtifactCommandList cmdList, IMBDAElement selected) {
    }

    public boolean performOk() {
        boolean result = super.performOk();
        // Returns false, even when super.performOk succeeds, until createContents has set
        // ivIsInitialized.
        if (result && ivIsInitialized) {
            return true;
        } else {
            return false;
        }
    }

    public void dispose() {
        // Releases the bold font made by getTitleFont, if one was made, then removes the model
        // listener that createContents added.
        if (titleFont != null) {
            titleFont.dispose();
        }
        deregisterModelListener();
        super.dispose();
    }

    protected Combo createComboWithLabel(
            Composite parent,
            String labelName,
            String[] comboChoices,
            int span) {
        // first add the label
        GridData data1 = new GridData();
        Label label = new Label(parent, SWT.WRAP);
        label.setText(labelName);
        label.setLayoutData(data1);

        GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
        data2.horizontalSpan = span;
        // The label takes one column and the read-only combo spans span columns. Each choice is
        // inserted at its array position, so combo index i maps to comboChoices[i].
        Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.setLayoutData(data2);
        int size = comboChoices.length;
        for (int i = 0; i < size; i++) {
            combo.add(comboChoices[i], i);
        }
        return combo;
    }

    public ArtifactCommandList getCmdList() {
        // Stays null unless a subclass assigns cmdList.
        return cmdList;
    }

    protected Text addMultiTextToComposite(
            String textString2,
            Composite parent,
            GridData layoutData,
            boolean setFocus) {
        // Multi-line, wrapping text with a vertical scroll bar; otherwise it behaves like
        // addTextToComposite.
        Text t =
                new Text(
                        parent,
                        SWT.MULTI
                                | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
        t.setLayoutData(layoutData);
        if (setFocus) {
            t.setFocus();
        }
        if (textString2 != null) {
            t.setText(textString2);
        }
        return t;
    }


    //--------------------------------------------------------------------------------
    // Checks to see if the given string falls within a numeric range
    //--------------------------------------------------------------------------------
    protected boolean checkNumericRange(
            String val,
            String errMsg,
            int Low,
            int High) {
        boolean rc = false;
        if (val != null && !"".equals(val)) {
            try {
                int x = Integer.parseInt(val);
                // Both bounds are inclusive. For example, with Low 2 and High 8, "2" and "8" pass,
                // while "9", "" and "abc" fail and set errMsg.
                if (x >= Low && x <= High) {
                    rc = true;
                } else {
                    rc = false;
                }
            } catch (NumberFormatException e) {
                rc = false;
            }
        }
        if (!rc) {
            setErrorMessage(errMsg);
        }
        return rc;
    }

    //--------------------------------------------------------------------------------
    // Verify that if a number is provided in the given STRING field it is positive,
    // and return it's string rep. If a negative number, a non-number or nothing is
    // provided, return defaultValueFor(defValue)
    //--------------------------------------------------------------------------------
    protected String getStringDefaultValue(String val, int defValue) {
        // A non-negative integer string is returned exactly as typed, so "007" stays "007".
        // Negative, unparsable, null or empty input yields defaultValueFor(defValue).
        if (val != null && !"".equals(val)) {
            try {
                int x = Integer.parseInt(val);
                if (x < 0) {
                    return defaultValueFor(defValue);
                } else {
                    return val;
                }
            } catch (NumberFormatException e) {
                return defaultValueFor(defValue);
            }
        }
        // No value was provided
        else return defaultValueFor(defValue);
    }

    protected String defaultValueFor(int defValue) {
        // Returns "" for every defValue here; a subclass can override this to supply a real
        // default.
        return "";
    }

    public void adminModelChanged(BAEventObject arg) {
        Trace.traceEnterMethod("AbstractAdminPropertyPage.adminModelChanged(...)");
        Trace.traceInfo("Property page=" + getTitle());
        Trace.traceInfo("Event=" + arg);
        // Only events of nature 1 are handled, and they are cast to MBDAElementEvent; events of
        // any other nature are only traced.
        switch (arg.getNature()) {
            case 1:
                processModelCMPEvent((MBDAElementEvent) arg);
                break;
        }
        Trace.traceExitMethod("AbstractAdminPropertyPage.adminModelChanged(...)");
    }

    protected void processModelCMPEvent(MBDAElementEvent arg) {
        MBDAElement affectedElem = arg.getMBDAElement();

        // Only event type 16 is acted on; every other type is ignored.
        switch (arg.getType()) {
            case 16:
                // update the warning message if the element affected is the current element
                if (affectedElem.equals(getMBDAElement())) {
                    String message =
                            MBDAUIMessages.getInstance().format(
                                    "Property.node.changed.on.server.warning",
                                    new Object[]{ getMBDAElement().getLabel()});
                    // The warning is shown with the page left valid, so the user can still press
                    // OK.
                    setWarningMessage(message, true);
                }
                break;
        }
    }
}
