/*
 * Declares the model contract for the annotations of one DDS statement. It covers indexed access
 * and a count, an error flag, and parent and model links, along with visitor support and listener
 * setup and teardown. It can also attach a new annotation to source in a given CCSID and find the
 * special comment that covers a line, given either as a DdsLine or as a line number.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import org.eclipse.emf.common.util.EList;

/**
 * The 'AnnotationContainer' model object of the DDS model; AnnotationContainerImpl is its implementation.
 */
public interface AnnotationContainer extends IVisitableDdsElement {

	DdsStatement getDdsStatement();

	EList getAnnotations();

	Annotation getAnnotationAt(int idx);

	EList getAnnotation();

	boolean isInError();

	void setInError(boolean newInError);

	IDdsElement getParent();

	void setParent(IDdsElement parent);

	DdsModel getModel();

	int size();

	void accept(IVisitor visitor);

	void addAnnotationAddRemoveListener(IObjectAddRemoveListener newListener);

	void createListeners();

	void removeListeners();

	void connectToSource(Annotation newAnnotation, int ccsid);

	SpecialComment getAnnotationContaining(DdsLine line);

	SpecialComment getAnnotationContaining(int targetLine);

	boolean hasAnnotationsAtTop();

	Annotation getLastAnnotationAtTop();

}
