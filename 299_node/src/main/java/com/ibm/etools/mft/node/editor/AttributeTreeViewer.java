package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.flow.promotion.NodeTreeViewer;
import com.ibm.etools.mft.flow.promotion.PropertySpec;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

/**
 * An AttributeTreeViewer is a Tree UI element that displays and edits information
 * about an attribute to be used by a new message node.
 *
 */
public class AttributeTreeViewer extends NodeTreeViewer {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	// The editor page that displays newly added attributes.
	PluginNodeEditorPageTwo editorPage;

	/**
	 * Create an AttributeTreeViewer.
	 *
	 * @param tree The tree control for this viewer.
	 * @param shell The parent.
	 * @param page The editor page instance associated with this viewer.
	 */
	public AttributeTreeViewer(Tree tree, Shell shell, PluginNodeEditorPageTwo page) {
		// The superclass takes the shell first, which is the reverse of this constructor's
		// parameter order.
		super(shell, tree);
		this.editorPage = page;
	}

	/**
	 * Adds an attribute. Overridden to display the attribute in the editor
	 * page.
	 *
	 * @return The new attribute.
	 */
	public PropertySpec addProperty() {
		// The cast requires the superclass to create an AttributeSpec here, for example through
		// EditorGroupSpec.createSubElement.
		AttributeSpec attrib = (AttributeSpec) super.addProperty();
		// Shown in the page straight away so the new attribute can be edited as soon as it is
		// added.
		editorPage.displayAttribute(attrib);
		return attrib;
	}
}
