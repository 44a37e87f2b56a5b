package com.ibm.etools.websphere.tools.factory;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.server.tools.ServerException;
import com.ibm.etools.server.tools.model.IServerConfiguration;
import com.ibm.etools.server.tools.model.IServerConfigurationFactory;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;
import com.ibm.etools.wft.util.AbstractJavaMOFNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntime;

import java.net.URL;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 *  This creates and loads WebSphere server configurations.
 */
public class WASConfigurationFactory implements IServerConfigurationFactory 
	{

	public static final String	MASTER_CONFIG_DIR = "masterConfig";
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	public static final String CONFIGURATION_EXTENSION = "wsc";

	public WASConfigurationFactory() 
		{
		super();
		}

	/**
	 *  Create and return a new server configuration.
	 *
	 * @param monitor
	 * 
	 * @return  IServerConfiguration
	 */
	public IServerConfiguration create(IProgressMonitor monitor) 
		{

		if (Logger.isLog())
			Logger.println(
				1,
				this,
				"create()",
				"Creating a server configuration.",
				null);

		// The master configuration lives under the plugin install directory and seeds every new
		// configuration.
		IPath masterConfigDirPath =
			WebSpherePlugin.getInstance().getInstallLocation().append(
				MASTER_CONFIG_DIR);

		try 
			{
			String fileProtocol = "file:/";
			
			// Paths without a drive letter need an extra slash
			if (masterConfigDirPath.toString().indexOf(":") <= 0)
				{
				fileProtocol += "/";
				}
			URL url =
				new URL(new StringBuffer(String.valueOf(fileProtocol)).append(masterConfigDirPath.toString()).toString());
			ServerConfiguration sc = ServerConfiguration.load(url, monitor);

			// Apply the default configuration to the loaded domain
			sc.setDomain(WASConfigurationModifier.initDefaultConfig(sc.getDomain(), true));

			if (Logger.isLog())
				Logger.println(
					1,
					this,
					"create()",
					"The server configuration has been created successfully: " + sc);
			return sc;
			}
		catch (Throwable e) 
			{
			Logger.println(
				0,
				this,
				"create()",
				"Cannot create a server configuration.",
				e);
			return null;
			}
		}
	/**
	 *  Return the child projects of the given project.
	 */
	public List getChildProjects(IProject project) 
		{
		Vector vector = new Vector();
		// A null project gives an empty list.
		if (project != null)
			vector = J2EEProjectsUtil.getChildProjLst(project);
		return vector;
		}
	/** Return a description of this object type. */
	public String getDescription() 
		{
		return WebSpherePlugin.getResourceStr("L-WebSphereConfigFactoryDescription");
		}
	/** Return the file extension to use for this object factory. */
	public String getExtension() 
		{
		return CONFIGURATION_EXTENSION;
		}
	/** Return the unique id for this factory. */
	public String getId() 
		{
		return this.getClass().getName();
		}
	/** Return an image to use for this object type. */
	public ImageDescriptor getImageDescriptor() 
		{
		return WebSpherePluginGraphicResources.getImageDescriptor("config");
		}
	/**
	 *  Return the list of file extensions that are compatible with this server
	 * configuration.
	 */
	public String[] getImportFilterExtensions() 
		{

		return new String[]{ "*.xml" };
		}
	/** Return the name of this object type. */
	public String getName() 
		{
		return WebSpherePlugin.getResourceStr("L-WebSphereConfigFactoryName");
		}
	/**
	 *  Return the EAR projects that reference the given EJB or web project.
	 * An empty list is returned for any other project.
	 */
	public List getParentProjects(IProject project) 
		{

		Vector vector = new Vector();
		try 
			{

			// Tries the EJB nature first, then the web nature; for any other project the cast or
			// call fails, and the exception leaves the list empty.
			if (project != null) 
				{
				AbstractJavaMOFNatureRuntime nature =
					EJBNatureRuntime.getRuntime(project);
				if (nature == null)
					nature = WebNatureRuntime.getRuntime(project);

				EARNatureRuntime earNature[] =
					((J2EENature) nature).getReferencingEARProjects();

				for (int i = 0; i < earNature.length; i++) 
					{
					vector.add(
						((AbstractJavaMOFNatureRuntime) earNature[i])
							.getProject());
					}
				return vector;
				}
		} catch (Exception ex) 
		{

			}

		return vector;
		}
	/**
	 *  Load a server configuration from the given URL.
	 *
	 * @param url
	 * @param monitor
	 * 
	 * @return  IServerConfiguration
	 * @exception ServerException
	 */
	public IServerConfiguration importLoad(URL url, IProgressMonitor monitor)
		throws ServerException 
		{

		if (Logger.isLog())
			Logger.println(
				1,
				this,
				"importConfiguration()",
				"Importing the server configuration: " + url,
				null);

		String localPath = FileUtil.getLocalPathFromURL(url);
		// A non-xml or unresolvable URL is only logged; the code then carries on and fails on the
		// null path or the null result of load.
		if (localPath == null || !localPath.endsWith(".xml"))
			Logger.println(
				0,
				this,
				"importConfiguration()",
				"Cannot import the server configuration: "
					+ url
					+ ". The server configuration must be an xml file.",
				null);
		// Splits the file path into its directory and file name, which load() takes separately.
		IPath localPathFinal = new Path(localPath);
		String configFileName = localPathFinal.lastSegment();
		ServerConfiguration sc =
			(ServerConfiguration) load(
				localPathFinal.removeLastSegments(1).toString(),
				configFileName,
				monitor);
		// Passes false for an imported configuration, unlike create(), which passes true.
		sc.setDomain(WASConfigurationModifier.initDefaultConfig(sc.getDomain(), false));
		if (Logger.isLog())
			Logger.println(
				1,
				this,
				"importConfiguration()",
				"The imported server configuration is: " + sc,
				null);
		return sc;
		}
	/** Return true since server configurations are stored in folders. */
	public boolean isFolder() 
		{
		return true;
		}
	/**
	 *  Load an existing configuration from the specified directory.
	 */
	private IServerConfiguration load(
		String configDirPath,
		String configFileName,
		IProgressMonitor monitor)
		throws ServerException 
		{
		if (configDirPath == null || configFileName == null) 
			{
			Logger.println(
				0,
				this,
				"load()",
				"Cannot load the server configuration: dir="
					+ configDirPath
					+ ", configFileName="
					+ configFileName);
			return null;
			}

		try 
			{
			return ServerConfiguration.load(
				configDirPath,
				configFileName,
				monitor);
		} catch (Throwable e) 
		{
			Logger.println(
				0,
				this,
				"load()",
				"Cannot load the server configuration: dir="
					+ configDirPath
					+ ", configFileName="
					+ configFileName);
			return null;
			}
		}
	/**
	 *  Load the configuration defined by the given resource.
	 *
	 * @param resource
	 * @param monitor
	 * 
	 * @return  IServerConfiguration
	 * @exception ServerException
	 */
	public IServerConfiguration load(
		IResource resource,
		IProgressMonitor monitor)
		throws ServerException 
		{
		if (resource == null)
			return null;

		try 
			{
			String resAbsPath =
				resource.getLocation().toString();
			// An absolute path such as "/home/x" gives "file:/home/x"; "C:/x" gives "file:/C:/x".
			String fileProtocol = "file:";
			if (!resAbsPath.startsWith("/"))
				{
				fileProtocol += "/";
				}
			String localUrlStr = fileProtocol + resAbsPath;
			URL url = new URL(localUrlStr);
			return ServerConfiguration.load(url, monitor);
		} catch (Exception ex) 
		{
			return null;
			}
		}
	}
