/*
 * Performs the wizard's resource-side work: creating and removing workspace projects, placing the
 * application folder in the applications project, and saving or loading the application's model,
 * properties file and custom-field maps. All of its state lives in the WizardManager singleton;
 * each method reads or updates the manager's application location, project configuration and
 * names. Most methods log failures through the plugin and carry on, and a few report them as a
 * boolean. Files are written with java.io at the workspace file's local location, which is why
 * several methods call refreshLocal afterwards.
 */
package com.ibm.etools.rad.templates.wizard.ui.util;

import com.ibm.etools.rad.common.util.CopyUtility;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.util.ConfigurationUtil;
import com.ibm.etools.rad.templates.wizard.plugin.TWPlugin;
import com.ibm.etools.rad.templates.wizard.ui.pages.TWWizardPage;
import com.ibm.etools.rad.templates.wizard.ui.wizards.TWWizard;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

/**
 * Provides access to utility methods that can be used to process resources
 */
public class ResourceUtils
{
  /**
   * Shared singleton taken at construction; every method reads or updates application state
   * through it, so two ResourceUtils instances see the same location and configuration.
   */
  private WizardManager _wizardManager = null;

  public ResourceUtils()
  {
    super();
    _wizardManager = WizardManager.getInstance();
  }

  /**
   * Creates a project resource given the project name and location
   * @param name the name of the project
   * @param path the path to the project location
   * @return a IProject of the given name at the given location or inside the
   *   workspace
   */
  public IProject createProject(String name,
                                String path)
  {
    IPath rootLocation = Platform.getLocation();
    IPath projectFullPath = new Path(path);
        
    String projectName = name;
    IPath newPath = projectFullPath;
    // Example: with the workspace at /ws and path /ws/MyApp, the project becomes "MyApp" at the
    // default location and the given name is ignored. With path /other/MyApp, the project keeps
    // the given name and its location is set to /other/MyApp.
    if (rootLocation.isPrefixOf(newPath))
    {
      // don't create the project toplevel directory if a default location
      // under the eclipse workspace has been selected
      projectName = newPath.lastSegment();
      newPath = null;
    }
    IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    IProject project = workspaceRoot.getProject(projectName);
    IProjectDescription projectDescription = ResourcesPlugin.getWorkspace().newProjectDescription(projectName);
    projectDescription.setLocation(newPath);

    try {
      // A project with the same name is removed first. With deleteContent false and force true,
      // its files stay on disk and only the workspace entry goes.
      if (project.exists()) {
        project.delete(false, true, null);
      }
      project.create(projectDescription, null);
      project.open(null);
    } catch (CoreException e) {
      String msg = "Failed to create \"" + (name) + "\"  project " + (e);
      TWPlugin.getInstance().logError(msg);
    }

    // The handle is returned even when creation failed and the error was only logged, so it may
    // refer to a project that does not exist.
    return project;
  }

  /**
   * The projects are deleted from the workspace, not just closed, with deleteContent false so
   * their files remain on disk. Each deletion has its own try, so a failure on the library project
   * does not skip the applications project.
   */
  public void closeProjects()
  {
    IProject libraryProject = _wizardManager.getLibraryProject();
    IProject applicationsProject = _wizardManager.getApplicationsProject();
    try {
      if (libraryProject != null && libraryProject.exists()) {
        libraryProject.delete(false, true, null);
      }
    } catch (CoreException e) {
      String msg = "Failed to close \"Template Library\"  project " + (e);
      TWPlugin.getInstance().logError(msg);
    }

    try {
      if (applicationsProject != null && applicationsProject.exists()) {
        applicationsProject.delete(false, true, null);
      }
    } catch (CoreException e) {
      String msg = "Failed to close \"Template Applications\"  project " + (e);
      TWPlugin.getInstance().logError(msg);
    }
  }

  public void createApplicationFolder(IFolder libraryFolder,
                                      String destinationFolderName)
  {
    // A new application copies the template folder into the applications project under
    // destinationFolderName. An existing application is used in place from libraryFolder. In both
    // branches loadProperties is called only after the application location has been updated.
    if (_wizardManager.isNewApplication())
    {
      // creates a new application based on the selected template
      IFolder folder = CopyUtility.copyFolderToProject(_wizardManager.getApplicationsProject(),
                                                           libraryFolder,
                                                           destinationFolderName);
      _wizardManager.setApplicationLocation(folder);

      _wizardManager.loadProperties();
    }
    else
    {
      // loads the existing application selected
      _wizardManager.setApplicationLocation(libraryFolder);

      _wizardManager.loadProperties();
    }
  }

  /**
   * Like the new-application branch of createApplicationFolder, but it never calls loadProperties.
   */
  public void copyApplicationFolder(IFolder libraryFolder,
                                    String destinationFolderName)
  {
    IFolder folder = CopyUtility.copyFolderToProject(_wizardManager.getApplicationsProject(),
                                                         libraryFolder,
                                                         destinationFolderName);
    _wizardManager.setApplicationLocation(folder);
  }

