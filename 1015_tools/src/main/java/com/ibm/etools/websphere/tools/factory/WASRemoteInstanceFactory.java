package com.ibm.etools.websphere.tools.factory;

import com.ibm.etools.server.tools.ServerException;
import com.ibm.etools.server.tools.model.IServerInstance;
import com.ibm.etools.server.tools.model.IServerInstanceFactory;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;
import com.ibm.etools.websphere.tools.util.Logger;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 *  This constructs WebSphereRemoteServerInstances.
 */
public class WASRemoteInstanceFactory
	implements IServerInstanceFactory 
	{
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	public static final String WAS_REMOTE_INSTANCE_EXTENSION = "wrsi";

	public WASRemoteInstanceFactory() 
		{
		super();
		}

	/**
	 *  Create and return a new server instance.
	 *
	 * @param monitor
	 * 
	 * @return  IServerInstance
	 */
	public IServerInstance create(IProgressMonitor monitor) 
		{

		if (Logger.isLog())
			Logger.println(
				1,
				this,
				"create()",
				"Creating a server instance.",
				null);

		// False here, while importLoad passes true; the flag's meaning is defined by the instance
		// class.
		WebSphereRemoteServerInstance si =
			new WebSphereRemoteServerInstance(false);
		si.setName(
			WebSpherePlugin.getResourceStr(
				"L-WebSphereRemoteInstanceFactoryName"));
		// Remote instances start with JSP source debugging off; -1 is the debug port value set for
		// a new instance.
		si.setIsEnableJspSrcDebug(false);
		si.setDebugPortNum(-1);

		if (Logger.isLog())
			Logger.println(
				1,
				this,
				"create()",
				"The server instance has been created successfully: " + si);

		return si;
		}

	/**
	 *  Returns the default configuration factory that is valid for this server instance
	 * factory.
	 */
	public String getDefaultConfigurationFactoryId() 
		{
		return WASConfigurationFactory.class.getName();
		}

	/** Return a description of this object type. */
	public String getDescription() 
		{
		return WebSpherePlugin.getResourceStr("L-WebSphereRemoteInstanceFactoryDescription");
		}
	/** Return the file extension to use for this object factory. */
	public String getExtension() 
		{
		return WAS_REMOTE_INSTANCE_EXTENSION;
		}
	/** Return the unique id for this factory. */
	public String getId() 
		{
		return this.getClass().getName();
		}
	/** Return an image to use for this object type. */
	public ImageDescriptor getImageDescriptor() 
		{
		return WebSpherePluginGraphicResources
			.getImageDescriptor("remoteInstance");
		}
	/**
	 *  Return the list of file extensions that are compatible with this factory.
	 */
	public String[] getImportFilterExtensions() 
		{
		// Imports accept only this factory's own "wrsi" files.
		return new String[]{ getExtension() };
		}
	/** Return the name of this object type. */
	public String getName() 
		{
		return WebSpherePlugin.getResourceStr("L-WebSphereRemoteInstanceFactoryName");
		}
	/**
	 *  Import and create a server instance from the given URL.
	 *
	 * @param url
	 * @param monitor
	 * 
	 * @return  IServerInstance
	 * @exception ServerException
	 */
	public IServerInstance importLoad(URL url, IProgressMonitor monitor)
		throws ServerException 
		{

		try 
			{
			// Held as the base type because reload is called on it.
			UnitTestServerInstance si =
				new WebSphereRemoteServerInstance(true);
			si.reload(url, monitor);
			return si;
		} catch (Exception ex) 
		{

			// Any failure is wrapped in a ServerException with the plugin id, a localized message
			// and the cause.
			throw new ServerException(
				new Status(
					Status.ERROR,
					"com.ibm.etools.websphere.tools",
					0,
					WebSpherePlugin.getResourceStr("E-CouldNotLoadConfiguration"),
					ex));
			}
		}
	/** Return true, if this factory needs a configuration factory for default creation. */
	public boolean isDefaultAvailable() 
		{
		return true;
		}
	/** Return false since server instances are not type heirarchies. */
	public boolean isFolder() 
		{
		return false;
		}
	/**
	 *  Load an already-created server instance from the given resource.
	 *
	 * @param resource
	 * @param monitor
	 * 
	 * @return  IServerInstance
	 * @exception ServerException
	 */
	public IServerInstance load(
		IResource resource,
		IProgressMonitor monitor)
		throws ServerException 
		{

		WebSphereRemoteServerInstance siTemp =
			new WebSphereRemoteServerInstance(false);
		// A constructor never returns null, so this check never succeeds.
		if (siTemp == null)
			return null;
		// The shared static loader fills the blank instance from the resource.
		com
			.ibm
			.etools
			.server
			.tools
			.model
			.IServerInstance reply =
			UnitTestServerInstance.load(resource, siTemp, monitor);
		return reply;
		}
	}
