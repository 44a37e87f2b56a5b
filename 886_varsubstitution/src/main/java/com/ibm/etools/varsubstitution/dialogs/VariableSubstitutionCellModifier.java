/*
 * Lets a JFace table viewer edit variable substitutions column by column. Each call looks up the
 * property's position in the dialog's header list, treating position 0 as the variable name and 1
 * as its value. Edits are written into the row's VariableSubstitution, then handed back to the
 * dialog.
 */
package com.ibm.etools.varsubstitution.dialogs;

import com.ibm.etools.varsubstitution.VariableSubstitution;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class VariableSubstitutionCellModifier implements ICellModifier
{
  VariableSubstitutionDialog dialog;

  public VariableSubstitutionCellModifier(VariableSubstitutionDialog dialog)
  {
    this.dialog = dialog;
  }

  public boolean canModify(Object element, String property)
  {
    boolean modify = false;
    // A property not among the headers gives -1, which falls to the default case and counts as
    // editable.
    int columnIndex = dialog.getColumnHeaders().indexOf(property);
    //  The variable name column is read-only, every other column is editable
    switch (columnIndex)
    {
      case 0:
        modify = false;
        break;
      case 1:
        modify = true;
        break;
      default:
        modify = true;
        break;
    }
    return modify;
  }

  public Object getValue(Object element, String property)
  {
    VariableSubstitution variableSubstitution = (VariableSubstitution) element;
    String columnText = "";
    int columnIndex = dialog.getColumnHeaders().indexOf(property);
    // Any other index leaves the empty string, so the editor opens blank.
    switch (columnIndex)
    {
      case 0:
        columnText = variableSubstitution.getVariable();
        break;
      case 1:
        columnText = variableSubstitution.getValue();
        break;
    }
    return columnText;
  }

  public void modify(Object element, String property, Object value)
  {
    // Here the viewer passes the table row, not the model element, so the substitution comes from
    // its data.
    TableItem item = (TableItem) element;
    VariableSubstitution variableSubstitution = (VariableSubstitution) item.getData();
    String columnText = "";
    if (value != null)
    {
      columnText = (String) value;
    }
    int columnIndex = dialog.getColumnHeaders().indexOf(property);
    switch (columnIndex)
    {
      case 0:
        variableSubstitution.setVariable(columnText);
        break;
      case 1:
        variableSubstitution.setValue(columnText);
        break;
    }
    // Called even when nothing changed, so the dialog re-renders the row and the preview.
    dialog.updateVariableSubstitution(variableSubstitution);
  }
}
