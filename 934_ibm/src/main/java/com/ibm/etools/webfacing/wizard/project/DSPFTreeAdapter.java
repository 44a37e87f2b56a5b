/*
 * Passes tree expand and collapse events directly to the SourceSelectionPage's expand and collapse
 * methods. All tree-node handling stays in the page.
 */
package com.ibm.etools.webfacing.wizard.project;

import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;

public class DSPFTreeAdapter extends TreeAdapter
{
    private SourceSelectionPage dspf;

    public DSPFTreeAdapter(SourceSelectionPage dspf)
    {
        this.dspf = dspf;
    }

    public void treeCollapsed(TreeEvent e)
    {
        dspf.collapse(e);
    }

    public void treeExpanded(TreeEvent e)
    {
        dspf.expand(e);
    }
}
