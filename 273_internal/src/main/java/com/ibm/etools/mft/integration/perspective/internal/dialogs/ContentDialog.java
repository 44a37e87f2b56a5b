/*
 * Shows one project's workspace tree in a popup titled with the project's name. createMainContents
 * builds a grid composite that holds a tree viewer. The tree is fed the whole workspace root and
 * relies on ContentDialogViewFilter to narrow the rows down to the given project. It then opens
 * the first levels of the tree and gives it focus.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.wbit.visual.utils.widgets.MessagePopup;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ContentDialog extends MessagePopup {

	Composite fMainComposite = null;
	IProject prj = null;

	public ContentDialog(Control shell, IProject project) {
		super(shell, 4180);
		// The project must not be null, because its name is read straight away for the title.
		prj = project;
		this.setTitle(prj.getName());
	}

	protected Composite createMainContents(Composite parent) {
		fMainComposite = new Composite(parent, SWT.NONE);
		fMainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_VERTICAL));
		GridLayout gl = new GridLayout();
		gl.makeColumnsEqualWidth = true;
		fMainComposite.setLayout(gl);

        TreeViewer treeview = null;
        
        treeview = new TreeViewer(fMainComposite, SWT.NONE);
		// The tree takes the parent's background so that it blends into the popup instead of using
		// the default tree colour.
		treeview.getTree().setBackground(parent.getBackground());
        GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
        // The 400 by 400 hints set the preferred size, and the fill flags let the tree grow beyond
        // it when the popup is larger.
        gd.widthHint = 400;
        gd.heightHint = 400;
		treeview.getTree().setLayoutData(gd);
		treeview.setContentProvider(new ResourceTreeContentProvider());
		treeview.setLabelProvider(new DecoratingTreeLabelProvider());
		// The filter keeps the given project and drops every other project from the tree.
		treeview.setFilters(new ViewerFilter[] { new ContentDialogViewFilter(prj) });
		// The input is the entire workspace root, so without the filter every project in the
		// workspace would be listed.
		treeview.setInput(ResourcesPlugin.getWorkspace().getRoot());
		// Expanding three levels shows the project and its contents without the user having to
		// open nodes.
		treeview.expandToLevel(3);
		treeview.getTree().setFocus();
		return fMainComposite;
	}

}
