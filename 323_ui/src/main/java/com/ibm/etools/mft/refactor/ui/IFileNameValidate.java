package com.ibm.etools.mft.refactor.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * A FileNameValidate is used to provide additional validation for a 
 * new file name. 
 *
 */
public interface IFileNameValidate {
    
    /**
     * @param fileName
     * @param oldFileName
     * @param resource
     * @return Refactoring status code 
     */
    public RefactoringStatus validateNewName(String fileName, String oldFileName, IFile resource);
}
