package com.ibm.etools.mft.pattern.capture.patternannotation.base;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;

/**
 * An annotation attached to a resource through a marker.
 */
public interface IAnnotation 

{	

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Annotation marker type and the keys of its attributes.
	 */
	public static final String	ANNOTATTION_MARKER_TYPE = "com.ibm.etools.patterns.capture.annotationMarker"; //$NON-NLS-1$
	/**
	 * Each key is the marker type id followed by ".attr." and a name, so keys from different
	 * marker types cannot collide on one marker. Renaming a key means markers written under the
	 * old key no longer return that value, because marker attributes are looked up by exact name.
	 */
	public static final String  ANNOTATTION_MARKER_ATTR_POVNAME = "com.ibm.etools.patterns.capture.annotationMarker.attr.povName"; //$NON-NLS-1$
	public static final String	ANNOTATTION_MARKER_ATTR_POVTYPE = "com.ibm.etools.patterns.capture.annotationMarker.attr.povType"; //$NON-NLS-1$
	/**
	 * The spelling ANOTATION in the two constants below is part of the field names, while the key
	 * strings use "annotation"; callers must use the constants as spelled here.
	 */
	public static final String	ANNOTATTION_MARKER_ATTR_POVREQUIRED = "com.ibm.etools.patterns.capture.annotationMarker.attr.povRequired"; //$NON-NLS-1$
	public static final String	ANNOTATTION_MARKER_ATTR_POVDEFAULT = "com.ibm.etools.patterns.capture.annotationMarker.attr.povDefault"; //$NON-NLS-1$
	/**
	 * This value backs getAnnotationPointer, which returns Object rather than String.
	 */
	public static final String	ANNOTATTION_MARKER_ATTR_ANOTATIONPOINTER = "com.ibm.etools.patterns.capture.annotationMarker.attr.annotationPointer"; //$NON-NLS-1$
	public static final String	ANNOTATTION_MARKER_ATTR_ANOTATIONLABEL = "com.ibm.etools.patterns.capture.annotationMarker.attr.annotationLabel"; //$NON-NLS-1$


	/**
	 * @return Returns the targetResource.
	 */
	public IResource getTargetResource();
	
	/**
	 * @param targetResource
	 *            The targetResource to set.
	 */
	public void setTargetResource(IResource targetResource);
	
	/**
	 * @return the annotation marker
	 */
	public IMarker getMarker();
	
	/**
	 * Sets the annotation marker
	 */
	public void setMarker(IMarker marker);
	
	/**
	 * Gets the name of this annotation.
	 */
	public String getVariabilityName();

	/**
	 * Gets the type of this annotation.
	 */
	public String getVariabilityType();

	/**
	 * Gets the default value for this annotation
	 */
	public String getVariabilityDefault();

	/**
	 * Answers whether this variability notation is required or not
	 */
	public boolean getVariabilityRequired();

	/**
	 * Gets the annotation label
	 */
	public String getAnnotationLabel();
	
	/**
	 * Gets the annotation pointer.
	 */
	public Object getAnnotationPointer();
	
}
