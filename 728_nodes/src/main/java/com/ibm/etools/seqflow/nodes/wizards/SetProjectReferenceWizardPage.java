/*
 * Shows a wizard page with a checkbox list of projects and, on Finish, rewrites the main project's
 * referenced-project list to match the ticks. createControl builds the viewer, initialize must
 * then be called with a table mapping each IProject to its initial Boolean check state, and
 * performFinish merges the ticks into the references the workspace search path already reports.
 * Projects absent from the table keep their existing reference state.
 */
package com.ibm.etools.seqflow.nodes.wizards;

import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.seqflow.nodes.SequenceFlowNodesPlugin;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * A page displaying a checkbox list of all available projects other than the
 * main Project.
 */

public class SetProjectReferenceWizardPage extends WizardPage implements ICheckStateListener {
	public static final String copyright =
		"Licensed Materials - Property of Examplesoft 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Examplesoft Inc. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * Created in createContents; initialize and the reference methods use it, so they only work
	 * after createControl has run.
	 */
	protected CheckboxTableViewer listViewer;
	private static final int PROJECT_LIST_MULTIPLIER = 30;
	/**
	 * The project whose references are edited; it is removed from the list and skipped when
	 * reading existing references.
	 */
	protected IProject mainProject;
	/**
	 * Keys are IProject, values Boolean initial check states; this is the caller's own table, not
	 * a copy.
	 */
	protected Hashtable interestedProjects;

	/**
	 * Create an instance of this class
	 * 
	 * @param pageName java.lang.String
	 */
	public SetProjectReferenceWizardPage(String pageName, IProject mainProject) {
		super(pageName);
		this.mainProject = mainProject;

	}

