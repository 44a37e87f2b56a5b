package com.ibm.etools.references.web.faces.internal.providers.node;

import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.ILinkNodeModelProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.SharedSSEModel;
import com.ibm.etools.references.web.faces.FacesRefConstants;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Supplies the SSE structured model of a faces configuration file, tagged as the faces
 * configuration model that the faces-config link detector reads.
 */
public class FacesConfigNodeProvider implements ILinkNodeModelProvider {

	public SharedModel getSharedModel(LinkNode<IResource> fileNode) throws IOException, CoreException {
		Assert.isNotNull(fileNode, "fileNode can't be null"); //$NON-NLS-1$
		Assert.isLegal(fileNode.getResource() instanceof IFile, "IResource must be a file"); //$NON-NLS-1$
		IStructuredModel model = StructuredModelManager.getModelManager().getModelForRead((IFile) fileNode.getResource());
		if (model == null) {
			return null;
		}
		return new SharedSSEModel(FacesRefConstants.TYPE_JSF_FACESCONFIG, model, fileNode);
	}

	public String getModelInstanceId(LinkNode<IResource> linkNode) {
		return linkNode.getResource().getFullPath().toString();
	}
}
