/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.propertypages;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.rse.ui.ISystemMassager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** A preference field editor with a combo box of choices (read-only, or editable with a validator). */
public class SystemComboBoxFieldEditor extends FieldEditor
{
    private final String[] items;
    private final boolean readOnly;
    private Combo combo;
    private ISystemValidator validator;
    private ISystemMassager massager;
    private String tooltip;

    public SystemComboBoxFieldEditor(String name, String labelText, String[] items, boolean readOnly, Composite parent)
    {
        this.items = items == null ? new String[0] : items;
        this.readOnly = readOnly;
        init(name, labelText);
        createControl(parent);
    }

    public void setValidator(ISystemValidator validator)
    {
        this.validator = validator;
    }

    public void setMassager(ISystemMassager massager)
    {
        this.massager = massager;
    }

    public void setToolTipText(String tip)
    {
        tooltip = tip;
        if (combo != null)
            combo.setToolTipText(tip);
    }

    public Combo getTextControl(Composite parent)
    {
        if (combo == null)
        {
            combo = new Combo(parent, readOnly ? SWT.DROP_DOWN | SWT.READ_ONLY : SWT.DROP_DOWN);
            combo.setItems(items);
            if (tooltip != null)
                combo.setToolTipText(tooltip);
            combo.addModifyListener(e -> refreshValidState());
        }
        return combo;
    }

    protected void adjustForNumColumns(int numColumns)
    {
        ((GridData) combo.getLayoutData()).horizontalSpan = numColumns - 1;
    }

    protected void doFillIntoGrid(Composite parent, int numColumns)
    {
        Label label = getLabelControl(parent);
        label.setLayoutData(new GridData());
        Combo c = getTextControl(parent);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = numColumns - 1;
        c.setLayoutData(gd);
    }

    protected void doLoad()
    {
        if (combo != null)
            combo.setText(getPreferenceStore().getString(getPreferenceName()));
    }

    protected void doLoadDefault()
    {
        if (combo != null)
            combo.setText(getPreferenceStore().getDefaultString(getPreferenceName()));
    }

    protected void doStore()
    {
        String text = combo.getText();
        if (massager != null)
            text = massager.massage(text);
        getPreferenceStore().setValue(getPreferenceName(), text);
    }

    public boolean isValid()
    {
        return validator == null || combo == null || validator.isValid(combo.getText()) == null;
    }

    protected void refreshValidState()
    {
        String error = validator == null || combo == null ? null : validator.isValid(combo.getText());
        if (error != null)
            showErrorMessage(error);
        else
            clearErrorMessage();
    }

    public int getNumberOfControls()
    {
        return 2;
    }
}
