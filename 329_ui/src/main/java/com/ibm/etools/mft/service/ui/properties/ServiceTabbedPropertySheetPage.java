/*
 * Builds the tab list for the service editor's properties view. Message flow model objects get the
 * base page's tabs and remembered tab. A service binding gets the registry's tabs followed by the
 * tabs of the flow node that serves as its input. Any other element gets only the registry's tabs.
 */
package com.ibm.etools.mft.service.ui.properties;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.xproperties.MFTTabbedPropertySheetPage;
import com.ibm.etools.mft.flow.xproperties.TabListContentProvider;
import com.ibm.etools.mft.service.ui.model.ServiceBinding;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.internal.views.properties.tabbed.view.TabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public class ServiceTabbedPropertySheetPage extends MFTTabbedPropertySheetPage {

	public static ITabDescriptor[] EMPTY_TAB_DESCRIPTOR = new TabDescriptor[] {};

	public ServiceTabbedPropertySheetPage(IEditorPart part,
			ITabbedPropertySheetPageContributor tabbedPropertySheetPageContributor) {
		super(part, tabbedPropertySheetPageContributor);
	}

	/**
	 * Each call also installs a new content provider built from the returned tabs, so the viewer
	 * always lists exactly this set.
	 */
	protected ITabDescriptor[] getTabs(IWorkbenchPart part, ISelection selection) {
		Object element = ServiceTypeMapper.mapObject(selection);
		if (ServiceTypeMapper.isEFlowEObject(element)) {
			return super.getTabs(part, selection);
		}

		ITabDescriptor[] tabs = null;
		ITabDescriptor[] interfaceTabs = getTabbedPropertyRegistry().getTabDescriptors(part,	selection);

		if (element instanceof ServiceBinding) {
			ITabDescriptor[] flowTabs = EMPTY_TAB_DESCRIPTOR;

			// append flow's node tabs if any
			FCMNode fcmNode = ((ServiceBinding) element).getInputNode();
			if (null != fcmNode) {
				// The input node's tabs are found by asking the base page about a selection
				// holding only that node.
				flowTabs = super.getTabs(part,	new StructuredSelection(fcmNode));
			}

			if (interfaceTabs.length == 0) {
				tabs = flowTabs;
			} else {
				// Registry tabs come first and node tabs after them; for example, 2 registry tabs
				// and 3 node tabs give 5, with node tabs at indices 2 to 4.
				int tempCount = interfaceTabs.length;
				int nodeCount = flowTabs.length;
				tabs = new ITabDescriptor[tempCount + nodeCount];
				System.arraycopy(interfaceTabs, 0, tabs, 0,	tempCount);
				System.arraycopy(flowTabs, 0, tabs,	tempCount, nodeCount);
			}
		} else {
			tabs = interfaceTabs;
		}

		// updateTabs runs only when there is at least one tab; otherwise the shared empty array is
		// returned.
		if (tabs.length > 0) {
			updateTabs(tabs);
		} else {
			tabs = EMPTY_TAB_DESCRIPTOR;
		}

		getTabbedPropertyViewer().setContentProvider(
				new TabListContentProvider(tabs));

		return tabs;
	}

	protected int getLastTabSelection(IWorkbenchPart part, ISelection selection) {
		Object selectedObject = ServiceTypeMapper.mapObject(selection);
		if (ServiceTypeMapper.isEFlowEObject(selectedObject)) {
			return super.getLastTabSelection(part, selection);
		}

		// Elements that are not flow model objects always open on the first tab.
		return 0;
	}

}
