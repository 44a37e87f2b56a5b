/*
 * Keeps a single row of a check-box table checked: on an item event, every other item is
 * unchecked, and the event's item is checked and selected.
 */
package com.ibm.etools.multicore.tuning.views.util;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class TableSingleCheckListener implements Listener
{
    public void handleEvent(final Event event)
    {
        final TableItem item = (TableItem) event.item;
        final Table table = item.getParent();

        final TableItem[] items = table.getItems();
        int index = 0;
        for (int i = 0; i < items.length; i++)
        {
            if (items[i].equals(event.item))
            {
                index = i;
            }
            else
            {
                items[i].setChecked(false);
            }
        }
        // If the event item is not among the table items, index stays 0 and the first row is
        // checked.
        items[index].setChecked(true);

        //Select the item that corresponds with event.item
        table.setSelection(index);
    }
}
