/*
 * Supplies the model the link detector reads: opens the structured model of the file behind a link
 * node for reading and wraps it, with the node, in a SharedSSEModel tagged as a portlet.xml file.
 */
package com.ibm.etools.portlet.validation.references.internal.providers.node;

import com.ibm.etools.portlet.validation.references.internal.PortletXMLConstants;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.ILinkNodeModelProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.SharedSSEModel;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class PortletXMLNodeModelProvider implements ILinkNodeModelProvider {

    @SuppressWarnings("unchecked")
    public SharedModel getSharedModel(LinkNode<IResource> fileNode) throws IOException, CoreException {
    	// The resource must be an IFile or the cast fails; the read model is handed to
    	// SharedSSEModel, not released in this method.
    	IStructuredModel model = StructuredModelManager.getModelManager().getModelForRead((IFile) fileNode.getResource()); 
        return new SharedSSEModel(PortletXMLConstants.PORTLET_XML_FILE, model, fileNode);
    }

	/**
	 * Returns null, giving no model instance id.
	 */
	public String getModelInstanceId(LinkNode<IResource> linkNode) {
		return null;
	} 
}
