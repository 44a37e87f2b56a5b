/*
 * Creates and removes a DB2-backed private UDDI registry, and configures a WebSphere v5.1 test
 * server to use it. createDatabase and removeDatabase choose the Windows or Linux branch from
 * os.name. Each branch copies the script files listed in a plugin index into a directory under the
 * plugin state location, runs the load or remove script there, and then deletes those copies
 * again. After a load, a "db2 connect to uddi20" with the same credentials acts as the success
 * check. addUDDIServerConfiguration and removeUDDIServerConfiguration edit a server working copy:
 * they replace or drop the JDBC provider, add the data source and classpath jars, and only then
 * save.
 */
package com.ibm.etools.webservice.uddi.registry.v51.internal;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.webservice.uddi.registry.datamodel.PrivateUDDIRegistryElement;
import com.ibm.etools.webservice.uddi.registry.v51.plugin.WebServiceUDDIRegistryV51Plugin;
import com.ibm.etools.webservice.uddi.registry.v51.widgets.PrivateUDDIConfigWidgetForDB2;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.model.IWASV51ServerConfiguration;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.wst.command.internal.env.common.StringUtils;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributorFactory;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetRegistry;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerUtil;

public class PrivateUDDIRegistryForWAS5DB2 extends PrivateUDDIRegistryForWAS5Common 
{
  /**
   * Appended to the plugin state location by getWorkingDirectory; every script directory, copied
   * file and log path below is resolved under the result.
   */
  private final String WORKING_DIR = "WAS5DB2/";
  /**
   * Index file read from the plugin relative to a script location; it names the files that
   * copyDatabaseFiles copies out and that removeDatabaseFiles later deletes, so both must use the
   * same location.
   */
  private final String DB2_DATABASE_FILES = "databaseFiles.txt";
  private final String DB2_CREATE_DB_LOG = "UDDILoadDB.log";
  
  private final String DB2_WIN_SCRIPT_LOCATION    = "database/db2/win/";
  private final String DB2_WIN_LOAD_DB_SCRIPT     = "loadDataBase.bat";
  private final String DB2_WIN_REMOVE_DB_SCRIPT   = "remove.bat";
  
  private final String DB2_LINUX_SCRIPT_LOCATION  = "database/db2/linux/";
  private final String DB2_LINUX_LOAD_DB_SCRIPT   = "loadDataBase.sh";
  private final String DB2_LINUX_REMOVE_DB_SCRIPT = "remove.sh";

  /**
   * These three provider values are used together: the add and remove configuration methods treat
   * an existing provider as the UDDI one only when its name, description and implementation class
   * all match them exactly.
   */
  private final String DB2_JDBC_DRIVER_NAME                 = "UDDI.JDBC.Driver";
  private final String DB2_JDBC_DRIVER_DESC                 = "JDBC Driver for IBM WebSphere UDDI Registry";
  private final String DB2_JDBC_DRIVER_IMPLEMENTATION_CLASS_NAME = "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource";
  
  private final String DB2_DATASOURCE_NAME                 = "UDDI.datasource";
  private final String DB2_DATASOURCE_JNDI_NAME            = "datasources/uddids";
  private final String DB2_DATASOURCE_DESC                 = "Datasource for IBM WebSphere UDDI Registry";
  private final String DB2_DATASOURCE_CATEGORY             = "uddi";
  
  private final String DB2_DATABASE_NAME = "uddi20";
  
  /**
   * Pool settings passed positionally to WAS40DataSourceInfo in addUDDIServerConfiguration, so
   * their order there must follow that constructor.
   */
  private final int MIN_CONNECTION = 1;
  private final int MAX_CONNECTION = 30;
  private final int CONNECTION_TIMEOUT = 1000;
  private final int IDLE_TIMEOUT = 2000;
  private final int ORPHAN_TIMEOUT = 3000;
  private final int DB2_DATASOURCE_STATEMENT_CACHE_SIZE = 100;
  private final boolean DISABLE_AUTO_CONNECTION_CLEAN_UP = false;

