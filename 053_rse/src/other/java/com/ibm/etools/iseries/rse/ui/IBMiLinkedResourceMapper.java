/*
 * Maps a source file the debugger has open to other workspace copies of the same IBM i member, and
 * offers static helpers that the annotation model uses to compare resources. Files under
 * RemoteSystemsTempFiles are classed by the remote subsystem recorded on them (QSYS member or
 * IFS). Files elsewhere count as members when their local path maps to one inside an iSeries
 * project. Lookups reuse the host name and the library/file(member) path worked out by
 * getResourceHostName and getISeriesFullPath.
 */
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

public class IBMiLinkedResourceMapper implements ILinkedResourceMapper
{

    public static final String copyright = " \u00a9 Copyright IBM Corporation 2007";

    /**
     * Classification codes returned by getResourceType; getLinkedResource only searches for the
     * two member kinds.
     */
    private final static int RESOURCE_TYPE_OTHER = 0;

    private final static int RESOURCE_TYPE_IFS = 1;

    private final static int RESOURCE_TYPE_RSE_MEMBER = 2;

    private final static int RESOURCE_TYPE_ISERIES_PROJECT_MEMBER = 3;

    /**
     * Returns null, never an empty array, both when the resource cannot be mapped and when no copy
     * is found.
     */
    public IResource[] getLinkedResource(IResource originalResource)
    {

        IResource foundResource = null;
        ArrayList foundList = new ArrayList();
        // Kept so the project-member branch can skip the project the resource came from.
        String originalProjectName = originalResource.getProject().getName();

        int type = getResourceType(originalResource);

        //Only members are searched for source references; IFS and other files are skipped.
        if (RESOURCE_TYPE_IFS == type || RESOURCE_TYPE_OTHER == type)
        {
            return null;
        }

        String hostName = getResourceHostName(originalResource);

        if (null == hostName)
        {
            return null;
        }

        String iSeriesFullPath = getISeriesFullPath(originalResource);

        if (null == iSeriesFullPath)
        {
            return null;
        }

        // parse the path as library/file(member)
        int slashIndex = -1;
        int leftBracketIndex = -1;
        int rightBracketIndex = -1;

        String libraryName = null;
        String fileName = null;
        String memberName = null;

        // First occurrences are used: "MYLIB/QRPGLESRC(PGM1)" has '/' at 5, '(' at 15 and ')' at
        // 20, giving library "MYLIB", file "QRPGLESRC" and member "PGM1"; text after ')' is
        // ignored.
        slashIndex = iSeriesFullPath.indexOf('/');
        leftBracketIndex = iSeriesFullPath.indexOf('(');
        rightBracketIndex = iSeriesFullPath.indexOf(')');

        // A path lacking any of the three delimiters is treated as unmappable.
        if (-1 == slashIndex || -1 == leftBracketIndex || -1 == rightBracketIndex)
        {
            return null;
        }

        libraryName = iSeriesFullPath.substring(0, slashIndex);
        fileName = iSeriesFullPath.substring(slashIndex + 1, leftBracketIndex);
        memberName = iSeriesFullPath.substring(leftBracketIndex + 1, rightBracketIndex);

        try
        {
            // A temp-file member maps to matching members in every iSeries project whose
            // connection host equals the resource's host, ignoring case, with at most one hit per
            // project.
            if (RESOURCE_TYPE_RSE_MEMBER == type)
            {
                // Find real source members (i.e. -- real as opposed to those in RemoteSystemsTempFiles) that match.
                IProject[] projects = (ResourcesPlugin.getWorkspace().getRoot()).getProjects();

                if (null != projects)
                {
                    IProject thisProject;
                    for (int idx = 0; idx < projects.length; ++idx)
                    {
                        thisProject = projects[idx];
                        // A CoreException from these project checks ends the whole search, but the
                        // catch below falls through, so whatever was found before it is still
                        // returned.
                        if (!ISeriesProjectUtil.isISeriesProject(thisProject))
                        {
                            continue;
                        }

                        IBMiConnection itsConnection = ISeriesProjectUtil.getISeriesConnection(thisProject);
                        if (itsConnection == null)
                        {
                            continue;
                        }
                        String projectHostName = itsConnection.getHostName();

                        if (null != projectHostName && projectHostName.equalsIgnoreCase(hostName))
                        {
                            // search this iSeries Project for a member with the assumed <lib><file><member> combination
                            foundResource = ISeriesProjectUtil.findMemberInISeriesProject(thisProject, libraryName, fileName, memberName);

                            if (null != foundResource)
                            {
                                foundList.add(foundResource);
                            }
                        }
                    }
                }
            }
            else if (RESOURCE_TYPE_ISERIES_PROJECT_MEMBER == type)
            {
                IProject RSEProject = (ResourcesPlugin.getWorkspace().getRoot()).getProject("RemoteSystemsTempFiles"); //$NON-NLS-1$

                // then the remote mirrored file for the member to review.  
                String itsFullPathRelativeToRSEProject = hostName + '/' + "QSYS.LIB" + '/' + libraryName + ".LIB/" + fileName + ".FILE/" + originalResource.getName();
                //Look for the mirrored temporary file
                foundResource = RSEProject.findMember(itsFullPathRelativeToRSEProject);
                if (null != foundResource)
                {
                    foundList.add(foundResource);
                }

                // find the true source member that this member may actually mirror.  
                IProject[] projects = (ResourcesPlugin.getWorkspace().getRoot()).getProjects();

                if (null != projects)
                {
                    IProject thisProject;
                    for (int idx = 0; idx < projects.length; ++idx)
                    {
                        thisProject = projects[idx];

                        // Without this check the member would be found again in its own project
                        // and returned as a link to itself.
                        if (thisProject.getName().equalsIgnoreCase(originalProjectName))
                        {
                            //Skip the originating project
                            continue;
                        }

                        if (!ISeriesProjectUtil.isISeriesProject(thisProject))
                        {
                            continue;
                        }

                        IBMiConnection itsConnection = ISeriesProjectUtil.getISeriesConnection(thisProject);

                        if (itsConnection == null)
                        {
                            continue;
                        }

                        String projectHostName = itsConnection.getHostName();

                        if (null != projectHostName && projectHostName.equalsIgnoreCase(hostName))
                        {
                            foundResource = ISeriesProjectUtil.findMemberInISeriesProject(thisProject, libraryName, fileName, memberName);

                            if (null != foundResource)
                            {
                                foundList.add(foundResource);
                            }
                        }
                    }
                }
            } // end of RESOURCE_TYPE_ISERIES_PROJECT_MEMBER type
        }
        catch (CoreException e)
        {
            //Ignore exception
        } // end of TRY block

        // Results keep search order; for project members the temp-file mirror, when present, comes
        // first.
        int arraySize = foundList.size();
        IResource[] foundArray = null;
        if (arraySize > 0)
        {
            foundArray = new IResource[arraySize];
            foundArray = (IResource[])foundList.toArray(foundArray);
        }
        else
        {
            foundArray = null;
        }
        return foundArray;
    }

