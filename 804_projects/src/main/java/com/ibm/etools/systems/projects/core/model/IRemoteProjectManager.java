package com.ibm.etools.systems.projects.core.model;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCoreResources;
import com.ibm.etools.systems.projects.core.jobs.IRemoteProjectJob;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Project manager for remote projects. This class will handle the management
 * and tracking of remote projects and project resources.
 */
public interface IRemoteProjectManager
{
    /**
     * Default type for remote projects. This is a non-local project. All
     * resources exist on remote hosts.
     */
    public final static String PROJECT_TYPE_REMOTE =
        ProjectsCoreResources.PROJECT_TYPE_REMOTE;

    /**
     * Project type for projects with some resources on a mounted drive and 
     * some on a remote host.
     */
    public final static String PROJECT_TYPE_MOUNTED =
        ProjectsCoreResources.PROJECT_TYPE_MOUNTED;

    /**
     * Project type for local only projects.
     */
    public final static String PROJECT_TYPE_LOCAL =
        ProjectsCoreResources.PROJECT_TYPE_LOCAL;

    // resource status constants for the resource sync framework
    /**
     * For resources with no sync status. The resource is not under sync manager
     * control.
     */
    public final static String RESOURCE_STATUS_NONE =
        ProjectsCoreResources.RESOURCE_STATUS_NONE;

    /**
     * Resource status constant for resources that only exist locally. The
     * resources have not yet been pushed to the remote host.
     */
    public final static String RESOURCE_STATUS_PENDING =
        ProjectsCoreResources.RESOURCE_STATUS_PENDING;

    /**
     * Resource status constant for resources that are in sync (stamps match) and
     * not in a conflict state.
     */
    public final static String RESOURCE_STATUS_IN_SYNC =
        ProjectsCoreResources.RESOURCE_STATUS_IN_SYNC;

    /**
     * Resource status for resources currently being pushed to the remote host.
     */
    public final static String RESOURCE_STATUS_IN_TRANSIT =
        ProjectsCoreResources.RESOURCE_STATUS_IN_TRANSIT;

    /**
     * Resource status for resources that have just been pushed to the remote
     * host. This is only set temporarily. The actual sync status will momentarily
     * move to in sync.
     */
    public final static String RESOURCE_STATUS_POST_TRANSIT =
        ProjectsCoreResources.RESOURCE_STATUS_POST_TRANSIT;

    /**
     * Resource status for resources that are in conflict due to remote and local
     * changes. Resolution is prompted by the user.
     */
    public final static String RESOURCE_STATUS_CONFLICT =
        ProjectsCoreResources.RESOURCE_STATUS_CONFLICT;

    /**
     * Resource status for resources that have been updated remotely. User
     * resolution is prompted.
     */
    public final static String RESOURCE_STATUS_REMOTE_UPDATE =
        ProjectsCoreResources.RESOURCE_STATUS_REMOTE_UPDATE;

    /**
     * Resource status for resources that are created after a sync has occured.
     */
    public final static String RESOURCE_STATUS_NEW_REMOTE =
        ProjectsCoreResources.RESOURCE_STATUS_NEW_REMOTE;

    /**
     * Resource status for files created locally after a sync has occured.
     */
    public final static String RESOURCE_STATUS_NEW_LOCAL =
        ProjectsCoreResources.RESOURCE_STATUS_NEW_LOCAL;

    /**
     * Project type ids.
     */
    public final static String[] PROJECT_TYPES =
        new String[] { PROJECT_TYPE_LOCAL, PROJECT_TYPE_REMOTE,
                PROJECT_TYPE_MOUNTED } ;

    /**
     * Resource status ids.
     */
    public final static String[] RESOURCE_STATUSES =
        new String[] { RESOURCE_STATUS_NONE, RESOURCE_STATUS_PENDING,
                RESOURCE_STATUS_REMOTE_UPDATE, RESOURCE_STATUS_NEW_REMOTE,
                RESOURCE_STATUS_IN_SYNC, RESOURCE_STATUS_IN_TRANSIT,
                RESOURCE_STATUS_CONFLICT };

    /**
     * Determines if the given project is supported as a remote project. All test
     * must pass for a project to be considered a remote project.
     * 
     * @param project
     * @return
     */
    public boolean supportsProject(IProject project);

    /**
     * Determines if the given project supports multiple remote contexts even
     * if it is of the local project type.
     *
     * @param project
     * @return
     */
    public boolean supportsMultipleContexts(IProject project);

