/*
 * Preference page that lets the user choose whether MQ client tracing is off or written to a file,
 * and which file to use. createContents builds a group holding a None radio, a file radio, a file
 * name field and a Browse button, then setValues loads the stored type and file name into them.
 * The trace type is kept as an int, 0 for none and 5 for file, and setTraceValue keeps both radios
 * and the field's enabled state in step with it. performOk writes the widgets back to the plugin's
 * preference store and saves it. performDefaults reloads the defaults that initDefaults registers.
 */
package com.ibm.etools.mft.rad.enqueue.editor;

import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Workbench preference page for the MQ client trace settings
 */
public class EnqueueEditorPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, RADConstants {
    public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

    private Text ivFileName;

    private Button ivBrowseButton;

    private Button ivTraceNoneRadioButton;

    private Button ivTraceToFileRadioButton;

    private ResourceBundle ivBundle;

    /**
     * Constructor
     */
    public EnqueueEditorPreferencePage() {
        super();

        // The page reads and writes the RAD plugin's own preference store, so storeValues,
        // setValues and setDefaultValues all work on the same keys the plugin sees.
        setPreferenceStore(((AbstractUIPlugin) RADPlugin.getInstance()).getPreferenceStore());
        // The bundle supplies every label on the page, and createContents and createBrowseButton
        // look up keys in it, so it must be set before createContents runs.
        ivBundle = ((MFTAbstractUIPlugin) RADPlugin.getInstance()).getResourceBundle();
    }

    /**
     * Nothing here needs the workbench, because all setup happens in the constructor and
     * createContents.
     */
    @Override
    public void init(IWorkbench workbench) {

    }

    @Override
    protected void performDefaults() {

        // The widgets are reset first, and super.performDefaults then does the base page's own
        // default handling.
        setDefaultValues();
        super.performDefaults();
    }

    /**
     * Used to return the method used for tracing.
     * 
     * @return an integer value representing the trace method (0 = none, 5 = to file)
     */
    private int getSelectedTraceOption() {
        // Any state where the file radio is unselected, including neither radio being selected,
        // maps to 0.
        int traceOption = 0;

        if (ivTraceToFileRadioButton.getSelection())
            traceOption = 5;

        return traceOption;
    }

    /**
     * Method to create the screen representation
     * 
     * @param parent the parent composite
     * @return the page composite
     */
    @Override
    protected Control createContents(Composite parent) {

        // With three columns, the None radio spans all three on its own row. The next row holds
        // the file radio, the file name field and the Browse button, one column each.
        int numColumns = 3;
        final Composite pageComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = numColumns;
        pageComposite.setLayout(layout);

        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.verticalAlignment = GridData.FILL;
        gridData.horizontalAlignment = GridData.FILL;
        pageComposite.setLayoutData(gridData);

        // The group spans the page's three columns and lays out its own children in three columns
        // too.
        Group traceMQClient = createGroupComposite(pageComposite, ivBundle
                .getString("Enqueue.editor.preference.trace.mqclient.type"), numColumns, numColumns);

        ivTraceNoneRadioButton = createRadioButton(traceMQClient, ivBundle
                .getString("Enqueue.editor.preference.trace.mqclient.none"), numColumns);

        ivTraceToFileRadioButton = createRadioButton(traceMQClient, ivBundle
                .getString("Enqueue.editor.preference.trace.mqclient.file"), 1);

        ivFileName = createTextInput(traceMQClient, 1);

        ivBrowseButton = createBrowseButton(traceMQClient, 1);

        // This must follow widget creation, since it writes into the radios, the field and the
        // Browse button created above.
        setValues();

        return pageComposite;
    }

