package com.ibm.etools.jsf.support.wizard;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.emf.workbench.ui.listeners.ValidateEditListener;
import com.ibm.etools.j2ee.common.CommonFactory;
import com.ibm.etools.j2ee.common.Description;
import com.ibm.etools.j2ee.common.Listener;
import com.ibm.etools.j2ee.common.ParamValue;
import com.ibm.etools.j2ee.common.domain.StructuredTextEditingDomain;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.webapplication.ContextParam;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebapplicationFactory;
import com.ibm.etools.webapplication.WebapplicationPackage;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.utilities.IDUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A JsfWizardOperartionBase serves as the base model for wizard operations that copy resources into a web project.
 * Used for pre-processing, post-processing and general resource copying.
 * 
 * Resources are copied from a source path to a target path in the project. For example, given the following 
 * resources:
 * 
 * <pre>
 *  resources/feature/feature.jar
 *  JavaSource/org/eclipse/jsf/feature/FeatureClass.java
 *  WebContent/feature/page1.jsf
 *  WebContent/lib/libraryname.jar
 * </pre>
 * 
 * and a sub-class that adds the directory mappings:
 * <pre>
 *   addWizardDirectoryMapping("resources/feature","/WEB-INF/lib");
 *   addWizardDirectoryMapping("JavaSource","../JavaSource");
 *   addWizardDirectoryMapping("WebContent/feature","");
 *   addWizardDirectoryMapping("WebContent/lib","/WEB-INF/lib");
 * </pre>
 * 
 * The copy phase will result in the following project structure
 * 
 * <pre>
 *  projectname/WebContent/WEB-INF/lib/feature.jar
 *                        /WEB-INF/lib/libraryname.jar
 *                        /page1.jsf
 *             /JavaSource/org/eclipse/jsf/feature/FeatureClass.java
 * </pre>
 * 
 * doAfterResourceCopy can be implemented for any additional processing required (for example, using the EMF Model to add a servlet mapping). Each of these
 * phases can be skipped if not required for a particular feature.
 * 
 */
public class JsfWizardOperationBase extends WTPOperation implements IWebProjectFeatureOperation
{
  /**
   * Defines the directory in the project for libraries.
   */
  public final static String LIB_DIR = "/WEB-INF/lib";

  /**
   * Defines the binary build directory for the project.
   */
  public final static String CLASSES_DIR = "/WEB-INF/classes";

  /**
   * Defines the default source directory in the project
   */
  public final static String SRC_DIR = "../JavaSource";

  /**
   * The empty string maps to the root publishable folder itself.
   */
  public final static String WEBCONTENT_DIR = "";

  private String projectName;
  private IWorkspaceRoot workspaceRoot;
  private IProject targetProject;
  private Map directoryCopyMap = new HashMap();

  private String featureId;

  /**
   * Method execute.
   * 
   * @param monitor
   * @throws CoreException
   * @throws InvocationTargetException
   * @throws InterruptedException
   */
  protected final void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException
  {
    com.ibm.etools.jsf.support.Debug.trace("[wiz] executing " + this.getClass().getName(), "wizard");
    // The root and project are looked up again on every run, because isAlreadyRun(IProject) may
    // have pointed them at another project.
    workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    targetProject = workspaceRoot.getProject(projectName);

    // Passing false skips the feature-id check here, so a project that only has the resources on
    // disk still gets its marker added by isAlreadyRun. The four steps run in a fixed order:
    // mappings added in doBeforeResourceCopy feed the copy, and the marker is set only after
    // post-processing has returned.
    if (!isAlreadyRun(false))
    {
      doBeforeResourceCopy(monitor);
      doResourceCopy();
      doAfterResourceCopy(monitor);
      markProjectFeature();
    }

  }

  /**
   * Add a resource mapping from a source file or directory to the project. The contents of a source directory
   * (including its subdirectories) are copied into the target directory.
   * 
   * @param sourceDir
   *          Path of the source file or directory in the file system. Directories are recursively processed for all
   *          files in subdirectories.
   * @param targetDir
   *          Path relative to the root publishable folder of the project (use "" if no base is required).
   */
  protected void addWizardDirectoryMapping(String sourceDir, String targetDir)
  {
    // A second mapping for the same source replaces the earlier target rather than adding another
    // one.
    directoryCopyMap.put(sourceDir, targetDir);
  }

