package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;

import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This interface is implemented by any model element objects that either contribute
 * themselves to the source stream, or are created by looking at other elements
 * in the source stream (such as reference objects).
 */
public interface IDdsElementWithSource extends IDdsElement
{
	/**
	 * Callers must allow for null from getSourceMaintainer, getFirstLine and getLastLine when an
	 * element contributes no source. The child passed to removeFromSource keeps its source, so a
	 * child being moved to another parent is not erased along with the old parent's lines.
	 */
	public final static String copyright = " © Copyright Sample Vendor 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * Returns source maintenance object for this element, if any.  Non-null value is
	 * returned only if the element does contribute to the source stream.
	 * @return ISourceMaintainer
	 */
	ISourceMaintainer getSourceMaintainer();
	/**
	 * Returns the first ancestor of this element which has a source maintainer.
	 * @return IDdsElementWithSource
	 */
	IDdsElementWithSource getParentWithSource();
	
	/**
	 * Returns the DdsStatement containing this object.
	 * @return DdsStatement
	 */
	DdsStatement getClosestDdsStatement();
	

	/**
	 * Requests that the element generate source.
	 * @param target the generation target for the source.
	 */
	void generateSource(ISourceGenerationTarget target);
	
	/**
	 * Remove source for this element.
	 * @param excludeChild child element to not remove source for (being moved from one parent
	 *   to another)
	 */
	void removeFromSource(IDdsElement excludeChild);
	
	/**
	 * Returns the list of features for the child elements of this element that
	 * also have source.  These features would be the non-transient containment features.
	 * @return List an ordered list of EStructuralFeatures
	 */
	List<EStructuralFeature> getChildFeaturesContainingSource();
	
	/**
	 * Returns the first source line for the element (may be continued segment), or null if
	 * this element contributes no source.
	 * @return DdsLine
	 */
	DdsLine getFirstLine();
	
	/**
	 * Returns the last source line for the element, or null if this element contributes
	 * no source.
	 * @return DdsLine last line, or null if no source.
	 */
	DdsLine getLastLine();

}
