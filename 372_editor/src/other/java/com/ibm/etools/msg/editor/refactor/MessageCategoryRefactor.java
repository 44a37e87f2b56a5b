package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class processes the refactoring of Message Category resources.
 */
public class MessageCategoryRefactor extends MSGModelRefactor {

	/** Copyright */
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; 
	
	/** The trace component for logging */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MessageCategoryRefactor.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Constructor.
	 */
	public MessageCategoryRefactor() {
	}

	/**
	 * Handle a copied message category file.
	 * 
	 * @param oldFile           The Message Category to rename.
	 * @param newFile           Renamed Message Category.
	 * 
	 * @see com.ibm.etools.msg.editor.refactor.MSGModelRefactor#copyAction(org.eclipse.core.resources.IFile, org.eclipse.core.resources.IFile)
	 */
	protected void copyAction(IFile oldFile, IFile newFile, IProgressMonitor monitor) throws CoreException {
        
	    // A copy also renames the category, so the copy carries its new file's name.
	    renameMessageCategory(oldFile, newFile, monitor);
	}

	/**
	 * Updates the name within the message category to correspond with the file name. 
	 * 
     * @param oldFile           The Message Category to rename.
     * @param newFile           The renamed Message Category.
	 */
	protected void renameMessageCategory(IFile oldFile, IFile newFile, IProgressMonitor monitor) throws CoreException{

	    // Sets the name attribute within the message category
	    // to the new file name.
	    if (oldFile.getName() == null || oldFile.getName().equals(newFile.getName())) {
	    	return;
	    }
	    
	    try {
	        MSGMessageSetHelper messageModelHelper = new MSGMessageSetHelper(newFile);
	        MRMessageCategory messageCategory = messageModelHelper.getResourceSetHelper().loadMRMessageCategory(newFile);
	        // The extension is dropped, so "Orders.category" would give the name "Orders".
	        messageCategory.setName(newFile.getFullPath().removeFileExtension().lastSegment());
	        messageModelHelper.getResourceSetHelper()
				.saveEMFFile(monitor, messageCategory, newFile, 1);
	        // The log entry is written only after the save succeeds.
	        tc.info("renameMessageCategory(), " + "Renaming Message Category From: " + oldFile.getName() + " To: " + newFile.getName());  //$NON-NLS-1$
	    } catch (Exception exe) {
	        throw new CoreException(createStatus(exe.getMessage(), exe));
	    }
	    
	}
	
	/**
     * Updates the name within the message category to correspond with the file name. 
     * 
     * @param oldFile           The Message Category to rename.
     * @param newFile           The renamed Message Category.
	 */
	protected void moveAction(IFile oldFile, IFile newFile, IProgressMonitor monitor) throws CoreException{
	    // A move is handled the same way as a copy.
	    renameMessageCategory(oldFile, newFile, monitor);
	}
	
    /**
     * Returns true, if the file is and MessageCategory file.
     * 
     * @param file The file to check.
     * @return Returns true, if the file is and MessageCategory file.
     */
    protected boolean isValidFileType(IFile file){
        return MSGResourceHelper.isMessageCategory(file);
    }

}
