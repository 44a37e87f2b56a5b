// Stand-in: Rational XTools' tabbed properties section base (com.ibm.xtools.common.ui.properties.AbstractPropertySection), as the Eclipse tabbed properties AbstractPropertySection: it keeps the page, the part and the selection it was given and hands out the page's widget factory.
package com.ibm.xtools.common.ui.properties;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

/** Base of a section of a tab; subclasses create their controls and refresh them from the input. */
public abstract class AbstractPropertySection implements ISection {

	private TabbedPropertySheetPage tabbedPropertySheetPage;

	private IWorkbenchPart part;

	private ISelection selection;

	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		this.tabbedPropertySheetPage = aTabbedPropertySheetPage;
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		this.part = part;
		this.selection = selection;
	}

	public IWorkbenchPart getPart() {
		return part;
	}

	public ISelection getSelection() {
		return selection;
	}

	public TabbedPropertySheetPage getTabbedPropertySheetPage() {
		return tabbedPropertySheetPage;
	}

	/** The widget factory of the page the section was created in. */
	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		return tabbedPropertySheetPage.getWidgetFactory();
	}

	public void aboutToBeShown() {
	}

	public void aboutToBeHidden() {
	}

	public void dispose() {
	}

	public int getMinimumHeight() {
		return SWT.DEFAULT;
	}

	public boolean shouldUseExtraSpace() {
		return false;
	}

	public void refresh() {
	}
}
