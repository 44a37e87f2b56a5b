/*
 * Lets the navigator ask message set questions about workspace folders, files and projects through
 * its IMessageSetUtilsWrapper interface, without depending on the message model utilities
 * directly. Each method is a one-line pass-through to the matching static method of
 * MSGMessageSetUtils, so the class holds no state and its methods may be called in any order.
 */
package com.ibm.etools.msg.mft.cache;

import com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * A wrapper to provide the WMB navigator access to the message set utilities.
 */
public class MessageSetUtilsWrapper implements IMessageSetUtilsWrapper {

	public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper#getMessageSetFolder(org.eclipse.core.resources.IFolder)
	 */
	public IFolder getMessageSetFolder(IFolder container) {
		// The folder overload here and the file overload below forward to same-named static
		// methods, and Java picks between them by the declared argument type.
		return MSGMessageSetUtils.getMessageSetFolder(container);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper#getMessageSetFolder(org.eclipse.core.resources.IFile)
	 */
	public IFolder getMessageSetFolder(IFile file) {
		return MSGMessageSetUtils.getMessageSetFolder(file);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper#isMessageSetFolder(org.eclipse.core.resources.IFolder)
	 */
	public boolean isMessageSetFolder(IFolder folder) {
		// Arguments and results pass through unchanged, so whatever the utility returns for a
		// folder that is not a message set is what the caller sees.
		return MSGMessageSetUtils.isMessageSetFolder(folder);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper#isMessageSetProject(org.eclipse.core.resources.IProject)
	 */
	public boolean isMessageSetProject(IProject project) {
		return MSGMessageSetUtils.isMessageSetProject(project);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper#isMessageSetFile(org.eclipse.core.resources.IFile)
	 */
	public boolean isMessageSetFile(IFile file) {
		return MSGMessageSetUtils.isMessageSetFile(file);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper#getFirstMessageSet(org.eclipse.core.resources.IProject)
	 */
	public IFolder getFirstMessageSet(IProject project) {
		// What counts as the first message set is decided by MSGMessageSetUtils, not here.
		return MSGMessageSetUtils.getFirstMessageSet(project);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper#getMessageSetIFile(org.eclipse.core.resources.IFolder)
	 */
	public IFile getMessageSetIFile(IFolder messageSetFolder) {
		return MSGMessageSetUtils.getMessageSetIFile(messageSetFolder);
	}

}
