package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Adds builders for the node editor composites; each passes this factory to the composite and
 * gives it the factory background colour.
 */
public class NodeEditorWidgetFactory extends EditorWidgetFactory {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public NodeEditorWidgetFactory() {
		super();
	}

	/**
	 * @param display
	 */
	public NodeEditorWidgetFactory(Display display) {
		super(display);
	}

	/**
	 * Creates a custom widget with the given node editor.
	 * 
	 * @param parent
	 * @param input The attribute to create the widget for.
	 * @param pageOne 
	 * @param pageTwo
	 */
	public AttributePropertiesComposite createAttributePropertiesComposite(Composite parent, AttributeSpec input, PluginNodeEditor pageOne, PluginNodeEditorPageTwo pageTwo) {
		// Created with both scrollbar styles, unlike the group and node composites, which use
		// SWT.NONE.
		AttributePropertiesComposite c = new AttributePropertiesComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL,
			input, this, pageOne, pageTwo);
		c.setBackground(getBackgroundColor());

		return c;
	}

	/**
	 * Creates a custom widget with the given node editor.
	 * 
	 * @param parent
	 * @param input The attribute to create the widget for.
	 * @param pageOne 
	 * @param pageTwo
	 */
	public EditorGroupSpecPropertiesComposite createEditorGroupSpecPropertiesComposite(Composite parent, EditorGroupSpec input, PluginNodeEditor pageOne, PluginNodeEditorPageTwo pageTwo) {
		// The composite receives this factory, so it must not outlive it; EditorPage disposes its
		// factory along with the page.
		EditorGroupSpecPropertiesComposite c =
			new EditorGroupSpecPropertiesComposite(parent,SWT.NONE,
			input, this, pageOne, pageTwo);
		c.setBackground(getBackgroundColor());

		return c;
	}

	/**
	 * Creates a custom widget for editing the EditorSpec for a node
	 * 
	 * @param parent
	 * @param input The EditorNodeSpec to create the widget for.
	 */
	public NodePropertiesComposite createNodePropertiesComposite(
		PluginNodeEditor pageOne,
		Composite parent,
		EditorNodeSpec input) {
		NodePropertiesComposite c =
			new NodePropertiesComposite(pageOne, parent, SWT.NONE, input, this);
		c.setBackground(getBackgroundColor());

		return c;
	}
}
