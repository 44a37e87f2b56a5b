/*
 * Reads and writes the ".RemoteSyntaxProperties" XML file of a project and bridges it to property
 * groups. A static cache of one file at a time is shared through properties, modStamp and path:
 * setProject or setPath chooses the file and resets the cache when it changes, getProperties
 * reloads when the workspace modification stamp differs, and saveProperties merges or replaces the
 * cache and writes it back. Other methods flatten property groups into Properties through a
 * PropertyMapper, build a remote property group for a system from a project's local group, and
 * derive a default remote location for a resource from the mapping table.
 */
package com.ibm.etools.pushable;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.properties.DuplicateInstanceException;
import com.ibm.ftt.properties.DuplicatePropertyGroupException;
import com.ibm.ftt.properties.ICategory;
import com.ibm.ftt.properties.ICategoryInstance;
import com.ibm.ftt.properties.IProperty;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.IPropertyGroupContainer;
import com.ibm.ftt.properties.UnregisteredPropertyException;
import com.ibm.ftt.properties.impl.CategoryInstance;
import com.ibm.ftt.properties.impl.DefaultPropertyValues;
import com.ibm.ftt.properties.impl.PropertyMapper;
import com.ibm.ftt.properties.impl.SubstitutionVariableProcessor;
import com.ibm.ftt.properties.local.IllegalResourceException;
import com.ibm.ftt.properties.local.LocalPropertyGroupManager;
import com.ibm.ftt.properties.zos.ZOSPropertyGroupManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