	/**
	 * Creates the checkbox list of projects inside the given group.
	 */
	protected Control createContents(Composite group) {
		Composite buttonComposite = new Composite(group, SWT.NULL);
		buttonComposite.setLayout(new GridLayout());
		buttonComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		listViewer = CheckboxTableViewer.newCheckList(buttonComposite, SWT.TOP | SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		// Sizes the table for about 30 rows of the viewer font; see getDefaultFontHeight.
		data.heightHint = getDefaultFontHeight(listViewer.getTable(), PROJECT_LIST_MULTIPLIER);
		listViewer.getTable().setLayoutData(data);
		listViewer.setLabelProvider(new WorkbenchLabelProvider());
		listViewer.setContentProvider(getContentProvider());
		listViewer.setSorter(new ViewerSorter());
		listViewer.addCheckStateListener(this);
		return buttonComposite;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		SequenceFlowNodesPlugin plugin = new SequenceFlowNodesPlugin();
		setTitle(plugin.getResourceBundle().getString("SetProjectReferenceWizardPage.PageTitle")); //$NON-NLS-1$
		// The description is formatted with the main project's name as its single argument.
		setDescription(plugin.getString("SetProjectReferenceWizardPage.PageDescription", new String[] { mainProject.getName()})); //$NON-NLS-1$

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		createContents(composite);
		setControl(composite);
		// The page starts incomplete; setVisible and checkStateChanged re-apply whatever
		// isPageComplete reports.
		setPageComplete(false);
	}

	/**
	 * @see WizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		setPageComplete(isPageComplete());
	}

	void initialize(Hashtable projects) {
		interestedProjects = projects;
		//do not include myself
		if (interestedProjects.get(mainProject) != null)
			interestedProjects.remove(mainProject);

		// The content provider ignores this input object itself and lists the table's keys.
		listViewer.setInput(interestedProjects);
		Enumeration keys = interestedProjects.keys();
		while (keys.hasMoreElements()) {
			IProject key = (IProject) keys.nextElement();
			// Each value must be a Boolean, or the cast fails.
			listViewer.setChecked(key, ((Boolean) interestedProjects.get(key)).booleanValue());
		}
	}

	/**
	 * Walks the workspace search path of the main project and keeps every root container that is a
	 * project other than the main one, giving the references currently in effect.
	 */
	private Vector getReferencedProjectsKnownToWorkspace() {
		Vector res = new Vector();
		ISearchPath path = new WorkspaceSearchPath(mainProject);

		while (path.hasNextSearchRoot()) {
			Object nextRoot = path.nextSearchRoot();
			// Every root on this path is assumed to be a WorkspaceSearchRoot; another kind would
			// throw a ClassCastException.
			IContainer referencedProject = ((WorkspaceSearchRoot) nextRoot).getContainer();

			if (referencedProject instanceof IProject && 
				mainProject != referencedProject) {
				res.add(referencedProject);
			}
		}
		return res;
	}

	/**
	 * Merges ticks into the current references: e.g. references {A,B}, table {B,C}, B unticked and
	 * C ticked gives {A,C}; A stays because it is not in the table.
	 */
	protected Vector getReferencedProjects() {
		Vector originalrefs = getReferencedProjectsKnownToWorkspace();

		// update the original project references with the state from the viewer
		Enumeration keys = interestedProjects.keys();
		while (keys.hasMoreElements()) {
			IProject key = (IProject) keys.nextElement();
			boolean isChecked = listViewer.getChecked(key);
			if (originalrefs.contains(key)) {
				if (isChecked == false) {
					originalrefs.remove(key);
				}
			}
			else {
				if (isChecked == true) {
					originalrefs.add(key);
				}
			}
		}
		return originalrefs;

	}

	/**
	 * Replaces the main project's referenced projects with exactly the given list, in its order.
	 */
	protected void updateProjectReferences(Vector refs) {

		IProject[] refProjects = new IProject[refs.size()];
		refs.copyInto(refProjects);
		try {
			IProjectDescription projDesc = mainProject.getDescription();
			projDesc.setReferencedProjects(refProjects);
			// A CoreException from reading or writing the description is only printed, so callers
			// cannot tell the update failed.
			mainProject.setDescription(projDesc, null);

		} catch (CoreException e) {
			e.printStackTrace();

		}
	}

	private IStructuredContentProvider getContentProvider() {
		IStructuredContentProvider contentProvider = new WorkbenchContentProvider() {
			// Returns the table's keys in enumeration order whatever element is passed; the
			// viewer's sorter then orders them for display.
			public Object[] getChildren(Object element) {
				IProject[] projectArray = new IProject[interestedProjects.size()];
				Enumeration keys = interestedProjects.keys();
				int i = 0;
				while (keys.hasMoreElements()) {
					projectArray[i] = (IProject) keys.nextElement();
					i++;
				}
				return projectArray;
			}
		};
		return contentProvider;
	}

	/**
	 * Returns lines times the height of the control's first font; e.g. 30 lines at height 9 gives
	 * 270, and with no font data the fallback height 10 gives 300.
	 */
	private static int getDefaultFontHeight(Control control, int lines) {
		FontData[] viewerFontData = control.getFont().getFontData();
		int fontHeight = 10;
		if (viewerFontData.length > 0)
			fontHeight = viewerFontData[0].getHeight();
		return lines * fontHeight;
	}

	/* (non-Javadoc)
	 * @see ICheckStateListener#checkStateChanged(CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		setPageComplete(isPageComplete());

	}

	// user clicked Finish, update the references
	public boolean performFinish() {
		// Repeats the merge of getReferencedProjects while recording whether any reference was
		// added or removed.
		boolean needUpdate = false;
		Vector orig_refs = getReferencedProjectsKnownToWorkspace();

		Enumeration keys = interestedProjects.keys();
		while (keys.hasMoreElements()) {
			IProject key = (IProject) keys.nextElement();
			boolean isChecked = listViewer.getChecked(key);
			if (orig_refs.contains(key)) {
				if (isChecked == false) {
					orig_refs.remove(key);
					needUpdate = true;
				}
			}
			else {
				if (isChecked == true) {
					orig_refs.add(key);
					needUpdate = true;
				}
			}
		}
		// The project description is written only when a tick differs from the current references.
		if (needUpdate)
			updateProjectReferences(orig_refs);

		// Finish always succeeds, even if writing the references failed.
		return true;
	}
}
