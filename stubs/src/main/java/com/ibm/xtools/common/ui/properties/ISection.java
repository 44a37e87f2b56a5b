// Stand-in: Rational XTools' tabbed properties section (com.ibm.xtools.common.ui.properties.ISection), the members its implementors (the BAR editor's property sections) define.
package com.ibm.xtools.common.ui.properties;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

/** One section of a tab in a tabbed property sheet page. */
public interface ISection {
	/** Creates the section's controls in the parent, for the given page. */
	void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage);

	/** Gives the section the part and the selection it shows. */
	void setInput(IWorkbenchPart part, ISelection selection);

	void aboutToBeShown();

	void aboutToBeHidden();

	void dispose();

	int getMinimumHeight();

	boolean shouldUseExtraSpace();

	void refresh();
}
