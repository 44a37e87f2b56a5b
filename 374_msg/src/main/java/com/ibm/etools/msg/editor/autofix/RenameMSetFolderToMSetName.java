/*
 * Moves the first message set folder of the marker's project so that it sits directly under the
 * project root and is named after the message set name read from that folder. The folder's MXSD
 * cache entries are cleared before the name is read and the move is made.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IMarkerResolution;

public class RenameMSetFolderToMSetName implements IMarkerResolution{
	
	public RenameMSetFolderToMSetName(){
		super();
	}

	/**
	 * The label comes from a message constant with no arguments bound.
	 */
	public String getLabel() {
		String mesg = NLS.bind(IMSGNLConstants.RENAME_MSET_FOLDER, null); 
		return mesg;
	}

	public void run(IMarker marker) {
		IProject project = marker.getResource().getProject();
		// Markers on projects that are not message set projects cause no change.
		if (!MessageSetUtils.isMessageSetProject(project)) return;
		IFolder f = MessageSetUtils.getFirstMessageSetFolder(project);
		MessageSetCache cache = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(f);
		cache.cleanMXSDCache(f);
		MRMessageSetHelper helper = new MRMessageSetHelper(f);
		String mSetName = helper.getMessageSetName();
		
		// For project P and message set name MS the target is /P/MS, a child of the project root
		// whatever depth the folder had.
		IPath dest = f.getProject().getFullPath().append(mSetName);
		try {
			// KEEP_HISTORY keeps local history for the moved files, and the null monitor shows no
			// progress.
			f.move(dest,IResource.KEEP_HISTORY,new NullProgressMonitor() );
		} catch (CoreException e) {
			// a failed rename leaves the folder as it is
		}
		
	}

}
