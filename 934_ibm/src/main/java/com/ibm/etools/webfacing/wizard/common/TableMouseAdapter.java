package com.ibm.etools.webfacing.wizard.common;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Widget;

/**
 * Mouse adapter that shows the table's pop-up menu
 **/
class TableMouseAdapter extends MouseAdapter 
{
  private final TableWithButtons table;
  
  TableMouseAdapter(TableWithButtons _table)  {
    table = _table;
  }
     
  // mouse up to display popup menu
  // only on right clicks
  public void mouseUp(MouseEvent event)
  {    
    Widget wsource = event.widget;
    // Only reacts to events from the inner table, identified by the TABLE_DATA object.
    if (wsource.getData() == TableWithButtons.TABLE_DATA)
    {
      // SWT numbers the mouse buttons 1 to 3, and button 3 is the secondary (usually right)
      // button.
      if (event.button == 3)  // menu button 
        table.showPopUp();
    }
  }
}
