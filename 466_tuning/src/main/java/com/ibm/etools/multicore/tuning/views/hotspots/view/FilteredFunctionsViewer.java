package com.ibm.etools.multicore.tuning.views.hotspots.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The functions tree of the hotspots editor under a filter box: typing in the box shows only the functions
 * whose label starts with the text (wildcards allowed). The initial viewer, shown before any scope is chosen,
 * has its filter box disabled.
 */
public class FilteredFunctionsViewer extends Composite {
	private final Text _filterText;
	private final FunctionsViewer _viewer;
	private final FunctionsViewerFilter _filter = new FunctionsViewerFilter();

	public FilteredFunctionsViewer(Composite parent, boolean initial) {
		super(parent, SWT.NONE);
		setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		_filterText = new Text(this, SWT.SINGLE | SWT.BORDER | SWT.SEARCH | SWT.ICON_CANCEL);
		_filterText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_filterText.setEnabled(!initial);
		_viewer = new FunctionsViewer(this);
		_viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		_viewer.addFilter(_filter);
		_filterText.addModifyListener(e -> {
			_filter.setFilterText(_filterText.getText());
			_viewer.refresh();
		});
	}

	public FunctionsViewer getTreeViewer() {
		return _viewer;
	}

	/** The text typed in the filter box ("" when none). */
	public String getFilterText() {
		return _filterText.isDisposed() ? "" : _filterText.getText(); //$NON-NLS-1$
	}
}