  /**
   * Surrounding spaces are trimmed before use, because connectToUDDI20 adds each keyword as a
   * separate process argument.
   */
  private final String COMMAND_CONNECT_USER = " user ";
  private final String COMMAND_CONNECT_PASSWORD = " using ";
  /**
   * connectToUDDI20 splits this on whitespace into separate arguments: db2cmd, /i, /w, /c, db2,
   * connect, to, uddi20.
   */
  private final String COMMAND_WIN_CONNECT_UDDI20 = "db2cmd /i /w /c db2 connect to" + " " + DB2_DATABASE_NAME;
  private final String COMMAND_LINUX_CONNECT_UDDI20 = "db2 connect to" + " " + DB2_DATABASE_NAME;

  
  public String getID()
  {
    return "com.ibm.etools.webservice.uddi.registry.v51.internal.PrivateUDDIRegistryForWAS5DB2";
  }

  public String getName()
  {
    return WebServiceUDDIRegistryV51Plugin.getMessage( "%PRIVATE_UDDI_REGISTRY_TYPE_FOR_WAS5_DB2" );
  }

  /**
   * A copy failure returns an error before any script runs. A cleanup failure is ignored, so the
   * returned status is always the one from the create step. Any os.name without "win" in any case
   * takes the Linux branch, so every non-Windows system runs the shell scripts.
   */
  public IStatus createDatabase( PrivateUDDIRegistryElement element )
  {
    IStatus status = null;
    
    if( System.getProperty( "os.name" ).toLowerCase().indexOf( "win" ) < 0 )
    {
      // Linux
      try
      {
        copyDatabaseFiles( DB2_LINUX_SCRIPT_LOCATION );
      }
      catch( Exception e )
      {
        return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                           WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_CREATE_DATABASE" ), e ); 
      }

      status = createLinuxDatabase( element );
      
      try
      {
        removeDatabaseFiles( DB2_LINUX_SCRIPT_LOCATION );
      }
      catch( Exception e )
      {
        //If we fail to remove the script files, keep going. 
      }
    }
    else
    {
      // Windows
      try
      {
        copyDatabaseFiles( this.DB2_WIN_SCRIPT_LOCATION );
      }
      catch( Exception e )
      {
        return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                           WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_CREATE_DATABASE" ), e ); 
      }

      status = createWinDatabase( element );
      
      try
      {
        removeDatabaseFiles( this.DB2_WIN_SCRIPT_LOCATION );
      }
      catch( Exception e )
      {
        //If we fail to remove the script files, keep going. 
      }
      
    }

    return status;
  }

  /**
   * Runs loadDataBase.sh with "." plus the user id and password as arguments, in the copied script
   * directory, and waits for it to end. It then writes the script's standard output to
   * UDDILoadDB.log. The script's exit code is not examined; only the final connect decides between
   * OK and error.
   */
  private IStatus createLinuxDatabase( PrivateUDDIRegistryElement element )
  {
    InputStream logIn;
    
    try
    {
      String userName = element.getDBUserID();
      String password = element.getDBPassword();
            
      // run our linux script
      String[] commands = new String[] { "sh", this.DB2_LINUX_LOAD_DB_SCRIPT, ".", userName, password };

      StringBuffer workingDirectory = new StringBuffer();
      workingDirectory.append( getWorkingDirectory() );
      workingDirectory.append( this.DB2_LINUX_SCRIPT_LOCATION );
        
      Process process = Runtime.getRuntime().exec( commands, null, new File( workingDirectory.toString() ) );
      process.waitFor();
      // The stream is taken after the process has exited, so the log receives whatever stdout is
      // still readable at that point.
      logIn = process.getInputStream();
    }
    catch( Exception e )
    {
      return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                         WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_CREATE_DATABASE" ), e );
    }
    
    // Log writing is best effort: any failure here, including a null or closed stream, is
    // swallowed and the method goes on to the connect check.
    try
    {
      // write log
      StringBuffer logFileName = new StringBuffer();
      logFileName.append( getWorkingDirectory() );
      logFileName.append( this.DB2_LINUX_SCRIPT_LOCATION );
      logFileName.append( this.DB2_CREATE_DB_LOG );
    
      FileOutputStream logOut = new FileOutputStream( new File( logFileName.toString() ) );
      
      ResourceUtils.copyStream( logIn, logOut );
      logOut.close();
      logIn.close();
    }
    catch( Exception e )
    {
      //If log file can not be generated, we keep going.
    }

    try
    {
      // perform a connect here as validation
      PrivateUDDIRegistryForWAS5DB2.this.connectToUDDI20( element.getDBUserID(), element.getDBPassword() );  
    }
    catch (Exception e)
    {
      return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", IStatus.OK, 
                         WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_CREATE_DATABASE" ), e );
    }
    
    return Status.OK_STATUS;
  }

