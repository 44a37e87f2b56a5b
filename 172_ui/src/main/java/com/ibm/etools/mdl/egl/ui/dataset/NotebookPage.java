/*
 * Abstract wizard page that owns a notebook composite and an array of data notebook composites.
 * Subclasses decide how each data notebook is built by implementing createDataNotebookComposite.
 * The notebook itself is created through createNotebookComposite, which passes this page to the
 * composite as its parent page.
 */
package com.ibm.etools.mdl.egl.ui.dataset;

import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlComposite;
import com.ibm.etools.mdl.egl.ui.MdlListener;
import com.ibm.etools.mdl.egl.ui.MdlPage;
import com.ibm.etools.mdl.model.DataSet;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public abstract class NotebookPage extends MdlPage implements MdlListener, ContextIds 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	protected NotebookComposite notebookComposite;
	protected MdlComposite[] dataNotebookComposite;

public NotebookPage(String pageName, String title, ImageDescriptor titleImage, String description) 
{
	super(pageName, title, titleImage, description);
}
/**
 * Subclass hook that builds the data notebook for the given model, given the parent and the number
 * of data tabs to show.
 */
protected abstract MdlComposite createDataNotebookComposite( Composite parent, int numDataTabs, DataSet currentModel);
/**
 * @see IDialogPage#createControl	 
 */
public void createControl( Composite parent )
{
	super.createControl( parent );
}
protected NotebookComposite createNotebookComposite( Composite tabFolder, NotebookPage parentPage )
{
	return new NotebookComposite( tabFolder, SWT.NONE, parentPage );
}
/**
 * Returns the field itself rather than a copy, so callers see and share the same array this page
 * holds.
 */
public MdlComposite[] getDataNotebookComposite()
{ 
	return dataNotebookComposite; 
}
}
