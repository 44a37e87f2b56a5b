/*
 * Contract for one page of a form workbook: a page builds and exposes its control, gives a label
 * and title, and is told when it becomes visible or invisible.
 */
package com.ibm.etools.webfacing.editor.stats.forms;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Form Page.
 */
public interface IFormPage
{
	public boolean becomesInvisible(IFormPage target);
	public void becomesVisible(IFormPage source);
	public void createControl(Composite parent);
	public Control getControl();
	public String getLabel();
	public String getTitle();
	public boolean isSource();
	public boolean isVisible();
}
