package com.ibm.etools.references.management;

/**
 * The resolution of a reference: the link it points to, or its broken status.
 */
public interface IResolvedReference extends IReferenceElement {

	/**
	 * @return the resolved reference
	 */
	Reference getReference();

	/**
	 * @return the link making the reference
	 */
	ILink getSource();

	/**
	 * @return the link the reference points to, <code>null</code> when it is broken or points to a
	 *         model instance
	 */
	ILink getTarget();

	String getReferenceType();

	BrokenStatus getBrokenStatus();

	/**
	 * @return the id of the model instance the reference points to, when not to a link
	 */
	String getModelInstanceIdReference();

	/**
	 * @return the part of the link text the reference comes from, relative to the link
	 */
	TextRange getFragmentLocation();

	/**
	 * @return the part of the link text the reference comes from, in the file
	 */
	TextRange getAbsoluteFragmentLocation();

	String getFragmentText();

	/**
	 * @return the next resolution in a chain of resolutions, or <code>null</code>
	 */
	IResolvedReference getNext();

	IResolvedReference getPrevious();
}
