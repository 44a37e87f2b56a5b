/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform: the new-diagram wizard base, one file page
 * whose finish creates the diagram file. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class EditorCreationWizard extends Wizard implements INewWizard
{
    protected EditorWizardPage page;
    private IWorkbench workbench;
    private IStructuredSelection selection;

    public void init(IWorkbench aWorkbench, IStructuredSelection aSelection)
    {
        workbench = aWorkbench;
        selection = aSelection;
    }

    public IWorkbench getWorkbench()
    {
        return workbench;
    }

    public IStructuredSelection getSelection()
    {
        return selection;
    }

    public boolean performFinish()
    {
        return page == null || page.finish();
    }
}
