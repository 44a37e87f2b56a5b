/*
 * Filters may be added before or after the control exists. They are kept in a list, applied to the
 * viewer when it is made, and applied again by passes when the result is read. The check-state
 * listener spreads a folder's or project's check to its subtree and recomputes completion after
 * each change. getFiles is the one place the checked result is read from, both for completion and
 * for callers.
 */
package com.ibm.etools.webservice.dadxtools.ui.common;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Wizard page where the user checks workspace files in a tree, narrowed by the filters added. Files
 * selected in the workbench start checked. When fileRequired is set, the page is complete only
 * with at least one file checked.
 */
public class SelectMultiFilePage extends WizardPage
{
	private final IStructuredSelection selection;
	private final boolean fileRequired;
	/**
	 * Kept apart from the viewer so that filters added before createControl are not lost, and so
	 * that getFiles can test each checked file again.
	 */
	private final List filters = new ArrayList();
	private CheckboxTreeViewer viewer;

	public SelectMultiFilePage(IWorkbench workbench, IStructuredSelection selection, boolean fileRequired)
	{
		super("SelectMultiFilePage"); //$NON-NLS-1$
		this.selection = selection;
		this.fileRequired = fileRequired;
		// No file can be checked before the control exists, so a page that requires a file starts
		// incomplete.
		setPageComplete(!fileRequired);
	}

	public void addFilter(ViewerFilter filter)
	{
		filters.add(filter);
		// After createControl the filter must also reach the live viewer; before it, the loop in
		// createControl applies it.
		if (viewer != null)
			viewer.addFilter(filter);
	}

	public void createControl(Composite parent)
	{
		viewer = new CheckboxTreeViewer(parent, SWT.BORDER);
		viewer.setContentProvider(new WorkbenchContentProvider());
		viewer.setLabelProvider(new WorkbenchLabelProvider());
		for (int i = 0; i < filters.size(); i++)
			viewer.addFilter((ViewerFilter)filters.get(i));
		viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.expandAll();
		if (selection != null)
		{
			Object[] selected = selection.toArray();
			for (int i = 0; i < selected.length; i++)
				if (selected[i] instanceof IFile)
					viewer.setChecked(selected[i], true);
		}
		viewer.addCheckStateListener(new ICheckStateListener()
		{
			public void checkStateChanged(CheckStateChangedEvent event)
			{
				// A folder or project toggles its whole subtree, so checking it checks the files
				// shown below it. A file toggles only itself.
				if (!(event.getElement() instanceof IFile))
					viewer.setSubtreeChecked(event.getElement(), event.getChecked());
				setPageComplete(!fileRequired || getFiles().length > 0);
			}
		});
		setControl(viewer.getControl());
		// Sets completion once for the files pre-checked from the selection, since the listener
		// fires only on later changes made by the user.
		setPageComplete(!fileRequired || getFiles().length > 0);
	}

	/** The checked files that pass the filters (none before the page is shown). */
	public IFile[] getFiles()
	{
		List files = new ArrayList();
		if (viewer != null)
		{
			Object[] checked = viewer.getCheckedElements();
			for (int i = 0; i < checked.length; i++)
				if (checked[i] instanceof IFile && passes((IResource)checked[i]))
					files.add(checked[i]);
		}
		return (IFile[])files.toArray(new IFile[files.size()]);
	}

	/**
	 * Each checked file is tested against every added filter, with its parent passed as the parent
	 * element. With no filters, every file passes.
	 */
	private boolean passes(IResource resource)
	{
		for (int i = 0; i < filters.size(); i++)
			if (!((ViewerFilter)filters.get(i)).select(viewer, resource.getParent(), resource))
				return false;
		return true;
	}
}