    /**
     * Checks run from cheapest to most expensive: equality, then case-insensitive names, then both
     * host names non-null and equal, and finally the full library/file(member) paths compared
     * ignoring case.
     */
    static boolean isSameMemberOrIFSFile(IResource firstResource, IResource secondResource)
    {

        // this is the least expensive operation...
        if (firstResource.equals(secondResource))
        {
            return true;
        }

        // names must match ...
        if (!firstResource.getName().equalsIgnoreCase(secondResource.getName()))
        {
            return false;
        }

        String markerResouceHostName = getResourceHostName(secondResource);

        if (null == markerResouceHostName)
        {
            return false;
        }

        String thisResouceHostName = getResourceHostName(firstResource);

        if (null == thisResouceHostName)
        {
            return false;
        }

        if (!thisResouceHostName.equalsIgnoreCase(markerResouceHostName))
        {
            return false;
        }

        String thisISeriesSourceFullPath = getISeriesFullPath(firstResource);

        String markerISeriesSourceFullPath = getISeriesFullPath(secondResource);

        // equalsIgnoreCase returns false for a null argument, so a second resource without a
        // member path does not match.
        if (thisISeriesSourceFullPath.equalsIgnoreCase(markerISeriesSourceFullPath))
        {
            return true;
        }

        return false;
    }

