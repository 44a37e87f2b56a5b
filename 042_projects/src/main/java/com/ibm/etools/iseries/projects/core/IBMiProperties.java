package com.ibm.etools.iseries.projects.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * Per-resource view merging team properties from a shared .properties file with Eclipse persistent
 * properties, which act as a local cache. One instance is kept per resource in its session
 * property.
 */
public class IBMiProperties {

	
	// --------------------------------
	// Internal Types
	// --------------------------------
	
	public enum SharedScope 
	{
		TEAM,
		PRIVATE;
	}
	// -----------------------
	// Private and Static Members
	// -----------------------
	
	public static final QualifiedName _sessionKey = new QualifiedName("com.ibm.etools.iseries.projects.core", "IBMiProperties");  //$NON-NLS-1$ //$NON-NLS-2$
		
	
	// ---------------------------
	// Private Instance Members
	// ---------------------------
	private IResource _resource     		= null;
	private IBMiPropertiesType _type    	= null;
	private Map<QualifiedName, String> _teamProperties  = null;
	private boolean _isDirty = false;
	
	// --------------------------------
	// Constructors and Factory Methods
	// --------------------------------
	
	
	/**
	 * Protected constructor 
	 */
	protected IBMiProperties(IResource resource, IBMiPropertiesType type)
	{		
		_resource = resource;
		_type = type;
	}    
	
	/**
	 * Returns the IBMiProperties file ('.properties') from the resource
	 * @param resource - File to use 
	 * @return IFile for the .iBMiProperties file
	 */
	public static IFile getPropertiesIFile(IResource resource) {
	  // Callers must pass a resource for which getResourceType returns a type; a null type throws
	  // here.
	  IPath filePath = IBMiProperties.getResourceType(resource).getTeamPropertiesLocationFor(resource);
    if (filePath != null) {
      IProject project = resource.getProject();
      // Team locations may begin with the project name; the segment is stripped so getFile
      // resolves relative to the project.
      if(filePath.segment(0).compareTo(project.getName() )== 0) {
        filePath = filePath.removeFirstSegments(1);
      }
      IFile file = project.getFile(filePath);

      return file;
    }
    
    return null;
	}
	
	/**
	 * Fetches an IBMiProperties object from a given resource. If the resource does not exist,
	 * then then object is no attached to a resource.
	 * @param resource - The resource that is to be associated with the IBMiProperySource. 
	 * @param type - The type of properties we are instantiating.  The type is associated with
	 * 				 data regarding properties (i.e. Any public or private property shared by all
	 *               resources of this type).
	 * @return IBMiProperties - object associated with the resource or null if an error occurs
	 */
	private static IBMiProperties getProperties(IResource resource, IBMiPropertiesType type)
	{
		IBMiProperties returnValue = null;
		
		try {
			// Session properties exist only for existing resources, so an object for a missing
			// resource is new on every call and shares no state.
			if (resource.exists()) {
				returnValue = (IBMiProperties)resource.getSessionProperty(IBMiProperties._sessionKey);		
			}		
			if (returnValue == null) {
				returnValue = new IBMiProperties(resource, type); 
				if (resource.exists()) {
					resource.setSessionProperty(_sessionKey, returnValue);
				}
			} else { // could be a different resource reference for the same path, fix up reference
				// An Eclipse handle may differ per caller for the same path, so the cached object
				// is moved to the newest handle.
				returnValue.updateResourceReference(resource);
			}		
		} catch (CoreException e) {
			String messageTemplate = "Exception while getting IBMi properties for resource {0}."; //$NON-NLS-1$
			String message = NLS.bind(messageTemplate, resource.getFullPath().toString());
			Activator.logWarning(message, e);		
		}
		
		return returnValue;
	}
	
