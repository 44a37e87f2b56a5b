package com.ibm.etools.mft.pattern.capture.patternannotation.base;

import java.util.List;

/**
 * Describes the annotatable objects of one kind of resource (for example a message flow): which
 * objects can carry annotations, their ids, display texts and property attributes.
 */
public interface IAnnotationModelProvider {

	/**
	 * @return the objects under parent that can be annotated, or null if parent has none
	 */
	public List<Object> getAnnotatableObjects(Object parent);

	/**
	 * @return the id under which target is recorded in an annotation, or null
	 */
	public String getTargetId(Object target);

	/**
	 * @return the display text of target, or null
	 */
	public String getText(Object target);

	/**
	 * @return the object under parent named by the id attri (parent itself for a null attri when
	 *         the model allows it), or null
	 */
	public Object getTargetObject(Object parent, String attri);

	/**
	 * @return the requested attribute of the property propertyTarget of target, or null if the
	 *         attribute is not recognized
	 */
	public Object getPropertyAttribute(Object target, Object propertyTarget, String attribute);
}
