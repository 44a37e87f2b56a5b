/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.wizards;

import org.eclipse.jface.wizard.Wizard;

public abstract class AbstractSystemWizard extends Wizard implements ISystemWizard
{
    private Object input;
    private String pageTitle;

    public AbstractSystemWizard()
    {
        super();
    }

    public void setInputObject(Object inputObject)
    {
        this.input = inputObject;
    }

    public Object getInputObject()
    {
        return input;
    }

    public void setWizardPageTitle(String pageTitle)
    {
        this.pageTitle = pageTitle;
    }

    public String getWizardPageTitle()
    {
        return pageTitle;
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    private org.eclipse.jface.viewers.IStructuredSelection selection;

    /** Keeps the selection the wizard was started on (its input is the first element). */
    public void init(org.eclipse.ui.IWorkbench workbench, org.eclipse.jface.viewers.IStructuredSelection selection)
    {
        this.selection = selection;
    }

    public org.eclipse.jface.viewers.IStructuredSelection getSelection()
    {
        return selection;
    }

    /** A wizard with its window title and default page image. */
    public AbstractSystemWizard(String title, org.eclipse.jface.resource.ImageDescriptor image)
    {
        this();
        setWindowTitle(title);
        setDefaultPageImageDescriptor(image);
    }

    private org.eclipse.jface.viewers.Viewer viewer;

    /** The viewer the wizard was started from (set by the action that opens it); null when none. */
    public void setViewer(org.eclipse.jface.viewers.Viewer viewer) { this.viewer = viewer; }
    public org.eclipse.jface.viewers.Viewer getViewer() { return viewer; }
    private int minPageWidth, minPageHeight;
    /** The smallest size of the wizard's pages (0 = no minimum), kept for the dialog that shows the wizard. */
    public void setMinimumPageSize(int width, int height) { minPageWidth = width; minPageHeight = height; }
}
