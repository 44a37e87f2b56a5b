package com.ibm.etools.multicore.tuning.views.breadcrumb;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * The arrow of a breadcrumb item: it opens a pop-up tree of the elements below the item, and
 * the element the user double-clicks (or picks with Enter) is handed to {@link #elementChosen(Object)}.
 */
public abstract class BreadcrumbItemDropDown {

	private final ToolBar toolBar;
	private Shell shell;

	protected BreadcrumbItemDropDown(Composite container) {
		toolBar = new ToolBar(container, SWT.FLAT);
		ToolItem arrow = new ToolItem(toolBar, SWT.PUSH);
		arrow.setText("\u25B8"); //$NON-NLS-1$ (a right-pointing triangle)
		arrow.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				open();
			}
		});
	}

	/** @return the viewer of the pop-up, or null when this item has no drop-down */
	protected abstract TreeViewer createDropDownViewer(Composite parent, int style);

	/** Sets content, labels and input of the pop-up viewer. */
	protected abstract void configureViewer(TreeViewer viewer);

	protected abstract void elementChosen(Object element);

	public void open() {
		close();
		shell = new Shell(toolBar.getShell(), SWT.RESIZE | SWT.TOOL | SWT.ON_TOP);
		shell.setLayout(new FillLayout());
		final TreeViewer viewer = createDropDownViewer(shell, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		if (viewer == null) {
			close();
			return;
		}
		configureViewer(viewer);
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				choose(viewer);
			}
		});
		viewer.getTree().addListener(SWT.DefaultSelection, new Listener() {
			public void handleEvent(Event event) {
				choose(viewer);
			}
		});
		shell.addListener(SWT.Deactivate, new Listener() {
			public void handleEvent(Event event) {
				close();
			}
		});
		Point location = toolBar.toDisplay(0, toolBar.getSize().y);
		shell.setBounds(location.x, location.y, 300, 250);
		shell.open();
	}

	private void choose(TreeViewer viewer) {
		Object element = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		close();
		if (element != null)
			elementChosen(element);
	}

	public void close() {
		if (shell != null && !shell.isDisposed())
			shell.dispose();
		shell = null;
	}

	public boolean isOpen() {
		return shell != null && !shell.isDisposed();
	}

	public void dispose() {
		close();
		toolBar.dispose();
	}
}
