/*
 * Contract for a container of form pages. It builds its own control, adds, removes and selects
 * pages, and reports the current page. It also keeps a first-page-selected flag and lets listeners
 * register for page selection.
 */
package com.ibm.etools.webfacing.editor.stats.forms;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Form Workbook.
 */
public interface IFormWorkbook
{
    public void addFormSelectionListener(IFormSelectionListener listener);
    public void addPage(IFormPage formPage);
    public void createControl(Composite parent);
    public Control getControl();
    public boolean isFirstPageSelected();
    public void removeFormSelectionListener(IFormSelectionListener listener);
    public void removePage(IFormPage formPage);
    public void selectPage(IFormPage formPage);
    public void setFirstPageSelected(boolean firstPageSelected);
	public IFormPage getCurrentPage();
}
