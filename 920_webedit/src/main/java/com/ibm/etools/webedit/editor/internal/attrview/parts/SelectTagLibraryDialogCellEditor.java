/*
 * A text-and-button cell editor whose button opens a tag library picker and returns the chosen
 * library's URI as the cell's new text.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.taglib.util.ITagLib;
import com.ibm.etools.webedit.taglib.util.TagLibUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * This cell editor shows a dialog box to let user select a tag library which will be imported.
 */
public class SelectTagLibraryDialogCellEditor extends TextButtonCellEditor {

	private static final String BROWSE					=ResourceHandler._UI_STLDC_0;
	private static final String FILE_SELECT_IMAGE	="cell_file_select.gif";
	private DocumentUtil docUtil;

	/**
	 * Construct a <code>SelectTagLibraryDialogCellEditor</code>.
	 * @param parent  Parent widget
	 */
	public SelectTagLibraryDialogCellEditor(Composite parent, DocumentUtil docUtil) {
		super(parent);
		this.docUtil = docUtil;
	}
	/**
	 * Yields null when there is no DocumentUtil, when addTaglib returns null, or when no ITagLib
	 * instance is available; otherwise only the first entry of the returned array is turned into a
	 * URI.
	 */
	protected Object openDialogBox(Shell shell) {

		if (docUtil == null)
			return null;

		String tagLibraryName = null;
		Object[] taglib = docUtil.getTaglibUtil().addTaglib(shell, true);
		if (taglib != null) {
			ITagLib instanceClass = TagLibUtil.getInstance().getIClass();
			if (instanceClass != null) {
				tagLibraryName = instanceClass.getTagLibRecordWrapperURI(taglib[0]);
			}
		}
		return tagLibraryName;
	}
	protected Image getButtonImage() {
		// A new Image is created on each call.
		return ImageDescriptorUtil.createFullEView16ImageDescriptor(FILE_SELECT_IMAGE).createImage();
	}
	protected String getButtonText() {
		return BROWSE;
	}
}