public class PropertyUtils
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 2007 All Rights Reserved";
	
	/**
	 * Resolved at the root of the project passed to setProject.
	 */
	public static final String fileName = ".RemoteSyntaxProperties";
	public static final String dirStr = "com.ibm.etools.pushable.dirName";
	
	/**
	 * getProperty returns "" instead of null for a missing key; get is not overridden and still
	 * returns null, which saveProperties relies on.
	 */
	private static class sProperties extends Properties
	{
		public String getProperty(String key)
		{
			String ret = super.getProperty(key);
			if (ret == null)
			{
				return ""; //$NON-NLS-1$
			}
			return ret;
		}
	}
	
	/**
	 * Cached contents of the file at path; null until first loaded, after path changes, or after a
	 * failed load.
	 */
	protected static Properties properties = null;
	/**
	 * Workspace modification stamp of the file when last loaded or written; -1 forces the next
	 * getProperties to reload.
	 */
	protected static long modStamp = -1;
	/**
	 * Location of the file the cache belongs to; while null, saveProperties writes nothing.
	 */
	protected static IPath path;
  /**
   * Created lazily by getMapper and then reused.
   */
  protected static PropertyMapper mapper;
	
	public static final String KEY_MANAGED_SYNC_ENABLED = Activator.PLUGIN_ID + ".enableManagedSync"; //$NON-NLS-1$
	public static final String KEY_HOST_NAME = Activator.PLUGIN_ID + ".hostName"; //$NON-NLS-1$
	public static final String KEY_HLQ = Activator.PLUGIN_ID + ".HLQ"; //$NON-NLS-1$
  /**
   * Value is newline-separated lines of fields split on '|', read as extension, system and target
   * by getDefaultLocationFromProps.
   */
  public static final String KEY_MAPPINGS_TABLE = Activator.PLUGIN_ID + ".mappingsTable"; //$NON-NLS-1$
  public static final String KEY_PROPERTYGROUP_NAME = Activator.PLUGIN_ID + ".propertyGroupName"; //$NON-NLS-1$
  public static final String KEY_PROPERTYGROUP_DESC = Activator.PLUGIN_ID + ".propertyGroupDesc"; //$NON-NLS-1$
	
	/**
	 * With discard false, each key of nProperties whose value differs from the cache is copied in
	 * and keys absent from nProperties are kept; the file is written only if something changed.
	 * With discard true, nProperties becomes the cache and is always written. After writing, the
	 * new stamp is stored so getProperties treats the written file as current.
	 */
	protected static synchronized void saveProperties(Properties nProperties, boolean discard) throws FileNotFoundException, IOException, CoreException
	{
		boolean write = false;
		
		if (path == null)
		{
			return;
		}
		
		if (!discard)
		{
			if (properties == null)
			{
				// Called only for its side effect of filling the static cache; its returned copy
				// is dropped.
				getProperties();
			}
			
			for (Object key : nProperties.keySet())
			{
				// Example: cache {a=1}, nProperties {a=1, b=2}: a matches and is skipped, get
				// returns null for b so b is added and write becomes true.
				if (!nProperties.get(key).equals(properties.get(key)))
				{
					properties.put(key, nProperties.get(key));
					write = true;
				}
			}
		}
		else
		{
			// The caller's object itself becomes the cache, so later changes the caller makes to
			// it show up in the cache.
			properties = nProperties;
			write = true;
		}
		
		if (write)
		{
			OutputStream os = new FileOutputStream(path.toFile());
			
			try
			{
				properties.storeToXML(os, ""); //$NON-NLS-1$
			}
			finally
			{
				os.close();
			}

			// Refreshing makes the workspace stamp reflect the bytes just written; recording that
			// stamp keeps the next read from reloading them.
			IFile file =  ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			
			file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
			
			modStamp = file.getModificationStamp();
		}
	}
	
	/**
	 * Returns a fresh sProperties copy of the cache so callers can change it without affecting the
	 * cache; the file is read again only when the cache is empty or its workspace stamp differs
	 * from modStamp.
	 */
	protected static synchronized Properties getProperties() throws InvalidPropertiesFormatException, FileNotFoundException, IOException
	{
		if (path == null)
		{
			properties = null;
		}
		else
		{		
			IFile file =  ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			
			if (properties == null || file.getModificationStamp() != modStamp)
			{
				modStamp = file.getModificationStamp();
				properties = new sProperties();
				try
				{
					properties.loadFromXML(new FileInputStream(path.toFile()));
				}
				catch (IOException e)
				{
					// modStamp is already updated, but the null cache alone makes the next call
					// retry the load.
					properties = null;
					throw e;
				}
			}
		}
		Properties ret = new sProperties();
		ret.putAll(properties);
		return ret;
	}
	
	protected static synchronized void setProject(IProject project)
	{
		// Uses the raw location, the file-system path of the properties file.
		setPath(project.getFile(PropertyUtils.fileName).getRawLocation());
	}
	
	protected static synchronized void setPath(IPath nPath)
	{
		// Only a different path resets the cache, so repeated calls for the same project keep the
		// loaded contents.
		if (path == null || !path.equals(nPath))
		{
			path = nPath;
			modStamp  = -1;
			properties = null;
		}
	}
	
	public static synchronized void writeProperties(IProject project, Properties properties) throws FileNotFoundException, IOException, CoreException
	{
		setProject(project);
		// discard true: the file ends up holding exactly the given properties.
		saveProperties(properties, true);
	}
	
	/**
	 * Flattens the project's current local property group into Properties keyed by the mapper's
	 * key for each category and property name; properties without a mapped key or with a null
	 * value are skipped. Returns an empty Properties when no group is current or
	 * IllegalResourceException is caught. setProject still switches the cached file to this
	 * project although the file is not read here.
	 */
	public static synchronized Properties readPropertiesFromPropertyGroup(IProject project, String hlq) throws InvalidPropertiesFormatException, FileNotFoundException, IOException
	{
		setProject(project);
		
		Properties syntaxProperties = new Properties();

		LocalPropertyGroupManager mgr;
		try
		{
			mgr = LocalPropertyGroupManager.getLocalPropertyGroupManager();
			IPropertyGroup currentPropertySet = mgr.getCurrentPropertyGroup(project);

			if (currentPropertySet!=null)
			{
				List<ICategoryInstance> categories = currentPropertySet.getCategoryInstances();
				for (int i=0;i<categories.size();i++)
				{
					ICategoryInstance instance = categories.get(i);

					// Get the name of the category
					ICategory category = instance.getCategory();
					String categoryName = category.getName();

					// Process each of the properties for the category
					List<IProperty> properties = instance.getProperties();
					for (int j=0;j<properties.size();j++)
					{
						IProperty property = properties.get(j);

						String propertyKey = property.getName();
						String value = property.getValue();

						// Find the corresponding Remote Syntax Editor property
						String oldPropertyKey = getMapper().getOldProperty(categoryName, propertyKey);

						if (oldPropertyKey!=null && value!=null)
						{
							// Both checks run in order, so a value changed by the first
							// substitution is then tested against the second prefix.
							if (value.startsWith("<HLQ>"))
								value = SubstitutionVariableProcessor.replaceTempUserid(value, hlq); //$NON-NLS-1$
							if (value.startsWith("//<JOBNAME>"))
								value = SubstitutionVariableProcessor.replaceJobName(value, hlq); //$NON-NLS-1$

							syntaxProperties.put(oldPropertyKey, value);
						}
					}
				}
				return syntaxProperties;
			}
		}
		catch (IllegalResourceException e)
		{
			e.printStackTrace();
		}
		return syntaxProperties;
	}
	
	/**
	 * Selects the project's file, reloading it if needed, and returns a copy of its contents.
	 */
	public static synchronized Properties readProperties(IProject project) throws InvalidPropertiesFormatException, FileNotFoundException, IOException
	{
		setProject(project);
		
		return getProperties();
	}
	
	/**
	 * Keeps only letters, digits, '#' and '$', upper-cased, and stops at 8 characters; an input
	 * with none of these yields "". Example: "my-proj_01" keeps m,y,p,r,o,j,0,1 and returns
	 * "MYPROJ01".
	 */
	public static String zTrunc(String input)
	{
		StringBuilder buff = new StringBuilder(8);
		for (char c : input.toCharArray())
		{
			if (Character.isLetterOrDigit(c) || c == '#' || c == '$')
			{
				buff.append(Character.toUpperCase(c));
				if (buff.length() >= 8)
					break;
			}
		}
		return buff.toString();
	}
	
	/**
	 * Returns {"mvs", target} built from the first mapping line whose first field equals the
	 * resource's extension ignoring case and whose second field is "mvs"; returns null if managed
	 * sync is off, no mapping table exists or no line matches.
	 */
	public static String[] getDefaultLocationFromProps(Properties props, IResource resource)
	{
		String enabled = props.getProperty(KEY_MANAGED_SYNC_ENABLED);
		// Any value other than "false" in any case, including "", counts as enabled; a missing key
		// reads as null from a plain Properties but as "" from an sProperties.
		if (enabled != null && !enabled.equalsIgnoreCase("false")) //$NON-NLS-1$
		{
			String mappings = props.getProperty(KEY_MAPPINGS_TABLE);
			if (mappings != null)
			{
				String ext = resource.getFileExtension();
				String target = null;
				for (String line : mappings.split("\\n")) //$NON-NLS-1$
				{
					// Limit -1 keeps trailing empty fields, so "cbl|mvs|" gives three tokens with
					// an empty target instead of two.
					String[] tokens = line.split("\\|", -1); //$NON-NLS-1$
					if (tokens.length >= 3)
					{
						// A resource without extension has a null ext, which equalsIgnoreCase
						// never matches.
						if (tokens[1].equalsIgnoreCase("mvs") && tokens[0].equalsIgnoreCase(ext)) //$NON-NLS-1$
						{
							target = tokens[2];
							
							if (target.contains("<PROJ>")) //$NON-NLS-1$
							{
								String proj = resource.getProject().getName();
								proj = PropertyUtils.zTrunc(proj);
								target = target.replace("<PROJ>", proj); //$NON-NLS-1$
							}
							if (target.contains("<HLQ>")) //$NON-NLS-1$
							{
								String hlq = props.getProperty(KEY_HLQ);
								// Only a plain Properties returns null here; an sProperties gives
								// "" and the placeholder is replaced by nothing.
								if (hlq == null)
									hlq = "HLQ"; //$NON-NLS-1$
								target = target.replace("<HLQ>", hlq); //$NON-NLS-1$
							}
							
							// Example: line "cbl|mvs|<HLQ>.<PROJ>.COBOL", HLQ "USER1", project
							// "my-proj", file payroll.cbl gives "USER1.MYPROJ.COBOL(PAYROLL)".
							target += "(" + PropertyUtils.zTrunc(resource.getLocation().removeFileExtension().lastSegment()) + ")";  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
							return new String[] {"mvs", target};  //$NON-NLS-1$
						}
					}
				}
				return null;
			}
			return null;
		}
		return null;
	}
  
  /**
   * Not synchronized itself; both callers shown are synchronized on the class.
   */
  protected static PropertyMapper getMapper() 
  {
    if (mapper == null) 
    {
        mapper = new PropertyMapper();
    }
    return mapper;
  }
  
  /**
   * Same flattening as readPropertiesFromPropertyGroup, but for the given group, without
   * substitution and without touching the cached file; a null group gives an empty result.
   */
  public static synchronized Properties createPropertiesObjectFromPropertyGroup(IPropertyGroup propertyGroup) throws InvalidPropertiesFormatException, FileNotFoundException, IOException
  {
    Properties propertiesObject = new Properties();
    IPropertyGroup currentPropertySet = propertyGroup;
    if (currentPropertySet != null)
    {
        List<ICategoryInstance> categories = currentPropertySet.getCategoryInstances();
        for (int i = 0; i < categories.size(); i++)
        {
            ICategoryInstance instance = categories.get(i);

            // Get the name of the category
            ICategory category = instance.getCategory();
            String categoryName = category.getName();

            // Process each of the properties for the category
            List<IProperty> properties = instance.getProperties();
            for (int j = 0; j < properties.size(); j++)
            {
                IProperty property = properties.get(j);

                String propertyKey = property.getName();
                String value = property.getValue();

                // Find the corresponding Remote Syntax Editor property
                String oldPropertyKey = getMapper().getOldProperty(categoryName, propertyKey);

                if (oldPropertyKey!=null && value!=null)
                {

                    propertiesObject.put(oldPropertyKey, value);
                }
            }
        }
    }
    return propertiesObject;
  }

   /*
    * Create a property group for a given system associated with the given project. If no local
    * property group is associated with the project, a new remote property group with default
    * properties is created. If a local property group is associated with the project and there is
    * no remote property group for the given system corresponding to it, a new remote property group
    * is created and properties are transferred from the current local property group.
    */
   
   public static IPropertyGroup createRemoteGroup(IProject project, String systemName) throws CoreException
   {
       IPropertyGroupContainer container = ZOSPropertyGroupManager.getZOSPropertyGroupManager().getPropertyGroupContainer(systemName);
       IPropertyGroup current = null;
       String propertyGroupName = null;
       String propertyGroupDesc = null;

       // Get the currently associated property group
       LocalPropertyGroupManager localManager = LocalPropertyGroupManager.getLocalPropertyGroupManager();
       try
       {
           current = localManager.getCurrentPropertyGroup(project, true);
           if (current == null)
           {
               Trace.trace(PropertyUtils.class, "com.ibm.ftt.properties", 1,
                       "PropertyUtils#createRemoteGroup() - No property group associated with " + project.getName()); //$NON-NLS-1$

               // Create the remote property group for the given system and project
               propertyGroupName = getRemoteGroupName(project.getName(), systemName);
               propertyGroupDesc = ""; //$NON-NLS-1$
               current = container.createPropertyGroup(propertyGroupName, propertyGroupDesc);

               // Initialize a property group with properties
               initializePropertyGroupProperties(current, systemName);
           }
           else
           {

               Trace.trace(PropertyUtils.class, "com.ibm.ftt.properties", 1,
                       "PropertyUtils#createRemoteGroup() - Local property group " + current.getName() + " associated with " + project.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

               // Look up a remote property group with the same name as the local property group
               propertyGroupName = getRemoteGroupName(current.getName(), systemName);
               // Name matching ignores case, so "payroll[sys1]" also matches.
               IPropertyGroup remote = findPropertyGroup(container, propertyGroupName);

               if (remote == null)
               {

                   Trace.trace(PropertyUtils.class, "com.ibm.ftt.properties", 1,
                           "PropertyUtils#createRemoteGroup() - No remote property group corresponding to the currently associated local property group " + current.getName()); //$NON-NLS-1$

                   // Create a remote property group for the system with the current property group name
                   // and description
                   propertyGroupDesc = current.getDescription();
                   remote = container.createPropertyGroup(propertyGroupName, propertyGroupDesc);

                   // Copies every category except LINK_OPTIONS, then adds JCL defaults for the
                   // system.
                   transferPropertyGroupProperties(current, remote, systemName);

                   current = remote;
               }
               else
               {

                   Trace.trace(PropertyUtils.class, "com.ibm.ftt.properties", 1,
                           "PropertyUtils#createRemoteGroup() - Found a remote property group " + remote.getName() + " corresponding to the currently associated local property group " + current.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                   // Make the remote property group the current property group
                   current = remote;
               }
           }
       }
       catch (IllegalResourceException e)
       {
           // ignored
       }
       catch (DuplicatePropertyGroupException e)
       {
           LogUtil
                   .log(
                           4,
                           "PropertyUtils#createRemoteGroup() - Duplicate Property Group exception when creating property group for project: " + project.getName(),
                           "com.ibm.ftt.properties", e);
       }

       return current;
   }

	/**
	 * Adds COBOL_SETTINGS, PLI_SETTINGS and JCL_OPTIONS instances filled with defaults for
	 * systemName; a duplicate is logged and skipped while the remaining categories are still
	 * added.
	 */
	public static synchronized void initializePropertyGroupProperties(IPropertyGroup propertyGroup, String systemName)
	{

		// Add the COBOL Category settings
		ICategoryInstance cblInstance = createCategoryInstanceWithDefaults("COBOL_SETTINGS", systemName);
		try
		{
			propertyGroup.addCategoryInstance(cblInstance);
		}
		catch (DuplicateInstanceException e)
		{
            LogUtil
                    .log(
                            4,
                            "PropertyUtils#initializePropertyGroupProperties() - DuplicateInstanceException when trying to add category instance " + cblInstance + " to property group " + propertyGroup.getName(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            "com.ibm.ftt.properties", e);
        }

		// Add the PL/I Category settings
		ICategoryInstance pliInstance = createCategoryInstanceWithDefaults("PLI_SETTINGS", systemName);
		try
		{
			propertyGroup.addCategoryInstance(pliInstance);
		}
		catch (DuplicateInstanceException e)
		{
            LogUtil
                    .log(
                            4,
                            "PropertyUtils#initializePropertyGroupProperties() - DuplicateInstanceException when trying to add category instance " + pliInstance + " to property group " + propertyGroup.getName(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            "com.ibm.ftt.properties", e);
		}

		// Add the JCL Category settings
		ICategoryInstance jclInstance = createCategoryInstanceWithDefaults("JCL_OPTIONS", systemName);
		try
		{
			propertyGroup.addCategoryInstance(jclInstance);
		}
		catch (DuplicateInstanceException e)
		{
            LogUtil
                    .log(
                            4,
                            "PropertyUtils#initializePropertyGroupProperties() - DuplicateInstanceException when trying to add category instance " + jclInstance + " to property group " + propertyGroup.getName(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            "com.ibm.ftt.properties", e);
		}
	}

	/*
	 * Transfer properties from source property group to the target property group. All categories
	 * except LINK_OPTIONS are copied.
	 */
	public static synchronized void transferPropertyGroupProperties(IPropertyGroup sourceGroup, IPropertyGroup targetGroup, String systemName) {
		// A null source leaves the target unchanged, and no JCL defaults are added either.
		if (sourceGroup != null) {
			
			List<ICategoryInstance> categories = sourceGroup.getCategoryInstances();
			for (int i = 0; i < categories.size(); i++) {
				ICategoryInstance instance = categories.get(i);

				// Get the name of the category
				ICategory category = instance.getCategory();
				String categoryName = category.getName();
				if (categoryName.equals("LINK_OPTIONS"))
				{	
					continue; // don't copy linkage editor props
				}
				

				// Create the category instance for the target corresponding to the
				// category of the source instance
				ICategoryInstance newInstance = new CategoryInstance(instance.getCategory());

				// Process each of the properties for the category
				List<IProperty> properties = instance.getProperties();
				for (int j = 0; j < properties.size(); j++) {
					IProperty property = properties.get(j);

					// Transfer the property value from the source to the target store
					String propertyKey = property.getName();
					String value = property.getValue();

					try {
						newInstance.setValue(propertyKey, value);
					} catch (UnregisteredPropertyException e) {
						// The unregistered property is logged and skipped; the rest of the
						// category is still copied.
						LogUtil
								.log(
										4,
										"PropertyUtils#transferPropertyGroupProperties() - UnregisteredPropertyException when trying to set property " + propertyKey + " for categroy instance " + newInstance.getCategory().getName(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
										"com.ibm.ftt.properties", e);
					}
				}

				// Add the new instance to the property group
				try {
					targetGroup.addCategoryInstance(newInstance);
				} catch (DuplicateInstanceException e) {
					LogUtil
							.log(
									4,
									"PropertyUtils#transferPropertyGroupProperties() - DuplicateInstanceException when trying to add category instance " + newInstance + " to property group " + targetGroup.getName(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									"com.ibm.ftt.properties", e);
				}

			}
			// add JCL properties
			ICategoryInstance jclInstance = createCategoryInstanceWithDefaults("JCL_OPTIONS", systemName);
			try
			{
				// Unlike the adds above, a duplicate here is skipped without logging.
				targetGroup.addCategoryInstance(jclInstance);
			}
			catch (DuplicateInstanceException e)
			{
				// skip the add
			}
            
		}
	}
	
	/**
	 * Looks up the category by name from the z/OS property group manager and fills a new instance
	 * with the default values for systemName.
	 */
	public static ICategoryInstance createCategoryInstanceWithDefaults(String categoryName, String systemName)
    {
        ICategory newCategory = ZOSPropertyGroupManager.getZOSPropertyGroupManager().getCategory(categoryName);

        // Create a new category instance for the above category
        ICategoryInstance newInstance = new CategoryInstance(newCategory);

        // Create an instance of DefaultPropertyValues and call setDefaultValues, passing it the
        // newly created category instance, and the system name.
        DefaultPropertyValues defaultValues = new DefaultPropertyValues();
        defaultValues.setDefaultValues(newInstance, systemName);

        return newInstance;
	}

	/**
	 * Returns the first group whose name equals propertyGroupName ignoring case; a null name or no
	 * match gives null.
	 */
	public static IPropertyGroup findPropertyGroup(IPropertyGroupContainer container, String propertyGroupName)
	{
        List<IPropertyGroup> list = container.getPropertyGroups();
        IPropertyGroup group = null;
        for (int i=0;i<list.size();i++)
        {
            IPropertyGroup currentGroup = list.get(i);
            if (propertyGroupName != null && propertyGroupName.equalsIgnoreCase(currentGroup.getName()))
            {
                group = currentGroup;
                break;
            }
        }
        return group;
	}

	/**
	 * Appends "[systemName]" unless the name already ends with it, so applying it twice gives the
	 * same result: "Payroll" with "SYS1" gives "Payroll[SYS1]" both times. The suffix test is
	 * case-sensitive, unlike findPropertyGroup.
	 */
	public static String getRemoteGroupName(String localGroupName, String systemName) {
		String remoteGroupName = localGroupName; 

		if (!remoteGroupName.endsWith("[" + systemName + "]"))
			remoteGroupName = remoteGroupName + "[" + systemName + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		return remoteGroupName;
	}
}
