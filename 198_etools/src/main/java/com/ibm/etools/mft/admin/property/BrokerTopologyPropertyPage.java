/*
 * Builds a property page where the user sets a topology diagram's background image path, whether
 * that image is shown, and a scale factor from 1 to 5, then writes these back to the edit part the
 * page was opened on. createContents lays out the widgets and seeds them from ivBackgroundImage,
 * ivScaleFactor and the edit part's show-background flag, so the setters must be called before it
 * runs. Editing the path or toggling the checkbox reruns inputIsValid, which checks the file
 * extension and updates the error message and page validity. performOk repeats that check before
 * it copies the values to the edit part.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.topology.editparts.BrokerTopologyEditPart;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class BrokerTopologyPropertyPage extends AdminPropertyPage {

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)"
            + "Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US"
            + " Government Users Restricted Rights - Use,duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with IBM"
            + " Corp.";

    private Text topoParamBackText;
    private Combo topoParamScale;
    /**
     * Holds a 1-based scale: value n selects combo index n-1, and performOk stores the selected
     * index plus one.
     */
    private int ivScaleFactor;
    /**
     * Only seeds the path field; the page never writes user input back here.
     */
    private String ivBackgroundImage;
    private BooleanFieldEditor ivShowBackground;
    private Button ivBrowseButton;

    public BrokerTopologyPropertyPage() {
        super();
    }

    public String getBackgroundImage() {
        return ivBackgroundImage;
    }

    public int getScaleFactor() {
        return ivScaleFactor;
    }

    public void setBackgroundImage(String image) {
        ivBackgroundImage = image;
    }

    public void setScaleFactor(int scale) {
        ivScaleFactor = scale;
    }

    protected Control createContents(Composite parent) {

        GridData data;
        setParentComposite(parent);

        Composite pageComposite = getNewGridLayoutComposite(parent, 1);

        data = new GridData(GridData.FILL_HORIZONTAL);
        (new Label(pageComposite, SWT.SEPARATOR | SWT.HORIZONTAL))
            .setLayoutData(data);

        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        addLabelToComposite(TOPOLOGY_CONFIGURATION_LABEL, pageComposite, data, true);

        // Three columns: the first row holds label, path field and Browse button, and the scale
        // row fills two of the three cells with its label and combo.
        Composite backgroundFields = getNewGridLayoutComposite(pageComposite, 3);

        data = new GridData(GridData.VERTICAL_ALIGN_CENTER|GridData.FILL_HORIZONTAL|GridData.GRAB_VERTICAL);
        addLabelToComposite(TOPOLOGY_BACKGROUND_LABEL, backgroundFields, data, false);

        data = new GridData(GridData.GRAB_HORIZONTAL);
        data.widthHint = 200;
        topoParamBackText = addTextToComposite(getBackgroundImage(), backgroundFields, data, false);

        // Revalidating on each keystroke keeps the error message and page validity in step with
        // the typed extension.
        topoParamBackText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                inputIsValid();
            }
        });

        data = new GridData(GridData.GRAB_HORIZONTAL);
        ivBrowseButton = addButtonToComposite(BROWSE_FILE_DIALOG_BUTTON_LABEL, backgroundFields, data);
        ivBrowseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                handleBrowse();
            }
        });

        data = new GridData(GridData.VERTICAL_ALIGN_CENTER|GridData.FILL_HORIZONTAL|GridData.GRAB_VERTICAL);
        addLabelToComposite(TOPOLOGY_SCALE_LABEL, backgroundFields, data, false);

        data = new GridData(GridData.GRAB_HORIZONTAL);
        // A read-only combo allows only the listed values, so the selected index is always the
        // scale minus one.
        topoParamScale = new Combo(backgroundFields, SWT.DROP_DOWN | SWT.READ_ONLY);
        topoParamScale.add("1");
        topoParamScale.add("2");
        topoParamScale.add("3");
        topoParamScale.add("4");
        topoParamScale.add("5");

        int key = getScaleFactor();

        // Converts the 1-based scale to an index, so scale 3 selects "3" at index 2. SWT ignores
        // an out-of-range index such as -1 for scale 0, which leaves nothing selected.
        topoParamScale.select(key -1);

        boolean showBackgroundFlag = getBrokerTopologyEditPart().isShowBackgroundImage();

        ivShowBackground = new BooleanFieldEditor("showBackground", SHOW_BACKROUND_PROPERTY_LABEL, pageComposite);

        // The edit part's flag overwrites the stored "showBackground" value before load(), so the
        // checkbox shows the edit part's state and not an earlier preference.
        IPreferenceStore store = AdminConsolePluginUtil.getPreferenceStore();
        store.setValue("showBackground", showBackgroundFlag);
        ivShowBackground.setPreferenceStore(store);
        ivShowBackground.load();

        // Initial enablement must follow the flag here, because the listener below fires only on
        // later changes.
        topoParamBackText.setEnabled(showBackgroundFlag);
        ivBrowseButton.setEnabled(showBackgroundFlag);

        // Toggling the checkbox enables or disables the path widgets and rechecks validity, since
        // the extension rule applies only while the background is shown.
        ivShowBackground.setPropertyChangeListener(new IPropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if(event.getNewValue() instanceof Boolean) {
                    Boolean valueNew = (Boolean)event.getNewValue();
                    boolean showBackgroundFlag = valueNew.booleanValue();
                    topoParamBackText.setEnabled(showBackgroundFlag);
                    ivBrowseButton.setEnabled(showBackgroundFlag);
                }
                inputIsValid();
            }
        });

        super.createContents(parent);
        return pageComposite;
    }

    final void handleBrowse() {
        FileDialog dialog = new FileDialog(getShell());
        // These filters match the two extensions that isBackgroundImageValid accepts.
        dialog.setFilterExtensions(new String[] { "*.jpg", "*.gif" });

        String fileName = dialog.open();
        // A null result means the dialog was cancelled. setText fires the modify listener, so a
        // chosen file is validated at once.
        if (fileName != null) {
            topoParamBackText.setText(fileName);
        }
    }

    private boolean isBackgroundImageValid() {
        // The extension is checked only while the background is shown, and an empty path passes.
        // For example, "Logo.PNG" lowercases to "logo.png" and fails, while "a.GIF" passes.
        if(ivShowBackground.getBooleanValue()) {
            String bkgDgb = topoParamBackText.getText().toLowerCase();
            if((bkgDgb != null && !bkgDgb.equals(""))  && (!bkgDgb.endsWith(".gif") && !bkgDgb.endsWith(".jpg"))) {
                setErrorMessage(INVALID_BACKGROUND_FILE_EXTENSION_ERROR);
                return false;
            }
        }

        // Clears any earlier error so that a message for a path since corrected does not linger.
        setErrorMessage(null);
        return true;
    }

    public boolean performOk() {
        // Returning false on invalid input keeps the dialog open, so nothing is written to the
        // edit part.
        if(inputIsValid()) {
            getBrokerTopologyEditPart().setBackgroundImage(topoParamBackText.getText());
            getBrokerTopologyEditPart().setShowBackgroundImage(ivShowBackground.getBooleanValue());
            getBrokerTopologyEditPart().setScaleFactor(topoParamScale.getSelectionIndex() +1);
            return true;
        }

        return false;
    }

    /**
     * Shared by the listeners and performOk, so the error text and the page's valid state always
     * come from the same check.
     */
    public boolean inputIsValid() {
        boolean backgroundImageValid = isBackgroundImageValid();
        setValid(backgroundImageValid);
        return backgroundImageValid;
    }

    private BrokerTopologyEditPart getBrokerTopologyEditPart() {
        try {
            // getElement returns the object the page was opened on. If it has another type, the
            // failed cast is traced and null is returned.
            return (BrokerTopologyEditPart) getElement();
        } catch (ClassCastException exc) {
            Trace.traceMethodError("BrokerTopologyPropertyPage.getBrokerTopologyEditPart",
                "Expected BrokerTopologyEditPart class for property page element " + getElement());
            return null;
        }
    }

    /**
     * Returns null when the element is not a BrokerTopologyEditPart or when its getMBDAElement
     * throws ClassCastException.
     */
    protected IMBDAElement getMBDAElement() {
        BrokerTopologyEditPart editPart = getBrokerTopologyEditPart();

        if (editPart != null) {
            try {
                return editPart.getMBDAElement();
            } catch (ClassCastException exc) {
                Trace.traceMethodError("BrokerTopologyPropertyPage.getMBDAElement",
                    "Expected IMBDAElement class for property page element " + getElement());
            }
        }

        return null;
    }
}