    /**
     * Creates a composite that uses a grid layout to control the position of
     * components.
     */
    private Group createGroupComposite(Composite parent, String text, int groupNumColumns, int horizontalSpan) {

        Group g = new Group(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = groupNumColumns;
        g.setLayout(layout);
        GridData d = new GridData(GridData.FILL_HORIZONTAL);
        d.verticalAlignment = GridData.FILL;
        d.horizontalAlignment = GridData.FILL;
        d.horizontalSpan = horizontalSpan;
        g.setLayoutData(d);
        g.setText(text);
        return g;
    }

    /**
     * Create a text input widget.
     */
    private Text createTextInput(Composite parent, int horizontalSpan) {

        Text text = new Text(parent, SWT.BORDER);
        GridData d = new GridData(GridData.FILL_HORIZONTAL);
        d.horizontalSpan = horizontalSpan;
        // This gives a preferred width of 200 pixels, and FILL_HORIZONTAL lets the field grow
        // wider than that.
        d.widthHint = 200;
        text.setLayoutData(d);
        return text;
    }

    /**
     * Create a browse button widget.
     */
    private Button createBrowseButton(Composite parent, int horizontalSpan) {

        Button pushButton = createPushButton(parent, ivBundle.getString("Enqueue.editor.preference.trace.browse"),
                horizontalSpan);

        pushButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handleBrowse(e);
            }
        });

        return pushButton;
    }

    /**
     * Handles a Browse button pressed event. Open a file dialog.
     */
    final void handleBrowse(SelectionEvent event) {

        FileDialog dialog = new FileDialog(getShell());
        // open returns null when the dialog is cancelled, and in that case nothing on the page
        // changes.
        String filename = dialog.open();

        if (filename != null) {
            if (event.getSource() == ivBrowseButton) {
                // Choosing a file implies tracing to a file, so the file radio is selected and the
                // name field enabled before the name is filled in.
                if (!ivTraceToFileRadioButton.getSelection()) {
                    setTraceValue(5);
                }

                ivFileName.setText(filename);
            }
        }
    }

    /**
     * Communicates the new trace value
     */
    private void setTraceValue(int value) {

        // Only 0 and 5 select a radio. Any other value, such as 3, leaves both radios unselected
        // and the name field disabled.
        ivTraceNoneRadioButton.setSelection(0 == value);
        ivTraceToFileRadioButton.setSelection(5 == value);
        setTraceToFile(5 == value);
    }

    /**
     * Enables or disables the trace file name field
     */
    private void setTraceToFile(boolean yes) {
        ivFileName.setEnabled(yes);
    }

    /**
     * Create a radio button widget.
     */
    private Button createRadioButton(Composite parent, String label, int horizontalSpan) {
        Button button = new Button(parent, SWT.RADIO | SWT.LEFT);
        button.setText(label);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        button.setLayoutData(data);
        // The span still applies after setLayoutData because the button holds this same GridData
        // object.
        data.horizontalSpan = horizontalSpan;

        // Plain and default selection both go to the same handler, so keyboard activation updates
        // the field the same way a click does.
        button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                handleRadioButtonSelected(event);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent event) {
                handleRadioButtonSelected(event);
            }
        });

        return button;
    }

    /**
     * Handles a button pressed event.
     * 
     * @param event The event that occurred.
     */
    final void handleRadioButtonSelected(SelectionEvent event) {

        if (event.getSource() == ivTraceNoneRadioButton || event.getSource() == ivTraceToFileRadioButton) {

            // The name field follows the file radio's current state, while Browse is enabled only
            // when the event came from the file radio.
            setTraceToFile(ivTraceToFileRadioButton.getSelection());
            ivBrowseButton.setEnabled(event.getSource() == ivTraceToFileRadioButton);
        }
    }

    /**
     * Assigns the saved preference values to the appropriate fields
     */
    private void setValues() {

        IPreferenceStore store = getPreferenceStore();

        ivFileName.setText(store.getString("TRACE_MQ_CLIENT_FILE"));

        int traceType = store.getInt("TRACE_MQ_CLIENT_TYPE");
        setTraceValue(traceType);
        // setTraceValue does not touch the Browse button, so it is enabled here only when the
        // loaded type selected the file radio.
        ivBrowseButton.setEnabled(ivTraceToFileRadioButton.getSelection());
    }

    /**
     * Create a pushbutton widget.
     */
    private Button createPushButton(Composite parent, String label, int horizontalSpan) {

        Button button = new Button(parent, SWT.PUSH);
        button.setText(label);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        button.setLayoutData(data);
        data.horizontalSpan = horizontalSpan;
        return button;
    }

    /**
     * Used to initialize the default preference values.
     * 
     * @param store the preference store
     */
    public static void initDefaults(IPreferenceStore store) {
        // setDefaultValues reads these back through getDefaultString and getDefaultInt, and a type
        // of 0 means tracing is off.
        store.setDefault("TRACE_MQ_CLIENT_FILE", RADConstants.TRACE_MQ_CLIENT_FILE_DEFAULT);
        store.setDefault("TRACE_MQ_CLIENT_TYPE", 0);
    }

    /**
     * Stores the values that were entered on the screen
     * 
     * @return whether or not the values were accepted.
     */
    @Override
    public boolean performOk() {

        // Values go into the store first, then the plugin preferences are saved so they persist.
        // The method always returns true, so no input is rejected.
        storeValues();
        ((Plugin) RADPlugin.getInstance()).savePluginPreferences();

        return true;
    }

    /**
     * Saves the values in the IPreferenceStore
     */
    private void storeValues() {

        IPreferenceStore store = getPreferenceStore();

        // The file name is stored as typed even when tracing is off, so it is still there the next
        // time file tracing is chosen.
        store.setValue("TRACE_MQ_CLIENT_FILE", ivFileName.getText());
        store.setValue("TRACE_MQ_CLIENT_TYPE", getSelectedTraceOption());

    }

    /**
     * Assigns default values to the preference fields
     */
    private void setDefaultValues() {

        IPreferenceStore store = getPreferenceStore();

        ivFileName.setText(store.getDefaultString("TRACE_MQ_CLIENT_FILE"));

        // A default type of 0 selects None and disables the name field through setTraceValue.
        int defaultTrace = store.getDefaultInt("TRACE_MQ_CLIENT_TYPE");

        setTraceValue(defaultTrace);
    }

}
