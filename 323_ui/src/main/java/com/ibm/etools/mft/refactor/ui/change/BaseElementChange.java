/*
 * Abstract base for refactoring changes that target either a whole file or one element inside a
 * file. Each constructor records the affected file and builds the matching change-arguments object
 * for a move, a rename or a plain change. For element-based constructors, the file is the
 * element's containing file. Callers read those arguments through getChangeArguments, use isValid
 * to check that the file still exists, and obtain the element or file through getAdapter. The
 * file, element and arguments fields are assigned only in constructors and are shared with
 * subclasses.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;
import com.ibm.wbit.refactor.filelevel.FileLevelChangeArguments;
import com.ibm.wbit.refactor.filelevel.move.FileMoveArguments;
import com.ibm.wbit.refactor.filelevel.rename.FileRenameArguments;
import com.ibm.wbit.refactor.util.IEditorLocationProvider;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

public abstract class BaseElementChange extends Change {
    public final static String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2006, 2011. - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	
	/**
	 * Target file, assigned by every constructor. isValid reports an error when it is null or no
	 * longer exists.
	 */
	protected IFile file;
	protected ChangeArguments changeArguments;
	/**
	 * Stays null when a file-based constructor was used; getAdapter then passes IElement requests
	 * to the superclass.
	 */
	protected IElement affectedElement;
    
    public BaseElementChange(IFile file, IPath newPath) {
        this.file = file;
        changeArguments = new FileMoveArguments(this.file, newPath);
    }

    /**
     * The element must be non-null, because its containing file is read at once. The destination
     * is wrapped in an ElementLevelMoveArgument.
     */
    public BaseElementChange(IElement element, IResource newLocation) {
        this.affectedElement = element;
        this.file = affectedElement.getContainingFile();
        changeArguments = new ElementLevelMoveArgument(this.affectedElement, newLocation);
    }   
   
    
    public BaseElementChange(IFile file) {
        this.file = file;
        changeArguments = new FileLevelChangeArguments(file);
    }    
    
    public BaseElementChange(IFile file, String newName) {
        this.file = file;
        changeArguments = new FileRenameArguments(file, newName);
    }
    

    /**
     * Plain element change: the element's containing file becomes the target file, with no move or
     * rename data.
     */
    public BaseElementChange(IElement element) {
        this.affectedElement = element;
        this.file = affectedElement.getContainingFile();
        changeArguments = new ElementLevelChangeArguments(element);
    }

    public BaseElementChange(IElement element, QName qName) {
        this.affectedElement = element;
        this.file = affectedElement.getContainingFile();
        changeArguments = new ElementRenameArguments(this.affectedElement,qName);
    }    


    public ChangeArguments getChangeArguments() {
        return changeArguments;
    }

    /**
     * Returns an OK status only when the file is set and exists. A missing file gives an error
     * naming its full workspace path, and a null file gives a generic not-valid error. The monitor
     * and project name are not read.
     */
    public RefactoringStatus isValid(IProgressMonitor monitor, String projectName)
            throws CoreException, OperationCanceledException {
        if (file != null && file.exists()) {
            return RefactoringStatus.create(
                    new Status (IStatus.OK, "com.ibm.etools.mft.refactor.ui",
                    IStatus.OK, "", null));
        }
        if (file != null) {
            return RefactoringStatus.create(
                    new Status (IStatus.ERROR, "com.ibm.etools.mft.refactor.ui",
                    IStatus.ERROR, MessageFormat.format(RefactorUIPluginMessages.BaseElementChange_FileNotFound_Error,
                    	file.getFullPath().toString()), null));
        }
        return RefactoringStatus.create(
                new Status (IStatus.ERROR, "com.ibm.etools.mft.refactor.ui",
                IStatus.ERROR, RefactorUIPluginMessages.BaseElementChange_FileNotValid_Error, null));
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class adapter) {
		// Returns this only when a subclass implements the editor-location interface. IElement and
		// IFile requests are answered from the fields when they are set, and any other request
		// goes to the superclass.
		if (adapter == IEditorLocationProvider.class && this instanceof IEditorLocationProvider) {
			return this;
		} else if (adapter == IElement.class && affectedElement != null) {
			return this.affectedElement;
		} else if (adapter == IFile.class && this.file != null) {
			return this.file;
		}
		return super.getAdapter(adapter);
    }
}
