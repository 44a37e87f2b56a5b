package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.EditPart;

/**
 * An EditPart that is told when an annotation of its model changes.
 */
public interface IAnnotatedEditPart extends EditPart {

public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

/**
 * Receives the details of an annotation change on the part's model.
 */
public void annotationChanged(
	Notifier notifier,
	int eventType,
	RefStructuralFeature feature,
	Object oldValue,
	Object newValue,
	Object details);

}
