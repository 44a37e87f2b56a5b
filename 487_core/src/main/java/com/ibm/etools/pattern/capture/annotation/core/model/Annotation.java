/*
 * Wraps an Eclipse workspace marker and the resource it sits on, and exposes the marker's
 * variability attributes (name, default, type, required flag, pointer and label) through the
 * IAnnotation getters. Each getter reads its attribute from the marker on every call, so it sees
 * later changes to the marker's attributes. With no marker set, the object getters return null and
 * the required flag returns false.
 */
package com.ibm.etools.pattern.capture.annotation.core.model;

import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotation;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;

public class Annotation implements IAnnotation {
	
	public static final String copyright =
        "Licensed Material - Property of Example Corp " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Corp. 2010 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The marker behind every getter; AnnotationOperationProvider.addAnnotation sets it after
	 * creating the marker and filling in its attributes.
	 */
	IMarker marker;
	
	/**
	 * Resource the marker was created on; none of the getters read it.
	 */
	IResource targetResource;
	
	@Override
	public IMarker getMarker(){
		return marker;
	}
	
	public void setMarker(IMarker marker){
		this.marker = marker;
	}

	public IResource getTargetResource() {
		return targetResource;
	}

	public void setTargetResource(IResource resource) {
		targetResource = resource;
	}

	public String getAnnotationLabel() {
		if (marker == null) return null;
		String result = marker.getAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.annotationLabel", null);
		return result;
	}

	public String getVariabilityDefault() {
		if (marker == null) return null;
		String result = marker.getAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.povDefault", null);
		return result;
	}

	public String getVariabilityName() {
		if (marker == null) return null;
		String result = marker.getAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.povName", null);
		return result;
	}

	/**
	 * IMarker.getAttribute(String, boolean) returns the false default when the attribute is absent
	 * or is not a Boolean.
	 */
	public boolean getVariabilityRequired() {
		if (marker == null) return false;
		boolean result = marker.getAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.povRequired", false);
		return result;
	}

	public String getVariabilityType() {
		if (marker == null) return null;
		String result = marker.getAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.povType", null);
		return result;
	}

	public Object getAnnotationPointer() {
		if (marker == null) return null;
		Object result = marker.getAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.annotationPointer", null);
		return result;
	}

}
