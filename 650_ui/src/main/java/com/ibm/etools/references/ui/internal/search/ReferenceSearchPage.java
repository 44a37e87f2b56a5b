/*
 * Contributes a search dialog page that collects a search string and a link direction, turns the
 * dialog's chosen scope into a list of workspace resources, and runs a ReferencesSearchQuery over
 * them in the foreground. createControl builds the widgets that performAction later reads.
 * setContainer must supply the container before performAction runs, since the scope, selection and
 * runnable context all come from it.
 */
package com.ibm.etools.references.ui.internal.search;

import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.ui.internal.nls.Messages;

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

public class ReferenceSearchPage extends DialogPage implements ISearchPage {

	private ISearchPageContainer container;

	/**
	 * Created in createControl and read in performAction, so they are null until the control
	 * exists.
	 */
	private Text searchstring;
	private Button incoming;
	private Button caseSensitive;
	
	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#DialogPage()
	 */
	public ReferenceSearchPage() {
	}

	public ReferenceSearchPage(String title) {
		super(title);
	}
	public ReferenceSearchPage(String title, ImageDescriptor image) {
		super(title, image);
	}

	/**
	 * Maps the scope kind to resources: named projects are looked up in the workspace root,
	 * working set elements and structured selection items are kept when they adapt to IResource,
	 * and workspace scope uses the root itself. When nothing resolves, for example an empty
	 * selection or items that do not adapt, no query runs. True is still returned, which lets the
	 * dialog close.
	 */
	public boolean performAction() {
		List<IResource> resources = new ArrayList<IResource>();
		if( container.getSelectedScope() == ISearchPageContainer.SELECTED_PROJECTS_SCOPE ) {
			// Project names are fetched from the container on each pass; getProject returns a
			// handle even for a name with no existing project.
			for( int i = 0; i < container.getSelectedProjectNames().length; i++ ) {
				String name = container.getSelectedProjectNames()[i];
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
				resources.add(project);
			}
		} else if( container.getSelectedScope() == ISearchPageContainer.WORKING_SET_SCOPE ) {
			IWorkingSet[] sets = container.getSelectedWorkingSets();
			for (int i = 0; i < sets.length; i++) {
				IWorkingSet workingSet = sets[i];
				IAdaptable[] adaptables = workingSet.getElements();
				for (int j = 0; j < adaptables.length; j++) {
					IAdaptable adaptable = adaptables[j];
					IResource r = (IResource) adaptable.getAdapter(IResource.class);
					if( r != null ) {
						resources.add(r);
					}
				}
			}
		} else if( container.getSelectedScope() == ISearchPageContainer.SELECTION_SCOPE ) {
			ISelection selection = container.getSelection();
			if( selection instanceof IStructuredSelection ) {
				Iterator<?> selectionIterator = ((IStructuredSelection) selection).iterator();
				while (selectionIterator.hasNext()) {
					Object object = selectionIterator.next();
					if( object instanceof IAdaptable ) {
						IResource r = (IResource) ((IAdaptable) object).getAdapter(IResource.class);
						if( r != null ) {
							resources.add(r);
						}
					}
					
				}
				
			}
		} else if( container.getSelectedScope() == ISearchPageContainer.WORKSPACE_SCOPE ){
			resources.add(ResourcesPlugin.getWorkspace().getRoot());
		}
		
		if( !resources.isEmpty() ) {
			SearchScope scope = SearchEngine.createSearchScope(resources);
			
			// incoming is true only when the incoming radio is chosen; the case-sensitive value
			// comes from the checkbox fixed in createControl.
			ReferencesSearchQuery query = new ReferencesSearchQuery(scope, searchstring.getText(), incoming.getSelection(), caseSensitive.getSelection());
			
			// Runs the query in the dialog's runnable context, blocking until it completes.
			NewSearchUI.runQueryInForeground(container.getRunnableContext(), query);
		}
		
		return true;
	}

	public void setContainer(ISearchPageContainer container) {
		this.container = container;
		container.equals(container);
	}

	/**
	 * Lays out a label, a two-column row holding the search text and the case box, and a direction
	 * group whose outgoing radio starts selected. The two radios share one group and so exclude
	 * each other, which means reading incoming alone gives the direction.
	 */
	public void createControl(Composite parent) {
		Composite composite= new Composite(parent, SWT.NONE);
		
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.search_pagelink_text_search_string);

		Composite col2 = new Composite(composite, SWT.NONE);
		col2.setLayout(new GridLayout(2, false));
		searchstring = new Text(col2, SWT.BORDER);
		
		GridDataFactory.defaultsFor(searchstring).applyTo(searchstring);
		
		caseSensitive = new Button(col2, SWT.CHECK);
		caseSensitive.setText(Messages.search_pagecase_sensitive);
		// Checked and disabled, so the user cannot change it and every query is case sensitive.
		caseSensitive.setSelection(true);
		caseSensitive.setEnabled(false);
		
		Group dir = new Group(composite, SWT.NONE);
		dir.setText(Messages.search_pagedirection);
		
		Button outgoing = new Button(dir, SWT.RADIO);
		outgoing.setText(Messages.search_pageoutgoing_links);
		outgoing.setSelection(true);
		
		incoming = new Button(dir, SWT.RADIO);
		incoming.setText(Messages.search_pageincoming_links);
		
		GridLayoutFactory.swtDefaults().applyTo(dir);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(dir);
		
		GridLayoutFactory.swtDefaults().applyTo(composite);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(composite);
		
		GridDataFactory.fillDefaults().grab(true, false).applyTo(col2);
		
		setControl(parent);	
	}
	
}
