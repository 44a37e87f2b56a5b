package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.ui.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.ui.provider.MoveActionDialogContentProvider;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Selection dialog that allows the user to select targets for the move action.
 */
public class MoveActionSelectionDialog extends MBDAContainerSelectionDialog implements IMBDANavigObjectConstants {

  public final static String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
    +"5724-E11, 5724-E26" //$NON-NLS-1$
    +" (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
    +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
    +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
    +"Contract with Example Vendor."; //$NON-NLS-1$    

  public MoveActionSelectionDialog(MBDATreeViewerPart part, IMBDANavigObject invoker) {
    super(part, invoker);
  }

  protected IContentProvider getContentProvider(){
  
    // determine view to display based on object type
    int view = 0;
    // Type 26 selects view 1 of the content provider; every other type uses view 0.
    if(getMBDANavigObject().getType() == 26){
      view = 1; 
    }
    return new MoveActionDialogContentProvider(view);	  
  
  }
  
  protected Control createDialogArea(Composite parent) {
    Composite composite = (Composite)super.createDialogArea(parent);
    // expand all elements
    getViewer().expandAll();
    return composite;
  }

}
