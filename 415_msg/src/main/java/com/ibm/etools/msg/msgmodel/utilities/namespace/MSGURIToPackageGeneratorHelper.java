/*
 * Moves each MXSD file of a project's first message set into a subfolder whose path comes from
 * that schema's target namespace. Each file is loaded to read its target namespace, the namespace
 * is turned into a relative path by the inherited helper, that folder is created under the message
 * set folder, and the file is moved there. A failure on one file is swallowed, so the remaining
 * files are still processed.
 */
package com.ibm.etools.msg.msgmodel.utilities.namespace;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class MSGURIToPackageGeneratorHelper extends URIToPackageGeneratorHelper {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected static MSGURIToPackageGeneratorHelper fURIToPackageGeneratorHelper;

	public static void rebuildMXSDNamespace(IProject project, IProgressMonitor progressMonitor) throws Exception {
		IFolder msetFolder = MSGMessageSetUtils.getFirstMessageSet(project); 
		// A project without a message set folder is left untouched.
		if (msetFolder != null) {
			MSGMessageSetHelper msetHelper = new MSGMessageSetHelper(msetFolder);
			for (Iterator ix = msetHelper.getMessageSetMXSDFiles().iterator(); ix.hasNext(); ) {
				try {
					IFile messageSetMXSDFile = (IFile) ix.next(); 
					// Any exception while loading or reading the schema skips this file.
					String namespaceURI = msetHelper.getResourceSetHelper().loadMRMsgCollection(messageSetMXSDFile).getXSDSchema().getTargetNamespace();
					org.eclipse.core.runtime.IPath path = URIToPackageGeneratorHelper.getPathFromNamespaceURI(namespaceURI);
					IFolder folder = msetFolder.getFolder(path);
					// The destination folder must exist before the move.
					MSGResourceHelper.createEmptyNewFolder(progressMonitor, folder); 
					// KEEP_HISTORY keeps local history; the zero-tick sub-monitor reports progress
					// without consuming parent work.
					messageSetMXSDFile.move(folder.getFile(messageSetMXSDFile.getName()).getFullPath(), IResource.KEEP_HISTORY, new SubProgressMonitor(progressMonitor, 0));
				} catch (Exception ex) { 
					// ignore files that cannot be moved
				}
			}
		}
	}
}
