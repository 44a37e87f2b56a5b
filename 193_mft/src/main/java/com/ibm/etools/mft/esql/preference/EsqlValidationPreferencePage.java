/*
 * Builds a preference page with one label and one read-only drop-down for each validation option
 * key, laid out in two columns. createContents seeds fWorkingValues from the current options and
 * records each key's combo in fKey2Combos. Combo selections and performDefaults change only those
 * working values and the combos. performOk then copies every working value into the options and
 * the plugin preference store, so createContents must run before either method.
 */
package com.ibm.etools.mft.esql.preference;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Hashtable;
import java.util.ResourceBundle;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class EsqlValidationPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private static final String PROPERTY_QUALIFIER = "Preference.Validation."; //$NON-NLS-1$

    /**
     * Loaded once with the class; it supplies the page description, the choice labels and every
     * option label.
     */
    private static final ResourceBundle fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();

    /**
     * Every combo shows these three labels in this order, and a combo's selection index is used
     * directly as an index into that key's choice array, so label i stands for choice i.
     */
    private static final String[] fChoiceLabels = new String[]{
            fBundle.getString(PROPERTY_QUALIFIER + "Category.Error"), //$NON-NLS-1$
            fBundle.getString(PROPERTY_QUALIFIER + "Category.Warning"), //$NON-NLS-1$
            fBundle.getString(PROPERTY_QUALIFIER + "Category.Ignore")}; //$NON-NLS-1$

    /**
     * Pending value for each option key; nothing reaches the options or the store until performOk.
     */
    private Hashtable fWorkingValues;

    /**
     * Lets performDefaults find each key's combo without searching the widget tree.
     */
    private Hashtable fKey2Combos;

    public EsqlValidationPreferencePage() {
        setDescription(fBundle.getString(PROPERTY_QUALIFIER + "Page.Description")); //$NON-NLS-1$
        setPreferenceStore(EsqlPlugin.getInstance().getPreferenceStore());
    }

    @Override
    protected Control createContents(Composite parent) {
        Composite result = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        result.setLayout(layout);

        GridData gd = new GridData(GridData.FILL_BOTH);
        result.setLayoutData(gd);

        fKey2Combos = new Hashtable();
        fWorkingValues = new Hashtable();
        String[] allPropertyKeys = EsqlValidationOptions.getAllKeys();
        for (int i = 0; i < allPropertyKeys.length; i++) {
            String key = allPropertyKeys[i];
            String value = EsqlValidationOptions.getOption(key);
            // Seeding with the current value means pressing OK without changes writes back what
            // was already there.
            fWorkingValues.put(key, value);
            createChoice(result, key, value);
        }

        return result;
    }

    /**
     * The option key itself is the bundle key for the label, so every option key needs a bundle
     * entry or getString throws MissingResourceException.
     */
    private void createChoice(Composite parent, String key, String value) {
        ControlData data = new ControlData(key, EsqlValidationOptions.getAllChoices(key));

        Label label = new Label(parent, SWT.NONE);
        label.setText(fBundle.getString(key));

        Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
        combo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        combo.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {
            }

            public void widgetSelected(SelectionEvent e) {
                Widget source = e.widget;
                // The key and its choices come from the ControlData that createChoice attaches
                // with setData.
                ControlData data = (ControlData) source.getData();

                String key = data.getKey();
                // Example: picking the second label gives index 1, so the working value becomes
                // the key's second choice.
                String value = data.getValue(((Combo) source).getSelectionIndex());
                fWorkingValues.put(key, value);
            }
        });

        fKey2Combos.put(key, combo);

        combo.setItems(fChoiceLabels);

        combo.setData(data);
        // If the stored value matches no choice, getSelection falls back to index 0 and the first
        // label shows, while fWorkingValues keeps the unmatched value until the user picks one.
        combo.select(data.getSelection(value));
    }

    public void init(IWorkbench workbench) {
    }

    @Override
    protected void performDefaults() {
        // update the dialog controls
        String[] allPropertyKeys = EsqlValidationOptions.getAllKeys();
        // Resets the working value and the visible selection for each key; the store is written
        // only by performOk.
        for (int i = 0; i < allPropertyKeys.length; i++) {
            Combo combo = (Combo) fKey2Combos.get(allPropertyKeys[i]);
            String defaultChoice = EsqlValidationOptions.getDefaultOption(allPropertyKeys[i]);

            fWorkingValues.put(allPropertyKeys[i], defaultChoice);
            ControlData data = (ControlData) combo.getData();
            combo.select(data.getSelection(defaultChoice));
        }

        super.performDefaults();
    }

    @Override
    public boolean performOk() {
        // update the stored preference for all value modifications
        IPreferenceStore mainStore = EsqlPlugin.getInstance().getPreferenceStore();
        String[] allPropertyKeys = EsqlValidationOptions.getAllKeys();
        for (int i = 0; i < allPropertyKeys.length; i++) {
            // Each value goes both to EsqlValidationOptions and to the plugin preference store,
            // keeping the two in step.
            EsqlValidationOptions.setOption(allPropertyKeys[i], (String) fWorkingValues.get(allPropertyKeys[i]));
            mainStore.setValue(allPropertyKeys[i], (String) fWorkingValues.get(allPropertyKeys[i]));
        }

        return super.performOk();
    }

    /** Helper that stores the key/value for each control */
    private static class ControlData {

        public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

        private String fKey;

        /**
         * Choice values for one key; position i pairs with label i in fChoiceLabels.
         */
        private String[] fValues;

        public ControlData(String key, String[] values) {
            fKey = key;
            fValues = values;
        }

        public String getKey() {
            return fKey;
        }

        public String getValue(boolean enable) {
            int index = enable ? 0 : 1;
            return fValues[index];
        }

        public String getValue(int selectionIndex) {
            return fValues[selectionIndex];
        }

        /**
         * Linear search with equals; returns the first matching index, or 0 when nothing matches.
         */
        public int getSelection(String value) {
            for (int i = 0; i < fValues.length; i++)
                if (value.equals(fValues[i]))
                    return i;
            return 0; // assume 0 == selected

        }
    }
}