  /**
   * Remove a wizard directory mapping
   * 
   * @param sourceDir
   */
  protected void removeWizardDirectoryMapping(String sourceDir)
  {
    directoryCopyMap.remove(sourceDir);
  }

  /**
   * Sub-classes should call addWizardDirectoryMapping to specify the resource copies that are required for the new
   * feature.
   * 
   * @param monitor
   */
  protected void doBeforeResourceCopy(IProgressMonitor monitor)
  {}

  /**
   * The method processes all directory mappings from the source folder to the target area under the root publishable
   * folder of the project.
   */
  private final void doResourceCopy()
  {
    // Perform copy
    J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
    if (j2eeNature == null)
    {
      return;
    }

    // Mappings are stored in a HashMap, so the copy order between mappings is not defined; two
    // mappings that write the same file leave whichever ran last.
    Iterator iter = directoryCopyMap.keySet().iterator();
    while (iter.hasNext())
    {

      String sourceDir = (String) iter.next();
      File source = new File(sourceDir);
      // The mapped target is appended to the full workspace path of the root publishable folder,
      // so "" targets that folder itself and "../JavaSource" steps out to a sibling folder.
      IPath target = j2eeNature.getRootPublishableFolder().getFullPath().append((String) directoryCopyMap.get(sourceDir));

      com.ibm.etools.jsf.support.Debug.trace("[wiz] copyTree - " + source + " -> " + target, "wizard");
      copyTree(source, target);
    }
  }

  /**
   * Sub-classes should override this function to perform any post-processing that is required on the project
   * 
   * @param monitor
   */
  protected void doAfterResourceCopy(IProgressMonitor monitor)
  {}

  /**
   * Allows wizard information to determine if the operation has already been executed. This is useful when the
   * operation is called from a wizard for a pull-down selection item.
   * 
   * @param project
   * @return boolean
   */
  public final boolean isAlreadyRun(IProject project)
  {
    // Both fields are overwritten here, so any later execute or helper call on this instance acts
    // on this project until execute looks up projectName again.
    workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    targetProject = project;
    return isAlreadyRun(true);
  }

  /**
   * Method isAlreadyRun.
   * 
   * @param checkFeatures
   * @return boolean
   */
  private final boolean isAlreadyRun(boolean checkFeatures)
  {

    // The feature-id check comes first: a project already marked is reported as run without
    // touching the file system.
    if (checkFeatures)
    {
      // See if this feature has already been added
      if (checkFeatureAlreadyAdded())
      {
        return true;
      }
    }

    // When migration may be needed this reports "not run", so execute repeats the full copy and
    // post-processing over the older resources instead of skipping them.
    if (mayNeedMigration(getTargetProject(), checkFeatures))
    {
      return false;
    }

    // Check if the wizard resources have already been added for the project
    if (isWizardResourcesAlreadyPresent())
    {
      com.ibm.etools.jsf.support.Debug.trace(
        "[wiz] alreadyRun - wizard resources present, marking " + this.getClass().getName() + " as already run.",
        "wizard");

      // Add feature marker
      markProjectFeature();
      return true;
    }

    return false;
  }

  /**
   * Method markProjectFeature.
   */
  private void markProjectFeature()
  {
    String featureId = getFeatureId();
    // Without a feature id there is nothing to record, so the copy can run again on every execute.
    if (featureId == null)
    {
      return;
    }

    try
    {
      J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
      if (j2eeNature == null)
      {
        return;
      }

      // Callers reach this only after the check showed the id absent, but it is searched again so
      // a direct call does not add it twice.
      String[] featureIds = j2eeNature.getFeatureIds();
      boolean alreadyAdded = false;
      for (int i = 0; i < featureIds.length; i++)
      {
        if (featureIds[i].equals(featureId))
        {
          alreadyAdded = true;
        }
        if (alreadyAdded)
        {
          break;
        }
      }

      if (alreadyAdded)
      {
        return;
      }

      // Add feature marker.
      String[] newIds = new String[1];
      newIds[0] = featureId;
      j2eeNature.setFeatureIds(newIds);
    }
    catch (CoreException cE)
    {
    }
  }

