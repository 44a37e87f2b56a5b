/*
 * Tree node for the part of a message set that has no target namespace. Its children come either
 * straight from the message set folder (categories hidden) or from the message-definition virtual
 * folder utilities. In both cases the WMQI21_MXSD file found in that folder is removed from the
 * list. Its full path is the message set folder path followed by a fixed tag.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.interfaces.IRunnableOnServer;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;

public class DefaultMessageNamespace extends MessageNamespace implements IRunnableOnServer {

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	private String DEFAULT_NAMESPACE_COMPARE_TAG = "<default_namespace>"; //$NON-NLS-1$

	private IFile fWmqi21Mxsd_File = null;

	/**
	 * Constructor for DefaultMessageNamespace.
	 * 
	 * @param msFolder
	 */
	public DefaultMessageNamespace(MessageSetFolder msFolder) {
		// A message-definition virtual folder is created only when categories are shown.
		this(VirtualFolderUtils.isHideCategories() ? (AbstractVirtualFolder) null : new VirtualFolderMsgDef(
				msFolder.getFolder().getProject(), msFolder), msFolder);
	}

	public DefaultMessageNamespace(AbstractVirtualFolder aVF, MessageSetFolder msFolder) {
		super(aVF, msFolder, null);
		// Looked up once here and used in getChildren to filter that one file out.
		fWmqi21Mxsd_File = getMessageSetFolder().getFolder().getFile(WMQI21_MXSD);
	}

	public String getText() {
		return NavigatorMessages.getString("Navigator.Msg.noTargetNameSpace"); //$NON-NLS-1$
	}

	public Object[] getChildren() {
		IFolder aFolder = fMessageSetFolder.getFolder();
		List children;
		List newChildren = new ArrayList();
		if (VirtualFolderUtils.isHideCategories()) {
			children = getChildrenFromFolder(aFolder);
		}
		else {
			children = new ArrayList();
			VirtualFolderUtils.addMSetProjFiles(children, aFolder, this, fVirtualFolder.getVFType());
		}
		// leave out wmqi21.mxsd from the children
		for (Object child : children) {
			// Only MXSDFile children are compared; every other kind of child is kept.
			if (child instanceof MXSDFile) {
				if (!((MXSDFile) child).getFile().equals(fWmqi21Mxsd_File)) {
					newChildren.add(child);
				}
			}
			else {
				newChildren.add(child);
			}
		}

		return newChildren.toArray();
	}

	public IPath getFullPath() {
		// For message set folder /P/ms the path is /P/ms/<default_namespace>.
		return fMessageSetFolder.getFolder().getFullPath().append(DEFAULT_NAMESPACE_COMPARE_TAG);
	}

}
