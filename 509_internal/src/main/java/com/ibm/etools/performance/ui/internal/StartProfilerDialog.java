/*
 * A modal dialog shown before profiling starts: configureShell sets the SPTitle caption and
 * createDialogArea stacks the five HC message lines vertically in the dialog font. okPressed adds
 * nothing to the base behaviour, which closes the dialog with the OK code.
 */
package com.ibm.etools.performance.ui.internal;

import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows information before the profiler is started.
 */
public final class StartProfilerDialog extends Dialog
{
  public StartProfilerDialog(Shell parentShell) 
  { 
    super(parentShell);
  }
  
  protected void okPressed() 
  {    
    super.okPressed();
  }
  
  protected Control createDialogArea(Composite parent) 
  {  
    Composite composite = (Composite)super.createDialogArea(parent);
    
    // Replacing the base composite's layout with a vertical RowLayout stacks each label below the
    // previous one in creation order.
    RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
    composite.setLayout(rowLayout);
    
    // The parent's font is set on each label explicitly, since new SWT controls do not take their
    // parent's font.
    Font dialogFont = parent.getFont();
    composite.setFont(dialogFont);
        
    Label text = new Label(composite, SWT.NULL);
    
    text = new Label(composite, SWT.NULL);
    text.setFont(dialogFont);
    text.setText(PerformanceUIMessages.HC1);
    
    text = new Label(composite, SWT.NULL);
    text.setFont(dialogFont);
    text.setText(PerformanceUIMessages.HC2);
    
    text = new Label(composite, SWT.NULL);
    text.setFont(dialogFont);
    text.setText(PerformanceUIMessages.HC3);
    
    text = new Label(composite, SWT.NULL);
    text.setFont(dialogFont);
    text.setText(PerformanceUIMessages.HC4);
    
    text = new Label(composite, SWT.NULL);
    text.setFont(dialogFont);
    text.setText(PerformanceUIMessages.HC5);
        
    return composite;
  } 
  
  protected void configureShell(Shell newShell) 
  {
    super.configureShell(newShell);
    newShell.setText(PerformanceUIMessages.SPTitle);
  }
}
