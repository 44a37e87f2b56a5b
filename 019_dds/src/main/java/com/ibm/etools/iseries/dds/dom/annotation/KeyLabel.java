package com.ibm.etools.iseries.dds.dom.annotation;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'KeyLabel' model object of the DDS model; KeyLabelImpl is its implementation.
 */
public interface KeyLabel extends EObject {

	String getKey();

	void setKey(String newKey);

	String getLabel();

	void setLabel(String newLabel);

	String getIndicatorExpression();

	void setIndicatorExpression(String newIndicatorExpression);

}
