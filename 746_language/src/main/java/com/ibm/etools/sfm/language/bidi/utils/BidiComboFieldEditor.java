package com.ibm.etools.sfm.language.bidi.utils;

import com.ibm.etools.sfm.language.bidi.BidiProperties;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * This class is used to creat combo widget for Bidi properties page.
 * </p>
 */
public class BidiComboFieldEditor extends FieldEditor
{

    /* ---------- Copyright ----------------------------------- */
    public static final String         copyright                     = "Licensed Materials - Property of Example Corp. "
                                                                             + "AIMCSFM00 "
                                                                             + "5724T07 "
                                                                             + "(C) Copyright Example Corp. 2005, 2008 "
                                                                             + "All Rights Reserved. "
                                                                             + "US Government Users Restricted Rights - Use, duplication or disclosure "
                                                                             + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private Combo                      combo;

    private Composite                  parent;
    private String[]                   values;
    /**
     * When true, the preference holds a 1-based item index, not the item text.
     */
    private boolean                    isDigital;

    protected BidiComboFieldEditor()
    {
        super();
    }

    /**
     * Constructor
     * @param name
     * @param label
     * @param values
     * @param parent
     */
    public BidiComboFieldEditor(String name, String label, String[] values, Composite parent)
    {
        this(name, label, values, parent, false);
    }

    /**
     * Constructor
     * @param name
     * @param label
     * @param values
     * @param parent
     * @param isDigital whether the preference is stored as a 1-based index
     */
    public BidiComboFieldEditor(String name, String label, String[] values, Composite parent, boolean isDigital)
    {
        // The parent is set before createControl because getCombo builds the combo on it lazily.
        init(name, label);
        this.parent = parent;
        this.isDigital = isDigital;
        createControl(parent, values);
    }

    /**
     * Creates the controls for this field editor. The default implementation creates the typical
     * basic controls for a field editor. Subclasses may override or extend. Use the method
     * <code>getNumberOfControls</code> for determining the number of controls needed.
     * 
     * @param parent
     * @param items the combo items, may be null
     */
    protected void createControl(Composite parent, String[] items)
    {
        super.createControl(parent);
        if (items != null)
        {
            getCombo().setItems(items);
        }
    }

    /**
     * Subclasses must implement this method to adjust the horizontal span of controls so they
     * appear within the given number of columns.
     * 
     * @param numColumns
     */
    protected void adjustForNumColumns(int numColumns)
    {
        GridData gd = (GridData) combo.getLayoutData();
        // The label takes one column and the combo fills the rest.
        gd.horizontalSpan = numColumns - 1;
        // We only grab excess space if we have to
        // If another field editor has more columns then
        // we assume it is setting the width.
        gd.grabExcessHorizontalSpace = gd.horizontalSpan == 1;
    }

    /**
     * Returns this field editor's combo control.
     * 
     * @return the combo control
     */
    public Combo getCombo()
    {
        // Created lazily because FieldEditor's constructor chain calls doFillIntoGrid, which needs
        // the combo, before the fields are assigned.
        if (combo == null)
        {
            combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        }
        return combo;
    }

    /**
     * @param parent
     * @param numColumns
     */
    protected void doFillIntoGrid(Composite parent, int numColumns)
    {
        String txt = super.getLabelText();
        GridData gd = new GridData();

        if (txt != null && txt.length() > 0)
        {
            getLabelControl(parent);
        }
        combo = getCombo();
        gd.horizontalSpan = numColumns - 1;
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        combo.setLayoutData(gd);
    }

    protected void doLoad()
    {
        // try read from preference store
        int ind = 0;
        if (combo != null)
        {
            if (!isDigital)
            {
                String value = getPreferenceStore().getString(getPreferenceName());
                // With no items, the stored text itself becomes the single item and index 0
                // selects it.
                if (combo.getItemCount() > 0)
                {
                    ind = combo.indexOf(value);
                    // An unknown stored value falls back to the first item.
                    if (ind < 0)
                    {
                        ind = 0;
                    }
                }
                else
                {
                    combo.add(value);
                }
            }
            else
            {
                if (combo.getItemCount() == 0)
                {
                    combo.add(BidiProperties.DEFAULT_CONCAT_ALGORITHM_TXT);
                }
                // Stored 1-based; values outside the item count are clamped, so 0, or a missing
                // key, selects item 0.
                ind = getPreferenceStore().getInt(getPreferenceName()) - 1;
                if (ind > combo.getItemCount() - 1)
                {
                    ind = combo.getItemCount() - 1;
                }
                if (ind < 0)
                {
                    ind = 0;
                }
            }
            combo.select(ind);
        }
    }

    protected void doLoadDefault()
    {
        // try read default value
        int ind = 0;
        if (combo != null)
        {
            if (!isDigital)
            {
                // The default in text mode is always DEFAULT_MODULE_NAME, whatever the
                // preference's own default is.
                String value = BidiProperties.DEFAULT_MODULE_NAME;
                if (combo.getItemCount() > 0)
                {
                    ind = combo.indexOf(value);
                    if (ind < 0)
                    {
                        ind = 0;
                    }
                }
                else
                {
                    combo.add(value);
                }
            }
            else
            {
                if (combo.getItemCount() == 0)
                {
                    combo.add(BidiProperties.DEFAULT_CONCAT_ALGORITHM_TXT);
                }
                // The default in digital mode is always the first item, which is stored as 1.
                ind = 0;
            }
            combo.select(ind);
        }
    }

    protected void doStore()
    {
        if (!isDigital)
        {
            // Assumes an item is selected; index -1 makes getItem throw.
            getPreferenceStore().setValue(getPreferenceName(), combo.getItem(combo.getSelectionIndex()));
        }
        else
        {
            // Converts back to the 1-based form that doLoad reads.
            getPreferenceStore().setValue(getPreferenceName(), combo.getSelectionIndex() + 1);
        }
    }

    /**
     * @return the number of controls: label and combo
     */
    public int getNumberOfControls()
    {
        return 2;
    }

    public void setEnabled(boolean enabled, Composite parent)
    {
        super.setEnabled(enabled, parent);
        combo.setEnabled(enabled);
    }
}
