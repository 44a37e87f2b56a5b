/*
 * Shows a set of attribute contents inside a parent attributes view, placing the active contents'
 * control in a page book, or a not-available placeholder when there is none. getTabs merges the
 * editor's navigation items with the active contents' tabs into one list. selectTab turns a choice
 * in that list into either editor navigation or a tab selection on the contents. Data, action bar,
 * site and refresh calls go to the parent view, while focus, update and help calls go to the
 * active contents. Change events from the parent are passed on to this view's own listeners while
 * it is visible.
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
	
	private AVContents activeContents;
	private NotAvailableContents notAvailableContents;
	private AttributesViewContributor activeContributor;
	
	/**
	 * Rebuilt by getTabs and indexed by selectTab, so a selectTab index refers to the list that
	 * getTabs built last.
	 */
	private ArrayList tabs;
	
	/**
	 * Tab for an editor navigation item that is not expanded into page tabs; selecting it
	 * navigates the editor to navigationIndex.
	 */
	private class NavigationTab extends AbstractTabItem {

		private EditorNavigationItem navigationItem;
		private int navigationIndex;

		public NavigationTab(EditorNavigationItem item, int navigationIndex) {
			navigationItem = item;
			this.navigationIndex = navigationIndex;
		}

		public Image getImage() {
			if(navigationItem != null)
				return navigationItem.getImage();
			else 
				return null;
		}

		public String getText() {
			if(navigationItem != null)
				return navigationItem.getText();
			else
				return null;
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
	 * Tab for one tab of the active contents. At tab index 0 it takes its image, text and model
	 * from the selected navigation item, so that item appears as the first page tab.
	 */
	private class PageTab extends AbstractTabItem {
		private EditorNavigationItem navigationItem;
		private AVTabItem tabItem;
		private int tabIndex;

		public PageTab(EditorNavigationItem navigationItem, AVTabItem tabItem, int tabIndex) {
			super();
			this.navigationItem = navigationItem;
			this.tabItem = tabItem;
			this.tabIndex = tabIndex;
		}

		public Image getImage() {
			return tabIndex==0 && navigationItem != null ? navigationItem.getImage() : tabItem.getImage();
		}

		public String getText() {
			return tabIndex==0 && navigationItem != null ? navigationItem.getText() : tabItem.getText();
		}

		public boolean isSelected() {
			return tabItem.isSelected();
		}

		public boolean isIndented() {
			if(tabIndex != 0)
				return tabItem.isIndented();
			else
				return false;
		}

		/**
		 * Falls back to the tab item itself when it is not an AbstractTabItem.
		 */
		public Object getModel() {
			if(tabIndex==0 && navigationItem != null)
				return navigationItem.getModel();
			else if(tabItem instanceof AbstractTabItem)
				return ((AbstractTabItem)tabItem).getModel();
			else
				return tabItem;
		}
		
		public int getTabIndex() {
			return tabIndex;
		}
	}
	
	private class ContentsChangeListener implements AVContentsChangeListener {
		public void contentsChanged(AVContentsChangedEvent event) {
			// Once the view is hidden, the listener detaches itself from the parent; setContents
			// attaches it again while the view is visible.
			if(!isVisible()) {
				((AbstractAttributesView)parentView).removeContentsChangeListener(contentsListener);
				return;
			}
			// Events about this view are rebuilt to carry the active contributor and the active
			// contents.
			if(isSelf(event.contents))
				event = new AVContentsChangedEvent(event.contents, event.reason, event.editorContext, activeContributor, activeContents);

			// Delivers the event to the registered listeners in the order they were added.
			for(int i=0; i<contentsChangeListeners.size(); i++) {
				((AVContentsChangeListener)contentsChangeListeners.get(i)).contentsChanged(event);
			}
		}		
	}

	private AVContentsChangeListener contentsListener = new ContentsChangeListener();

	// registered listeners
	private ArrayList contentsChangeListeners = new ArrayList();

	public PDAttributesView(AttributesView parentView) {
		this.parentView = parentView;

		// The root composite sits in the parent's page container and holds a page book that fills
		// it; getPageContainer hands out the page book.
		root = getWidgetFactory().createComposite(parentView.getPageContainer(), SWT.NONE);

		GridLayout layout = new GridLayout();
		root.setLayout(layout);

		pageBook = new PageBook(root, SWT.NONE);

		pageBook.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The relay listener is attached only when the parent is an AbstractAttributesView.
		if(parentView instanceof AbstractAttributesView)
			((AbstractAttributesView)parentView).addContentsChangeListener(contentsListener);
	}

	/**
	 * Detaches from the parent, disposes the placeholder and then the root, which also disposes
	 * the page book inside it, and finally drops all registered listeners.
	 */
	public void dispose() {
		if(parentView instanceof AbstractAttributesView)
			((AbstractAttributesView)parentView).removeContentsChangeListener(contentsListener);

		if(notAvailableContents != null) {
			notAvailableContents.dispose();
			notAvailableContents = null;
		}
		
		if(root != null && !root.isDisposed()) root.dispose();
		root = null;
		pageBook = null;

		contentsChangeListeners.clear();
	}

	private boolean isSelf(AVContents contents) {
		if(this == contents)
			return true;
		return false;
	}

	public void setContents(AVContents contents) {
		activeContents = contents;
		
		// Attaches the relay listener again, because it detaches itself whenever the view is
		// hidden.
		if(isVisible())
			((AbstractAttributesView)parentView).addContentsChangeListener(contentsListener);

		// Shows the active contents' control when it exists and is not disposed; otherwise it
		// shows a NotAvailableContents placeholder, which is created once and reused.
		if(activeContents != null) {
			Control control = activeContents.getControl();
			if(control != null && !control.isDisposed()) {
				pageBook.showPage(control);
				return;
			}
		}

		if(notAvailableContents == null)
			notAvailableContents = new NotAvailableContents(this);
		Control control = notAvailableContents.getControl();
		if(control != null && !control.isDisposed()) {
			pageBook.showPage(control);
		}
	}

	public void setContributor(AttributesViewContributor contributor) {
		this.activeContributor = contributor;
	}

	public AVWidgetFactory getWidgetFactory() {
		return parentView.getWidgetFactory();
	}

	public IWorkbenchPart getActivePart() {
		return parentView.getActivePart();
	}

	public Object getData(Object property) {
		return parentView.getData(property);
	}

	public AVGlobalActionProvider getGlobalActionProvider() {
		return parentView.getGlobalActionProvider();
	}

	public Composite getPageContainer() {
		return pageBook;
	}

	public AVTabItem[] getTabs() {
		// When the active page type is 2, no tabs are offered and the previous tab list stays in
		// place for selectTab.
		HTMLEditDomain editDomain = (HTMLEditDomain)getActivePart().getAdapter(HTMLEditDomain.class);
		if(editDomain != null && editDomain.getActivePageType() == 2)
			return null;
		else {
			tabs = new ArrayList();
			AVTabItem[] tabItems = activeContents != null ? activeContents.getTabs() : null;
			EditorNavigationProvider editorNavigation = (EditorNavigationProvider) getActivePart().getAdapter(EditorNavigationProvider.class);
			if(editorNavigation != null) {
				EditorNavigationItem[] naviItems = editorNavigation.getNavigationItems();
				if(naviItems != null) {
					for(int i=0; i<naviItems.length; i++) {
						// For example, navigation items A, B (selected) and C with tab items t0
						// and t1 give Nav(A,0), Page(B,t0,0), Page(B,t1,1), Nav(C,2). Clearing
						// tabItems means only the first selected item expands, and the append step
						// below is skipped.
						if(naviItems[i].isSelected() && tabItems != null) {
							for(int j=0; j<tabItems.length; j++)
								tabs.add(new PageTab(naviItems[i], tabItems[j], j));
							tabItems = null;
						}
						else
							tabs.add(new NavigationTab(naviItems[i], i));
					}
					
				}
			}
			// Without a navigation provider or a selected item, the contents' tabs are listed
			// alone, with no navigation item.
			if(tabItems != null)
				for(int i=0; i<tabItems.length; i++)
					tabs.add(new PageTab(null, tabItems[i], i));
					
			// An empty list is reported as null rather than as an empty array.
			return tabs.size() > 0 ? (AVTabItem[])tabs.toArray(new AVTabItem[tabs.size()]) : null;
		}
	}

	public void removeData(Object key) {
		parentView.removeData(key);
	}

	public void setData(Object property, Object data){
		parentView.setData(property,data);
	}

	public Control getControl() {
		return root;
	}

	public boolean isVisible() {
		if(!root.isDisposed())
			return root.isVisible();
		return false;
	}

	public void setFocus() {
		if(activeContents != null)
			activeContents.setFocus();
		else
			root.setFocus();
	}

	public IActionBars getActionBars() {
		if(parentView instanceof AbstractAttributesView)
			return ((AbstractAttributesView)parentView).getActionBars();
		else
			return null;
	}

	public IWorkbenchSite getSite() {
		if(parentView instanceof AbstractAttributesView)
			return ((AbstractAttributesView)parentView).getSite();
		else
			return null;
	}

	public void selectTab(int tab) {
		// An out-of-range index, or a tab list that was never built, is ignored.
		if(tabs != null && tab>=0 && tab<tabs.size()) {
			AVTabItem tabItem = (AVTabItem)tabs.get(tab);
			if(tabItem instanceof NavigationTab) {
				// Focus moves to the page container before navigating when the active contents
				// report a focus control.
				if(activeContents != null && activeContents.getFocusControl() != null)
					getPageContainer().forceFocus();
				EditorNavigationProvider editorNavigation = (EditorNavigationProvider)getActivePart().getAdapter(EditorNavigationProvider.class);
				// The navigation index is the item's position in the provider's list, not its
				// position in tabs.
				editorNavigation.navigate(((NavigationTab)tabItem).getNavigationIndex());
			}
			if(tabItem instanceof PageTab) {
				// The page tab index matches the contents' own tab numbering.
				if(activeContents != null)
					activeContents.selectTab(((PageTab)tabItem).getTabIndex());
			}
		}
	}

	public void setVisible(boolean visible) {
		root.setVisible(visible);
	}

	public void updateData(AVEditorContextProvider editorContext) {
		if(activeContents != null)
			activeContents.updateData(editorContext);
	}

	public void updateControl() {
		if(activeContents != null)
			activeContents.updateControl();
	}

	/**
	 * Falls back to whichever control has focus on the display.
	 */
	public Widget getFocusControl() {
		if(activeContents != null)
			return activeContents.getFocusControl();
		else
			return root.getDisplay().getFocusControl();
	}

	public void refreshContents() {
		if(parentView != null)
			parentView.refreshContents();
	}

	public void refreshContents(boolean forceOverrideTabs) {
		if(parentView instanceof AbstractAttributesView)
			((AbstractAttributesView)parentView).refreshContents(forceOverrideTabs);
	}

	public String getHelpId() {
		if(activeContents instanceof AVHelpProvider)
			return ((AVHelpProvider)activeContents).getHelpId();
		else
			return null;
	}

	public boolean isEditorEvent()
	{
		if(parentView instanceof AbstractAttributesView)
			return ((AbstractAttributesView)parentView).isEditorEvent();
		else
			return false;
	}

	public void addContentsChangeListener(AVContentsChangeListener listener) {
		// Null and duplicate listeners are ignored.
		if(listener != null && !contentsChangeListeners.contains(listener))
			contentsChangeListeners.add(listener);
	}

	public void removeContentsChangeListener(AVContentsChangeListener listener) {
		if(contentsChangeListeners.contains(listener))
			contentsChangeListeners.remove(listener);
	}

}