  /**
   * Launches loadDataBase.bat through db2cmd in the copied script directory. Unlike the Linux
   * path, no output stream is copied here: the ">", log name and "2>&1" tokens are just extra
   * entries in the argument array. The script's exit code is ignored, and the outcome depends only
   * on the connect check.
   */
  private IStatus createWinDatabase( PrivateUDDIRegistryElement element )
  {
    try
    {
      String userName = element.getDBUserID();
      String password = element.getDBPassword();

      // run our windows script
      String[] commands = new String[] { "db2cmd", "/i", "/w", "/c", this.DB2_WIN_LOAD_DB_SCRIPT, ".", userName, password, ">", DB2_CREATE_DB_LOG, "2>&1" };

      StringBuffer workingDirectory = new StringBuffer();
      workingDirectory.append( getWorkingDirectory() );
      workingDirectory.append( this.DB2_WIN_SCRIPT_LOCATION );

      Process process = Runtime.getRuntime().exec( commands, null, new File( workingDirectory.toString() ) );
      process.waitFor();
    }
    catch( Exception e )
    {
      return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                         WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_CREATE_DATABASE" ), e );
    }

    try
    {
      // perform a connect here as validation
      PrivateUDDIRegistryForWAS5DB2.this.connectToUDDI20( element.getDBUserID(), element.getDBPassword() );
    }
    catch( Exception e )
    {
      return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", IStatus.OK, 
                         WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_CREATE_DATABASE" ), e );
    }

    return Status.OK_STATUS;
  }
  
  /**
   * Follows the same copy, run, clean-up sequence as createDatabase. An error is returned early
   * only when copying the scripts fails, and failures while deleting them are ignored.
   */
  public IStatus removeDatabase( PrivateUDDIRegistryElement element )
  {
    IStatus status = null;
    
    if( System.getProperty( "os.name" ).toLowerCase().indexOf( "win" ) < 0 )
    {
      
      try
      {
        copyDatabaseFiles( DB2_LINUX_SCRIPT_LOCATION );
      }
      catch( Exception e )
      {
        return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                           WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_REMOVE_DATABASE" ), e ); 
      }
      status = removeLinuxDatabase( element );
      
      try
      {
        removeDatabaseFiles( DB2_LINUX_SCRIPT_LOCATION );
      }
      catch( Exception e )
      {
        //Ignore any problems we have removing the script files
      }

      
    }
    else
    {
      try
      {
        copyDatabaseFiles( DB2_WIN_SCRIPT_LOCATION );
      }
      catch( Exception e )
      {
        return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                           WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_REMOVE_DATABASE" ), e ); 
      }
      
      status = removeWinDatabase( element );

      try
      {
        removeDatabaseFiles( DB2_WIN_SCRIPT_LOCATION );
      }
      catch( Exception e )
      {
        //Ignore any problems we have removing the script files
      }
    }

    return status;
  }

  /**
   * Runs remove.bat through db2cmd without credentials. OK is returned whenever the process
   * launches and waitFor returns; only exec or an interrupted wait produces the error status.
   */
  private IStatus removeWinDatabase( PrivateUDDIRegistryElement element )
  {
    try
    {
      String[] commands = new String[] { "db2cmd", "/i", "/w", "/c", DB2_WIN_REMOVE_DB_SCRIPT };
      
      StringBuffer workingDirectory = new StringBuffer();
      workingDirectory.append( getWorkingDirectory() );
      workingDirectory.append( this.DB2_WIN_SCRIPT_LOCATION );

      Process process = Runtime.getRuntime().exec( commands, null, new File( workingDirectory.toString() ) );
      process.waitFor();
    }
    catch( Exception e )
    {
      return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                         WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_REMOVE_DATABASE" ), e );
    }
    
    return Status.OK_STATUS;
  }
  
