package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.LinkNode;

import java.io.IOException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 *
 * <p>Abstraction of a Link Node Model Provider</p>
 *
 * <p><b>Note:</b> The class should be used as a base class for providers of linknode.</p>
 *
 */
public abstract class AbstractLinkNodeModelProvider extends AbstractIndexingAwareProvider {

	/**
	 *
	 * <p>Gets an instance of the data model used for reference resolution for this proxy. Id for the model can be got by calling getModelInstanceId API.</p>
	 *
	 * <p><b>Note:</b>  The linkNode parameter is a node containing the file being for which a SharedModel should be returned.
	 *            If parsing the file requires parsing other files may export their sahed models, it is up to the 
	 *            model to obtain these shared models as well in order to resolve references from the linkNode.</p>
	 *
	 *
	 * @param  linkNode
	 * @return SharedModel
	 *
	 **/

	public abstract SharedModel getSharedModel(LinkNode<IResource> linkNode) throws IOException, CoreException;
	
	/**
	 *
	 *<p> Gets a unique ID for identifying an instance of the model.Once retrieved, this ID
	 *           must be returned from the method when getSharedModel() is called.</p>
	 *
	 * @param linkNode
	 * @return String
	 *
	 **/

	public abstract String getModelInstanceId(LinkNode<IResource> linkNode);
}
