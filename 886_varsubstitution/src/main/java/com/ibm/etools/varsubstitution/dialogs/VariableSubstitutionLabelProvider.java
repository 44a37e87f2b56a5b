package com.ibm.etools.varsubstitution.dialogs;

import com.ibm.etools.varsubstitution.VariableSubstitution;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/** Shows a substitution's variable name in column 0 and its value in column 1. */
public class VariableSubstitutionLabelProvider extends LabelProvider implements ITableLabelProvider
{
  public Image getColumnImage(Object element, int columnIndex)
  {
    return null;
  }

  public String getColumnText(Object element, int columnIndex)
  {
    VariableSubstitution variableSubstitution = (VariableSubstitution) element;
    String columnText = "";
    switch (columnIndex)
    {
      case 0:
        columnText = variableSubstitution.getVariable();
        break;
      case 1:
        columnText = variableSubstitution.getValue();
        break;
    }
    return columnText == null ? "" : columnText;
  }
}
