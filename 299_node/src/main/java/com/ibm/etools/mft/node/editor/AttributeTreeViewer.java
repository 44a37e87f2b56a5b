package com.ibm.etools.mft.node.editor;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.promotion.GroupSpec;
import com.ibm.etools.mft.flow.promotion.NodeSpec;
import com.ibm.etools.mft.flow.promotion.NodeTreeViewer;
import com.ibm.etools.mft.flow.promotion.PropertySpec;
import com.ibm.etools.mft.node.NodeToolingPlugin;

import org.apache.xerces.util.XMLChar;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.model.IWorkbenchAdapter;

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

	/**
	 * Adds a complex attribute (an EditorGroupSpec holding attributes) to the selected group, named
	 * like a new attribute with the first free number, and selects it.
	 *
	 * @return The new complex attribute, or null when no group is selected.
	 */
	public EditorGroupSpec addComplex() {
		EditorGroupSpec newComplex = null;
		Tree tree = getTree();
		if (tree.getSelection() != null && tree.getSelection().length > 0
				&& tree.getSelection()[0].getData() instanceof EditorGroupSpec) {
			EditorGroupSpec group = (EditorGroupSpec) tree.getSelection()[0].getData();
			newComplex = (EditorGroupSpec) group.createComplexSubElement();
			String base = MsgFlowToolingPlugin.getString("NodeTreeViewer." + PROP_QUALIFIER + "new"); //$NON-NLS-1$ //$NON-NLS-2$
			String name = base + "1"; //$NON-NLS-1$
			for (int i = 2; isAttributeNameUsed(name) && i < Integer.MAX_VALUE; i++) {
				name = base + i;
			}
			newComplex.setLabel(name);
			newComplex.setImageDescriptor(NodeToolingPlugin.getInstance().getImageDescriptor(PluginNodeEditor.IMAGE_COMPLEX_PROPERTY));
			internalRefresh(null);
			setSelection(new StructuredSelection(newComplex));
			contentsUpdated();
		}
		return newComplex;
	}

	/**
	 * Renames a complex attribute in place; its name follows the attribute name rules.
	 *
	 * @param complexToRename The complex attribute.
	 */
	public void renameComplex(final EditorGroupSpec complexToRename) {
		if (complexToRename == null)
			return;
		renamer.run(new IInputValidator() {
			public String isValid(String newText) {
				String trimmed = newText.trim();
				if (trimmed.length() == 0)
					return MsgFlowToolingPlugin.getString("NodeTreeViewer." + PROP_QUALIFIER + "emptyError"); //$NON-NLS-1$ //$NON-NLS-2$
				if (!XMLChar.isValidName(trimmed))
					return MsgFlowToolingPlugin.getString("NodeTreeViewer." + PROP_QUALIFIER + "nameError"); //$NON-NLS-1$ //$NON-NLS-2$
				if (isAttributeNameUsed(trimmed) ||
					trimmed.equals(MOF.eflowPackage.getFCMComposite_ShortDescription().getName()) ||
					trimmed.equals(MOF.eflowPackage.getFCMComposite_LongDescription().getName()))
					return MsgFlowToolingPlugin.getString("NodeTreeViewer." + PROP_QUALIFIER + "dupError"); //$NON-NLS-1$ //$NON-NLS-2$
				return null;
			}
		});
		internalRefresh(null);
		setSelection(new StructuredSelection(complexToRename));
	}

	/**
	 * Whether an attribute or a complex attribute (a group inside a group) of the tree already has
	 * the name.
	 */
	private boolean isAttributeNameUsed(String name) {
		return doesPropertyExist(name, null) || isComplexNameUsed(name, getTree().getItems()[0].getData());
	}

	private boolean isComplexNameUsed(String name, Object element) {
		if (element instanceof GroupSpec && ((GroupSpec) element).getParent(null) instanceof GroupSpec
				&& name.equals(((GroupSpec) element).getLabel(null)))
			return true;
		if (element instanceof NodeSpec || element instanceof GroupSpec) {
			Object[] children = ((IWorkbenchAdapter) element).getChildren(null);
			for (int i = 0; i < children.length; i++) {
				if (isComplexNameUsed(name, children[i]))
					return true;
			}
		}
		return false;
	}
}
