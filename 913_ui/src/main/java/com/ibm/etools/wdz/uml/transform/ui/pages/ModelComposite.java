/*
 * Base for form composites that edit one model object: widgets are built before toolkit borders
 * are painted, the model is created lazily, setModel refreshes the widgets, and edits are
 * announced as SWT.Modify events.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class ModelComposite extends Composite
{
	protected Object model;
	
	public ModelComposite(Composite parent, FormToolkit toolkit, int style)
	{
		super(parent, style);
		// Runs during the subclass's super(...) call, before subclass field initializers and
		// constructor body, so it cannot rely on values those set.
		createContents(toolkit);
		toolkit.paintBordersFor(this);
	}
	
	protected abstract void createContents(FormToolkit toolkit);

	protected abstract void updateWidgets();
	
	protected abstract Object createModelInstance();
	protected abstract Object commit();
	
	protected Object getModel()
	{
		// Created on first access, so getModel never hands back null unless createModelInstance
		// does.
		if (model == null)
			model = createModelInstance();
		return model;
	}
	
	public void setModel(Object m)
	{
		model = m;
		updateWidgets();
	}
	
	protected void modelChanged()
	{
		notifyListeners(SWT.Modify, new Event());
	}
}