  /**
   * Runs remove.sh in the copied directory, then tries a connect with null credentials, so
   * connectToUDDI20 adds no user or using clause. Both a failed and a successful connect end in
   * OK_STATUS; only an exception from exec or waitFor yields the error status.
   */
  private IStatus removeLinuxDatabase( PrivateUDDIRegistryElement element )
  {
    try
    {
      String[] commands = new String[] { "sh", DB2_LINUX_REMOVE_DB_SCRIPT };
      
      StringBuffer workingDirectory = new StringBuffer();
      workingDirectory.append( getWorkingDirectory() );
      workingDirectory.append( this.DB2_LINUX_SCRIPT_LOCATION );
        
      Process process = Runtime.getRuntime().exec( commands, null, new File( workingDirectory.toString() ) );
      process.waitFor();

      try 
      {
        // attempt connection to ensure we have removed the database
        PrivateUDDIRegistryForWAS5DB2.this.connectToUDDI20( null, null );
      }
      catch (Exception e)
      {
        // connection to database has failed, meaning database was truly removed
        return Status.OK_STATUS;
      }
      
    }
    catch( Exception e )
    {
      return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                         WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_REMOVE_DATABASE" ), e );
    }

    // if connection passed, then presumably database was not removed by our script.
    return Status.OK_STATUS;
  }
  
  /**
   * Builds the argument list from the platform's base command and runs it in the JVM's current
   * directory, blocking until it exits. For name "u" and password "p" on Linux the arguments are
   * db2, connect, to, uddi20, user, u, using, p. A zero exit returns normally; any other exit
   * throws.
   */
  private void connectToUDDI20( String name, String password ) throws Exception
  {
    String baseCommand = null;
    if( System.getProperty( "os.name" ).toLowerCase().indexOf( "win" ) < 0 )
    {
      // Linux
      baseCommand = COMMAND_LINUX_CONNECT_UDDI20;
    }
    else
    {
      // Windows
      baseCommand = COMMAND_WIN_CONNECT_UDDI20;
    }
    
    Vector commandList = new Vector();
    StringTokenizer tokens = new StringTokenizer( baseCommand );
    while( tokens.hasMoreTokens() )
    {
      commandList.add( tokens.nextToken() );
    }
    
    // Both values must be non-null and non-empty; if either is missing, the connect runs with no
    // user clause and relies on the current login.
    if (name != null && name.length() > 0 &&
        password != null && password.length() > 0)
    {
      commandList.add( COMMAND_CONNECT_USER.trim() );
      commandList.add( name );
      commandList.add( COMMAND_CONNECT_PASSWORD.trim() );
      commandList.add( password );    
    }
    
    String[] commands = (String[])commandList.toArray( new String[commandList.size()] );
    
    Process process = Runtime.getRuntime().exec( commands );
    process.waitFor();
    
    // Only the exit code is checked; output from a successful connect is never read.
    if (process.exitValue() != 0)
    {
      // retrieve the error output of the process, if any
      String errorMessage = null;
      try 
      {
        // The exception message comes from the process's standard output; standard error is not
        // read.
        InputStream errorStream = process.getInputStream();
        // The buffer is sized by available() at this moment and filled with a single read, so the
        // message holds at most those bytes and may be empty.
        byte[] output = new byte[errorStream.available()];
        errorStream.read( output, 0, output.length );
        errorStream.close();
        errorMessage = new String( output );
      }
      catch (Exception e )
      {
        // ignore if this fails
      }
      
      // errorMessage stays null only when reading the stream threw, and then the exception carries
      // no message.
      if (errorMessage != null)
      {
        throw new Exception( errorMessage );
      }
      else
      {
        throw new Exception();
      }
    }
    
  }  

  /**
   * location is used both as the plugin-relative source and, appended to the working directory, as
   * the target. For example, database/db2/win/ is copied to the state location followed by
   * WAS5DB2/database/db2/win/. The target directory is created before the copy, and only the files
   * named in the index are copied.
   */
  private void copyDatabaseFiles( String location ) throws IOException
  {
    // grab our layout file that designates the files we will copy
    StringBuffer layoutFile = new StringBuffer();
    layoutFile.append( location );
    layoutFile.append( this.DB2_DATABASE_FILES );
   
    // our target location is our working directory
    StringBuffer targetLocation = new StringBuffer();
    targetLocation.append( getWorkingDirectory() );
    targetLocation.append( location );
    
    // create the directory in our working directory
    IPath targetDirectory = new Path( targetLocation.toString() );
    File file = targetDirectory.toFile();
    file.mkdirs();
    
    ResourceUtils.copyIndexedFilesToOS( WebServiceUDDIRegistryV51Plugin.getInstance(), 
                                        new Path( location ), 
                                        new Path( layoutFile.toString() ), 
                                        targetDirectory, 
                                        new NullProgressMonitor() );
  }
  
