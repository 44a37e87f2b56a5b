package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * FileSelectionDialogCellEditor is the cell editor for a file value.
 */
public class FileSelectionDialogCellEditor extends TextButtonCellEditor {
	/** Resource string */
	private static final String BROWSE = ResourceHandler._UI_FSDC_0;
	/** File image for button */
	private static final String FILE_SELECT_IMAGE = "cell_file_select.gif"; //$NON-NLS-1$

	/** Document util */
	private DocumentUtil docUtil;
	/** Tag name */
	private String tagName;
	/** Attribute name */
	private String attributeName;
	/** File type */
	private int fileType;
	
	/**
	 * Creates a new <code>FileSelectionDialogCellEditor</code>.
	 * 
	 * @param parent the parent of the editor.
	 * @param docUtil the document util.
	 * @param tagName tag name.
	 * @param attributeName attribute name.
	 * @param fileType file type.
	 */
	public FileSelectionDialogCellEditor(Composite parent, DocumentUtil docUtil, String tagName, String attributeName, int fileType) {
		// The tag, attribute and file type are stored so each dialog is opened with the same
		// selection context.
		super(parent);
		this.docUtil = docUtil;
		this.tagName = tagName;
		this.attributeName = attributeName;
		this.fileType = fileType;
	}

	/**
	 * Opens the browse dialog.
	 */
	protected Object openDialogBox(Shell shell) {
		// Returns null when no document model is available. The result of selectFile, including
		// null, is returned as is.
		if(docUtil == null) return null;
		return docUtil.getFileUtil().selectFile(shell,tagName, attributeName, fileType);
	}

	/**
	 * Gets the button image.
	 */		
	protected Image getButtonImage() {
		// A new image is created on every call.
		return ImageDescriptorUtil.createFullEView16ImageDescriptor(FILE_SELECT_IMAGE).createImage();
	}

	/**
	 * Gets the button text.
	 */		
	protected String getButtonText() {
		return BROWSE;
	}
}
