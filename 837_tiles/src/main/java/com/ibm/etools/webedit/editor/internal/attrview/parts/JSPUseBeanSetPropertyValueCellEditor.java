/*
 * Lets a set-property value cell be edited through a dialog. The cell's button opens a
 * SelectBeanPropertyDialog, seeded with the cell's current non-empty string, and the dialog's
 * value string goes back to the cell on OK. Cancel, or a missing DocumentUtil, yields null.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.webedit.dialogs.insert.SelectBeanPropertyDialog;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.internal.ImageDescriptorUtil;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Value cell of the jsp:useBean set-property table: typed text, or a bean property expression
 * picked in {@link SelectBeanPropertyDialog}.
 */
public class JSPUseBeanSetPropertyValueCellEditor extends TextButtonCellEditor {

	private final DocumentUtil docUtil;

	public JSPUseBeanSetPropertyValueCellEditor(Composite parent, DocumentUtil docUtil) {
		super(parent);
		this.docUtil = docUtil;
	}

	protected Object openDialogBox(Shell shell) {
		// Without a DocumentUtil no dialog is opened.
		if (docUtil == null)
			return null;
		SelectBeanPropertyDialog dialog = new SelectBeanPropertyDialog(shell, docUtil);
		Object value = getValue();
		// An empty or non-string value is not passed on, so the dialog opens with its own default.
		if (value instanceof String && ((String) value).length() > 0)
			dialog.setValueString((String) value);
		return dialog.open() == Window.OK ? dialog.getValueString() : null;
	}

	protected Image getButtonImage() {
		// Each call creates a new Image from the descriptor.
		return ImageDescriptorUtil.createFullEView16ImageDescriptor("cell_file_select.gif").createImage(); //$NON-NLS-1$
	}

	protected String getButtonText() {
		return ResourceHandler._UI_SBCDC_0;
	}
}
