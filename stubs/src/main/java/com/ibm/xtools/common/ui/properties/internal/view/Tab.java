// Stand-in: Rational XTools' tabbed properties tab (com.ibm.xtools.common.ui.properties.internal.view.Tab), as Eclipse's TabContents: the sections of one tab, each in its own composite, driven through their ISection life cycle.
package com.ibm.xtools.common.ui.properties.internal.view;

import com.ibm.xtools.common.ui.properties.ISection;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

/** The sections shown for one tab of a tabbed property sheet page. */
public class Tab {

	private ISection[] sections;

	private boolean controlsCreated;

	public Tab(ISection[] sections) {
		this.sections = sections == null ? new ISection[0] : sections;
	}

	public ISection[] getSections() {
		return sections;
	}

	/** Creates each section's controls in a composite of its own under the parent. */
	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		parent.setLayout(new GridLayout(1, false));
		for (int i = 0; i < sections.length; i++) {
			Composite sectionComposite = page.getWidgetFactory().createComposite(parent);
			sectionComposite.setLayout(new GridLayout(1, false));
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			if (sections[i].shouldUseExtraSpace()) {
				data = new GridData(GridData.FILL_BOTH);
			}
			sectionComposite.setLayoutData(data);
			sections[i].createControls(sectionComposite, page);
		}
		controlsCreated = true;
	}

	public boolean controlsHaveBeenCreated() {
		return controlsCreated;
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		for (int i = 0; i < sections.length; i++) {
			sections[i].setInput(part, selection);
		}
	}

	public void aboutToBeShown() {
		for (int i = 0; i < sections.length; i++) {
			sections[i].aboutToBeShown();
		}
	}

	public void aboutToBeHidden() {
		for (int i = 0; i < sections.length; i++) {
			sections[i].aboutToBeHidden();
		}
	}

	public void refresh() {
		for (int i = 0; i < sections.length; i++) {
			sections[i].refresh();
		}
	}

	public void dispose() {
		for (int i = 0; i < sections.length; i++) {
			sections[i].dispose();
		}
	}
}
