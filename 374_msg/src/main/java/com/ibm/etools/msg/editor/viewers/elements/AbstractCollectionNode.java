/*
 * Abstract base node that passes its domain model and schema to the superclass and refuses
 * dragging unless a subclass overrides canDragElement.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.model.DomainModel;
import org.eclipse.xsd.XSDSchema;

public abstract class AbstractCollectionNode extends MXSDElementImpl {
	public AbstractCollectionNode(DomainModel domainModel, XSDSchema schema) {
		super(domainModel, schema);
	}

	/**
	 * @return false
	 */
	public boolean canDragElement() {
		return false;
	}
}
