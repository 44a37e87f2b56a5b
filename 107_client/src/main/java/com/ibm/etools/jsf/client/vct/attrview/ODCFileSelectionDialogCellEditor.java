package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * The table cell editor of a file attribute of the client attributes pages (the tab icon of a
 * tabbed panel): its "..." button offers Browse (a file of the given type in the page's project),
 * Import (a file from the file system, brought into the project) and Bind (openDialogBoxForBind,
 * which callers supply), as 104's FileBrowseImportPart offers Browse and Import for an image file.
 * (Written for the build: in no part; the constructor and the member the tabbed panel page uses.)
 */
public abstract class ODCFileSelectionDialogCellEditor extends ODCDialogCellEditor {
	private static final int INDEX_BROWSE = 0;
	private static final int INDEX_IMPORT = 1;
	private static final int INDEX_BIND = 2;

	private AVWidgetFactory factory;
	/** The kind of file offered (FileUtil.FTYPE_*, e.g. 2 for images). */
	private int fileType;

	public ODCFileSelectionDialogCellEditor(AVWidgetFactory factory, int fileType) {
		super();
		this.factory = factory;
		this.fileType = fileType;
	}

	protected Button createButton(Composite parent) {
		if (factory == null)
			return super.createButton(parent);
		return factory.createButton(parent, "...", SWT.DOWN); //$NON-NLS-1$
	}

	/** The text chosen with Bind (null: no change). */
	protected abstract String openDialogBoxForBind(Control cellEditorWindow);

	/**
	 * Shows the Browse / Import / Bind menu under the button and answers the chosen file or
	 * binding (null when nothing was chosen).
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		int choice = openMenu(cellEditorWindow);
		if (choice == INDEX_BIND)
			return openDialogBoxForBind(cellEditorWindow);
		if (choice != INDEX_BROWSE && choice != INDEX_IMPORT)
			return null;
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return null;
		Shell shell = cellEditorWindow.getShell();
		String url = choice == INDEX_BROWSE
			? docUtil.getFileUtil().selectFile(shell, "IMG", "src", fileType) //$NON-NLS-1$ //$NON-NLS-2$
			: docUtil.getFileUtil().importFile(shell, "IMG", "src", fileType); //$NON-NLS-1$ //$NON-NLS-2$
		return url != null && url.length() > 0 ? url : null;
	}

	private int openMenu(Control cellEditorWindow) {
		String[] texts = { Messages.ODCFileSelectionDialogCellEditor_Browse, Messages.ODCFileSelectionDialogCellEditor_Import, Messages.ODCFileSelectionDialogCellEditor_Bind };
		final int[] choice = { -1 };
		Menu menu = new Menu(cellEditorWindow.getShell(), SWT.POP_UP);
		for (int i = 0; i < texts.length; i++) {
			final int index = i;
			MenuItem item = new MenuItem(menu, SWT.PUSH);
			item.setText(texts[i]);
			item.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					choice[0] = index;
				}
			});
		}
		menu.setLocation(cellEditorWindow.toDisplay(0, cellEditorWindow.getSize().y));
		menu.setVisible(true);
		Display display = menu.getDisplay();
		while (!menu.isDisposed() && menu.isVisible()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		// the item's selection may arrive just after the menu has closed
		while (display.readAndDispatch()) {
		}
		menu.dispose();
		return choice[0];
	}

	/** The document helpers of the page being edited (null: no page editor is active). */
	private DocumentUtil getDocumentUtil() {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		IDOMModel model = domain != null ? domain.getActiveModel() : null;
		return model != null ? DocumentUtilFactory.create(model) : null;
	}
}
