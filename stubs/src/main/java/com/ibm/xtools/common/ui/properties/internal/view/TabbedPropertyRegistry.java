// Stand-in: Rational XTools' tabbed properties registry (com.ibm.xtools.common.ui.properties.internal.view.TabbedPropertyRegistry), which gives the tabs contributed for a contributor id through the XTools property tab extension points. No plug-in of this build contributes XTools property tabs (the pages here compute their own tabs), so it lists none.
package com.ibm.xtools.common.ui.properties.internal.view;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

/** The tabs contributed for one contributor id. */
public class TabbedPropertyRegistry {

	private final String contributorId;

	public TabbedPropertyRegistry(String contributorId) {
		this.contributorId = contributorId;
	}

	public String getContributorId() {
		return contributorId;
	}

	/** The contributed tabs for the part and selection: none are contributed in this build. */
	public TabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
		return new TabDescriptor[0];
	}
}
