/*
 * Copies the selected navigator resources to the SWT clipboard supplied at construction. isValid
 * allows only types 23, 26, 22 and 25, and isMultiSelection allows several items to be selected.
 * run shows a wait cursor while the whole selection goes onto the clipboard under
 * MBDANavigResourceTransfer, then restores the default cursor.
 */
package com.ibm.etools.mft.admin.ui.actions;

import com.ibm.etools.mft.admin.model.dnd.MBDANavigResourceTransfer;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.util.ArrayList;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import com.ibm.etools.mft.admin.navigators.actions.MBDANavigResourceAction;

public class CopyBAResourceAction extends MBDANavigResourceAction  
{

  public static final String copyright = 
    "Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 " +
    "(c)Copyright Example Ltd. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP" +
    " Schedule Contract with Example Ltd.";
  /**
   * Supplied by the constructor; this class does not create it.
   */
  private Clipboard ivClipboard;

  /**
   * Constructor for CopyBAResourceAction.
   * @param clipboard
   */
  public CopyBAResourceAction(Clipboard clipboard) 
  {
    super("CopyMbdaElementAction");
    ivClipboard = clipboard;
  }

  protected boolean isValid()
  {
    return super.isValid() && 
      (getType() == 23 ||
       getType() == 26 ||
       getType() == 22 ||
       getType() == 25); 
  }


  public void run()
  {
     AdminConsolePluginUtil.setCursorToWait(getActionContext().getShell());
   
     // Get the selected items; the whole selection array is put
     // on the clipboard as a single entry.
     ArrayList elems = new ArrayList();

     Object[] objs = getStructuredSelection().toArray();
     // The selection array is added as one element, so elems.toArray() yields a one-entry array
     // whose only entry is that Object[]. SWT needs as many data entries as transfers, and here
     // there is one of each.
     elems.add(objs);

     ivClipboard.setContents(
		   elems.toArray(), 
		   new Transfer[] { MBDANavigResourceTransfer.getInstance() });

     AdminConsolePluginUtil.setCursorToDefault(getActionContext().getShell());

  }

   
  // This Action supports multi selections. 
  protected boolean isMultiSelection()
  {
    return true;
  }

}
