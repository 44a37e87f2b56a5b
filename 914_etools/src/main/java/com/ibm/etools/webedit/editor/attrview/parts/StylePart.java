/*
 * Attribute-view part whose browse button opens a style properties dialog in place of a file
 * chooser, and the dialog's returned string becomes the field value. browse collects the selected
 * nodes and a style container provider taken from the current selection, then passes both to the
 * dialog. Each node is swapped for its edit node when the editor supplies a custom-tag adapter. A
 * non-null result is stored, marked modified and sent out as a value change.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemUtil;
import com.ibm.etools.webedit.utils.internal.ICustomTagStyleUtilAdapter;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Style edit part.
 *
 */
public class StylePart extends FileBrowsePart {

	/**
	 * Constructor.
	 * 
	 * @param data Attribute View data.
	 * @param parent Parent composite.
	 * @param name Part name.
	 */
	public StylePart(AVData data, Composite parent, String name) {
		super(data, parent, name);
		// Sets the text field to eight times the width of an "X" in the parent's font, so the
		// width follows the font.
		WidgetUtil.setWidthHint(getText(),WidgetUtil.getTextExtent(parent,"X").x * 8);
	}

	protected void browse() {
		String filename = StyleItemUtil.openStylePropertiesDialog(getParent().getShell(),
					getDocumentUtil(), getStyleNodeList(), getStyleContainerProvider());
		if (filename != null) {
			setString(filename); 
			setModified(true);
			fireValueChange();
			// Focus always ends on the text field; the button is focused first only when it
			// exists.
			if(text!=null){
				if(button!=null){
					button.setFocus();
				}			
				text.setFocus();
			}
		}
	}

	protected Button createBrowseButton() {
		return WidgetUtil.createImageButton(getWidgetFactory(), getContainer(),
				ImageDescriptorUtil.createFullEView16ImageDescriptor("attr_style.gif").createImage()); //$NON-NLS-1$
	}
	/**
	 * Returns null when there is no data component or no selection, and the dialog is given that
	 * null.
	 */
	private StyleContainerProvider getStyleContainerProvider() {
		AVData data = getDataComponent();
		if (data != null) {
			if (data.getSelection() != null) {
				return StyleItemUtil.getStyleContainerProvider(data.getSelection().getEditorContextProvider());
			}
		}
		return null;
	}
	/**
	 * @return NodeList
	 */
	private NodeList getStyleNodeList() {
		NodeList list = getNodeList();
		if (list != null) {
			HTMLNodeList nl = new HTMLNodeList();
			for (int nIndex = 0, len = list.getLength(); nIndex < len; ++nIndex) {
				// The edit domain and adapter are looked up again for every node, although neither
				// depends on the index.
				HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(getDataComponent());
				ICustomTagStyleUtilAdapter adapter = null;
				if (domain instanceof IEditorPart) {
					adapter = (ICustomTagStyleUtilAdapter) ((IEditorPart) domain).getAdapter(ICustomTagStyleUtilAdapter.class);
				}
				if (adapter != null) {
					// With an adapter, each node is replaced by the node it returns for editing.
					// Without one, the original node is kept, so the new list has the same length
					// and order as the old one.
					nl.add((Node) adapter.getNodeForEdit(list.item(nIndex), SubModelContextUtil.getHTMLEditDomain(getDataComponent())));
				} else {
					nl.add(list.item(nIndex));
				}
			}
			return nl;
		}
		// Null when the part has no node list.
		return null;
	}
}