    /**
     * Determines if intercepting the build process is supported for the given
     * project. Only local projects can hook the build life cycle but if a remote
     * project supports multiple contexts or is a mounted project this can be enabled.
     *
     * @param project
     * @return
     */
    public boolean supportsBuild(IProject project);

    /**
     * Determines if intercepting the launch process is supported for the given
     * project. Only local and mounted projects can hook the launch life cycle.
     *
     * @param project
     * @return
     */
    public boolean supportsLaunch(IProject project);

    /**
     * Retrieve the preference manager for the project subsystem.
     *
     * @return
     */
    public IRemoteProjectPreferenceManager getPreferenceManager();

    /**
     * Retrieves the preferred property provider.
     * 
     * @return
     */
    public IRemoteProjectPropertyProvider getPropertyProvider();

    /**
     * Blocks project profile data from being committed to disk while the
     * given job is running.
     *
     * @param job
     */
    public void blockProfileCommit(IRemoteProjectJob job);

    /**
     * Reverts the call to block the project profile commit.
     *
     * @param job
     */
    public void unblockProfileCommit(IRemoteProjectJob job);

    /**
     * Determines if the given project is busy. A busy project means a sync or
     * initialization operation is in progress.
     *
     * @param project
     * @return
     */
    public boolean isBusy(IProject project);

    /**
     * Indicate whether or not a project is offline.
     *
     * @param project
     * @param isOffLine
     */
    public void setIsOffLine(IProject project, boolean isOffLine);

    /**
     * Returns true if the given project is offline.
     *
     * @param project
     * @return
     */
    public boolean isOffline(IProject project);

    /**
     * Determines if the given IProject instance is in sync and ready to accept
     * jobs. If the project is busy or isn't initialized than false will be
     * returned.
     * 
     * @param project
     *            IProject instance to check against.
     * @return True if the project is initialized, not busy, and not off line.
     *         Otherwise false.
     */
    public boolean isInitialized(IProject project);

    /**
     * Runs the initialization process for a given project.
     * 
     * @param project
     *            IProject instance to initialize.
     */
    public void initialize(IProject project);

    /**
     * Uninitilizes the given project. This method will perform an uninitalization
     * to erase all profile data, triggers, listeners, and other assocatiated data
     * to the project.
     *  
     * @param project
     */
    public void uninitialize(IProject project);

    /**
     * The method must be called when a remote project is renamed.
     * 
     * @param oldProject
     * @param newProject
     */
    public void handleProjectRenamed(IProject oldProject, IProject newProject);

    /**
     * Clears the remote project data for the given resource and it's children.
     * 
     * @param resource
     * @param includeChildren
     */
    public void clearRemoteProjectData(IResource resource, boolean includeChildren);

    /**
     * The time interval between synchronizations. Positive integers indicate a
     * minute value represented as a forward sync value. Negative integers
     * represent a reverse sync value. Because this can be relative to zero,
     * -10 could represent every 10 minutes for a reverse sync, -1 would be once
     * every minute, and -15 could be every 15 minutes. Having -20 means every 20
     * minutes but reversed.
     * 
     * @param project
     * @return
     */
    public int autoSynchronizeInterval(IProject project);

    /**
     * The time interval between synchronizations. Positive integers indicate a
     * minute value represented as a forward sync value. Negative integers
     * represent a reverse sync value. Because this can be relative to zero,
     * -10 could represent every 10 minutes for a reverse sync, -1 would be once
     * every minute, and -15 could be every 15 minutes. Having -20 means every 20
     * minutes but reversed.
     * 
     * @param project
     * @param minutes
     */
    public void setAutoSynchronizeInterval(IProject project, int minutes);

    /**
     * If true, the project will automatically pull in resources that have been
     * changed remotely or created remotely.
     * 
     * @param project
     * @return
     */
    public boolean autoPullOnRemoteUpdate(IProject project);

    /**
     * If set to true, the project will automatically pull in resources that
     * have been changed remotely or created remotely.
     *
     * @param project
     * @param autoPull
     */
    public void setAutoPullOnRemoteUpdate(IProject project, boolean autoPull);

    /**
     * If automatic commit toggles are enabled (Preference manager) then
     * setting this property as true will cause resources to be pushed out as
     * they are saved.
     *
     * @param project
     * @return
     */
    public boolean autoPushOnSave(IProject project);

