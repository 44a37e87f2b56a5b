/*
 * Declares lookups that lead from a workspace file, folder or project to its message set folder or
 * file, and tests that say whether a project, folder or file is part of a message set.
 */
package com.ibm.etools.mft.navigator.interfaces;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public interface IMessageSetUtilsWrapper {
    
    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    
    /**
     * One overload of getMessageSetFolder starts from an XSD file and one from a folder; the
     * argument type picks which runs.
     */
    public abstract IFolder getMessageSetFolder(IFile xsdFile);



    public abstract IFile getMessageSetIFile(IFolder messageSetFolder);

    
    /**
     * Yields one folder for the whole project.
     */
    public abstract IFolder getFirstMessageSet(IProject project);

    public abstract IFolder getMessageSetFolder(IFolder folder);

    public abstract boolean isMessageSetFolder(IFolder folder);
    
    public abstract boolean isMessageSetProject(IProject project);
    
    public abstract boolean isMessageSetFile(IFile file);

}
