/*
 * Supplies a details page with no editable content: it adds one empty label and reports a fixed
 * title and description from the message bundle. It always answers as clean and not stale. Its
 * lifecycle and selection callbacks do nothing.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages;

import com.ibm.etools.tpm.framework.transform.model.TransformParameter;
import com.ibm.etools.tpm.framework.ui.editor.pages.AbstractTPMEditorDetailsPage;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class BlankDetailsPage extends AbstractTPMEditorDetailsPage
{

	public void createCustomContents(Composite parent, FormToolkit toolkit)
	{
		// The only control created; it has no text and is not kept in a field.
		new Label(parent, SWT.NONE);
	}

	public String getTitle()
	{
		return ZapgMessages.BlankDetailsPageTitle;
	}

	public String getDescription()
	{
		return ZapgMessages.BlankDetailsPageDescription;
	}

	public void selectionChanged(IFormPart part, ISelection selection, TransformParameter contribution)
	{
	}

	public void dispose()
	{
	}

	public boolean isDirty()
	{
		return false;
	}

	public void setDirty(boolean dirty)
	{
	}

	protected void update()
	{
	}

	public void setFocus()
	{
	}

	public boolean isStale()
	{
		return false;
	}

	public void refresh()
	{
	}

	public void selectionChanged(IFormPart part, ISelection selection)
	{
	}

	/**
	 * The input is ignored and nothing is stored, so false is returned on every call.
	 */
	public boolean setFormInput(TransformParameter input)
	{
		return false;
	}

	public TransformParameter createDataModel()
	{
		// No data model is built; callers always receive null.
		return null;
	}

}