    /**
     * Specifies if the resources of a project will be pushed out as they have
     * been saved. Other conditions must hold true for the resources to be pushed
     * to the remote system.
     *
     * @param project
     * @param autoPush
     */
    public void setAutoPushOnSave(IProject project, boolean autoPush);

    /**
     * Returns if all resources should be pushed when a resource push occurs.
     *
     * @param project
     * @return
     */
    public boolean pushToAllOnAutoPush(IProject project);

    /**
     * Specifies if all project resources should be pushed when a auto push
     * occurs.
     *
     * @param project
     * @param pushToAll
     */
    public void setPushToAllOnAutoPush(IProject project, boolean pushToAll);

    /**
     * If created resources should be pushed to the remote system when local
     * targets and their resources are created as a result of a build run.
     *
     * @param project
     * @return
     */
    public boolean autoPushOnBuild(IProject project);

    /**
     * Sets the flag to push resources for a local target or for any targets
     * when their build is completed.
     *
     * @param project
     * @param autoPush
     */
    public void setAutoPushOnBuild(IProject project, boolean autoPush);

    /**
     * Retrieves the project type for the given IProject.
     * 
     * @param project
     * @return
     */
    public String getProjectType(IProject project);

    /**
     * Sets the project type for the given IProject.
     * 
     * @param project
     * @param type
     */
    public void setProjectType(IProject project, String type);

    /**
     * Returns true if the given project has an active remote context.
     * 
     * @param project
     * @return
     */
    public boolean hasRemoteContext(IProject project);

    /**
     * Retrieves the remote context associated with the given resource. If
     * one does not exist then a manually selected context will be returned.
     * 
     * @param resource
     * @return
     */
    public IRemoteContext getRemoteContext(IResource resource);

    /**
     * Retrieves the alternate remote context to that provided by the
     * default resource associations. If the context is already defined
     * through resource associations, a pop up dialog will be shown to
     * select a remote contexts context input.
     * 
     * @param resource
     * @return
     */
    public IRemoteContext getAlternateRemoteContext(IResource resource);

    /**
     * Adds the given context to the list of contexts accessible by the given
     * project.
     * 
     * @param project
     * @param context
     */
    public void addRemoteContext(IProject project, IRemoteContext context);

    /**
     * Removes the remote context association with the given project.
     * 
     * @param project
     * @param context
     */
    public void removeRemoteContext(IProject project, IRemoteContext context);

    /**
     * Retrieves an array of all remote contexts associated with the project.
     * 
     * @param project
     * @return
     */
    public IRemoteContext[] getRemoteContexts(IProject project);

    /**
     * Sets the given remote context to the alternate. If the context provided
     * is already defined as a default resource association no dialog will be
     * presented.
     * 
     * @param project
     * @param context
     */
    public void setAlternateRemoteContext(IProject project, IRemoteContext context);

    /**
     * Sets the given remote context for the given project.
     * 
     * @param project
     * @param context
     */
    public void setRemoteContext(IProject project, IRemoteContext context);

    /**
     * Sets the given remote context for the given project.
     * 
     * @param project
     * @param context
     * @param setAsActive
     */
    public void setRemoteContext(IProject project, IRemoteContext context, boolean setAsActive);

    /**
     * Retrieves the local context associated with the given IProject instance.
     * 
     * @param project
     * @return
     */
    public IRemoteContext getLocalContext(IProject project);

    /**
     * Returns the IHost instance representing the given context input.
     *
     * @param input
     * @return Returns null if the host cannot be found.
     */
    public IHost getHostForContext(IRemoteContext input);

    /**
     * Returns an instance of an object that can interact with a remote file
     * subsystem for the given path on the given host.
     *
     * @param path
     * @param hostName
     * @return
     */
    public Object getRemoteObjectForLocation(String path, String hostName);

    /**
     * Returns an instance of an object that can interact with a remote file
     * subsystem for the given remote context.
     *
     * @param context
     * @return
     */
    public Object getRemoteObjectForContext(IRemoteContext context);

    /**
     * Obtains the name associated with the given remote object.
     * 
     * @param remoteObject
     * @return
     */
    public String getNameFor(Object remoteObject);

    /**
     * Returns the absolute file location of the remote object.
     * 
     * @param remoteObject
     * @return
     */
    public String getAbsoluteNameFor(Object remoteObject);

