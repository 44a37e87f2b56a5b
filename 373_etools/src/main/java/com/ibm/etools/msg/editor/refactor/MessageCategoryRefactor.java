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
 * Refactorings for Message Category files: keeps the Message Category name in
 * step with its file name.
 * 
 */
public class MessageCategoryRefactor extends MSGModelRefactor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The trace component is registered once per class load; the class literal is looked up by
	 * name and cached in the static field below.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
			MessageCategoryRefactor.messageCategoryRefactorClass == null
					? (MessageCategoryRefactor.messageCategoryRefactorClass = classForName("com.ibm.etools.msg.editor.refactor.MessageCategoryRefactor")) //$NON-NLS-1$
					: MessageCategoryRefactor.messageCategoryRefactorClass,
			"WBIMessageModel"); //$NON-NLS-1$
	/**
	 * Holds the class looked up for tracing; filled lazily by the initializer above.
	 */
	static Class messageCategoryRefactorClass;

	/**
	 * Rename the Message Category to match the name of the copied file
	 */
	protected void copyAction(IFile oldFile, IFile newFile,
			IProgressMonitor monitor) throws CoreException {
		// A copy gets the same treatment as a move: the category takes the new file's name.
		renameMessageCategory(oldFile, newFile, monitor);
	}

	/**
	 * Rename the Message Category
	 */
	protected void renameMessageCategory(IFile oldFile, IFile newFile,
			IProgressMonitor monitor) throws CoreException {

		// Only acts when the file name changed, so a copy or move that keeps the name leaves the
		// model untouched.
		if (oldFile.getName() != null
				&& !oldFile.getName().equals(newFile.getName())) {
			try {
				MSGMessageSetHelper messageSetHelper = new MSGMessageSetHelper(
						newFile);
				// The model is loaded from the new file, so the file must already exist at its new
				// location.
				MRMessageCategory mrMessageCategory = messageSetHelper
						.getResourceSetHelper().loadMRMessageCategory(newFile);

				// Rename the Message Category
				mrMessageCategory.setName(newFile.getFullPath()
						.removeFileExtension().lastSegment());
				// The save comes after the rename, so the file on disk holds the new category
				// name.
				messageSetHelper.getResourceSetHelper().saveEMFFile(monitor,
						mrMessageCategory, newFile, 1);
				tc
						.info(new StringBuffer()
								.append("renameMessageCategory(), Renaming Message Category From: ") //$NON-NLS-1$
								.append(oldFile.getName()).append(" To: ") //$NON-NLS-1$
								.append(newFile.getName()).toString());
			} catch (Exception ex) {
				// Any failure in load, rename or save reaches the caller as a CoreException,
				// wrapping the original exception.
				throw new CoreException(createStatus(ex.getMessage(), ex));
			}
		}
	}

	/**
	 * Test the file type, only message category files pass this test.
	 */
	protected boolean isValidFileType(IFile messageSetFile) {
		return MSGResourceHelper.isMessageCategory(messageSetFile);
	}

	/**
	 * Rename the Message Category to match the name of the moved file
	 */
	protected void moveAction(IFile oldFile, IFile newFile,
			IProgressMonitor monitor) throws CoreException {
		renameMessageCategory(oldFile, newFile, monitor);
	}

	/**
	 * Turns a missing class into an error rather than a checked exception, so it can be called
	 * from a static initializer.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
