/*
 * Creates a new project with message set natures and, if the user enters a name, a first message
 * set inside it. The user works through three pages: project name and location, message set name
 * with an optional base set, then wire format names. performFinish calls createNewProject, which
 * runs one workspace operation. That operation creates and opens the project, adds the natures,
 * and calls one of two createMessageSet overloads. fNewProject is set only when the operation
 * finishes without throwing. Errors inside the overloads are reported and swallowed, so the
 * project still counts as created. getNextPage skips the wire format page when no set name was
 * entered.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.builder.MessageSetNature;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetFromBaseOperation;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NewMessageSetProjectWizard extends NewMSGWizard
{
  public static final String copyright =  "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                          "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                          "US Government Users Restricted Rights - Use," +  //$NON-NLS-1$
                                          "duplication or disclosure restricted by GSA " + //$NON-NLS-1$
                                          "ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(NewMessageSetProjectWizard.class, "WBIMessageModel"); //$NON-NLS-1$
  
  // The first wizard page
  private NewMessageSetProjectPage1 fNewProjectPage;
  
  // The second wizard page
  NewMessageSetProjectPage2 fNewMessageSetProjectPage2;

  // The new Project
  private IProject fNewProject;
  
  // The third wizard page (which presents wire formats)
  protected AddWireFormatWizardPageForMsgSetProjectWizard fAddWireFormatWizardPage;
  
  // handle on a messageSet.mset file if there was a new MessageSet created
  protected IFile fMSetFile;
  
  /**
   * Constructor for the NewWizard.
   */
  public NewMessageSetProjectWizard()
  {
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void init(IWorkbench aWorkbench, IStructuredSelection currentSelection)
  {
    super.init(aWorkbench, currentSelection);
    setDefaultPageImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgsetproj_wiz.gif")); //$NON-NLS-1$
    setWindowTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetProjWizard.Title")); //$NON-NLS-1$
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.Wizard#addPages()
   */
  public void addPages()
  {
    // The string argument is the page's internal name; the title and description shown to the user
    // come from the plugin's messages.
    fNewProjectPage = new NewMessageSetProjectPage1("basicNewProjectPage"); //$NON-NLS-1$
    fNewProjectPage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetProjWizardPage.Title")); //$NON-NLS-1$
    fNewProjectPage.setDescription(MSGEditorPlugin.getMSGString("Messages.NewMsgSetProjWizardPage.Desc")); //$NON-NLS-1$
    addPage(fNewProjectPage);
    
    // What the user enters on this page decides whether the wire format page is reachable (see
    // getNextPage) and whether createNewProject builds a set at all.
    fNewMessageSetProjectPage2 = new NewMessageSetProjectPage2("NewMessageSetProjectPage2"); //$NON-NLS-1$
    fNewMessageSetProjectPage2.setTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.Title")); //$NON-NLS-1$
    fNewMessageSetProjectPage2.setDescription(MSGEditorPlugin.getMSGString("Messages.NewMsgSetProjWizardPage.NewMsgSet.Desc")); //$NON-NLS-1$
    addPage(fNewMessageSetProjectPage2);
    
    // Calls this class's own override, which stores the page in fAddWireFormatWizardPage; both
    // createMessageSet overloads read the format names from it.
    addPhysicalFormatPage();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish()
  {
    
    // create the new message set project
      createNewProject();
    
    // return false and leave the wizard open if the new Project was not created
     if (fNewProject == null) return false;
   
     // Now for the case where a new Message Set also was created.
    if (fMSetFile != null && fMSetFile.exists()) {
      // Reached only when the from-scratch overload set fMSetFile and the save wrote the file; the
      // from-base overload shown never assigns fMSetFile.
      updatePerspective();

      if(fMSetFile != null && fMSetFile.exists())
      {
      	selectAndReveal(fMSetFile);
      	WorkbenchUtil.openEditor(fMSetFile);
      }
  
      // Returning true closes the wizard after the new set's file is shown and opened.
      return true;   
    }
    
    // Here for the case where only the project was created but no Message Set
    updatePerspective();
    
    // Also reached when a set was requested but failed: the from-scratch overload deletes the
    // folder, so fMSetFile exists() is false and only the project is revealed.
    selectAndReveal(fNewProject);
    
    return true;
  }
  
  /**
   * Returning null from page 2 when no set name is given leaves no next page, so Finish creates
   * only the project; every other page uses the default order.
   */
  public IWizardPage getNextPage(IWizardPage page) {
    
  /* Give control to the page 3 if the new Message Set name is entered otherwise just
   * finish the wizard after creating the new project
   */
  if(page == fNewMessageSetProjectPage2) {
    if(fNewMessageSetProjectPage2.getNewMessageSetName() != null)
      return super.getNextPage(page);
    else return null;
  }
    else return super.getNextPage(page);
  }

  /** 
   * Creates the Message Set Project at the end of this wizard.
   * 
   * @return IProject
   */
  private IProject createNewProject()
  {
    // Returns the existing project so a repeated call never tries to create it a second time.
    if (fNewProject != null)
      return fNewProject;

    // get a project descriptor
    final IProject projectHandle = fNewProjectPage.getProjectHandle();

    // Platform.getLocation is the workspace root; if the chosen location equals it, a null
    // location is set below, and the workspace then uses its default project location.
    IPath location = Platform.getLocation();
    IPath locationPath = fNewProjectPage.getLocationPath();

    if (location.equals(locationPath))
    {
      locationPath = null;
    }

    // The description carries only the name and the location; natures are added after the project
    // exists.
    final IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(
      projectHandle.getName());

    description.setLocation(locationPath);

    WorkspaceModifyOperation op = new WorkspaceModifyOperation()
    {
      protected void execute(IProgressMonitor monitor) throws CoreException
      {
        // Ten units: five after the project is created and opened, five after the optional set is
        // built.
        monitor.beginTask("", 10); //$NON-NLS-1$
        
        // The project has to be created and opened before natures can be added or folders created
        // in it.
        projectHandle.create(description, monitor);
        projectHandle.open(monitor);
        
        monitor.worked(5);
        
        MessageSetNature.addProjectNatures(monitor, projectHandle);
        IFolder baseMessageSet = null;
        // A null name means the user skipped creating a set, so only the project and its natures
        // are created.
        String msetName = fNewMessageSetProjectPage2.getNewMessageSetName();
        if (msetName != null) {
          // getFolder only returns a handle; the folder itself is created by the chosen
          // createMessageSet overload.
          IFolder msetFolder = projectHandle.getFolder(msetName);
          // A base set chosen on page 2 selects the copy path; otherwise the set is built from
          // scratch with the wire formats from page 3.
          baseMessageSet = fNewMessageSetProjectPage2.getBaseMessageSet();
          if (msetFolder != null) {
            if (baseMessageSet != null) {
              createMessageSet(monitor, msetFolder, baseMessageSet, fNewMessageSetProjectPage2.useNamespaces());
            }
            else {
              createMessageSet(monitor,msetFolder, fNewMessageSetProjectPage2.useNamespaces());
            }
          }
        }
        
        monitor.worked(5);
        monitor.done();
        
      }
    };

    // run the new message set project creation operation
    try
    {
      // Runs in the UI thread (fork=false) and can be cancelled (cancelable=true).
      getContainer().run(false, true, op);
    }
    catch (InvocationTargetException e)
    {
      // A wrapped CoreException adds its status to the posted error; other wrapped throwables are
      // posted without a status.
      if (e.getTargetException() instanceof CoreException)
      {
        CoreException ex = (CoreException) e.getTargetException();

        String msg = CoreModelUtilitiesPlugin
          .getMSGString("MSGModel.CreateMSetProjectError.Title"); //$NON-NLS-1$
        Object[] params = new Object[1];

        // The project name goes into the error message parameters.
        params[0] = projectHandle != null ? projectHandle.getName() : ""; //$NON-NLS-1$
        CoreModelUtilitiesPlugin.getPlugin().postError(
          125,
          msg,
          null,
          params,
          e,
          ex.getStatus());

      }
      else
      {
        String msg = CoreModelUtilitiesPlugin
          .getMSGString("MSGModel.CreateMSetProjectError.Title"); //$NON-NLS-1$
        Object[] params = new Object[1];

        params[0] = projectHandle != null ? projectHandle.getName() : ""; //$NON-NLS-1$
        CoreModelUtilitiesPlugin.getPlugin().postError(
          125,
          msg,
          null,
          params,
          e);

      }
      tc.error("performFinish(), Error creating Message Set Project ", new Object[]{e, e.getTargetException()}); //$NON-NLS-1$
      // Returning null leaves fNewProject unset, so performFinish returns false and the wizard
      // stays open.
      return null;
    }
    catch (Exception e)
    {
      // Catches anything else run throws, including InterruptedException on cancel, and handles it
      // the same way.
      String msg = CoreModelUtilitiesPlugin
          .getMSGString("MSGModel.CreateMSetProjectError.Title"); //$NON-NLS-1$
      Object[] params = new Object[1];

      params[0] = projectHandle != null ? projectHandle.getName() : ""; //$NON-NLS-1$
      CoreModelUtilitiesPlugin.getPlugin().postError(
        125,
        msg,
        null,
        params,
        e);      
      tc.error("performFinish(), Error creating Message Set Project ", new Object[]{e}); //$NON-NLS-1$
      return null;
    }
    // Assigned only after a run without exceptions. A failed set does not block this, because the
    // overloads catch their own errors.
    fNewProject = projectHandle;

    return fNewProject;
  }
    
  /**
   * Overrides the inherited version to add the wire format page specific to project creation,
   * built from the current selection.
   */
  public void addPhysicalFormatPage() {
      fAddWireFormatWizardPage = new AddWireFormatWizardPageForMsgSetProjectWizard(fSelection);
      fAddWireFormatWizardPage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizard.Name")); //$NON-NLS-1$
      fAddWireFormatWizardPage.setDescription(
          MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.NewMsgSet.AddPhysicalFormat.Desc")); //$NON-NLS-1$
      addPage(fAddWireFormatWizardPage);
    }

  /**
   * Creates the Message Set based on the base Message set.
   * 
   * @param monitor
   * @param messageSetFolder
   */
  protected void createMessageSet(IProgressMonitor monitor, IFolder messageSetFolder, IFolder baseMessageSet, boolean useNamespaces) {

		// Builds the set by copying the base set and adding one layer for each wire format name
		// from page 3, then executes everything under the caller's monitor.
		try {
      NewMessageSetFromBaseOperation operation = new NewMessageSetFromBaseOperation(messageSetFolder, baseMessageSet);
      operation.addCWFLayer(fAddWireFormatWizardPage.getCWFName());
      operation.addXMLLayer(fAddWireFormatWizardPage.getXMLName());
      operation.addTDSLayer(fAddWireFormatWizardPage.getTDSName());
      operation.setUseNamespaces(useNamespaces);
      operation.execute(monitor);
    }
      catch (CoreException ex) {
        String msg = CoreModelUtilitiesPlugin
                .getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
              Object[] params = new Object[1];
              params[0] = messageSetFolder.getName();
        CoreModelUtilitiesPlugin.getPlugin().postError(
                118,
                msg,
                null,
                params,
                ex,
                ex.getStatus());
        
        tc.error(
        "performFinish(), Error creating Message Set " + messageSetFolder.getFullPath().toOSString(), new Object[]{ex}); //$NON-NLS-1$

      }
      catch (Exception e) {
        String msg = CoreModelUtilitiesPlugin
                .getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
              Object[] params = new Object[1];
              params[0] = messageSetFolder.getName();
        CoreModelUtilitiesPlugin.getPlugin().postError(
                118,
                msg,
                null,
                params,
                e);
        
        tc.error(
        "performFinish(), Error creating Message Set " + messageSetFolder.getFullPath().toOSString(), new Object[]{e}); //$NON-NLS-1$
        
      }
      finally {
        // done is called on the monitor passed in, which is the same monitor the project operation
        // uses.
        monitor.done();
      }
    }
  
  /**
   * Creates the Message Set
   * 
   * @param monitor
   * @param messageSetFolder
   */
  protected void createMessageSet(IProgressMonitor monitor, IFolder messageSetFolder, boolean useNamespaces) {

    // Builds a new set from scratch: it creates the set model, adds one representation per wire
    // format name that was given, and saves it as messageSet.mset in the folder.
    try
    {
      // A null folder means there is nothing to create; the finally block still calls
      // monitor.done.
      if (messageSetFolder == null)
        return;

      monitor.beginTask("", 5); //$NON-NLS-1$

      // Each name is null when that format was not chosen, and a null name skips that
      // representation below. For example, only an XML name gives a set with one XML
      // representation.
      String cwf = fAddWireFormatWizardPage.getCWFName();
      String xml = fAddWireFormatWizardPage.getXMLName();
      String tds = fAddWireFormatWizardPage.getTDSName();

      // Assigned before the save, so if the save fails the handle still points at a file that does
      // not exist. performFinish's exists() check depends on this.
      fMSetFile = messageSetFolder.getFile("messageSet.mset"); //$NON-NLS-1$

      // The set is created with a default message set ID and then configured with the namespace
      // option and the version tag from preferences.
      MRMessageSet mset = MSGMessageSetUtils.createMessageSetWithDefaultMessageSetID(messageSetFolder);
      mset.setNamespacesEnabled(useNamespaces);
      mset.setMsetVersionNo(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());
      // The helper is tied to this set and creates each representation from its wire format name.
      MRMessageSetRepHelper repHelper = new MRMessageSetRepHelper(mset);

      if (cwf != null) {
        MRCWFMessageSetRep cwfRep = repHelper.createMRCWFMessageSetRep(cwf);
        mset.getMRMessageSetRep().add(cwfRep);
      }
      if (xml != null) {
        MRXMLMessageSetRep xmlRep = repHelper.createMRXMLMessageSetRep(xml);
        mset.getMRMessageSetRep().add(xmlRep);
      }
      if (tds != null) {
        MRTDSMessageSetRep tdsRep = repHelper.createMRTDSMessageSetRep(tds);
        mset.getMRMessageSetRep().add(tdsRep);
      }

      // Writes the set model to fMSetFile through the resource set helper of the set's own
      // resource set.
      MSGResourceSetHelperFactory.getResourceSetHelper(mset.eResource().getResourceSet(), 
                                                       1).saveEMFFile(monitor, // $JL-EMF$
                                                                      mset,
                                                                      fMSetFile,
                                                                      
                                                                      1000);
      
      monitor.worked(5);
    }
    catch (InvocationTargetException e)
    {
      // Removes the partly created folder so that no half-built set is left behind. A failure to
      // delete it is ignored so that the original error is the one reported.
      if (messageSetFolder.exists())
        try {
          messageSetFolder.delete(false, monitor);
        }
        catch (CoreException ex) {
          // Ignore
        }
  
      // As in the other handlers, a wrapped CoreException adds its status to the posted error.
      if (e.getTargetException() instanceof CoreException)
      {
        CoreException ex = (CoreException) e.getTargetException();
  
        String msg = CoreModelUtilitiesPlugin
                .getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
              Object[] params = new Object[1];
              params[0] = messageSetFolder.getName();
  CoreModelUtilitiesPlugin.getPlugin().postError(
                118,
                msg,
                null,
                params,
                e,
                ex.getStatus());

      }
      else
      {
        String msg = CoreModelUtilitiesPlugin
                .getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
              Object[] params = new Object[1];
              params[0] = messageSetFolder.getName();
  CoreModelUtilitiesPlugin.getPlugin().postError(
                118,
                msg,
                null,
                params,
                e);

      }
      tc.error("performFinish(), Error creating Message Set " + messageSetFolder.getFullPath().toOSString(), new Object[]{e, e.getTargetException()}); //$NON-NLS-1$
    }
    catch (Exception e)
    {
      // The same cleanup and reporting as above, for any other exception.
      if (messageSetFolder.exists())
        try {
          messageSetFolder.delete(false, monitor);
        }
        catch (CoreException ex) {
          // Ignore
        }
  
      String msg = CoreModelUtilitiesPlugin
              .getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
            Object[] params = new Object[1];
            params[0] = messageSetFolder.getName();
      CoreModelUtilitiesPlugin.getPlugin().postError(
              118,
              msg,
              null,
              params,
              e);
      
      tc.error("performFinish(), Error creating Message Set " + messageSetFolder.getFullPath().toOSString(), new Object[]{e});
    }
    finally
    {
      // Always ends the task on the shared monitor, including after the early return for a null
      // folder.
      monitor.done();
    }
  }
}
