package com.ibm.etools.iseries.rse.ui;

import com.ibm.debug.pdt.core.ILinkedResourceMapper;
import com.ibm.etools.iseries.subsystems.ifs.files.IFSFileServiceSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.util.ISeriesProjectUtil;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;

/**
 * Maps a source member opened in one place (RSE temp files or an iSeries project) to the copies of
 * the same lib/srcpf/member in other workspace projects connected to the same host, matching host
 * names without regard to case.
 */
public class IBMiLinkedResourceMapper implements ILinkedResourceMapper {
	/** Copyright statement */
	public static final String copyright = " \u00a9 Copyright IBM Corporation 2007"; //$NON-NLS-1$

	/**
	 * Resource kinds as returned by getResourceType; only the two member kinds lead to a search,
	 * IFS files and everything else map to nothing.
	 */
	private static final int RESOURCE_TYPE_OTHER = 0;
	private static final int RESOURCE_TYPE_IFS = 1;
	private static final int RESOURCE_TYPE_RSE_MEMBER = 2;
	private static final int RESOURCE_TYPE_ISERIES_PROJECT_MEMBER = 3;

	/**
	 * Find the resources in the workspace that represent the same iSeries
	 * source member as the given resource, on the same host.
	 * <p>
	 * For a member opened through RSE, the local iSeries projects on the same host
	 * are searched. For an iSeries project member, RemoteSystemsTempFiles and the
	 * other iSeries projects on the same host are searched.
	 * 
	 * @param originalResource the resource to find linked resources for
	 * @return the linked resources, or <code>null</code> if none were found
	 *    or the resource is not an iSeries source member
	 */
	public IResource[] getLinkedResource(IResource originalResource) {
		IResource thisResource = null;
		ArrayList foundResources = new ArrayList();
		String hostName = null;
		String libName = null;
		String srcPFName = null;
		String memberName = null;
		String path2;
		String originalProjectName = originalResource.getProject().getName();

		// Figure out if we are mapping from an IFS file - we won't do this
		int resourceType = getResourceType(originalResource);
		// IFS files are not mapped, so callers get null rather than an empty array.
		if (RESOURCE_TYPE_IFS == resourceType) {
			return null;
		} else if (RESOURCE_TYPE_OTHER == resourceType) {
			return null;
		} else {
			// This is an iseries member
			// Get the host name of that resource
			hostName = getResourceHostName(originalResource);
			// Without a host name no project can be matched, so there is nothing to search.
			if (hostName == null)
				return null;

			// Get the "iseries full path" of that resource
			String thisResourceISeriesSourceFullPath = getISeriesFullPath(originalResource);
			if (thisResourceISeriesSourceFullPath == null)
				return null;

			// Now that we have the lib/srcpf/member, find potential files
			int slashIndex = -1;
			int leftBracketIndex = -1;
			int rightBracketIndex = -1;

			// The remote path is expected as LIB/SRCPF(MEMBER); for example
			// "MYLIB/QRPGLESRC(PGM1)" gives lib "MYLIB", source file "QRPGLESRC" and member
			// "PGM1".
			slashIndex = thisResourceISeriesSourceFullPath.indexOf('/');
			leftBracketIndex = thisResourceISeriesSourceFullPath.indexOf('(');
			rightBracketIndex = thisResourceISeriesSourceFullPath.indexOf(')');

			// Any path lacking the slash or either bracket is not a member path and yields null
			// instead of a substring exception.
			if (-1 == slashIndex || -1 == leftBracketIndex || -1 == rightBracketIndex)
				return null;

			libName = thisResourceISeriesSourceFullPath.substring(0, slashIndex);
			srcPFName = thisResourceISeriesSourceFullPath.substring(slashIndex + 1, leftBracketIndex);
			memberName = thisResourceISeriesSourceFullPath.substring(leftBracketIndex + 1, rightBracketIndex);

			try {
				//
				// From an RSE member - find the same member in the
				// iSeries projects of the same host
				//
				if (RESOURCE_TYPE_RSE_MEMBER == resourceType) {
					// Every project in the workspace is scanned; only iSeries projects whose
					// connection host matches are searched for the member.
					IProject itsProjects[] = ResourcesPlugin.getWorkspace().getRoot().getProjects();

					// Go thru all projects
					if (itsProjects != null) {
						for (int idx = 0; idx < itsProjects.length; ++idx) {

							// If we are an iSeries project
							if (ISeriesProjectUtil.isISeriesProject(itsProjects[idx])) {
								// get the connection
								IBMiConnection itsConnection = ISeriesProjectUtil.getISeriesConnection(itsProjects[idx]);

								// if there is a connection
								if (itsConnection != null) {
									// get the host name of this connection
									String connectionHostName = itsConnection.getHostName();

									// If not null, and equals our host name
									if (connectionHostName != null && connectionHostName.equalsIgnoreCase(hostName)) {
										thisResource = ISeriesProjectUtil.findMemberInISeriesProject(itsProjects[idx], libName, srcPFName, memberName);

										// If something was found - add in to our list
										if (null != thisResource)
											foundResources.add(thisResource);
									}
								}
							}
						}
					}
				}
				//
				//	From an iSeries project member, look in RemoteSystemsTempFiles
				//  and in the other iSeries projects of the same host
				//
				else if (RESOURCE_TYPE_ISERIES_PROJECT_MEMBER == resourceType) {

					//First check the RemoteSystemsTempFiles
					IProject RSEProject = ResourcesPlugin.getWorkspace().getRoot().getProject("RemoteSystemsTempFiles"); //$NON-NLS-1$
					// Builds the temp-file location of the member as
					// host/QSYS.LIB/lib.LIB/srcpf.FILE/name, using the original resource's own
					// file name so its extension is kept.
					path2 = hostName + '/' + "QSYS.LIB" + '/' + libName + ".LIB/" + srcPFName + ".FILE/" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ originalResource.getName();
					thisResource = RSEProject.findMember(path2);
					if (null != thisResource)
						foundResources.add(thisResource);

					// Go thru all projects
					IProject itsProjects[] = ResourcesPlugin.getWorkspace().getRoot().getProjects();
					if (itsProjects != null) {
						// The project holding the original resource is skipped by name, without
						// regard to case, so the resource never maps to itself.
						for (int idx = 0; idx < itsProjects.length; ++idx) {
							// If we aren't going to process the project of the incoming resource
							// and that project is an iseries project
							if (!itsProjects[idx].getName().equalsIgnoreCase(originalProjectName) && ISeriesProjectUtil.isISeriesProject(itsProjects[idx])) {
								// get the connection
								IBMiConnection itsConnection = ISeriesProjectUtil.getISeriesConnection(itsProjects[idx]);

								// if there is a connection
								if (itsConnection != null) {
									// get the host name of this connection
									String connectionHostName = itsConnection.getHostName();
									// If not null, and equals our host name
									if (connectionHostName != null && connectionHostName.equalsIgnoreCase(hostName)) {
										thisResource = ISeriesProjectUtil.findMemberInISeriesProject(itsProjects[idx], libName, srcPFName, memberName);

										// If something was found - add in to our list
										if (null != thisResource)
											foundResources.add(thisResource);
									}
								}
							}
						}
					}
				}
			} catch (CoreException e) {
				// no issues if there is a CoreException
			}
		}
		// At this point, we have our list of found resources
		int arraySize = foundResources.size();
		// An empty result is returned as null, not as a zero-length array, matching the documented
		// contract.
		IResource[] theArray = null;
		if (arraySize > 0) {
			theArray = new IResource[arraySize];
			theArray = (IResource[]) foundResources.toArray(theArray);
		} else {
			theArray = null;
		}
		return theArray;
	}

