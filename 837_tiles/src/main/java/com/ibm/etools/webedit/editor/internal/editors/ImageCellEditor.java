package com.ibm.etools.webedit.editor.internal.editors;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.dialogs.insert.InsertImageDialog;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Cell editor of an image path: its button opens the insert image dialog on the active page and
 * takes the chosen image's src; cancelling keeps the value.
 */
public class ImageCellEditor extends DialogCellEditor {
	public ImageCellEditor(Composite parent) {
		super(parent);
	}

	protected Object openDialogBox(Control cellEditorWindow) {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return null;
		InsertImageDialog dialog = new InsertImageDialog(domain.getDialogParent(),
				DocumentUtilFactory.create(domain.getActiveModel(), domain.getActiveSubModelContext()));
		return dialog.open() == InsertImageDialog.OK ? dialog.getAttribute("src") : null; //$NON-NLS-1$
	}
}
