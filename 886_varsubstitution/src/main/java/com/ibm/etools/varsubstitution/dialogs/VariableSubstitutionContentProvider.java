package com.ibm.etools.varsubstitution.dialogs;

import com.ibm.etools.varsubstitution.VariableSubstitutionContainer;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** Turns the dialog's substitution container into one table row per substitution. */
public class VariableSubstitutionContentProvider implements IStructuredContentProvider
{
  public Object[] getElements(Object inputElement)
  {
    if (inputElement instanceof VariableSubstitutionContainer)
    {
      return ((VariableSubstitutionContainer) inputElement).getVariableSubstitutions();
    }
    return new Object[0];
  }

  public void dispose()
  {
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
  {
  }
}