    /**
     * Retrieves the associated remote object for the given IResource
     * instance.
     * 
     * @param resource
     * @param monitor
     * @return
     */
    public Object getRemoteObjectForResource(IResource resource, IProgressMonitor monitor);

    /**
     * Retrieves an array of remote objects for a given array of resources. The
     * array of remote objects will match the size of the resources array
     * provided. If no resource could be resolved, then null will be returned for
     * the corresponding remote object.
     * 
     * @param resources
     * @param monitor
     * @return
     */
    public Object[] getRemoteObjectsForResources(IResource[] resources, IProgressMonitor monitor);

    /**
     * Retrieves the associated remote object for the given IResource
     * instance.
     * 
     * @param resource
     * @param includeOutOfContextResources
     * @param monitor
     * @return
     */
    public Object getRemoteObjectForResource(IResource resource, boolean includeOutOfContextResources, IProgressMonitor monitor);


    /**
     * Retrieves the associated remote object for the given IResource instance.
     *
     * @param resource The IResource to resolve
     * @param context
     * @param monitor
     * @return
     */
    public Object getRemoteObjectForResource(IResource resource, IRemoteContext context, IProgressMonitor monitor);

    /**
     * Retrieves an array of remote objects that correspond to the resources
     * provided. The IRemoteContext parameter is used to aid in resolving the resources
     * and/or its preferred remote object.
     *
     * @param resources
     * @param preferredContext
     * @param monitor
     * @return
     */
    public Object[] getRemoteObjectsForResources(IResource[] resources, IRemoteContext preferredContext, IProgressMonitor monitor);

    /**
     * Retrieves the associated remote objects for the given IResource instances.
     *
     * @param resources
     * @param includeOutOfContextResources
     * @param monitor
     * @return
     */
    public Object[] getRemoteObjectsForResources(IResource[] resources, boolean includeOutOfContextResources, IProgressMonitor monitor);


    /**
     * Retrieves the associated remote object for the given IResource instance.
     *
     * @param resource
     * @param context
     * @param includeOutOfContextResources
     * @param monitor
     * @return
     */
    public Object getRemoteObjectForResource(IResource resource, IRemoteContext context, boolean includeOutOfContextResources, IProgressMonitor monitor);

    /**
     * Retrieves an array of remote objects for a given array of resources. The
     * array of remote objects will match the size of the resources array
     * provided. If no resource could be resolved, then null will be returned for
     * the corresponding remote object.
     *
     * @param resources
     * @param context
     * @param includeOutOfContextResources
     * @param monitor
     * @return
     */
    public Object[] getRemoteObjectsForResources(IResource[] resources, IRemoteContext context, boolean includeOutOfContextResources, IProgressMonitor monitor);

    /**
     * Clears the remote object cache for the specified resource.
     *  
     * @param resource
     */
    public void clearCachedRemoteObjects(IResource resource);

    /**
     * Retrieves the cached remote object for the given co-located IResource.
     * This method will return null if a cached instance can't be resolved.
     *  
     * @param resource
     * @return
     */
    public Object getCachedRemoteObject(IResource resource);

    /**
     * Retrieves the cached remote object for the given IResource and remote
     * context.
     *  
     * @param resource
     * @param context
     * @return
     */
    public Object getCachedRemoteObject(IResource resource, IRemoteContext context);

    /**
     * Sets the remote object for the given IResource instance.
     * 
     * @param resource
     * @param input
     */
    public void setCachedRemoteObject(IResource resource, Object input);

    /**
     * Sets the remote object for the given IResource instance.
     * 
     * @param resource
     * @param input
     * @param context
     */
    public void setCachedRemoteObject(IResource resource, Object input, IRemoteContext context);

    /**
     * Tests to see if the specified resource exists on the remote system
     * associated with the given resource.
     *  
     * @param resource The IResource to use as the source and context 
     *                 for remote resolution.
     * @return
     */
    public boolean existsRemotely(IResource resource);

    /**
     * Tests to see if the specified resource exists on the remote system
     * associated with the given resource.
     *  
     * @param resource The IResource to use as the source and context 
     *                 for remote resolution.
     * @param context Remote context to use when resolving the remote object.
     * @return
     */
    public boolean existsRemotely(IResource resource, IRemoteContext context);

    /**
     * Retrieves the remote path for the given project.
     * 
     * @param project
     * @param fullyQualified
     * @return
     */
    public String getRemotePathForProject(IProject project, boolean fullyQualified);

