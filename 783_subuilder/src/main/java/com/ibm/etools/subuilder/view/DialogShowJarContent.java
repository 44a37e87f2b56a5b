/*
 * Shows a list of Java file names from a jar in a resizable dialog whose title includes the jar
 * name. The caller supplies the name and the file list, and the dialog only displays them; its
 * single Close button dismisses it with a cancel return code.
 */
package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.mri.CMResources;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

public class DialogShowJarContent extends Dialog {
  
  Vector javafiles;          // Java file names within jar file
  String jarname;            // jar file name      
  Button btnClose;           // close

  /**
   *  Constructor of a dialog for showing the content of 
   *  a jar file.
   *  @param parent  parent shell.
   *  @param jarname jar file name.
   *  @param javafiles Vector containing the Java file names.
   */
  public DialogShowJarContent(Shell parent, String jarname,Vector javafiles) {
    super(parent);
    this.jarname = jarname;
    this.javafiles = javafiles;
  }
  
  @Override
protected void configureShell(Shell shell) {
    super.configureShell(shell);
    shell.setText(CMResources.getString(643,new Object[] {jarname}));
  }
  
  @Override
public int open() {
    // The resize flag must be added before super.open, because the shell is created there with the
    // style current at that moment.
    setShellStyle(getShellStyle() | SWT.RESIZE);
    return super.open();
  }


  @Override
protected Control createDialogArea(Composite parent) {
    Composite parentComposite = (Composite)super.createDialogArea(parent);
    WorkbenchHelp.setHelp(parentComposite,"jarcontentdialog_default");
    
    GridLayout gl = new GridLayout();
    gl.numColumns = 1;
    parentComposite.setLayout(gl);

    GridData gridData = new GridData();        
  	gridData.grabExcessHorizontalSpace = true; 
    gridData.horizontalAlignment = GridData.FILL;
    gridData.grabExcessVerticalSpace = true;
    gridData.verticalAlignment = GridData.FILL;
    
    final List list = new List(parentComposite, SWT.V_SCROLL | SWT.MULTI | SWT.BORDER); 
    list.setLayoutData(gridData);
    // javafiles must be non-null and hold only Strings; the cast throws on any other element.
    Iterator iter = javafiles.iterator();
    while (iter.hasNext()) {
      String item = (String)iter.next();
      list.add(item);
    }
	return parentComposite;
  }

  @Override
protected void createButtonsForButtonBar(Composite parent) {
    // Replaces the default OK and Cancel pair with a single button. Giving it CANCEL_ID routes the
    // press through cancelPressed, so open returns the cancel code.
    btnClose = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CLOSE_LABEL, false);
  }    

}
