/*
 * Presents a parent attributes view as a single contents page. It builds a root composite holding
 * a page book, shows either the active contents' control or a not-available page, and forwards
 * data, widget-factory, part, site and refresh calls to the parent. getTabs merges the editor's
 * navigation items with the active contents' tabs into one list that selectTab later indexes into,
 * so selectTab positions refer to the most recent getTabs result. Change events from the parent
 * are passed on to this view's own listeners, rewritten with the current contributor and contents
 * when the event names this view.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVContentsChangeListener;
import com.ibm.etools.attrview.AVContentsChangedEvent;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVGlobalActionProvider;
import com.ibm.etools.attrview.AVHelpProvider;
import com.ibm.etools.attrview.AVTabItem;
import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AbstractTabItem;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.AttributesViewContributor;
import com.ibm.etools.attrview.internal.properties.NotAvailableContents;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.part.PageBook;

public class PDAttributesView extends AbstractAttributesView implements AVContents, AVHelpProvider {
	private AttributesView parentView;
	private Composite root;
	private PageBook pageBook;
	/**
	 * Page currently shown; while null, the update and focus calls fall back or do nothing, and
	 * the page book shows the not-available page.
	 */
	private AVContents activeContents;

	/**
	 * Created lazily the first time setContents has no usable control to show, and disposed in
	 * dispose.
	 */
	private NotAvailableContents notAvailableContents;
	private AttributesViewContributor activeContributor;
	/**
	 * Rebuilt by each getTabs call that gets past the page-type check; when getTabs returns early,
	 * the previous list stays and selectTab keeps indexing it.
	 */
	private ArrayList tabs;
	
	/**
	 * Tab for an editor navigation item other than the one whose page tabs are expanded; choosing
	 * it asks the editor to navigate to navigationIndex.
	 */
	private class NavigationTab extends AbstractTabItem {
		private EditorNavigationItem navigationItem;
		private int navigationIndex;
		
		public NavigationTab(EditorNavigationItem navigationItem, int navigationIndex) {
			this.navigationItem = navigationItem;
			this.navigationIndex = navigationIndex;
		}

		public Image getImage() {
			return (navigationItem != null) ? navigationItem.getImage() : null;
		}

		public String getText() {
			return (navigationItem != null) ? navigationItem.getText() : null;
		}

		public boolean isSelected() {
			return navigationItem.isSelected();
		}

		public boolean isIndented() {
			return false;
		}
		
		public Object getModel() {
			return navigationItem.getModel();
		}
		
		public int getNavigationIndex() {
			return navigationIndex;
		}
	}
	
	/**
	 * One of the active contents' own tabs; the first one (index 0) borrows text, image and model
	 * from the selected navigation item, so that item and its first page show as one tab.
	 */
	private class PageTab extends AbstractTabItem {
		private EditorNavigationItem navigationItem;
		private AVTabItem tabItem;
		private int tabIndex;
		
		public PageTab(EditorNavigationItem navigationItem, AVTabItem tabItem, int tabIndex) {
			this.navigationItem = navigationItem;
			this.tabItem = tabItem;
			this.tabIndex = tabIndex;
		}


		public Image getImage() {
			return (tabIndex == 0 && navigationItem != null) ? navigationItem.getImage() : tabItem.getImage();
		}

		public String getText() {
			return (tabIndex == 0 && navigationItem != null) ? navigationItem.getText() : tabItem.getText();
		}

		public boolean isSelected() {
			return tabItem.isSelected();
		}

		/**
		 * The first page tab is never indented, so it lines up with the navigation tabs around it.
		 */
		public boolean isIndented() {
			return (tabIndex != 0) && tabItem.isIndented();
		}
		
		/**
		 * Falls back to the tab item itself as model when it is not an AbstractTabItem.
		 */
		public Object getModel() {
			if (tabIndex == 0 && navigationItem != null) {
				return navigationItem.getModel();
			} else if (tabItem instanceof AbstractTabItem) {
				return ((AbstractTabItem)tabItem).getModel();
			} else {
				return tabItem;
			}
		}
		
		public int getTabIndex() {
			return tabIndex;
		}
	}

	private class ContentsChangeListener
		implements AVContentsChangeListener
	{
		public void contentsChanged(AVContentsChangedEvent event) {

			// A hidden view unregisters itself from the parent here; setContents registers it
			// again when called while visible.
			if (!isVisible()) {
				((AbstractAttributesView) parentView).removeContentsChangeListener(contentsListener);
				return;
			}

			// Events naming this view are rebuilt to carry the active contributor and contents, so
			// listeners see the inner page rather than this wrapper.
			if (isSelf(event.contents)) {
				// change contents here
				event = new AVContentsChangedEvent(event.contents, event.reason, event.editorContext, activeContributor, activeContents);
			}
			for (int i = 0; i < contentsChangeListeners.size(); i++) {
				AVContentsChangeListener listener = (AVContentsChangeListener) contentsChangeListeners.get(i);
				listener.contentsChanged(event);
			}
		}
	}

	private AVContentsChangeListener contentsListener = new ContentsChangeListener();
	private ArrayList contentsChangeListeners = new ArrayList();

	/**
	 * The root is created in the parent's page container, and the page book fills it so that
	 * exactly one page control is visible at a time.
	 */
	public PDAttributesView(AttributesView parentView) {
		this.parentView = parentView;

		// create root
		root = getWidgetFactory().createComposite(parentView.getPageContainer(), SWT.NONE);
		GridLayout layout = new GridLayout();
		root.setLayout(layout);

		pageBook = new PageBook(root, SWT.NONE);
		pageBook.setLayoutData(new GridData(GridData.FILL_BOTH));

		if (parentView instanceof AbstractAttributesView) {
			((AbstractAttributesView)parentView).addContentsChangeListener(contentsListener);
		}
	}
	
	/**
	 * Releases the parent listener, the not-available page and the root widget tree; the page book
	 * is a child of root and goes with it.
	 */
	public void dispose() {
		if (parentView instanceof AbstractAttributesView) {
			((AbstractAttributesView)parentView).removeContentsChangeListener(contentsListener);
		}
		
		if (notAvailableContents != null) {
			notAvailableContents.dispose();
			notAvailableContents = null;
		}

		if ( (root != null) && !root.isDisposed()) {
			root.dispose();
		}
		root = null;
		pageBook = null;
		contentsChangeListeners.clear();
	}
	/**
	 * Identity check only; an equal but distinct contents object does not count.
	 */
	private boolean isSelf(AVContents contents) {
	    if(this == contents ){	    	
	        return true;
	    }
	    return false;
	}
	/**
	 * Shows the new contents' control when it exists and is not disposed; otherwise, including for
	 * null contents, the shared not-available page is shown.
	 */
	public void setContents(AVContents contents) {
		
		activeContents = contents;
		if (isVisible()) ((AbstractAttributesView) parentView).addContentsChangeListener(contentsListener);

		if (activeContents != null) {
			Control control = activeContents.getControl();
			if (control != null && !control.isDisposed()) {
				pageBook.showPage(control);
				return;
			}
		}

		// contents were not created

		if (notAvailableContents == null) {
			notAvailableContents = new NotAvailableContents(this);
		}

		Control control = notAvailableContents.getControl();
		if (control != null && !control.isDisposed()) {
			pageBook.showPage(control);
		}
	}
	
	public void setContributor(AttributesViewContributor contributor) {
		activeContributor = contributor;
	}
	
	public AVWidgetFactory getWidgetFactory(){
		return parentView.getWidgetFactory();
	}
	
	
	public IWorkbenchPart getActivePart(){
		return parentView.getActivePart();
	}
	
	public Object getData(Object key){
		return parentView.getData(key);
		
	}
	
	public AVGlobalActionProvider getGlobalActionProvider(){
		return parentView.getGlobalActionProvider();
		
	}
	
	public Composite getPageContainer() {
		return pageBook;
	}
	
	/**
	 * Example: navigation items A, B (selected), C and contents tabs t0, t1 give
	 * NavigationTab(A,0), PageTab(B,t0,0), PageTab(B,t1,1), NavigationTab(C,2). Without a provider
	 * or a selected item, navigation tabs come first and contents tabs are appended with no
	 * navigation item. An empty result is returned as null, not an empty array.
	 */
	public AVTabItem[] getTabs() {
		HTMLEditDomain editDomain = (HTMLEditDomain) getActivePart().getAdapter(HTMLEditDomain.class);
		// no tabs for page type 2
		if (editDomain != null && editDomain.getActivePageType() == 2) {
			return null;
		}
		tabs = new ArrayList();
		
		AVTabItem[] tabItems = activeContents != null ? activeContents.getTabs() : null;
		EditorNavigationProvider editorNavigation = (EditorNavigationProvider) getActivePart().getAdapter(EditorNavigationProvider.class);
		if (editorNavigation != null) {
			EditorNavigationItem[] naviItems = editorNavigation.getNavigationItems();
			if (naviItems != null) {
				for (int i = 0; i < naviItems.length; i++) {
					if (naviItems[i].isSelected() && tabItems != null) {
						for (int j = 0; j < tabItems.length; j++) {
							tabs.add(new PageTab(naviItems[i], tabItems[j], j));
						}
						// Clearing tabItems makes any later selected item a plain NavigationTab
						// and skips the trailing append below, so contents tabs appear only once.
						tabItems = null;
					}
					else {
						tabs.add(new NavigationTab(naviItems[i], i));
					}
				}
			}
		}
		if (tabItems != null) {
			for (int i = 0; i < tabItems.length; i++) {
				tabs.add(new PageTab(null, tabItems[i], i));
			}
		}
		return tabs.size() > 0 ? (AVTabItem[])tabs.toArray(new AVTabItem[tabs.size()]) : null;
	}
	
	public void removeData(Object key){
		parentView.removeData(key);
	}
	
	public void setData(Object key, Object data) {
		parentView.setData(key, data);
	}
	
	/**
	 * The root, not the page book, is the control a host places; pages go into getPageContainer.
	 */
	public Control getControl() {
		return root;
	}
	
	public boolean isVisible() {
		if (!root.isDisposed()) {
			return root.isVisible();
		}
		return false;
	}

	public void setFocus() {
		if (activeContents != null) {
			activeContents.setFocus();
		}
		else {
			root.setFocus();
		}
	}

	public IActionBars getActionBars() {
		if (parentView instanceof AbstractAttributesView) {
			return ((AbstractAttributesView)parentView).getActionBars();
		}
		return null;
	}

	public IWorkbenchSite getSite() {
		if (parentView instanceof AbstractAttributesView) {
			return ((AbstractAttributesView)parentView).getSite();
		}
		return null;
	}

	/**
	 * Out-of-range indexes and calls before any getTabs are ignored.
	 */
	public void selectTab(int tab) {
		if (tabs != null && 0 <= tab && tab < tabs.size()) {
			AVTabItem tabItem = (AVTabItem)tabs.get(tab);
			if (tabItem instanceof NavigationTab) {
				// When focus is inside the current contents, it is moved to the page book before
				// the editor navigates.
				if (activeContents != null && activeContents.getFocusControl() != null) {
					getPageContainer().forceFocus();
				}
				EditorNavigationProvider editorNavigation = (EditorNavigationProvider) getActivePart().getAdapter(EditorNavigationProvider.class);
				editorNavigation.navigate(((NavigationTab)tabItem).getNavigationIndex());
			}
			else if (tabItem instanceof PageTab && activeContents != null) {
				// Passes the index within the contents' own tabs, not the position in the merged
				// list.
				activeContents.selectTab(((PageTab)tabItem).getTabIndex());
			}
		}
	}

	public void setVisible(boolean visible) {
		root.setVisible(visible);
	}

	public void updateData(AVEditorContextProvider editorContext) {
		if (activeContents != null) {
			activeContents.updateData(editorContext);
		}
	}

	public void updateControl() {
		if (activeContents != null) {
			activeContents.updateControl();
		}
	}

	/**
	 * Without active contents, the display's current focus control is reported instead.
	 */
	public Widget getFocusControl() {
		if (activeContents != null) {
			return activeContents.getFocusControl();
		}
		return root.getDisplay().getFocusControl();
	}

	public void refreshContents() {
		if (parentView != null) {
			parentView.refreshContents();
		}
	}	
	
	/**
	 * Forwarded only when the parent is an AbstractAttributesView; otherwise the call does
	 * nothing.
	 */
	public void refreshContents(boolean b) {
		if (parentView instanceof AbstractAttributesView) {
			((AbstractAttributesView)parentView).refreshContents(b);
		}
	}	
	
	
	/**
	 * Null unless the active contents also provide help.
	 */
	public String getHelpId() {
		if (activeContents instanceof AVHelpProvider) {
			return ((AVHelpProvider)activeContents).getHelpId();
		}
		return null;
	}

	public boolean isEditorEvent() {
		if (parentView instanceof AbstractAttributesView) {
			return ((AbstractAttributesView)parentView).isEditorEvent();
		}
		return false;
	}

	/**
	 * Null listeners and duplicates are ignored, so each listener is notified at most once per
	 * event.
	 */
	public void addContentsChangeListener(AVContentsChangeListener listener) {
		if (listener != null) {
			if (!contentsChangeListeners.contains(listener)) {
				contentsChangeListeners.add(listener);
			}
		}
	}

	public void removeContentsChangeListener(AVContentsChangeListener listener) {
		if (contentsChangeListeners.contains(listener)) {
			contentsChangeListeners.remove(listener);
		}
	}
}
