// Stand-in for the maker's SQL type chooser (com.ibm.datatools.routines.core.ui.util.SqlTypeGUI, IBM Data Studio),
// outside code that is not fetched: a type list with length, unit (Byte, KByte, MByte, GByte), precision and scale
// fields, each enabled only for the types that take it (length for character and large object types, the unit for
// large objects, precision and scale for DECIMAL). Only the members the project calls.
package com.ibm.datatools.routines.core.ui.util;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

import com.ibm.datatools.routines.core.model.ParameterType;
import com.ibm.datatools.routines.core.ui.parameter.RoutineParameterUtil;
import com.ibm.db2.tools.dev.dc.mri.CMResources;

public class SqlTypeGUI extends Composite
{
    /** The units in the order RoutineParameter.getUnitIndex counts them. */
    private static final String[] UNITS = { "Byte", "KByte", "MByte", "GByte" };

    private final Vector types;
    private final ISqlTypeGUIOwner owner;
    private final Combo typeCombo;
    private final Text lengthText;
    private final Combo unitCombo;
    private final Text precisionText;
    private final Text scaleText;
    private final String[] infoPops = new String[5];

    /** Offers the given types (ParameterType); the owner hears of type changes and size edits. */
    public SqlTypeGUI(Composite parent, int style, RoutineParameterUtil parameters, Vector validTypes, ISqlTypeGUIOwner owner)
    {
        super(parent, style);
        this.types = validTypes == null ? new Vector() : validTypes;
        this.owner = owner;
        setLayout(new GridLayout(2, false));
        typeCombo = new Combo(this, SWT.READ_ONLY);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        typeCombo.setLayoutData(data);
        for (int i = 0; i < types.size(); i++)
            typeCombo.add(((ParameterType) types.get(i)).getSqlTypeName());
        lengthText = field(776);
        new Label(this, SWT.NONE).setText(CMResources.getString(777));
        unitCombo = new Combo(this, SWT.READ_ONLY);
        unitCombo.setItems(UNITS);
        unitCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        precisionText = field(778);
        scaleText = field(779);
        typeCombo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e)
            {
                enableFields();
                SqlTypeGUI.this.owner.changeSelection(getType());
            }
        });
        unitCombo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e)
            {
                SqlTypeGUI.this.owner.validateSqlType();
            }
        });
        enableFields();
    }

    private Text field(int label)
    {
        new Label(this, SWT.NONE).setText(CMResources.getString(label));
        Text text = new Text(this, SWT.SINGLE | SWT.BORDER);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        text.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e)
            {
                owner.validateSqlType();
            }
        });
        return text;
    }

    private boolean is(String... names)
    {
        ParameterType type = getType();
        if (type == null || type.getSqlTypeName() == null)
            return false;
        for (String name : names)
            if (type.getSqlTypeName().equalsIgnoreCase(name))
                return true;
        return false;
    }

    private boolean isLob()
    {
        return is("CLOB", "BLOB", "DBCLOB");
    }

    private boolean hasLength()
    {
        return isLob() || is("VARCHAR", "CHARACTER", "CHAR", "GRAPHIC", "VARGRAPHIC");
    }

    private void enableFields()
    {
        lengthText.setEnabled(hasLength());
        unitCombo.setEnabled(isLob());
        precisionText.setEnabled(is("DECIMAL"));
        scaleText.setEnabled(is("DECIMAL"));
    }

    /** Keeps the help id of a part: 0 type, 1 length, 2 unit, 3 precision, 4 scale. */
    public void setInfoPop(int part, String helpId)
    {
        if (part >= 0 && part < infoPops.length)
            infoPops[part] = helpId;
    }

    /** Gives the parts the help ids kept for them. */
    public void setInfoPops()
    {
        Control[] parts = { typeCombo, lengthText, unitCombo, precisionText, scaleText };
        for (int i = 0; i < parts.length; i++)
            if (infoPops[i] != null)
                PlatformUI.getWorkbench().getHelpSystem().setHelp(parts[i], infoPops[i]);
    }

    /** Starts with the first type, bytes and empty size fields. */
    public void initialize()
    {
        if (typeCombo.getItemCount() > 0)
            typeCombo.select(0);
        unitCombo.select(0);
        lengthText.setText("");
        precisionText.setText("");
        scaleText.setText("");
        enableFields();
    }

    /** The chosen type, or null when none is chosen. */
    public ParameterType getType()
    {
        int i = typeCombo.getSelectionIndex();
        return i < 0 ? null : (ParameterType) types.get(i);
    }

    /** Chooses the offered type of the same name (ignoring case); a type not offered leaves no type chosen. */
    public void setType(ParameterType type)
    {
        typeCombo.deselectAll();
        if (type != null)
            for (int i = 0; i < types.size(); i++)
                if (((ParameterType) types.get(i)).getSqlTypeName().equalsIgnoreCase(type.getSqlTypeName()))
                    typeCombo.select(i);
        enableFields();
    }

    /** The chosen unit, or null when the type takes none. */
    public String getUnit()
    {
        return unitCombo.isEnabled() && unitCombo.getSelectionIndex() >= 0 ? unitCombo.getItem(unitCombo.getSelectionIndex()) : null;
    }

    /** Chooses the unit by its place in the order Byte, KByte, MByte, GByte. */
    public void setUnit(int index)
    {
        if (index >= 0 && index < UNITS.length)
            unitCombo.select(index);
    }

    public int getLength() { return value(lengthText); }

    public void setLength(int length) { lengthText.setText(String.valueOf(length)); }

    public int getPrecision() { return value(precisionText); }

    public void setPrecision(int precision) { precisionText.setText(String.valueOf(precision)); }

    public int getScale() { return value(scaleText); }

    public void setScale(int scale) { scaleText.setText(String.valueOf(scale)); }

    /** The field's number, or -1 when the type does not take it or it holds no number. */
    private static int value(Text text)
    {
        if (!text.isEnabled())
            return -1;
        try {
            return Integer.parseInt(text.getText().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
