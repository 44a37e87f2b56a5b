package com.ibm.etools.mft.pattern.capture.patternannotation.base;

import java.util.List;

/**
 * Stores and reads the annotations of one kind of resource in the object that holds them.
 */
public interface IAnnotationOperationProvider {

	/**
	 * Adds annotation to the annotations held by target.
	 */
	public void addAnnotation(Object target, Object annotation);

	/**
	 * Removes annotation from the annotations held by target.
	 */
	public void removeAnnotation(Object target, Object annotation);

	/**
	 * @return the annotations held by target
	 */
	public List loadAnnotations(Object target);

	/**
	 * @return the annotated objects (annotation targets) held by target
	 */
	public List loadAnnotatedObjects(Object target);
}
