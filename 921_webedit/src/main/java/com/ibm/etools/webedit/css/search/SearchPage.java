/*
 * Supplies the dialog page of a link search. It builds a search-string field, a disabled
 * case-sensitivity checkbox and an outgoing/incoming radio pair. On performAction it turns the
 * container's chosen scope into a list of workspace resources and runs a SearchQuery over them.
 * The widget fields are filled only by createControl and the container only by setContainer, so
 * both must happen before performAction reads them.
 */
package com.ibm.etools.webedit.css.search;

import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.search.ui.ISearchPage;
import org.eclipse.search.ui.ISearchPageContainer;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkingSet;

public class SearchPage extends DialogPage implements ISearchPage {
	/**
	 * Created checked and disabled in createControl; its state is passed to the query as the
	 * case-sensitivity flag.
	 */
	private Button caseSensitive;
	private Text searchstring;
	/**
	 * Selected only when the incoming radio is chosen, since outgoing starts selected in the same
	 * group; its state becomes the query's direction flag.
	 */
	private Button incoming;

	public SearchPage() {
		super();
	}

	public SearchPage(String title) {
		super(title);
	}

	public SearchPage(String title, ImageDescriptor image) {
		super(title, image);
	}

	/**
	 * Maps each of the four handled scopes to resources: the named projects, the resources that
	 * working-set elements adapt to, the adaptable items of a structured selection, or the
	 * workspace root. Elements that do not adapt to IResource are dropped.
	 */
	public boolean performAction() {

		List resources = new ArrayList();
		if (container.getSelectedScope() == ISearchPageContainer.SELECTED_PROJECTS_SCOPE) {
			for (int i = 0; i < container.getSelectedProjectNames().length; i++) {
				String name = container.getSelectedProjectNames()[i];
				// A project handle is added for each name, whether or not that project exists in
				// the workspace.
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
				resources.add(project);
			}
		} else if (container.getSelectedScope() == ISearchPageContainer.WORKING_SET_SCOPE) {
			IWorkingSet[] sets = container.getSelectedWorkingSets();
			for (int i = 0; i < sets.length; i++) {
				IWorkingSet workingSet = (IWorkingSet) sets[i];
				IAdaptable[] adaptables = workingSet.getElements();
				for (int j = 0; j < adaptables.length; j++) {
					IAdaptable adaptable = (IAdaptable) adaptables[j];
					IResource r = (IResource) adaptable.getAdapter(IResource.class);
					if (r != null) {
						resources.add(r);
					}
				}
			}
		} else if (container.getSelectedScope() == ISearchPageContainer.SELECTION_SCOPE) {
			ISelection s = container.getSelection();

			// A selection that is not structured contributes nothing, leaving the list empty for
			// this scope.
			if (s instanceof IStructuredSelection) {
				for (Iterator sItr = ((IStructuredSelection) s).iterator(); sItr.hasNext();) {
					Object object = sItr.next();
					if (object instanceof IAdaptable) {
						IResource r = (IResource) ((IAdaptable) object).getAdapter(IResource.class);
						if (r != null) {
							resources.add(r);
						}
					}
				}
			}
		} else if (container.getSelectedScope() == ISearchPageContainer.WORKSPACE_SCOPE) {
			resources.add(ResourcesPlugin.getWorkspace().getRoot());
		}
		// With no resources, for instance for an unhandled scope or a selection of non-resources,
		// no query is run, yet true is still returned.
		if (!resources.isEmpty()) {

			// Calculate scope
			SearchScope scope = SearchEngine.createSearchScope(resources);

			// kick off search job
			SearchQuery query = new SearchQuery(scope, searchstring.getText(), incoming.getSelection(),
					caseSensitive.getSelection());
			// Runs the query in the container's runnable context rather than as a background job.
			NewSearchUI.runQueryInForeground(container.getRunnableContext(), query);
		}

		return true;
	}

	/**
	 * Set through setContainer; performAction reads the scope, projects, working sets, selection
	 * and runnable context from it.
	 */
	private ISearchPageContainer container;

	public void setContainer(ISearchPageContainer container) {
		this.container = container;
		this.container.equals(container);

	}

	/**
	 * Lays out a single-column grid of the label, a two-column row holding the text field and
	 * checkbox, and the direction group. The row, the group and the outer composite grab
	 * horizontal space, so they widen with the dialog.
	 */
	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);

		Label l = new Label(c, SWT.NONE);
		l.setText(Messages.search_pagelink_text_search_string);

		Composite col2 = new Composite(c, SWT.NONE);
		col2.setLayout(new GridLayout(2, false));
		searchstring = new Text(col2, SWT.BORDER);
		GridDataFactory.defaultsFor(searchstring).applyTo(searchstring);

		caseSensitive = new Button(col2, SWT.CHECK);
		caseSensitive.setText(Messages.search_pagecase_sensitive);
		caseSensitive.setSelection(true);
		caseSensitive.setEnabled(false);

		Group dir = new Group(c, SWT.NONE);
		dir.setText(Messages.search_pagedirection);

		Button outgoing = new Button(dir, SWT.RADIO);
		outgoing.setText(Messages.search_pageoutgoing_links);
		// Outgoing is the default direction; only the incoming button is kept as a field because
		// the radio group leaves outgoing as the other choice.
		outgoing.setSelection(true);

		incoming = new Button(dir, SWT.RADIO);
		incoming.setText(Messages.search_pageincoming_links);

		GridLayoutFactory.swtDefaults().applyTo(dir);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(dir);

		GridLayoutFactory.swtDefaults().applyTo(c);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(c);

		GridDataFactory.fillDefaults().grab(true, false).applyTo(col2);

		setControl(parent);
	}

}
