/*
 * Manages a private UDDI registry on WebSphere Application Server 6 whose data lives in a
 * Cloudscape database directory under the server profile. Installation is detected by whether that
 * directory holds anything, and removing the database stops the server before deleting the files
 * there. Deploying and removing the UDDI application run wsadmin scripts as child processes from
 * the server's bin directory, drain their output on separate threads and wait for them to exit;
 * deployment then starts the application. Database creation and server configuration steps only
 * return an empty status. Every path choice hinges on whether the OS name contains "win".
 */
package com.ibm.etools.webservice.uddi.registry.v6.internal;

import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.widgets.WidgetContributor;
import com.ibm.env.widgets.WidgetContributorFactory;
import com.ibm.env.widgets.WidgetRegistry;
import com.ibm.etools.webservice.uddi.registry.datamodel.PrivateUDDIRegistryElement;
import com.ibm.etools.webservice.uddi.registry.v6.plugin.WebServiceUDDIRegistryV6Plugin;
import com.ibm.etools.webservice.uddi.registry.v6.widgets.PrivateUDDIConfigWidgetForCloudscape;

import java.io.File;

/*
 * Private UDDI registry for WAS 6 backed by a Cloudscape database.
 *
 */

public class PrivateUDDIRegistryForWAS6Cloudscape extends PrivateUDDIRegistryForWAS6Common {
  private final String UDDI_CLOUDSCAPE_DATABASE_UDDI30_DIR = "UDDI30/";
  /**
   * Appended directly to the profile location, so it carries its own leading and trailing
   * separators; the trailing one lets getCategoriesDirectory append a name with no extra
   * separator.
   */
  private final String UDDI_CLOUDSCAPE_DATABASE_LOCATION = "\\databases\\com.ibm.uddi\\";
  private final String UDDI_CLOUDSCAPE_DATABASE_LOCATION_LINUX = "/databases/com.ibm.uddi/";
  /**
   * Appended to the server installation directory to form the wsadmin classpath, which only the
   * deploy command passes.
   */
  private final String UDDI_CLOUDSCAPE_SERVER_LIB_DIR = "\\cloudscape\\lib";
  private final String UDDI_CLOUDSCAPE_SERVER_LIB_DIR_LINUX = "/cloudscape/lib";

  public String getID(){
    return "com.ibm.etools.webservice.uddi.registry.v6.internal.PrivateUDDIRegistryForWAS6Cloudscape";
  }

  public String getName(){
    return WebServiceUDDIRegistryV6Plugin.getMessage("%PRIVATE_UDDI_REGISTRY_TYPE_FOR_WAS6_CLOUDSCAPE"); //$NON-NLS-1$
  }

   /*
   * This methods check if the private UDDI registry has already been installed.
   * @return true if UDDI Database has already been installed.
   */
  public boolean isPrivateUDDIRegistryInstalled(){
    // check to see if the UDDI Database has already been installed.
    String dbDirectory = getDatabaseDirectory();
    // A missing profile location counts as not installed rather than as an error.
    if(dbDirectory == null)
      return false;
    // Any content in the database directory counts as an installed registry.
    return !isDirectoryEmpty(new File(dbDirectory));
  }
  
