package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;

/**
 * Abstract combo text property editor that knows its enclosing node.
 */
public abstract class AbstractPropertyEditorDecorator extends
		AbstractComboTextPropertyEditor implements IPropertyEditorNodeDecorator {
	
	protected FCMNode enclosingNode;

	// Implement the IPropertyEditorNodeDecorator method
	public void setNode(FCMNode node) {
		// The node must be set before any subclass code that uses enclosingNode runs.
		this.enclosingNode = node;
	}

} // End of class
