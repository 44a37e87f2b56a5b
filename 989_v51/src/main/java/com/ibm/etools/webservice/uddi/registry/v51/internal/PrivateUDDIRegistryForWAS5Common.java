/*
 * Installs and maintains a private UDDI registry in the workspace. It imports the bundled UDDI EAR
 * as EAR, SOAP and EJB projects and tags each with persistent properties keyed by getID(). Later
 * calls find those projects again through the tags to remove, rebuild, version-check or build the
 * inquiry and publish URLs. Category data is pushed by running an external JVM tool once or twice
 * per category, and category tModels are synced through a UDDI proxy at those URLs. Subclasses
 * supply the working directory, the JDBC classpath, the transient properties and the config widget
 * class. create() sets the order of the wizard's command sequence, and registerDataMappings sets
 * how data flows between its steps.
 */
package com.ibm.etools.webservice.uddi.registry.v51.internal;

import com.ibm.etools.webservice.uddi.registry.commands.BuildCategorySchemaCommand;
import com.ibm.etools.webservice.uddi.registry.commands.CreateRegistryElementCommand;
import com.ibm.etools.webservice.uddi.registry.commands.CreateUDDIDatabaseCommand;
import com.ibm.etools.webservice.uddi.registry.commands.CreateUDDIServerConfigurationCommand;
import com.ibm.etools.webservice.uddi.registry.commands.DestroyUDDIRegistryCommand;
import com.ibm.etools.webservice.uddi.registry.commands.EarImportOperationWrapperCommand;
import com.ibm.etools.webservice.uddi.registry.commands.InitUDDIRegistryCommand;
import com.ibm.etools.webservice.uddi.registry.commands.LaunchExplorerCommand;
import com.ibm.etools.webservice.uddi.registry.commands.LaunchUDDIServerCommand;
import com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand;
import com.ibm.etools.webservice.uddi.registry.commands.RemoveUDDIDatabaseCommand;
import com.ibm.etools.webservice.uddi.registry.commands.RemoveUDDIRegistryCommand;
import com.ibm.etools.webservice.uddi.registry.commands.RemoveUDDIServerConfigurationCommand;
import com.ibm.etools.webservice.uddi.registry.commands.RemoveUddiEarCommand;
import com.ibm.etools.webservice.uddi.registry.common.wizard.WASPrivateUDDIRegistryType;
import com.ibm.etools.webservice.uddi.registry.datamodel.Category;
import com.ibm.etools.webservice.uddi.registry.datamodel.PrivateUDDIRegistryElement;
import com.ibm.etools.webservice.uddi.registry.v51.plugin.Log;
import com.ibm.etools.webservice.uddi.registry.v51.plugin.WebServiceUDDIRegistryV51Plugin;
import com.ibm.etools.webservice.was.consumption.command.VerifyIBMJRECommand;
import com.ibm.ws.ast.st.core.WASRuntimeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.security.AccessController;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentImportDataModelProvider;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.jst.ws.internal.common.ServerUtils;
import org.eclipse.jst.ws.internal.consumption.command.common.DisableBuildCommand;
import org.eclipse.jst.ws.internal.consumption.command.common.RestoreBuildStateCommand;
import org.eclipse.jst.ws.internal.uddiregistry.widgets.PrivateUDDISelectionCommand;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragment;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragmentFactory;
import org.eclipse.wst.command.internal.env.core.fragment.SequenceFragment;
import org.eclipse.wst.command.internal.env.core.fragment.SimpleFragment;
import org.eclipse.wst.command.internal.env.ui.widgets.CanFinishRegistry;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.validation.internal.ConfigurationManager;
import org.eclipse.wst.validation.internal.ProjectConfiguration;
import org.eclipse.wst.validation.internal.operations.ValidatorManager;
import org.uddi4j.client.UDDIProxy;
import org.uddi4j.datatype.tmodel.TModel;
import org.uddi4j.response.TModelDetail;
import org.uddi4j.response.TModelInfos;
import org.uddi4j.response.TModelList;

import sun.security.action.GetPropertyAction;

/**
 * Subclasses must keep getID() stable: every tag written by setPersistentProperties and every
 * lookup compares against it, so projects tagged under a different ID are no longer found.
 */
