package com.ibm.etools.mft.pattern.capture.patternannotation.base;

import org.eclipse.core.resources.IResource;

/**
 * Told when an annotation is added to or removed from a resource.
 */
public interface IAnnotationChangedListener {

	/**
	 * The kind of change.
	 */
	public enum TYPE {
		ADD, REMOVE
	}

	public void annotationChanged(IResource file, TYPE type, Object annotation);
}
