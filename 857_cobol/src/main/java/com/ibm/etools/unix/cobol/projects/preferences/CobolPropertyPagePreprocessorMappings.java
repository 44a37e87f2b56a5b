/*
 * Builds a property page that shows a description and a filterable tree of a project's resources,
 * sorted by name and shown with workbench labels and icons. Nothing is selected or saved here:
 * performOk only delegates to the base class.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceComparator;

/**
 * Property page showing the files of the project in a filterable tree, 
 * for associating files with preprocessors.
 * 
 */
@SuppressWarnings("restriction")
public class CobolPropertyPagePreprocessorMappings extends SystemBasePropertyPage implements
		IWorkbenchPropertyPage {

	@Override
	protected Control createContentArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		Label description = new Label(composite, SWT.WRAP);
		GridData gridData = new GridData(SWT.LEFT, SWT.TOP, false, false);
		gridData.widthHint = 400;
		description.setLayoutData(gridData);
		description.setText(CblMessages.CobolPropertyPagePreprocessorMappings_description);
		
		Composite top = new Composite(composite, SWT.NONE);
		top.setLayout(new GridLayout(2, false));
		top.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// The PatternFilter hides the tree items whose labels do not match the text typed in the
		// filter box.
		FilteredTree filteredFileTree = new FilteredTree(top, SWT.BORDER, new PatternFilter(), true);
		filteredFileTree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		filteredFileTree.getFilterControl().setToolTipText(CblMessages.CobolPropertyPagePreprocessorMappings_filterToolTip);
		filteredFileTree.getViewer().setContentProvider(new WorkbenchContentProvider());
		// This workspace-root input is replaced when the project is set as input further down, so
		// in the end only the project's own resources are listed.
		filteredFileTree.getViewer().setInput(ResourcesPlugin.getWorkspace().getRoot());
		// Sorts resources by name.
		filteredFileTree.getViewer().setComparator(new ResourceComparator(ResourceComparator.NAME));
		filteredFileTree.getViewer().setLabelProvider(new WorkbenchLabelProvider());
		
		// The property page element is cast to IProject, so this page expects to be opened on a
		// project.
		final IProject project = (IProject)getElement();
		filteredFileTree.getViewer().setInput(project);
		
		return composite;
	}

	@Override
	protected boolean verifyPageContents() {
		// Unlike the other COBOL property pages shown here, this page returns false.
		return false;
	}

	@Override
	public boolean performOk() {
		// Adds nothing to the base OK handling.
		return super.performOk();
	}

}