    /**
     * Retrieves the project associated with the given remote context.
     * 
     * @param context
     * @return
     */
    public IProject getProjectForRemoteContext(IRemoteContext context);

    /**
     * Retrieves a local resource for a given remote absolute file path.
     * 
     * @param resourcePath
     * @param hostName
     * @return
     */
    public IResource getResourceForRemotePath(String resourcePath, String hostName);

    /**
     * Retrieves a local resource for a given remote absolute file path.
     * 
     * @param project
     * @param resourcePath
     * @param hostName
     * @return
     */
    public IResource getResourceForRemotePath(IProject project, String resourcePath, String hostName);

    /**
     * Retrieves the local resource for the given remote resource. The mapping
     * logic is used to resolve an associated local resource.
     * 
     * @param hint
     * @param remoteResource
     * @return
     */
    public IResource getResourceForRemoteResource(IProject hint, Object remoteResource);

    /**
     * Attempts to find a remote context with the given host and name. If one
     * cannot be found then the operation will prompt to create a new context
     * with the specified name and host connection.
     * 
     * @param hostName name of the host connection to use for the remote context
     * @param contextName name of the remote context
     * @param promptToCreate specify if the user should be prompted to create a new remote context
     * @return The located IRemoteContext. Returns null if a remote context couldn't be found and created.
     */
    public IRemoteContext findOrCreateRemoteContext(String hostName, String contextName, boolean promptToCreate);

    /**
     * Attempts to find a remote context with the given host and name. If one
     * cannot be found then the operation will prompt to create a new context
     * with the specified name, and host connection.
     * 
     * @param hostName name of the host connection to use for the remote context
     * @param contextName name of the remote context
     * @param path
     * @param promptToCreate specify if the user should be prompted to create a new remote context
     * @return The located IRemoteContext. Returns null if a remote context couldn't be found and created.
     */
    public IRemoteContext findOrCreateRemoteContext(String hostName, String contextName, String path, boolean promptToCreate);

    /**
     * Attempts to find a remote context for the given host.
     * 
     * @param hostName name of the host connection to use for the remote context
     * @param promptToCreate specify if the user should be prompted to create a new remote context
     * @return The located IRemoteContext, or null.
     */
    public IRemoteContext findOrCreateRemoteContext(String hostName, boolean promptToCreate);

    /**
     * Retrieves the resource status of the given IResource.
     * 
     * @param resource IResource instance to retrieve a resource status for
     * @param deep Determines if children should be included in the search
     * @return Resource status value
     */
    public String getResourceStatus(IResource resource, boolean deep);

    /**
     * Retrieves the resource status of the given IResource.
     * 
     * @param resource IResource instance to retrieve a resource status for
     * @param deep Determines if children should be included in the search
     * @param monitor progress monitor
     * @return Resource status value
     */
    public String getResourceStatus(IResource resource, boolean deep, IProgressMonitor monitor);

    /**
     * Determines if the given file is currently in transit due to a push or pull operation.
     *  
     * @param resource
     * @return
     */
    public boolean inTransit(IFile resource);

    /**
     * Returns true if any child is in transit due to a push or pull operation.
     *  
     * @param resource
     * @return
     */
    public boolean inTransit(IContainer resource);

    /**
     * Sets the in transit state of the given file.
     *  
     * @param resource
     * @param inTransit
     */
    public void setInTransit(IFile resource, boolean inTransit);

    /**
     * Recursively set in transit.
     *  
     * @param resource
     * @param inTransit
     */
    public void setInTransit(IContainer resource, boolean inTransit);

    /**
     * Determines if the given file is in post transit.
     *  
     * @param resource
     * @return
     */
    public boolean postTransit(IFile resource);

    /**
     * Returns true if any child is in post transit.
     *  
     * @param resource
     * @return
     */
    public boolean postTransit(IContainer resource);

    /**
     * Sets the post transit state of the given file.
     *  
     * @param resource
     * @param postTransit
     */
    public void setPostTransit(IFile resource, boolean postTransit);

    /**
     * Recursively set in post transit.
     *  
     * @param resource
     * @param postTransit
     */
    public void setPostTransit(IContainer resource, boolean postTransit);

    /**
     * Determines if the given resource is in conflict due to remote and local
     * changes.
     *  
     * @param resource
     * @return
     */
    public boolean isConflicting(IFile resource);

