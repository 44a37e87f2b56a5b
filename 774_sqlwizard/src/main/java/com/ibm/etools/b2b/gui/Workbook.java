package com.ibm.etools.b2b.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.part.PageBook;

/**
 * A notebook: a tab folder whose client composite, a page book (a child of the folder, shown under
 * every tab), holds the pages and shows the one of the selected tab. Written here (in no part); its natural home
 * is 642_gen's package of the same name. Only the members the wizard calls.
 */
public class Workbook {
	/** The pages in tab order. */
	protected List pages = new ArrayList();
	private final TabFolder tabFolder;
	private final PageBook clientComposite;

	public Workbook(Composite parent) {
		tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		clientComposite = new PageBook(tabFolder, SWT.NONE);
		tabFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				showPage(tabFolder.getSelectionIndex());
			}
		});
	}

	/** The composite the pages are made in. */
	public Composite getClientComposite() {
		return clientComposite;
	}

	/** Adds a tab for the page (made in the client composite); the first page added is shown. */
	public void addPage(Control page, String label, Image image, String toolTip) {
		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(label == null ? "" : label);
		item.setImage(image);
		item.setToolTipText(toolTip);
		item.setControl(clientComposite);
		pages.add(page);
		if (pages.size() == 1) showPage(0);
	}

	/** The page book holding the pages. */
	public PageBook getPageBook() {
		return clientComposite;
	}

	private void showPage(int index) {
		if (index >= 0 && index < pages.size()) clientComposite.showPage((Control) pages.get(index));
	}
}