public abstract class PrivateUDDIRegistryForWAS5Common
  implements WASPrivateUDDIRegistryType  
{

  //  -------------------------------------------------------------------------
  //    Constants
  //  -------------------------------------------------------------------------
  protected final String EJB_JAR = "ejb.jar"; //$NON-NLS-1$
  /**
   * SOAP_WAR, EJB_JAR and UDDI_EAR serve both as keys of the module mapping and as the type values
   * stored on each project under the getID() qualifier.
   */
  protected final String SOAP_WAR = "soap.war"; //$NON-NLS-1$
  protected final String UDDI_EAR = "uddi.ear";
  /**
   * Appended to the plugin install location with no separator added, giving <install
   * location>uddiear/uddi.ear.
   */
  protected final String UDDI_EAR_RELATIVE_LOCATION = "uddiear/";
  /**
   * Base names only; getNonExistingProjectName appends a counter when a project with the base name
   * already exists.
   */
  protected final String DEFAULT_PROJECT_NAME_UDDI_EAR = "UDDI-EAR";
  protected final String DEFAULT_PROJECT_NAME_EJB_JAR = "UDDI-EJB";
  protected final String DEFAULT_PROJECT_NAME_SOAP_WAR = "UDDI-SOAP";
  /**
   * Property name under which the EAR project records the bundled EAR version read through
   * CheckVersion.
   */
  protected final String UDDI_EAR_VERSION = "uddiEarVersion";
  /**
   * Lives inside the working directory; see getCategoriesDirectory.
   */
  protected final String CATEGORIES_SUBDIRECTORY = "categories";
  
    public boolean isPrivateUDDIRegistryInstalled()
  {
    // Installed means either some workspace project carries this registry's ID tag, or a regular
    // file exists anywhere under the working directory; empty subdirectories, such as the one init
    // creates, do not count.
    if(getInstalledPrivateUDDIProjects().length > 0 || !isDirectoryEmpty(new File(getWorkingDirectory())))
    {
      return true;
    }
    return false;
  }
  
  /**
   * Scans every workspace project for the shared registry-ID property and keeps those whose value
   * equals getID(); a project whose property read throws is skipped silently.
   */
  public IProject[] getInstalledPrivateUDDIProjects()
  {
    Vector v = new Vector();
    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    for(int i = 0; i < projects.length; i++)
    {
      IProject p = projects[i];
      String existingRegistryID = null;
      try
      {      
        // Qualifier and local name are both the shared registry namespace, and the value is the
        // registry ID; the project's type is kept separately under a key whose local name is
        // getID().
        existingRegistryID = p.getPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", "org.eclipse.jst.ws.uddiregistry"));
        if(existingRegistryID != null && existingRegistryID.equals(getID()))
        {
          v.add(p);
        }
      }
      catch (Exception e)
      {
        // Ignore
      }
      existingRegistryID = null;
    }
    // Copies the Vector in insertion order, so the result follows the workspace getProjects()
    // order.
    IProject[] uddiProjects = new IProject[v.size()];
    Enumeration e = v.elements();
    int j = 0;
    while(e.hasMoreElements())
    {
      uddiProjects[j] = (IProject)e.nextElement();
      j++;
    }  
    return uddiProjects;
  }

    /**
     * Returns the first installed project whose type tag, stored under getID(), equals projectType
     * (UDDI_EAR, SOAP_WAR or EJB_JAR), or null when none matches; getInquiryAPI and getPublishAPI
     * call methods on the result directly, so they need the SOAP project installed.
     */
    protected IProject getProjectByPersistentProperty(String projectType)
  {
    IProject[] projects = getInstalledPrivateUDDIProjects();
    for(int i = 0; i< projects.length; i++)
    {
      String prop = null;
      try
      {
        prop = projects[i].getPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", getID()));
      }
      catch (Exception e)
      {
        // Ignore
      }
      if(prop != null && prop.equals(projectType))
      {
        return projects[i];
      }
    }
    return null;
  }
  
  /**
   * Recursive: a directory counts as empty when it is missing or contains only directories that
   * are themselves empty; the first regular file found anywhere returns false.
   */
  private boolean isDirectoryEmpty(File dir)
  {
    if(dir.exists())
    {
      File[] files = dir.listFiles();
      for(int i = 0; i < files.length; i++)
      {
        if(!files[i].isDirectory() || !isDirectoryEmpty(files[i]))
        {
          return false;
        }
      }
    }
    return true;
  }
  
  /**
   * Expects the working directory to end with a separator: the last character is replaced by the
   * platform separator plus categories, so /ws/uddi/ becomes /ws/uddi/categories, while /ws/uddi
   * would become /ws/udd/categories.
   */
  public String getCategoriesDirectory()
  {
    String defaultWorkDir = getWorkingDirectory();
    StringBuffer sb = new StringBuffer(defaultWorkDir.substring(0, defaultWorkDir.length()-1));
    sb.append(File.separatorChar).append(CATEGORIES_SUBDIRECTORY);
    return sb.toString();
  }


  public IStatus getOperationStatus( byte operation )
  {
    //TODO: Implement the getOperationStatus method.
    return Status.OK_STATUS;
  }
  
  /**
   * Creating the empty categories directory still leaves isPrivateUDDIRegistryInstalled treating
   * the working directory as empty.
   */
  public IStatus init()
  {
    File categoriesDir = new File(getCategoriesDirectory());
    categoriesDir.mkdirs();
    return Status.OK_STATUS;
  }
  
  public IStatus destroy()
  {
    // Removes the whole working directory tree, the categories directory included; the boolean
    // result is not consulted, so OK is returned either way.
    removeDirectoryFiles(new File(getWorkingDirectory()));
    return Status.OK_STATUS;
  }

  /**
   * Deletes children first, then dir itself, and returns true for a missing directory. Because of
   * && short-circuiting, once one deletion fails every later delete() in this and the enclosing
   * levels is skipped and false is returned.
   */
  protected boolean removeDirectoryFiles(File dir)
  {
    boolean allRemoved = true;
    if(!dir.exists())
    {
      return allRemoved;
    }
    File[] files = dir.listFiles();
    for(int i = 0; i < files.length; i++)
    {
      if(files[i].isDirectory())
      {
        allRemoved = allRemoved && removeDirectoryFiles(files[i]);
      }
      else
      {
        allRemoved = allRemoved && files[i].delete();
      }
    }
    allRemoved = allRemoved && dir.delete();
    return allRemoved;
  }


    /*
     * Importing the uddi-ear into the workbench
     */
  public IStatus importUddiEar(PrivateUDDIRegistryElement registryElement)
  {
    // A false getRedeployEAR() skips the import entirely and re-tags and reuses the already tagged
    // projects through redeployUddiEar.
    if(!registryElement.getRedeployEAR())
    {
      return redeployUddiEar(registryElement);
    }

    // Create new module mapping arrays
    String install = getNonExistingProjectName(DEFAULT_PROJECT_NAME_UDDI_EAR);
    // Names are chosen before the import while the projects do not exist yet, e.g. UDDI-EAR, or
    // UDDI-EAR0 if that is taken; the SOAP and EJB names come from getModuleMapping the same way.
    HashMap moduleMapping = getModuleMapping();

    // Import UDDI ear
    try
    {
      // getProject returns a handle even though the project does not exist yet, so the element
      // points to the EAR project name before it is created.
      registryElement.setUddiEarProject(ResourcesPlugin.getWorkspace().getRoot().getProject(install));
      IDataModel model;
  
      EARComponentImportDataModelProvider modelProvider = new EARComponentImportDataModelProvider();
      model = DataModelFactory.createDataModel(modelProvider);
      StringBuffer sb = new StringBuffer();
      // Same source archive path as getEARFileLocation builds.
      sb.append(WebServiceUDDIRegistryV51Plugin.getInstance().getPluginInstallLocation());
      sb.append(UDDI_EAR_RELATIVE_LOCATION).append(UDDI_EAR); 
      model.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", sb.toString());
      model.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", install);
      IRuntime[] runs = ServerCore.getRuntimes();
      IRuntime r = null;
      // Takes the first runtime WASRuntimeUtil accepts as v5.1; when none is found r stays null
      // and is passed as is.
      for(int i = 0;i < runs.length;i++)
      {
        if(WASRuntimeUtil.isWASv51Runtime(runs[i]))
        {
          r = runs[i];
          break;
        }
      }  
      model.setProperty( "IFacetProjectCreationDataModelProperties.FACET_RUNTIME", FacetUtil.getRuntime(r));
      
      List selectedModels = modelProvider.getSelectedModels();
      // Nested module models are renamed from the archive's default names ejb and soap to the
      // unused names from getModuleMapping, so setPersistentProperties later finds the projects
      // under those names.
      for(Iterator iter = selectedModels.iterator();iter.hasNext();)
      {
        IDataModel dataModel = (IDataModel)iter.next();
        String projectName = (String)dataModel.getProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME");
        if(projectName.equals("ejb"))
        {
          dataModel.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", moduleMapping.get(EJB_JAR));
        }
        else if(projectName.equals("soap"))
        {
          dataModel.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", moduleMapping.get(SOAP_WAR));
        }
        dataModel.validateProperty("IJ2EEArtifactImportDataModelProperties.FACET_RUNTIME");
      }
      model.validateProperty("IJ2EEArtifactImportDataModelProperties.FACET_RUNTIME");
      IDataModelOperation operation = model.getDefaultOperation();
      // Runs the import synchronously; any exception in this block yields only the import-failure
      // status, without the cause.
      operation.execute(new NullProgressMonitor(), null);
    }
    catch (Exception e)
    {
      return new Status( 
              IStatus.ERROR, 
              "org.eclipse.jst.ws.uddiregistry", 
              0,
              WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_UNABLE_TO_IMPORT_EAR"),
              null);
    }
    
    

    // Set project persistent properties
    try
    {
      // Adds the EAR entry so setPersistentProperties can tag all three projects.
      moduleMapping.put(UDDI_EAR, install);
      setPersistentProperties(moduleMapping);
    }
    catch (Exception e)
    {
      return new Status( 
              IStatus.ERROR, 
              "org.eclipse.jst.ws.uddiregistry", 
              0,
              WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_SET_PROJECT_PERSISTENT_PROPERTIES"),
              null);
    }

    // Build UDDI projects

    try
    {
      // Full build of every project now tagged with this registry's ID.
      buildProjects(new NullProgressMonitor());
    }
    catch (Exception e)
    {
      return new Status( 
              IStatus.ERROR, 
              "org.eclipse.jst.ws.uddiregistry", 
              0,
              WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_BUILD_UDDI_PROJECT"),
              null);
    }
    
    return Status.OK_STATUS;

  }

  /**
   * Deletes every project tagged with getID(), passing true for both deleting contents and
   * forcing; the first failure returns an error and leaves the remaining projects in place.
   */
  public IStatus removeUddiEar(PrivateUDDIRegistryElement registryElement)
  {
      // Remove projects
      IProject[] projects = getInstalledPrivateUDDIProjects();
      for(int i = 0;i < projects.length;i++)
      {
          try
          {
              projects[i].delete(true, true, new NullProgressMonitor());
          }
          catch (Exception e)
          {
              return new Status( 
                   IStatus.ERROR, 
                   "org.eclipse.jst.ws.uddiregistry", 
                   0,
                   WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_REMOVE_UDDI_PROJECT"),
                   null);
          }
      }
      return Status.OK_STATUS;
  }

    /**
     * Returns the version setPersistentProperties stored on the EAR project, or null when no EAR
     * project is tagged (the resulting exception is swallowed) or no version was stored.
     */
    public String getEARVersion()
    {
        String version = null;
        try
        {
            IProject project = getProjectByPersistentProperty(UDDI_EAR);
            String value = project.getPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", UDDI_EAR_VERSION));
            version = value;
        }
        catch (Exception e)
        {
            // Ignore
        }
        return version;
    }
    
    /**
     * Rebuilds the module mapping from projects tagged under any registry ID: each project's
     * registry ID names the key under which its type is read. Projects without these tags end in
     * an exception inside the inner try and are skipped, and if several carry the same type the
     * last in workspace order wins. The projects are then re-tagged with this registry's ID.
     */
    public IStatus redeployUddiEar(PrivateUDDIRegistryElement registryElement)
    {
        // Find existing modules
        try
        {
            HashMap moduleMapping = new HashMap();
            String existingRegistryID = null;
            IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
            for(int i = 0; i < projects.length; i++)
            {
              try
              {
                existingRegistryID = projects[i].getPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", "org.eclipse.jst.ws.uddiregistry"));
                String defaultType = projects[i].getPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", existingRegistryID));
                if(defaultType.equals(UDDI_EAR))
                {
                  moduleMapping.put(UDDI_EAR, projects[i].getName());
                }
                else if(defaultType.equals(SOAP_WAR))
                {
                  moduleMapping.put(SOAP_WAR, projects[i].getName());
                }
                else if(defaultType.equals(EJB_JAR))
                {
                  moduleMapping.put(EJB_JAR, projects[i].getName());
                }
              }
              catch (Exception e)
              {
                //No persistent property.  Just continue.
              }
            }
            
            // Set project persistent properties
            setPersistentProperties(moduleMapping);
            // Looked up after re-tagging so the EAR project is found under this registry's ID.
            registryElement.setUddiEarProject(getProjectByPersistentProperty(UDDI_EAR));
        }
        catch (Exception e)
        {
            return new Status( 
                    IStatus.ERROR, 
                    "org.eclipse.jst.ws.uddiregistry", 
                    0,
                    WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_SET_PROJECT_PERSISTENT_PROPERTIES"),
                    null);
        }

        return Status.OK_STATUS;
    }
    
    public boolean isEARVersionOutdated(String version)
    {
        // The given version, for example from getEARVersion, is judged against the bundled EAR
        // through CheckVersion built on the plugin install location.
        CheckVersion earVersion = new CheckVersion(WebServiceUDDIRegistryV51Plugin.getInstance().getPluginInstallLocation());
        return earVersion.isVersionOutdated(version);
    }

    /**
     * Same path as the one importUddiEar builds inline.
     */
    protected String getEARFileLocation()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(WebServiceUDDIRegistryV51Plugin.getInstance().getPluginInstallLocation());
        sb.append(UDDI_EAR_RELATIVE_LOCATION).append(UDDI_EAR);
        return sb.toString();
    }
    
    protected HashMap getModuleMapping()
    {
        // Only the SOAP and EJB names are chosen here; importUddiEar adds the UDDI_EAR entry after
        // the import. Names are checked at call time, so two calls before any import return the
        // same names.
        HashMap moduleMapping = new HashMap();
        moduleMapping.put(SOAP_WAR, getNonExistingProjectName(DEFAULT_PROJECT_NAME_SOAP_WAR));
        moduleMapping.put(EJB_JAR, getNonExistingProjectName(DEFAULT_PROJECT_NAME_EJB_JAR));
        return moduleMapping;
    }
    
    /**
     * Tags the EAR, SOAP and EJB projects in that order, each with the shared registry-ID property
     * set to getID() and a type property under getID() set to the matching constant. A missing or
     * nonexistent project throws at its turn, leaving earlier projects already tagged.
     */
    protected void setPersistentProperties(HashMap mapping) throws Exception
    {
        String earVersionValue = null;
        try
        {
            // A version read failure only means no version property is written.
            earVersionValue = new CheckVersion(WebServiceUDDIRegistryV51Plugin.getInstance().getPluginInstallLocation()).getVersion();
        }
        catch (Exception e)
        {
            //ignore
        }
        String currentProjectName = (String)mapping.get(UDDI_EAR);
        IProject currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(currentProjectName);
        if(currentProject == null || !currentProject.exists())
        {
            throw new Exception(WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_SET_PROJECT_PERSISTENT_PROPERTIES"));
        }
        currentProject.setPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", "org.eclipse.jst.ws.uddiregistry"), getID());
        currentProject.setPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", getID()), UDDI_EAR);
        // Only the EAR project records the bundled version, which getEARVersion reads back.
        if(earVersionValue != null)
        {
            currentProject.setPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", UDDI_EAR_VERSION), earVersionValue);
        }
        currentProjectName = (String)mapping.get(SOAP_WAR);
        currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(currentProjectName);
        if(currentProject == null || !currentProject.exists())
        {
            throw new Exception(WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_SET_PROJECT_PERSISTENT_PROPERTIES"));
        }
        currentProject.setPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", "org.eclipse.jst.ws.uddiregistry"), getID());
        currentProject.setPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", getID()), SOAP_WAR);
        try{
        	// The SOAP project is marked as overriding global validation settings and its
        	// configuration passivated; a reflection failure here is ignored, and all its
        	// validators are still disabled below.
        	ProjectConfiguration config = ConfigurationManager.getManager().getProjectConfiguration(currentProject);
        	config.setDoesProjectOverride(true);
        	config.passivate();
        } catch (InvocationTargetException e){
        }
        ValidatorManager.getManager().disableAllValidators(currentProject,new NullProgressMonitor());
        
        currentProjectName = (String)mapping.get(EJB_JAR);
        currentProject = ResourcesPlugin.getWorkspace().getRoot().getProject(currentProjectName);
        if(currentProject == null || !currentProject.exists())
        {
            throw new Exception(WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_SET_PROJECT_PERSISTENT_PROPERTIES"));
        }
        currentProject.setPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", "org.eclipse.jst.ws.uddiregistry"), getID());
        currentProject.setPersistentProperty(new QualifiedName("org.eclipse.jst.ws.uddiregistry", getID()), EJB_JAR);
      }
    
    /*
     * Build the uddi projects.
     */
    protected void buildProjects(IProgressMonitor progress) throws CoreException
    {    
      // Builds in getInstalledPrivateUDDIProjects order; a CoreException from one build stops the
      // loop and propagates to the caller.
      IProject[] projects = getInstalledPrivateUDDIProjects();
      for(int i=0;i<projects.length;i++){
        if(projects[i].exists()){
          projects[i].build(IncrementalProjectBuilder.FULL_BUILD, progress );
        }
      }
    }
    
    /**
     * Tries the base name, then base0 through base98, e.g. with UDDI-EAR and UDDI-EAR0 taken it
     * returns UDDI-EAR1; if all 100 candidates exist it returns base99 without checking it.
     */
    private String getNonExistingProjectName(String projectName)
    {
        String name = new String(projectName);
        for(int i = 0; i < 100; i++)
        {
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
            if(!project.exists())
            {
                return name;
            }
            name = new String(projectName + String.valueOf(i));
        }
        return name;
    }
    
    public String getInquiryAPI()
    {
        // URL is the SOAP project's web component URL plus /inquiryapi; updateCategoryTModels uses
        // it as the inquiry endpoint.
        IProject proj = getProjectByPersistentProperty(SOAP_WAR);
        StringBuffer sb = new StringBuffer();
        sb.append(ServerUtils.getWebComponentURL(proj, proj.getName()));
        sb.append("/inquiryapi");
        return sb.toString();
    }
    
    public String getPublishAPI()
    {
        // Same base URL as getInquiryAPI with /publishapi, used as the publish endpoint.
        IProject proj = getProjectByPersistentProperty(SOAP_WAR);
        StringBuffer sb = new StringBuffer();
        sb.append(ServerUtils.getWebComponentURL(proj, proj.getName()));
        sb.append("/publishapi");
        return sb.toString();
    }
    

  /**
   * Answer the 'correct' java path to used within a sub-process based on the currently running java.
   */
  protected final String getJREPath() {
    // Uses the JVM running the workbench, e.g. a java.home of /opt/jre gives /opt/jre/bin/java.
    StringBuffer sb = new StringBuffer( System.getProperty( "java.home" ) );
    sb.append( File.separatorChar ).append( "bin" ).append( File.separatorChar ).append( "java" );
    return sb.toString();
  }


  /**
   * The returned classpath is placed before the taxonomy tool jar on the child JVM's classpath.
   */
  protected abstract String getJDBCDriverClasspath( PrivateUDDIRegistryElement r );
  /**
   * Called after a category's properties file has been stored, so anything it sets reaches only
   * the temporary props file given to the tool; for removed categories it is written back into the
   * category's own file.
   */
  protected abstract void setTransientProperties( PrivateUDDIRegistryElement r, Properties p );
  
  /**
   * Joins arguments with single spaces for logging only; arguments containing spaces are not
   * quoted.
   */
  private final String getCommandString( String cmds[] ) {
    StringBuffer sb = new StringBuffer();
    for( int i=0;i<cmds.length; ++i ) {
      sb.append( cmds[ i ] );
      if( i < cmds.length-1 ) {
        sb.append( ' ' );
      }
    }
    return sb.toString();
  }
  
  /**
   * Drains one child-process stream into the log line by line so the child does not block on a
   * full pipe; one thread is started for stdout and one for stderr.
   */
  private final class ProcessExecThread
    extends Thread
  {

    private BufferedReader br_;

    public ProcessExecThread( InputStream is ) {
      super();
      br_ = new BufferedReader( new InputStreamReader( is ) );
    }


    /**
     * Stops at end of stream; an IOException ends the thread silently, skipping close.
     */
    public final void run() {
      String str;
      try {
        while( ( str = br_.readLine() ) != null ) {
          Log.write( this, str, 0, "" );
        }
        br_.close();
      }
      catch( IOException e ) {
      }
    }
  }

  /**
   * Update the data for the categories if required.
   * Do this by getting the properties files from the categories directory and determining:
   *
   * 1. Which ones require deletion (no longer in list).
   * 2. Which ones require modification (data file changed, check box or descr changed).
   * 3. Which ones require creation (new in list).
   */
  public IStatus updateCategoryData( PrivateUDDIRegistryElement r ) {
    
    // Each listed category gets two runs of the CategoryMenu tool in a child JVM working in the
    // categories directory: -unload of its key, then -load of its data file, both with a temporary
    // props file. Leftover .properties files of categories no longer listed are then unloaded and
    // deleted. Any Throwable returns the generic error status, possibly after some categories were
    // already processed.
    try
        {
      Category[] cats = r.getCategories();
      // Names of the properties files written in this call; any other .properties file found
      // afterwards belongs to a removed category.
      Hashtable udpdatedList = new Hashtable();
      
      File dir = new File( getCategoriesDirectory() );
      if( !dir.exists() ) {
        dir.mkdirs();
      }
      
      // getAbsolutePath has no trailing separator, hence the explicit separator added when
      // building file paths below.
      String catDirNoSlash = dir.getAbsolutePath();
    
      // Tool jar is <plugin install location>runtime/UDDITaxonomyTools.jar, made absolute.
      String tool = new File( new StringBuffer( WebServiceUDDIRegistryV51Plugin.getInstance().getPluginInstallLocation() ).append( "runtime/UDDITaxonomyTools.jar" ).toString() ).getAbsolutePath();
  
    
      // Base command shared by every run: java -classpath <driver classpath><path separator><tool
      // jar> CategoryMenu -properties. Each run appends its own arguments, copies the vector, then
      // removes what it appended so the base stays intact.
      Vector command = new Vector();
      command.addElement( getJREPath() ); 
      command.addElement( "-classpath" );
      command.addElement( new StringBuffer( getJDBCDriverClasspath( r ) ).append( File.pathSeparatorChar ).append( tool ).toString() );
      command.addElement( "com.ibm.uddi.persistence.jdbc.scripts.CategoryMenu" );
      command.addElement( "-properties" );  
  
      if( cats != null ) {
        
        StringBuffer gendPropsFileBuffer = new StringBuffer();
        StringBuffer gendPropsName = new StringBuffer();
        
        for( int i=0; i<cats.length; ++i ) {
          Properties props = new Properties();
        
          String key = cats[ i ].getKey();
          String dataFile = cats[ i ].getDataFile();
          
          gendPropsFileBuffer.setLength( 0 );
          gendPropsName.setLength( 0 );
          // File name is the key URL-encoded with the file.encoding system property plus
          // .properties, e.g. key a b gives a+b.properties; two keys that encode alike share one
          // file.
          gendPropsName.append( URLEncoder.encode( key, (String)AccessController.doPrivileged(new GetPropertyAction("file.encoding")) ) ).append( ".properties" );
          gendPropsFileBuffer.append( catDirNoSlash ).append( File.separatorChar ).append( gendPropsName.toString() );
          props.setProperty( "column.delimiter", String.valueOf( cats[ i ].getColumnDelimiter() ) );
          props.setProperty( "string.delimiter", String.valueOf( cats[ i ].getStringDelimiter() ) );
          props.setProperty( "wsad.name", cats[ i ].getName() );
          props.setProperty( "wsad.checked", String.valueOf( cats[ i ].getChecked() ) );
          props.setProperty( "wsad.dataFile", dataFile );
          udpdatedList.put( gendPropsName.toString(), Boolean.TRUE );
          
          // The stored file keeps only the persistent fields; later runs use its name to recognise
          // the category as still listed.
          FileOutputStream fos = new FileOutputStream( gendPropsFileBuffer.toString());
          props.store( fos, null );
          fos.close();
                      
          // Set transient properties for built in categories....
          setTransientProperties( r, props );          
              
          // The temp file sits in the categories directory but ends in .props, so the leftover
          // scan below never treats it as a category file.
          File f = File.createTempFile( "temp", ".props", dir );
          
          fos = new FileOutputStream( f );
          props.store( fos, null );
          fos.close();
                    
          // OK, delete the old one.
          command.addElement( f.getAbsolutePath());
          command.addElement( "-unload" );
          command.addElement( key );
          
          // The command now ends with <temp file> -unload <key>; after copying, only the last two
          // are removed, keeping the temp file path for the load run.
          String[] cmds = new String[ command.size() ];
    
          command.copyInto( cmds );
          command.removeElementAt( command.size()-1 );
          command.removeElementAt( command.size()-1 );
          
          Log.write( this, getCommandString( cmds ), 0, "" );
          Process p = Runtime.getRuntime().exec( cmds, null, dir );
    
          // Set up a handler thread for the install.
          new ProcessExecThread( p.getInputStream() ).start();
          new ProcessExecThread( p.getErrorStream() ).start();
    
          // Waiting here keeps the unload finished before the load starts; exit codes are not
          // inspected.
          p.waitFor();
          
          Log.write( this, "Done", 0, "" );
          
          //  Now we will re-load the new one
          command.addElement( "-load" );
          // Command is now base + temp file + -load + data file; all three are removed after the
          // copy, restoring the base.
          command.addElement( cats[ i ].getDataFile() );
    
          cmds = new String[ command.size() ];
      
          command.copyInto( cmds );
          command.removeElementAt( command.size()-1 );
          command.removeElementAt( command.size()-1 );
          command.removeElementAt( command.size()-1 );
          
          Log.write( this, getCommandString( cmds ), 0, "" );
          p = Runtime.getRuntime().exec( cmds, null, dir );
    
          // Set up a handler thread for the install.
          new ProcessExecThread( p.getInputStream() ).start();
          new ProcessExecThread( p.getErrorStream() ).start();
    
          p.waitFor();
          
          Log.write( this, "Done", 0, "" );
    
          // Temp file is removed after both runs have finished.
          f.delete();
        }
      }
        
      //  At this point, we have updated the data files.  Lets check if there are any left (we need to remove these).
      File[] propFiles = dir.listFiles();
      // Any .properties file not written in the loop above belongs to a category dropped from the
      // list.
      if( propFiles != null && propFiles.length > 0 ) {
        String filePath;
        String fileName;
        for( int i=0; i<propFiles.length; ++i ) {
          filePath = propFiles[ i ].getAbsolutePath();
          fileName = propFiles[ i ].getName();

          //  Check the properties files that nolonger exists.
          if( fileName.endsWith( ".properties" ) && udpdatedList.get( fileName ) == null ) {
            Properties p = new Properties();
            FileInputStream fis = new FileInputStream( filePath );
            p.load( fis );
            fis.close();
            
            // Set transient properties for built in categories....
            setTransientProperties( r, p );          

            // The file is then passed to -properties by name only, which resolves because the
            // child runs with the categories directory as its working directory.
            FileOutputStream fos = new FileOutputStream( filePath );
            p.store( fos, null );
            fos.close();

            //  We should now unload this data.
            String key = fileName.substring( 0, fileName.length()-".properties".length() );            
            // Key is the file name minus .properties, so it is the URL-encoded form written
            // earlier, not necessarily the original key.
            command.addElement( fileName );
            command.addElement( "-unload" );
            command.addElement( key );
                          
            String[] cmds = new String[ command.size() ];
      
            command.copyInto( cmds );
            // Three removals undo the file name, -unload and the key, restoring the base command.
            command.removeElementAt( command.size()-1 );
            command.removeElementAt( command.size()-1 );
            command.removeElementAt( command.size()-1 );
            
            Log.write( this, getCommandString( cmds ), 0, "" );
            Process p2 = Runtime.getRuntime().exec( cmds, null, dir );
      
            // Set up a handler thread for the install.
            new ProcessExecThread( p2.getInputStream() ).start();
            new ProcessExecThread( p2.getErrorStream() ).start();
      
            p2.waitFor();
            
            Log.write( this, "Done", 0, "" );
                
            // Deleting the file keeps later updates from unloading this category again.
            propFiles[ i ].delete();  
          }
        }
      }
    }
    catch( Throwable t ) {
      return new Status( 
              IStatus.ERROR, 
              "org.eclipse.jst.ws.uddiregistry", 
              0,
              WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_UPDATE_CATEGORY_DATA"),
              null);
    }
    return Status.OK_STATUS;
  }

  /**
   * Process the categories in the model and add them to the UDDI registry.
   */
  public IStatus updateCategoryTModels( PrivateUDDIRegistryElement r ) {
    // Syncs categories with tModels in the registry at getInquiryAPI and getPublishAPI over the
    // Axis transport. Found tModels are indexed by their custom-taxonomy key, current categories
    // are saved as updated or new tModels, and the rest are stripped of that key and deleted.
    // Finally each category's key is replaced by the tModel key the registry returned, which later
    // drives updateCategoryData's file names.
    try
        {
      Hashtable keyToTModel = new Hashtable();
      Properties props = new Properties();
      props.setProperty( "org.uddi4j.TransportClassName", "org.uddi4j.transport.ApacheAxisTransport" );
      props.setProperty( "org.uddi4j.inquiryURL", getInquiryAPI() );
      props.setProperty( "org.uddi4j.publishURL", getPublishAPI() );
  
      
      UDDIProxy proxy = new UDDIProxy( props );
                  
      TModelList tml;
      TModelInfos tmis;
      Vector toDelete;
      Vector toSave;
      TModelDetail tmd;
      
      org.uddi4j.util.CategoryBag cb = new org.uddi4j.util.CategoryBag();
      cb.add( new org.uddi4j.util.KeyedReference( "", "categorization", "UUID:C1ACF26D-9672-4404-9D70-39B756E62AB4" ) );
      // Uses the % name pattern with the categorization reference and at most 100 rows; matches
      // beyond that are not retrieved or indexed.
      tml = proxy.find_tModel( "%", cb, null, null, 100 );
      
      tmis = tml.getTModelInfos();
      
      toDelete = new Vector();
      // Collects the found keys only to fetch full details, which include the category bags read
      // below.
      for( int i=0; i<tmis.size(); ++i ) {
        toDelete.addElement( tmis.get( i ).getTModelKey() );
      }
      
      // Gets all of the tModel key values.
      tmd = proxy.get_tModelDetail( toDelete );
      
      Vector tModels = tmd.getTModelVector();
      
      for( int i=0; i<tModels.size(); ++i ) {
        TModel tModel = (TModel)tModels.elementAt( i );
        String key = null;
        org.uddi4j.util.CategoryBag categoryBag = tModel.getCategoryBag();
  
        for( int j=0; j<categoryBag.size(); ++j ) {
          org.uddi4j.util.KeyedReference kr = categoryBag.get( j );
          // A tModel is indexed by the value of its custom-taxonomy key reference, the last one
          // winning if several exist; tModels without one stay out of keyToTModel and are left
          // untouched.
          if( kr.getTModelKey().equalsIgnoreCase( "UUID:A035A07C-F362-44dd-8F95-E2B134BF43B4" ) && kr.getKeyName().equals( "urn:x-ibm:uddi:customTaxonomy:key" ) ) {
            key = kr.getKeyValue();
          }
        }
        if( key != null ) {
          keyToTModel.put( key, tModel );
        }
      }      
      
      //  Collect any tModels we need update or delete
      toSave = new Vector();
      
      Category[] cats = r.getCategories();
      
      if( cats != null ) {
        for( int i=0; i<cats.length; ++i ) {
          String key = cats[ i ].getKey();
          String description = cats[ i ].getName();
          
          // Each saved tModel gets a fresh four-entry bag, replacing its old one: categorization,
          // checked, the category key and its display name.
          org.uddi4j.util.CategoryBag categoryBag = new org.uddi4j.util.CategoryBag();
          categoryBag.add( new org.uddi4j.util.KeyedReference( "", "categorization", "UUID:C1ACF26D-9672-4404-9D70-39B756E62AB4" ) );
          categoryBag.add( new org.uddi4j.util.KeyedReference( "", "checked", "UUID:C1ACF26D-9672-4404-9D70-39B756E62AB4" ) );
          categoryBag.add( new org.uddi4j.util.KeyedReference( "urn:x-ibm:uddi:customTaxonomy:key", key, "UUID:A035A07C-F362-44dd-8F95-E2B134BF43B4" ) );
          categoryBag.add( new org.uddi4j.util.KeyedReference( "urn:x-ibm:uddi:customTaxonomy:displayName", description, "UUID:A035A07C-F362-44dd-8F95-E2B134BF43B4" ) );
          
          // A matched tModel is reused so the save updates it, and removing it from keyToTModel
          // leaves only tModels whose categories were dropped; an unmatched category gets a new
          // tModel with an empty key and the description as its name.
          TModel tModel = (TModel)keyToTModel.get( key );
    
          if( tModel != null ) {
            keyToTModel.remove( key );  
          }
          else{    
            tModel = new TModel( "", description );
            }
          tModel.setCategoryBag( categoryBag );
          toSave.addElement( tModel );
        }
      }
      
      Vector tModelsToKeep = new Vector();
      // Each leftover tModel loses its first custom-taxonomy key reference, is saved with that
      // change and is then deleted by key below.
      for( Enumeration enumr = keyToTModel.elements(); enumr.hasMoreElements(); ) {
        TModel aTModel = (TModel)enumr.nextElement();
        org.uddi4j.util.CategoryBag catBag = aTModel.getCategoryBag();
        if( catBag != null ) {
          for( int j=0; j<catBag.size(); ++j ) {
            org.uddi4j.util.KeyedReference category = catBag.get( j );
            if( category.getKeyName().equals( "urn:x-ibm:uddi:customTaxonomy:key" ) ) {
              catBag.remove( category );
              break;
            }
          }
          aTModel.setCategoryBag( catBag );
        }
        tModelsToKeep.addElement( aTModel );
      }


      if( tModelsToKeep.size() > 0 ) {
        // A fresh token is requested for every publish call, with the UNAUTHENTICATED user and an
        // empty password.
        proxy.save_tModel( proxy.get_authToken( "UNAUTHENTICATED", "" ).getAuthInfoString(), tModelsToKeep );
        for( int i=0; i<tModelsToKeep.size(); ++i ) {
          TModel tmp = (TModel)tModelsToKeep.elementAt( i );
          // Replaces each TModel in the vector with its key so the same vector can be passed to
          // delete_tModel.
          tModelsToKeep.setElementAt( tmp.getTModelKey(), i );
        }
        proxy.delete_tModel( proxy.get_authToken( "UNAUTHENTICATED", "" ).getAuthInfoString(), tModelsToKeep );
      }
      
      if( toSave.size() > 0 ) {
        tmd = proxy.save_tModel( proxy.get_authToken( "UNAUTHENTICATED", "" ).getAuthInfoString(), toSave);
    
        for( int i=0; i<tmd.getTModelVector().size(); ++i ) {
          // The order matches the input order in the save_tModel call.
          TModel tmp = (TModel)tmd.getTModelVector().get( i );
          // cats and toSave must stay index-aligned: the loop above adds exactly one tModel per
          // category in order, so index i maps back to category i.
          cats[ i ].setKey( tmp.getTModelKey() );
        }
      }
    }
    catch( Exception e ) {
      // Unlike the other failure statuses in this class, this one keeps the exception as its
      // cause.
      return new Status( 
              IStatus.ERROR, 
              "org.eclipse.jst.ws.uddiregistry", 
              0,
              WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_UPDATE_CATEGORY_TMODELS"),
              e);
    }
    return Status.OK_STATUS;
  }

  //	---------------------------------------------------------------------------------
  //	Command Fragment Support
  //	---------------------------------------------------------------------------------
  abstract public String getWorkingDirectory();

  /**
   * Builds the wizard sequence in order: verify the JRE, create the registry element, show the
   * configuration page, publish the element and disable builds. Any previous registry is then torn
   * down (registry, database, server configuration, EAR projects, working directory), followed by
   * init, database creation, EAR import, server configuration and launch, category schema,
   * explorer and restoring the build state.
   */
  public CommandFragmentFactory create() {

    return new CommandFragmentFactory() {
      public CommandFragment create() {
        SequenceFragment mainSequence = new SequenceFragment();

        mainSequence.add( new SimpleFragment( new VerifyIBMJRECommand( "com.ibm.etools.webservice.uddi.registry" ), "" ) );        
        mainSequence.add( new SimpleFragment( new CreateRegistryElementCommand(PrivateUDDIRegistryForWAS5Common.this), "" ) );
        // The configuration page is added by id, with no command attached.
        mainSequence.add( new SimpleFragment( "PrivateUDDIConfigPageWidget" ) );
        
        mainSequence.add( new SimpleFragment( new OutputRegistryElementCommand(), "" ) );
        // DisableBuildCommand and RestoreBuildStateCommand bracket the install steps; both get
        // Model and ValidationManager from OutputRegistryElementCommand.
        mainSequence.add( new SimpleFragment( new DisableBuildCommand(), "" ) );
        
        mainSequence.add( new SimpleFragment( new RemoveUDDIRegistryCommand(), "" ) );
        mainSequence.add( new SimpleFragment( new RemoveUDDIDatabaseCommand(), "" ) );
        mainSequence.add( new SimpleFragment( new RemoveUDDIServerConfigurationCommand(), "" ) );
        mainSequence.add( new SimpleFragment( new RemoveUddiEarCommand(), "" ) );

        mainSequence.add( new SimpleFragment( new DestroyUDDIRegistryCommand(), "" ) );

        mainSequence.add( new SimpleFragment( new InitUDDIRegistryCommand(), "" ) );

        mainSequence.add( new SimpleFragment( new CreateUDDIDatabaseCommand(), "" ) );
        mainSequence.add( new SimpleFragment( new EarImportOperationWrapperCommand(), "" ) );
        mainSequence.add( new SimpleFragment( new CreateUDDIServerConfigurationCommand(), "" ) );
        mainSequence.add( new SimpleFragment( new LaunchUDDIServerCommand(), "" ) );
        mainSequence.add( new SimpleFragment( new BuildCategorySchemaCommand(), "" ) );
        mainSequence.add( new SimpleFragment( new LaunchExplorerCommand(), "" ) );

        mainSequence.add( new SimpleFragment( new RestoreBuildStateCommand(), "" ) );

        return mainSequence;
      }
    };
  }
  
  
  
  abstract protected Class getUDDIConfigWidgetClass();

  /**
   * Declares how data moves between fragments: the operation type flows from the selection command
   * into element creation, and the element goes to the config widget. OutputRegistryElementCommand
   * takes the element from both the creating command and the widget and passes it to each later
   * step. A command added to create() needs a mapping here to receive the element.
   */
  public void registerDataMappings( DataMappingRegistry dataMappingRegistry ) {
    Class privateUDDIConfigWidget = getUDDIConfigWidgetClass();

    dataMappingRegistry.addMapping( PrivateUDDISelectionCommand.class, "OperationType",
                                          CreateRegistryElementCommand.class );
    dataMappingRegistry.addMapping( CreateRegistryElementCommand.class, "PrivateUDDIRegistryElement", privateUDDIConfigWidget );
    dataMappingRegistry.addMapping( CreateRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          OutputRegistryElementCommand.class );
    dataMappingRegistry.addMapping( privateUDDIConfigWidget, "PrivateUDDIRegistryElement", OutputRegistryElementCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "Model", DisableBuildCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "ValidationManager", DisableBuildCommand.class );    
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          RemoveUDDIRegistryCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          RemoveUDDIDatabaseCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          RemoveUDDIServerConfigurationCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          RemoveUddiEarCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          DestroyUDDIRegistryCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          InitUDDIRegistryCommand.class );                                      
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          CreateUDDIDatabaseCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          EarImportOperationWrapperCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          CreateUDDIServerConfigurationCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          BuildCategorySchemaCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          LaunchUDDIServerCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "PrivateUDDIRegistryElement",
                                          LaunchExplorerCommand.class );                                          
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "Model", RestoreBuildStateCommand.class );
    dataMappingRegistry.addMapping( OutputRegistryElementCommand.class, "ValidationManager", RestoreBuildStateCommand.class ); 
  }

  /**
   * Registers no finish conditions.
   */
  public void registerCanFinish( CanFinishRegistry b ) {
  }

}
