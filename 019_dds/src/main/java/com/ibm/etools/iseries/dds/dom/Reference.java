/*
 * Declares an EMF object that links a referencing NamedField to a target given by record name and
 * field name. It carries a RefStatus and three flags for overriding type, length and decimals.
 * resolve takes the model and a ReferenceResolvingVisitor, and applyReference and
 * getReferencedField complete the contract.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.visitor.ReferenceResolvingVisitor;
import org.eclipse.emf.ecore.EObject;

/**
 * The 'Reference' model object of the DDS model; ReferenceImpl is its implementation.
 */
public interface Reference extends EObject {

	NamedField getReferencingField();

	String getSpecifiedRecordName();

	String getFieldName();

	void setFieldName(String newFieldName);

	RefStatus getStatus();

	void setStatus(RefStatus newStatus);

	boolean isOverrideType();

	void setOverrideType(boolean newOverrideType);

	boolean isOverrideLength();

	void setOverrideLength(boolean newOverrideLength);

	boolean isOverrideDecimals();

	void setOverrideDecimals(boolean newOverrideDecimals);

	void resolve(DdsModel model, ReferenceResolvingVisitor visitor);

	void applyReference();

	NamedField getReferencedField();

}
