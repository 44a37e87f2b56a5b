package com.ibm.etools.jsf.support.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * The owning dialog of the JSF property pages (PropertyDialogPage): one tab per page, named by the
 * page's getTabName and showing its root control. A page is told when its tab is left
 * (pageDeselected) and selected (pageSelected); a page that refuses keeps its tab. OK hands every
 * page's data on (okPressed); the dialog closes only when all pages succeed, else the failing page
 * is shown.
 */
public class PropertyDialog extends Dialog {

	private final List<PropertyDialogPage> pages = new ArrayList<PropertyDialogPage>();
	private TabFolder tabFolder;
	private PropertyDialogPage currentPage;

	public PropertyDialog(Shell parentShell) {
		super(parentShell);
	}

	/** Adds a page; pages get their tabs in the order they are added, before the dialog is opened. */
	public void addPage(PropertyDialogPage page) {
		pages.add(page);
	}

	public PropertyDialogPage[] getPages() {
		return pages.toArray(new PropertyDialogPage[pages.size()]);
	}

	/** @return the page whose tab is shown, or null before the dialog area is created */
	public PropertyDialogPage getCurrentPage() {
		return currentPage;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		tabFolder = new TabFolder(composite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (PropertyDialogPage page : pages) {
			TabItem item = new TabItem(tabFolder, SWT.NONE);
			item.setText(page.getTabName());
			item.setData(page);
			page.createControl(tabFolder);
			Control control = page.getRoot() != null ? page.getRoot() : page.getControl();
			item.setControl(control);
			page.updateControls();
		}
		tabFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				showPage((PropertyDialogPage) e.item.getData());
			}
		});
		if (!pages.isEmpty()) {
			currentPage = pages.get(0);
			currentPage.pageSelected();
		}
		return composite;
	}

	private void showPage(PropertyDialogPage page) {
		if (page == currentPage)
			return;
		PropertyDialogPage previous = currentPage;
		if (previous != null && !previous.pageDeselected()) {
			tabFolder.setSelection(pages.indexOf(previous));
			return;
		}
		if (!page.pageSelected()) {
			if (previous != null) {
				tabFolder.setSelection(pages.indexOf(previous));
				previous.pageSelected();
			}
			return;
		}
		currentPage = page;
	}

	protected void okPressed() {
		for (PropertyDialogPage page : pages) {
			if (!page.okPressed()) {
				if (tabFolder != null && !tabFolder.isDisposed()) {
					tabFolder.setSelection(pages.indexOf(page));
					currentPage = page;
				}
				return;
			}
		}
		super.okPressed();
	}
}
