/*
 * Opens a read-only structured editing model for a file's link node and wraps it as a shared model
 * tagged with a node type. The type is "web.node.css" when the model's content type is the CSS
 * source type and "web.node.webpage" for every other content type. Model instances are keyed by
 * the resource's full workspace path.
 */
package com.ibm.etools.references.web.internal.providers.node;

import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.ILinkNodeModelProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.SharedSSEModel;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class WebLinkNodeProvider implements ILinkNodeModelProvider {

	public SharedModel getSharedModel(LinkNode<IResource> fileNode) throws IOException, CoreException {
		Assert.isNotNull(fileNode, "fileNode can't be null"); //$NON-NLS-1$
		Assert.isLegal(fileNode.getResource() != null, "IResource can't be null"); //$NON-NLS-1$
		
		// The resource is cast to IFile, so a link node for a folder or project fails here with a
		// ClassCastException.
		IStructuredModel model = StructuredModelManager.getModelManager().getModelForRead((IFile)fileNode.getResource());
		if (model == null) {
			return null;
		}
		String type = null;
		if ("org.eclipse.wst.css.core.csssource".equals(model.getContentTypeIdentifier())) { //$NON-NLS-1$
			type = "web.node.css"; //$NON-NLS-1$
		}
		else {
			type = "web.node.webpage"; //$NON-NLS-1$
		}
		SharedSSEModel shared = new SharedSSEModel(type, model, fileNode);
		return shared;
	}

	/**
	 * The id is the workspace-relative full path, for example "/proj/WebContent/index.html", so
	 * two nodes for the same file get the same id.
	 */
	public String getModelInstanceId(LinkNode<IResource> linkNode) {
		return linkNode.getResource().getFullPath().toString();
	}

}
