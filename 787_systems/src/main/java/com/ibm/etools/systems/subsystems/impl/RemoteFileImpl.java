package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.files.RemoteFileFilterString;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.IRemoteFileContext;
import com.ibm.etools.systems.subsystems.IRemoteFileMutable;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.SubSystem;

import java.io.File;
import java.util.Date;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Implementation of the remote file object
 * This would expect to always be called by the remote file subsystem.
 * By default, all files are read and writable.
 */

public class RemoteFileImpl 
       implements IRemoteFileMutable, IAdaptable, Comparable
{
	public static final String copyright = "(c) Copyright Sample Systems Inc. 2002.";
	
	// constants...
	public static final boolean ROOT_TRUE     = true;
	public static final boolean ROOT_FALSE    = false;
	public static final boolean DIRECTORY_TRUE = true;
	public static final boolean DIRECTORY_FALSE = false;
	public static final boolean BINARY_TRUE = true;
	public static final boolean BINARY_FALSE = false;

	// remote file subsystem context...
	protected IRemoteFileContext context;
	// fully qualified name
	protected String fullyQualifiedName;
	// simple name
	protected String nameOnly;
	// root portion of the name
	protected String rootOnly;
	// path portion only, not including name
	protected String pathOnly;
	// absolute path to cached objects
	protected String cacheAbsolutePath;
	// true if this is a root object
	protected boolean isRoot;
	// true if this is a directory
	protected boolean isDirectory;
	// true if the file exists
	protected boolean exists;
	// true if there is a cached entry
	protected boolean isCached;
	// is hidden or not
	protected boolean isHidden;
	// can read from it?
	protected boolean canRead;
	// can write to it?
	protected boolean canWrite;
	// should the property sheet use the brief or detailed set of properties
	public boolean showBriefPropertySet() { return false; }
	/**
	 * @see IRemoteFile#showReadOnlyProperty()
	 */
	public boolean showReadOnlyProperty() {
		return showReadOnly;
	}
	
	// Enable or disable debug mode
	protected boolean debugMode = false;
	protected boolean showReadOnly = true;
	// date last modified
	protected long lastModified;
	protected long length;

	// pointer back to original object
	protected Object remoteObj;




	/**
	 * Constructor.
	 * @param context
	 */
	public RemoteFileImpl(IRemoteFileContext context)
	{
		super();
		this.context = context;
		// ensure that the subsystem is connected, otherwise, try to connect it here.
		if (context != null && context.getParentRemoteFileSubSystem() != null)
		{
			// Connecting here means a file built while disconnected triggers a connect; any
			// failure is swallowed, so the object is still built and later calls may find the
			// subsystem unconnected.
			if (((SubSystem)context.getParentRemoteFileSubSystem()).isConnected() == false)
			{
				try {
					// Display.getCurrent() is null off the UI thread; the resulting exception
					// lands in the empty catch, so no connect happens there.
					Shell shell = Display.getCurrent().getActiveShell();
					((SubSystem)context.getParentRemoteFileSubSystem()).connect(shell);
				} catch (Exception e) {}
			}
		}
		// Files start readable and writable until a parser says otherwise through setCanRead or
		// setCanWrite.
		canWrite = true;
		canRead = true;
	}
	
	/**
	 * Set the absolute path. We support root locations at any level of the
	 * file system. Otherwise the root part as set in this method is assumed to be the root
	 * part of the hierachical structure, as returned by getRootElements in ISubSystem, for
	 * example.
	 *
	 * @param fullyQualifiedName - the fully qualified name of this object
	 * @param root - the root part of this fully qualified name only 
	 * @param isRootLevelObject - whether or not this file represents a root object in the
	 * hierarchical view, such a connection, z/os machine, system name, or a single host driver.
	 * @param isDirectoryOnly - whether or not this file represents a directory versus a file
	 */
	public void setAbsolutePath(String fullyQualifiedName, String root, boolean isRootLevelObject, boolean isDirectoryOnly)
	{
		this.fullyQualifiedName = fullyQualifiedName;
		this.isRoot = isRootLevelObject;
		this.isDirectory = isDirectoryOnly;
		rootOnly = root;
		// Root objects keep the full name as their name and have no path, so getParent,
		// getParentNoRoot and getParentName all return null for them.
		if (isRootLevelObject)
		{
			nameOnly = fullyQualifiedName;
			pathOnly = null;
		}
		else
		{
			char sep = getSeparatorChar();
			if (debugMode)
				SystemBasePlugin.logInfo("SETABSOLUTEPATH: fqn='"+fullyQualifiedName+"', rootPart='"+root+"', isRoot='"+isRootLevelObject+"', isDirectory='"+isDirectoryOnly+"'");
			// Only the last separator splits name from path, so "/a/b/c" yields path "/a/b" and
			// name "c"; a trailing separator as in "/a/b/" yields an empty name.
			int loc = fullyQualifiedName.lastIndexOf(sep);
			if (loc > 0)
			{
				nameOnly = fullyQualifiedName.substring(loc+1);
				pathOnly = fullyQualifiedName.substring(0, loc); // remove last separator
			}
			else if (loc == 0)
			{
				// A separator only at index 0, as in "/usr", keeps that separator as the path so
				// the parent is the top "/" rather than an empty string.
				nameOnly = fullyQualifiedName.substring(1);
				pathOnly = fullyQualifiedName.substring(0,1);
			}
			else
			{
			  // With no separator at all the whole string is treated as the path and the name
			  // stays null; compareTo and toString rely on that case falling back to the path.
			  nameOnly = null;
			  pathOnly = fullyQualifiedName;
		  }
			if (debugMode)
				SystemBasePlugin.logInfo("...............: pathOnly='"+pathOnly+"', nameOnly='"+nameOnly+"'");
		}
	}
	
	/**
	 * Set whether this file exists. To be used by parser only.
	 */
	public void setExists(boolean exists)
	{
		this.exists = exists;
	}
	/*
	 * Sets the date last modified of this file. To be used by parser only.
	 */
	public void setLastModified(long lastModified)
	{
		this.lastModified = lastModified;
	}
	
	/**
	 * Sets the size of this file. To be used by parser only.
	 */
	public void setLength(long length)
	{
		this.length = length;
	}
	
	/**
	 * Set if this is a hidden file. To be used by parser only.
	 */
	public void setIsHidden(boolean is)
	{
		this.isHidden = is;
	}
	
	/**
	 * Set if you can read this file. To be used by parser only.
	 */
	public void setCanRead(boolean can)
	{
		this.canRead = can;
	}
	
	/**
	 * Set if you can write to this file. To be used by parser only.
	 */
	public void setCanWrite(boolean can)
	{
		this.canWrite = can;
	}
	
	/**
	 * Set the filter string of this file.
	 */
	public void setFilterString(RemoteFileFilterString filterString)
	{
		context.setFilterString(filterString);
	}
	
	/**
	 * Sets the name of this file.
	 */
	 public void setName(String newName)
	 {
		 this.nameOnly = newName;
		 String sep = getSeparator();
		 String root = getRoot();
		 // The new full name is built from the old path, or from the root if there is no path;
		 // with neither, fullyQualifiedName keeps its old value while the name changes.
		 String path = getParent();
		 // recalc fully qualified name 
		 if (path != null)
			 if (!path.endsWith(sep))
				 fullyQualifiedName = path + sep + nameOnly;
			 else
				 fullyQualifiedName = path + nameOnly;
		 else if (root != null)
			 if (!root.endsWith(sep))
				 fullyQualifiedName = root + sep + nameOnly;
			 else
				 fullyQualifiedName = root + nameOnly;
	 }

	/**
	 * Sets the name of this file and uses it as the fully qualified name as well.
	 */
	 public void setNameOnly(String newName)
	 {
		 this.nameOnly = newName;
		 this.fullyQualifiedName = newName;
	 }
	 
	/**
	 * Return the remote file subsystem this file belongs to.
	 */
	public RemoteFileSubSystem getParentRemoteFileSubSystem()
	{
		return context.getParentRemoteFileSubSystem();
	}
	/**
	 * Get the subsystemfactory this file got created by.
	 * This is done by asking the subsystem that created this file.
	 */
	public RemoteFileSubSystemFactory getParentRemoteFileSubSystemFactory()
	{
		RemoteFileSubSystem ss = context.getParentRemoteFileSubSystem();
		if (ss == null)
			return null;
		else
			return ss.getParentRemoteFileSubSystemFactory();
	}
	/**
	 * If we are contained in another remote file object, get that object so
	 * long as it was set using setParentRemoteFile. 
	 * If not available, uses getParent() from setAbsolutePath to peel apart the file name.
	 * Result may be null, if this is a root object.
	 */
	public IRemoteFile getParentRemoteFile()
	{
		IRemoteFile parentFile = context.getParentRemoteFile();
		boolean localDebugMode = debugMode;
		// A parent set in the context wins; only without one is the parent looked up from
		// pathOnly, and a lookup failure is logged and yields null.
		if ((parentFile==null) && (pathOnly!=null))
		{
			if (localDebugMode)
				SystemBasePlugin.logInfo("getParentRemoteFile: parentFile is null. pathOnly = "+pathOnly);
			RemoteFileSubSystem ss = context.getParentRemoteFileSubSystem();
			if (ss!=null)
			{
				try
				{
					char sep = getSeparatorChar();
					// The lookup always gets a path ending in the separator, so "/a/b" is asked
					// for as "/a/b/".
					if (pathOnly.charAt(pathOnly.length()-1) != sep)
					   parentFile = ss.getRemoteFileObject(pathOnly+sep);
					else
					   parentFile = ss.getRemoteFileObject(pathOnly);
				}
				catch (SystemMessageException exc) 
				{
					SystemBasePlugin.logError("RemoteFileImpl.getParentRemoteFile()",exc);
				}
			}
		}
		else
		 if (parentFile!=null)
		 {
		  if (localDebugMode)
		  	 SystemBasePlugin.logInfo("getParentRemoteFile: parentFile = "+parentFile);
		 }
		 else
		 {
		  if (localDebugMode)
		  	 SystemBasePlugin.logInfo("getParentRemoteFile: parentFile = null, pathOnly = null");
		 }
		  	 	 		
		return parentFile;
	}
	
	/**
	 * Return filter string of this file.
	 */
	public RemoteFileFilterString getFilterString()
	{
		return context.getFilterString();
	}
	
	/**
	 * Return the separator char for this file.
	 * This is obtained from the subsystem factory that creates files
	 * of this kind.
	 */
	public char getSeparatorChar()
	{
		// Without a subsystem factory the separator of the local Java platform is used, which may
		// differ from the remote host's.
		RemoteFileSubSystemFactory ssf = getParentRemoteFileSubSystemFactory();
		if (ssf != null)
			return ssf.getSeparatorChar();
		else
			return File.separatorChar;
	}
	
	/**
	 * Return the separator string for this file.
	 * This is obtained from the subsystem factory that creates files
	 * of this kind.
	 */
	public String getSeparator()
	{
		RemoteFileSubSystemFactory ssf = getParentRemoteFileSubSystemFactory();
		if (ssf != null)
			return ssf.getSeparator();
		else
			return File.separator;
	}
	
	/**
	 * Return the line separator string for this file.
	 * This is obtained from the subsystem factory that creates files
	 * of this kind.
	 */
	public String getLineSeparator()
	{
		RemoteFileSubSystemFactory ssf = getParentRemoteFileSubSystemFactory();
		if (ssf != null)
			return ssf.getLineSeparator();
		else
			return System.getProperty("line.separator");
	}
	
	/**
	 * Return true if underlying remote machine's OS path style is Unix.
	 * Otherwise, presumably it is Windows.
	 */
	public boolean isUnix()
	{
		RemoteFileSubSystemFactory ssf = getParentRemoteFileSubSystemFactory();
		if (ssf != null)
			return ssf.isUnixStyle();
		else
			return !System.getProperty("os.name").toLowerCase().startsWith("windows");
	}

	/**
	 * Get the connection associated with this remote object.
	 * This is gotten via its subsystem.
	 */
	public SystemConnection getSystemConnection()
	{
		RemoteFileSubSystem ss = context.getParentRemoteFileSubSystem();
		if (ss == null)
			return null;
		else
			return ((SubSystem)ss).getSystemConnection();
	}

	/**
	 * Get the fully qualified path and name of this file, without connection information.
	 */
	public String getAbsolutePath()
	{
		return fullyQualifiedName;
	}
	/**
	 * Get the fully qualified path and name of this file with connection information.
	 * If there is no connection information associated for whatever reason,
	 *  then the name is returned as from getAbsolutePath()
	 */
	public String getAbsolutePathPlusConnection()
	{
		SystemConnection conn = getSystemConnection();
		if (conn == null)
			return getAbsolutePath();
		else
			return conn.getSystemProfileName()+'.'+conn.getAliasName()+':'+getAbsolutePath();
	}
	

	/**
	 * Gets the name of this file.
	 */
	 public String getName()
	 {
		 return nameOnly;
	 }
	 
	/**
	 * Gets the parent (root + path portion) of this file.
	 */
	 public String getParent()
	 {
		 return pathOnly;
	 }
	 
	  
	 /**
	  * Gets the parent (path portion only, no root) of this file.
	  */
	 public String getParentNoRoot()
	 {
	 	if (isRoot()||pathOnly==null)
	 	  return null;
	 	else if (rootOnly != null)
    {
    	int pathOnlylen = pathOnly.length();
    	int rootOnlylen = rootOnly.length();
    	// Strips the root prefix by length only, so path "MVS/prod/build" with root "MVS" gives
    	// "/prod/build"; this assumes the path starts with the root.
    	if (pathOnlylen > rootOnlylen)  // e.g., "MVS/prod/build" > "MVS"
      {
      	return pathOnly.substring(rootOnlylen);
      }
      else if (pathOnlylen == rootOnlylen)  // e.g., "MVS" == "MVS"
      {
      	return null;
      }
      else // pathOnlylen < rootOnlylen    - we are a filter?  
      {
      	return null;
      }
    }
    else
    	return null;
	 }
	 
	/**
	 * Gets the root portion of this file's name.
	 */
	 public String getRoot()
	 {
		 return rootOnly;
	 }	  
	   
	/**
	 * Gets the name of the parent of this file.
	 * This is sometimes different than getName() if this is a filestring (eg, *.jar)
	 */
	 public String getParentName()
	 {
	 	if (isRoot()||pathOnly==null)
	 	  return null;
	 	else
	 	{
	 	  String pathName = getParentNoRoot();
	 	  if (pathName != null)
	 	  {
	 	    // This uses the subsystem factory directly, unlike getSeparatorChar, so it throws if
	 	    // the file has no subsystem or factory.
	 	    int loc = pathName.lastIndexOf(getParentRemoteFileSubSystem().getParentRemoteFileSubSystemFactory().getSeparatorChar());	 	
	 	    // Keeps only the last segment, so "/prod/build" gives "build".
	 	    if (loc >= 0)
	 	      pathName = pathName.substring(loc+1);
      }
      return pathName;
     }
	 }
	/**
	 * Returns true if this object represents the root of a hierarchical view.
	 * @return true if root, false if not
	 */
	public boolean isRoot()
	{
		return isRoot;
	}
	 
	/**
	 * Get whether or not this is a directory. Directories may have recursive structure
	 * @return true if a directory, false if just a file. 
	 */	 
	 public boolean isDirectory()
	 { 
		 return isDirectory;
	 }

	/**
	 * Get whether or not this is a file. Files have no recursive structure
	 * @return true if just a file, false if a directory
	 */	 
	 public boolean isFile()
	 { 
		 return !isDirectory;
	 }
	
	/**
	 * Is a binary type of file?
	 */	 
	 public boolean isBinary()
	 {
	   // Directories are never binary or text; for files the answer comes from the plugin's
	   // transfer mode registry.
	   if (isDirectory())
	   	 return false;
	   else
	     return SystemPlugin.getDefault().getSystemFileTransferModeRegistry().isBinary(this);
	 }
	/**
	 * Is a text type of file?
	 */	 
	 public boolean isText()
	 {
	   if (isDirectory())
	   	 return false;
	   else
	   	 return SystemPlugin.getDefault().getSystemFileTransferModeRegistry().isText(this);
	 }
	 
	/**
	 * Is a hidden file?
	 */	 
	 public boolean isHidden()
	 {
		 return isHidden;
	 }

	/**
	 * Is it possible to read from this file? File only readable, directory only searchable.
	 */	 
	 public boolean canRead()
	 {
		 return canRead;
	 }
	 
	/**
	 * Is it possible to write to this file? Applicable to file only, not directory.
	 */	 
	 public boolean canWrite()
	 {
		 return canWrite;
	 }
	 
	/**
	 * Does this file exist?
	 */	 
	 public boolean exists()
	 {
		 return exists;
	 }
	  
	/*
	 * Gets the date last modified of this file.
	 */
	public long getLastModified()
	{
		return lastModified;
	}
	
	/*
	 * Gets the date last modified of this file. Returns as a Date object.
	 */
	public Date getLastModifiedDate()
	{
		// The stored value is used as milliseconds since the epoch, as java.util.Date expects.
		return new Date(getLastModified());
	}
	
	/**
	 * Gets the size of this file.
	 */
	public long getLength()
	{
		return length;
	}
	
	/**
	 * Gets the extension portion of this file's name. If the name ends in suffix of .FOO, then "FOO" is returned.
	 *
	 */
	 public String getExtension()
	 {
	 	if (nameOnly == null)
	 		return null;
	 	// The last dot counts, so "a.tar.gz" gives "gz" and "name." gives an empty string; a name
	 	// with no dot gives null.
	 	int afterDotPos = nameOnly.lastIndexOf('.');
	 	if (afterDotPos>=0)
	 		return nameOnly.substring(afterDotPos+1);
	 	else
	 		return null;	
	 }
	 
	/**
	 * Sets whether this file has a copy on the local workstation.
	 */	 
	 public void setIsLocal(boolean isLocal)
	 {
		 this.isCached = isLocal;
	 }
	 
	/**
	 * Sets the absolute path on the local workstation to the cache file.
	 */	 
	 public void setLocalAbsolutePath(String localAbsolutePath)
	 {
		 this.cacheAbsolutePath = localAbsolutePath;
	 }
	 
	 /**
	  * Is there a cached or local copy of this file?
	  */
	 public boolean isLocal()
	 { 
		 return isCached;
	 }
	 
	 /**
	  * If the file has a local copy, this gets the absolute path
	  * to the cached or 'local' file.
	  */
	 public String getLocalAbsolutePath()
	 { 
		 return cacheAbsolutePath;
	 }
	
	/**
	 * Override of superclass
	 */
	public String toString()
	{
		// Returns null for an object whose name was never set or had no separator.
		return getName();
	}
	
	
	/**
	 * Adapts this IRemoteFile to the requested type via the platform adapter manager.
	 */
	public Object getAdapter(Class adapterType) 
	{
		// Adaptation is left entirely to the platform adapter manager; the result is null when no
		// adapter is registered for the type.
		return Platform.getAdapterManager().getAdapter(this, adapterType);
	}	
	
   /**
	* Implementation of compareTo
	* @see java.lang.Comparable#compareTo(Object)
	*/
	public int compareTo(Object other)throws ClassCastException
	{
		// A non-IRemoteFile argument throws ClassCastException. Directories sort before files,
		// then names compare ignoring case.
		IRemoteFile otherFile = (IRemoteFile)other;
	    // if this file is a folder and the other is not, it comes first
	    if (isDirectory() && !otherFile.isDirectory())
	        return -1;
	    // if this file is no a folder and the other is, it comes after
	    else if (!isDirectory() && otherFile.isDirectory())
	        return 1;
	    // A null name falls back to the path; if both are null on either side the comparison
	    // throws NullPointerException.
	    String comp1 = nameOnly;
	    if (nameOnly == null)
           comp1 = pathOnly;
	    String comp2 = otherFile.getName();
	    if (comp2 == null)
           comp2 = otherFile.getParent();
	    return comp1.toLowerCase().compareTo(comp2.toLowerCase());
	}

   /**
	* Convenience method for getting the File wrapper to the remoteObject.
	*/
    public File getFileWrapper()
    {
      return new RemoteFileIOimpl(this);
    }	
	
    /**
     * Called on IRemoteFileMutable objects to set the Object encapsulated by this file.
     * This is not necessarily an actual file object.
     */
    public void setFile(Object file)
    {
    	remoteObj = file;
    }
   	/**
   	 * Return the Object encapsulated by this file. This isn't always the file. It will be
   	 * whatever the subsystem assigned as this object's encapsulated object.
   	 * @return Object the encapsulated object.
   	 */
    public Object getFile()
    {   	
    	return remoteObj;
    }
	


}
