package com.ibm.etools.team.sclm.bwb.resources;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.ZOSResourceManager;
import com.ibm.ftt.resource.utils.PBResourceUtils;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The purpose of this class is to provide hooks or mechanisms
 * for performing operations on files downloaded from SCLM.
 * For right now, these hooks are create, edit, and delete.
 * 
 * The main purpose of the hooks are to find existing copies of 
 * members or create new ones  
 * 
 * TODO - need to add code to locate files and remove locks
 */
public class SCLMCacheManager 
{
	private static final int MAX_DELAY_SECONDS = 20;
	/**
	 * 3000/20 is 150 ms between lookups, so the 20-second limit allows about 133 lookups.
	 */
	private static final int POLL_INTERVAL_MS = 3000/20;

	public static final String copyright = "Licensed Materials - Property of Example Corp. All Rights Reserved.";

	// ----------------------------------------------------------
	// Attributes
	// ----------------------------------------------------------

	/**
	 * Name of the workspace project that holds the local cache.
	 */
    public static final String CACHE_PROJECT_NAME = "SCLMConfigProject";
    /**
     * Cache areas for remote-edited (checked out) and downloaded members.
     */
    public static final String CACHE_AREA_REMOTE_EDIT = "CheckedOut";
    public static final String CACHE_AREA_DOWNLOADED = "Downloaded";
    
    /**
     * Property names to store dependencies:
     * COBOL_COMPILE_DEPENDENCIES
     * PLI_COMPILE_DEPENDENCIES
     */
    public static final String COBOL_COMPILE_DEPENDENCIES = "COBOL_COMPILE_DEPENDENCIES";
    public static final String COBOL_COMPILE_DEPENDENCIES_LAST_REFRESH_TIME = "COBOL_COMPILE_DEPENDENCIES_LAST_REFRESH_TIME";
    public static final String PLI_COMPILE_DEPENDENCIES = "PLI_COMPILE_DEPENDENCIES";
    public static final String PLI_COMPILE_DEPENDENCIES_LAST_REFRESH_TIME = "PLI_COMPILE_DEPENDENCIES_LAST_REFRESH_TIME";
    public static final String F_GLOBAL_ID = "com.ibm.ftt.resources.core";
    public static QualifiedName QlocaldepCobol = new QualifiedName(F_GLOBAL_ID, COBOL_COMPILE_DEPENDENCIES);
    public static QualifiedName QlocaldepPli = new QualifiedName(F_GLOBAL_ID, PLI_COMPILE_DEPENDENCIES);
    public static QualifiedName QlastRefreshPli = new QualifiedName(F_GLOBAL_ID, PLI_COMPILE_DEPENDENCIES_LAST_REFRESH_TIME);
    public static QualifiedName QlastRefreshCobol = new QualifiedName(F_GLOBAL_ID, COBOL_COMPILE_DEPENDENCIES_LAST_REFRESH_TIME);
    
    public static QualifiedName QExtension = new QualifiedName(
    		"com.ibm.etools.team.sclm.bwb.provider.SCLMProvider",
    		"SCLM_STORED_EXTENSION");
    public static QualifiedName QCreateDate = new QualifiedName(
    		"com.ibm.etools.team.sclm.bwb.provider.SCLMProvider",
    		"SCLM_CREATE_DATE");

    public final static String[] CACHE_AREA_QUALIFIERS = {CACHE_AREA_REMOTE_EDIT, CACHE_AREA_DOWNLOADED};
    // ----------------------------------------------------------
    // Initialization
    // ----------------------------------------------------------
    private static IProject cacheProject = null;
    
    private static HashMap< String, SCLMFileDescriptor > descriptor_table = new HashMap< String, SCLMFileDescriptor >();

    
    