	/**
	 * Returns the resource type (if any), which is based on the resource hierarchy and file 
	 * extensions 
	 * @param resource the resource whose resource type to determine
	 * @return the resource type if one is known for the resource, otherwise null
	 */
	public static IBMiPropertiesType getResourceType(IResource resource) {
		
    IProject project = resource.getProject();
    
    // Types are assigned only inside i Projects, or when the project does not exist yet.
    if ((!project.exists()) || IBMiProjectUtil.hasISeriesNature(project)) {
    
    	if (resource instanceof IProject) {
    		return IBMiPropertiesType.PROJECT;
    	} else if (resource instanceof IFolder) { 
    	  // Only top-level folders not starting with '.' are source physical files, which keeps
    	  // .ibmi and similar folders out.
    	  if ((resource.getProjectRelativePath().segmentCount() == 1) 
    			&& (! resource.getName().startsWith(".")))  { //$NON-NLS-1$
    	    return IBMiPropertiesType.SRC_PF;
    	  }
    	} else if (resource instanceof IFile) {

    	  IFile file = (IFile)resource;
    	  int depth = file.getProjectRelativePath().segmentCount();
    	  switch(depth) {
    	  case 1:
    		  //looks at the file extension to determine if this is a SAVF or a binary object
    		  String extension = file.getFileExtension();
    		  extension = extension == null ? "" : extension.toUpperCase(); //$NON-NLS-1$
    		  if (extension.equals("SAVF")) { //$NON-NLS-1$
    			  return IBMiPropertiesType.SAVF;
    		  } else if (extension.equals("OAR")) { //$NON-NLS-1$
    			  return IBMiPropertiesType.BINARY_OBJ;
    		  }
    		  // else fall through and assume it's a member
    	  case 2:
    		  return IBMiPropertiesType.MEMBER;
    	  default:
    		  return null;
    	  }
    	}
    }
    
    return null;
  }

  /**
   * Fetches an IBMiProperties object from a given resource. If the resource does not exist, then then object is no attached
   * to a resource.
   * 
   * @param resource
   *            - The resource that is to be associated with the IBMiProperySource.
   * @return IBMiProperties - object associated with the resource or null if an error occurs
   */
	public static IBMiProperties getProperties(IResource resource)
	{
		return getProperties(resource, IBMiProperties.getResourceType(resource));
	}

	/**
	 * Returns the IBMiProperties for a resource of the type: IBMiPropertiesType.PROJECT.
	 * 
	 * @param project - the project whose properties are wanted
	 * @return IBMiProperties - object associated with the resource.
	 */
	public static IBMiProperties getProjectProperties(IProject project){
		return getProperties(project, IBMiPropertiesType.PROJECT);
	}
	 
	/**
	 * Returns the IBMiProperties for a resource of the type: IBMiPropertiesType.SRC_PF.
	 * 
	 * @param srcpf - Folder (source physical folder) to get properties for
	 * @return IBMiProperties - object associated with the resource.
	 */
	public static IBMiProperties getSrcpfProperties(IFolder srcpf){
		return getProperties(srcpf, IBMiPropertiesType.SRC_PF);
	}

	/**
	 * Returns the IBMiProperties for a resource of the type: IBMiPropertiesType.SAVF.
	 * 
	 * @param object - File receiving the properties. Will return attched properties for the 
	 *			     given object.  If no properties are attached, will create new ones.
	 * @return IBMiProperties - object associated with the resource.
	 */
	public static IBMiProperties getObjectProperties(IFile object){
		return getProperties(object, IBMiPropertiesType.SAVF);
	}

	/**
	 * Returns the IBMiProperties for a resource of the type: IBMiPropertiesType.MEMBER.
	 * 
	 * @param member - Member to get properties for
	 * @return IBMiProperties - object associated with the resource.
	 */
	public static IBMiProperties getMemberProperties(IFile member){
		return getProperties(member, IBMiPropertiesType.MEMBER);
	}
	
