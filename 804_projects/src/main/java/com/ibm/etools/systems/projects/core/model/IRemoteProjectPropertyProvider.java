package com.ibm.etools.systems.projects.core.model;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Remote project property provider used for managing time stamps, checksums,
 * and various other remote sync information.
 */
public interface IRemoteProjectPropertyProvider
{
    /**
     * The time delta between changes in milliseconds.
     *  
     * @param delta
     */
    public void setExpiryDelta(long delta);

    /**
     * Obtains the project type.
     * 
     * @param hint
     * @return
     */
    public String getProjectType(IProject hint);

    /**
     * Sets the project type for the given project target.
     * 
     * @param hint
     * @param projectType
     */
    public void setProjectType(IProject hint, String projectType);

    /**
     * Obtain the remote stamp for the given resource.
     * 
     * @param hint
     * @return
     */
    public long getRemoteStamp(IResource hint);

    /**
     * Sets the remote stamp for the given resource.
     * 
     * @param hint
     * @param remoteStamp
     */
    public void setRemoteStamp(IResource hint, long remoteStamp);

    /**
     * Retrieves the currently stored local stamp for the given resource.
     * 
     * @param hint
     * @return
     */
    public long getLocalStamp(IResource hint);

    /**
     * Sets the local stamp for the given resource.
     * 
     * @param resource
     * @param stamp
     */
    public void setLocalStamp(IResource resource, long stamp);

    /**
     * Retrieves the remote checksum for the given resource.
     *
     * @param file
     * @return
     */
    public String getRemoteChecksum(IFile file);

    /**
     * Sets the remote checksum for the given resource.
     *
     * @param file
     * @param checksum
     */
    public void setRemoteChecksum(IFile file, String checksum);

    /**
     * Obtains the local checksum for the given file.
     *
     * @param file
     * @return
     */
    public String getLocalChecksum(IFile file);

    /**
     * Sets the local checksum for the given resource.
     *
     * @param file
     * @param checksum
     */
    public void setLocalChecksum(IFile file, String checksum);

    /**
     * Clears the stamp data for the resource.
     * 
     * @param resource
     */
    public void clearStamps(IResource resource);

    /**
     * Determines if a folder should be ignored.
     * 
     * @param resource
     * @return
     */
    public boolean isIgnoreFolder(IContainer resource);

    /**
     * Sets the ignore state of a folder.
     * 
     * @param resource
     * @param ignored
     */
    public void setIsIgnoreFolder(IContainer resource, boolean ignored);

    /**
     * Determines if a file should be ignored.
     * 
     * @param resource
     * @return
     */
    public boolean isIgnoreFile(IFile resource);

    /**
     * Sets the ignored state of a file.
     * 
     * @param resource
     * @param ignored
     */
    public void setIsIgnoreFile(IFile resource, boolean ignored);

    /**
     * Retrieves the cached remote proxy object for the given local resource.
     * 
     * @param resource
     * @return
     */
    public Object getCachedRemoteObject(IResource resource);

    /**
     * Sets the cached remote proxy object for the given local resource.
     * 
     * @param resource
     * @param remoteObject
     */
    public void setCachedRemoteObject(IResource resource, Object remoteObject);

    /**
     * This method will clear any cached remote object.
     *  
     * @param resource
     */
    public void clearCachedRemoteObject(IResource resource);

    /**
     * The given project has been renamed.
     * 
     * @param oldProject
     * @param newProject
     */
    public void handleProjectRenamed(IProject oldProject, IProject newProject);

    /**
     * Flush all data to disk.
     */
    public void flush();
}
