package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;

/**
 * A listener for Visualizer selections. This handles Comboboxes and Button
 * selections.
 * 
 */
public class VisualizerSelectionListener extends SelectionAdapter
{
    public static final String Copyright = "(C) Copyright Northwind Tools 2004  All Rights Reserved."; //$NON-NLS-1$

    private IWCLPage avPage;

    /**
     * With this constructor avPage stays null, so any selection event throws when setAttribute is
     * called.
     */
    public VisualizerSelectionListener()
    {
        super();
    }

    /**
     * VisualizerSelectionListener constructor.
     */
    public VisualizerSelectionListener(IWCLPage page)
    {
        super();
        avPage = page;
    }

    /**
     * This method is called on Button or Combo selections. For Buttons, set the
     * value to "true" if the box is checked, "false" if unchecked; the
     * isEnabled and isVisible attributes get the opposite value. For Combos,
     * set the value of the attribute to that of the selected item from the
     * list.
     */
    public void widgetSelected(SelectionEvent e)
    {
        Object source = e.getSource();
        Object obj = e.widget.getData();

        if (source instanceof Button)
        {
            String attr = (String)obj;

            // These checkboxes are worded as the opposite of their attribute, so a checked box
            // writes "false".
            if (attr.equals("isEnabled") || attr.equals("isVisible")) //$NON-NLS-1$ //$NON-NLS-2$
            {
                //		Put out the opposite of the selection.
                if (((Button)source).getSelection())
                {
                    avPage.setAttribute(attr, "false"); //$NON-NLS-1$
                } else
                {
                    avPage.setAttribute(attr, "true"); //$NON-NLS-1$
                }
            } else // ....well, if it's true, set it true, if it's false, false.
            {
                if (((Button)source).getSelection())
                {
                    avPage.setAttribute(attr, "true"); //$NON-NLS-1$
                } else
                {
                    avPage.setAttribute(attr, "false"); //$NON-NLS-1$
                }
            }
        } else if (source instanceof Combo)
        {
            Combo combo = (Combo)source;
            // Returns -1 when nothing is selected, and indexing values with -1 then throws.
            int index = combo.getSelectionIndex();
            // Determine the attribute name from its data
            String attr = (String)combo.getData();
            // And the values, from the data of the data.
            String values[] = (String[])combo.getData(attr);
            // Set the attribute to the value of the selected
            avPage.setAttribute(attr, values[index]);
        }
    }
}
