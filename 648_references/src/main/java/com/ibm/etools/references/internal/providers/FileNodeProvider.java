package com.ibm.etools.references.internal.providers;

import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.AbstractLinkNodeModelProvider;
import com.ibm.etools.references.services.providers.SharedModel;

import org.eclipse.core.resources.IResource;

/**
 * The built-in node model of the references plug-in (contributed as
 * {@code com.ibm.etools.references:fileNodeProvider}): the model of any resource is the
 * resource itself and its instance id is the resource's full workspace path. The indexer asks
 * this provider alone for instance ids when only a file's existence changed, so that broken
 * links aimed at that path are looked at again.
 */
public class FileNodeProvider extends AbstractLinkNodeModelProvider {

	public static final String MODEL_ID = "com.ibm.etools.references.fileModel"; //$NON-NLS-1$

	@Override
	public SharedModel getSharedModel(LinkNode<IResource> linkNode) {
		return new SharedModel(MODEL_ID, linkNode.getResource(), linkNode);
	}

	@Override
	public String getModelInstanceId(LinkNode<IResource> linkNode) {
		return linkNode.getResource().getFullPath().toString();
	}
}
