/*
 * Supports a private UDDI registry type that runs on a WebSphere 6 server. It finds the server
 * install, creates and starts the server, runs wsadmin and value-set scripts as child processes,
 * and talks to the registry through the UDDI v3 SOAP security, inquiry and publish ports.
 * getServer fills the element with node, server and base URL and also stores that base URL in this
 * object; setupPorts and the API URL getters read it, so getServer should run before them.
 * updateCategoryData mirrors the element's categories as properties files on disk, while
 * updateCategoryTModels replaces each category's tModel and reloads its value set. create and
 * registerDataMappings describe the wizard's command sequence and how the registry element flows
 * between those commands; subclasses supply the configuration widget class.
 */
package com.ibm.etools.webservice.uddi.registry.v6.internal;

import com.ibm.env.command.data.DataMappingRegistry;
import com.ibm.env.command.fragment.CommandFragment;
import com.ibm.env.command.fragment.CommandFragmentFactory;
import com.ibm.env.command.fragment.SequenceFragment;
import com.ibm.env.command.fragment.SimpleFragment;
import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.common.StatusException;
import com.ibm.env.widgets.CanFinishRegistry;
import com.ibm.etools.webservice.common.EnvironmentUtils;
import com.ibm.etools.webservice.common.ServerUtils;
import com.ibm.etools.webservice.consumption.command.common.DisableBuildCommand;
import com.ibm.etools.webservice.consumption.command.common.RestoreBuildStateCommand;
import com.ibm.etools.webservice.uddi.registry.commands.CreateRegistryElementCommand;
import com.ibm.etools.webservice.uddi.registry.commands.CreateUDDIDatabaseCommand;
import com.ibm.etools.webservice.uddi.registry.commands.CreateUDDIServerConfigurationCommand;
import com.ibm.etools.webservice.uddi.registry.commands.DestroyUDDIRegistryCommand;
import com.ibm.etools.webservice.uddi.registry.commands.EarImportOperationWrapperCommand;
import com.ibm.etools.webservice.uddi.registry.commands.InitUDDIRegistryCommand;
import com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand;
import com.ibm.etools.webservice.uddi.registry.commands.RemoveUDDIDatabaseCommand;
import com.ibm.etools.webservice.uddi.registry.commands.RemoveUDDIServerConfigurationCommand;
import com.ibm.etools.webservice.uddi.registry.common.wizard.WASPrivateUDDIRegistryType;
import com.ibm.etools.webservice.uddi.registry.datamodel.Category;
import com.ibm.etools.webservice.uddi.registry.datamodel.PrivateUDDIRegistryElement;
import com.ibm.etools.webservice.uddi.registry.plugin.WebServiceUDDIRegistryCommonPlugin;
import com.ibm.etools.webservice.uddi.registry.v6.plugin.WebServiceUDDIRegistryV6Plugin;
import com.ibm.etools.webservice.uddi.registry.wizard.PrivateUDDIRegistryTypeRegistry;
import com.ibm.etools.websphere.runtime.core.WASRuntimeLocator;
import com.ibm.uddi.v3.client.apilayer.api.UDDI_Inquiry_PortType;
import com.ibm.uddi.v3.client.apilayer.api.UDDI_Inquiry_Service;
import com.ibm.uddi.v3.client.apilayer.api.UDDI_Inquiry_ServiceLocator;
import com.ibm.uddi.v3.client.apilayer.api.UDDI_Publication_PortType;
import com.ibm.uddi.v3.client.apilayer.api.UDDI_Publish_Service;
import com.ibm.uddi.v3.client.apilayer.api.UDDI_Publish_ServiceLocator;
import com.ibm.uddi.v3.client.apilayer.api.UDDI_Security_PortType;
import com.ibm.uddi.v3.client.apilayer.api.UDDI_Security_Service;
import com.ibm.uddi.v3.client.apilayer.api.UDDI_Security_ServiceLocator;
import com.ibm.uddi.v3.client.types.api.AuthToken;
import com.ibm.uddi.v3.client.types.api.CategoryBag;
import com.ibm.uddi.v3.client.types.api.Delete_tModel;
import com.ibm.uddi.v3.client.types.api.Discard_authToken;
import com.ibm.uddi.v3.client.types.api.DispositionReport;
import com.ibm.uddi.v3.client.types.api.Find_tModel;
import com.ibm.uddi.v3.client.types.api.Get_authToken;
import com.ibm.uddi.v3.client.types.api.KeyName;
import com.ibm.uddi.v3.client.types.api.KeyValue;
import com.ibm.uddi.v3.client.types.api.KeyedReference;
import com.ibm.uddi.v3.client.types.api.Name;
import com.ibm.uddi.v3.client.types.api.Save_tModel;
import com.ibm.uddi.v3.client.types.api.TModel;
import com.ibm.uddi.v3.client.types.api.TModelDetail;
import com.ibm.uddi.v3.client.types.api.TModelInfos;
import com.ibm.uddi.v3.client.types.api.TModelKey;
import com.ibm.uddi.v3.client.types.api.TModelList;
import com.ibm.ws.ast.st.v6.model.IWebSphereV6Server;
import com.ibm.ws.profile.WSProfile;
import com.ibm.ws.profile.WSProfileException;
import com.ibm.ws.profile.registry.Profile;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.ServerUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.rpc.ServiceException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public abstract class PrivateUDDIRegistryForWAS6Common implements
		WASPrivateUDDIRegistryType
{
	/**
	 * Ends in a slash because getCategoriesDirectory cuts exactly one trailing character from the
	 * working directory before adding its own separator.
	 */
	private final String WORKING_DIR = "WAS6DB2/";

	protected final String CATEGORIES_SUBDIRECTORY = "categories";

	/**
	 * Windows script names carry no extension and are run through cmd /c; the matching .sh names
	 * below are run through /bin/sh on every other OS.
	 */
	protected final String SERVER_WSADMIN_BAT = "wsadmin";

	protected final String SERVER_START_BAT = "startServer";

	protected final String SERVER_STOP_BAT = "stopServer";

	/**
	 * Appended straight after the install directory path to form the working directory of each
	 * wsadmin and value-set script, which is why the script names elsewhere are passed without a
	 * directory.
	 */
	protected final String SERVER_BIN_DIR = "/bin/";

	protected final String SERVER_WSADMIN_SH = "wsadmin.sh";

	protected final String SERVER_START_SH = "startServer.sh";

	protected final String SERVER_STOP_SH = "stopServer.sh";

	/**
	 * Set by setupPorts and used by getAuthToken; stays null until setupPorts obtains it.
	 */
	private UDDI_Security_PortType securityPort = null;

	/**
	 * Used by findTModel; setupPorts sets it only after the security port was obtained.
	 */
	private UDDI_Inquiry_PortType inquiryPort = null;

	/**
	 * Used by saveTModel and deleteTModel; setupPorts sets it last, so it keeps its old value if
	 * either earlier port failed.
	 */
	private UDDI_Publication_PortType publishPort = null;

	private static String securityURL = "/uddiv3soap/services/UDDI_Security_Port";

	private static String inquiryURL = "/uddiv3soap/services/UDDI_Inquiry_Port";

	private static String publishURL = "/uddiv3soap/services/UDDI_Publish_Port";

	/**
	 * Relative to the plugin install location; getScriptsDirectory joins the two, and
	 * runStartUDDIAppJacl adds a script name to get a full script path.
	 */
	protected final String UDDI_SCRIPTS_DIR = "UDDIReg/scripts/";

	/**
	 * removeUddiEar passes this name to wsadmin without a directory while the process runs in the
	 * server bin directory, unlike the start script, which gets a full path.
	 */
	protected final String UDDI_SCRIPT_DEPLOY = "uddiDeploy.jacl";

	protected final String UDDI_SCRIPT_REMOVE = "uddiRemove.jacl";

	protected final String UDDI_SCRIPT_START_UDDI = "startUDDIApplication.jacl";

	protected final String UDDI_SCRIPT_STOP_UDDI = "stopUDDIApplication.jacl";
	
	/**
	 * Default registry host, replaced by getServer with the server's own base URL; setupPorts,
	 * getPublishAPI and getInquiryAPI all use whatever value it holds at call time.
	 */
	private String baseURL = "http://localhost:9080";
	/**
	 * Always returns null, so callers must cope with a null array rather than an empty one.
	 */
	public IProject[] getInstalledPrivateUDDIProjects()
	{
		return null;
	}

	/**
	 * Treats a missing directory, and any tree holding only subdirectories at any depth, as empty;
	 * a single regular file anywhere makes it non-empty. An existing argument is expected to be a
	 * directory, since its listFiles result is iterated directly.
	 */
	protected boolean isDirectoryEmpty(File directory)
	{
		if (directory.exists())
		{
			File[] files = directory.listFiles();
			for (int i = 0; i < files.length; i++)
			{
				if (files[i].isDirectory())
				{
					// Returns at the first non-empty subdirectory, so the rest of the listing is
					// not visited.
					if (!isDirectoryEmpty(files[i]))
						return false;
				}
				else
					return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * The operation byte is not consulted: every operation gets the no-compatible-server message
	 * at severity 4 when no WAS install is found, and otherwise an empty status with severity 0.
	 */
	public Status getOperationStatus(byte operation)
	{
		if (getServerInstallationDirectory() == null)
		{
			return new SimpleStatus(
				"com.ibm.etools.webservice.uddi.registry.v6",
				WebServiceUDDIRegistryV6Plugin.getMessage("%PAGE_MSG_NO_COMPATIBLE_SERVER_AVAILABLE"),
				4);
		}
		return new SimpleStatus("", "", 0);			
	}

	public String getCategoriesDirectory()
	{
		// Example: a working directory of S/WAS6DB2/ loses its trailing slash, and the result is
		// S/WAS6DB2 followed by the platform separator and categories. The working directory must
		// end with one separator character, which getWorkingDirectory provides through
		// WORKING_DIR.
		String workingDirectory = getWorkingDirectory();
		StringBuffer categoriesDirectory =
			new StringBuffer(workingDirectory.substring(0, workingDirectory.length()-1));
		categoriesDirectory.append(File.separatorChar)
			.append(CATEGORIES_SUBDIRECTORY);
		return categoriesDirectory.toString();
	}

	/**
	 * Reports severity 0 without touching the file system or the server.
	 */
	public Status init()
	{
		return new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", "", 0);
	}

	public Status destroy()
	{
		return new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", "", 0);
	}

	/**
	 * Deletes the whole tree depth first, each directory's contents before the directory itself; a
	 * missing directory counts as success.
	 */
	protected boolean removeDirectoryFiles(File directory)
	{
		boolean result = true;

		if (! directory.exists())
			return result;
			
		File[] files = directory.listFiles();
		for (int i = 0; i < files.length; i++)
		{
			if (files[i].isDirectory())
			{
				// Because && short-circuits, once any deletion has failed the later entries are
				// neither visited nor deleted and the directory itself is kept, so the method
				// returns false.
				result = result && removeDirectoryFiles(files[i]);
			}
			else
			{
				result = result && files[i].delete();
			}
		}

		result = result && directory.delete();
		return result;
	}

	public Status importUddiEar(
		final PrivateUDDIRegistryElement element,
		final Environment env)
	{
		return new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", "", 0);
	}

	/**
	 * Runs the removal wsadmin script with -conntype none for the element's node and server, and
	 * waits for it to finish. The element's node and server names must already be set, as
	 * getServer does. Any exception from launching or waiting is reported through the
	 * environment's status handler and returned at severity 4 with the remove-database message.
	 */
	public Status removeUddiEar(
		final PrivateUDDIRegistryElement element,
		final Environment env)
	{
		try
		{
			String[] command = null;
			String[] commandLinux = null;
			String[] commandWindows = null;

			/* Determine the OS.  If Windows then add 'cmd /c' to
			 * the beginning of the command.
			 */
			String OSName = System.getProperty("os.name").toLowerCase();
			// Any os.name that contains win, in any case, is taken as Windows; every other system
			// runs the .sh script through /bin/sh.
			if (OSName.indexOf("win") < 0)
			{
				commandLinux = new String[] {
					"/bin/sh", 
					SERVER_WSADMIN_SH,
					"-conntype",
					"none",
					"-f",
					UDDI_SCRIPT_REMOVE,
					element.getNodeName(),
					element.getServerName()};
				command = commandLinux;
			}
			else
			{
				commandWindows = new String[] {
					"cmd",
					"/c",
					SERVER_WSADMIN_BAT,
					"-conntype",
					"none",
					"-f",
					UDDI_SCRIPT_REMOVE,
					element.getNodeName(),
					element.getServerName()};
				command = commandWindows;
			}

			StringBuffer scriptsLocation = new StringBuffer();
			// The process runs with the server's bin directory as its working directory, where the
			// bare script names in the command are looked up.
			scriptsLocation.append(getServerInstallationDirectory())
				.append(SERVER_BIN_DIR);
					
			Process p = Runtime.getRuntime().exec(
				command,
				null,
				new File(scriptsLocation.toString()));

			(new ProcessExecThread(p.getInputStream())).start();
			(new ProcessExecThread(p.getErrorStream())).start();

			// Both output streams are drained by their own threads before this wait, so the child
			// cannot stall on a full pipe buffer while this thread blocks in waitFor.
			p.waitFor();			

			return new SimpleStatus(
				"com.ibm.etools.webservice.uddi.registry.v6",
				"",
				0);
			
		} catch (Exception e)
		{
			SimpleStatus status = new SimpleStatus(
				"com.ibm.etools.webservice.uddi.registry.v6",
				WebServiceUDDIRegistryV6Plugin.getMessage("%MSG_ERROR_REMOVE_DATABASE"),
				4,
				e);

			env.getStatusHandler().reportError(status);
			return status;
		}				
	}

	public String getEARVersion()
	{
		return null;
	}

	public Status redeployUddiEar(
		final PrivateUDDIRegistryElement element,
		final Environment env)
	{
		return new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", "", 0);
	}

	public boolean isEARVersionOutdated(String uddiReg)
	{
		return false;
	}

	protected String getEARFileLocation()
	{
		return null;
	}

	/**
	 * Echoes the lines of a process output stream to the console.
	 */
	protected final class ProcessExecThread extends Thread
	{
		/**
		 * Wraps the child's stream using the platform default charset; run closes it when the
		 * stream ends.
		 */
		private BufferedReader br_;
		
		public ProcessExecThread(InputStream stream)
		{			
			br_ = new BufferedReader(new InputStreamReader(stream));	
		}
		
		/**
		 * Copies lines to standard output until the child closes the stream, then closes the
		 * reader; an IOException simply ends the copy.
		 */
		public final void run()
		{
			try
			{
				String s = null;			
				while ((s = br_.readLine()) != null)
				{
					System.out.println(s);
				}
				br_.close();			
			} catch (IOException ioe)
			{
				/* ignore */
			}
		}
	}

	
	/**
	 * Finds a WebSphere profile directory by pointing the WAS_HOME system property at
	 * wasInstallRoot while WSProfile looks up the named profile, or the default profile when
	 * profileName is null. Returns null for a null root, when no profile is found, or when the
	 * lookup throws WSProfileException. Backslashes become forward slashes, so C:\WAS\profiles\p1
	 * comes back as C:/WAS/profiles/p1.
	 */
	public static String getProfileLocation(String wasInstallRoot, String profileName)
	{
		if(wasInstallRoot == null) return null;
		String orgWasHome = null;
		String defaultConfigLocation = null;
		// System.getProperties is the live JVM-wide table, so the WAS_HOME change is visible to
		// every thread until the finally block undoes it.
		Properties props = System.getProperties();
		try
		{
			orgWasHome = props.getProperty("WAS_HOME");
			props.put("WAS_HOME", wasInstallRoot);
			Profile curDefaultProf = null;
			if (profileName == null)
				curDefaultProf = WSProfile.getDefaultProfile();			
			else 
				curDefaultProf = WSProfile.getProfile(profileName);	
					
			// getAbsolutePath makes the returned location independent of the JVM's current
			// directory before the separators are rewritten.
			if (curDefaultProf != null)
				defaultConfigLocation = curDefaultProf.getPath().getAbsolutePath().replace('\\','/');
			else 
				System.out.println("No WAS profile is found.");						
		}
		catch(WSProfileException wspe)
		{
			System.out.println("Cannot get the default profile location.");
		}
		finally
		{
			// Restores the caller's WAS_HOME exactly, even when the lookup threw: it is removed
			// again if it was unset before, and otherwise set back to its old value.
			if(orgWasHome == null)
				props.remove("WAS_HOME");
			else
				props.put("WAS_HOME", orgWasHome);
		}	
		return defaultConfigLocation;
	}

	public String getPublishAPI()
	{
		return new StringBuffer(String.valueOf(baseURL)).append("/uddisoap/publishapi").toString();
	}
	
	/**
	 * Same base as getPublishAPI with the inquiry path appended instead.
	 */
	public String getInquiryAPI()
	{
		return new StringBuffer(String.valueOf(baseURL)).append("/uddisoap/inquiryapi").toString();
	}
	
	/**
	 * Makes the categories directory hold one properties file per category key of the element:
	 * each category is written to <key>.properties, then every other .properties file there is
	 * deleted. Files without that suffix are left alone. With no categories, all existing
	 * .properties files are removed; two categories with the same key share one file, and the
	 * later one wins.
	 */
	public Status updateCategoryData(
		final PrivateUDDIRegistryElement element,
		final Environment env)
	{
		try
		{
			Category[] categories = element.getCategories();
			Hashtable categoriesHash = new Hashtable();
	
			File categoriesDirectoryFile = new File(getCategoriesDirectory());
			if(! categoriesDirectoryFile.exists())
			{
				// mkdirs also creates any missing parents, including the WAS6DB2 working directory
				// itself.
				categoriesDirectoryFile.mkdirs();
			}
				
			String categoriesDirectoryPath = categoriesDirectoryFile.getAbsolutePath();
		
			if (categories != null)
			{
				StringBuffer categoryPropertiesFileFullPathName = new StringBuffer();
				StringBuffer categoryPropertiesFileName = new StringBuffer();
				for (int i = 0; i < categories.length; i++)
				{
					Properties categoryProperties = new Properties();
					String categoryKey = categories[i].getKey();
					String categoryDataFile = categories[i].getDataFile();
		
					// Both buffers are reused across categories, so they are cleared at the start
					// of each pass.
					categoryPropertiesFileFullPathName.setLength(0);
					categoryPropertiesFileName.setLength(0);
					categoryPropertiesFileName.append(categoryKey).append(".properties");
					categoryPropertiesFileFullPathName.append(categoriesDirectoryPath)
						.append(File.separatorChar)
						.append(categoryPropertiesFileName.toString());
		
					// The delimiters go through String.valueOf, so each is stored as its text
					// form.
					categoryProperties.setProperty("column.delimiter",
						String.valueOf(categories[i].getColumnDelimiter()));
					categoryProperties.setProperty("string.delimiter",
						String.valueOf(categories[i].getStringDelimiter()));
					categoryProperties.setProperty("wsad.name", categories[i].getName());
					categoryProperties.setProperty("wsad.checked", String.valueOf(categories[i].getChecked()));
					categoryProperties.setProperty("wsad.dataFile", categoryDataFile);
					categoryProperties.setProperty("wsad.categoryKey", categories[i].getName());
		
					// Records the file name so the cleanup pass below keeps it; the Boolean value
					// is only a marker.
					categoriesHash.put(categoryPropertiesFileName.toString(), Boolean.TRUE); 
		
					FileOutputStream fout = new FileOutputStream(
						categoryPropertiesFileFullPathName.toString());
		
					// Properties.store writes a timestamp comment line and escapes the values; the
					// null comment adds no extra header line.
					categoryProperties.store(fout, null);
		
					fout.close();
				}
			}
			
			// Cleanup pass: any .properties name not recorded in categoriesHash during this call
			// belongs to a category the element no longer has, and that file is deleted.
			File[] categoryPropertiesFiles = categoriesDirectoryFile.listFiles();
			if ((categoryPropertiesFiles != null) && (categoryPropertiesFiles.length > 0))
			{
				for (int i = 0; i < categoryPropertiesFiles.length; i++)
				{
					String categoryPropertiesFullPathName = categoryPropertiesFiles[i].getAbsolutePath();
					String categoryPropertiesFileName = categoryPropertiesFiles[i].getName();
					// Only names ending in .properties are candidates, so data files or other
					// content placed in the directory survive the cleanup.
					if (categoryPropertiesFileName.endsWith(".properties") &&
						categoriesHash.get(categoryPropertiesFileName) == null)
					{
						categoryPropertiesFiles[i].delete();
					}
				}
			}
			
			return new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", "", 0);
		} catch (Throwable e)
		{
			// Catches Throwable, so errors as well as I/O failures are reported to the environment
			// and returned at severity 4; files already written before the failure stay on disk.
			SimpleStatus status = new SimpleStatus(
				"com.ibm.etools.webservice.uddi.registry.v6",
				WebServiceUDDIRegistryV6Plugin.getMessage("%MSG_ERROR_UPDATE_CATEGORY_DATA"),
				4,
				e);
			
			env.getStatusHandler().reportError(status);
			return status;
		}						
	}

	/**
	 * Updates the tModel categories associated with the
	 * custom taxonomies and loads their value sets.
	 */	
	public Status updateCategoryTModels(
		final PrivateUDDIRegistryElement element,
		final Environment env)
	{
		try
		{
			// For each category: look for a tModel named by the category key; if one is found,
			// unload its value set and delete it; then publish a fresh tModel and load the
			// category's data file under the new key. The registry is not contacted when the
			// element has no categories.
			Category[] categories = element.getCategories();
			if (categories != null)
			{
				// Ports must exist before the token request and every find, save and delete; one
				// token is fetched and used for all categories in this call.
				setupPorts();
				AuthToken token = getAuthToken();
	
				for (int i = 0; i < categories.length; i++)
				{
					String categoryKey = categories[i].getKey();
					String categoryName = categories[i].getName();
	
					// The category key serves as the tModel name both here and in saveTModel, so a
					// later run finds the tModel this method saved.
					TModelKey oldKey = findTModel(token, categoryKey);
	
					// The value-set unload is given the old key and runs to completion before that
					// tModel is deleted.
					if (oldKey != null)
					{
						String[] unloadCommand = null;
						String[] unloadCommandLinux = null;
						String[] unloadCommandWindows = null;
		
						/* Determine the OS.  If Windows then add 'cmd /c' to
						 * the beginning of the command.
						 */
						String OSName = System.getProperty("os.name").toLowerCase();
						if (OSName.indexOf("win") < 0)
						{
							unloadCommandLinux = new String[] {
								"/bin/sh", 
								"UDDIUserDefinedValueSet.sh",
								"-unload",
								oldKey.toString()};
							unloadCommand = unloadCommandLinux;
						}
						else
						{
							unloadCommandWindows = new String[] {
								"cmd",
								"/c",
								"UddiUserDefinedValueSet",
								"-unload",
								oldKey.toString()};
							unloadCommand = unloadCommandWindows;
						}
						// Like the load below, this runs in the server bin directory and waits for
						// the script to exit, with both streams drained by ProcessExecThread.
						Process p = Runtime.getRuntime().exec(
							unloadCommand,
							null,
							new File(getServerInstallationDirectory() + SERVER_BIN_DIR));
		
						(new ProcessExecThread(p.getInputStream())).start();
						(new ProcessExecThread(p.getErrorStream())).start();
	
						p.waitFor();
	
						deleteTModel(token, oldKey.toString());
					}

					// saveTModel returns the registry-assigned key of the new tModel, and its text
					// is the last argument the load script receives.
					String newKey = saveTModel(token, categoryKey).toString();
	
					String[] loadCommand = null;
					String[] loadCommandLinux = null;
					String[] loadCommandWindows = null;
	
					/* Determine the OS.  If Windows then add 'cmd /c' to
					 * the beginning of the command.
					 */
					String OSName = System.getProperty("os.name").toLowerCase();
					if (OSName.indexOf("win") < 0)
					{
						// Arguments are -load, the category's data file exactly as the element
						// gives it, and the new key.
						loadCommandLinux = new String[] {
							"/bin/sh", 
							"UDDIUserDefinedValueSet.sh",
							"-load",
							categories[i].getDataFile(),
							newKey};
						loadCommand = loadCommandLinux;
					}
					else
					{
						loadCommandWindows = new String[] {
							"cmd",
							"/c",
							"UddiUserDefinedValueSet",
							"-load",
							categories[i].getDataFile(),
							newKey};
						loadCommand = loadCommandWindows;
					}
					Process p = Runtime.getRuntime().exec(
						loadCommand,
						null,
						new File(getServerInstallationDirectory() + SERVER_BIN_DIR));
	
					(new ProcessExecThread(p.getInputStream())).start();
					(new ProcessExecThread(p.getErrorStream())).start();
						
					// Waiting here handles the categories strictly one after another, so each load
					// finishes before the next category's lookup starts.
					p.waitFor();
				}
			}
	
			// Success status built from an empty message only, unlike the other methods, which
			// also pass the plugin id.
			return new SimpleStatus("");
		} catch (Exception e)
		{
			// Any failure, including a DispositionReport from the registry or an interrupted wait,
			// stops the remaining categories. Earlier categories stay updated, and the error is
			// printed, reported and returned at severity 4.
			e.printStackTrace();
			SimpleStatus status = new SimpleStatus(
				"com.ibm.etools.webservice.uddi.registry.v6",
				WebServiceUDDIRegistryV6Plugin.getMessage("%MSG_ERROR_UPDATE_CATEGORY_TMODELS"),
				4,
				e);

			env.getStatusHandler().reportError(status);
			return status;
		}
	}

	/**
	 * Requests a token from the security port with a fixed user ID and credential. securityPort
	 * must already have been set by setupPorts, and the token's authInfo is then copied into each
	 * find, save and delete request.
	 */
	private AuthToken getAuthToken() throws DispositionReport, RemoteException
	{
		// AUTHENTICATING AN HTTP-BASED CLIENT:
		Get_authToken getAuthToken = new Get_authToken();
		getAuthToken.setUserID("uddiUser");
		getAuthToken.setCred("uddiPwd");
		return securityPort.get_authToken(getAuthToken);
	}

	/**
	 * Obtains the security, inquiry and publish ports, in that order, from baseURL plus each path.
	 * Each step runs only if the previous one succeeded, so a failure returns false and leaves the
	 * later port fields as they were; failures are printed rather than thrown.
	 */
	private boolean setupPorts() throws ServiceException
	{
		// obtain reference to the security port 
		boolean success = true;
		UDDI_Security_Service secService = new UDDI_Security_ServiceLocator();
		try
		{
			URL secPortAddress = new URL(baseURL + securityURL);
			System.out.println("Security port URL accessed: " + secPortAddress.toString());
			try
			{
				securityPort = secService.getUDDI_Security_Port(secPortAddress);
			} catch (ServiceException se)
			{
				System.out.println("Service exception obtaining security port");
				se.printStackTrace();
				success = false;
			}
		} catch (MalformedURLException mue)
		{
			System.out.println("Check that the securityURL field is configured correctly.\n");
			mue.printStackTrace();
			success = false;
		}
		// obtain reference to the inquiry port
		if (success)
		{
			UDDI_Inquiry_Service inqService = new UDDI_Inquiry_ServiceLocator();
			try
			{
				URL inqPortAddress = new URL(baseURL + inquiryURL);
				System.out.println("Inquiry port URL accessed: " + inqPortAddress.toString());
				try
				{
					inquiryPort = inqService.getUDDI_Inquiry_Port(inqPortAddress);
				} catch (ServiceException se)
				{
					System.out.println("Service exception obtaining inquiry port");
					se.printStackTrace();
					success = false;
				}
			} catch (MalformedURLException mue)
			{
				System.out.println("Check that the inquiryURL field is configured correctly.\n");
				mue.printStackTrace();
				success = false;
			}
		}
		// obtain reference to the publish port
		if (success)
		{
			UDDI_Publish_Service pubService = new UDDI_Publish_ServiceLocator();
			try
			{
				URL pubPortAddress = new URL(baseURL + publishURL);
				System.out.println("Publish port URL accessed: " + pubPortAddress.toString());
				try
				{
					publishPort = pubService.getUDDI_Publish_Port(pubPortAddress);
				} catch (ServiceException se)
				{
					System.out.println("Service exception obtaining publish port");
					se.printStackTrace();
					success = false;
				}
			} catch (MalformedURLException mue)
			{
				System.out.println("Check that the publishURL nonsecure field is configured correctly.\n");
				mue.printStackTrace();
				success = false;
			}
		}
		return success;
	}

	/**
	 * Searches by name through the inquiry port and returns the key of the first match, or null
	 * when there is none. With several matches every key is printed, but only the one at index 0
	 * is returned.
	 */
	private TModelKey findTModel(AuthToken authToken, String strTModelName) throws DispositionReport,
			RemoteException
	{
		// FIND TMODELS WITH A MATCHING NAME:
		Name tModelName = new Name();
		tModelName.setValue(strTModelName);
		Find_tModel findTModel = new Find_tModel();
		findTModel.setAuthInfo(authToken.getAuthInfo());
		findTModel.setName(tModelName);
		TModelList tModelList = inquiryPort.find_tModel(findTModel);
		// easy access to a list of TModelInfo objects contained within
		// a TModelInfos object
		TModelInfos tModelInfos = tModelList.getTModelInfos();
		// find out how many TModelInfo objects are in the TModelInfos object
		int objectsFound = 0;
		// Either level of the result may be null, and that counts as zero matches rather than an
		// error.
		if ( (tModelInfos != null) && (tModelInfos.getTModelInfo() != null) )
		{
			objectsFound = tModelInfos.getTModelInfo().length;
		}
		System.out.println("Found " + objectsFound + " tModel(s) with name '" + strTModelName + "'.");
		for (int i = 0; i < objectsFound; i++)
		{
			System.out.println("* tModelKey = " + tModelInfos.getTModelInfo(i).getTModelKey());
		}
		// return the TModelKey of the first TModelInfo within the list
		if (objectsFound > 0)
		{
			return tModelInfos.getTModelInfo(0).getTModelKey();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Publishes one new tModel named tModelName and categorized as a checked categorization, with
	 * the custom taxonomy key and display name keywords both set to tModelName. The registry
	 * assigns the key, which is read from the returned detail.
	 */
	private TModelKey saveTModel(AuthToken authToken, String tModelName) throws DispositionReport,
			RemoteException
	{
		// create and save a tModel:
		// create an array containing one tModel object
		TModel[] newTModels = new TModel[1];
		newTModels[0] = new TModel();
		newTModels[0].setName(new Name(tModelName));

		CategoryBag categoryBag = new CategoryBag();
		// The first two references use the UDDI categorization types tModel with an empty key
		// name; the last two use the general keywords tModel, where the key name tells which
		// keyword each value is.
		KeyedReference [] keyedReferences = {
			addKeyedReference("uddi:uddi.org:categorization:types", "", "categorization"),
			addKeyedReference("uddi:uddi.org:categorization:types", "", "checked"),
			addKeyedReference("uddi:uddi.org:categorization:general_keywords", "urn:x-ibm:uddi:customTaxonomy:key", tModelName),
			addKeyedReference("uddi:uddi.org:categorization:general_keywords", "urn:x-ibm:uddi:customTaxonomy:displayName", tModelName)
		};
					
		categoryBag.setKeyedReference(keyedReferences);
		newTModels[0].setCategoryBag (categoryBag);

		// use this tModel object array in the save_tModel operation
		Save_tModel saveTModel = new Save_tModel();
		saveTModel.setAuthInfo(authToken.getAuthInfo());
		saveTModel.setTModel(newTModels);
		TModelDetail tModelDetail = publishPort.save_tModel(saveTModel);
		// Only the first tModel of the detail is read, matching the single tModel that was sent.
		TModelKey tModelKey = tModelDetail.getTModel(0).getTModelKey();
		System.out.println("Saving tModelKey = '" + tModelKey + "'\n");
		System.out.println("OKAY\n");
		return tModelKey;
	}

	/**
	 * Deletes a single tModel by key: the key array is sized to one and its slot 0 filled before
	 * the call.
	 */
	private void deleteTModel(AuthToken authToken, String tModelKey) throws DispositionReport,
			RemoteException
	{
		TModelKey key = new TModelKey(tModelKey);

		// if deleting more than one tModel, add them all in the following array
		Delete_tModel deleteTModel = new Delete_tModel();
		deleteTModel.setAuthInfo(authToken.getAuthInfo());
		deleteTModel.setTModelKey(new TModelKey[1]);
		deleteTModel.setTModelKey(0, key);
		publishPort.delete_tModel(deleteTModel);
		System.out.println("OKAY\n");
	}

	private void discardAuthToken(AuthToken authToken) throws DispositionReport, RemoteException
	{
		System.out.println("\nDISCARDING AUTHTOKEN:");
		Discard_authToken discardAuthToken = new Discard_authToken();
		discardAuthToken.setAuthInfo(authToken.getAuthInfo());
		securityPort.discard_authToken(discardAuthToken);
		System.out.println("OKAY\n");
	}

	/**
	 * Adds a categorization entry
	 *
	 * @param strTModelKey The key of a tModel
	 * @param strKeyName The name of the category from the tModel
	 * @param strKeyValue Value from the tModel
	 * @return a completed KeyedReference object
	 */
	private KeyedReference addKeyedReference(
		String strTModelKey, String strKeyName, String strKeyValue)
	{
		KeyedReference keyedReference = new KeyedReference();
		keyedReference.setKeyName(new KeyName(strKeyName));
		keyedReference.setKeyValue(new KeyValue(strKeyValue));
		keyedReference.setTModelKey(new TModelKey(strTModelKey));
		return keyedReference;
	}

	/**
	 * Stops the element's server synchronously unless it is already stopped (6) or stopping (5),
	 * then reports severity 0. The server instance must already be set on the element, and runtime
	 * exceptions from the stop propagate to the caller.
	 */
	protected Status stopServer(
		final PrivateUDDIRegistryElement element,
		final Environment env)
	{
		IProgressMonitor iProgressMonitor = EnvironmentUtils.getIProgressMonitor(env);
		
		IServer server = element.getServerInstance();
			
		// 6 = stopped, 5 = stopping
		int serverState = server.getServerState();
		if (serverState != 6
			&& serverState != 5) 
		{
			server.synchronousStop();
		}
					
		return new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", "", 0);
	}
	
	/**
	 * Gets an IServer object, creating one if none is given, and
	 * stores it with its base URL, node and server name in the element.
	 *
	 * @param element_ PrivateUDDIRegistryElement passed in
	 * @param server the server to use, or null to create one
	 */	
	public void getServer(
			PrivateUDDIRegistryElement element_, IServer server)
	{
		// call createServer only when no server is given
		if(server == null)
		{
			// Creates a server from the first factory ID this registry type supports, then fetches
			// the instance the resource manager holds under that same ID.
			server = ServerUtils.createServer(null, PrivateUDDIRegistryTypeRegistry.getInstance().getSupportedServerFactoryIDByID(this.getID())[0],true, null);
			server = ServerCore.getResourceManager().getServer(server.getId());			
		}		
		// The element receives the server even when it is null; in that case the method stops here
		// and baseURL keeps its previous value.
		element_.setServerInstance(server);
		if (server == null)
	    	  return;
		// Starts the server unless it is started (2) or starting (1). If this throws, the method
		// returns quietly and the element's base URL, node and server name stay as they were.
		try
		{
			// 2 = started, 1 = starting
			int serverState = server.getServerState();
			if (serverState != 2
				&& serverState != 1) 
			{
				server.synchronousStart("run", new NullProgressMonitor());
			}
		}catch(Exception e)
		{
			return;
		}
		
		// The cast requires the server's delegate to be a WebSphere V6 server; any other delegate
		// type raises ClassCastException here.
		IWebSphereV6Server serverDelegate = (IWebSphereV6Server) server.getDelegate();
		element_.setBaseURL(serverDelegate.getBaseURL());
		// This object's baseURL is what setupPorts and the API URL getters read, so ports built
		// afterward point at this server.
		baseURL = serverDelegate.getBaseURL();
		
		String scopeId = serverDelegate.getServerScopeId();
		if (scopeId == null) return;
		
		// The scope ID is split at its first two slashes: the text between them is the node and
		// everything after the second is the server. Example: cells/n1/s1 gives node n1 and server
		// s1, a/b/c/d gives node b and server c/d, and cells/n1 with one slash leaves both unset.
		int index1 = scopeId.indexOf('/');
		if (index1 == -1) return;
		
		int index2 = scopeId.indexOf('/', index1 + 1);
		if (index2 == -1) return;
		
		element_.setServerName(scopeId.substring(index2 + 1));
		element_.setNodeName(scopeId.substring(index1 + 1, index2));
	}
	
	/**
	 * Starts the element's server unless it is started (2) or starting (1), using the
	 * environment's progress monitor, or a NullProgressMonitor when the environment has none. Any
	 * exception is reported through the status handler and returned at severity 4 with the common
	 * plugin's start-failure message.
	 */
	protected Status startUDDIApplication(
		final PrivateUDDIRegistryElement element,
		final Environment env) throws Exception
	{
		try
		{
			IProgressMonitor iProgressMonitor = EnvironmentUtils.getIProgressMonitor(env);
			if (null == iProgressMonitor)
				iProgressMonitor = new NullProgressMonitor();

			// configure/start server if need be
			IServer server = element.getServerInstance();
				
			// 2 = started, 1 = starting
			int serverState = server.getServerState();
			if (serverState != 2
				&& serverState != 1) 
			{
				server.synchronousStart("run", iProgressMonitor);
			}
			
			return new SimpleStatus(
				"com.ibm.etools.webservice.uddi.registry.v6",
				"",
				0);
		} catch (Exception e)
		{
			SimpleStatus status = new SimpleStatus(
				"com.ibm.etools.webservice.uddi.registry.v6",
				WebServiceUDDIRegistryCommonPlugin.getMessage("%MSG_ERROR_UNABLE_TO_START_SERVER"),
				4,
				e);

			env.getStatusHandler().reportError(status);
			return status;
		}			
	}	

	/**
	 * Throws when the process exited with a non-zero value, using whatever bytes its standard
	 * output holds at that moment as the message. The process must already have ended, since
	 * exitValue throws while it is still running; if another reader already drained the stream,
	 * the message is empty.
	 */
	protected void checkReturnCode(Process p)
	throws Exception
	{
		if (p.exitValue() != 0)
		{
			String msg =null;
			try {
			
				InputStream is = p.getInputStream();
				// available() counts only bytes readable without blocking, so the message can be
				// shorter than the full output, or empty.
				byte[] b = new byte[is.available()];
				is.read(b, 0, b.length);				
				is.close();
				msg = new String(b);
			} catch (Exception e) {}
			
			// A failed read leaves msg null, giving an exception with no message.
			if (msg != null) throw new Exception(msg);
			else throw new Exception();
		}
	}

	/**
	 * Plugin install location followed directly by UDDIReg/scripts/; no separator is added between
	 * them, so the location must end with one.
	 */
	protected String getScriptsDirectory()
	{
		return new StringBuffer(
			String.valueOf(WebServiceUDDIRegistryV6Plugin.getPluginInstallLocation())).
			append(UDDI_SCRIPTS_DIR).
			toString();
	}
	
	/**
	 * Plugin state location followed directly by WAS6DB2/, ending in the slash that
	 * getCategoriesDirectory relies on.
	 */
	public String getWorkingDirectory()
	{
		StringBuffer workingDir = new StringBuffer();
		workingDir.append(WebServiceUDDIRegistryV6Plugin.getPluginStateLocation())
			.append(WORKING_DIR);
			
		return workingDir.toString();
	}

	/**
	 * Returns the located runtime path as text, or null if the locator still has none on a second
	 * lookup made after ServerUtil.isServerProject(null). getOperationStatus treats null as no
	 * compatible server, and the script-running methods join this value with SERVER_BIN_DIR.
	 */
	public String getServerInstallationDirectory()
	{
		IPath path = WASRuntimeLocator.getRuntimeLocation((byte) 20);
		if (path == null)
		{
			ServerUtil.isServerProject(null);
			path = WASRuntimeLocator.getRuntimeLocation((byte) 20);
			if (path == null)
				return null;
		}
		return path.toString();
	}

	/**
	 * Class objects loaded on first use by registerDataMappings and kept for the life of the
	 * class, shared by every instance and subclass; a null field means the class is not loaded
	 * yet.
	 */
	static Class cachedSelectionClass;
	static Class cachedCreateElementClass;
	static Class cachedOutputElementClass;
	static Class cachedDisableBuildClass;
	static Class cachedRemoveServerConfigClass;
	static Class cachedRemoveRegistryClass;
	static Class cachedRemoveV6EarClass;
	static Class cachedDestroyRegistryClass;
	static Class cachedRemoveDatabaseClass;
	static Class cachedInitRegistryClass;
	static Class cachedCreateDatabaseClass;
	static Class cachedEarImportClass;
	static Class cachedCreateServerConfigClass;
	static Class cachedLaunchServerClass;
	static Class cachedRestoreBuildStateClass;

	/**
	 * Each call to the returned factory's create builds a new sequence with fresh command objects.
	 * The element is created, shown in the configuration page and output; builds are disabled; any
	 * existing server configuration, EAR and database are removed and the registry destroyed; then
	 * the registry is initialized, the database created, the EAR imported, the server configured
	 * and launched, and build state restored last.
	 */
	public CommandFragmentFactory create()
	{
		return new CommandFragmentFactory()
		{
			public CommandFragment create()
			{
				SequenceFragment root = new SequenceFragment();
				// The outer registry type instance is passed to this first command only; the other
				// commands are constructed with no arguments.
				root.add(new SimpleFragment(
					new CreateRegistryElementCommand(PrivateUDDIRegistryForWAS6Common.this), ""));
				root.add(new SimpleFragment("PrivateUDDIConfigPageWidget"));
				root.add(new SimpleFragment(new OutputRegistryElementCommand(),""));
				root.add(new SimpleFragment(new DisableBuildCommand(),""));
				root.add(new SimpleFragment(new RemoveUDDIServerConfigurationCommand(),""));
				root.add(new SimpleFragment(new RemoveV6UddiEarCommand(),""));
				root.add(new SimpleFragment(new RemoveUDDIDatabaseCommand(),""));
				root.add(new SimpleFragment(new DestroyUDDIRegistryCommand(),""));
				root.add(new SimpleFragment(new InitUDDIRegistryCommand(),""));
				root.add(new SimpleFragment(new CreateUDDIDatabaseCommand(),""));
				root.add(new SimpleFragment(new EarImportOperationWrapperCommand(),""));
				root.add(new SimpleFragment(new CreateUDDIServerConfigurationCommand(),""));
				root.add(new SimpleFragment(new LaunchV6UDDIServerCommand(),""));
				root.add(new SimpleFragment(new RestoreBuildStateCommand(),""));
				return root;
			}
		};
	}

	/**
	 * Gives the widget class that registerDataMappings wires to receive the element from the
	 * create command and to pass it on to the output command.
	 */
	protected abstract Class getUDDIConfigWidgetClass();

	/**
	 * Each addMapping call ties a named property of one command class to another class. The
	 * selection's OperationType goes to the create command. The created element goes to the
	 * configuration widget and to the output command, and the widget's element also goes to the
	 * output command. The output command then supplies the element to each removal, creation and
	 * launch command, and its Model and ValidationManager to the build-disable and build-restore
	 * commands.
	 */
	public void registerDataMappings(DataMappingRegistry dataRegistry)
	{
		Class configWidgetClass = getUDDIConfigWidgetClass();

		// Each class is taken from its static cache or loaded by name on first use. A missing
		// class becomes NoClassDefFoundError, which ends the call with the mappings made before it
		// already registered.
		Class selectionClass = cachedSelectionClass;
		if (selectionClass == null)
		{
			try {
				selectionClass = Class.forName("com.ibm.etools.webservice.uddi.registry.widgets.PrivateUDDISelectionCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedSelectionClass = selectionClass;
		}

		Class createElementClass = cachedCreateElementClass;
		if (createElementClass == null)
		{
			try {
				createElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.CreateRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedCreateElementClass = createElementClass;
		}

		// The selection command's OperationType property is routed to the create command.
		dataRegistry.addMapping(selectionClass, "OperationType", createElementClass);

		createElementClass = cachedCreateElementClass;
		if (createElementClass == null)
		{
			try {
				createElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.CreateRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedCreateElementClass = createElementClass;
		}

		// The configuration widget is given the newly created element to edit.
		dataRegistry.addMapping(createElementClass, "PrivateUDDIRegistryElement", configWidgetClass);

		createElementClass = cachedCreateElementClass;
		if (createElementClass == null)
		{
			try {
				createElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.CreateRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedCreateElementClass = createElementClass;
		}

		Class outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		// The output command gets the element straight from the create command as well as from the
		// widget.
		dataRegistry.addMapping(createElementClass, "PrivateUDDIRegistryElement", outputElementClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		dataRegistry.addMapping(configWidgetClass, "PrivateUDDIRegistryElement", outputElementClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class disableBuildClass = cachedDisableBuildClass;
		if (disableBuildClass == null)
		{
			try {
				disableBuildClass = Class.forName("com.ibm.etools.webservice.consumption.command.common.DisableBuildCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedDisableBuildClass = disableBuildClass;
		}

		// Model and ValidationManager from the output command go to the build-disabling command
		// here and to the build-restoring command at the end.
		dataRegistry.addMapping(outputElementClass, "Model", disableBuildClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		disableBuildClass = cachedDisableBuildClass;
		if (disableBuildClass == null)
		{
			try {
				disableBuildClass = Class.forName("com.ibm.etools.webservice.consumption.command.common.DisableBuildCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedDisableBuildClass = disableBuildClass;
		}

		dataRegistry.addMapping(outputElementClass, "ValidationManager", disableBuildClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class removeServerConfigClass = cachedRemoveServerConfigClass;
		if (removeServerConfigClass == null)
		{
			try {
				removeServerConfigClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.RemoveUDDIServerConfigurationCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedRemoveServerConfigClass = removeServerConfigClass;
		}

		// From here on, the output command's element feeds each removal and rebuild command in
		// turn.
		dataRegistry.addMapping(outputElementClass, "PrivateUDDIRegistryElement", removeServerConfigClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class removeRegistryClass = cachedRemoveRegistryClass;
		if (removeRegistryClass == null)
		{
			try {
				removeRegistryClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.RemoveUDDIRegistryCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedRemoveRegistryClass = removeRegistryClass;
		}

		dataRegistry.addMapping(outputElementClass, "PrivateUDDIRegistryElement", removeRegistryClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class removeV6EarClass = cachedRemoveV6EarClass;
		if (removeV6EarClass == null)
		{
			try {
				removeV6EarClass = Class.forName("com.ibm.etools.webservice.uddi.registry.v6.internal.RemoveV6UddiEarCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedRemoveV6EarClass = removeV6EarClass;
		}

		dataRegistry.addMapping(outputElementClass, "PrivateUDDIRegistryElement", removeV6EarClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class destroyRegistryClass = cachedDestroyRegistryClass;
		if (destroyRegistryClass == null)
		{
			try {
				destroyRegistryClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.DestroyUDDIRegistryCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedDestroyRegistryClass = destroyRegistryClass;
		}

		dataRegistry.addMapping(outputElementClass, "PrivateUDDIRegistryElement", destroyRegistryClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class removeDatabaseClass = cachedRemoveDatabaseClass;
		if (removeDatabaseClass == null)
		{
			try {
				removeDatabaseClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.RemoveUDDIDatabaseCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedRemoveDatabaseClass = removeDatabaseClass;
		}

		dataRegistry.addMapping(outputElementClass, "PrivateUDDIRegistryElement", removeDatabaseClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class initRegistryClass = cachedInitRegistryClass;
		if (initRegistryClass == null)
		{
			try {
				initRegistryClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.InitUDDIRegistryCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedInitRegistryClass = initRegistryClass;
		}

		dataRegistry.addMapping(outputElementClass, "PrivateUDDIRegistryElement", initRegistryClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class createDatabaseClass = cachedCreateDatabaseClass;
		if (createDatabaseClass == null)
		{
			try {
				createDatabaseClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.CreateUDDIDatabaseCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedCreateDatabaseClass = createDatabaseClass;
		}

		dataRegistry.addMapping(outputElementClass, "PrivateUDDIRegistryElement", createDatabaseClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class earImportClass = cachedEarImportClass;
		if (earImportClass == null)
		{
			try {
				earImportClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.EarImportOperationWrapperCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedEarImportClass = earImportClass;
		}

		dataRegistry.addMapping(outputElementClass, "PrivateUDDIRegistryElement", earImportClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class createServerConfigClass = cachedCreateServerConfigClass;
		if (createServerConfigClass == null)
		{
			try {
				createServerConfigClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.CreateUDDIServerConfigurationCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedCreateServerConfigClass = createServerConfigClass;
		}

		dataRegistry.addMapping(outputElementClass, "PrivateUDDIRegistryElement", createServerConfigClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class launchServerClass = cachedLaunchServerClass;
		if (launchServerClass == null)
		{
			try {
				launchServerClass = Class.forName("com.ibm.etools.webservice.uddi.registry.v6.internal.LaunchV6UDDIServerCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedLaunchServerClass = launchServerClass;
		}

		// The launch command from this package is the last to receive the element before build
		// state is restored.
		dataRegistry.addMapping(outputElementClass, "PrivateUDDIRegistryElement", launchServerClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		Class restoreBuildStateClass = cachedRestoreBuildStateClass;
		if (restoreBuildStateClass == null)
		{
			try {
				restoreBuildStateClass = Class.forName("com.ibm.etools.webservice.consumption.command.common.RestoreBuildStateCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedRestoreBuildStateClass = restoreBuildStateClass;
		}

		dataRegistry.addMapping(outputElementClass, "Model", restoreBuildStateClass);

		outputElementClass = cachedOutputElementClass;
		if (outputElementClass == null)
		{
			try {
				outputElementClass = Class.forName("com.ibm.etools.webservice.uddi.registry.commands.OutputRegistryElementCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedOutputElementClass = outputElementClass;
		}

		restoreBuildStateClass = cachedRestoreBuildStateClass;
		if (restoreBuildStateClass == null)
		{
			try {
				restoreBuildStateClass = Class.forName("com.ibm.etools.webservice.consumption.command.common.RestoreBuildStateCommand");
			}
			catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			cachedRestoreBuildStateClass = restoreBuildStateClass;
		}

		dataRegistry.addMapping(outputElementClass, "ValidationManager", restoreBuildStateClass);

	}

	public void registerCanFinish(CanFinishRegistry canFinishRegistry)
	{
	}
	
	/**
	 * Runs the start-application wsadmin script by full path from the plugin scripts directory,
	 * with node and server names, in the server bin directory, and waits for it; unlike
	 * removeUddiEar it passes no -conntype option. Any exception becomes a severity-4 status with
	 * an empty plugin id and the exception's message, which is reported and returned; a
	 * StatusException from reporting is ignored. On success an empty-message status is returned.
	 */
	public Status runStartUDDIAppJacl(final PrivateUDDIRegistryElement element, final Environment env) 
	{
		Status status = new SimpleStatus("");
		String[] command = null;
		String[] commandLinux = null;
		String[] commandWindows = null;
		
		try 
		{
			System.out.println("Restarting app...");
			
			// getScriptsDirectory already ends in a slash, so appending the script name gives a
			// complete path.
			StringBuffer scriptPath = new StringBuffer(getScriptsDirectory());		
			scriptPath.append(UDDI_SCRIPT_START_UDDI);
			
			/* Determine the OS.  If Windows then add 'cmd /c' to
			* the beginning of the command.
			*/
			String OSName = System.getProperty("os.name").toLowerCase();
			// Same OS test as elsewhere: names containing win use cmd /c with the extensionless
			// wsadmin name, and all others use /bin/sh with wsadmin.sh.
			if (OSName.indexOf("win") < 0) {
				commandLinux = 
					new String[] {
						"/bin/sh", 
						SERVER_WSADMIN_SH, 
						"-f", 
						scriptPath.toString(), 
						element.getNodeName(), 
						element.getServerName() };
				command = commandLinux;
			} else {
				commandWindows = new String[] {
					"cmd", 
					"/c", 
					SERVER_WSADMIN_BAT, 
					"-f",
					scriptPath.toString(),
					element.getNodeName(),
					element.getServerName()};
				command = commandWindows;
			}
			
			Process p = Runtime.getRuntime().exec(
				command,
				null,
				new File(getServerInstallationDirectory() + SERVER_BIN_DIR)
				);
			
			(new ProcessExecThread(p.getInputStream())).start();
			(new ProcessExecThread(p.getErrorStream())).start();
			// The two threads started just above drain the streams, so waitFor cannot block on a
			// full output pipe.
			p.waitFor();
		}
		catch(Exception e)
		{
			// e.getMessage() may be null, giving a status with no message text.
			status = new SimpleStatus("", e.getMessage(), 4, e);
			try {
				env.getStatusHandler().report(status);
			} catch (StatusException ex)
			{
					/*ignore*/			
			}
		}			
		
		return status;
	}
}
