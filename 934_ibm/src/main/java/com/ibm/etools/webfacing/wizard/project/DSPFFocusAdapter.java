/*
 * Hands focus changes on a SourceSelectionPage's controls back to that page. When a combo box
 * loses focus, the page gets the combo through addValueToCombo. Focus gains and other widgets lead
 * to no call on the page.
 */
package com.ibm.etools.webfacing.wizard.project;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Widget;

public class DSPFFocusAdapter extends FocusAdapter
{
    private static final String copyRight = new String("(C) Copyright Sample Software Ltd. 1999-2003 all rights reserved");

    private SourceSelectionPage dspf;

    public DSPFFocusAdapter(SourceSelectionPage dspf)
    {
        this.dspf = dspf;
    }

    public void focusGained(FocusEvent e)
    {
        Widget wOrg = e.widget;
        int doCommand = wOrg.getStyle();
        Object o = wOrg.getData();
    }

    public void focusLost(FocusEvent e)
    {
        Widget wOrg = e.widget;
        if (wOrg instanceof Combo)
            dspf.addValueToCombo((Combo) wOrg);
    }
}
