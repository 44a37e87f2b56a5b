/*
 * Drives the SCA project wizard: one page collects the name or shows the existing project, the
 * implementation types and, optionally, facets and a runtime. On Finish a workspace operation
 * creates the project or adds SCA support, applies the page's facet actions and runtime targets,
 * and schedules a deployment-assembly job when supported. The project is stored for getSCAProject
 * only if it exists afterwards. Errors from the operation are swallowed and the wizard closes
 * anyway.
 */
package com.ibm.etools.sca.internal.creation.ui.wizards.project;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.componentcore.jobs.AddDeploymentAssemblyJob;
import com.ibm.etools.sca.internal.core.componentcore.reader.SCAReferenceReader;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;
import com.ibm.etools.sca.internal.ui.controls.implementationTypes.ImplementationTypesModel;
import com.ibm.etools.sca.internal.ui.wizards.SCABaseWizard;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.progress.IProgressService;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.osgi.framework.Bundle;

public class SCAProjectWizard extends SCABaseWizard implements INewWizard {

  /**
   * Path relative to the creation UI bundle's root, used as the default page banner image.
   */
  private static final String SCAPROJECT_WIZARD_GIF = "icons/scaproject_wizard.gif"; //$NON-NLS-1$

  /**
   * Null selects new-project mode; it is handed to the page, which branches on it.
   */
  private IProject existingProject;

  private SCAProjectCreationPage projectPage;

  /**
   * Written only at the end of the monitored performFinish, so it stays null after Cancel or a
   * failure before that point.
   */
  private IProject project;

  /**
   * Delegates with a null project, then replaces the add-support title set by that constructor, so
   * this call must come after this(null).
   */
  public SCAProjectWizard() {
    this(null);
    setWindowTitle(SCAProjectMessages.NEW_SCA_PROJECT_WIZARD_TITLE);
  }

  public SCAProjectWizard(final IProject existingProject) {
    super();

    this.existingProject = existingProject;

    final Bundle bundle = Platform.getBundle("com.ibm.etools.sca.creation.ui");
    final URL url = bundle.getEntry(SCAPROJECT_WIZARD_GIF);
    setDefaultPageImageDescriptor(ImageDescriptor.createFromURL(url));

    // Kept for the add-support constructor; the no-arg constructor overwrites it afterwards.
    setWindowTitle(SCAProjectMessages.ADD_SCA_SUPPORT_WIZARD_TITLE);
  }

  @Override
  public boolean performFinish() {
    // Running inside a WorkspaceModifyOperation on the workspace root batches the resource changes
    // made during creation.
    final WorkspaceModifyOperation createProjectOperation = new WorkspaceModifyOperation(ResourcesPlugin.getWorkspace().getRoot()) {
      @Override
      protected void execute(final IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
        performFinish(monitor);
      }
    };

    final IWorkbench workbench = PlatformUI.getWorkbench();
    final IProgressService progressService = workbench.getProgressService();
    try {
      // Runs on the UI thread with progress, holding the workspace-root rule for the whole
      // operation.
      progressService.runInUI(progressService, createProjectOperation, ResourcesPlugin.getWorkspace().getRoot());
    } catch (final InvocationTargetException e) {
      // ignored; the wizard closes regardless
    } catch (final InterruptedException e) {
      // ignored; the wizard closes regardless
    }

    // Always returns true so the dialog closes; callers detect failure through a null
    // getSCAProject.
    return true;
  }

  @Override
  public void addPages() {
    projectPage = new SCAProjectCreationPage(SCAProjectMessages.SCA_PROJECT_PAGE_NAME, existingProject);
    projectPage.setDescription(SCAProjectMessages.SCA_PROJECT_PAGE_INFO);
    addPage(projectPage);
  }

  public IProject getSCAProject() {
    return project;
  }

  /**
   * Its boolean result is not read by the caller; the outcome is reported through the project
   * field instead.
   */
  private boolean performFinish(final IProgressMonitor monitor) throws InterruptedException, CoreException {
    IProject scaProject = null;

    // Get the list of chosen implementation types.
    final ImplementationTypesModel implementationTypesModel = projectPage.getImplementationTypes();
    final Set<IImplementationType> implementationTypes = implementationTypesModel.getSelectedImplementationTypes();

    // Add mode changes the existing project in place, while create mode builds a new one from the
    // page's name.
    if (existingProject != null) {
      SCAPlatform.addSCASupport(existingProject, implementationTypes, monitor);
      scaProject = existingProject;
    } else {
      final String projectName = projectPage.getProjectName();
      scaProject = SCAPlatform.createSCAProject(projectName, implementationTypes, monitor);

    }

    // Null when no runtime controls were shown, in which case facets and runtimes are left
    // untouched.
    final IFacetedProjectWorkingCopy workingCopy = projectPage.getFacetedProjectWorkingCopy();
    if(workingCopy != null) {
      // Obtains the faceted form of the project, converting it if needed, so the page's facet
      // actions can be applied.
      final IFacetedProject facetedProject = ProjectFacetsManager.create(scaProject, true, null);
      final Set<IFacetedProject.Action> projectFacetActions = workingCopy.getProjectFacetActions();
      facetedProject.modify(projectFacetActions, monitor);
      
      IRuntime selectedRuntime = projectPage.getRuntimeSelection();
      if (selectedRuntime != null) {
        final Set<IRuntime> runSet = facetedProject.getTargetedRuntimes();
        // Replaces the targets only when the selection is not yet targeted: with targets {A, B},
        // selecting C gives {C}, while selecting A leaves {A, B}.
        if (runSet.isEmpty() || !runSet.contains(selectedRuntime)) {
	      final Set<IRuntime> runtimes = new HashSet<IRuntime>();
	      runtimes.add(selectedRuntime);
	      facetedProject.setTargetedRuntimes(runtimes, new NullProgressMonitor());
        }
	    facetedProject.setPrimaryRuntime(selectedRuntime, new NullProgressMonitor());
	    if (selectedRuntime != null) {
	      facetedProject.addTargetedRuntime(selectedRuntime, null);
	    }
      }
    }
    
    // The job runs later, asynchronously, under the workspace-root rule, and is a user job so its
    // progress is shown.
    if (SCAReferenceReader.isDeploymentAssemblySupportedAtRuntime()) {
      final WorkspaceJob job = new AddDeploymentAssemblyJob(scaProject);
      job.setName(SCAProjectMessages.bind(SCAProjectMessages.DEPLOYMENT_ASSEMBLY_ADD_JOB_NAME, scaProject.getName()));
      job.setRule(ResourcesPlugin.getWorkspace().getRoot());
      job.setUser(true);
      job.schedule();
    }

    // Only a project that exists afterwards is published to getSCAProject; otherwise the field is
    // cleared to null.
    if (scaProject.exists()) {
      project = scaProject;
      return true;
    } else {
      project = null;
      return false;
    }
  }
}