  /**
   * Moves the current application folder to a folder named after the project name inside the
   * applications project. The manager's location changes only if the move completed; any exception
   * is logged and reported as false.
   */
  public boolean renameApplicationFolder()
  {
    IFolder applicationFolder = _wizardManager.getApplicationLocation();
    ProjectConfiguration projectConfiguration = _wizardManager.getProjectConfiguration();

    try {
      IFolder newApplicationFolder = _wizardManager.getApplicationsProject().getFolder(_wizardManager.getProjectName());
      CopyUtility.moveFolder(projectConfiguration, applicationFolder, newApplicationFolder.getFullPath());
      _wizardManager.setApplicationLocation(newApplicationFolder);
    } catch (Exception e) {
      String msg = "Cannot rename application folder: " + (e);
      TWPlugin.getInstance().logError(msg);
      return false;
    }
    return true;
  }

  public void removeApplicationFolder()
  {
    IFolder applicationFolder = _wizardManager.getApplicationLocation();

    if (applicationFolder != null)
    {
      try {
        // force true and keepHistory false; when no location is set, nothing happens.
        applicationFolder.delete(true, false, null);
      } catch (CoreException e) {
        String msg = "Cannot remove an application folder: " + (e);
        TWPlugin.getInstance().logError(msg);
      }
    }
  }

  /**
   * Serializes the base model of the selected template
   * @return true if the base model could be saved; otherwise return false
   */
  public boolean saveModel ()
  {
    ProjectConfiguration projectConfiguration = _wizardManager.getProjectConfiguration();
    
    try
    {
      ConfigurationUtil.saveResources(projectConfiguration, _wizardManager.getApplicationLocation());
      // Refreshes the whole folder tree after the save, so the workspace view matches the file
      // system.
      _wizardManager.getApplicationLocation().refreshLocal(IResource.DEPTH_INFINITE, null);
    }
    catch (Exception e)
    {
      String msg = "Cannot save model resources: " + (e);
      TWPlugin.getInstance().logError(msg);
      return false;
    }
    
    return true;
  }

  /**
   * Saves the application properties file into the current application location.
   */
  public void createApplicationProperties(TWWizard wizard)
  {
    IFolder applicationLocation = _wizardManager.getApplicationLocation();
    ProjectConfigurationGen projectConfigurationGen = (ProjectConfigurationGen) _wizardManager.getProjectConfiguration();
    RADProjectGen project = projectConfigurationGen.getRADProject();

    try
    {
      IFile file = applicationLocation.getFile("application.properties");
      // Writes through java.io straight to the file system path. This bypasses the workspace API,
      // so the refreshLocal after closing is what makes the new file visible in the workspace.
      FileOutputStream fos = new FileOutputStream(file.getLocation().toFile());
      Properties props = new Properties();
  
      props.setProperty("PROJECT", _wizardManager.getProjectName());
      // the location is only stored when one is set
      String projectLocation = _wizardManager.getProjectLocation();
      // Properties.setProperty throws NullPointerException on a null value, so an unset location
      // is left out. The other values are written without this check.
      if (projectLocation != null) {
    	  props.setProperty("PROJECT_LOCATION", projectLocation);
      }
      props.setProperty("TEMPLATE", _wizardManager.getTemplateName());
      props.setProperty("CREATION_DATE", project.getCreationDate());
      props.setProperty("LAST_UPDATE", project.getLastUpdate());
      props.setProperty("APPLICATION_DESCRIPTION", project.getDescription());
  
      props.store(fos, "application.properties");
      fos.close();
      applicationLocation.refreshLocal(IResource.DEPTH_INFINITE, null);
    }
    catch (CoreException ce)
    {
    }
    catch (FileNotFoundException fnfe)
    {
    }
    catch (IOException ioe)
    {
      String msg = "Cannot save application properties file " + (ioe);
      TWPlugin.getInstance().logError(msg);
    }
  }

  /**
    * Reads the property file given
    * @param file points to the property file to be read
    * @return the properties contained (if any) in a Properties object
    */
  public Properties loadApplicationProperties(IFile file)
  {
    // Never returns null. A missing or unreadable file yields an empty Properties.
    Properties props = new Properties();
    try
    {
      if (file.exists())
      {
        FileInputStream fis = new FileInputStream(file.getLocation().toFile());
        props.load(fis);
        fis.close();
      }
    }
    catch (FileNotFoundException fnfe)
    {
    }
    catch (IOException ioe)
    {
      String msg = "Cannot load application properties file " + (ioe);
      TWPlugin.getInstance().logError(msg);
    }
    return props;
  }

