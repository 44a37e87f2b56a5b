package com.ibm.etools.references.management;

import com.ibm.etools.references.search.SearchScope;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A link found in a resource: a piece of text (for example an attribute value naming another file)
 * of a link type, with its location and the surrounding context.
 */
public interface ILink extends IReferenceElement {

	/**
	 * @return the node of the resource holding the link, or <code>null</code> for a link on a plain
	 *         path
	 */
	LinkNode<IResource> getContainer();

	/**
	 * @return the path of the resource holding the link
	 */
	IPath getPath();

	SpecializedType getSpecializedType();

	String getName();

	/**
	 * @return the text of the link itself
	 */
	String getLinkText();

	TextRange getLinkLocation();

	/**
	 * @return the text around the link
	 */
	String getContextText();

	TextRange getContextLocation();

	/**
	 * @return the value of a parameter the link detector set, or <code>null</code>
	 */
	String getParameter(String key);

	/**
	 * @return whether the link is a target of references only (a node id link)
	 */
	boolean isEndPoint();

	boolean isCrossProjectAddressable();

	/**
	 * @return the types of the references the link makes
	 */
	List<String> getReferenceTypes();

	/**
	 * @return the resolutions of the link's references of the type (all types for
	 *         <code>null</code>)
	 */
	Collection<IResolvedReference> resolveReference(String referenceType, IProgressMonitor monitor) throws ReferenceException;

	Collection<IResolvedReference> resolveReference(String referenceType, SearchScope scope, IProgressMonitor monitor)
			throws ReferenceException;

	/**
	 * @return the resolutions of other links' references that have this link as target
	 */
	Collection<IResolvedReference> resolveIncomingReference(String referenceType, IProgressMonitor monitor)
			throws ReferenceException;

	Collection<IResolvedReference> resolveIncomingReference(String referenceType, SearchScope scope,
			IProgressMonitor monitor) throws ReferenceException;

	/**
	 * @return the broken references of the link
	 */
	Collection<BrokenReference> findBrokenReferences(IProgressMonitor monitor) throws ReferenceException;

	/**
	 * @param forceCrossProjectReferences when <code>false</code>, a reference from another project
	 *            makes the call fail
	 */
	Collection<BrokenReference> findBrokenReferences(IProgressMonitor monitor, boolean forceCrossProjectReferences)
			throws ReferenceException;
}
