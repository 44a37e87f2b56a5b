package com.ibm.etools.iseries.rse.ui.preferences;

import com.ibm.etools.iseries.core.ILEDocOutputOptions;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.systems.editor.preferences.SystemPreferenceLink;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBooleanFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * The preference page for the general categories of preferences for iDoc.
 */
public class ILEDocGeneralPreferencesPage
        extends FieldEditorPreferencePage
        implements IWorkbenchPreferencePage, ILEDocOutputOptions
{

    /**
     * File system field for the output path
     */
    private StringFieldEditor location;
    /**
     * Toggle button to represent either keeping or removing files during close()
     */
    private SystemBooleanFieldEditor clearOnExit;

    /**
     * Constructor for ILEDocGeneralPreferenesPage
     */
    public ILEDocGeneralPreferencesPage()
    {
        super(GRID);
        setPreferenceStore(IBMiRSEPlugin.getDefault().getPreferenceStore());
    }

    public void createControl(Composite parent)
    {
        super.createControl(parent);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "com.ibm.etools.iseries.rse.ui.iledoc0000"); //$NON-NLS-1$
    }

    /**
     * Overrides method in FieldEditorPreferencePage. Here we create the field editors
     * and the other controls of the page.
     */
    protected void createFieldEditors()
    {
        // Two columns hold the location text beside the Browse button.
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        GridData gd = new GridData();
        Composite parent = getFieldEditorParent();
        SystemWidgetHelpers.setHelp(parent, "com.ibm.etools.iseries.rse.ui.iledoc0001"); //$NON-NLS-1$
        SystemPreferenceLink link = new SystemPreferenceLink(parent, IBMiUIResources.PREF_STRING_SUBSTITUTIONS, SWT.NONE, getContainer(),
                "org.eclipse.debug.ui.StringVariablePreferencePage"); //$NON-NLS-1$
        gd.horizontalSpan = 2;
        link.setLayoutData(gd);
        Composite locationComposite = new Composite(parent, SWT.NONE);
        locationComposite.setLayout(layout);
        locationComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Composite locationTextComposite = new Composite(locationComposite, SWT.NONE);
        locationTextComposite.setLayout(new GridLayout());
        // The editor sits in its own composite so its label and text stay together in the first
        // column and the button takes the second.
        location = new StringFieldEditor("com.ibm.etools.iseries.rse.ui.preferences.iledoc.savelocation.value", IBMiUIResources.RESID_PREF_ILE_DOC_LOCATION, locationTextComposite); //$NON-NLS-1$
        location.setEmptyStringAllowed(false);
        String dftPath = IBMiRSEPlugin.getDefault().getPreferenceStore().getString("com.ibm.etools.iseries.rse.ui.preferences.iledoc.savelocation.value"); //$NON-NLS-1$
        // An empty stored path falls back to the computed default, so the field opens with a
        // value.
        if ((dftPath == null) || dftPath.isEmpty())
        {
            dftPath = getDefaultLocation();
        }
        // setStringValue only fills the text; location is never passed to addField, so it is saved
        // only through configureSaveLocation.
        location.setStringValue(dftPath);
        gd = new GridData();
        gd.widthHint = 350;
        location.getTextControl(locationTextComposite).setLayoutData(gd);
        Button locButton = new Button(locationComposite, SWT.PUSH);
        locButton.setText(IBMiUIResources.WIZARD_CPO_MIGRATION_BROWSE);
        locButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                DirectoryDialog dialog = new DirectoryDialog(getShell());
                dialog.setFilterPath(location.getStringValue());
                String path = dialog.open();
                // A cancelled or blank choice leaves the current path unchanged.
                if ((path != null) && !path.trim().equals("")) //$NON-NLS-1$
                {
                    location.setStringValue(path);
                }
            }
        });
        // Temporary storage to indicate if iDoc maintains or cleans up it's working files on WF exit
        clearOnExit = new SystemBooleanFieldEditor("com.ibm.etools.iseries.rse.ui.preferences.iledoc.clearfilesonclose.enable", IBMiUIResources.RESID_IDOC_IDOC_TEMPORARY_LABEL, parent); //$NON-NLS-1$
        clearOnExit.setToolTipText(IBMiUIResources.RESID_IDOC_IDOC_TEMPORARY_TOOLTIP);
        addField(clearOnExit);
        // Loads the stored value straight away so the checkbox shows it when the page opens.
        clearOnExit.load();
        SystemWidgetHelpers.setHelp(location.getTextControl(locationTextComposite), "com.ibm.etools.iseries.rse.ui.iledoc0002"); //$NON-NLS-1$
        location.getTextControl(locationTextComposite).setToolTipText(IBMiUIResources.RESID_PREF_ILE_DOC_LOCATION_TOOLTIP);
        // Shown when the field is empty, since empty strings are not allowed.
        location.setErrorMessage("The default path to store is required. If not a default value will be used."); //$NON-NLS-1$
        SystemWidgetHelpers.setHelp(locButton, "com.ibm.etools.iseries.rse.ui.iledoc0002"); //$NON-NLS-1$
        new Mnemonics().setOnPreferencePage(true).setMnemonics(parent);
    }

    /**
     * Retrieve the default File System path used to store iDoc output data
     * @return path
     */
    public static String getDefaultLocation()
    {
        String dftPath = FileSystemView.getFileSystemView().getDefaultDirectory().getPath();
        StringBuffer sb = new StringBuffer(dftPath);
        // Appended with no separator added, so IBM_ILE_DOC must start with its own separator to
        // form a subfolder.
        sb.append(IBM_ILE_DOC);
        dftPath = sb.toString();
        return dftPath;
    }

    /**
     * Saves the preferences and, if that succeeded, stores the output location
     * and creates its folder when missing.
     */
    public boolean performOk()
    {
        boolean result = super.performOk();
        if (result)
        {
            // The location is stored only when the base save succeeded.
            configureSaveLocation();
        }
        return result;
    }

    /**
     * Applies the preferences, stores the output location and creates its folder when missing.
     */
    public void performApply()
    {
        super.performApply();
        // Unlike performOk, this stores the location whatever the base apply did.
        configureSaveLocation();
    }

    protected void initialize()
    {
        super.initialize();
    }

    /**
     * Overrides method in PreferencePage. Called when user presses the default values push button
     */
    protected void performDefaults()
    {
        // Restoring defaults also resets the store defaults, so a later initDefaults is not
        // required for them.
        super.performDefaults();
        String dftPath = getDefaultLocation();
        getPreferenceStore().setDefault("com.ibm.etools.iseries.rse.ui.preferences.iledoc.clearfilesonclose.enable", true); //$NON-NLS-1$
        getPreferenceStore().setDefault("com.ibm.etools.iseries.rse.ui.preferences.iledoc.savelocation.value", dftPath); //$NON-NLS-1$
        // Only the text is reset; the stored location changes on the next OK or Apply.
        location.setStringValue(dftPath);
        checkState();
    }

    /**
     * Sets preference defaults.
     * @param store Eclipse preference store
     */
    public static void initDefaults(IPreferenceStore store)
    {
        // These two defaults must match the ones set in performDefaults.
        store.setDefault("com.ibm.etools.iseries.rse.ui.preferences.iledoc.clearfilesonclose.enable", true); //$NON-NLS-1$
        store.setDefault("com.ibm.etools.iseries.rse.ui.preferences.iledoc.savelocation.value", getDefaultLocation()); //$NON-NLS-1$
    }

    private void configureSaveLocation()
    {
        // Stores the location before creating the folder, so the path is kept even if the folder
        // cannot be made.
        IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.iledoc.savelocation.value", location.getStringValue()); //$NON-NLS-1$
        File dir = new File(location.getStringValue());
        if (!dir.exists())
        {
            // The result of mkdirs is ignored; a failure leaves no folder and shows no message.
            dir.mkdirs();
        }
    }

    public void init(IWorkbench arg0)
    {
    }
}