    /**
     * Sets this file as in conflict.
     *  
     * @param resource
     * @param isConflicting
     */
    public void setIsConflicting(IFile resource, boolean isConflicting);

    /**
     * Determines if this file has been updated remotely since the last sync.
     *  
     * @param resource
     * @return
     */
    public boolean hasRemoteUpdate(IFile resource);

    /**
     * Used to indicate a file has been updated remotely.
     *  
     * @param resource
     * @param hasRemoteUpdate
     */
    public void setHasRemoteUpdate(IFile resource, boolean hasRemoteUpdate);

    /**
     * Marks file as manually merged. The sync logic will set the remote stamp
     * to the local stamp and mark the file as dirty.
     *  
     * @param resource
     */
    public void markAsMerged(IFile resource);

    /**
     * Retrieves the local modified stamp for the given resource. The default
     * context will be used as the context when obtaining the stamp. This 
     * method is equivalent to calling:
     * <code><pre>
     * 
     * IRemoteContext context = getRemoteContext(resource);
     * if (context != null)
     * {
     *     long retVal = getLocalStamp(resource, context);
     * }
     * 
     * </pre></code>
     *  
     * @param resource
     * @return
     */
    public long getLocalStamp(IResource resource);

    /**
     * Sets the local modified stamp for the given resource. The default
     * context will be used. This method is equivalent to calling:
     * <code><pre>
     * 
     * IRemoteContext context = getRemoteContext(resource);
     * if (context != null)
     * {
     *     setLocalStamp(resource, context, stamp);
     * }
     * 
     * </pre></code>
     * 
     * @param resource
     * @param stamp
     */
    public void setLocalStamp(IResource resource, long stamp);

    /**
     * Retrieves the remote modified stamp for the given resource. The default
     * context will be used as the context when obtaining the stamp. This 
     * method is equivalent to calling:
     * <code><pre>
     * 
     * IRemoteContext context = getRemoteContext(resource);
     * if (context != null)
     * {
     *     long retVal = getRemoteStamp(resource, context);
     * }
     * 
     * </pre></code>
     * 
     * @param resource
     * @return
     */
    public long getRemoteStamp(IResource resource);

    /**
     * Sets the remote modified stamp for the given resource. The default
     * context will be used. This method is equivalent to calling:
     * <code><pre>
     * 
     * IRemoteContext context = getRemoteContext(resource);
     * if (context != null)
     * {
     *     setRemoteStamp(resource, context, stamp);
     * }
     * 
     * </pre></code>
     * 
     * @param resource
     * @param stamp
     */
    public void setRemoteStamp(IResource resource, long stamp);

    /**
     * Retrieves the local modified stamp for the given resource and remote
     * context.
     *  
     * @param resource
     * @param context
     * @return
     */
    public long getLocalStamp(IResource resource, IRemoteContext context);

    /**
     * Sets the local modified stamp for the given resource and remote context.
     *  
     * @param resource
     * @param context
     * @param stamp
     */
    public void setLocalStamp(IResource resource, IRemoteContext context, long stamp);

    /**
     * Retrieves the remote modified stamp for the given resource and remote
     * context.
     *  
     * @param resource
     * @param context
     * @return
     */
    public long getRemoteStamp(IResource resource, IRemoteContext context);

    /**
     * Sets the remote modified stamp for the given resource and remote 
     * context.
     *  
     * @param resource
     * @param context
     * @param stamp
     */
    public void setRemoteStamp(IResource resource, IRemoteContext context, long stamp);

    /**
     * This method is used to indicate when a file has changed locally.
     * 
     * @param local
     */
    public void localFileChanged(IFile local);

    /**
     * Retrieves the target encoding for the remote file upon upload. The default
     * context will be used.
     * 
     * @param local
     * @return
     */
    public String getRemoteEncoding(IResource local);

    /**
     * This method is used to set the specified remote encoding for the
     * <code>local</code> IResource on the default context associated with
     * the <code>local</code> resource.
     * 
     * @param local
     * @param encoding
     */
    public void setRemoteEncoding(IResource local, String encoding);

