/*
 * Builds the SWT form layout shared by the editor sections: an expanding titled section, a
 * two-column client that holds a tree, and a single-column button column next to it. createSection
 * must run first, then createTreeViewer on that section, then createButtonComposite on the
 * returned viewer, because each step places its widgets inside the parent made by the step before
 * it.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class ContributionEditorHelper {
	/**
	 * The section is created expanded with a title bar and fills and grabs space in both
	 * directions of its grid parent.
	 */
	public static Section createSection(FormToolkit toolkit, Composite parent, String title) {
		Section section = toolkit.createSection(parent, Section.EXPANDED | Section.TITLE_BAR);
		section.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		section.setText(title);
		return section;
	}

	/**
	 * Makes a two-column composite the section's client and puts a multi-select tree in the first
	 * column; the button composite later fills the second column. The heightHint of 30 is only the
	 * preferred height; grabExcessVerticalSpace still lets the tree grow to fill the section.
	 */
	public static TreeViewer createTreeViewer(FormToolkit toolkit, Section section) {
		Composite sectionClient = toolkit.createComposite(section);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		sectionClient.setLayout(gridLayout);
		GridData sectionGriddata = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		sectionGriddata.grabExcessVerticalSpace = true;
		sectionClient.setLayoutData(sectionGriddata);
		section.setClient(sectionClient);

		Tree tree = toolkit.createTree(sectionClient, SWT.MULTI);
		// Border painting is asked for on the client composite, the tree's parent, so the toolkit
		// draws a border around the tree.
		toolkit.paintBordersFor(sectionClient);
		TreeViewer treeViewer = new TreeViewer(tree);
		GridData treeGriddata = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		treeGriddata.horizontalIndent = 0;
		treeGriddata.heightHint = 30;
		treeGriddata.grabExcessVerticalSpace = true;
		treeViewer.getControl().setLayoutData(treeGriddata);

		return treeViewer;
	}

	/**
	 * Creates the composite in the tree's parent so it lands in the second grid column beside the
	 * tree. It has no margins and one column, so the buttons stack vertically, fill its width and
	 * start at the top.
	 */
	public static Composite createButtonComposite(FormToolkit toolkit, TreeViewer tree) {
		Composite buttonComposite = toolkit.createComposite(tree.getTree().getParent());
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 1;
		buttonLayout.marginWidth = 0;
		buttonLayout.marginHeight = 0;
		buttonComposite.setLayout(buttonLayout);
		GridData buttonGriddata = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL);
		buttonGriddata.grabExcessVerticalSpace = true;
		buttonComposite.setLayoutData(buttonGriddata);
		
		return buttonComposite;
	}
}