   /* Deploys the UDDI application with wsadmin and starts it.
   * @param idata - registry element holding the server and node names
   * @param env - environment used to report errors
   */
  public Status importUddiEar(PrivateUDDIRegistryElement idata, Environment env){
    try {
        String[] uddiCreateCommand = null;
        // Any OS name without "win" in it, ignoring case, takes the shell branch: "Linux" runs
        // "/bin/sh wsadmin.sh", while "Windows XP" runs "cmd /c wsadmin".
        if (System.getProperty("os.name").toLowerCase().indexOf("win")<0){
          // The arguments after the script name (node name, server name and "default") go to
          // uddiDeploy.jacl; "-conntype none" runs wsadmin without connecting to a running server.
          String[] wsadminCommand = {"/bin/sh", 
                                    "wsadmin.sh",
                                    "-conntype", "none",
                                    "-wsadmin_classpath",
                                    new StringBuffer(this.getServerInstallationDirectory()).append(UDDI_CLOUDSCAPE_SERVER_LIB_DIR_LINUX).toString(),
                                    "-f",
                                    "uddiDeploy.jacl",
                                    idata.getNodeName(),
                                    idata.getServerName(),
                                    "default"};
           uddiCreateCommand = wsadminCommand;
        } else { 
           String[] wsadminCommand = {"cmd",
                                    "/c",
                                    "wsadmin",
                                    "-conntype", "none",
                                    "-wsadmin_classpath",
                                    new StringBuffer(this.getServerInstallationDirectory()).append(UDDI_CLOUDSCAPE_SERVER_LIB_DIR).toString(),
                                    "-f",
                                    "uddiDeploy.jacl",
                                    idata.getNodeName(),
                                    idata.getServerName(),
                                    "default"};
           uddiCreateCommand = wsadminCommand;
        }     
        // The bin directory becomes the child's working directory, so the relative names
        // "wsadmin.sh", "wsadmin" and "uddiDeploy.jacl" resolve there; the forward slash is used
        // on every platform.
        StringBuffer scriptsLocation = new StringBuffer();
        scriptsLocation.append(this.getServerInstallationDirectory());
        scriptsLocation.append("/bin/");
        
        // A null environment makes the child inherit this process's environment variables.
        Process uddiProc = Runtime.getRuntime().exec(uddiCreateCommand,
                                                     null,
                                                     new File(scriptsLocation.toString()));    
        // Standard output and standard error are each read on their own thread so the script
        // cannot stall on a full pipe while waitFor blocks.
        new ProcessExecThread(this, uddiProc.getInputStream()).start();
        //Informs about not being able to create the DB 
        new ProcessExecThread(this, uddiProc.getErrorStream()).start();                          
        // Blocks until wsadmin exits, so the application is started only after the deploy script
        // has finished.
        uddiProc.waitFor();
        startUDDIApplication( (PrivateUDDIRegistryElement) idata, env);
    }catch(Exception e){
       // Any exception from building the command, exec, waitFor or startUDDIApplication ends here
       // and becomes a status with code 4 that is both reported and returned.
       SimpleStatus error = new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", WebServiceUDDIRegistryV6Plugin.getMessage("%MSG_ERROR_CREATE_DATABASE"), 4, e); //$NON-NLS-1$
       env.getStatusHandler().reportError(error);
        return error;
    }
    // A status with an empty message is what this method returns after deployment and start both
    // complete without an exception.
    return new SimpleStatus(""); //$NON-NLS-1$
  }  
  
   /*
   * Removes the UDDI application with wsadmin.
   * @param idata - registry element holding the server and node names
   * @param env - environment used to report errors
   */
  public Status removeUddiEar(PrivateUDDIRegistryElement idata, Environment env) {
     try {
        String[] uddiRemoveCommand = null;
        // Same OS test as deployment, but this command passes no wsadmin classpath.
        if (System.getProperty("os.name").toLowerCase().indexOf("win")<0){
          String[] wsadminCommand={"/bin/sh",
                                   "wsadmin.sh", 
                                   "-conntype", "none",
                                   "-f",
                                   "uddiRemove.jacl",
                                   idata.getNodeName(),
                                   idata.getServerName(),
                                   "default"};
           uddiRemoveCommand = wsadminCommand;
        }  
        else {
            String[] wsadminCommand={"cmd",
                                     "/c",
                                     "wsadmin",
                                     "-conntype", "none",
                                     "-f",
                                     "uddiRemove.jacl",
                                     idata.getNodeName(),
                                     idata.getServerName(),
                                     "default"};
           uddiRemoveCommand = wsadminCommand;
        }                              
        // As in deployment, the bin directory is the working directory, so uddiRemove.jacl and the
        // wsadmin launcher are found there.
        StringBuffer scriptsLocation = new StringBuffer();
        scriptsLocation.append(this.getServerInstallationDirectory());
        scriptsLocation.append("/bin/");
        Process uddiProc = Runtime.getRuntime().exec(uddiRemoveCommand,
                                                     null,
                                                     new File(scriptsLocation.toString()));
        new ProcessExecThread(this, uddiProc.getInputStream()).start();  
        //Informs about not being able to remove the DB              
        new ProcessExecThread(this, uddiProc.getErrorStream()).start();                                   
        uddiProc.waitFor();
    }catch(Exception e){
      SimpleStatus error = new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", WebServiceUDDIRegistryV6Plugin.getMessage("%MSG_ERROR_REMOVE_DATABASE"), 4, e); //$NON-NLS-1$
      env.getStatusHandler().reportError(error);
      return error;
    }
    // Unlike importUddiEar, success here returns a status that carries the plugin id and code 0.
    return new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", "", 0); //$NON-NLS-1$
  }