    /**
     * Creates the given IContainer and returns an IStatus indicating if the
     * operation was successful or failed. The default context associated with
     * the container will be used. If a default context cannot be found, then the
     * user will be presented the option to select an available context or to
     * create a new context.
     * 
     * @param hint
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus createContainer(IContainer hint, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Creates the given IContainers and returns an IStatus indicating if the
     * operation was successful or failed. The default context associated with
     * the container will be used for each container. If a default context 
     * cannot be found, then the user will be presented the option to select 
     * an available context or to create a new context. If ContainerA has a 
     * context assoication for /tmp and ContainerB does not have a context 
     * assoication, then the user will be prompted to select a remote context. 
     * For consistency, ContainerB will use the context selected for ContainerA.
     * 
     * @param hints
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus createContainers(IContainer[] hints, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Creates the given IContainer using the given remote context and returns
     * an IStatus indicating if the operation was successful or failed. To use
     * the default context, invoke the createContainer(IContainer,
     * IProgressMonitor) method.
     * 
     * @param hint Container to create
     * @param context Remote context to use to create the resource.
     * @param monitor Progress monitor for the operation.
     * @return The result of the creation operation.
     * @throws SystemMessageException Thrown when the context is invalid or when an error occurs during creation.
     */
    public IStatus createContainer(IContainer hint, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Creates the given IContainers using the given remote context and returns
     * an IStatus indicating if the operation was successful or failed. To use
     * the default context, invoke the createContainers(IContainer[],
     * IProgressMonitor) method.
     * 
     * @param hints Containers to create
     * @param context Remote context to use to create the resource.
     * @param monitor Progress monitor for the operation.
     * @return The result of the creation operation.
     * @throws SystemMessageException Thrown when the context is invalid or when an error occurs during creation.
     */
    public IStatus createContainers(IContainer[] hints, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Create the given IContainer and any parent directories if recursive.
     * 
     * @param hint
     * @param recursive
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus createContainer(IContainer hint, boolean recursive, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Create the given IContainers and any parent directories if recursive.
     * 
     * @param hints
     * @param recursive
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus createContainers(IContainer[] hints, boolean recursive, IProgressMonitor monitor) throws SystemMessageException;


    /**
     * This is a callback made to notify a handler of a new local container
     * creation resulting from a remote container creation. The target IFolder
     * container should be marked as a phantom.
     *
     * @param target
     * @param created
     * @param monitor
     */
    public void createLocalContainer(IFolder target, Object created, IProgressMonitor monitor);

    /**
     * Uploads the given files into the respective remote system as defined by
     * the associated IRemoteProjectMapping.
     * 
     * @param hint
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus upload(IFile[] hint, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Uploads the given file into the respective remote system as defined by
     * the associated IRemoteProjectMapping.
     * 
     * @param hint
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus upload(IFile hint, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Uploads the given files into the specified remote system. Some handlers may
     * support uploading to multiple remote systems.
     * 
     * @param hint IFile instances to upload
     * @param remoteContext IRemoteContext instance for the upload
     * @param monitor Progress monitor for progress and cancellation.
     * @return 
     * @throws SystemMessageException Thrown if an error occured during the upload.
     */
    public IStatus upload(IFile[] hint, IRemoteContext remoteContext, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Uploads the given file into the specified remote system. Some handlers may
     * support uploading to multiple remote systems.
     *
     * @param hint IFile instance to upload
     * @param remoteContext IRemoteContext instance for the upload
     * @param monitor Progress monitor for progress and cancellation.
     * @return
     * @throws SystemMessageException Thrown if an error occured during the upload.
     */
    public IStatus upload(IFile hint, IRemoteContext remoteContext, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * This is a conveinece method to simply push files remotely if the file's
     * have been marked as changed. If the file's location doesn't exist remotely
     * then it will be created.
     *  
     * @param hint
     * @param pullRemoteChanges
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus upload(IFile[] hint, boolean pullRemoteChanges, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * This is a conveinece method to simply push a file remotely if it has
     * been marked as changed.
     *  
     * @param hint
     * @param pullRemoteChanges
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus upload(IFile hint, boolean pullRemoteChanges, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Downloads the remote objects for the given project.
     * 
     * @param hint
     * @param remotes
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus download(IProject hint, Object[] remotes, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Downloads the remote object for the given project.
     * 
     * @param hint
     * @param remoteResource
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus download(IProject hint, Object remoteResource, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Deletes the given resource from the remote system.
     * 
     * @param hint
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus delete(IResource hint, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Deletes the given resource from the remote system associated with the
     * specified remote context.
     *  
     * @param hint
     * @param remoteContext
     * @param monitor
     * @return
     * @throws SystemMessageException
     */
    public IStatus delete(IResource hint, IRemoteContext remoteContext, IProgressMonitor monitor) throws SystemMessageException;

    /**
     * Convenience method for setting the ignore folder state.
     *  
     * @param folder
     * @param isIgnored
     */
    public void setIsIgnoreFolder(IContainer folder, boolean isIgnored);

    /**
     * Returns true if the container is to be ignored for remote synchronization,
     * push, and pull actions. Recursion does not apply.
     *  
     * @param folder
     * @return
     */
    public boolean isIgnoreFolder(IContainer folder);

    /**
     * Sets whether a local file is to be ignored during remote synchronization,
     * push, pull, and build actions.
     *  
     * @param file
     * @param isIgnored
     */
    public void setIsIgnoreFile(IFile file, boolean isIgnored);

    /**
     * Returns true if the specified file is to be ignored based on the file's extension
     * or if it's parent folder is to be ignored.
     *  
     * @param file
     * @return
     */
    public boolean isIgnoreFile(IFile file);

    /**
     * Returns true if the specified file is to be ignored based on the file's extension
     * or if it's parent folder is to be ignored.
     *  
     * @param file
     * @param checkFolders Set to false if parent folder checking is not desired. Setting
     *        this to false is helpful if your calling delta walking logic where all 
     *        folders are processed before files.
     * @return
     */
    public boolean isIgnoreFile(IFile file, boolean checkFolders);

    /**
     * Set the phantom resources for the given IContainer. A phantom resource is
     * one that is to be ignored during the push operation. Recursion does not
     * occur and the provided resources are not tested against the folder's
     * ignore file types or ignored folder status.
     * 
     * @param local
     * @param resources
     */
    public void setPhantomResources(IContainer local, IResource[] resources);

    /**
     * Retrieves the phantom resources for the given container. Phantom
     * resources are ignored in push and pull logic.
     * 
     * @param local
     * @return
     */
    public IResource[] getPhantomResources(IContainer local);

    /**
     * Returns true if the given resource is a phantom resource.
     *  
     * @param local
     * @return
     */
    public boolean isPhantomResource(IResource local);

    /**
     * Returns true if the given container has any phantom file resources.
     *  
     * @param local
     * @return
     */
    public boolean hasPhantomResources(IContainer local);

    /**
     * Updates the phantom resources for the given local container. This method will
     * clear the phantom resources list that is associated with the local container.
     *  
     * @param local
     */
    public void updatePhantoms(IContainer local);

    /**
     * Assigns a variable to be used in remote context based build logic. These variables
     * can be used in remote build commands for parameter substitution. This is
     * similar to ANT properties but can be used across all commands including
     * remote.
     *  
     * @param local
     * @param variable
     * @param value
     */
    public void setContextVariable(IProject local, String variable, String value);

    /**
     * Assigns a variable to be used in remote context based build logic. These variables
     * can be used in remote build commands for parameter substitution. This is
     * similar to ANT properties but can be used across all commands including
     * remote.
     *  
     * @param context
     * @param variable
     * @param value
     */
    public void setContextVariable(IRemoteContext context, String variable, String value);

    /**
     * Retrieves a variable to be used in remote context based build logic. These variables
     * can be used in remote build commands for parameter substitution. This is
     * similar to ANT properties but can be used across all commands including
     * remote.
     *  
     * @param local
     * @param variable
     * @return
     */
    public String getContextVariable(IProject local, String variable);

    /**
     * Retrieves a variable to be used in remote context based build logic. These variables
     * can be used in remote build commands for parameter substitution. This is
     * similar to ANT properties but can be used across all commands including
     * remote.
     *  
     * @param context
     * @param variable
     * @return
     */
    public String getContextVariable(IRemoteContext context, String variable);

    /**
     * The remote location that a location string of the form "(connection) path" names.
     */
    public IRemoteLocation createRemoteLocation(String locationStr);

    /**
     * The remote location of the given connection and path.
     */
    public IRemoteLocation createRemoteLocation(String connectionName, String path);

    /**
     * The project's remote location: the connection and path of its remote context, or null
     * when it has none.
     */
    public IRemoteLocation getRemoteLocation(IProject project);

    /**
     * The local resource that the remote location (connection and absolute path) maps to, or null.
     */
    public IResource getResourceForRemoteLocation(IRemoteLocation location);

    /**
     * Makes the remote context of the location (found or created) the project's remote context;
     * a null location clears it.
     */
    public void setRemoteLocation(IProject project, IRemoteLocation location);
}
