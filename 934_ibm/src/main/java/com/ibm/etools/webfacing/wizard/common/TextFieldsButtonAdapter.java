/*
 * Forwards button selection events to the owning TextFieldsWithButtons when the source widget's
 * style carries the ADD_BUTTON bit.
 */
package com.ibm.etools.webfacing.wizard.common;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Widget;

/**
 * Selection adapter for the add/modify buttons
 **/
class TextFieldsButtonAdapter extends SelectionAdapter 
{
  private final TextFieldsWithButtons table;
  
  TextFieldsButtonAdapter(TextFieldsWithButtons _table)
  {
    table = _table;
  }
  
  public void widgetSelected(SelectionEvent event)
  {
    Widget wsource = event.widget;
    // Style is a bit mask, so other style bits don't matter; events from widgets lacking this bit
    // are dropped.
    if ((wsource.getStyle() & TextFieldsWithButtons.ADD_BUTTON) != 0)
      table.buttonSelected(event);
  }
}
