package com.ibm.etools.webtools.flatui;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A flat page made of sub pages, one tab each of the page's tab folder. Subclasses build their sub pages in
 * {@link #createSectionControls(Composite)} with {@link #createNewRHSFixedLHSScrolledPage(String)}.
 */
public abstract class FlatPageWithSubPages extends FlatPage {
	/** The folder holding the sub pages' tabs. */
	protected CTabFolder fFolder;

	public FlatPageWithSubPages(WidgetFactory wf) {
		super(wf);
	}

	/** Builds the page under parent: its heading, then the tab folder, whose sub pages the subclass adds. */
	public Control createControl(Composite parent) {
		Composite page = fWf.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		page.setLayout(layout);
		if (getHeadingText() != null)
			fWf.createLabel(page, getHeadingText()).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fFolder = new CTabFolder(page, SWT.BOTTOM | SWT.FLAT);
		fFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		fWf.adapt(fFolder);
		createSectionControls(fFolder);
		if (fFolder.getSelectionIndex() < 0 && fFolder.getItemCount() > 0)
			fFolder.setSelection(0);
		fControl = page;
		return page;
	}

	/**
	 * Adds a sub page titled title: returns a list of its body (a {@link RHSFixedLHSScrolledComposite}) and its
	 * tab (a {@link CTabItem}), in this order.
	 */
	protected ArrayList createNewRHSFixedLHSScrolledPage(String title) {
		RHSFixedLHSScrolledComposite body = new RHSFixedLHSScrolledComposite(fFolder, fWf);
		CTabItem item = new CTabItem(fFolder, SWT.NONE);
		item.setText(title);
		item.setControl(body);
		ArrayList result = new ArrayList(2);
		result.add(body);
		result.add(item);
		return result;
	}
}
