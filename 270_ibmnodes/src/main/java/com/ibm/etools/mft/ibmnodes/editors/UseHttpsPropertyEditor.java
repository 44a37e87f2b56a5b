package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;

/**
 * Check box for a node's "use HTTPS" property; it knows the node it edits, into which the
 * transport-specific subclasses write the value they take from the chosen WSDL port.
 */
public class UseHttpsPropertyEditor extends BooleanPropertyEditor implements IPropertyEditorNodeDecorator {

	/** The node whose property is edited, or null. */
	protected FCMNode enclosingNode;

	public void setNode(FCMNode node) {
		enclosingNode = node;
	}
}
