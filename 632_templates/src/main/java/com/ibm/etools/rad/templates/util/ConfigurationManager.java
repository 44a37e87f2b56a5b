package com.ibm.etools.rad.templates.util;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.rad.common.model.util.ModelManager;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.plugin.ConfigurationPlugin;
import com.ibm.etools.sqlmodel.SQLModelPlugin;

import java.util.Hashtable;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;

public class ConfigurationManager implements IConfigurationConstants 
{
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

	/**
	 * Maps implementation class names to file extensions; it is built once when the class loads.
	 */
	protected static Hashtable _configurationExtensionHandler = initializeExtensionHandler();

	// Class Variable Cache
	static Class projectConfigurationImplClass;	


	/**
	 * get the project configuration from the given container file listing
	 */
	protected static ProjectConfiguration getProjectConfiguration(IContainer container, String project_configuration_file_name)
	{
		// The container must be an IResource, since the cast fails otherwise; the trailing slash
		// is there so a file name can be appended.
		String container_absolute_location = ((IResource) container).getLocation() + "/"; //$NON-NLS-1$

		// initialize the resource set
		// SQLModelPlugin's resource set is one of EMF 2 (639_rdblib): the model's own kind is used.
		ResourceSet resource_set = new com.ibm.etools.emf.workbench.PassthruResourceSet();
		
		try
		{
			// Any earlier copy of this project is unloaded from the shared resource set first, so
			// the load below reads the file fresh.
			ConfigurationUtil.unloadProject(resource_set, container);
	
			// tell the model manager about this project
			ModelManager.modifyURIConverterPath(container, resource_set);

			String absolute_file_name =  container_absolute_location + project_configuration_file_name;
			
			// This builds the absolute name with the extension added, but the load below uses the
			// name as given.
			if (!project_configuration_file_name.endsWith(CONFIGURATION_FILE_EXTENSION))
				absolute_file_name = absolute_file_name + CONFIGURATION_FILE_EXTENSION;
			
			// Any failure here, including a ClassCastException when the file holds something else,
			// is logged and turns into a null return.
			Object filescope = ModelManager.loadFile(project_configuration_file_name,resource_set);

			return (ProjectConfiguration) filescope;	
		}
		catch (Exception e)
		{
			
			ConfigurationPlugin.getInstance().logError("Failed loading project configration:"+e); //$NON-NLS-1$
		}

		return null;
	}


	/**
	 * get the project configuration from the given container file listing
	 */
	public static ProjectConfiguration getProjectConfiguration(IContainer container) throws Exception
	{
		// May throw if the container yields no configuration file name; loading failures
		// themselves return null instead.
		String project_configuration_file_name = getConfigurationFileName(container);
		
		return getProjectConfiguration(container, project_configuration_file_name);
	}

	
	public static String getConfigurationFileName(IContainer container) throws Exception
	{
		return ModelManager.getFileNameInContainer(container,CONFIGURATION_FILE_EXTENSION); 
	}

		
	/**
	 * verifies if a file is a supported configuration file by testing file extension
	 */
	public static boolean isSupportedConfigurationExtension(String file_extension)
	{
		// contains() tests the map values, not the keys, so this matches extensions such as
		// ".cfgxmi".
		return _configurationExtensionHandler.contains(file_extension);
	}

	/**
	 * sets the extension for each 
	 */
	public static void setMatchingExtension(String registered_class_name, String matching_file_extension)
	{
		// put() already replaces an existing key, so the remove step has no effect on the result.
		if (_configurationExtensionHandler.containsKey(registered_class_name))
			_configurationExtensionHandler.remove(registered_class_name); // overwrite it.
			
		_configurationExtensionHandler.put(registered_class_name, matching_file_extension);	
	}	
	
	
	/**
	 * initialize a dynamic list of supported plug  import configuration file extensions
	 */
	protected static Hashtable initializeExtensionHandler()
	{
		Hashtable extension_handler = new Hashtable();
	
		// Only this table is returned; extension_handler is never filled.
		Hashtable model_extension_handler = new Hashtable();

		// add all of the static classes to the table

		// project configuration configuration file extension
		if (projectConfigurationImplClass == null)
			projectConfigurationImplClass = loadClass("com.ibm.etools.rad.templates.model.impl.ProjectConfigurationImpl"); //$NON-NLS-1$
			
		model_extension_handler.put(projectConfigurationImplClass.getName(), CONFIGURATION_FILE_EXTENSION);

		return model_extension_handler;
	}
	
	
	/**
	 * gets the file extension for the class type
	 */
	public static String getMatchingExtension(RefObject refObj)
	{
		// Looks up by the runtime implementation class name, which is the key form used in the
		// table, not by the file extension.
		String file_extension = refObj.getClass().getName();

		return (String) _configurationExtensionHandler.get(file_extension);
	}
	

	/**
	 * loads the class from a given path
	 */
	static Class loadClass(String class_path)
	{	
		try
		{
			// Turns the checked ClassNotFoundException into an Error so static initialization can
			// call this without a try block.
			return Class.forName(class_path);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
	
}