  /**
   * The Cloudscape variant has no database creation step, so this always reports success.
   */
  public Status createDatabase(PrivateUDDIRegistryElement idata, Environment env) {
    return new SimpleStatus(""); //$NON-NLS-1$
  }
  
  /**
   * The server is stopped before the database files are deleted, and a success status is returned
   * without checking the outcome of either step.
   */
  public Status removeDatabase(PrivateUDDIRegistryElement idata, Environment env) {
     // stop the server.
     stopServer( (PrivateUDDIRegistryElement) idata, env);

    // delete the files in the UDDI database directory of the profile
     System.out.println("Before deleting Database directory: " + this.getDatabaseDirectory()); //$NON-NLS-1$
     File dir = new File(this.getDatabaseDirectory());
     removeDirectoryFiles( dir);
     System.out.println("After deleting Database"); //$NON-NLS-1$
    return new SimpleStatus(""); //$NON-NLS-1$
  }

  public String getDatabaseDirectory() {
    // The profile is looked up from the installation directory; a null result stops the path from
    // being built.
    String serverDir = this.getProfileLocation(this.getServerInstallationDirectory(), null);
    if (serverDir == null){
       return null;
    }
    StringBuffer dbDir = new StringBuffer(serverDir);
    // For example, a profile at "/opt/prof" on Linux gives "/opt/prof/databases/com.ibm.uddi/".
    if (System.getProperty("os.name").toLowerCase().indexOf("win") < 0){
      dbDir.append(UDDI_CLOUDSCAPE_DATABASE_LOCATION_LINUX);
    } else {
      dbDir.append(UDDI_CLOUDSCAPE_DATABASE_LOCATION);
    }
    return dbDir.toString();
  }
  
  public String getCategoriesDirectory() {
    String serverDir = this.getProfileLocation(this.getServerInstallationDirectory(), null);
    if (serverDir == null){
       return null;
    }
    StringBuffer categoriesDirectory = new StringBuffer(serverDir);
    if (System.getProperty("os.name").toLowerCase().indexOf("win") < 0){
        categoriesDirectory.append(UDDI_CLOUDSCAPE_DATABASE_LOCATION_LINUX);
    } else {
        categoriesDirectory.append(UDDI_CLOUDSCAPE_DATABASE_LOCATION);
    }    
    // For example, a profile at "C:\prof" on Windows gives
    // "C:\prof\databases\com.ibm.uddi\categories".
    categoriesDirectory.append("categories");
    return categoriesDirectory.toString();
  }
  
  /**
   * This variant has no server configuration to add, so this always reports success.
   */
  public Status addUDDIServerConfiguration(PrivateUDDIRegistryElement idata, Environment env) {
    return new SimpleStatus(""); //$NON-NLS-1$
  }

  public Status removeUDDIServerConfiguration(PrivateUDDIRegistryElement idata, Environment env) {
    return new SimpleStatus(""); //$NON-NLS-1$
  }

  /**
   * Returning false tells callers that an update needs no server restart.
   */
  public boolean updateRequiresServerRestart() {
    return false;
  }

  /**
   * Supplies the configuration widget class specific to the Cloudscape variant.
   */
  protected Class getUDDIConfigWidgetClass(){
    return PrivateUDDIConfigWidgetForCloudscape.class;
  }

  /**
   * Maps the "PrivateUDDIConfigPageWidget" key to a localized page title and description, plus a
   * factory that builds a new Cloudscape configuration widget on each create call.
   */
  public void registerWidgetMappings(WidgetRegistry widgetRegistry){
    widgetRegistry.add("PrivateUDDIConfigPageWidget",
        WebServiceUDDIRegistryV6Plugin.getMessage("%PAGE_TITLE_PRIVATE_UDDI_CONFIG_CLOUDSCAPE"), //$NON-NLS-1$
        WebServiceUDDIRegistryV6Plugin.getMessage("%PAGE_DESC_PRIVATE_UDDI_CONFIG_CLOUDSCAPE"), //$NON-NLS-1$
        new WidgetContributorFactory() {
            public WidgetContributor create() {
              return new PrivateUDDIConfigWidgetForCloudscape();
            }});
  }

}
