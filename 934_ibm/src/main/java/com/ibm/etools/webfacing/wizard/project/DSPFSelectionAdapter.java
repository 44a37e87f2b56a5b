/*
 * Routes every SWT selection event from a SourceSelectionPage's controls to a method on that page.
 * The handler checks the widget's data tag against page constants and compares the widget itself
 * with page fields, in a fixed order. The first test that matches wins, so a widget passing
 * several tests is handled only by the earliest. A widget that matches none of them is ignored.
 */
package com.ibm.etools.webfacing.wizard.project;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class DSPFSelectionAdapter extends SelectionAdapter
{
    private static final String copyRight = new String("(C) Copyright Sample Software Ltd. 1999-2003 all rights reserved");

    private SourceSelectionPage dspf;

    public DSPFSelectionAdapter(SourceSelectionPage dspf)
    {
        this.dspf = dspf;
    }

    public void widgetSelected(SelectionEvent e)
    {
        Widget wOrg = e.widget;
        int doCommand = wOrg.getStyle();
        Object o = wOrg.getData();
        Widget w = e.widget;

        // The data tag is compared with ==, so it must be the same constant object the page
        // assigned, not just an equal one.
        if (o == SourceSelectionPage.ADD_BUTTON_COMMAND)
        {
            dspf.addMembersToTable();
        }
        else if (e.widget == dspf.pbGetList)
        {
            dspf.getRequestList();
        }
        else if (o == SourceSelectionPage.TREE_NODE)
        {
            // Messages are cleared first so that old text doesn't remain while the Add button is
            // re-evaluated for the new tree selection.
            dspf.setMessage(null);
            dspf.setErrorMessage(null);
            TreeItem[] treeItems = ((Tree) e.widget).getSelection();
            if (((Tree) e.widget).getSelectionCount() > 1) // if more than one
            // item selected
            {
                boolean bDone = false;
                // With several items selected, the Add button is turned on as soon as any one item
                // is allowed. This branch never turns it off, so if no item qualifies the button
                // keeps its earlier state.
                for (int i = 0; i < treeItems.length && bDone == false; i++)
                {
                    // Get the selected item and check if it is a member
                    if (dspf.addAllowed(treeItems[i])) // item is a member...
                    // enable ADD button
                    {
                        dspf.setAddButtonState(true);
                    }
                }
            }
            else
            // only one item selected
            {
                // A single selection sets the button directly from addAllowed. This expects at
                // least one selected item, since index 0 is read.
                dspf.setAddButtonState(dspf.addAllowed(treeItems[0]));
            }

        }
        else if (e.widget == dspf.connCombo.getCombo())
        { // only if connection changed
            // The tree is cleared and the Get List button re-checked only when the page approves
            // the connection change.
            if (dspf.verifyChangeConnectionAllowed())
            {
                dspf.clearTreeView();
                dspf.setGetListButtonState();
            }
        }
        else if (w instanceof Combo)
        {
            // Only the four filter combos refresh the Get List button. The connection combo was
            // handled above and never reaches this branch, and any other combo does nothing.
            if (w == dspf.cbLibFilter || w == dspf.cbFileFilter || w == dspf.cbMemberFilter || w == dspf.cbMTypes)
                dspf.setGetListButtonState();
        }
        else if (o == SourceSelectionPage.TABLE)
        {
            dspf.tableEntrySelected();
        }
        else if (o == SourceSelectionPage.ADD_SERVER_BUTTON)
        {
            dspf.addConnection();
        }
    }
}
