/*
 * Runs a one-page data-model wizard for a faces managed bean, and before finishing checks whether
 * the bean's Java type or its faces config file is open in an editor with unsaved changes. The two
 * resources are found through the data model, matched against every dirty editor in every
 * workbench window, and named in a yes/no dialog. On yes, a UI job saves those editors and
 * finishing goes on; any other answer stops the finish. The wizard disposes itself after finish.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.jsf.facesconfig.util.FacesConfigArtifactEdit;
import com.ibm.etools.jsf.support.wizard.jsfaction.MBCreationWizardPage;
import com.ibm.etools.jsf.support.wizard.jsfaction.MBDataModelProvider;
import com.ibm.etools.model2.faces.Images;
import com.ibm.etools.model2.faces.nls.ResourceHandler;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class MBCreationWizard extends DataModelWizard
  implements INewWizard, IMBDataModelProperties {

  protected static final String MAIN_PG = "main";   // page id
  
  /**
   * Sets the window title and banner image; the constructor that takes a model sets neither.
   */
  public MBCreationWizard() {
    super();
    setWindowTitle(ResourceHandler.new_faces_action);	
    setDefaultPageImageDescriptor(Images.getImageDescriptor("wizban/FacesActionWizBanner"));
  }
  
  public MBCreationWizard(IDataModel model) {
    super(model);
  }

  protected IDataModelProvider getDefaultProvider() {
    return new MBDataModelProvider();
  }
  protected void doAddPages() {
    addPage(new MBCreationWizardPage(getDataModel(),MAIN_PG) {});
  }
  /**
   * The selection is not read; this only asks for a progress monitor.
   */
  public final void init(IWorkbench workbench, IStructuredSelection aSelection) {
    setNeedsProgressMonitor(true);
  }
  protected void postPerformFinish() {
    dispose();
  }
  
  /**
   * Its result decides whether finishing goes on, so an unsaved bean or config file never silently
   * skips the prompt.
   */
  protected boolean prePerformFinish() {
    return saveFiles();
  }
	
  /**
   * Returns true when nothing is dirty or when the user chooses to save, and false when the dialog
   * is answered with anything but yes.
   */
  private boolean saveFiles() {
    IResource beanClass = getResourceForBeanClass();
    IResource configFile = getResourceForConfigFile();
    IResource[] resources = new IResource[] { beanClass, configFile };
    ArrayList list = getDirtyFiles(resources);
	
    if (list.size() != 0) {
      MessageBox box = new MessageBox(
        PlatformUI.getWorkbench().getDisplay().getActiveShell(), 
          SWT.YES | SWT.NO );
      box.setText( ResourceHandler.wizard_error_save_files_label );

      // At most the first two names are shown, even if the list holds more; for example A.java and
      // faces-config.xml become "A.java, faces-config.xml".
      String files = ((IResource) list.get(0)).getName().toString();

      if( list.size() > 1 )  {
        files = new StringBuffer(String.valueOf(files)).append(
          ", ").append(((IResource)list.get(1)).getName().toString()).toString();

        box.setMessage(NLS.bind( ResourceHandler.wizard_error_save_files_text, files));
      }
      else {
        box.setMessage(NLS.bind(ResourceHandler.wizard_error_save_file_text, files));
      }

      int ret = box.open();

      if( ret != SWT.YES )
        return false;

      IResource[] res = new IResource[list.size()];

      for (int i = 0; i < list.size(); i++)
        res[i] = (IResource) list.get(i);

      // The save runs later on the UI thread, so this method returns true before the editors are
      // actually saved.
      Job job = new SaveEditorJob(res);
      job.schedule();
    }

    return true;
  }

  /**
   * Returns null if the type lookup throws or finds no type; the result can also be null when the
   * type's path is not a workspace member.
   */
  private IResource getResourceForBeanClass() {
    IVirtualComponent comp = (IVirtualComponent)getDataModel().getProperty(
        "IMBDataModelProerties.COMPONENT");
    IProject prj = comp.getProject();
    IJavaProject jp = JavaCore.create(prj);
    String className = getDataModel().getStringProperty(BEAN_CLASS);
    IType t = null;
    try {
      t = jp.findType(className);
    } catch (JavaModelException e) {
      return null;
    }
    if(t == null || t.equals("")){
      return null;
    }
    IPath path = t.getPath();    
    IResource  beanClassFile = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
    return beanClassFile;
  }
  
  private IResource getResourceForConfigFile() {
    IVirtualComponent comp = (IVirtualComponent)getDataModel().getProperty(
        "IMBDataModelProerties.COMPONENT");
    String configFile="";
    // The config file name comes from either a property descriptor's text or a plain string; any
    // other value leaves it empty.
    Object cf = getDataModel().getProperty(IMBDataModelProperties.CONFIG_FILE);
    if (cf instanceof DataModelPropertyDescriptor) {
      configFile = ((DataModelPropertyDescriptor)cf).toString();
    }
    else if (cf instanceof String){
      configFile = (String)cf; 
    }
    // The edit is opened and the descriptor resource loaded only to reach the backing file, then
    // the edit is disposed right away.
    FacesConfigArtifactEdit fc = 
    FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(comp.getProject(),configFile);
    fc.getDeploymentDescriptorResource();
    IFile file=fc.getFile();
    fc.dispose();
    return file;
  }
  
  /**
   * Collects the given resources that contain a file open in a dirty editor; one resource can be
   * added more than once if several dirty editors lie under it.
   */
  private ArrayList getDirtyFiles(final IResource[] resourceRoots) {
    final IResource[] finalResources = resourceRoots;
    final ArrayList dirtyFiles = new ArrayList();
	  
    if (resourceRoots.length == 0)
      return dirtyFiles;
	
    // SafeRunner handles any exception thrown during the scan, so the list then holds only the
    // matches found before the failure.
    SafeRunner.run(new SafeRunnable() {
      public void run() {
        IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
        for (int i = 0; i < windows.length; i++) {
          IWorkbenchWindow window = windows[i];
          IWorkbenchPage[] pages = window.getPages();
          for (int j = 0; j < pages.length; j++) {
            IWorkbenchPage page = (IWorkbenchPage)pages[j];
            IEditorPart dirty[] = page.getDirtyEditors();
            for (int k = 0; k < dirty.length; k++) {
              IEditorPart part = (IEditorPart)dirty[k];
              // Editors whose input does not map to a workspace file are skipped.
              IFile file = ResourceUtil.getFile(part.getEditorInput());
              if (file == null)
                continue;
              for (int l = 0; l < finalResources.length; l++) {
                IResource resource = (IResource)finalResources[l];
                // A null entry ends the check for this editor, so entries after it are not
                // compared.
                if (resource == null)
                  break; //finished
			  
                // Prefix matching counts a file as belonging to a resource when the resource's
                // path equals the file's path or is a folder above it.
                if (resource.getFullPath().isPrefixOf(file.getFullPath())) {
                  dirtyFiles.add(resource);
                  break;
                }
              }
            }
          }
        }
      }
    });
    return dirtyFiles;
  }
	
  /**
   * Holds the dirty resources to save, running on the UI thread because saving editors touches the
   * workbench.
   */
  private static final class SaveEditorJob extends UIJob {
    private final IResource resources[];
	    
    private SaveEditorJob(IResource[] res) {
      super(ResourceHandler.wizard_save_dirty_editors);
      this.resources = res;
    }
  
    public IStatus runInUIThread(IProgressMonitor monitor) {
      // Passing false saves every editor under these resources without asking again, since the
      // user already confirmed in the dialog.
      IDE.saveAllEditors(resources, false);
      return Status.OK_STATUS;
    }
  }
}
