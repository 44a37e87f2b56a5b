package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Node editor widget factory class
 *
 */
public class NodeEditorWidgetFactory extends EditorWidgetFactory {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Creates a new instance.
	 */
	public NodeEditorWidgetFactory() {
		super();
	}

	/**
	 * Constructor that creates a NodeEditorWidgetFactory, using the specified display instance.
	 *
	 * @param display The display.
	 */
	public NodeEditorWidgetFactory(Display display) {
		super(display);
	}

	/**
	 * Creates a AttributePropertiesComposite, a control for displaying and editing attributes.
	 *
	 * @param parent The parent of the composite.
	 * @param attribute The attribute to display and edit.
	 * @param editor The editor associated with this control.
	 * @param page The editor page associated with this control.
	 *
	 * @return The new AttributePropertiesComposite.
	 */
	public AttributePropertiesComposite createAttributePropertiesComposite(Composite parent, AttributeSpec attribute, PluginNodeEditor editor, PluginNodeEditorPageTwo page) {
		// The factory passes itself to the composite, so child widgets share its colours and must
		// not outlive it.
		AttributePropertiesComposite composite = new AttributePropertiesComposite(parent, SWT.NONE, attribute, this, editor, page);
		composite.setBackground(getBackgroundColor());
		return composite;
	}

	/**
	 * Creates a NodePropertiesComposite, a control for displaying and editing node specs.
	 *
	 * @param editor The editor associated with this control.
	 * @param parent The parent of the composite.
	 * @param node The node to display and edit.
	 *
	 * @return The new NodePropertiesComposite.
	 */
	public NodePropertiesComposite createNodePropertiesComposite(PluginNodeEditor editor, Composite parent, EditorNodeSpec node) {
		// The background is set explicitly to match the page background taken from the same
		// factory.
		NodePropertiesComposite composite = new NodePropertiesComposite(editor, parent, SWT.NONE, node, this);
		composite.setBackground(getBackgroundColor());
		return composite;
	}
}
