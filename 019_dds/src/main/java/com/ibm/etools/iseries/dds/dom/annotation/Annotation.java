/*
 * Contract for an annotation attached to a DDS element. It carries a type, a short form, a
 * persister, the container holding it and an error level, and it reaches its parent element and
 * the model. Its content moves through load, which takes a force flag, and persist. Listeners are
 * created and removed through their own pair of methods, and accept lets a visitor walk the
 * annotation.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

/**
 * The 'Annotation' model object of the DDS model; AnnotationImpl is its implementation.
 */
public interface Annotation extends IDdsElement {

	AnnotationType getType();

	void setType(AnnotationType newType);

	String getShortForm();

	void setShortForm(String newShortForm);

	AnnotationPersister getPersister();

	void setPersister(AnnotationPersister newPersister);

	AnnotationContainer getAnnotationContainer();

	void setAnnotationContainer(AnnotationContainer newAnnotationContainer);

	AnnotationErrorLevel getErrorLevel();

	void setErrorLevel(AnnotationErrorLevel newErrorLevel);

	DdsLevel getDdsLevel();

	boolean isInError();

	void load(boolean force);

	void setErrorLevelGen(AnnotationErrorLevel newErrorLevel);

	IDdsElement getParent();

	void setParent(IDdsElement parent);

	DdsModel getModel();

	void validate();

	void setDdsLevel(DdsLevel level);

	void accept(IVisitor visitor);

	boolean generateAtTop();

	void createListeners();

	void removeListeners();

	void persist();

}
