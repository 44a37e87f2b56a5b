/*
 * Wraps a radio button from the widget factory as a field editor that fills its cell horizontally.
 * A selection applies property changes only for the button that ends up selected, and disabling
 * the button also clears its selection.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Radio button field editor.
 */
public class RadioFieldEditor extends ButtonFieldEditor
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public RadioFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, String label)
  {
    super(widgetFactory.createRadioButton(parent, label));
    // The label is set on the button again whenever one is given.
    if (label != null)
    {
      ((Button) fEditor).setText(label);
    }
    GridData gd = new GridData();
    // Fills the cell's width without grabbing extra space.
    gd.horizontalAlignment = GridData.FILL;
    ((Button) fEditor).setLayoutData(gd);

  }

  /**
   * setDefaultSelection.
   */
  public void setDefaultSelection()
  {
    ((Button) fEditor).setSelection(true);
  }

  /**
   * @see SelectionListener#widgetSelected(SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e)
  {
    // SWT also sends a selection event to the radio that loses selection, so this check lets only
    // the newly selected one apply changes.
    if (isSelected())
    {
      fireApplyPropertyChanges();
    }
  }
  
  public void setEnabled(boolean enabled) 
  {
    super.setEnabled(enabled);
    
    // if the radio button is disabled, make sure that its deselected as well
    if (!enabled) 
    {
      // Disabling always clears the selection as well.
      setSelected(false);
    }
  }
}
