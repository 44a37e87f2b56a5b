/*
 * Offers a quick fix that renames the first message set folder of a message set project to the
 * message set name stored in that folder's definition. run gets the project from the marker's
 * resource and stops unless it is a message set project. It then clears the folder's cached MXSD
 * data, reads the set name through the helper and moves the folder to that name directly under the
 * project.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IMarkerResolution;

public class RenameMSetFolderToMSetName implements IMarkerResolution {

	public String getLabel() {
		String resultString = MSGEditorPlugin.getMSGString("Messages.Autofix.RenameMsetFolder"); //$NON-NLS-1$
		return resultString;
	}

	public void run(IMarker marker) {
		IProject project = marker.getResource().getProject();
		if (!MessageSetUtils.isMessageSetProject(project)) {
			return;
		}

		/* Find the MSET */
		IFolder resource = MessageSetUtils.getFirstMessageSetFolder(project);

		// The folder's cached schema data is cleared while the folder is still at its old path,
		// before the move.
		MessageSetCache messageSetCache = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(resource);
		messageSetCache.cleanMXSDCache(resource);

		MRMessageSetHelper helper = new MRMessageSetHelper(resource);
		String newFolderName = helper.getMessageSetName();
		// The destination is always directly under the project root; for example, project /P with
		// set name M1 gives /P/M1.
		IPath destination = resource.getProject().getFullPath().append(newFolderName);

		try {
			// A failed move, such as one where a resource already exists at the destination, ends
			// the resolution quietly without telling the user.
			resource.move(destination, IResource.KEEP_HISTORY, new NullProgressMonitor());
		} catch (CoreException e) {
			return;
		}
	}
}
