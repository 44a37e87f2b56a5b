package com.ibm.etools.multicore.tuning.views.source.editor;

import com.ibm.etools.multicore.tuning.views.bars.PerformanceEditorActionBars;
import com.ibm.etools.multicore.tuning.views.breadcrumb.ext.SourceLinesBreadcrumb;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The bar above the performance editor: the scope breadcrumb, the summary of the selected lines,
 * and the editor's tool bar and drop-down menu.
 */
public class SourceEditorToolBar extends PerformanceEditorActionBars {

	// set from createClientArea, which the super constructor calls: no initializers here
	private SourceLinesBreadcrumb breadcrumb;
	private Label summaryLabel;

	public SourceEditorToolBar(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected Composite createClientArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = layout.marginWidth = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		breadcrumb = new SourceLinesBreadcrumb();
		breadcrumb.createContent(composite).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		summaryLabel = new Label(composite, SWT.NONE);
		summaryLabel.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		return composite;
	}

	public SourceLinesBreadcrumb getBreadcrumb() {
		return breadcrumb;
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		breadcrumb.getSelectionProvider().addSelectionChangedListener(listener);
	}

	/** @param text the summary of the selected lines, or null to clear it */
	public void updateSummaryLabel(String text) {
		summaryLabel.setText(text == null ? "" : text); //$NON-NLS-1$
		summaryLabel.getParent().layout();
	}
}
