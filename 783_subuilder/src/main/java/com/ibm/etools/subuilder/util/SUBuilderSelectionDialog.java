/*
 * A MessageDialog that also shows a single-select, scrollable list of the toString values of the
 * given Vector. The dialog is resizable and starts with the first row selected. OK stores the
 * list's selected index and closes, Cancel stores -1 and closes. Any other button only sets the
 * return code, so the dialog stays open.
 */
package com.ibm.etools.subuilder.util;

import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * This is a replacement for the SelectionDialog. 
 * It doesn't disappear when clicking on the Button.
 * 
 */
public class SUBuilderSelectionDialog extends MessageDialog 
{
  /**
   * -1 means cancelled or not yet chosen; otherwise it is an index into listData.
   */
  int selectedIndex = -1;
  Vector listData = new Vector();
  List list = null;

  public SUBuilderSelectionDialog(
    Shell parentShell,
    String dialogTitle,
    Image dialogTitleImage,
    String dialogMessage,
    int dialogImageType,
    String[] dialogButtonLabels,
    int defaultIndex,
    Vector listData) 
  {
    super(
      parentShell,
      dialogTitle,
      dialogTitleImage,
      dialogMessage,
      dialogImageType,
      dialogButtonLabels,
    defaultIndex);
    // This Vector replaces the empty default, and createCustomArea reads it to fill the list.
    this.listData = listData;
  }
  /* (non-Javadoc)
   * @see org.eclipse.jface.window.Window#open()
   */
  public int open() {
    // The RESIZE bit must be added before super.open creates the shell, since the style is read at
    // creation.
    setShellStyle(getShellStyle()|SWT.RESIZE);
    return super.open();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.MessageDialog#createCustomArea(org.eclipse.swt.widgets.Composite)
   */
  protected Control createCustomArea(Composite parent) {
    Composite composite = new Composite(parent,SWT.NONE);
           
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    layout.marginHeight =  convertVerticalDLUsToPixels(7);
    layout.marginWidth = convertHorizontalDLUsToPixels(7);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    composite.setLayout(layout);
         
    GridData data = new GridData(GridData.FILL_BOTH);
    composite.setLayoutData(data);
         
    GridData	listdata 	= new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_CENTER);
    // A width hint of 1 keeps long items from widening the dialog; FILL_HORIZONTAL then sets the
    // width.
    listdata.widthHint = 1;
    listdata.heightHint = 80;
   	list = new List(new Shell(), SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
    for(int i=0; i< listData.size(); i++)
      list.add(listData.elementAt(i).toString());
    list.setParent(composite);
    list.setLayoutData(listdata);

    // With an empty list SWT ignores setSelection(0), yet selectedIndex still becomes 0.
    setSelectedIndex(0);   
    return composite;
  }
  
  protected void buttonPressed(int buttonId) 
  { 
    // A button other than OK or Cancel only records its id here and leaves the dialog open.
    setReturnCode(buttonId);
    if (IDialogConstants.OK_ID == buttonId)
      okPressed();
    else
      if (IDialogConstants.CANCEL_ID == buttonId)
        cancelPressed();  
  }
    
  protected void cancelPressed() {
    setReturnCode(CANCEL);
    selectedIndex = -1;
    close();
  }
	protected void okPressed() {
	  setReturnCode(OK);
	  // getSelectionIndex returns -1 when no row is selected.
	  selectedIndex = list.getSelectionIndex();
	  close();
	}
  public int getSelectedIndex()
  {
    return selectedIndex;
  }
  
  public void setSelectedIndex(int sNo)
  {
    // Before createCustomArea has built the list, the call does nothing and selectedIndex keeps
    // its value.
    if(list != null)
    {
      list.setSelection(sNo);
      selectedIndex = sNo;
    }
  }
}
