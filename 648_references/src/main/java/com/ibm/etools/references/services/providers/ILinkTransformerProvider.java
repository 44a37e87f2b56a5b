package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;

import java.util.Set;

/**
 *
 * Provides down call APIs from indexer to convert a contracted link to expanded one for a given target identifer.
 * 
 * @deprecated
 * <p> Use AbstractLinkTransformer instead of this to use indexing provider.</p>
 * 
 */
@Deprecated
public interface ILinkTransformerProvider extends IProvider {
    
	/**
	 *
	 * <p>expand does an expansion of reference resolving the reference found into full reference</p>
	 *
     * <p><b>Note:</b> The link transformer can simply return the link text if the reference does not need to be expanded. The quotes, or the relative style, plus other 
     *  adornments should be stripped from the link text. If targetIdentfier is a path, the container portion of the resource containing the ILink object for which the
     *   targetIdentifier is computing its absolute path is expr. For instance, even if the reference pointsto an <a> tag in an HTML file, the container path should be the
     *    container path of that HTML file that contains this <a> tag.
     *  </p>
	 *
	 * @param link
	 * @param targetIdentifier
	 * @param providerParameters
	 * @return String
     * @deprecated
     * <p> Use AbstractLinkTransformer instead of this to use indexing provider.</p>
	 * 
	 **/
    @Deprecated
	String expand(ILink link, String targetIdentifier, Set<ProviderArguments> providerParameters) throws ReferenceException;
    /**
     *
     * Method returns the contracted form of the reference. This method will be called 
     *                 when the References framework attempts to normalize the link text to the style bein used in the file
     *                 after the changes have been made to the link.
     *
     *
     * @param link
     * @param targetIdentifier
     * @param providerParameters
     * @return String
     *
     * @deprecated
     * <p> Use AbstractLinkTransformer instead of this to use indexing provider.</p>
     **/
    @Deprecated
    String contract(ILink link, String targetIdentifier, Set<ProviderArguments> providerParameters) throws ReferenceException;
}
