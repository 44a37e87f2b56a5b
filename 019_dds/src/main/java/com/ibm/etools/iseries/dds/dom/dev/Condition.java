/*
 * Declares a condition attached to a DDS element. It can be tested against a written record and
 * carries an error flag and a parent element. From there it reaches its model, its closest DDS
 * statement, a parent that has source, and a source insertion point.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;

/**
 * The 'Condition' model object of the DDS model; ConditionImpl is its implementation.
 */
public interface Condition extends IValidatableDdsElement, ISourceLocatable, IDdsElementWithSource {

	/**
	 * Tests this condition against the state held by a written record.
	 */
	boolean isSatisfiedBy(WrittenRecord writeContext);

	boolean isInError();

	void setInError(boolean newInError);

	IDdsElement getParent();

	void setParent(IDdsElement parent);

	DdsModel getModel();

	IDdsElementWithSource getParentWithSource();

	DdsStatement getClosestDdsStatement();

	SourceIndex getInsertionPoint();

}