  /**
   * Reads the same plugin index as copyDatabaseFiles and deletes each listed file from the working
   * copy of location if it exists. The directories are left in place. An IOException while reading
   * the index is swallowed, so callers do not see a failure from this step.
   */
  private void removeDatabaseFiles( String location ) throws IOException
  {
    // grab our layout file that designates the files we will remove
    StringBuffer layoutFile = new StringBuffer();
    layoutFile.append( location );
    layoutFile.append( this.DB2_DATABASE_FILES );
   
    // our target location is our working directory
    StringBuffer targetLocation = new StringBuffer();
    targetLocation.append( getWorkingDirectory() );
    targetLocation.append( location );
    
    
    try
    {
      InputStream in = WebServiceUDDIRegistryV51Plugin.getInstance().openStream( new Path( layoutFile.toString() ) );
        
      Enumeration interestingFiles = StringUtils.parseFilenamesFromStream( in );

      while ( interestingFiles.hasMoreElements() )
      {
        String filename = (String)interestingFiles.nextElement();

        IPath targetFilePath = new Path( targetLocation.toString() );

        File targetFile = targetFilePath.append( filename ).toFile();
        
        // The result of delete() is ignored, so a file that cannot be deleted remains without any
        // report.
        if (targetFile.exists())
        {
          // if it exists, remove the file
          targetFile.delete();
        }
      }
    }
    catch( IOException e )
    {
      //If we can't remove the script files, don't fail; try our best and carry on. 
    }
  
  }
  
  /**
   * Concatenates the plugin state location string with WAS5DB2/. Callers then append a relative
   * script location such as database/db2/linux/ and, for the log, UDDILoadDB.log.
   */
  @Override
  public String getWorkingDirectory()
  {
    StringBuffer workingDirectory = new StringBuffer();
    workingDirectory.append( WebServiceUDDIRegistryV51Plugin.getInstance().getPluginStateLocation() );
    workingDirectory.append( WORKING_DIR );
    return workingDirectory.toString();
  }

