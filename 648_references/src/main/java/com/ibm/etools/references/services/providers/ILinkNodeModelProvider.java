package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.LinkNode;

import java.io.IOException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 *
 * <p>Represents methods that obtain a data model for further analysis by other providers</p>
 * 
 * <p>An ILinkNodeModelProvider is an optional provider which can be used if a file once parsed can be used for other providers for further contribution to the indexing of the file.
 * goals could be to not further parse the resources prime objective is keeping the analysis lean.</p>
 *
 * @deprecated
 * <p> Use AbstractLinkNodeModelProvider instead of this to use indexing provider.</p>
 * 
 */ 
@Deprecated
public interface ILinkNodeModelProvider extends IProvider {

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
     * @deprecated
     * <p> Use AbstractLinkNodeModelProvider instead of this to use indexing provider.</p>
	 **/
    @Deprecated
	SharedModel getSharedModel(LinkNode<IResource> linkNode) throws IOException, CoreException;
	
	/**
	 *
	 *<p> Gets a unique ID for identifying an instance of the model.Once retrieved, this ID
	 *           must be returned from the method when getSharedModel() is called.</p>
	 *
	 * @param linkNode
	 * @return String
	 *
     * @deprecated
     * <p> Use AbstractLinkNodeModelProvider instead of this to use indexing provider.</p>
	 **/
    @Deprecated
	String getModelInstanceId(LinkNode<IResource> linkNode);
}
