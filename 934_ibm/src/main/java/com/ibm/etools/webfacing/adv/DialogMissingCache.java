/*
 * A dialog that lists, one row each, the DDS files whose cached XML could not be found, and asks
 * whether to go on. Its table viewer takes the Vector passed to the constructor as input.
 * DDSContentProvider turns that Vector into rows, and TableLabelProvider renders each file as
 * host, library, source file and member. The two buttons map to OK ("Skip and Continue") and
 * Cancel ("Cancel Conversion"), so callers decide what to do from the return code of open().
 */
package com.ibm.etools.webfacing.adv;

import com.ibm.etools.webfacing.core.model.IDDSFile;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class DialogMissingCache extends Dialog
{
  private String title = "Missing Cache";
  /**
   * Size hints in pixels for the table: 300 wide by 250 high.
   */
  private static final int SIZING_SELECTION_WIDGET_HEIGHT  = 250;
  private static final int SIZING_SELECTION_WIDGET_WIDTH = 300;
  private TableViewer listViewer;
  private Vector inputElement;

  
class DDSContentProvider implements IStructuredContentProvider 
{
    public DDSContentProvider() {
    }
    /**
     * Anything other than a Vector, including null, yields an empty table.
     */
    public Object[] getElements(Object parent) {
      if (parent instanceof Vector){
      	 Vector vDDS = (Vector)parent;
         return vDDS.toArray();
       }
      return new Object[0];

    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose() {
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
  
  
  
class TableLabelProvider
        extends LabelProvider
        implements ITableLabelProvider {

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */

    public String getColumnText(Object obj, int index) {
        // Every column gets the same text. For host H, library L, source file S and member M the
        // row reads <H>L/S(M). Objects that are not DDS files show a single space.
        if (obj instanceof IDDSFile){
          IDDSFile f = (IDDSFile)obj;
          String tmp = "<" + f.getAs400Name() + ">" + 
                        f.getLibraryName() + "/" + 
                        f.getSrcpfName() + "(" + 
                        f.getMemberName() + ")";
          return tmp;
        }else 
    	 return " ";
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */

    public Image getColumnImage(Object obj, int index) {
        // Returning null means the rows have no icon.
        return null;
    }
}


  public DialogMissingCache(Shell parentShell,  Vector input) {
      super(parentShell);
        // The vector is kept as given and only handed to the viewer when createDialogArea builds
        // the table.
        inputElement = input;
    }
  /* (non-Javadoc)
   * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
   */

  protected void configureShell(Shell shell) {
      super.configureShell(shell);
      if (title != null) {
          shell.setText(title);
      }
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */

  protected Control createDialogArea(Composite parent) {
      // The superclass composite already uses a grid layout, which the GridData set on the table
      // below depends on.
      Composite composite = (Composite) super.createDialogArea(parent);

      Font font = parent.getFont();
      composite.setFont(font);

      listViewer = new TableViewer(composite,SWT.BORDER);

      GridData data = new GridData(GridData.FILL_BOTH);
      data.heightHint = SIZING_SELECTION_WIDGET_HEIGHT;
      data.widthHint = SIZING_SELECTION_WIDGET_WIDTH;
      listViewer.getTable().setLayoutData(data);
      listViewer.setLabelProvider(new TableLabelProvider());
      listViewer.setContentProvider(new DDSContentProvider());
      listViewer.getControl().setFont(font);
      initializeViewer();

      return composite;
  }

  /**
   * Sets the input of the viewer.
   */
  private void initializeViewer() {

      // This runs after setContentProvider, because a structured viewer needs its content provider
      // before it can accept input.
      listViewer.setInput(inputElement);
  }

  /**
   * Create the buttons.
   */

  protected void createButtonsForButtonBar(Composite parent) {
        // create OK and Cancel buttons by default
     createButton(parent, IDialogConstants.OK_ID,
              "Skip and Continue", true);
    // OK is the default button, so pressing Enter skips the listed files and continues. Cancel
    // makes open() return Window.CANCEL, which ActionConvertWithCache treats as stopping the
    // conversion.
    createButton(parent, IDialogConstants.CANCEL_ID,
         "Cancel Conversion", false);

  }
}