  /**
   * Requires the element's server instance; null returns an error at once. All edits are made on a
   * working copy adapted to WASTestServer and are persisted only by the save at the end, so every
   * error return before that point discards them.
   */
  public IStatus addUDDIServerConfiguration( PrivateUDDIRegistryElement element )
  {
    // check to see that we have an active server instance
    IServer server = element.getServerInstance();

    if (server != null)
    {

      IServerWorkingCopy serverWorkingCopy = server.createWorkingCopy();
      IProgressMonitor monitor = new NullProgressMonitor();
      WASTestServer wasServer = (WASTestServer)serverWorkingCopy.loadAdapter( WASTestServer.class, monitor );
      IWASV51ServerConfiguration serverConfig = wasServer.getWASServerConfiguration();
     
      // read the database settings
      String userName = element.getDBUserID();
      String password = element.getDBPassword();
      String classPath = element.getDBClasspath();
      
      // create JDBC Series 2 provider
      Vector jdbcProviders = serverConfig.getDatabaseList( 1 );
      JDBCProvider provider = null;
      String[] classpath = null;

      // find an existing provider that is the UDDI JDBC provider, remove it if
      // it exists, then add a new provider
      for( int i = 0; i < jdbcProviders.size(); i++ )
      {
        provider = (JDBCProvider)jdbcProviders.elementAt( i );
        if( provider.getImplementationClassName().equals( DB2_JDBC_DRIVER_IMPLEMENTATION_CLASS_NAME ) && 
            provider.getName().equals( DB2_JDBC_DRIVER_NAME ) && 
            provider.getDescription().equals( DB2_JDBC_DRIVER_DESC ) )
        {
          // remove and break.
          serverConfig.removeDatabase( 1, i );
          break;
        }
      }

      // The JDBC provider gets exactly one classpath entry: the element's DB classpath string.
      classpath = new String[1];
      classpath[0] = classPath;

      // add our datasource
      int retVal = serverConfig.addDatabase( 1, 
                                             DB2_JDBC_DRIVER_NAME, 
                                             DB2_JDBC_DRIVER_DESC, 
                                             DB2_JDBC_DRIVER_IMPLEMENTATION_CLASS_NAME, 
                                             classpath, 
                                             null);

      // add datasource information
      WAS40DataSourceInfo info = new WAS40DataSourceInfo( 
        DB2_DATASOURCE_NAME, 
        DB2_DATASOURCE_JNDI_NAME, 
        DB2_DATASOURCE_DESC,
        DB2_DATASOURCE_CATEGORY, 
        DB2_DATABASE_NAME, 
        userName,
        password,
        MIN_CONNECTION, 
        MAX_CONNECTION, 
        CONNECTION_TIMEOUT,
        IDLE_TIMEOUT,
        ORPHAN_TIMEOUT,
        DB2_DATASOURCE_STATEMENT_CACHE_SIZE,
        DISABLE_AUTO_CONNECTION_CLEAN_UP );
      
      // The provider list is fetched again after the add so that retVal indexes a list that
      // contains the new provider.
      serverConfig.addWAS40DataSource( 1, 
                                       (JDBCProvider)serverConfig.getDatabaseList( 1 ).elementAt( retVal ),
                                       info );
      
      // add the required jars
      String installLocation = WebServiceUDDIRegistryV51Plugin.getInstance().getPluginInstallLocation();

      // With no install location, the jars cannot be located; an error is returned and none of the
      // edits above are saved.
      if (installLocation != null && installLocation.length() > 0)
      {
        ResourceBundleJar resourceBundle = new ResourceBundleJar( installLocation );
        // addJarToClasspath removes any existing entry for the bundle jar before adding it, so
        // repeating this method does not stack duplicates.
        resourceBundle.addJarToClasspath( serverConfig );
      
        // Writes the properties into the working directory, packs them into a jar, and puts that
        // jar on the server classpath. The jar step depends on the write, and the classpath step
        // on the jar; any failure returns an error before the save.
        try 
        {
          // write the UDDI properties into the working directory
          WriteUDDIProperties uddi2PropertiesFile = new WriteUDDIProperties( getWorkingDirectory() );
        
          uddi2PropertiesFile.write( 0 );
        
          // package the properties into a JAR file
          uddi2PropertiesFile.jar();
        
          // add that JAR to my classpath
          uddi2PropertiesFile.addJarToClasspath( serverConfig );
        }
        catch (Exception e)
        {
          return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                             WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_ADD_UDDI_JARS" ), e );
        }
      }
      else
      {
        return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                   WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_ADD_UDDI_JARS" ), null );
      }
      
      try
      {
        // save my new server config
        serverWorkingCopy.save( true, monitor );
      }
      catch (Exception e)
      {
        return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                           WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_SAVE_SERVER_CONFIGURATION" ), e );
      }
    }
    else
    {
      // if we have no server instance, we should fail
      return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                   WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_ADD_SERVER_CONFIGURATION" ), null );
    }
    return Status.OK_STATUS;
  }
  
