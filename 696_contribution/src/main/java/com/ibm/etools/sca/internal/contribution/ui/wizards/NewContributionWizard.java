/*
 * New-contribution wizard: init stores the workbench selection, and addPages hands it to a single
 * ContributionCreationPage. performFinish reads the chosen project and deployable composites from
 * that page and creates META-INF/sca-contribution.xml in a workspace operation. It then opens the
 * file in an editor on the UI thread; operation errors are traced only when debugging is on.
 */
package com.ibm.etools.sca.internal.contribution.ui.wizards;

import com.ibm.etools.sca.internal.contribution.creation.ui.Activator;
import com.ibm.etools.sca.internal.contribution.creation.ui.Trace;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.ui.wizards.SCABaseWizard;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.Bundle;

public class NewContributionWizard extends SCABaseWizard implements INewWizard 
{
  private static final String NEWCONTRIBUTION_WIZARD_GIF = "icons/newcontribution.gif";

  // Contribution creation page
  private ContributionCreationPage newContributionPage;

  //invocation selection
  private IStructuredSelection selection;
  
  public NewContributionWizard()
  {
    // The page image path is resolved inside this plugin's own bundle.
    Bundle bundle = Platform.getBundle(Activator.PLUGIN_ID);
    URL url = bundle.getEntry(NEWCONTRIBUTION_WIZARD_GIF);
    setDefaultPageImageDescriptor(ImageDescriptor.createFromURL(url)); //$JL-EXC$
    
    setWindowTitle(ContributionWizardMessages.TITLE_NEW_CONTRIBUTION_WIZARD);
    setNeedsProgressMonitor(true);
  }
  
  public boolean performFinish()
  {
    IProject project = newContributionPage.getProject();
    // A null project means there is no usable combo selection; returning false keeps the wizard
    // open.
    if (project == null)
      return false;

    // Fixed to META-INF under the project root, which matches the location shown on the page.
    final IFolder folder = project.getFolder("META-INF");
        
    final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    
    List<ISCAComposite> restComposites = newContributionPage.getDeployableComposites();
    // Only QNames cross into the background operation, and they are collected here on the UI
    // thread before run starts.
    final List<QName> deployableQNames = new ArrayList<QName>();
    
    for (ISCAComposite comp : restComposites)
    {
      final QName compName = comp.getName();
      deployableQNames.add(compName);
    }
    
    // Create the contribution file in a workspace operation
    try
    {
      // Forks the operation and allows cancelling; the operation uses the project as its
      // scheduling rule so that resource changes are batched.
      getContainer().run(true, true, new WorkspaceModifyOperation(project)
      {
        @Override
        protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException
        {
          // Four work units in all: three for creating the file and one for opening the editor.
          monitor.beginTask(ContributionWizardMessages.CREATING_CONTRIBUTION_FILE , 4);
 
          // Create the contribution file
          SCAPlatform.createSCAContribution(folder.getFullPath(), deployableQNames);
          monitor.worked(3);
          // Cancelling after creation leaves the file in place but skips the refresh and opening
          // the editor.
          if (monitor.isCanceled())
            return;
          
          // At this point the folder needs to be refreshed for it to show in the Navigator
          folder.refreshLocal(IResource.DEPTH_ONE, monitor);

          // Open the new contribution file in the SCA Contribution editor.
          final IFile contributionFile = folder.getFile("sca-contribution.xml"); //$JL-NLS$
          String status = NLS.bind(ContributionWizardMessages.MSG_OPENING_EDITOR, contributionFile.getName());
          monitor.subTask(status);
          // Opening an editor touches UI widgets, so it runs synchronously on the display thread
          // while the operation thread waits.
          Display.getDefault().syncExec(new Runnable()
          {
              public void run()
              {
                try
                {
                  IDE.openEditor(page, contributionFile, true);
                } catch (PartInitException e)
                {
                  if (Trace.DEBUG)
                  {
                    Activator.getTrace().trace(null, e.getMessage(), e);
                  }
                  Shell topShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
                  // Failure to open the editor is reported in an information dialog, and the
                  // finish still succeeds.
                  MessageDialog.open(MessageDialog.INFORMATION, topShell, ContributionWizardMessages.UNABLE_TO_OPEN_EDITOR_TITLE, NLS.bind(ContributionWizardMessages.UNABLE_TO_OPEN_EDITOR_DESC, contributionFile.getName()), SWT.NONE); //$JL-NLS$
                }

              }
          }
          );
          
          // Update the progress monitor
          monitor.worked(1);
          monitor.done();
        } // of method
      }
      );
    } catch (InvocationTargetException e)
    {
      if (Trace.DEBUG)
      {
        Activator.getTrace().trace(null, e.getMessage(), e);
      }
    } catch (InterruptedException e)
    {
      if (Trace.DEBUG)
      {
        Activator.getTrace().trace(null, e.getMessage(), e);
      }
    }
    // Returns true even when the operation threw, so the wizard closes in every case once a
    // project was chosen.
    return true;
  }
  
  
  /**
   * Save the current file selection.
   */
  public void init(IWorkbench workbench, IStructuredSelection selection)
  {
    super.init(workbench, selection);
    // Kept so that addPages can pass it to the page; the workbench calls init before addPages.
    this.selection = selection;
  }
  
  public void addPages()
  {
    newContributionPage  = new ContributionCreationPage(ContributionWizardMessages.PAGE_NAME_NEWCONTRIBUTION,selection);    
    newContributionPage.setTitle(ContributionWizardMessages.PAGE_TITLE_NEWCONTRIBUTION);
    newContributionPage.setDescription(ContributionWizardMessages.PAGE_DESC_NEWCONTRIBUTION); 
    addPage(newContributionPage);
  }


}
