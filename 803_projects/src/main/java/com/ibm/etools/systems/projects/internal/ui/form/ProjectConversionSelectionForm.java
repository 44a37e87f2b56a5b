package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * A checked list of the workspace's projects that can be converted (isCandidateProject), with
 * Select All / Deselect All; the projects of the initial selection start checked.
 */
public class ProjectConversionSelectionForm extends Composite {

	private final CheckboxTableViewer viewer;
	private final Listener listener;
	private ISystemMessageLine messageLine;

	/**
	 * @param initialSelection projects to check first (may be null)
	 * @param labelText the text above the list
	 * @param selectionListener told when the checked projects change through the list
	 * @param listener told when Select All / Deselect All change them
	 */
	public ProjectConversionSelectionForm(Composite parent, int style, IStructuredSelection initialSelection, String labelText,
			ISelectionChangedListener selectionListener, Listener listener) {
		super(parent, style);
		this.listener = listener;
		setLayout(new GridLayout(2, false));
		setLayoutData(new GridData(GridData.FILL_BOTH));
		Label label = new Label(this, SWT.NONE);
		label.setText(labelText != null ? labelText : ProjectsUIResources.ProjectConversionSelectionForm_2);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		viewer = CheckboxTableViewer.newCheckList(this, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 150;
		viewer.getTable().setLayoutData(gd);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return ((IProject) element).getName();
			}
		});
		Composite buttons = new Composite(this, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		Button selectAll = new Button(buttons, SWT.PUSH);
		selectAll.setText(ProjectsUIResources.ProjectConversionSelectionForm_0);
		selectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		selectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.setAllChecked(true);
				changed();
			}
		});
		Button deselectAll = new Button(buttons, SWT.PUSH);
		deselectAll.setText(ProjectsUIResources.ProjectConversionSelectionForm_1);
		deselectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		deselectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.setAllChecked(false);
				changed();
			}
		});
		if (selectionListener != null)
			viewer.addSelectionChangedListener(selectionListener);
		viewer.addCheckStateListener(e -> changed());
		viewer.setInput(getCandidates());
		if (initialSelection != null) {
			for (Iterator it = initialSelection.iterator(); it.hasNext();) {
				Object o = it.next();
				if (o instanceof IProject)
					viewer.setChecked(o, true);
			}
		}
	}

	/** Defers building the list to getCandidates, so subclasses' candidate rule is used. */
	private Object[] getCandidates() {
		List<IProject> candidates = new ArrayList<IProject>();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++)
			if (isCandidateProject(projects[i]))
				candidates.add(projects[i]);
		return candidates.toArray();
	}

	private void changed() {
		if (listener != null)
			listener.handleEvent(new Event());
	}

	/** Whether the project is offered: an open project, by default. */
	protected boolean isCandidateProject(IProject project) {
		return project.isOpen();
	}

	public void setMessageLine(ISystemMessageLine messageLine) {
		this.messageLine = messageLine;
	}

	/** The checked projects. */
	public IProject[] getSelectedProjects() {
		Object[] checked = viewer.getCheckedElements();
		IProject[] projects = new IProject[checked.length];
		System.arraycopy(checked, 0, projects, 0, checked.length);
		return projects;
	}

	/** The project at the row; null past the end. */
	public Object getTableViewElementAt(int index) {
		return viewer.getElementAt(index);
	}

	/** At least one project must be checked; the error (none offered, none checked) goes to the message line. */
	public boolean validate() {
		String error = null;
		if (viewer.getTable().getItemCount() == 0)
			error = ProjectsUIResources.ProjectConversionSelectionForm_Message_1;
		else if (viewer.getCheckedElements().length == 0)
			error = ProjectsUIResources.ProjectConversionSelectionForm_Message_0;
		if (messageLine != null) {
			if (error != null)
				messageLine.setErrorMessage(error);
			else
				messageLine.clearErrorMessage();
		}
		return error == null;
	}
}
