/*
 * Builds its label and tree in the constructor, so the composite is usable as soon as it is made.
 * The tree shows containers and files whose extension is sql in any letter case. Checking a
 * container spreads to its subtree. Then a Selection event goes to the given listener, so the
 * owning page can call getDataSelections again and update itself.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The sources of a DADX's SQL operations: the SQL statement files (.sql) of the workspace in a
 * checkbox tree, under a description. Each change of the checked set is sent to the listener as
 * an event whose widget is this composite.
 */
public class RoutineSelectionComp extends Composite
{
	/**
	 * The only state: getDataSelections reads its checked elements on each call, and nothing else
	 * keeps the selection.
	 */
	private final CheckboxTreeViewer viewer;

	public RoutineSelectionComp(Composite parent, final Listener listener, String description)
	{
		super(parent, SWT.NULL);
		setLayout(new GridLayout(1, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(this, SWT.WRAP);
		label.setText(description);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		viewer = new CheckboxTreeViewer(this, SWT.BORDER);
		viewer.setContentProvider(new WorkbenchContentProvider());
		viewer.setLabelProvider(new WorkbenchLabelProvider());
		viewer.addFilter(new ViewerFilter()
		{
			public boolean select(Viewer v, Object parentElement, Object element)
			{
				// Containers must pass, or the tree would lose every path down to the .sql files.
				// A file without an extension gives null, which equalsIgnoreCase rejects.
				return element instanceof IContainer || (element instanceof IFile && "sql".equalsIgnoreCase(((IFile)element).getFileExtension())); //$NON-NLS-1$
			}
		});
		viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.expandAll();
		viewer.addCheckStateListener(new ICheckStateListener()
		{
			public void checkStateChanged(CheckStateChangedEvent event)
			{
				// Checking a project or folder checks every shown .sql file beneath it; unchecking
				// clears them.
				if (event.getElement() instanceof IContainer)
					viewer.setSubtreeChecked(event.getElement(), event.getChecked());
				// A new Selection event follows every check change, cascades included. Its widget
				// is this composite, so a listener shared by several controls can tell where the
				// change came from.
				Event changed = new Event();
				changed.widget = RoutineSelectionComp.this;
				changed.type = SWT.Selection;
				listener.handleEvent(changed);
			}
		});
	}

	/** The checked statement files; empty when none. */
	public List getDataSelections()
	{
		List selections = new ArrayList();
		Object[] checked = viewer.getCheckedElements();
		// Containers checked by a cascade are in the checked set too, so only IFile entries are
		// kept. A new list is built on each call.
		for (int i = 0; i < checked.length; i++)
			if (checked[i] instanceof IFile)
				selections.add(checked[i]);
		return selections;
	}
}
