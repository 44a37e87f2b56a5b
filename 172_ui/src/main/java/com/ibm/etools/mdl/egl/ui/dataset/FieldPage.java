/*
 * Provides an abstract notebook page holding one field composite per data set in the cluster, and
 * marks itself complete as soon as its controls exist.
 */
package com.ibm.etools.mdl.egl.ui.dataset;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;

public abstract class FieldPage extends NotebookPage {
public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	public FieldPage(String pageId, String helpId, ImageDescriptor image, String imageName) {
		super(pageId, helpId, image, imageName);
		progressPageId = 2;
		// Sized to the current data-set count so the notebook can fill one slot per data set; the
		// model must already have its cluster.
		dataNotebookComposite = new FieldComposite[getModel().getCluster().getDataSets().size()];
	}

	public void createControl(Composite parent)
	{
		super.createControl(parent);
		Composite composite = getMainComposite();
		// Not null-checked here, so the factory must return a composite.
		notebookComposite = createNotebookComposite(composite, this);		
		notebookComposite.setVisible(true);
 		notebookComposite.addMdlListener(this);
		setPageComplete(true);
	}

}