    /**
     * Find or create the project used for remote edit
     * @return The cache project
     */
    public static synchronized IProject getCacheProject()
    {
      // The project is created again whenever the cached handle is missing or the project was
      // deleted from the workspace.
      if ((cacheProject != null) && cacheProject.exists())
      {
        return cacheProject;
      }
      else
      {
        // Creation runs inside a WorkspaceModifyOperation so that the workspace changes are
        // batched into one operation.
        WorkspaceModifyOperation operation = new WorkspaceModifyOperation()
        {
          protected void execute( IProgressMonitor monitor ) throws CoreException,
                                                            InvocationTargetException,
                                                            InterruptedException
          {
            // createCacheProject sets cacheProject itself and returns null on failure, so after an
            // error this field is null.
            cacheProject = createCacheProject( monitor );
          }
        };
        try
        {
          operation.run( new NullProgressMonitor() );
        }
        catch (InvocationTargetException e)
        {
            SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString( "SCLMTeamPlugin.ConfigProjFailure" ), e);
        	return null;
        }
        catch (InterruptedException e)
        {
            SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString( "SCLMTeamPlugin.ConfigProjFailure" ), e);
        	return null;
        }
      }

      return cacheProject;    	
    }

    /**
     * Retrieve the dependencies for a given  file .
     * Note: this function uses SCLM names
     * @param sclmResource the SCLM member
     * @param isCobolResource whether the resource is COBOL
     * @param isPliResource whether the resource is PLI
     * @param monitor the progress monitor
     */
    public static Vector getSavedDependencies(SclmMember sclmResource, boolean isCobolResource, boolean isPliResource,
                                                IProgressMonitor monitor)
    {
    	Vector result = null;
        

    	IFile localFile = findOrDownloadMember(sclmResource, monitor);
    	
    	if ((localFile != null) && localFile.exists())
    	{
    		result = getSavedDependencies(localFile, isCobolResource, isPliResource);
    	}
    	
        return result;

    }
    
    /**
     * Retrieve the dependencies for a given  file .
     * Note: this function uses SCLM names
     * @param sclmResource the descriptor of the SCLM member
     * @param isCobolResource whether the resource is COBOL
     * @param isPliResource whether the resource is PLI
     * @param monitor the progress monitor
     */
    public static Vector<String> getSavedDependencies(SCLMFileDescriptor sclmResource, boolean isCobolResource, boolean isPliResource,
                                                IProgressMonitor monitor)
    {
        Vector<String> result = null;

        IFile localFile = findOrDownloadMember(sclmResource,false, monitor);
        if ((localFile != null) && localFile.exists())
        {
        	result = getSavedDependencies(localFile, isCobolResource, isPliResource);
        }
        
        return result;


    }

	public static Vector<String> getSavedDependencies(IFile localFile, boolean isCobolResource, boolean isPliResource)
	{
		
		String dependencies = null;
    	// Find the attributes to use
    	QualifiedName qName = isCobolResource ? QlocaldepCobol : QlocaldepPli;
		
		try
		{
			dependencies = localFile.getPersistentProperty(qName);
		}
		catch (CoreException e)
		{
			return null;
		}
		
		// Both a missing property and an empty one give null, not an empty vector.
		if (dependencies != null && dependencies.length() > 0)
		{
			// The stored list is separated by single spaces, matching the format written by
			// setSavedDependencies. Names that contain spaces would be split apart.
			String[] array= dependencies.split(" ");
			Vector<String> dependencyVector = new Vector<String>(Arrays.asList(array));
			return dependencyVector;
		}
		
		return null;
	}

	/**
	 * Set the dependencies for a given member.
	 * TODO - what if the attributes are not on the file; need to return code.
	 * @param localFile the local file to save
	 * @param dependencies  the Vector of SCLM dependent names
	 * @param isCobolResource whether the resource is COBOL
	 * @param isPliResource whether the resource is PLI
	 */
	public static void setSavedDependencies(IFile localFile, Vector<String> dependencies, boolean isCobolResource, boolean isPliResource)
	{
		// The names are joined with spaces. The trailing space is trimmed before storing, and an
		// empty vector stores "".
		String dependencyString = "";
		for (String s : dependencies)
		{
			dependencyString = dependencyString + s + " ";
		}
    	// Find the attributes to use
    	QualifiedName qName = isCobolResource ? QlocaldepCobol : QlocaldepPli;
    	QualifiedName qTime = isCobolResource ? QlastRefreshCobol : QlastRefreshPli;
    	// The list and its refresh time are written one after the other. If the second write
    	// fails, the list is updated but the time is not.
    	String lastRefreshTimeStamp = SCLMTeamPlugin.formatDate();
    	
    	try
    	{
    		localFile.setPersistentProperty(qName, dependencyString.trim());
    		localFile.setPersistentProperty(qTime, lastRefreshTimeStamp);
    	}
    	catch (CoreException e)
    	{
    		SCLMTeamPlugin.log(IStatus.ERROR, "setSavedDependencies", e);
    	}
	}
	
	public static String getLastRefreshTimestamp(IFile localFile, boolean isCobolResource, boolean isPliResource)
	{
    	// Find the attributes to use
    	QualifiedName qTime = isCobolResource ? QlastRefreshCobol : QlastRefreshPli;
    	try
    	{
			return localFile.getPersistentProperty(qTime);
		} catch (CoreException e)
		{
    		SCLMTeamPlugin.log(IStatus.ERROR, "getLastRefreshTimestamp: " + localFile.getName(), e);
			return null;
		}
	}
    
	/**
	 * This function uses the SCLM names, and creates the file if requested
	 * and it does not exist.
	 * @param location the SCLMLocation
	 * @param projectName the SCLM project name
	 * @param projDef the SCLM Project Definition name
	 * @param groupName the SCLM group (level) name.
	 * @param typeName the SCLM type name.
	 * @param memberName the SCLM Member Name
	 * @param the extension name with the period i.e. .cbl on it
	 * @param create whether to create the resource if it does not exist
	 * @param the progress monitor
	 * @return the IFile
	 */
	public static IFile findSclmMember(ISCLMLocation location, String projectName, String projDef, String groupName,
	                                String typeName, String memberName, String extension, boolean create, IProgressMonitor monitor)
	{
		// This builds a path of the form /project/projDef/group/type/member+extension, which is
		// prefixed by each cache area in turn.
		String fileRelativeName = "" + Path.SEPARATOR + projectName + Path.SEPARATOR + projDef + Path.SEPARATOR +
		                            groupName + Path.SEPARATOR + typeName + Path.SEPARATOR + memberName + extension;
		IFile iFile = null;
	
		// Check the checked-out area first, and then the downloaded member area.
		boolean found = false;
		// CheckedOut is searched before Downloaded, so a checked-out copy hides a downloaded one.
		for (int qualIndex=0; qualIndex < CACHE_AREA_QUALIFIERS.length && !found; qualIndex++)
		{
			String fname = CACHE_AREA_QUALIFIERS[qualIndex] + fileRelativeName;
			// This call needs to use fully qualified name, but does NOT return
			// null
			// if the local file does not exist.
			iFile = SCLMTeamPlugin.getConfigProject().getFile( fname );
			
    		IFolder folder = (IFolder) iFile.getParent();
    			
    		try {
				// The parent folders are created in each area searched, even when no file is found
				// there.
				ResourceOperations.createDirs(iFile.getProject(), folder.getProjectRelativePath().toOSString(), File.separator);
			} catch (CoreException e1) {
				e1.printStackTrace();
			}
    		
    		// Look for a child whose name matches the file name without its extension, ignoring case.
			String filename = iFile.getName();
    		if(filename.indexOf('.') > -1)
    		{
    			// Only the part before the first dot is kept, because cached files may carry a
    			// different extension (see renameToTemporaryExtension).
    			filename = filename.substring(0,filename.indexOf('.'));
    		}
    		
    		try {
				folder.refreshLocal(IResource.DEPTH_ONE, null);
				IResource[] children = folder.members(); //Without refreshLocal, the kid won't exist in 'children' array yet.
				for(IResource kid : children)
				{
					if(kid instanceof IFile)
					{
						String childName = kid.getName();
						// A child matches only when its whole name equals the base name, ignoring
						// case. A child that still has an extension does not match here, and only
						// iFile.exists() below can find it.
						if(childName.equalsIgnoreCase(filename))
						{
							return (IFile)kid;
						}
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}

			if (iFile.exists())
				return iFile;
		}
	
		// After the loop iFile points into the last area, Downloaded, so a newly created file
		// always goes there.
		if (create == true && iFile != null)
		{
			try 
			{
				ResourceOperations.createDirs(SCLMTeamPlugin.getConfigProject(), iFile.getFullPath().removeLastSegments(1).removeFirstSegments(1).toString(), "/");
				iFile.create(new ByteArrayInputStream("".getBytes()), true, monitor);
			} 
			catch (CoreException e) 
			{
		        SCLMTeamPlugin.log(IStatus.ERROR, "findLocalFile", e);
			}
		}
		

		return iFile;
	}

	/**
	 * This function extracts the dataset file with member name from the data
	 * set name and resolves the names to SCLM names by calling the function
	 * {@link DSNameResolver#getSCLMName(ISCLMLocation, String, String, String)}
	 * @param location the SCLM Location
	 * @param projectName The project name of the project to which this resource
	 *        belongs
	 * @param projDef the project definition of the SCLM Project that the
	 *        resource exists
	 * @param realInputName the data set name and member name in the format
	 *        &lt;data set name&gt;([member name])
	 * @param extension extension
	 * @param create parameter to allow creation of file if it does not exist
	 * @param monitor The progress monitor
	 * @return the local file corresponding to this
	 */
	public static IFile findMember( ISCLMLocation location, String projectName, String projDef, 
									String realInputName, String extension, boolean create, IProgressMonitor monitor )
	{
		// When the data set resolves to an SCLM name, the lookup is handed to findSclmMember.
		// Otherwise the file is looked up under Downloaded, using the real data set name as a
		// folder path.
		String sclmDsname = DSNameResolver.getSCLMName( location, projectName, projDef, realInputName );
		// Input of the form DSN(MEMBER) is split at the parentheses. With no "(" the member stays
		// empty, and the exception is printed and ignored.
		String realDsname = realInputName.split( "\\(" )[0]; //$NON-NLS-1$
		String memberName = ""; //$NON-NLS-1$
		try
		{
			memberName = realInputName.split( "\\(" )[1].split( "\\)" )[0]; //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	
		IFile iFile;
		String separator = "/";
		
		if (sclmDsname == null)
		{
			// Each qualifier of the data set becomes a folder. For example "A.B.C" with member "M"
			// and ".cbl" gives Downloaded/A/B/C/M.cbl.
			String fname = CACHE_AREA_DOWNLOADED + "/" + realDsname.replaceAll( "\\.", separator );
			fname += '/' + memberName + extension;
			iFile = SCLMTeamPlugin.getConfigProject().getFile( fname );
			
			if( !iFile.exists() )
			{
				try
				{
					IFolder folder = (IFolder) iFile.getParent();
					if( folder.exists() )
					{
						String filename = iFile.getName();
						folder.refreshLocal(IResource.DEPTH_ONE, null);
						IResource[] children = folder.members();
						for(IResource kid : children)
						{
							// This also matches the member under any other extension, for example
							// "M.cbl.tmp" when looking for "M.cbl".
							if(kid instanceof IFile && kid.getName().startsWith(filename + "."))
								return (IFile)kid;
						}
					}
				}
				catch (CoreException e)
				{
					/*ignore*/
				}
			}
		}
		else
		{
			// The SCLM name is taken as PROJECT.GROUP.TYPE: index 1 is the group and index 2 is
			// the type.
			String[] sclmQualifiers = sclmDsname.split("\\.");
			 return findSclmMember(location, projectName, projDef, sclmQualifiers[1], sclmQualifiers[2], 
		              memberName, extension, create, monitor);

		}
		
		if (iFile != null && iFile.exists() == false && create == true && iFile != null)
		{
			try 
			{
				ResourceOperations.createDirs(SCLMTeamPlugin.getConfigProject(), iFile.getFullPath().removeLastSegments(1).removeFirstSegments(1).toString(), "/");
				iFile.create(new ByteArrayInputStream("".getBytes()), true, monitor);
			} 
			catch (CoreException e) 
			{
		        SCLMTeamPlugin.log(IStatus.ERROR, "findLocalFile", e);
			}
		}
		
		return iFile;
	}
	
	
	/**
	 * Checks if the file has changed by comparing the file modification time 
	 * of the local file and the resource.
	 * @param localFile the IFile
	 * @param resource the IZOSDataSetMember
	 * @return true if the file has changed, and false otherwise
	 */
	private static boolean hasFileChanged(IFile localFile, IZOSDataSetMember resource)
	{
		if (localFile != null && localFile.exists())
		{
			long local = localFile.getLocalTimeStamp();
			long remote = resource.getModificationStamp();
			
			if (local != remote)
				return true;
			else
				return false;
		}
		else
			return true;
	}
	
    /**
     * Find or create the specified member.
     * @param location the SCLM Location
     * @param projectName The project name of the project to which this resource
     *        belongs
     * @param projDef the project definition of the SCLM Project that the
     *        resource exists
	 * @param groupName the SCLM group (level) name.
	 * @param typeName the SCLM type name.
	 * @param memberName the SCLM Member Name
	 * @param the extension name with the period i.e. .cbl on it
     * @param dsName the physical data set name; built from the project, group
     *        and type names if empty
     * @param download indicates whether to download the member if the file does not exist
     * @param forceBrowse forces browse to retrieve latest version
     * @param the progress monitor
     * @return the file
     */
	public static IFile findOrDownloadSclmMember( ISCLMLocation location, String projectName, String projDef,
													String groupName, String typeName, String memberName,
													String extension, String dsName, boolean download,
													final boolean forceBrowse, IProgressMonitor monitor )
	{
		try {
			IFile localFile = null;
			boolean attemptDownload = download;
			
			localFile = SCLMCacheManager.findSclmMember( location, projectName, projDef, groupName, 
														 typeName, memberName, extension, attemptDownload, monitor );

			// localFile is not null here: with attemptDownload true, findSclmMember is asked to
			// create the file and always returns a handle.
			if( attemptDownload && localFile.exists() )
			{
				// Takes the first path segment under the config project's location, which names
				// the cache area (CheckedOut or Downloaded) that holds the file.
				String folderName = localFile.getLocation().removeFirstSegments(
						SCLMTeamPlugin.getConfigProject().getLocation()
								.segmentCount()).segment( 0 );
				// A member in the checked-out area is never downloaded over, so local edits are
				// kept unless forceBrowse is set.
				if( folderName.equals( CACHE_AREA_REMOTE_EDIT ) )
					attemptDownload = false;
			}
			
			
	
			// Without download or forceBrowse the cached handle is returned as is, even when the
			// file does not exist.
			if (!attemptDownload)
			{
				if (!forceBrowse)
					return localFile;
			}
	
			// The argument 2 is passed as given to PBResourceUtils.findSystem.
			IOSImage system = PBResourceUtils.findSystem( location.toString(), 2 );
			if( system == null )
				return null;
			
			if( !system.isConnected() )
			{
				final IOSImage finalSystem = system;
				
				// connect() runs on the UI thread through syncExec, so the caller blocks until the
				// attempt has finished.
				Display.getDefault().syncExec(new Runnable() {
				    public void run()
				    {
						try
						{
							finalSystem.connect();
						} 
						catch (Exception e)
						{
							e.printStackTrace();
							SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
						}
				    }
				   });
			}
			
			// we still can't connect .. sorry nothing we can do.
			if( !system.isConnected() )
				if (localFile != null)
					return localFile;
				else
					return null;

			
			// With no physical data set name, it is built as project.group.type. For example
			// "PRJ1", "DEV1" and "COBOL" give "PRJ1.DEV1.COBOL".
			if (dsName == null || dsName.isEmpty())
				dsName = projectName + "." + 
		            		groupName + "." + typeName; //build dsName manually
			
			IZOSDataSetMember zResource = (IZOSDataSetMember)ZOSResourceManager.findPhysicalResource( system, dsName, memberName );
		
			if (zResource == null) //doesn't exist on host
				return null;
			
			int totalMs = 0;
			// totalMs/1000 is integer division, so the loop stops once 20000 ms have been slept.
			// Its first test is reached only with zResource non-null, so it loops only while the
			// member is found but not yet reported as existing.
			while (totalMs/1000 < MAX_DELAY_SECONDS && (zResource == null || !zResource.exists())) { //but maybe not shown yet
				// Thread.sleep may throw InterruptedException, which the outer catch logs before
				// returning null.
				Thread.sleep(POLL_INTERVAL_MS);
				totalMs += POLL_INTERVAL_MS;
				zResource = (IZOSDataSetMember)ZOSResourceManager.findPhysicalResource( system, dsName, memberName );
			}
			
			if (zResource == null) //doesn't exist on host
				return null;
			
			// A missing local file counts as changed, and so does any mismatch between the local
			// timestamp and the host modification stamp. Timestamps are not compared by order, so
			// an older host copy is also downloaded.
			if (forceBrowse || hasFileChanged(localFile, zResource))
			{
				if( !system.isConnected() )
					if (localFile != null)
						return localFile;
					else
						return null;
				
				IFile iFile = PBResourceMvsUtils.copyToLocal( zResource, monitor );
				if (iFile == null)
					return null;
				
				// write the file to the local place where we want it stored
				try
				{
					// Takes the path relative to the config project, since writeFile resolves it
					// against that project.
					String localFileName = localFile.getFullPath().toOSString();
					String configDir = SCLMTeamPlugin.getConfigProject().getFullPath().toOSString();
					if( localFileName.startsWith( configDir ) )
						localFileName = localFileName.substring( configDir.length() );
					
					if (forceBrowse)
					{
						String folderName = localFile.getLocation().removeFirstSegments(
							SCLMTeamPlugin.getConfigProject().getLocation().segmentCount()).segment( 0 );
						// A forced browse of a checked-out member writes to the same path in the
						// Downloaded area instead, so the checked-out copy is not overwritten.
						if( folderName.equals( CACHE_AREA_REMOTE_EDIT ) )
							localFileName = localFileName.replaceFirst(CACHE_AREA_REMOTE_EDIT, CACHE_AREA_DOWNLOADED);
					}
					
					IFile newFile = ResourceOperations.writeFile( SCLMTeamPlugin.getConfigProject(), localFileName, iFile.getContents() );
					// Copying the host stamp onto the local file lets hasFileChanged report no
					// change on the next call.
					newFile.setLocalTimeStamp(zResource.getModificationStamp());
					return newFile;
				}
				catch (Exception e)
				{
			        SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
					e.printStackTrace();
					return null;
				}
				
			}
			else
				return localFile;
		} catch (Exception e) {
	        SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
			return null;
		}
	}
    /**
     * Find or create the specified member.
     * Use the SCLM names to find or create the dataset.
     * This function allows reuse of file names.
     * 
     * @param location the SCLM Location
     * @param projectName The project name of the project to which this resource
     *        belongs
     * @param projDef the project definition of the SCLM Project that the
     *        resource exists
	 * @param groupName the SCLM group (level) name.
	 * @param typeName the SCLM type name.
	 * @param memberName the SCLM Member Name
	 * @param the extension name with the period i.e. .cbl on it
     * @param dsName the physical data set name; built from the project, group
     *        and type names if empty
     * @param download indicates whether to download the member if the file does not exist
     * @param the progress monitor
     * @return the file if resolved and created, null otherwise
     */
    public static IFile findOrDownloadSclmMember(ISCLMLocation location, String projectName, String projDef, 
    													String groupName, String typeName, String memberName,
    													String extension, String dsName, boolean download,
                                                           IProgressMonitor monitor)
    {
        return findOrDownloadSclmMember(location, projectName, projDef, 
        								groupName, typeName, memberName, extension, dsName, download, false, monitor);
    }

    
	/**
	 * Find or create the specified member.
	 * This function extracts the dataset file with member name from the data
	 * set name and resolves the names to SCLM names by calling the function
	 * {@link DSNameResolver#getSCLMName(ISCLMLocation, String, String, String)}
	 * @param location the SCLM Location
	 * @param projectName The project name of the project to which this resource
	 *        belongs
	 * @param projDef the project definition of the SCLM Project that the
	 *        resource exists
	 * @param realInputName the data set name and member name in the format
	 *        &lt;data set name&gt;([member name])
	 * @param extension extension
	 * @param download indicates whether to download the member if the file does not exist
	 * @param the progress monitor
	 * @return the file
	 */
	public static IFile findOrDownloadMember( ISCLMLocation location, String projectName, String projDef, 
												String realInputName, String extension, boolean download, IProgressMonitor monitor )
	{
		IFile localFile = null;
		boolean attemptDownload = download;
		
		localFile = SCLMCacheManager.findMember( location, projectName, projDef, realInputName, extension, attemptDownload, monitor );

		// With download true, findMember returns a handle and may create it, except when the name
		// resolves to an SCLM name whose group or type part is missing. In that case an exception
		// is thrown from findMember.
		if( attemptDownload && localFile.exists() )
		{
			String folderName = localFile.getLocation().removeFirstSegments(
					SCLMTeamPlugin.getConfigProject().getLocation()
							.segmentCount()).segment( 0 );
			if( folderName.equals( CACHE_AREA_REMOTE_EDIT ) )
				attemptDownload = false;
		}
		
		

		if( attemptDownload )
		{
			IOSImage system = PBResourceUtils.findSystem( location.toString(), 2 );
			if( system == null )
				return null;
			
			if( !system.isConnected() )
			{
				final IOSImage finalSystem = system;
				
				Display.getDefault().syncExec(new Runnable() {
				    public void run()
				    {
						try {
							finalSystem.connect();
						} 
						catch (Exception e)
						{
							e.printStackTrace();
							SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
						}
				    }
				   });
			}
			
			// we still can't connect .. sorry nothing we can do.
			if( !system.isConnected() )
				if (localFile != null)
					return localFile;
				else
					return null;
			
			//we can connect.
			
			String realDsname = realInputName.split( "\\(" )[0]; //$NON-NLS-1$
			String memberName = ""; //$NON-NLS-1$
			try
			{
				memberName = realInputName.split( "\\(" )[1].split( "\\)" )[0]; //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
			
			
			// zResource is not checked for null before hasFileChanged reads its modification
			// stamp.
			IZOSDataSetMember zResource = (IZOSDataSetMember)ZOSResourceManager.findPhysicalResource( system, realDsname, memberName );
			
			// The host member is fetched only when the local copy is missing or its timestamp
			// differs from the host's.
			if (hasFileChanged(localFile, zResource))
			{
				if( !system.isConnected() )
					if (localFile != null)
						return localFile;
					else
						return null;
				
				IFile iFile = PBResourceMvsUtils.copyToLocal( zResource, monitor );
				if (iFile == null)
					return null;
				
				// write the file to the local place where we want it stored
				try
				{
					String localFileName = localFile.getFullPath().toOSString();
					String configDir = SCLMTeamPlugin.getConfigProject().getFullPath().toOSString();
					if( localFileName.startsWith( configDir ) )
						localFileName = localFileName.substring( configDir.length() );
					
					IFile newFile = ResourceOperations.writeFile( SCLMTeamPlugin.getConfigProject(), localFileName, iFile.getContents() );
					newFile.setLocalTimeStamp(zResource.getModificationStamp());
					
					return newFile;
				}
				catch (Exception e)
				{
			        SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
					e.printStackTrace();
					return null;
				}
				
			}
			else
				return localFile;
		}
		else
			return localFile;
	}
	
    /**
     * Find or create the specified member.
     * 
     * @param resourceID the descriptor of the SCLM member
     * @param download indicates whether to download the member if the file does not exist
     * @param monitor the progress monitor
     * @return the file
     */
    public static IFile findOrDownloadMember(SCLMFileDescriptor resourceID, boolean download, IProgressMonitor monitor)
    {
    	// look for it in the cache.
    	IFile cachedFile = resourceID.getCachedFile();
    	// A descriptor's cached file is used only while it still exists. Otherwise its names are
    	// resolved again.
    	if ((cachedFile != null)  && cachedFile.exists())
    	{
    		return cachedFile;
    	}
    	
    	ISCLMLocation location = resourceID.getLocation();
    	String projDef = resourceID.getProjDef();
    	String projectName = resourceID.getProjectName();
    	String groupName = resourceID.getGroupName();
    	String typeName = resourceID.getTypeName();
    	String memberName = resourceID.getMemberName();
    	String extension = resourceID.getExtension();
    	String physicalDataset = resourceID.getPhysicalDataset();

 		IFile iFile = findOrDownloadSclmMember(location, projectName, projDef, 
							                    groupName, typeName, memberName, 
							                    extension, physicalDataset, download, monitor);
 		
 		// try the dev group as a backup.
 		if (iFile == null )
 		{
 			String devGroup = resourceID.getDevGroup();
 			iFile = findOrDownloadSclmMember( location, projectName, projDef, devGroup, 
 												typeName, memberName, extension, 
 												physicalDataset, download, monitor );
 		}
 		
 		return iFile;

    }
	public static IFile findOrDownloadMember(SclmMember member, IProgressMonitor monitor) {
		SCLMFileDescriptor resID = new SCLMFileDescriptor(member);
		IFile result = findOrDownloadMember(resID, false, monitor);
		
		// If no copy is found or downloaded, an empty file is created at the descriptor's file
		// path so that callers get a workspace file.
		if ((result == null) || !result.exists() )
		{
			// resolve to a new file - that we need to create
			result = createFile(resID.getFilePath(), monitor);
		}		

		return result;
	}

    /**
     * Initialize or create the cache project.
     * This function should be called synchronously only.
     * @param monitor
     * @return the IProject
     */
	private static IProject createCacheProject( IProgressMonitor monitor )
	{
		try
		{
	        // getProject only returns a handle. The project is created and opened only if needed.
	        cacheProject = ResourcesPlugin.getWorkspace().getRoot().getProject( CACHE_PROJECT_NAME );
	 
	        if(!cacheProject.exists()) 
	        {
	            cacheProject.create(monitor);
	        }
	        
	        if(!cacheProject.isOpen()) 
	        {
	        	cacheProject.open(monitor);
	        }
	 	}
	    catch (Exception e)
		{
	        SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLMTeamPlugin.ConfigProjFailure"), e);
	        return null;
		}

		return cacheProject;
	}
    
	/**
	 * Creates an empty file using the relative filename specified. The filename
	 * can be a directory
	 * 
	 * @param relativePath the relative path to the SCLM config project to the
	 *        file to create such as L1/SCLM1/DEVPDS/PGM/CRG21YCP.CBL
	 * @param monitor
	 * @return the IFile
	 */
	public static IFile createFile(String relativePath, IProgressMonitor monitor)
	{
		IFile iFile = null;

		try
		{
			iFile = getCacheProject().getFile( relativePath );
			if (iFile != null)
			{
				// The parent folders are made relative to the project by dropping the file name
				// and then the project segment.
				ResourceOperations.createDirs( getCacheProject(), iFile.getFullPath().removeLastSegments( 1 ).removeFirstSegments( 1 ).toString(), "/" );
				iFile.create(new ByteArrayInputStream("".getBytes()), true, monitor);
	
			}
		}
		catch (CoreException e)
		{
	        SCLMTeamPlugin.log(IStatus.ERROR, "createFile", e);
		}

		return iFile;
	}
	
	/**
	 * Delete a file from the file system and workspace
	 * @param cachedFile the file to delete
	 * @param monitor
	 */
	public static void deleteFile(IFile cachedFile, IProgressMonitor monitor)
	{
		if (cachedFile.exists())
		{
			try 
			{
				cachedFile.delete(true, monitor);
			} catch (CoreException e) 
			{
		        SCLMTeamPlugin.log(IStatus.ERROR, "deleteFile", e);
			}
		}
		
	}

	/**
	 * This function determines the SCLM names of the resource from the local
	 * file, location and the project details, and caches the descriptor.
	 * @param localFile file in cache
	 * @param location SCLM connection
	 * @param projectName name of the SCLM project
	 * @param projectDef name of the SCLM project definition
	 * @return the SCLMFileDescriptor
	 */
	public static SCLMFileDescriptor getDescriptor(IFile localFile, ISCLMLocation location, String projectName, String projectDef)
	{
		SCLMFileDescriptor result = null;
		
		result = new SCLMFileDescriptor (localFile, location, projectName, projectDef);
		
		// Make sure to cache this resource for the same key as it is returned by the result.
		String key = result.getKeyToCache();
        addDescriptor(result, key);
		
		return result;
	}
	
	/**
	 * Obtain descriptor from the SCLM member and cache it.
	 * @param member
	 * @return the SCLMFileDescriptor
	 */
	public static SCLMFileDescriptor getDescriptor(SclmMember member)
	{
		SCLMFileDescriptor result = null;
		
		result = new SCLMFileDescriptor(member);
		
		// Make sure to cache this resource for the same key as it is returned by the result.
		String key = result.getKeyToCache();
        addDescriptor(result, key);
		
		return result;
	}
	
    /**
     * This function adds the descriptor into the table under its own key.
     */
    public static void addDescriptor(SCLMFileDescriptor descriptor)
    {
        String key = descriptor.getKeyToCache();
        
        descriptor_table.put(key, descriptor);
    }
	
	/**
	 * This function adds the descriptor into the table under the given key,
	 * overwriting an existing entry.
	 */
	public static void addDescriptor(SCLMFileDescriptor descriptor, String key)
    {
		// If the given key differs, it is written back into the descriptor, so that
		// removeDescriptor(descriptor) later removes the same entry.
		if (! areStringsEqual( key, descriptor.getKeyToCache())) //really just in case
		{
			descriptor.setKeyToCache(key);
		}
		
		descriptor_table.put(key, descriptor);
    }
	
    /**
     * Removes the descriptor from the cache
     * @param descriptor the descriptor to remove
     */
    public static void removeDescriptor(SCLMFileDescriptor descriptor)
    {
    	descriptor_table.remove(descriptor.getKeyToCache());
    }
    public static void removeDescriptor(String key)
    {
    	descriptor_table.remove(key);
    }

	/**
	 * Moves a file from one location to another.
	 * 
	 * @param cachedFile
	 * @param newRelativePath The new path relative to the config project, in
	 *        string form
	 * @param monitor
	 * @return true if the move was successful
	 */
	public static boolean moveFile(IFile cachedFile, String newRelativePath, IProgressMonitor monitor)
	{
		boolean result = true;

		try
		{
			// A relative path is resolved by IResource.move against the file's parent folder, not
			// against the project root.
			IPath newPath = new Path(newRelativePath);
			// The file is refreshed first so that move does not fail on a workspace copy that is
			// out of sync with the disk.
			cachedFile.refreshLocal( IResource.DEPTH_ZERO, new SubProgressMonitor(monitor, -1) );
			cachedFile.move(newPath, true, monitor);
		}
		catch (CoreException e)
		{
	        SCLMTeamPlugin.log(IStatus.ERROR, "moveFile", e);
			result = false;
		}

		return result;
	}	
	
	
    public static IFile storeFile(String dsName, IFile fileContents, ProjectInformation projectInfo, String extension, boolean overwriteIfLocked)
    {
    	// An empty extension still appends ".", so the two-argument storeFile produces a name that
    	// ends with a dot.
    	String relativePath = DSNameResolver.getPathname(dsName) + "." + extension;
    	IFile iFile = getCacheProject().getFile( relativePath );
    	
    	boolean locked = false;
    	// The first segment under the project location names the cache area. Files under
    	// CheckedOut are always treated as locked.
    	String folderName = iFile.getLocation().removeFirstSegments(
    			getCacheProject().getLocation()
				.segmentCount()).segment( 0 );
    	
    	if (folderName.equals(CACHE_AREA_REMOTE_EDIT))
    	{
    		// files in the remote edit area are treated as locked
    		locked = true;
    	}
    	else
    	{
			// see if the target file is locked
    		String status = PrptyMng.getPersistentProperty(iFile, PrptyMng.Qstatus );
    		// PrptyMng.getPersistentProperty is expected to return non-null here, since the result
    		// is compared without a check.
    		if( status.equals( PrptyMng.MYLOCK ) )
    		{
    			locked = true;
    		}
    	}
		// A locked target is overwritten only when overwriteIfLocked is set. Otherwise the method
		// logs a warning and returns null.
		if( !locked || overwriteIfLocked )
		{
	    	try
	    	{
	    		ResourceOperations.createDirs( getCacheProject(), iFile.getFullPath().removeLastSegments(1).removeFirstSegments(1).toString(), "/" );
	    		InputStream contents = fileContents.getContents();
	    		ResourceOperations.writeFile(iFile, contents);
	    	}
	    	catch (CoreException e)
	    	{
	    		SCLMTeamPlugin.log(IStatus.ERROR, "createFile", e);
	    	}
	    	catch( IOException ioe )
			{
	    		SCLMTeamPlugin.log(IStatus.ERROR, "createFile", ioe);
			}
		}
		else
		{
    		SCLMTeamPlugin.log(IStatus.WARNING, "storeFile", "Cannot overwrite locked member: " + dsName);
    		return null;
    		
		}
		
		return iFile;
    }
	
	/**
	 * Stores a file in the cache without an extension. Note: the project
	 * information is ignored.
	 *  
	 * @param dsName
	 * @param fileContents
	 * @param projectInfo
	 * @return the location of stored copy.
	 */
	public static IFile storeFile( String dsName, IFile fileContents, ProjectInformation projectInfo )
	{
		return storeFile( dsName, fileContents, projectInfo, "", false );
	}
	public static IFolder getTmpFolder()
	{
    	IFolder tmpFolder = getCacheProject().getFolder("tmp");
		
		if (!tmpFolder.exists())
		{
			try
	        {
	            // Creation errors are logged and the handle is still returned, so callers may get
	            // a folder that does not exist.
	            tmpFolder.create( true , true , new NullProgressMonitor());
	        }
	        catch( CoreException e )
	        {
		        SCLMTeamPlugin.log(IStatus.ERROR, "getTmpFolder", e);
	        }
		}
		
		return tmpFolder;
	}
	/**
	 * Creates or returns a tmp subfolder in the config project
	 * 
	 * @param folderName The name of the tmp subfolder.
	 * @return the IFolder
	 */
	public static IFolder getTmpSubfolder(String folderName)
	{
		IFolder tmpFolder = getTmpFolder();
		IFolder subFolder = tmpFolder.getFolder(folderName);
		if (!subFolder.exists())
		{
			try
	        {
				subFolder.create( true , true , new NullProgressMonitor());
	        }
	        catch( CoreException e )
	        {
		        SCLMTeamPlugin.log(IStatus.ERROR, "getTmpSubfolder", e);
	        }
		}
		
		return subFolder;
	}
	/**
	 * Get or create a location in the cache directory for a specific group
	 * @param locationName Name of the SCLM location
	 * @param projectName Name of the SCLM project
	 * @param projectDef Name of the SCLM project definition
	 * @param groupName Name of the SCLM group/level
	 * @return the folder
	 */
	public static IFolder getGroupFolder(String locationName, String projectName, String projectDef, String groupName)
	{
		IFolder result = null;
		
		// Paths are joined with File.separator, and createFolder receives them as they are. The
		// area is always CheckedOut.
		String folderName = CACHE_AREA_REMOTE_EDIT + File.separator + 
		                    locationName + File.separator + 
		                    projectName + File.separator + 
		                    projectDef + File.separator + 
		                    groupName;
		result = getCacheFolder(folderName);
	 
		return result;
		
	}
	
	/**
	 * Get or create a location in the cache directory for a specific project definition
	 * @param locationName Name of the SCLM location
	 * @param projectName Name of the SCLM project
	 * @param projectDef Name of the SCLM project definition
	 * @return the folder
	 */
	public static IFolder getProjDefFolder(String locationName, String projectName, String projectDef)
	{
		IFolder result = null;
		
		String folderName = CACHE_AREA_REMOTE_EDIT + File.separator + 
		                    locationName + File.separator + 
		                    projectName + File.separator + 
		                    projectDef;
		result = getCacheFolder(folderName);
	 
		return result;
		
	}
	/**
	 * Get or create a location in the cache directory for a specific project
	 * @param locationName Name of the SCLM location
	 * @param projectName Name of the SCLM project
	 * @return the folder
	 */
	public static IFolder getProjectFolder(String locationName, String projectName)
	{
		IFolder result = null;
		
		String folderName = CACHE_AREA_REMOTE_EDIT + File.separator + 
		                    locationName + File.separator + 
		                    projectName;
		result = getCacheFolder(folderName);
	 
		return result;
		
	}
	/**
	 * Get or create a location in the cache directory for a specific location (root)
	 * @param rootName Name of the root folder
	 * @return the folder
	 */
	public static IFolder getRootFolder(String rootName)
	{
		IFolder result = null;
		
		String folderName = CACHE_AREA_REMOTE_EDIT + File.separator + 
		                    rootName;
		result = getCacheFolder(folderName);
	 
		return result;
		
	}
	
	/**
	 * Create directories relative to the cache directory
	 * @param folderName
	 * @return the folder, or null if it could not be created
	 */
	public static IFolder getCacheFolder(String folderName)
	{
		IFolder newFolder = null;
		
		try
		{
			newFolder = ResourceOperations.createFolder(getCacheProject(), folderName);
		}
		catch (CoreException ce)
		{
	        SCLMTeamPlugin.log( IStatus.ERROR, "getCacheFolder: " + folderName, ce );
		}
	
        return newFolder;
		
	}
	
	
	/**
	 * @param str string to test
	 * @return true if the string is null or only whitespace, false otherwise
	 */
	public static final boolean isEmptyString(String str)
	{
		return !isNonEmptyString(str);
	}
	
	/**
	 * String test that complements isEmptyString
	 * @param str string to test
	 * @return true if the string contains any non-whitespace characters, false
	 *         otherwise
	 */
	public static final boolean isNonEmptyString(String str)
	{
		if ((str != null) && (str.trim().length() > 0))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Specialized string equality test (ignoring case) that also handles null
	 * or empty strings, by treating them as equal to each other
	 * @param str1
	 * @param str2
	 * @return true if the strings are the same
	 */
	public static final boolean areStringsEqual(String str1, String str2)
	{
		boolean eq = false;
		
		// An empty or whitespace-only str1 is treated as equal to any empty, whitespace-only or
		// null str2. Otherwise the strings are compared ignoring case, with no trimming.
		if (isNonEmptyString(str1))
		{
			eq = str1.equalsIgnoreCase(str2);
		}
		else
		{
			eq = isEmptyString(str2);
		}
		return eq;
	}

	/**
	 * Determines whether the one of the remote-edit resources was locked or not
	 * @param location the SCLM Location
	 * @param projectName The project name of the project to which this resource belongs
	 * @param projDef the project definition of the SCLM Project that the resource exists
	 * @param realDataSetWithMember data set and member name to check, as &lt;data set name&gt;(member name)
	 * @return true if locked, false if not or if did not find member
	 */
	public static boolean isLocked(ISCLMLocation location, String projectName, String projDef, String realDataSetWithMember)
	{
		// Expects input of the form DSN(MEMBER). Without "(" or ")", substring throws
		// StringIndexOutOfBoundsException.
		String realDataSetName = realDataSetWithMember.substring(0, realDataSetWithMember.indexOf("("));
		String memberName = realDataSetWithMember.substring(realDataSetWithMember.indexOf("(")+1);
		memberName = memberName.substring(0, memberName.indexOf(")"));
		String tmpFileName  = CACHE_AREA_REMOTE_EDIT + "/" + projectName + '/' + projDef + '/';
		String sclmDSN = DSNameResolver.getSCLMName(location, projectName, projDef, realDataSetName);
		if(isEmptyString(sclmDSN))
		{
			return false;
		}
		
		// The first qualifier of the SCLM name is dropped and the rest become folders. For example
		// "P.G.T" gives CheckedOut/project/projDef/G/T.
		tmpFileName += sclmDSN.substring(1+sclmDSN.indexOf(".")).replace('.', '/');
		
		IFolder tmpFolder = SCLMTeamPlugin.getConfigProject().getFolder(tmpFileName);
		try
		{
			if (tmpFolder.exists())
			{
				IResource files[];
				files = tmpFolder.members();
		         for (IResource f : files)
		         {
		            if (f instanceof IFile)
		            {
		            	// The text before the first dot is compared with the member name,
		            	// case-sensitively.
		            	String fn = f.getName().split("\\.")[0];
		               if (fn.equals(memberName))
		               {
		            	   return true;
		               }
		            }
		         }
			}
		}
		catch( CoreException e )
		{
			// can't check if exists; assume it does not exist.
			return false;
		}
		
		return false;
		
	}
	
	/**
	 * This function changes the extensions of the local files of the given
	 * dependencies to the given extension name. The original extension is
	 * stored as the resource property QExtension.
	 * @param descriptor Member whose dependencies are to be renamed
	 * @param dependencies Member names dependencies of the given member
	 * @param extension Extension to be appended
	 * @return true if all renames succeeded
	 */
	public static boolean renameToTemporaryExtension(SCLMFileDescriptor descriptor, Vector<String> dependencies, String extension)
	{
		String projectName = descriptor.getProjectName();
		String projDef = descriptor.getProjDef();
		ISCLMLocation location = descriptor.getLocation();
		boolean result = true;
		
		IFile file = null;
		for( String realInputName : dependencies )
		{
			file = SCLMCacheManager.findOrDownloadMember( location, projectName, projDef, realInputName, "." + extension, false, new NullProgressMonitor() );
			if(file != null && file.exists())
			{
				// getFileExtension returns null for a name with no dot, and equals is called on it
				// here.
				String oldExtension = file.getLocation().getFileExtension();
				// The original extension is saved only once, so a second rename does not overwrite
				// it with a temporary one. renameToKnownExtensions uses it to restore the name.
				if(!oldExtension.equals(extension))
				{
					IPath newpath = file.getFullPath().removeFileExtension().addFileExtension(extension);
		
					try
					{
						// only set extensions that are empty - this prevents recursive
						// calls from setting the wrong value (i.e. we already have an extension
						// set from a parent). If the value is not set, store the original
						// extension in a property. No need to over write it if this is set.
						String existingProperty = file.getPersistentProperty(SCLMCacheManager.QExtension);
						if (! isNonEmptyString(existingProperty))
						{
							file.setPersistentProperty(SCLMCacheManager.QExtension, oldExtension);
						}
						
						file.move( newpath, true, true, new NullProgressMonitor());
					}
					catch( CoreException e )
					{
						e.printStackTrace();
						result = false;
					}
				}
			}
		}
		
		try
		{
			// need to pick up the file name change here
			SCLMTeamPlugin.getConfigProject().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e2)
		{
		}

		
		return result;
	}
	/**
	 * This function sets all the extensions based on the original extensions
	 * which were saved during save
	 */
	public static void renameToKnownExtensions()
	{
		IProject cache = SCLMTeamPlugin.getConfigProject();
		
		IFolder folder = cache.getFolder(CACHE_AREA_REMOTE_EDIT);
		if ( folder.exists() )
		{
			resetExtensions(folder, new NullProgressMonitor());
		}
		folder = cache.getFolder(CACHE_AREA_DOWNLOADED);
		if ( folder.exists() )
		{
			resetExtensions(folder, new NullProgressMonitor());
		}
		
		try
		{
			cache.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e2)
		{
		}
		
	}
	
	/**
	 * This function recursively sets the extensions of all the resources in the
	 * given folder. If we find any empty folders, we delete them as well.
	 * @param res
	 * @param monitor
	 */
	private static void resetExtensions(IResource res, IProgressMonitor monitor)
	{
		try
		{
			// Children are handled before their folder, so a folder left empty once its children
			// are deleted is deleted too.
			if(res instanceof IFolder)
			{
				// first rename all the children in this folder.
				for(IResource kid : ((IFolder)res).members())
				{
					resetExtensions(kid, monitor);
				}
				
				// now determine whether this folder needs to eliminated
				if (((IFolder)res).members().length == 0)
				{
					res.delete( true, monitor );
				}
				return;
			}
			else if( res instanceof IFile)
			{
				IFile file = (IFile)res;
				if(file == null || !file.exists())
				{
					return;
				}
				
				String currentExtension = file.getLocation().getFileExtension();
					
					// get the original extension. If it is set, and it is not what the current 
					//property is then we need to rename it.
					String savedExtension = file.getPersistentProperty(SCLMCacheManager.QExtension);
					// Files with no saved extension keep their current name. The saved property is
					// not cleared after a restore.
					if (isNonEmptyString(savedExtension) && !savedExtension.equals(currentExtension))
					{
						IPath newpath = file.getFullPath().removeFileExtension().addFileExtension(savedExtension);
						try
						{
							file.move( newpath, true, true, monitor);
						}
						catch( CoreException e )
						{
							e.printStackTrace();
						}
					}
				}
		}
		catch(CoreException ce)
		{
			ce.printStackTrace();
		}
		
	}

	/**
	 * Store the creation date of this file. This is used in combination with a
	 * file change event to determine whether the contents of the file have
	 * changed or not.
	 * @param iFile Newly created file
	 */
	public static void setCreateDate( IFile iFile )
	{
		try
		{
			String tag = dateTag(iFile);
			iFile.setPersistentProperty(QCreateDate, tag);
		} catch (CoreException e)
		{
			e.printStackTrace();
		}
		
	}
	/**
	 * Returns true if the file has changed (it has been modified by an external file such as
	 * ISPF. Note that the create date must be recorded in the "create" function, so that the
	 * CREATE DATE "owned" by this file system is recorded.  
	 * @param iFile File to check
	 * @return true if the modification date differs from the create date
	 */
	public static boolean isFileChanged(IFile iFile)
	{
		String mtag = "";
		String createDate = "";
		
		if (iFile == null)
		{
			return false;
		}

		try
		{
			mtag = dateTag(iFile);
			// dateTag refreshes the file first, so exists() reflects a deletion made outside the
			// workspace.
			if ( ! iFile.exists())
			{
				return true;
			}
			
			createDate = iFile.getPersistentProperty(QCreateDate);
		} catch (CoreException e)
		{
			e.printStackTrace();
			return true;
		}
		
		// With no recorded create date, the file is always reported as changed.
		if (isEmptyString(createDate))
		{
			// missing create date; be safe
			return true;
		}
		
		// When dateTag fails and returns "", the file is reported as unchanged if a create date is
		// present.
		if (isNonEmptyString(mtag) && !mtag.equals(createDate))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Generate a date and time signature for records in the config project.
	 * @param iFile the IFile to date
	 * @return the date tag
	 */
	public static String dateTag(IFile iFile)
	{
		String mtag;
		try
		{
			iFile.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
		} catch (CoreException e)
		{
			return "";
		}
		// This reads the file system's modification time directly, not the workspace timestamp
		// that setLocalTimeStamp changes.
		Date modDate = new Date(iFile.getRawLocation().toFile().lastModified());
		
 		String mdate = new SimpleDateFormat("yyyy-MM-dd").format(modDate);
 		String mtime = new SimpleDateFormat("HH.mm.ss.SS").format(modDate);
 		
 		mtag = mdate + " " + mtime; 	
 		return mtag;
	}

}
