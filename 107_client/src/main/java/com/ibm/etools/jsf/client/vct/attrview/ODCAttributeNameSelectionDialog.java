/*
 * A JFace dialog that lists names from a caller-supplied array in a single-selection list and
 * reports which one the user chose. The caller must call setItems before open(), because
 * createDialogArea reads the array while the dialog is built. OK closes the dialog only when a
 * name is selected, and getSelectedName then returns that name.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class ODCAttributeNameSelectionDialog extends Dialog {
  private List lst;
  private String selectedName;
  private String[] items;

  /**
   * @param parentShell
   *            Shell
   */
  public ODCAttributeNameSelectionDialog(Shell parentShell) {
    super(parentShell);
  }

  /**
   * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
   */
  protected Control createDialogArea(Composite parent) {
    Composite editor = (Composite) super.createDialogArea(parent);
    GridLayout layout = new GridLayout(1, false);
    layout.marginWidth = 5;
    layout.marginHeight = 0;
    editor.setLayout(layout);

    Label selectLabel = new Label(editor, SWT.NONE);
    selectLabel.setText(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Select_attribute_name_1")); //$NLS-ODCPageLabel-TOOLS_ATTRVIEW_Select_attribute_name-$
    GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
    selectLabel.setLayoutData(data);

    lst = new List(editor, SWT.V_SCROLL | SWT.SINGLE | SWT.BORDER);

    data = new GridData(GridData.FILL_BOTH);
    data.widthHint = 100;
    data.heightHint = 50;
    lst.setLayoutData(data);

    // Items are added up to the first null entry, so a partly filled array works; setItems must
    // have supplied a non-null array.
    for (int i = 0; i < items.length; i++) {
      if (items[i] == null) {
        break;
      }
      lst.add(items[i]);
    }

    return editor;
  }

    
  protected void okPressed() {
    String[] selection = lst.getSelection();
    // With nothing selected, super.okPressed is skipped, so the dialog stays open and selectedName
    // keeps its earlier value.
    if (selection.length > 0) {
      selectedName = selection[0];
      super.okPressed();
    }
  }
  
  /**
   * 
   * @return String
   */
  public String getSelectedName() {
    // Null unless OK was accepted with a selection.
    return selectedName;
  }

	/**
	 * @param items
	 */
	public void setItems(String[] items) {
		this.items = items;
	}

}
