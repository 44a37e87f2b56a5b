package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * This cell editor displays a dialog box to let user select a Java Bean class.
 */
public class SelectBeanClassDialogCellEditor extends TextButtonCellEditor {

	private static final String BROWSE				=ResourceHandler._UI_SBCDC_0;
	private static final String FILE_SELECT_IMAGE	="cell_file_select.gif";
	/**
	 * Passed unchanged to the class selection dialog.
	 */
	private boolean withInterface;
	private DocumentUtil docUtil;

	/**
	 * Construct a <code>SelectBeanClassDialogCellEditor</code>.
	 * @param parent  Parent widget
	 */
	public SelectBeanClassDialogCellEditor(Composite parent, DocumentUtil docUtil) {
		this(parent, docUtil, false);
	}

	/**
	 * Construct a <code>SelectBeanClassDialogCellEditor</code>.
	 * @param parent  Parent widget
	 * @param withInterface Passed on to the class selection dialog
	 */
	public SelectBeanClassDialogCellEditor(Composite parent, DocumentUtil docUtil, boolean withInterface) {
		super(parent);
		this.docUtil = docUtil;
		this.withInterface = withInterface;
	}
	protected Object openDialogBox(Shell shell) {

		// Without a document util there is no class chooser, so the cell keeps its value.
		if (docUtil == null)
			return null;

		// The selected class name, or whatever the chooser returns on cancel, becomes the cell
		// value.
		String beanTypeName = docUtil.getBeanUtil().selectClass(shell, withInterface);
		return beanTypeName;
	}
	protected Image getButtonImage() {
		// A new image is created on every call. Whoever receives it is responsible for disposing
		// it.
		return ImageDescriptorUtil.createFullEView16ImageDescriptor(FILE_SELECT_IMAGE).createImage();
	}
	protected String getButtonText() {
		return BROWSE;
	}
}
