package com.ibm.etools.emf.workbench.ui.custom.widgets;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * An overview section: a read-only table of model objects and a link to the page that edits them (the link's data
 * is that page's id). Following the link, or double-clicking a row, tells the overview page's hyperlink listener.
 */
public class SectionDynamicTable extends CommonFormSection {
	protected TableViewer viewer;
	protected Hyperlink hyperlink;

	public SectionDynamicTable(Composite parent, int style, String headerText, String description,
			SectionControlInitializer initializer) {
		super(parent, style, headerText, description, initializer);
	}

	protected Composite createCollapsableClient(Composite parent) {
		Composite composite = getWf().createComposite(parent);
		composite.setLayout(commonGridLayout());
		Table table = getWf().createTable(composite, SWT.SINGLE | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 60;
		table.setLayoutData(gd);
		viewer = new TableViewer(table);
		hyperlink = getWf().createHyperlink(composite, "Details...", SWT.NONE); //$NON-NLS-1$
		getWf().paintBordersFor(composite);
		return composite;
	}

	/** The id of the page the link opens. */
	public void setHyperButtonData(Object data) {
		hyperlink.setHref(data);
	}

	public Object getHyperButtonData() {
		return hyperlink.getHref();
	}

	public void addHyperLinkListener(final CommonOverviewPage.HyperLinkListener listener) {
		hyperlink.addHyperlinkListener(new HyperlinkAdapter() {
			public void linkActivated(HyperlinkEvent e) {
				listener.linkActivated(SectionDynamicTable.this, null);
			}
		});
		viewer.addDoubleClickListener(e -> listener.linkActivated(SectionDynamicTable.this,
				((org.eclipse.jface.viewers.IStructuredSelection) e.getSelection()).getFirstElement()));
	}

	public TableViewer getTableViewer() {
		return viewer;
	}

	public StructuredViewer getStructuredViewer() {
		return viewer;
	}
}
