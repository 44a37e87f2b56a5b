package com.ibm.etools.msg.mft.cache;

import com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * Adapts the message set utilities to the navigator's IMessageSetUtilsWrapper interface; every
 * method delegates with no state of its own.
 */
public class MessageSetUtilsWrapper implements IMessageSetUtilsWrapper {
	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	@Override
	public IFolder getMessageSetFolder(IFolder folder) {
		return MSGMessageSetUtils.getMessageSetFolder(folder);
	}

	@Override
	public IFolder getMessageSetFolder(IFile file) {
		return MSGMessageSetUtils.getMessageSetFolder(file);
	}

	@Override
	public boolean isMessageSetFolder(IFolder folder) {
		return MSGMessageSetUtils.isMessageSetFolder(folder);
	}

	@Override
	public boolean isMessageSetProject(IProject project) {
		return MSGMessageSetUtils.isMessageSetProject(project);
	}

	/**
	 * Determines if the specified resource is a message set file
	 * 
	 * @param file the file resource
	 * @return true if the specified file is a message set file
	 */
	@Override
	public boolean isMessageSetFile(IFile file) {
		return MSGMessageSetUtils.isMessageSetFile(file);
	}
	
	/**
	 * For the specified project, returns the first available message set
	 * folder present
	 * 
	 * @param theProject the resource project to search for a message set
	 * @return the IFolder for the message set within the specified project
	 */
	@Override
	public IFolder getFirstMessageSet(IProject theProject) {
		return MSGMessageSetUtils.getFirstMessageSet(theProject);
	}
	
	/**
	 * Return the message set file from the specified message set folder.
	 * 
	 * @param theMsgSetFolder the message set folder containing the message set
	 *                        file
	 */
	@Override
	public IFile getMessageSetIFile(IFolder theMsgSetFolder) {
		return MSGMessageSetUtils.getMessageSetIFile(theMsgSetFolder);
	}
	
	@Override
	public String getMessageSetName(IFolder messageSetFolder) {
		// A new helper is built for each call, so nothing about the folder is held between calls.
		return new MSGMessageSetHelper(messageSetFolder).getMessageSetName();
	}
	
	@Override
	public boolean isShowMessageSetOptionsEnabled() {
		// Reads the shared preference helper on each call, so a changed menu preference shows at
		// once.
		return MessageSetPreferenceHelper.getInstance().getShowMenuSelection();
	}

	/**
	 * The cast assumes the cache manager hands back a MessageSetCache; any other implementation
	 * fails here with a ClassCastException.
	 */
	@Override
	public void cleanMXSDCache(IFolder messageSetFolder) {
		((MessageSetCache)MessageSetCacheManager.getInstance().getMessageSetCache(messageSetFolder)).cleanMXSDCache(messageSetFolder);		
	}
	
	@Override
	public void removeMessageSetCache(IFolder messageSetFolder) {
		// Drops the whole cache entry for the folder, whereas cleanMXSDCache only clears the MXSD
		// part of an entry that stays registered.
		MessageSetCacheManager.getInstance().removeMessageSetCache(messageSetFolder);
	}
}
