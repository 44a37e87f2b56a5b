/*
 * Dialog cell editor whose button opens an insert-image dialog and returns the chosen image's src
 * attribute as the cell value. The dialog is built from the edit domain of the active editor,
 * which is looked up through the workbench each time the dialog opens.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.table.celleditors;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.dialogs.insert.InsertImageDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class ListImageCellEditor extends DialogCellEditor {

	public ListImageCellEditor() {
		super();
	}

	public ListImageCellEditor(Composite parent) {
		super(parent);
	}

	public ListImageCellEditor(Composite parent, int style) {
		super(parent, style);
	}

	protected Object openDialogBox(Control cellEditorWindow) {
		DocumentUtil docUtil = DocumentUtilFactory.create(getDomain().getActiveModel(),getDomain().getActiveSubModelContext());

		InsertImageDialog imageDialog = new InsertImageDialog(getDomain().getDialogParent(),docUtil);
		
		// Stays null when the dialog is cancelled, and that null is what gets returned.
		String filename = null;
		
		if (imageDialog.open() == IDialogConstants.OK_ID) {
			filename = imageDialog.getAttribute("src"); //$NON-NLS-1$
		}
		
		return filename;
	}

	protected final HTMLEditDomain getDomain() {
		try {
			HTMLEditDomain domain = null;
			// When an active editor exists, the domain comes from its adapter; otherwise the
			// active editor part from ActionUtil is cast to the domain type. Any exception along
			// this chain, such as a missing window or page, makes the method return null.
			IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if(part != null) {
				domain = (HTMLEditDomain)part.getAdapter(HTMLEditDomain.class);
			} else {
				domain = (HTMLEditDomain)ActionUtil.getActiveEditorPart();
			}
			return domain;
		} catch(Exception e) {
			return null;
		}
	}
}
