/*
 * Cell editor whose button lets the user add a tag library to the document and then puts that
 * library's URI into the cell. The dialog result passes through the document's tag-library helper,
 * then through the shared ITagLib instance, which maps the chosen record to a URI.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.webedit.taglib.util.ITagLib;
import com.ibm.etools.webedit.taglib.util.TagLibUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SelectTagLibraryDialogCellEditor extends TextButtonCellEditor {
	private static final String FILE_SELECT_IMAGE = "cell_file_select.gif"; //$NON-NLS-1$
	private static final String BROWSE = ResourceHandler._UI_STLDC_0;
	
	
	private DocumentUtil docUtil;

	public SelectTagLibraryDialogCellEditor(Composite parent, DocumentUtil docUtil) {
		super(parent);
		this.docUtil = docUtil;
	}
	
	protected Object openDialogBox(Shell cellEditorWindow) {
		if(docUtil == null)
			return null;
		// uri stays null, and null is returned, when the helper is missing, the dialog returns
		// null or no ITagLib instance is available.
		String uri = null;
		Object[] vals = docUtil.getTaglibUtil().addTaglib(cellEditorWindow,true);
		if(vals != null) {
			ITagLib iClass = TagLibUtil.getInstance().getIClass();
			if(iClass != null) {
				// Only the first returned record is mapped to a URI; any others are ignored.
				uri = iClass.getTagLibRecordWrapperURI(vals[0]);
			}
		}
		return uri;
	}

	/*
	 * @see TextButtonCellEditor#getButtonImage()
	 */
	protected Image getButtonImage() {
		return ImageDescriptorUtil.createFullEView16ImageDescriptor(FILE_SELECT_IMAGE).createImage();
	}

	/*
	 * @see TextButtonCellEditor#getButtonText()
	 */
	protected String getButtonText() {
		return BROWSE;
	}
}
