package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

/**
 * The 'ParmExpression' model object of the DDS model; ParmExpressionImpl is its implementation.
 */
public interface ParmExpression extends ParmContainer {

	ReservedWordId getExpressionId();

	String getDdsString(boolean isJava, boolean isOrientationLTR);

	void accept(IVisitor visitor);

}
