/*
 * Stand-in for Web Tools' dynamic web project wizard (org.eclipse.jst.servlet.ui), which neither
 * Debian nor Maven Central serves: it collects the project creation data model on its first page
 * and, on finish, runs the model's default operation (which creates the faceted project), then
 * shows the final perspective. Facet-specific pages of the faceted-project UI are not added here.
 */
package org.eclipse.jst.servlet.ui.project.facet;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class WebProjectWizard extends Wizard implements INewWizard
{
    protected IDataModel model;

    public WebProjectWizard(IDataModel model)
    {
        this.model = model != null ? model : createDataModel();
        setNeedsProgressMonitor(true);
    }

    public WebProjectWizard()
    {
        this(null);
    }

    /** The project creation data model the wizard's pages fill in. */
    public IDataModel getDataModel()
    {
        return model;
    }

    /** The name of the project the first page entered. */
    public String getProjectName()
    {
        return model.getStringProperty(IFacetDataModelProperties.FACET_PROJECT_NAME);
    }

    protected IDataModel createDataModel()
    {
        return DataModelFactory.createDataModel(new WebFacetProjectCreationDataModelProvider());
    }

    protected ImageDescriptor getDefaultPageImageDescriptor()
    {
        return null;
    }

    protected IFacetedProjectTemplate getTemplate()
    {
        return ProjectFacetsManager.getTemplate("template.jst.web"); //$NON-NLS-1$
    }

    protected IWizardPage createFirstPage()
    {
        return new WebProjectFirstPage(model, "first.page"); //$NON-NLS-1$
    }

    protected String getFinalPerspectiveID()
    {
        return null;
    }

    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
    }

    public void addPages()
    {
        setDefaultPageImageDescriptor(getDefaultPageImageDescriptor());
        addPage(createFirstPage());
    }

    public boolean performFinish()
    {
        try
        {
            getContainer().run(false, false, monitor -> {
                try
                {
                    IStatus status = model.getDefaultOperation().execute(monitor, null);
                    if (!status.isOK())
                        throw new InvocationTargetException(new CoreException(status));
                }
                catch (org.eclipse.core.commands.ExecutionException e)
                {
                    throw new InvocationTargetException(e);
                }
            });
            postPerformFinish();
        }
        catch (InvocationTargetException e)
        {
            Throwable t = e.getTargetException();
            IStatus status = t instanceof CoreException ? ((CoreException) t).getStatus()
                    : new org.eclipse.core.runtime.Status(IStatus.ERROR, "org.eclipse.jst.servlet.ui", String.valueOf(t.getMessage()), t); //$NON-NLS-1$
            ErrorDialog.openError(getShell(), getWindowTitle(), null, status);
            return false;
        }
        catch (InterruptedException e)
        {
            return false;
        }
        String perspective = getFinalPerspectiveID();
        if (perspective != null && PlatformUI.isWorkbenchRunning())
        {
            try
            {
                PlatformUI.getWorkbench().showPerspective(perspective, PlatformUI.getWorkbench().getActiveWorkbenchWindow());
            }
            catch (Exception e)
            {
                // the project is made; a perspective that can't open is not an error of the wizard
            }
        }
        return true;
    }

    protected void postPerformFinish() throws InvocationTargetException
    {
    }
}
