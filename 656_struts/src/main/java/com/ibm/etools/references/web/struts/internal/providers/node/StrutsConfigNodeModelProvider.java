/*
 * Supplies the structured-editor (SSE) model for a struts config file node so that callers can
 * read the file through a shared wrapper. getSharedModel opens a read model for the node's file
 * and wraps it under the "struts.config.file" id, the same id the config file resolver reports for
 * its references. When no model can be obtained, it returns null.
 */
package com.ibm.etools.references.web.struts.internal.providers.node;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.ILinkNodeModelProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.SharedSSEModel;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class StrutsConfigNodeModelProvider implements ILinkNodeModelProvider {

	public StrutsConfigNodeModelProvider() {
		// nothing required
	}

	public String getModelInstanceId(LinkNode<IResource> linkNode) {
		return "struts.config.nodeid"; //$NON-NLS-1$
	}

	public SharedModel getSharedModel(LinkNode<IResource> fileNode) throws IOException, CoreException {
		// The cast requires the node's resource to be a file; a folder or project node would throw
		// ClassCastException here.
		IStructuredModel model = StructuredModelManager.getModelManager().getModelForRead((IFile) fileNode.getResource());
		if (model == null) {
			// Log the failure
			if (fileNode.getResource().exists()) {
				ILog log = Platform.getLog(InternalAPI.Compatibility.getBundle(this.getClass()));
				log.log(new Status(IStatus.WARNING, InternalAPI.Compatibility.getBundle(this.getClass()).getSymbolicName(), "Could not get struts config model for file: " + fileNode.getResource().getFullPath().toString())); //$NON-NLS-1$
			}
			return null;
		}
		return new SharedSSEModel("struts.config.file", model, fileNode); //$NON-NLS-1$
	}
}
