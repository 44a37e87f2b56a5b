package com.ibm.etools.systems.projects.core.model;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Defines behavior for a preference manager that manages preferences for remote
 * projects.
 */
public interface IRemoteProjectPreferenceManager
{
    /**
     * Used to initialize the default preference values for remote projects.
     */
    public void initDefaults();

    /**
     * Resets any preferences to their default values.
     */
    public void restoreDefaults();
    
    /**
     * Retrieves the filters for which files are tracked and pushed to remote
     * hosts during resource synchronization tasks.
     * 
     * @return
     */
    public FileTypeElement[] getFileTypes();

    /**
     * Sets the active filters.
     * 
     * @param filters
     */
    public void setFileTypes(FileTypeElement[] filters);

    /**
     * Adds a filter to the set of profiled filters for resource synchronization.
     * 
     * @param filter
     */
    public void addFileType(FileTypeElement filter);

    /**
     * Removes a filter from the set of profiled filters for resource
     * synchronization.
     * 
     * @param filter
     */
    public void removeFileType(FileTypeElement filter);

    /**
     * Determines if the given file is ignored by checking against the ignored
     * file type patterns.
     * 
     * @param file
     * @return
     */
    public boolean isIgnoredFile(IFile file);

    /**
     * The active file type classifications used by the sync framework.
     * 
     * @return An array of FileTypeElement objects
     */
    public FileTypeElement[] getFileClassifications();

    /**
     * Sets the active file classifications.
     * 
     * @param classifications
     */
    public void setFileClassifications(FileTypeElement[] classifications);

    /**
     * Adds a classification to the active set.
     * 
     * @param classification
     */
    public void addFileClassification(FileTypeElement classification);

    /**
     * Removes a classification from the active set.
     * 
     * @param classification
     */
    public void removeFileClassification(FileTypeElement classification);

    /**
     * Obtains a flag indicating if remote resources should be deleted when a
     * local resource has been deleted.
     * 
     * @return Returns false if remote resources do not delete with local resource
     * deletion.
     */
    public boolean deleteRemoteOnLocalDeletion();

    /**
     * Determines if a prompt should be posted when deleting a remote resource.
     * 
     * @return Returns true if the delete remote resource prompt should be posted.
     */
    public boolean promptForRemoteDelete();

    /**
     * Adds support for the specified project nature. This is used to extend
     * and enable support for builds and launch.
     * 
     * @param natureId
     */
    public void addSupportedProjectBuildNature(String natureId);

    /**
     * Removes support for the specified project nature. This is used to extend
     * and enable support for builds and launch.
     * 
     * @param natureId
     */
    public void removeSupportedProjectBuildNature(String natureId);

    /**
     * Determines if the given project supports intercepting the build lifecycle
     * by testing its nature against the supported nature ids.
     * 
     * @param project
     * @return
     */
    public boolean supportsBuild(IProject project);

    /**
     * Adds support for the specified offline project nature. This is used to extend
     * and enable support for offline projects.
     * 
     * @param natureId
     */
    public void addSupportedOfflineNature(String natureId);

    /**
     * Removes support for the specified offline project nature.
     * 
     * @param natureId
     */
    public void removeSupportedOfflineNature(String natureId);

    /**
     * Determines if the given project supports offline mode by testing its nature
     * against the supported nature ids.
     * 
     * @param project
     * @return
     */
    public boolean supportsOffline(IProject project);
}
