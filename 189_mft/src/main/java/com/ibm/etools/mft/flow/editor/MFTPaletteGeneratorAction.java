/*
 * Runs a new MFTPaletteGenerator each time this view action is triggered; the view and the
 * selection are not used.
 */
package com.ibm.etools.mft.flow.editor;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class MFTPaletteGeneratorAction implements IViewActionDelegate
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp. All Rights Reserved.";

    public void init(IViewPart view)
    {
        // Nothing to do
    }

    public void run(IAction action)
    {
        // Each run builds a new generator, so no instance state carries from one run to the next.
        new MFTPaletteGenerator().run();
    }

    public void selectionChanged(IAction action, ISelection selection)
    {
        // Nothing to do
    }
}