  /**
   * Writes the manager's two custom-field maps with Java serialization, one file each. Each file
   * has its own try, so a failure on the first file does not stop the second.
   */
  public void serializeCustomFieldsObjects()
  {
    IFolder applicationLocation = _wizardManager.getApplicationLocation();

    // Saves the custom fields for this application
    try
    {
      IResource delResource = applicationLocation.getFile("custom_fields.prs");
      // An existing file is removed through the workspace API before the stream recreates it at
      // the same local path.
      if (delResource.exists())
      {
        delResource.delete(true, null);
      }
      FileOutputStream fos = new FileOutputStream(delResource.getLocation().toFile());
      ObjectOutputStream os = new ObjectOutputStream(fos);

      // Everything reachable from this map must be Serializable, or writeObject throws and the
      // IOException branch logs it.
      os.writeObject(_wizardManager.getDSCustomFields());
      os.flush();
      os.close();
      fos.flush();
      fos.close();
    }
    catch (IOException ioe)
    {
      String msg = "Cannot save custom fields file " + (ioe);
      TWPlugin.getInstance().logError(msg);
    }
    catch (CoreException ce)
    {
      String msg = "Cannot delete old custom fields file " + (ce);
      TWPlugin.getInstance().logError(msg);
    }

    // Saves the custom fields display templates for this application
    try
    {
      IResource delResource = applicationLocation.getFile("custom_field_displays.prs");
      if (delResource.exists())
      {
        delResource.delete(true, null);
      }
      FileOutputStream fos = new FileOutputStream(delResource.getLocation().toFile());
      ObjectOutputStream os = new ObjectOutputStream(fos);

      os.writeObject(_wizardManager.getViewCustomFieldDisplays());
      os.flush();
      os.close();
      fos.flush();
      fos.close();
    }
    catch (IOException ioe)
    {
      String msg = "Cannot save custom field displays file " + (ioe);
      TWPlugin.getInstance().logError(msg);
    }
    catch (CoreException ce)
    {
      String msg = "Cannot delete old custom field displays file " + (ce);
      TWPlugin.getInstance().logError(msg);
    }
  }

  /**
   * Reverses serializeCustomFieldsObjects. Each map is read back as a HashMap and handed to the
   * manager.
   */
  public void loadCustomFieldsObjects()
  {
    IFolder applicationLocation = _wizardManager.getApplicationLocation();

    // Loads the custom fields for this application
    try
    {
      IResource resource = applicationLocation.getFile("custom_fields.prs");
      // When the file is absent, the manager's current map is left unchanged rather than cleared.
      if (resource.exists())
      {
        FileInputStream fis = new FileInputStream(resource.getLocation().toFile());
        ObjectInputStream is = new ObjectInputStream(fis);
        HashMap map = (HashMap) is.readObject();
        _wizardManager.setDSCustomFields(map);
        is.close();
        fis.close();
      }
    }
    catch (IOException ioe)
    {
      String msg = "Cannot load custom fields file " + (ioe);
      TWPlugin.getInstance().logError(msg);
    }
    catch (ClassNotFoundException cnfe)
    {
      String msg = "Cannot load custom fields file " + (cnfe);
      TWPlugin.getInstance().logError(msg);
    }

    // Loads the custom fields display templates for this application
    try
    {
      IResource resource = applicationLocation.getFile("custom_field_displays.prs");
      if (resource.exists())
      {
        FileInputStream fis = new FileInputStream(resource.getLocation().toFile());
        ObjectInputStream is = new ObjectInputStream(fis);
        HashMap map = (HashMap) is.readObject();
        _wizardManager.setViewCustomFieldDisplays(map);
        is.close();
        fis.close();
      }
    }
    catch (IOException ioe)
    {
      String msg = "Cannot load custom field displays file " + (ioe);
      TWPlugin.getInstance().logError(msg);
    }
    catch (ClassNotFoundException cnfe)
    {
      String msg = "Cannot load custom field displays file " + (cnfe);
      TWPlugin.getInstance().logError(msg);
    }
  }

  /**
   * True only when every enabled TWWizardPage reports isCompletedInternal. Disabled pages and
   * pages of other types are ignored. Example: pages [A enabled and complete, B disabled and
   * incomplete, C enabled and incomplete] stop at C and return false.
   */
  public boolean isApplicationValid(TWWizard wizard)
  {
    boolean ok = true;
    // Requires the TWWizard to also be a JFace Wizard, or this cast throws ClassCastException.
    IWizardPage pages[] = ((Wizard) wizard).getPages();
    for (int i = 0; i < pages.length; i++)
    {
      if (pages[i] instanceof TWWizardPage)
      {
      	TWWizardPage page = (TWWizardPage) pages[i];
        ok = ok & (!page.isEnabled() ||
               page.isCompletedInternal());
        if (!ok) break;
      }
    }
    return ok;
  }     
}
