package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Cell editor appearing in the Parameter Value Number
 * cell for the Error Handling Specification.
 *
 */
public class ErrorHandlingSpecCellEditor extends DialogCellEditor
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

    private Composite composite;
    private Label dotLabel;

    protected WTWebIntRegionData wtWebIntRegionData = null;

    /**
     * The constructor for the cell editor
     * @param parent the parent composite
     * @param wtWebIntRegionDataAttr the parent configuration object
     */
    public ErrorHandlingSpecCellEditor(Composite parent, WTWebIntRegionData wtWebIntRegionDataAttr)
    {
        super(parent);

        wtWebIntRegionData = wtWebIntRegionDataAttr;
    }

    /**
     * Open the error handling specification dialog.
     * @param cellEditorWindow a control the cellEditor's top level control can be reparented to.
    */
    protected Object openDialogBox(Control cellEditorWindow)
    {
      // The current cell value is expected to be a Vector; any other value type fails this cast.
      Vector selectedItems = (Vector)(getValue());
      Vector newItems = new Vector();
      Dialog problemDirectoryDialog = new ErrorHandlingSpecDialog(cellEditorWindow.getShell(), wtWebIntRegionData);

      // The dialog writes its results straight into the region data when OK is pressed, so the
      // cell value returned below is unchanged whichever button closes it.
      if (problemDirectoryDialog.open() == 0)
      {
      }
      return selectedItems;
    }

    /**
    * Creates the content area of the cell editor.
    * @param parent parent composite
    */
    protected Control createContents(Composite parent)
    {
      // The cell shows only a fixed "..." label and never displays the current value.
      composite = new Composite(parent, SWT.NONE);
      composite.setBackground(parent.getBackground());
      composite.setLayout(new GridLayout());
      dotLabel = new Label(composite, SWT.LEFT);
      dotLabel.setBackground(parent.getBackground());
      dotLabel.setText("...");  //$NON-NLS-1$
      return composite;
    }

    /**
     * Update the content
     */
    protected void updateContents(Object value)
    {
      dotLabel.setText("...");  //$NON-NLS-1$
    }
}