	/**
	 * Determine if two objects represent the same iSeries source members - or
	 * if they both represent the same ifs file - in this host.
	 * 
	 * @param thisResource - one resource to compare with.
	 * @param markerResource - another resource to compare with thisResource
	 * @return true if thisResource and markerResouce represent the same iseries, or remote ifs file, in the same host.
	 *              false if thisResource and markerResouce do not represent the same iseries, or remote ifs file or not in the same host, or not iseries or remote ifs file
	 */ 
	static boolean isSameMemberOrIFSFile(IResource thisResource, IResource markerResource) {
		// easy way -> are they the exact same object
		if (thisResource.equals(markerResource))
			return true;

		//check if both have the same name
		if (false == thisResource.getName().equalsIgnoreCase(markerResource.getName())) {
			// Names differing other than by case can never be the same member, so the costlier
			// host and path lookups are skipped.
			return false;
		}

		// Get the host name of the Line that came with the breakpoint
		String markerResouceHostName = getResourceHostName(markerResource);
		if (null == markerResouceHostName)
			return false;

		// Get the host name of this line
		String thisResouceHostName = getResourceHostName(thisResource);
		if (null == thisResouceHostName)
			return false;

		// Compare the host name of the passed in line - with host name of this line
		// if the same - go for it - if not the same - then we are done
		if (false == thisResouceHostName.equalsIgnoreCase(markerResouceHostName))
			return false;

		//
		// OK - host name is the same - now compare the local path to the path
		// created by the iSeries project source files
		//
		String thisISeriesSourceFullPath = getISeriesFullPath(thisResource);
		// Case-insensitive match of the two remote paths; a null path on this side means not a
		// member and gives false, and equalsIgnoreCase gives false for a null on the other side.
		String markerISeriesSourceFullPath = getISeriesFullPath(markerResource);

		// If there is a match - we have a winner
		if (thisISeriesSourceFullPath != null && true == thisISeriesSourceFullPath.equalsIgnoreCase(markerISeriesSourceFullPath))
			return true;

		// if we made it this far - not a match
		return false;
	}

/**
 * Get the host name of the connection this resource belongs to
 * @return the host name, or null if it can't be determined
 */
static String getResourceHostName(IResource thisResource) {
	
	// Projects other than RemoteSystemsTempFiles take their host from the iSeries project
	// connection; temp files take it from the RSE subsystem recorded in their file properties.
	String hostName = null;
	// check whether it belongs to RemoteSystemsTempFiles
	if (false == thisResource.getProject().getName().equalsIgnoreCase("RemoteSystemsTempFiles")) //$NON-NLS-1$
	{
		//-- not in RemoteSystemsTempFiles - use the iSeries project connection

    	IProject itsProject = thisResource.getProject();
		try {
			if (false == ISeriesProjectUtil.isISeriesProject(itsProject)) {
				return hostName;
			}
			else
			{
	    	  	IBMiConnection itsConnection = ISeriesProjectUtil.getISeriesConnection(itsProject);	    	  	
	    	  	if (itsConnection != null)
	    	  	{
	    	  		hostName = itsConnection.getHostName();
	    	  		return hostName;
	    	  	}
	    	  	else
	    	  		return null;
		    }
		}catch(Exception ex)
		{
			// Any failure while reading the project connection is treated as an unknown host.
			return null;
		}
		
	}
	//-------------------------------------------------------------------------
	//-- RSE Member
	//-- Get the RSE Remote systems information
	//-------------------------------------------------------------------------
	// get the file property object of this one
	SystemIFileProperties thisFileProperty = new SystemIFileProperties(thisResource);

	// check if not null
	ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
	ISubSystem theSubSystem;
	if (sr != null) {

		// get what this one points to
		String strSubSystem = thisFileProperty.getRemoteFileSubSystem();
		// if there is something
		if (strSubSystem != null) {
			// get the subsystem
			theSubSystem = sr.getSubSystem(strSubSystem);
			//	if we got a subsystem
			if (theSubSystem instanceof QSYSObjectSubSystem || theSubSystem instanceof IFSFileServiceSubSystem) {

				// get its connection
				IHost sysConnection = theSubSystem.getHost();
				// Both QSYS object and IFS subsystems give a host; any other subsystem kind, or a
				// missing registry or subsystem name, leaves null.
				hostName = sysConnection.getHostName();
				return hostName;
			}
		}
	}

	return hostName;
	
}

/**
 * append together lib/sourceFile/member - of this resource
* @return lib/sourceFile/member
* @return null - not iseries resource
 */
static String getISeriesFullPath(IResource thisResource) {
	String fullPath = null;
    
    // For temp files the remote path comes from the stored file properties; for project files it
    // is derived from the local file location, and null if that location is not an iSeries project
    // member.
    if (thisResource.getProject().getName().equalsIgnoreCase("RemoteSystemsTempFiles")) { //$NON-NLS-1$
	    SystemIFileProperties thisFileProperty = new SystemIFileProperties(thisResource);
	    fullPath = thisFileProperty.getRemoteFilePath();
    }
    else
    {
		String fullLocalFileName = thisResource.getLocation().toOSString();
    	
		if (true == ISeriesProjectUtil.isISeriesProjectMember(fullLocalFileName)) {
			fullPath = ISeriesProjectUtil.convertLocalPathToRemotePath(fullLocalFileName);		
		}
    }
	return fullPath;
}

/** given a resource - specify the type
 * @param thisResource
 * @return RESOURCE_TYPE_IFS,RESOURCE_TYPE_RSE_MEMBER, RESOURCE_TYPE_ISERIES_PROJECT_MEMBER, RESOURCE_TYPE_OTHER
 * @return RESOURCE_TYPE_IFS - thisResouce is an IFS file in RSE
 */ 
static int getResourceType(IResource thisResource) {
	
	// Starts as OTHER, so a missing registry, a missing subsystem name, or a CoreException all
	// classify the resource as other.
	int type = RESOURCE_TYPE_OTHER;
	String fullLocalFileName;

	// check whether it belongs to RemoteSystemsTempFiles
	if (thisResource.getProject().getName().equalsIgnoreCase("RemoteSystemsTempFiles")) { //$NON-NLS-1$
		
		//-------------------------------------------------------------------------
		//-- RSE Member or IFS file
		//-- Get the RSE Remote systems information
		//-------------------------------------------------------------------------
	
		// get the file property object of this one
		SystemIFileProperties thisFileProperty = new SystemIFileProperties(thisResource);

		// check if not null
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem theSubSystem;
		if (sr != null) {

			// get what this one points to
			String strSubSystem = thisFileProperty.getRemoteFileSubSystem();
			// if there is something
			if (strSubSystem != null) {
				// get the subsystem
				theSubSystem = sr.getSubSystem(strSubSystem);
				//	if we got a subsystem - compare
				if (theSubSystem instanceof QSYSObjectSubSystem) {
					type = RESOURCE_TYPE_RSE_MEMBER;
				} else if (theSubSystem instanceof IFSFileServiceSubSystem) {
					type = RESOURCE_TYPE_IFS;
				} else {
					// not a qsys or IFS
					type = RESOURCE_TYPE_OTHER;
				}
			}
		}

		
	} else {
		//-------------------------------------------------------------------------
		//-- Check if it is a project member
		//-------------------------------------------------------------------------
		fullLocalFileName = thisResource.getLocation().toOSString();
		
		// A member path alone is not enough; the owning project must also be an iSeries project.
		if (true == ISeriesProjectUtil.isISeriesProjectMember(fullLocalFileName)) {
			try {
				if (true == ISeriesProjectUtil.isISeriesProject(thisResource.getProject())) {
					type = RESOURCE_TYPE_ISERIES_PROJECT_MEMBER;
				}
			} catch (CoreException e) {
			}
		}
	}
	return type;
}

}
