package com.ibm.etools.msg.msgmodel.utilities.msgmodel;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;

public class MSGMessageSetUtils extends MessageSetUtils {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * getMessageSetFolderFromEMFObject
     * <P>
     * Get the message set folder for the passed EMF object.
     * <P>
     * Example Usage:
     * <P>
     * 
     * <PRE>
     * MRGlobalElement element = ...
     * getMessageSetFolderFromEMFObject(element);
     * </PRE>
     * 
     * @param object -
     *            An EMF object.
     * @return The IFolder representing the message set folder or
     *         <code>null</code> if it could not be obtained.
     */
    public static IFolder getMessageSetFolderFromEMFObject(EObject object) {
        // Null is returned when the object has no owning file.
        IFile resourceOwner = MSGResourceHelper.getIFileFromEMFObject(object);
        return resourceOwner != null ? getMessageSetFolder(resourceOwner) : null;
    }

    /**
     * getMessageSetNameFromEMFObject
     * <P>
     * Get the message set name for the passed EMF object.
     * <P>
     * Example Usage:
     * <P>
     * 
     * <PRE>
     * MRGlobalElement element = ...
     * getMessageSetNameFromEMFObject(element);
     * </PRE>
     * 
     * @param object -
     *            An EMF object.
     * @return The message set name or the empty string if it could not be
     *         obtained.
     */
    public static String getMessageSetNameFromEMFObject(EObject object) {

        IFolder messageSetFolder = getMessageSetFolderFromEMFObject(object);

        if (messageSetFolder != null) {

            // An empty string rather than null stands for "no folder found", so callers test for
            // empty.
            return messageSetFolder.getName();
        }

        return ""; //$NON-NLS-1$
    }

    /**
     * Create a new MRMessageSetID with default value for messageSetID.
     * 
     * @return MRMessageSetID New messageSetID created with default values.
     */
    public static MRMessageSetID createMessageSetID() {

        // Create the MRMessageSetID
        MRMessageSetID messageSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
        // Initialize the values.
        Long longValue = new Long(Calendar.getInstance().getTime().getTime());
        Integer repositoryID = new Integer(longValue.intValue());
        // Level and message set id both start at 1.
        short messageSetVersionID = new Short("1"); //$NON-NLS-1$
        messageSetID.setLevel(messageSetVersionID);
        messageSetID.setMessageSetId(messageSetVersionID);
        messageSetID.setRepositoryId(repositoryID);
        return messageSetID;
    }

    /**
     * Create and return an empty message set.
     * 
     * @param msetFolder -
     *            The IFolder to create the message set in.
     * @return MRMessageSet The empty message set.
     */
    public static MRMessageSet createMessageSet(IFolder msetFolder) {

        // Create MRMessageSet object and set the attributes
        MRMessageSet mset = MSGResourceSetHelperFactory.getResourceSetHelper(msetFolder).createMessageSet(msetFolder);

        return mset;
    }

    /**
     * Create and return an empty message set with default message set id
     * 
     * @param msetFolder -
     *            The IFolder to create the message set in.
     * @return MRMessageSet The empty message set.
     */
    public static MRMessageSet createMessageSetWithDefaultMessageSetID(IFolder msetFolder) {

        // Create MRMessageSet object and set the attributes
        MRMessageSet mset = MSGResourceSetHelperFactory.getResourceSetHelper(msetFolder).createMessageSet(msetFolder);

        MRMessageSetID messageSetID = MSGMessageSetUtils.createMessageSetID();

        // Set the attributes of the MRMessageSet.
        mset.getMRMessageSetID().add(messageSetID);
        mset.setCurrentMessageSetId(messageSetID);

        return mset;
    }

    /**
     * areFilesInSameMessageSet
     * <P>
     * Determines whether the passed IFile objects are located within the same
     * message set.
     * <P>
     * Example Usage:
     * <P>
     * 
     * <PRE>
     * IFile mdlFile = ...
     * IFile mdlFile2 = ...
     * areFilesInSameMessageSet(mdlFile, mdlFile2);
     * </PRE>
     * 
     * @param file -
     *            An IFile object.
     * @param file2 -
     *            An IFile object.
     * @return True - The files are in the same message set.
     */
    public static boolean areFilesInSameMessageSet(IFile file, IFile file2) {
        // If the first file is in no message set the result is always true, whatever the second
        // file is; if only the second has none, the result is false.
        IFolder messageSet1 = getMessageSetFolder(file);
        IFolder messageSet2 = getMessageSetFolder(file2);

        if (messageSet1 != null) {
            // Return true if message sets identical
            return messageSet1.equals(messageSet2);
        }
        return true;
    }

    /**
     * getMessageSetIFile - Get the messageSet.mset IFile for the specified
     * IFile.
     * 
     * @param file -
     *            An IFile object.
     * @return IFile -
     *         The messageSet.mset file or null if there was none.
     */
    public static IFile getMessageSetIFile(IFile file) {
        IFile msetFile = null;
        IFolder messageSet = getMessageSetFolder(file);
        if (messageSet != null)
            msetFile = messageSet.getFile("messageSet.mset"); //$NON-NLS-1$
        return msetFile;
    }

