package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

/**
 * The 'IVisitableDdsElement' model interface of the DDS model.
 */
public interface IVisitableDdsElement extends IValidatableDdsElement {

	void accept(IVisitor visitor);

}
