// Stand-in: Rational XTools' tabbed property sheet page (com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage), the fork of the Eclipse tabbed properties view; the page is the Eclipse one, which finds its tabs and sections by the contributor's id, with the XTools widget factory.
// Subclasses that compute their own tabs (the message flow editor's property page) reach the XTools page's own private members by reflection: the fields registry, tabbedPropertyViewer, descriptorToTab, tabToComposite, currentSelection and selectionQueueLocked and the methods updateTabs(TabDescriptor[], Object), createTabComposite() and refreshTitleBar(); those are kept here, private as in XTools (the subclass declares methods of the same names that call these), over the Eclipse page's tab list and tab area.
package com.ibm.xtools.common.ui.properties;

import com.ibm.xtools.common.ui.properties.internal.view.Tab;
import com.ibm.xtools.common.ui.properties.internal.view.TabDescriptor;
import com.ibm.xtools.common.ui.properties.internal.view.TabbedPropertyRegistry;
import com.ibm.xtools.common.ui.properties.internal.view.TabbedPropertyViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyComposite;

/** A property sheet page that shows the sections contributed for the contributor's id in tabs. */
public class TabbedPropertySheetPage extends org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage {

	private TabbedPropertySheetWidgetFactory widgetFactory;

	/** The XTools tab registry of the contributor's id. */
	private TabbedPropertyRegistry registry;

	/** The viewer over the tab list that lists XTools tab descriptors. */
	private TabbedPropertyViewer tabbedPropertyViewer;

	/** Each shown TabDescriptor to its Tab. */
	private Map descriptorToTab = new HashMap();

	/** Each Tab to the composite holding its controls. */
	private Map tabToComposite = new HashMap();

	private ISelection currentSelection;

	private boolean selectionQueueLocked;

	private List selectionQueue = new ArrayList(10);

	private Tab currentTab;

	public TabbedPropertySheetPage(ITabbedPropertySheetPageContributor tabbedPropertySheetPageContributor) {
		super(tabbedPropertySheetPageContributor);
		registry = new TabbedPropertyRegistry(tabbedPropertySheetPageContributor.getContributorId());
	}

	/** The factory the sections create their widgets with; made on first use, disposed with the page. */
	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		if (widgetFactory == null) {
			widgetFactory = new TabbedPropertySheetWidgetFactory();
		}
		return widgetFactory;
	}

	/** Creates the Eclipse page, then the XTools tab viewer over its tab list. */
	public void createControl(Composite parent) {
		super.createControl(parent);
		TabbedPropertyComposite composite = (TabbedPropertyComposite) super.getControl();
		tabbedPropertyViewer = new TabbedPropertyViewer(composite.getList());
		tabbedPropertyViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object first = ((IStructuredSelection) event.getSelection()).getFirstElement();
				handleTabSelection(first instanceof TabDescriptor ? (TabDescriptor) first : null);
			}
		});
	}

	/** Shows the tab of the selected descriptor (creating its controls on first show) and hides the previous one. */
	private void handleTabSelection(TabDescriptor descriptor) {
		if (descriptor == null) {
			hideTab(currentTab);
			currentTab = null;
			return;
		}
		Tab tab = (Tab) descriptorToTab.get(descriptor);
		if (tab == null) {
			return;
		}
		if (tab != currentTab) {
			hideTab(currentTab);
		}
		Composite tabComposite = (Composite) tabToComposite.get(tab);
		if (tabComposite == null) {
			tabComposite = createTabComposite();
			tab.createControls(tabComposite, this);
			tabToComposite.put(tab, tabComposite);
		}
		tab.setInput(tabbedPropertyViewer.getWorkbenchPart(), (ISelection) tabbedPropertyViewer.getInput());
		storeCurrentTabSelection(descriptor.getLabel());
		if (tab != currentTab) {
			tab.aboutToBeShown();
			tabComposite.setVisible(true);
		}
		tab.refresh();
		currentTab = tab;
		resizeScrolledComposite();
	}

	private void hideTab(Tab tab) {
		if (tab != null) {
			tab.aboutToBeHidden();
			Composite composite = (Composite) tabToComposite.get(tab);
			if (composite != null && !composite.isDisposed()) {
				composite.setVisible(false);
			}
		}
	}

	/** Remembers the label of the chosen tab, most recent first, unless the queue is locked. */
	private void storeCurrentTabSelection(String label) {
		if (!selectionQueueLocked) {
			selectionQueue.remove(label);
			selectionQueue.add(0, label);
		}
	}

	/**
	 * Makes the shown tabs those of the descriptors: a descriptor that already has a tab with
	 * controls keeps it, the others get a new tab; the tabs left over are disposed with their
	 * composites.
	 */
	private void updateTabs(TabDescriptor[] descriptors, Object selection) {
		Map newTabs = new HashMap(descriptors.length * 2 + 1);
		boolean disposingCurrentTab = currentTab != null;
		for (int i = 0; i < descriptors.length; i++) {
			Tab tab = (Tab) descriptorToTab.remove(descriptors[i]);
			if (tab != null && tab.controlsHaveBeenCreated()) {
				if (tab == currentTab) {
					disposingCurrentTab = false;
				}
			} else {
				tab = descriptors[i].createTab();
			}
			newTabs.put(descriptors[i], tab);
		}
		if (disposingCurrentTab) {
			currentTab.aboutToBeHidden();
			currentTab = null;
		}
		for (Iterator iterator = descriptorToTab.values().iterator(); iterator.hasNext();) {
			Tab tab = (Tab) iterator.next();
			Composite composite = (Composite) tabToComposite.remove(tab);
			tab.dispose();
			if (composite != null) {
				composite.dispose();
			}
		}
		descriptorToTab = newTabs;
	}

	/** A hidden composite in the page's tab area that fills it, for one tab's controls. */
	private Composite createTabComposite() {
		TabbedPropertyComposite composite = (TabbedPropertyComposite) super.getControl();
		Composite result = getWidgetFactory().createComposite(composite.getTabComposite(), SWT.NO_FOCUS);
		result.setVisible(false);
		result.setLayout(new FillLayout());
		FormData data = new FormData();
		data.top = new FormAttachment(composite.getTitle(), 0);
		data.bottom = new FormAttachment(100, 0);
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		result.setLayoutData(data);
		return result;
	}

	/** Shows the title and image the page's label provider gives for the current selection. */
	private void refreshTitleBar() {
		TabbedPropertyComposite composite = (TabbedPropertyComposite) super.getControl();
		if (composite != null && !composite.isDisposed() && composite.getTitle() != null) {
			composite.getTitle().setTitle(getTitleText(currentSelection), getTitleImage(currentSelection));
		}
	}

	public void dispose() {
		for (Iterator iterator = descriptorToTab.values().iterator(); iterator.hasNext();) {
			((Tab) iterator.next()).dispose();
		}
		descriptorToTab.clear();
		tabToComposite.clear();
		super.dispose();
		if (widgetFactory != null) {
			widgetFactory.dispose();
			widgetFactory = null;
		}
	}
}
