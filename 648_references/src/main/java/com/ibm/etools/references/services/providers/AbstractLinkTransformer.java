package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 *
 * <p>Abstraction of a Link Transformer that has no knowledge on indexing (used to create proxy)</p>
 *
 * <p><b>Note:</b> The class should be used as a base class for providers that translate a reference found in an artifact into a relative or absolute path.</p>
 *
 */

public abstract class AbstractLinkTransformer extends AbstractIndexingAwareProvider {

	/**
	 *
	 * <p>expand does an expansion of reference resolving the reference found into full reference</p>
	 *
	 * <p><b>Note:</b> If the reference does not need to be expanded, the ILinkTransformer can simply return the link text For example, variable substitution of link reference text has occurred, the resulting path/URL string should be transformed by ILinkTransformer implementation.
	 *            The transformation here refers to resolving the reference found afresh in the context of the container
	 *                path of the file  being analyzed.</p>
	 *
	 *
	 * @param link
	 * @param linkText
	 * @param providerArguments
	 * @param manager
	 * @param monitor
	 * @return String
	 * 
	 **/

	public abstract String expand(ILink link, String linkText, Set<ProviderArguments> providerArguments, ReferenceManager manager, IProgressMonitor monitor)
			throws ReferenceException;
	
	/**
	 *
	 * <u> Method returns the contracted form of the reference. This method will be called 
     *                 when the References framework attempts to normalize the link text to the style bein used in the file
     *                 after the changes have been made to the link.</u>
	 *
	 *
	 * @param link
	 * @param targetIdentifier
	 * @param providerParameters
	 * @param manager
	 * @param monitor
	 *
	 * @return String
	 **/

	public abstract String contract(ILink link, String targetIdentifier, Set<ProviderArguments> providerParameters, ReferenceManager manager, IProgressMonitor monitor)
			throws ReferenceException;
}