    /**
     * Return the name of the host for which the iSeries project or RemoteSystemsTempFiles contains a mirror.  
     * @param resource 
     * @return host name or null
     */
    static String getResourceHostName(IResource resource)
    {
        // Outside RemoteSystemsTempFiles the host comes from the iSeries project's connection; a
        // project that is not an iSeries project leaves null, as do a missing connection and any
        // exception. Temp files take the host of their recorded subsystem, but only when it is a
        // QSYS object or IFS subsystem.
        String hostName = null;

        if (!resource.getProject().getName().equalsIgnoreCase("RemoteSystemsTempFiles"))
        {
            IProject project = resource.getProject();
            try
            {
                if (ISeriesProjectUtil.isISeriesProject(project))
                {
                    IBMiConnection itsConnection = ISeriesProjectUtil.getISeriesConnection(project);
                    if (itsConnection != null)
                    {
                        hostName = itsConnection.getHostName();

                    }
                    else
                        return null;
                }
            }
            catch (Exception e)
            {
                // The resource may not be in an iSeries project
                return null;
            }
        }
        else
        {
            SystemIFileProperties thisFileProperty = new SystemIFileProperties(resource);

            ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
            if (registry != null)
            {
                String strSubSystem = thisFileProperty.getRemoteFileSubSystem();
                if (strSubSystem != null)
                {

                    ISubSystem subsystem = registry.getSubSystem(strSubSystem);
                    if (subsystem instanceof QSYSObjectSubSystem || subsystem instanceof IFSFileServiceSubSystem)
                    {
                        IHost sysConnection = ((ISubSystem)subsystem).getHost();
                        hostName = sysConnection.getHostName();
                    }
                }
            }
        }
        return hostName;
    }

    static String getISeriesFullPath(IResource resource)
    {
        String fullPath = null;

        // Temp files carry their remote path as a stored property; other files yield a path only
        // when their local location maps to an iSeries project member, otherwise null.
        if (resource.getProject().getName().equalsIgnoreCase("RemoteSystemsTempFiles"))
        {
            SystemIFileProperties thisFileProperty = new SystemIFileProperties(resource);
            fullPath = thisFileProperty.getRemoteFilePath();
        }
        else
        {
            String fullLocalFileName = resource.getLocation().toOSString();
            if (ISeriesProjectUtil.isISeriesProjectMember(fullLocalFileName))
            {
                fullPath = ISeriesProjectUtil.convertLocalPathToRemotePath(fullLocalFileName);
            }
        }

        return fullPath;
    }

    /**
     * Starts from RESOURCE_TYPE_OTHER and keeps it when no registry or stored subsystem is
     * available. Outside RemoteSystemsTempFiles both the member path test and the iSeries project
     * test must pass; a CoreException leaves the type as other.
     */
    static int getResourceType(IResource resource)
    {
        int type = RESOURCE_TYPE_OTHER;
        if (resource.getProject().getName().equalsIgnoreCase("RemoteSystemsTempFiles"))
        {
            SystemIFileProperties thisFileProperty = new SystemIFileProperties(resource);

            ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
            if (registry != null)
            {
                String strSubSystem = thisFileProperty.getRemoteFileSubSystem();
                if (strSubSystem != null)
                {
                    ISubSystem subsystem = registry.getSubSystem(strSubSystem);

                    if (subsystem instanceof QSYSObjectSubSystem)
                    {
                        type = RESOURCE_TYPE_RSE_MEMBER;
                    }
                    else if (subsystem instanceof IFSFileServiceSubSystem)
                    {
                        type = RESOURCE_TYPE_IFS;
                    }
                    else
                    {
                        type = RESOURCE_TYPE_OTHER;
                    }
                }
            }
        }
        else
        {
            String fullLocalFileName = resource.getLocation().toOSString();
            if (ISeriesProjectUtil.isISeriesProjectMember(fullLocalFileName))
            {
                // It is a local mirror of a QSYS member.
                try
                {
                    if (ISeriesProjectUtil.isISeriesProject(resource.getProject()))
                    {
                        type = RESOURCE_TYPE_ISERIES_PROJECT_MEMBER;
                    }
                }
                catch (CoreException e)
                {
                    //Ignore exception
                }
            }
        }

        return type;
    }

}
