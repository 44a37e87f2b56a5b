/*
 * Table cell editor that pairs a text field with a button; pressing the button opens a style
 * properties dialog for the given DOM nodes, and the dialog's style string becomes the cell's new
 * value. The document helper, node list and editor context are set once at construction and are
 * only read when the dialog opens.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.NodeList;

public class StyleDialogCellEditor extends TextButtonCellEditor {
	private static final String FILE_STYLE_IMAGE = "cell_style_select.gif"; //$NON-NLS-1$
	private static final String BROWSE = ResourceHandler._UI_SDC_0;

	private DocumentUtil docUtil;
	private AVEditorContextProvider editorContext;
	private NodeList nodeList;
	
	public StyleDialogCellEditor(Composite parent, DocumentUtil docUtil, NodeList list, AVEditorContextProvider editorContext) {
		super(parent);
		this.docUtil = docUtil;
		this.nodeList = list;
		this.editorContext = editorContext;
	}
	
	protected Object openDialogBox(Shell cellEditorWindow) {
		// Without a document helper no dialog is shown and null is returned.
		if(docUtil == null)
			return null;
		// The current value is read before the dialog opens so it can be handed back unchanged
		// when the dialog yields no style string.
		Object obj = getValue();
		String style = StyleItemUtil.openStylePropertiesDialog(cellEditorWindow, docUtil, nodeList, StyleItemUtil.getStyleContainerProvider(editorContext));
		return style != null ? style : obj;
	}

	/*
	 * @see TextButtonCellEditor#getButtonImage()
	 */
	protected Image getButtonImage() {
		// Each call builds a new Image from the descriptor.
		return ImageDescriptorUtil.createFullEView16ImageDescriptor(FILE_STYLE_IMAGE).createImage();
	}

	/*
	 * @see TextButtonCellEditor#getButtonText()
	 */
	protected String getButtonText() {
		return BROWSE;
	}
}