	/**
	 * Returns the IBMiProperties for a resource at the specified path.
	 * 
	 * @param workspace - Workspace for getting resource. Will return attched properties for the 
	 *			     resource at the specified path.
	 * @param path - String containing fullpath to the resource.
	 * @return IBMiProperties - object associated with the resource, or null if no resource exists at the path.
	 */
	public static IBMiProperties getProperties(IWorkspace workspace, String path) {
		IResource resource = workspace.getRoot().findMember(new Path(path));
		
		if (resource != null) {
			return getProperties(resource); 
		}
		
		return null;
	}
	
	
	/**
	 * Call to update any IBMiProperties objects associated with an IResource.  Will not 
	 * load the properties of the resource if they are not already loaded.
	 * @param res - the IResource to update properties on.
	 */
	public static void updatePropertiesResourceReference(IResource res) {
		try {
			IBMiProperties prop = (IBMiProperties)res.getSessionProperty(_sessionKey);
			
			if (prop != null) {
				prop.updateResourceReference(res);
			}
		} catch (Exception e) {
			Activator.logError("Failure retrieving IBMiProperties session property.", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Retrieves the value for a property
	 * @param key - The QualifiedName for the property
	 * @return The value of the property. Returns an empty string if not found.
	 */
	public String getProperty(QualifiedName key) {
		String result = null;
		boolean isTeamShared = isTeamProperty(key);
		
		if (isTeamShared) {
			String teamValue = getTeamProperty(key);
			String persistentValue = getPersistentProperty(key);
			
			if (teamValue == null) {
				result = persistentValue;  
			} else {
				result = teamValue;
				if (! teamValue.equals(persistentValue)) {
					// refresh cache
					setPersistentProperty(key, teamValue);
				}
			}
			if (result == null) {
				result = getPersistentProperty(key);
			}
			if (result == null) {
				result = _type.getDefaultValue(key);
			}
		} else {
			// For local properties the persistent value wins; a team value is a fallback only.
			result = getPersistentProperty(key);
			// persistent value will be null for team properties that have a team local value and 
			// no persistent or default value 
			if (result == null) {
				result = getTeamProperty(key);
			}
			if (result == null) {
				result = _type.getDefaultValue(key);
			}
		}
		
		if (result == null) {
			result = "";  //$NON-NLS-1$
		}
		
		return result;
	}
	
	/**
	 * Return the persistent property of the resource
	 * @param key - Property's qualified name
	 * @return Property's string value
	 */
	private String getPersistentProperty(QualifiedName key) {
		
		String result = null;
		try {
			result = _resource.getPersistentProperty(key);
		} catch (CoreException e) {
			String messageTemplate = "Exception while loading persistent property {0} for resource {1}"; //$NON-NLS-1$
			String message = NLS.bind(messageTemplate, new Object[]{key, _resource.getFullPath().toString()});
			Activator.logWarning(message, e);
		}
		return result;
	}

	/**
	 * Return property stored in the resource's IBMiProperties (.properties) file.
     * If necessary, will load the IBMiProperties for the resource.
	 * @param key - Property's qualified name
	 * @return String representation of the property's value.
	 */
	private String getTeamProperty(QualifiedName key) {
		String result = null;
		
		loadTeamProperties();
		
		result = _teamProperties.get(key);
		
		return result;
	}

	private void loadTeamProperties() {
		if (_teamProperties == null) {

			IResource resource = getSharedPropertiesIResource();
			IFile propertiesFile = null;
			// A missing or non-file location leaves the map empty rather than null, so later gets
			// never reload.
			if ((resource!=null) && (resource instanceof IFile) && (resource.exists())) propertiesFile = (IFile)resource; 
			
			Properties properties = new Properties();
			if (propertiesFile != null) {
				try {
					InputStream is = propertiesFile.getContents(true);
					properties.load(is);
					is.close();
				} catch(Exception e) {
					String messageTemplate = "Exception while loading IBMi properties for resource {0}."; //$NON-NLS-1$
					String message = NLS.bind(messageTemplate, _resource.getFullPath().toString());
					Activator.logWarning(message, e);
				} 
			}
			
			Set<Object> keys = properties.keySet();
			
			_teamProperties  = new HashMap<QualifiedName, String>();
			
			for (Object keyObject : keys) {
				String keyString = (String)keyObject;
				// Find the : delimeter
				int p = keyString.lastIndexOf(':');
				if ((p < 0) || (p >= keyString.length())) {
					continue;
				}
				String qualifier = keyString.substring(0, p);
				String localName = keyString.substring(p+1);
				
				QualifiedName key = new QualifiedName(qualifier, localName);
				String value = properties.getProperty(keyString);
				
				_teamProperties.put(key, value);
			}
			
			_isDirty = false;
		}
	}

	/**
	 * Checks if the given key is a property shared to the team 
	 * @param key - The name of the property
	 * @return boolean - Returns true if the key is a team property
	 */
	private boolean isTeamProperty(QualifiedName key) {
		boolean result = false;
		PropertyDefinition definition = _type.getPropertyDefinition(key);
		if (definition != null) {
			result = definition.isTeamProperty();
		}
		return result;
	}

	/**
	 * Sets the given properties
	 * @param key - The QualifiedName of the property we want to set.
	 * @param value - The value we want to set the property to
	 */	public void setProperty(QualifiedName key, String value)
	{
		String defaultValue = _type.getDefaultValue(key);
		// Storing a default is treated as removal, keeping defaults out of both stores.
		// getDefaultValue must not return null here.
		if (defaultValue.equals(value)) value = null;
		boolean isTeamProperty = isTeamProperty(key);
		
		// Team properties are written both to the team map and the local cache so getProperty sees
		// the same value before save.
		if (isTeamProperty) {
			setTeamProperty(key, value);
			setPersistentProperty(key, value);
		} else {
			setPersistentProperty(key, value);
			String oldValue = getTeamProperty(key);
			// A stale team copy of a local property is dropped so the file stops carrying it.
			if (oldValue != null) {
				// shadowed by a persistent property
				setTeamProperty(key, null);
			}
		}
	}
	
	/**
	 * Loads the properties for the resource if not cached, and updates the property value
	 * in the cache. Save must be called to persist the new value, or set to the default value.
	 * @param key QualifiedName - The name of the property we want to set.
	 * @param value The new value of the property.  Set to null to remove the property from
	 * the properties file.
	 */
	private void setTeamProperty (QualifiedName key, String value) {
				
		loadTeamProperties();
		
		String oldValue = _teamProperties.get(key);
		
		if (value == null) {
			if (oldValue != null) {
				_teamProperties.remove(key);
				_isDirty = true;
			}
		} else if (! value.equals(oldValue)) {
			_teamProperties.put(key, value);
			_isDirty = true;
		} 
	}
	
	/**
	 * Sets the value of a persistent property of a resource
	 * @param key QualifiedName -  The name of the property we want to set.
	 * @param value String - The new value of the property.  Set to null to remove the property.
	 */
	private void setPersistentProperty(QualifiedName key, String value) {
		try {
			String oldValue = _resource.getPersistentProperty(key);
			
			// Writes only on change, which avoids needless persistent-store updates.
			if (! isNullOrEqual(oldValue, value)) {
				_resource.setPersistentProperty(key, value);
			}
		} catch (CoreException e) {
			String messageTemplate = "Exception while setting persistent property {0} for resource {1}."; //$NON-NLS-1$
			String message = NLS.bind(messageTemplate, new Object[]{key, _resource.getFullPath().toString()});
			Activator.logWarning(message, e);
		}
	}
	
	/**
	 * Checks if two strings are equal, but handles the null cases
	 * @param string1 First string
	 * @param string2 Second string
	 * @return True if both are null or equal.
	 */
	private boolean isNullOrEqual(String string1, String string2) {
		if (string1 == null) {
			if (string2 == null) { 
				return true;
			} else {
				return false;
			}
		} else {
			return string1.equals(string2);
		}
	}
	
	/**
	 * Writes the properties to the team shared file only if there is a change.
	 * @param monitor IProgressMonitor - Used to indicate how much work is done.
	 */
	public void save(IProgressMonitor monitor)
	{
		monitor = monitor == null ? new NullProgressMonitor() : monitor;
		monitor.beginTask("", 1); //$NON-NLS-1$

		IPath filePath = getSharedPropertiesFilePath();
		IFile propertiesFile = _resource.getProject().getFile(filePath);
		
		boolean doWrite = false;
		Properties newProperties = new Properties();
		
		// When dirty, the file is rewritten only if its contents differ from memory, comparing by
		// count and then by value.
		if (_isDirty) {
			Properties existingProperties = new Properties();

			// Load the existing properties
			// Compare with what we have in memory
			if (propertiesFile.exists()) {
				try {
					InputStream is = propertiesFile.getContents();
					existingProperties.load(is);
					is.close();
				} catch(Exception e) {
					logSaveException(e);
				} 
			}
			
			Set<QualifiedName> keyNames  = _teamProperties.keySet();
			
			for (QualifiedName keyName : keyNames) {
				String key = keyName.toString();
				String value = _teamProperties.get(keyName);
				
				newProperties.put(key, value);
			}
			
			if (existingProperties.size() != newProperties.size()) {
				// There is a new or removed property
				doWrite = true;
			} else { 
				Set<String> keys = getStringPropertyNames(newProperties);
				for (String key : keys) {
					String newValue = newProperties.getProperty(key);
					String oldValue = existingProperties.getProperty(key.toString());
					
					if (! newValue.equals(oldValue)) {
						doWrite = true;
						break;
					}
				}
			}
		}
		
		// Some types demand the metadata file exist, so an empty one is written even with no
		// properties.
		if (_type.ensureMetadataFile() && (! propertiesFile.exists())) {
			doWrite = true;
		}
		
		// The caller's monitor only covers one unit; the write runs under its own monitor.
		writeProperties(newProperties, doWrite, propertiesFile, new NullProgressMonitor());				
		_isDirty = false;
		monitor.done();
	}

	/**
	 * Get all the property names in Strings as a Set. Properties.propertyNames()
	 * may return non-String keys, so this method returns only the ones that are
	 * actually String and have a String value.
	 * @return Set<String> set of property names in a list of Strings
	 */
	private Set<String> getStringPropertyNames(Properties props) {
		Enumeration<?> en = props.propertyNames();
		HashSet<String> result = new HashSet<String>();
		while(en.hasMoreElements()) {
			Object key = en.nextElement();
			Object value = props.get(key);
			
			if (key != null && value != null) {
				if (key instanceof String  && value instanceof String) {
					result.add((String)key);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Write the properties if there is a change.
	 * @param newProperties Properties - the properties to persist.
	 * @param writeProperties boolean - flag whether to write the properties file
	 * @param propertiesFile IFile - resource to store the properties within.
	 * @param monitor The progress monitor.
	 */
	private void writeProperties(Properties newProperties, boolean writeProperties, IFile propertiesFile, IProgressMonitor monitor) {//Write out properties
		
		try {
			monitor.beginTask("", 2); //$NON-NLS-1$
			IPath filePath = propertiesFile.getProjectRelativePath();
			// Runs even when nothing is written, so the .ibmi folder is created on every save.
			ensureDirectoryExists(filePath, SubMonitor.convert(monitor,1));
			
			//If not writing properties, just return
			if(writeProperties){

				// First write out the properties to a stream
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				newProperties.store(baos, null);

				byte[] ba = baos.toByteArray();
				baos.close();

				ByteArrayInputStream bais = new ByteArrayInputStream(ba);

				// Next write out the properties to an IFile
				if (propertiesFile.exists()) {
					propertiesFile.setContents(bais, true, false, SubMonitor.convert(monitor,1));
				} else {
					propertiesFile.create(bais, true, SubMonitor.convert(monitor,1));
				}
				bais.close();
			}

			monitor.done();
		} catch (CoreException e) {
			logSaveException(e);
		} catch (IOException e) {
			logSaveException(e);
		}		
	}
	
	/**
	 * Logs the error as a warning.
	 * @param e Exception - The exception that was caught. 
	 */
	private void logSaveException(Exception e) {
		String messageTemplate = "Exception while saving properties for resource {0}."; //$NON-NLS-1$
		String message = NLS.bind(messageTemplate, _resource.getFullPath().toString());
		Activator.logWarning(message, e);
	}
	
	/**
	 * Ensure that the target dir exists
	 * @param filePath The path relative to the project.
	 * @param monitor - A monitor for metering progress within this task.
	 * @throws CoreException
	 */
	private void ensureDirectoryExists(IPath filePath, IProgressMonitor monitor) throws CoreException {
		ResourceUtil.ensureDirectoryExists(filePath, _resource.getProject(), monitor);
	}
	
	public IBMiPropertiesType getType() {
		return _type;
	}
	
	/**
	 * 
	 * @return IResource - Returns the file used for properties shared across the team, or null if it does not exist.
	 */
	private IResource getSharedPropertiesIResource() {
		IPath propFilePath = getSharedPropertiesFilePath();		
		IResource res = _resource.getProject().findMember(propFilePath);
		return res;
	}

	/**
	 * Return the file path to the team shared properties.
	 * @return IPath - the file path
	 */
	private IPath getSharedPropertiesFilePath() {
		IPath propFilePath = null;
		propFilePath = _type.getTeamPropertiesLocationFor(_resource);
		if(propFilePath.segment(0).compareTo(_resource.getProject().getName() )== 0) {
			propFilePath = propFilePath.removeFirstSegments(1);
		}	
		return propFilePath;
	}
	
	
	public boolean isPredefinedProperty(QualifiedName key)
	{
		boolean result = (_type.getPropertyDefinition(key) != null);  
		return result;
	}
	
	/**
	 * @param key - The QualifiedName of the property
	 * @return SharedScope - Returns scope of the property, either PRIVATE or TEAM.
	 */
	public SharedScope getSharedScope(QualifiedName key)
	{
		SharedScope result = SharedScope.PRIVATE;  
		
		PropertyDefinition definition = _type.getPropertyDefinition(key);
		if (definition != null) { 
			if (definition.isTeamProperty()) { result = SharedScope.TEAM; }
		}
		
		return result;
	}
	
	/**
	 * 
	 * @return boolean - Returns true if changes have been made to the propoerties, but they have not been saved.
	 */
	public boolean isDirty() {
		return _isDirty;
	}
	
	/**
	 * 
	 * @return boolean - Returns true if the enclosing folder for a properties file exists.
	 */
	public boolean hasFolderForSharedProperties() {
		IPath path = getSharedPropertiesFilePath();
		
		//Take off the last section of the path.  
		path = path.removeLastSegments(1); 
		IFolder folder = _resource.getProject().getFolder(path);
		
		if (folder != null) {
			if (folder.exists()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Update the IBMiProperties references with the new file location.
	 * @param movedFromPath
	 * @param movedToResource
	 */
	public void renameResource(IPath movedFromPath, IResource movedToResource) {
		// Only re-points if this object still refers to the old path; the movedFromPath must be
		// project-relative.
		if (_resource.getProjectRelativePath().equals(movedFromPath)) {
			_resource = movedToResource;
		}
	}
	
	/**
	 * Releases all references to the cached properties. 
	 */
	public void clearCache() {
		// Removes each team key from the persistent cache as well, then forces a reload on the
		// next read; unsaved changes are lost.
		if ((_teamProperties != null)) {
			Set<QualifiedName> keys = _teamProperties.keySet();
			
			for (QualifiedName key : keys) {
				setPersistentProperty(key, null);
			}
			
			_teamProperties = null;
			_isDirty = false;
		}	
	}
	
	/**
	 * Update the reference to the IResource.
	 */
	public void updateResourceReference(IResource res) {
		_resource = res;
	}
	
}
