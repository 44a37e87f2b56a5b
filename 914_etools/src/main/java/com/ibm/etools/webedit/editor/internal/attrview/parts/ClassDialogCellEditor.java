/*
 * A cell editor with a text field and button; the button opens a class selection dialog seeded
 * with the current value and returns the chosen class name. When the dialog is cancelled, the
 * editor's current value is returned unchanged.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.SelectClassDialogBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * ClassDialogCellEditor is the cell editor for a class value.
 */
public class ClassDialogCellEditor extends TextButtonCellEditor {
	/** Resource string */
	private static final String BROWSE = ResourceHandler._UI_CDC_0;
	/** Class image for button */
	private static final String FILE_CLASS_IMAGE = "cell_class_select.gif"; //$NON-NLS-1$

	/**
	 * Edit domain passed to each class selection dialog this editor opens.
	 */
	private HTMLEditDomain editDomain;

	public ClassDialogCellEditor(Composite parent,HTMLEditDomain editDomain) {
		super(parent);
		this.editDomain = editDomain;
	}

	/**
	 * Opens the dialog.
	 */
	protected Object openDialogBox(Shell shell) {
		Object value = getValue();
		// openClassDialog writes only index 1; index 0 stays null.
		String[] values = new String[2];
		if (openClassDialog(shell,values))
			 value = values[1];
		return value;
	}

	/**
	 * Open dialog for the class name.
	 */
	private boolean openClassDialog(Shell shell,String[] result) {
		// A null current value is given to the dialog as an empty string; otherwise the value is
		// cast to String.
		SelectClassDialogBase dialog = new SelectClassDialogBase(shell,getValue() != null ? (String)getValue() : "",true,editDomain); //$NON-NLS-1$
		if (dialog.open() == Window.OK) {
			result[1] = dialog.getClassName();
			return true;
		}
		return false;
	}

	/**
	 * Gets the button image.
	 */		
	protected Image getButtonImage() {
		// Each call creates a new Image from the descriptor.
		return ImageDescriptorUtil.createFullEView16ImageDescriptor(FILE_CLASS_IMAGE).createImage();
	}

	/**
	 * Gets the button text.
	 */		
	protected String getButtonText() {
		return BROWSE;
	}
}
