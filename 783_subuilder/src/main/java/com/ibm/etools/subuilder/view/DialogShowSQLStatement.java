/*
 * Displays a given SQL statement in a wrapping multi-line text box under a fixed title, with a
 * single Close button in place of the default OK and Cancel pair.
 */
package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.mri.CMResources;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog that shows the SQL statement. 
 */

public class DialogShowSQLStatement extends Dialog {
  
  Button btnClose;           // close
  String msg;                // SQL statement

  /**
   * Constructor for DialogShowSQLStatement
   * @param parent upper window
   * @param msg SQL statement to show
   */
  public DialogShowSQLStatement(Shell parent, String msg) {
    super(parent);
    this.msg = msg;
  }
  
  @Override
protected void configureShell(Shell shell) {
    super.configureShell(shell);
    shell.setText(CMResources.getString(473));
  }
  
  @Override
protected Control createDialogArea(Composite parent) {
    Composite parentComposite = (Composite)super.createDialogArea(parent);
    
    GridLayout gl = new GridLayout();
    gl.numColumns = 1;
    parentComposite.setLayout(gl);
    
    GridData gData = new GridData();
    gData.grabExcessHorizontalSpace = true;
    gData.horizontalAlignment = GridData.FILL;
    gData.grabExcessVerticalSpace = true;
    gData.verticalAlignment = GridData.FILL;
    
    // The hints give the text box an initial area of 480 by 300 pixels, while the FILL settings
    // still let it grow with the dialog.
    gData.widthHint = 480; 
    gData.heightHint = 300;

    Text txtBox = new Text(parentComposite, SWT.MULTI|SWT.WRAP|SWT.V_SCROLL);
    txtBox.setText(msg);
    txtBox.setLayoutData(gData);
    WorkbenchHelp.setHelp(txtBox,"com.ibm.etools.subuilder.showsql_statement");
    
    return parentComposite;
  }

  @Override
protected void createButtonsForButtonBar(Composite parent) {
    // With CANCEL_ID, pressing Close goes through cancelPressed, so open returns the cancel code.
    btnClose = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CLOSE_LABEL, false);
  }

}
