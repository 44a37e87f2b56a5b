/*
 * Wizard that creates a pattern inside an existing pattern project, driven by the data model from
 * getDefaultProvider. init fills in the project name from a single selected resource, and
 * doAddPages adds the one page bound to the model. After a successful finish, postPerformFinish
 * reads the PATTERN_FOLDER property and selects that folder in the workbench. The page and this
 * wizard share values only through the model's fully qualified property names.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.wizards;

import com.ibm.etools.rpe.mobile.patterns.internal.data.PatternCreationDataModelProvider;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 *         Mobile Patterns wizard that creates a resource file and all the
 *         associated files.
 */
public class PatternCreationWizard extends DataModelWizard implements INewWizard {

    public PatternCreationWizard() {
    }

    protected IDataModelProvider getDefaultProvider() {
        return new PatternCreationDataModelProvider();
    }

    /**
     * Initialize the wizard when created via desktop
     */
    public void init(IWorkbench workbench,
            IStructuredSelection selection) {
        // set the name of the pattern project from the selection
        if (selection != null && !selection.isEmpty()
                && selection instanceof IStructuredSelection) {
            IStructuredSelection ssel = (IStructuredSelection) selection;
            // With several elements selected, no single project applies, so the name is left for
            // the user to enter.
            if (ssel.size() > 1) {
                return;
            }
            Object obj = ssel.getFirstElement();
            if (obj instanceof IResource) {

                IResource resource = (IResource) obj;
                // Any resource maps to its owning project; for example, a file inside project Foo
                // sets PROJECT_NAME to Foo. A closed project is not accessible and is skipped.
                IProject project = resource.getProject();
                if (project.isAccessible()) {
                    this.getDataModel()
                            .setProperty(
                                    "com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PROJECT_NAME", //$NON-NLS-1$
                                    project.getName());
                }
            }
        }
    }

    protected void doAddPages() {
        addPage(new PatternCreationWizardPage(getDataModel(),
                "main")); //$NON-NLS-1$
    }

    @Override
    protected void postPerformFinish() throws InvocationTargetException {
        // The base finish handling runs first, so the folder is revealed only after it completes.
        super.postPerformFinish();

        IWorkbenchWindow activeWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        // The cast relies on the provider having stored an IFolder under PATTERN_FOLDER.
        IFolder folder = (IFolder) getDataModel().getProperty(
                "com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_FOLDER"); //$NON-NLS-1$
        // Without an active workbench window there is nowhere to reveal the folder, so this step
        // is skipped.
        if (activeWindow != null) {
            BasicNewResourceWizard.selectAndReveal(folder, activeWindow);
        }
    }

}
