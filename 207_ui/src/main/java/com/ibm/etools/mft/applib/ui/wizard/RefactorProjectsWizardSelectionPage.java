/*
 * Lets the user tick which open, refactorable workspace projects to refactor, in a sorted checkbox
 * list. refreshProjects builds the candidate list, both in the constructor and again in
 * createControl. The starting check marks come from the constructor's set, or from every candidate
 * when that set is null or empty. The page counts as complete, and Next is offered, only while at
 * least one row is checked; getSelectedProjects reads the check marks back and needs createControl
 * to have run.
 */
package com.ibm.etools.mft.applib.ui.wizard;

import com.ibm.etools.mft.applib.ui.AppLibUIMessages;
import com.ibm.etools.mft.applib.ui.refactor.RefactoringUtils;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.UIMnemonics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Page is used to select the refactorable open projects that are in the workspace.
 * 
 */
public class RefactorProjectsWizardSelectionPage extends WizardPage {
	
	public static final String copyright =
	        "Licensed Material - Property of Example Corp " +
	        "5724-E11, 5724-E26 " +
	        "(c)Copyright Example Corp. 2002, " +
	        "2012 - All Rights Reserved. " +
	        "US Government Users Restricted Rights - Use," +
	        "duplication or disclosure restricted by GSA " +
	        "ADP Schedule Contract with Example Corp.";

	/**
	 * Candidate projects, cleared and refilled in place by refreshProjects, so the viewer's input
	 * and test_getProjectsShownInPage share this one list.
	 */
	private List<IProject> projects = new ArrayList<IProject>();

	/**
	 * Holds the initial check marks before the control exists; afterwards getSelectedProjects
	 * overwrites it from the table.
	 */
	private HashSet<IProject> selectedProjects;

	private CheckboxTableViewer tableViewer;

	private Button copyToClipboard;

	private Clipboard fClipboard;

	/**
	 * A null or empty selection falls back to all candidates: with three refactorable open
	 * projects and nothing passed in, all three start checked.
	 */
	public RefactorProjectsWizardSelectionPage(String name, Set<IProject> selected) {
		super(name);
		refreshProjects();
		if (selected == null || selected.isEmpty()) {
			selectedProjects = new HashSet<IProject>(projects);
		} else {
			selectedProjects = new HashSet<IProject>(selected);
		}
		setTitle(AppLibUIMessages.refactorProjectsWizard_title);
		setDescription(AppLibUIMessages.refactorProjectsWizard_selectionPage_description);
		setPageComplete(false);
	}

	@Override
    public void createControl(Composite parent) {
		Composite refactorComp = new Composite(parent, SWT.NONE);
		refactorComp.setLayout(new GridLayout());
		refactorComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label appsLabel = new Label(refactorComp, SWT.NONE);
		appsLabel.setText(AppLibUIMessages.refactorProjectsWizard_selectionPage_label);
		
		tableViewer = CheckboxTableViewer.newCheckList(refactorComp, SWT.BORDER | SWT.V_SCROLL | SWT.TOP);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 300;
		tableViewer.getTable().setLayoutData(gd);
		tableViewer.setContentProvider(new ArrayContentProvider());
		tableViewer.setLabelProvider(new TreeLabelProvider());
		
		// Refilled just before it becomes the viewer input, so projects opened or closed since
		// construction are reflected in the list.
		refreshProjects();
		tableViewer.setInput(projects);
		// Projects in selectedProjects that are not among the candidates have no row, so they get
		// no check mark.
		tableViewer.setCheckedElements(selectedProjects.toArray(new Object[selectedProjects.size()]));
		
		// Completeness follows every check toggle, and zero checked rows make the page incomplete.
		tableViewer.addCheckStateListener(new ICheckStateListener() {
			@Override
			public void checkStateChanged(CheckStateChangedEvent event) {
				setPageComplete(tableViewer.getCheckedElements().length > 0);
			}
		});

		tableViewer.setSorter(new ViewerSorter());
		
		// Sets the initial state to match the preset checks, because the listener only reacts to
		// later changes.
		setPageComplete(tableViewer.getCheckedElements().length > 0);
		
		Composite selectDeselectComp = new Composite(refactorComp, SWT.NONE);
		GridLayout extraButtonsLayout = new GridLayout();
		extraButtonsLayout.numColumns = 2;
		selectDeselectComp.setLayout(extraButtonsLayout);
		selectDeselectComp.setLayoutData(new GridData());
		
		Button selectAllButton = new Button(selectDeselectComp, SWT.PUSH);
		selectAllButton.setText(NavigatorPluginMessages.AddRemoveProjectReferencesDialog_selectAll);
		// widgetDefaultSelected forwards to widgetSelected, so both kinds of selection check every
		// row.
		selectAllButton.addSelectionListener(new SelectionListener() {
			@Override
            public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
			
			@Override
            public void widgetSelected(SelectionEvent e) {
				tableViewer.setAllChecked(true);
				setPageComplete(true);
			}
		});
		
		Button deselectAllButton = new Button(selectDeselectComp, SWT.PUSH);
		deselectAllButton.setText(NavigatorPluginMessages.AddRemoveProjectReferencesDialog_deselectAll);
		deselectAllButton.addSelectionListener(new SelectionListener() {
			@Override
            public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
			
			@Override
            public void widgetSelected(SelectionEvent e) {
				tableViewer.setAllChecked(false);
				setPageComplete(false);
			}
		});

		UIMnemonics.setCompositeMnemonics(refactorComp, true);
		setControl(refactorComp);
	}

	
	public void validate() {
		setErrorMessage(null);
		setPageComplete(false);
	}

	/**
	 * Next follows completeness, so it needs at least one checked project.
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	protected boolean isCopyToClipboard() {
		return copyToClipboard.getSelection();
	}

	protected Clipboard getClipboard() {
		return fClipboard;
	}

	/**
	 * Clears and refills the same HashSet instance on each call, so a set returned earlier changes
	 * on later calls.
	 */
	public HashSet<IProject> getSelectedProjects() {
		selectedProjects.clear();
		for (Object o : tableViewer.getCheckedElements()) {
			selectedProjects.add((IProject)o);
		}
		return selectedProjects;
	}

	/**
	 * Keeps only elements that are IProject instances, pass RefactoringUtils.isRefactorableProject
	 * and are open. The instanceof test comes first, so the casts never fail.
	 */
	private void refreshProjects() {
		projects.clear();
		for (Object resourceObject : NavigatorUtils.getProjectsUnderIndependentResources()) {
			if ((resourceObject instanceof IProject) &&
					RefactoringUtils.isRefactorableProject((IProject)resourceObject) &&
					((IProject)resourceObject).isOpen()) {
				projects.add((IProject)resourceObject);
			}
		}
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public List<IProject> test_getProjectsShownInPage() {
		return projects;
	}

}