  /**
   * Finds the project marked with the "uddi.ear" persistent property and takes the first server
   * that serves its module; with no such server there is nothing to undo, and OK is returned.
   * Otherwise it removes the properties jar, the resource bundle jar and the matching providers,
   * saves the configuration, and then detaches the module in a second working copy.
   */
  public IStatus removeUDDIServerConfiguration( PrivateUDDIRegistryElement element )
  {
     
    IProgressMonitor monitor = new NullProgressMonitor();

    // get the uddi.ear project
    IProject project = getProjectByPersistentProperty( "uddi.ear" );
    // A missing project gives a null module, which is still passed to getServersByModule below.
    IModule module = project==null ? null : ServerUtil.getModule( project );
    
    // retrieve the server instances that serve our uddi ear
    IServer[] serverInstances = ServerUtil.getServersByModule( module, monitor );
    IServer server = null;
    IServerWorkingCopy serverWorkingCopy = null;
    IWASV51ServerConfiguration serverConfig = null;
    if (serverInstances != null && serverInstances.length > 0)
    {  
      // grab the first server 
      server = serverInstances[0];
      if (server != null)
      {
        serverWorkingCopy = server.createWorkingCopy();
        WASTestServer wasServer = (WASTestServer)serverWorkingCopy.loadAdapter( WASTestServer.class, monitor );
        serverConfig = wasServer.getWASServerConfiguration();
      }
    }

    if (server == null)
    {
      // if there is no server instance, then we have nothing to remove.
      // return OK.
      return Status.OK_STATUS;
    }
    else 
    {
      // remove my uddi2.jars
      try
      {
        WriteUDDIProperties uddi2PropertiesFile = new WriteUDDIProperties( getWorkingDirectory() );
        
        // remove that JAR from my classpath
        uddi2PropertiesFile.removeJarFromClasspath( serverConfig );
      
        // remove() returning false ends the method with an error before any provider is touched,
        // and nothing is saved.
        if (!uddi2PropertiesFile.remove())
        {
          // the files could not be removed
          return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                             WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_REMOVE_UDDI_JARS" ), null );
        }
      }
      catch (Exception e)
      {
        return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                           WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_REMOVE_UDDI_JARS" ), e );
      } 
      
      // Remove ResourceBundle from classpath
      String installLocation = WebServiceUDDIRegistryV51Plugin.getInstance().getPluginInstallLocation();
      ResourceBundleJar resourceBundle = new ResourceBundleJar( installLocation );
      resourceBundle.removeJarFromClasspath( serverConfig );
      
      // remove JDBC Series 2 provider information
      Vector jdbcProviders = serverConfig.getDatabaseList( 1 );
      JDBCProvider provider = null;

      // The loop keeps going after a match, calling removeDatabase for each provider whose three
      // values match.
      for( int i = 0; i < jdbcProviders.size(); i++ )
      {
        provider = (JDBCProvider)jdbcProviders.elementAt( i );
        if( provider.getImplementationClassName().equals( DB2_JDBC_DRIVER_IMPLEMENTATION_CLASS_NAME ) && 
            provider.getName().equals( DB2_JDBC_DRIVER_NAME ) && 
            provider.getDescription().equals( DB2_JDBC_DRIVER_DESC ) )
        {
          // remove the jdbc provider
          serverConfig.removeDatabase( 1, i );
        }
      }

      // Two saves are made in order: the first persists the classpath and provider edits, and the
      // second, on a fresh working copy created from the saved server, removes the uddi.ear
      // module. A failure in either returns the save error.
      try 
      {
        // save the server configuration
        serverWorkingCopy.save( true, monitor );

        // modify the modules
        serverWorkingCopy = server.createWorkingCopy();
        serverWorkingCopy.modifyModules( null, 
                                         new IModule[] { ServerUtil.getModule( getProjectByPersistentProperty( "uddi.ear" ) ) }, 
                                         monitor );
        serverWorkingCopy.save( true, monitor );
      }
      catch (Exception e)
      {
        return new Status( IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", Status.OK, 
                           WebServiceUDDIRegistryV51Plugin.getMessage( "%MSG_ERROR_SAVE_SERVER_CONFIGURATION" ), e );
      }  
    }
    return Status.OK_STATUS;
  }
  
  /**
   * Always false: adding or removing this registry type never asks for a server restart.
   */
  public boolean updateRequiresServerRestart()
  {
    return false;
  }
  
  /**
   * The driver classpath is whatever the user entered in the element; no default is supplied.
   */
  @Override
  protected final String getJDBCDriverClasspath( PrivateUDDIRegistryElement data )
  {
    return data.getDBClasspath();
  }

  /**
   * The driver class and URL are fixed. The credentials come from the element, and a null user id
   * or password makes Properties.setProperty throw NullPointerException.
   */
  @Override
  protected final void setTransientProperties( PrivateUDDIRegistryElement data, Properties props )
  {
    props.setProperty( "database.driver.className", "COM.ibm.db2.jdbc.app.DB2Driver" );
    props.setProperty( "database.url", "jdbc:db2:UDDI20");
    props.setProperty( "database.userName", data.getDBUserID() );
    props.setProperty( "database.password", data.getDBPassword() );
  }
  
  @Override
  protected final Class getUDDIConfigWidgetClass()
  {
    return PrivateUDDIConfigWidgetForDB2.class;
  }

  /**
   * Registers the DB2 config page under the key "PrivateUDDIConfigPageWidget"; the factory builds
   * a new PrivateUDDIConfigWidgetForDB2 on each create call.
   */
  public void registerWidgetMappings(WidgetRegistry registred)
  {
    registred.add( "PrivateUDDIConfigPageWidget", 
                   WebServiceUDDIRegistryV51Plugin.getMessage("%PAGE_TITLE_PRIVATE_UDDI_CONFIG_DB2" ),
                   WebServiceUDDIRegistryV51Plugin.getMessage("%PAGE_DESC_PRIVATE_UDDI_CONFIG_DB2" ), new WidgetContributorFactory(){   
        public WidgetContributor create()
        {
          return new PrivateUDDIConfigWidgetForDB2();
        }
      });
    }

}