  /**
   * Checks directoryCopyMap directories to see if all files and directories in the source exists on the project. If
   * any are missing, the resources are assumed to be non-present.
   * 
   * Sub-classes can over-ride this method to customize the detection behavior.
   * 
   * @return boolean
   */
  protected boolean isWizardResourcesAlreadyPresent()
  {
    return checkExistingResources();
  }

  private boolean checkFeatureAlreadyAdded()
  {
    String featureId = getFeatureId();
    if (featureId == null)
    {
      return false;
    }

    J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
    if (j2eeNature == null)
    {
      return false;
    }

    String[] features = j2eeNature.getFeatureIds();
    for (int i = 0; i < features.length; i++)
    {
      if (featureId.equals(features[i]))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Method copyTree.
   * 
   * @param file
   * @param target
   */
  protected final void copyTree(File file, IPath target)
  {
    try
    {
      // A missing source is skipped silently, so a mistyped mapping copies nothing and raises no
      // error.
      if (!file.exists())
      {
        return;
      }

      File[] fileList;

      // A single file is wrapped in a one-element array so the loop below handles files and
      // directories alike; a file source is copied into the target folder under its own name.
      if (file.isDirectory())
      {
        fileList = file.listFiles();
      }
      else
      {
        fileList = new File[1];
        fileList[0] = file;
      }

      for (int i = 0; i < fileList.length; i++)
      {
        File currentFile = fileList[i];

        // If file - create destination by replacing source root with target
        if (currentFile.isFile())
        {
          IFile destFile = workspaceRoot.getFile(target.append(currentFile.getName()));
          FileInputStream inputStream = new FileInputStream(currentFile);
          // New files are created and existing ones are overwritten with the source contents, so
          // running the copy again replaces any user edits to those files.
          if (!destFile.exists())
          {
            destFile.create(inputStream, true, null);
          }
          else
          {
            destFile.setContents(inputStream, true, false, null);
          }

          // The stream is closed only when create or setContents returns normally; if either
          // throws, the catch below is reached with the stream still open.
          inputStream.close();
        }
        else
          if (currentFile.isDirectory())
          {
            IFolder newFolder = workspaceRoot.getFolder(target.append(currentFile.getName()));
            if (!newFolder.exists())
            {
              // The folder is created before recursing so that files placed into it by the nested
              // call have an existing parent.
              newFolder.create(true, true, null);
            }

            copyTree(currentFile, target.append(currentFile.getName()));
          }

      }
    }
    catch (IOException iE)
    {
    }
    catch (CoreException cE)
    {
    }

  }

  /**
   * Checks if a project needs migration support for a feature.
   * 
   * @param p
   *          The project to be checked.
   * @param featureIdsExist
   *          Whether to check the project's feature ids for this feature first.
   * @return True if project needs migration.
   */
  public boolean mayNeedMigration(IProject p, boolean featureIdsExist)
  {

    J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(p);
    if (j2eeNature == null)
    {
      return false;
    }

    // Retrieve the feature
    String fId = getFeatureId();
    String[] ids = j2eeNature.getFeatureIds();

    // If the id of this feature is already added, return false.
    if (featureIdsExist)
    {
      for (int i = 0; i < ids.length; i++)
      {
        if (ids[i].equals(fId))
        {
          return false;
        }
      }
    }

    // Determine whether the project needs to be
    // upgraded. Currently defined to be the case if the
    // feature id contains ".v600" and either the id before this
    // string is in the list of already added features or the
    // wizard resources are already present.
    int i;
    int j = 0;
    // The base id is everything before the first ".v600"; for an id "a.b.v600.c" it is "a.b". An
    // id without that marker never needs migration.
    if ((i = fId.indexOf(".v600")) > -1)
    {
      String id = fId.substring(0, i);

      // 1. Check feature marker
      for (int k = 0; k < ids.length; k++)
      {
        if (ids[k].equals(id))
        {
          j = 1;
          break;
        }
      }

      if (j != 0)
        return true;

      // 2. Else check for presence of wizard resources
      if (isWizardResourcesAlreadyPresent())
      {
        return true;
      }

      return false;
    }

    return false;
  }

  /**
   * Checks if the resources specified by the directory mappings exist in the project. The check will fail if any of
   * these files are missing.
   * 
   * @return boolean
   */
  protected boolean checkExistingResources()
  {

    J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
    if (j2eeNature == null)
    {
      return false;
    }

    // Every mapping must be fully present; the first missing file or folder makes the whole check
    // false. With no mappings at all this returns true.
    Iterator iter = directoryCopyMap.keySet().iterator();
    while (iter.hasNext())
    {

      String sourceDir = (String) iter.next();
      File source = new File(sourceDir);
      IPath target = j2eeNature.getRootPublishableFolder().getFullPath().append((String) directoryCopyMap.get(sourceDir));

      if (!checkExistingTree(source, target))
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Recursively checks if the file source directory exists in the project.
   * 
   * @param file
   * @param target
   * @return boolean
   */
  protected boolean checkExistingTree(File file, IPath target)
  {

    // A missing source counts as present, which matches copyTree having nothing to copy for it.
    if (!file.exists())
    {
      return true;
    }

    File[] fileList;

    if (file.isDirectory())
    {
      fileList = file.listFiles();
    }
    else
    {
      fileList = new File[1];
      fileList[0] = file;
    }

    // Only existence is tested, not contents, so older or edited copies of the files still count
    // as present.
    for (int i = 0; i < fileList.length; i++)
    {
      File currentFile = fileList[i];

      // If file, see if it exists in the workspace. otherwise, if directory, recurse
      if (currentFile.isFile())
      {
        IFile destFile = workspaceRoot.getFile(target.append(currentFile.getName()));
        if (!destFile.exists())
          return false;
      }
      else
        if (currentFile.isDirectory())
        {
          IFolder destFolder = workspaceRoot.getFolder(target.append(currentFile.getName()));
          if (!destFolder.exists())
            return false;

          if (!checkExistingTree(currentFile, target.append(currentFile.getName())))
            return false;
        }
    }

    return true;
  }

  /**
   * Sets the projectName.
   * 
   * @param projectName
   *          The projectName to set
   */
  public void setProjectName(String projectName)
  {
    this.projectName = projectName;
  }

  /**
   * Returns the targetProject.
   * 
   * @return IProject
   */
  protected IProject getTargetProject()
  {
    // The project is resolved lazily from projectName so helpers can be called before execute; it
    // stays null while no name has been set.
    if ((targetProject == null) && (projectName != null))
    {
      workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
      targetProject = workspaceRoot.getProject(projectName);
    }

    return targetProject;
  }

  /**
   * Define a servlet mapping. This method checks to see if the servlet is already defined by searching for an existing
   * servlet with the same class name and url-pattern.
   * 
   * @param servletClassName
   * @param servletName
   * @param urlPattern
   */
  protected final void defineServlet(String servletName, String servletClassName, String urlPattern, String sLoadOnStartup)
  {

    // get the web nature for this project
    J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
    if (j2eeNature == null)
    {
      return;
    }

    // Get the web.xml edit model
    WebEditModel editModel = null;

    try
    {
      // Write access must be paired with releaseAccess; the finally block below does that for
      // every exit after this point, including the early returns.
      editModel = j2eeNature.getWebAppEditModelForWrite(this);

      if (editModel == null)
      {
        return;
      }

      WebApp webApp = (WebApp) editModel.getWebApp();
      if (webApp == null)
      {
        return;
      }

      // remember that the mapping may be done on the model mapped edit model
      ComposedAdapterFactory composedAdapterFactory = new ComposedAdapterFactory(new AdapterFactory[]
      {});
      // The empty adapter factory is enough here because the domain is only used to run add
      // commands on the model's own command stack.
      StructuredTextEditingDomain domain = new StructuredTextEditingDomain(composedAdapterFactory, editModel.getCommandStack(), editModel.getResourceSet());

      // Check for duplicate mapping and bail out if found
      if (isDuplicateServlet(webApp, servletClassName, urlPattern))
      {
        return;
      }

      // Validate file in order to make it modifiable
      IValidateEditListener validEdit = new ValidateEditListener(null, editModel);
      try
      {
        // The shell lets the validate-edit check prompt the user, for example to make a read-only
        // web.xml writable; without a display it runs with a null shell.
        Display display = Display.getDefault();
        validEdit.setShell(display.getActiveShell());
      }
      catch (SWTException exc)
      {
        // leave the shell null if there is none, or
        // the Display not set for this thread
      }
      // If the file cannot be made writable nothing is added and nothing is saved.
      if (!validEdit.validateState().isOK())
      {
        return;
      }


      // Create a new servlet element
      Servlet s = WebapplicationFactory.eINSTANCE.createServlet();
      s.setServletName(servletName);
      ServletType javaServlet = WebapplicationFactory.eINSTANCE.createServletType();
      javaServlet.setClassName(servletClassName);
      s.setWebType(javaServlet);

      if (sLoadOnStartup != null)
      {
        // Integer.valueOf throws NumberFormatException for non-numeric text; the catch below then
        // drops the whole servlet definition without adding it.
        s.setLoadOnStartup(java.lang.Integer.valueOf(sLoadOnStartup));
      }

      // Add servlet to the web app
      AbstractCommand addServletCommand = (AbstractCommand) AddCommand.create(domain, webApp, getWebapplicationPackage().getWebApp_Servlets(), s);

      // The servlet is added before its mapping so the mapping refers to a servlet already in the
      // model.
      domain.execute(addServletCommand);

      // Create a new servlet mapping
      ServletMapping mapping = WebapplicationFactory.eINSTANCE.createServletMapping();
      mapping.setServlet(s);
      mapping.setUrlPattern(urlPattern);

      AbstractCommand addMappingCommand = (AbstractCommand) AddCommand.create(domain, webApp, getWebapplicationPackage().getWebApp_ServletMappings(), mapping);

      domain.execute(addMappingCommand);
      // An id is assigned to the servlet found by name, so a servlet name that is not unique may
      // give the id to an earlier servlet with the same name.
      IDUtil.getOrAssignID(webApp.getServletNamed(servletName));

      // Save the file -- OK to call within context of command
      editModel.save(this);
    }
    catch (Exception e)
    {
      // if this fails then the servlet will not be set up
    }
    finally
    {
      if (j2eeNature != null && editModel != null)
      {
        editModel.releaseAccess(this);
      }
    }

  }

  /**
   * Utility method to add a servlet mapping to the web.xml editmodel
   * 
   * @param servletName
   * @param urlMapping
   */
  protected final void defineAdditionalServletMapping(String servletName, String urlMapping)
  {
    // get the web nature for this project
    J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
    if (j2eeNature == null)
    {
      return;
    }
    // Get the web.xml edit model
    WebEditModel editModel = null;

    try
    {
      editModel = j2eeNature.getWebAppEditModelForWrite(this);
      if (editModel == null)
      {
        return;
      }
      WebApp webApp = (WebApp) editModel.getWebApp();
      if (webApp == null)
      {
        return;
      }

      // Check for duplicate mapping by passing empty class name
      if (isDuplicateServlet(webApp, "", urlMapping))
      {
        return;
      }

      // remember that the mapping may be done on the model mapped edit model
      ComposedAdapterFactory composedAdapterFactory = new ComposedAdapterFactory(new AdapterFactory[]
      {});
      StructuredTextEditingDomain domain = new StructuredTextEditingDomain(composedAdapterFactory, editModel.getCommandStack(), editModel.getResourceSet());

      IValidateEditListener validEdit = new ValidateEditListener(null, editModel);

      try
      {
        Display display = Display.getDefault();
        validEdit.setShell(display.getActiveShell());
      }
      catch (SWTException exc)
      {
      }

      if (!validEdit.validateState().isOK())
      {
        return;
      }

      // The mapping needs an existing servlet; an unknown name leaves the model unchanged.
      Servlet s = webApp.getServletNamed(servletName);
      if (s == null)
      {
        return;
      }

      // add the mapping
      ServletMapping mapping = WebapplicationFactory.eINSTANCE.createServletMapping();
      mapping.setServlet(s);
      mapping.setUrlPattern(urlMapping);

      AbstractCommand addMappingCommand = (AbstractCommand) AddCommand.create(domain, webApp, getWebapplicationPackage().getWebApp_ServletMappings(), mapping);

      domain.execute(addMappingCommand);

      // Save the file -- OK to call within context of command
      editModel.save(this);
    }
    catch (Exception e)
    {
      // if this fails then the servlet will not be set up
    }
    finally
    {
      if (j2eeNature != null && editModel != null)
      {
        editModel.releaseAccess(this);
      }
    }
  }

  /**
   * Common utility to add a context param to the web.xml editor
   * 
   * @param paramName -
   *          must be unique
   * @param paramValue
   * @param description -
   *          optional element of the param value
   */
  protected final void defineContextParam(String paramName, String paramValue, String description)
  {

    // Get the web.xml edit model
    J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
    if (j2eeNature == null)
    {
      return;
    }

    // Now get web edit model for the web.xml
    WebEditModel editModel = null;
    try
    {
      editModel = j2eeNature.getWebAppEditModelForWrite(this);
      if (editModel == null)
      {
        return;
      }

      WebApp webApp = (WebApp) editModel.getWebApp();
      if (webApp == null)
      {
        return;
      }


      // Check for duplicate context param
      if (isDuplicateContextParam(webApp, paramName))
      {
        return;
      }

      // remember that the mapping may be done on the model mapped edit model
      ComposedAdapterFactory composedAdapterFactory = new ComposedAdapterFactory(new AdapterFactory[]
      {});
      StructuredTextEditingDomain domain = new StructuredTextEditingDomain(composedAdapterFactory, editModel.getCommandStack(), editModel.getResourceSet());

      IValidateEditListener validEdit = new ValidateEditListener(null, editModel);

      try
      {
        Display display = Display.getDefault();
        validEdit.setShell(display.getActiveShell());
      }
      catch (SWTException exc)
      {
        // leave the shell null if there is none, or
        // the Display not set for this thread
      }


      if (!validEdit.validateState().isOK())
      {
        return;
      }


      // Web apps whose version id is 14 or above store context parameters as ParamValue entries
      // under getContextParams; lower versions use ContextParam under getContexts. The duplicate
      // check follows the same split.
      if (webApp.getJ2EEVersionID() >= 14)
      {
        // Create a new paramValue element
        ParamValue param = CommonFactory.eINSTANCE.createParamValue();
        param.setName(paramName);
        param.setValue(paramValue);
        // The description is set both directly and as a Description element; a null description
        // still adds an element holding null.
        param.setDescription(description);
        Description d = CommonFactory.eINSTANCE.createDescription();
        d.setValue(description);
        param.getDescriptions().add(d);


        AbstractCommand addParamCommand = (AbstractCommand) AddCommand.create(domain, webApp, getWebapplicationPackage().getWebApp_ContextParams(), param);

        domain.execute(addParamCommand);
      }
      else
      {
        // Create a new context param element
        ContextParam contextParam = WebapplicationFactory.eINSTANCE.createContextParam();
        contextParam.setParamName(paramName);
        contextParam.setParamValue(paramValue);
        contextParam.setDescription(description);

        AbstractCommand addParamCommand = (AbstractCommand) AddCommand.create(domain, webApp, getWebapplicationPackage().getWebApp_Contexts(), contextParam);

        domain.execute(addParamCommand);
      }


      // Save the file -- OK to call within command
      editModel.save(this);
    }
    catch (Exception e)
    {
      // if the param parameters could not be defined,
      // then this change is not performed
    }
    finally
    {
      if (j2eeNature != null && editModel != null)
      {
        editModel.releaseAccess(this);
      }
    }

  }

  /**
   * local utility
   * 
   * @param webApp
   * @param paramName
   * @return
   */
  private boolean isDuplicateContextParam(WebApp webApp, String paramName)
  {

    if (webApp.getJ2EEVersionID() >= 14)
    {
      for (Iterator contexts = webApp.getContextParams().iterator(); contexts.hasNext();)
      {
        ParamValue context = (ParamValue) contexts.next();
        // Names are compared exactly and case-sensitively; an entry with a null name throws here.
        if (context.getName().equals(paramName))
        {
          return true;
        }
      }
    }
    else
    {
      for (Iterator contexts = webApp.getContexts().iterator(); contexts.hasNext();)
      {
        ContextParam context = (ContextParam) contexts.next();
        if (context.getParamName().equals(paramName))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Check if the servlet definition already exists in the web model
   * 
   * @param webApp
   * @param servletClassName
   * @param urlPattern
   * @return boolean
   */
  protected final boolean isDuplicateServlet(WebApp webApp, String servletClassName, String urlPattern)
  {
    for (Iterator servlets = webApp.getServlets().iterator(); servlets.hasNext();)
    {
      Servlet servlet = (Servlet) servlets.next();
      if (servlet instanceof ServletType)
      {
        ServletType servletType = (ServletType) servlet.getWebType();
        String servletClass = (servletType).getClassName();

        if (servletClassName.equals(servletClass))
        {
          return true;
        }
      }
    }

    // Check for mapping as well as servlet
    for (Iterator mappings = webApp.getServletMappings().iterator(); mappings.hasNext();)
    {
      ServletMapping mapping = (ServletMapping) mappings.next();
      if (urlPattern.equals(mapping.getUrlPattern()))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Check if the servlet definition already exists in the web model
   * 
   * @param servletClassName
   * @param urlPattern
   * @return boolean
   */
  protected final boolean isDuplicateServlet(String servletClassName, String urlPattern)
  {

    // get the web nature for this project
    J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
    if (j2eeNature == null)
    {
      return false;
    }

    // Get the web.xml edit model
    WebEditModel editModel = j2eeNature.getWebAppEditModelForRead(this);
    // No model means no duplicate is reported, so callers may go on to try adding the servlet.
    if (editModel == null)
    {
      return false;
    }
    try
    {
      WebApp webApp = (WebApp) editModel.getWebApp();
      if (webApp == null)
      {
        return false;
      }

      for (Iterator servlets = webApp.getServlets().iterator(); servlets.hasNext();)
      {
        Servlet servlet = (Servlet) servlets.next();
        if (servlet instanceof ServletType)
        {
          ServletType servletType = (ServletType) servlet.getWebType();
          String servletClass = (servletType).getClassName();
          if (servletClassName.equals(servletClass))
          {
            return true;
          }
        }
      }

      // Check for mapping as well as servlet
      for (Iterator mappings = webApp.getServletMappings().iterator(); mappings.hasNext();)
      {
        ServletMapping mapping = (ServletMapping) mappings.next();
        if (urlPattern.equals(mapping.getUrlPattern()))
        {
          return true;
        }
      }

      return false;
    }
    finally
    {
      if (editModel != null)
      {
        editModel.releaseAccess(this);
      }
    }

  }

  /**
   * Defines a listener in the web.xml model if it doesn't already exist
   * 
   * @param listenerClassName
   */
  protected final void defineListener(String listenerClassName)
  {
    // get the web nature for this project
    J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
    if (j2eeNature == null)
    {
      return;
    }

    // Get the web.xml edit model
    WebEditModel editModel = null;

    try
    {
      editModel = j2eeNature.getWebAppEditModelForWrite(this);
      if (editModel == null)
      {
        return;
      }
      WebApp webApp = (WebApp) editModel.getWebApp();
      if (webApp == null)
      {
        return;
      }

      // remember that the mapping may be done on the model mapped edit model
      ComposedAdapterFactory composedAdapterFactory = new ComposedAdapterFactory(new AdapterFactory[]
      {});
      StructuredTextEditingDomain domain = new StructuredTextEditingDomain(composedAdapterFactory, editModel.getCommandStack(), editModel.getResourceSet());

      // Check for duplicate tag and bail out
      if (isDuplicateListener(webApp, listenerClassName))
      {
        return;
      }

      // Validate file in order to make it modifiable
      IValidateEditListener validEdit = new ValidateEditListener(null, editModel);
      try
      {
        Display display = Display.getDefault();
        validEdit.setShell(display.getActiveShell());
      }
      catch (SWTException exc)
      {
        // leave the shell null if there is none, or
        // the Display not set for this thread
      }
      if (!validEdit.validateState().isOK())
      {
        return;
      }

      // Now we can create the actual tag
      Listener l = CommonFactory.eINSTANCE.createListener();
      
      l.setListenerClassName(listenerClassName);
      
      // Add listener to the web app
      AbstractCommand addListenerCommand = (AbstractCommand) AddCommand.create(domain, webApp, getWebapplicationPackage().getWebApp_Listeners(), l);
      domain.execute(addListenerCommand);
      // Save the file -- OK to call within context of command
      editModel.save(this);

    }
    catch (Exception e)
    {
      // if this fails then nothing is changed
    }
    finally
    {
      if (j2eeNature != null && editModel != null)
      {
        editModel.releaseAccess(this);
      }
    }

  }

  /**
   * Check if the listener definition already exists in the web model
   * 
   * @param listenerClassName
   * @return boolean
   */
  protected final boolean isDuplicateListener(WebApp webApp, String listenerClassName)
  {
    for (Iterator taglibs = webApp.getListeners().iterator(); taglibs.hasNext();)
    {
      Listener l = (Listener) taglibs.next();
      // Calling equals on the argument tolerates listeners without a class name but needs a
      // non-null argument.
      if (listenerClassName.equals(l.getListenerClassName()))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Check if the listener definition already exists in the web model
   * 
   * @param listenerClassName
   * @return boolean
   */
  protected final boolean isDuplicateListener(String listenerClassName)
  {

    // get the web nature for this project
    J2EEWebNatureRuntime j2eeNature = WebNatureRuntimeUtilities.getJ2EERuntime(getTargetProject());
    if (j2eeNature == null)
    {
      return false;
    }

    // get read access from model
    WebEditModel editModel = j2eeNature.getWebAppEditModelForRead(this);

    try
    {
      if (editModel == null)
      {
        return false;
      }
      WebApp webApp = (WebApp) editModel.getWebApp();
      if (webApp == null)
      {
        return false;
      }


      for (Iterator taglibs = webApp.getListeners().iterator(); taglibs.hasNext();)
      {
        Listener l = (Listener) taglibs.next();
        if (listenerClassName.equals(l.getListenerClassName()))
        {
          return true;
        }
      }

      return false;
    }
    finally
    {
      if (editModel != null)
      {
        editModel.releaseAccess(this);
      }
    }
  }

  /**
   * @return the web.xml's web app package
   */
  private WebapplicationPackage getWebapplicationPackage()
  {
    // The package is looked up by its registered namespace key; if nothing is registered under it,
    // this returns null and the add commands above fail into their catch blocks.
    return (WebapplicationPackage) EPackage.Registry.INSTANCE.getEPackage("webapplication.xmi");
  }

  /**
   * Method getFeatureId.
   * 
   * @return String
   */
  protected final String getFeatureId()
  {
    if (featureId == null)
    {
      // The id comes from the registry entry for this concrete class and is cached after the first
      // lookup; when no id is found, marker handling is skipped.
      featureId = ExtensionRegistry.getRegistry().getIdForWizardClass(this.getClass());
    }

    return featureId;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation#isCorrectOperation()
   */
  public boolean isCorrectOperation()
  {
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation#setShell(org.eclipse.swt.widgets.Shell)
   */
  public void setShell(Shell shell)
  {
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation#setWebProjectInfo(com.ibm.iwt.webproject.IWebProjectWizardInfo)
   */
  public void setWebProjectInfo(IWebProjectWizardInfo info)
  {
    // Only the name is kept; the project itself is resolved when execute runs.
    projectName = info.getProjectName();
  }

}
