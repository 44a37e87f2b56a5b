package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.PlatformUI;

/**
 * An insert dialog whose body is a tab per page descriptor (fDescriptors, set by the subclass): each
 * descriptor makes its page for this dialog, with the descriptor's label and help id.
 */
public abstract class InsertMultipageDialog extends InsertDialog {
	protected InsertPageDescriptorBase[] fDescriptors = new InsertPageDescriptorBase[0];

	protected InsertMultipageDialog(Shell shell, DocumentUtil docUtil) {
		super(shell, docUtil);
	}

	public DocumentUtil getDocumentUtil() {
		return docUtil;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		TabFolder folder = new TabFolder(composite, SWT.NONE);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (int i = 0; i < fDescriptors.length; i++) {
			IInsertPage page = fDescriptors[i].createObject(this);
			if (page == null)
				continue;
			page.createControl(folder);
			TabItem item = new TabItem(folder, SWT.NONE);
			item.setText(fDescriptors[i].getLabel());
			item.setControl(page.getControl());
			String help = fDescriptors[i].getInfopopID();
			if (help != null)
				PlatformUI.getWorkbench().getHelpSystem().setHelp(page.getControl(), help);
		}
		return composite;
	}
}