    /**
     * getAllMessageSetFiles
     * <P>
     * Get all of the message set files (messageSet.mset) contained in the
     * workspace for all projects.
     * <P>
     * Example Usage:
     * <P>
     * 
     * <PRE>
     * getAllMessageSetFiles();
     * </PRE>
     * 
     * @return all the message set files.
     */
    public static List getAllMessageSetFiles() {
        List msetFiles = new ArrayList();

        // Covers every project in the workspace root, closed projects included, as returned by
        // getProjects.
        IProject[] iProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (int ii = 0; ii < iProjects.length; ii++) {
            msetFiles.addAll(getAllMessageSetFiles(iProjects[ii]));
        }
        return msetFiles;
    }

    public static List getAllMessageSetFiles(IProject iProject) {
        List msetFiles = new ArrayList();

        List msetFolders = getAllMessageSets(iProject);
        for(Iterator x = msetFolders.iterator(); x.hasNext(); ) {
            IFolder msetFolder = (IFolder) x.next();
            // The folder is passed where an IFile is expected, which relies on an overload or
            // conversion in the parent class.
            IFile msetFile = MSGMessageSetUtils.getMessageSetIFile(msetFolder);
            if (msetFile != null)
                msetFiles.add(msetFile);
        }
        return msetFiles;
    }

    /**
     * getFirstMessageSet
     * <P>
     * Get the first message set under the passed project.
     * <P>
     * Example Usage:
     * <P>
     * 
     * <PRE>
     * IProject project = ...
     * getFirstMessageSet(project);
     * </PRE>
     * 
     * @param iProject -
     *            An IProject object.
     * @return The first message set found--else null.
     */
    public static IFolder getFirstMessageSet(IProject iProject) {
        List msetFolders = getAllMessageSets(iProject);
        if (!msetFolders.isEmpty()) {
            return (IFolder) msetFolders.get(0);
        }
        return null;
    }

    /**
     * hasMessageSetFolder
     * <P>
     * Determines whether this project has a message set folder.
     * <P>
     * Example Usage
     * <P>
     * 
     * <PRE>
     * IProject iProject = ...
     * hasMessageSetFolder(iProject);
     * </PRE>
     * 
     * @param iProject -
     *            An IProject for the project in question.
     * @return boolean True if this project has a message set folder, false if
     *         not.
     */
    public static boolean hasMessageSetFolder(IProject iProject) {
        return getFirstMessageSet(iProject) != null;
    }

    /**
     * Search through all the IFiles for message sets and check to see if the
     * specified MRMessageSet is a duplicate.
     * 
     * @param messageSet -
     *            the message set to check.
     * @return TRUE is the set is a duplicate, else FALSE.
     */

    public static boolean isDuplicateMessageSet(MRMessageSet messageSet) {
        // The workspace scan runs before the null check, so it is done even when the method then
        // returns false.
        List messageSetIFileList = MSGMessageSetUtils.getAllMessageSetFiles();

        // If no current message set, it can't be a duplicate.
        if (messageSet == null)
            return false;

        String setName;
        String setFolderName;
        MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(messageSet);

        // Get the details of the specified message set.
        setFolderName = messageSetHelper.getMessageSetFolder().getName();
        setName = messageSetHelper.getMessageSetName();

        // If setName or the folder name is not specified, it can't be a duplicate.
        if (setName == null || setName.equals("") || setFolderName == null)
            return false;

        Iterator iterator = messageSetIFileList.iterator();

        // Check all message sets found against current message set.
        while (iterator.hasNext()) {
            // Get the details of the next message set found.
            IFile messageSetFile = (IFile) iterator.next();
            MSGMessageSetHelper mshNext = new MSGMessageSetHelper(messageSetFile);
            String setFolderNameNext = mshNext.getMessageSetFolder().getName();

            // Message set with same folder name is the same message set.
            if (setFolderNameNext == null || setFolderNameNext.equals(setFolderName))
                continue;

            // Check for a matching set name.
            if (mshNext.getMessageSetName().equals(setName))
                // Duplicate found!
                return true;

        }

        // No duplicate found!
        return false;
    }

    /**
     * Search through all the IFiles for message sets and check to see if such a
     * message set name exists.
     * 
     * @param messageSetName -
     *            the message set name to look for.
     * @return TRUE is the set is a duplicate, else FALSE.
     */

    public static boolean isDuplicateMessageSet(String messageSetName) {
        // Unlike the overload above no folder is skipped, so a set already in the workspace always
        // counts as a duplicate of its own name.
        List messageSetIFileList = MSGMessageSetUtils.getAllMessageSetFiles();

        // If setName not specified, it can't be a duplicate.
        if (messageSetName == null || messageSetName.equals(""))
            return false;

        Iterator iterator = messageSetIFileList.iterator();

        // Check all message sets found against current message set.
        while (iterator.hasNext()) {
            // Get the details of the next message set found.
            IFile messageSetFile = (IFile) iterator.next();
            MSGMessageSetHelper mshNext = new MSGMessageSetHelper(messageSetFile);

            // Check for a matching set name.
            if (mshNext.getMessageSetName().equals(messageSetName))
                // Duplicate found!
                return true;

        }

        // No duplicate found!
        return false;
    }
}
