/*
 * Acts as a nested attributes view that shows one contributor's contents inside the page container
 * of an outer AttributesView. It also serves as the contents and help provider for that outer
 * view. A root composite holds a PageBook, and setContents switches the PageBook to the active
 * contents' control or to a not-available page. Data storage, the widget factory, the active part,
 * action bars and refresh are delegated to the parent view. getTabs merges the active contents'
 * tabs with navigation items from an EditorNavigationProvider adapter of the active part.
 * selectTab routes a click to navigation or to the contents' own tab, using the list built by the
 * last getTabs call.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVGlobalActionProvider;
import com.ibm.etools.attrview.AVHelpProvider;
import com.ibm.etools.attrview.AVTabItem;
import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AbstractTabItem;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.internal.properties.NotAvailableContents;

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

/**
 * The local AttributesView for PrimaryDesign AttributesViewContributor.
 */
public class PDAttributesView extends AbstractAttributesView implements AVContents, AVHelpProvider {

    /**
     * PageTab class represents a tab for decorate AVTabItems.
     */
    private static class PageTab extends AbstractTabItem {
        /**
         * tabIndex is the tab's position among the active contents' tabs. Tab 0 takes its text,
         * image and model from the navigation item when one is set, so the selected navigation
         * entry and the first page tab appear as one tab.
         */
        private EditorNavigationItem navigationItem;
        private AVTabItem tabItem;
        private int tabIndex;
        private final PDAttributesView owner;
        /**
         * @param navigationItem
         * @param tabItem
         */
        public PageTab(PDAttributesView owner, EditorNavigationItem navigationItem, AVTabItem tabItem, int tabIndex) {
            super();
            this.owner = owner;
            this.navigationItem = navigationItem;
            this.tabItem = tabItem;
            this.tabIndex = tabIndex;
        }
        public Image getImage() {
            if (this.tabIndex == 0 && this.navigationItem != null)
                return this.navigationItem.getImage();
            return this.tabItem.getImage();
        }
        public String getText() {
            if (this.tabIndex == 0 && this.navigationItem != null)
                return this.navigationItem.getText();			
            return this.tabItem.getText();
        }
        public boolean isSelected() {
            return this.tabItem.isSelected();
        }
        /**
         * Tab 0 is never indented, whatever the wrapped item reports.
         */
        public boolean isIndented() {
            return (this.tabIndex != 0 && this.tabItem.isIndented());
        }
        /**
         * Model lookup falls back in order: the navigation item's model for tab 0, then the
         * wrapped AbstractTabItem's model, then the wrapped item itself.
         */
        public Object getModel() {
            if (this.tabIndex == 0 && this.navigationItem != null)
                return this.navigationItem.getModel();
            if (this.tabItem instanceof AbstractTabItem)
                return ((AbstractTabItem)this.tabItem).getModel();
            return this.tabItem;
        }
        /**
         * Returns the tabItem.
         * @return AVTabItem
         */
        public AVTabItem getTabItem() {
            return tabItem;
        }
        /**
         * Returns the tabIndex.
         * @return int
         */
        public int getTabIndex() {
            return tabIndex;
        }
    }

    /**
     * NavigationTab class represents a tab for decorate NavigationItems.
     */
    private static class NavigationTab extends AbstractTabItem {
        /**
         * navigationIndex is the item's position in the provider's array. selectTab passes it back
         * to navigate.
         */
        private EditorNavigationItem navigationItem;
        private int navigationIndex; 
        private final PDAttributesView owner;
        /**
         * @param navigationItem
         * @param navigationIndex
         */
        public NavigationTab(PDAttributesView owner, EditorNavigationItem navigationItem, int navigationIndex) {
            super();
            this.owner = owner;
            this.navigationItem = navigationItem;
            this.navigationIndex = navigationIndex;
        }		
        public Image getImage() {
            if (this.navigationItem != null)
                return this.navigationItem.getImage();
            return null;
        }
        public String getText() {
            if (this.navigationItem != null)
                return this.navigationItem.getText();
            return null;
        }
        /**
         * getTabs builds a NavigationTab only after calling isSelected on the same item, so
         * navigationItem is non-null here and in getModel.
         */
        public boolean isSelected() {
            return this.navigationItem.isSelected();
        }
        public boolean isIndented() {
            return false;
        }
        public Object getModel() {
            return this.navigationItem.getModel();
        }
        /**
         * Returns the index.
         * @return int
         */
        public int getNavigationIndex() {
            return navigationIndex;
        }
        /**
         * Returns the navigationItem.
         * @return EditorNavigationItem
         */
        public EditorNavigationItem getNavigationItem() {
            return navigationItem;
        }
    }

    private AttributesView parentView;
    private Composite root;
    private PageBook pageBook;
    /**
     * When this is null, setContents shows the not-available page, and setFocus and
     * getFocusControl fall back to the root widget or the display.
     */
    private AVContents activeContents;
    private NotAvailableContents notAvailableContents;
    /**
     * Rebuilt on every getTabs call. selectTab indexes into it, so an index is only meaningful
     * against the most recent getTabs result.
     */
    private ArrayList tabs;
	/** a class loaded when it uses first time */
	static Class navigationProviderClass;
    /**
     * Create a PDAttributesView.
     */
    public PDAttributesView(AttributesView view) {
        super();
        this.parentView = view;
        // parentView must be assigned first, because getWidgetFactory delegates to it. The root
        // lives in the parent's page container.
        this.root = getWidgetFactory().createComposite(view.getPageContainer(), SWT.NULL);
        GridLayout layout = new GridLayout();
        this.root.setLayout(layout);

        // The PageBook fills the root and is what getPageContainer hands out, so contents controls
        // are created as its pages and showPage can switch between them.
        pageBook = new PageBook(this.root, SWT.NULL);
        pageBook.setLayoutData(new GridData(GridData.FILL_BOTH));
    }
    /**
     * Disposing the root also disposes the PageBook and every page control under it. Afterwards
     * getPageContainer returns null.
     */
    public void dispose() {
        if (this.root!=null && !this.root.isDisposed()) {
            root.dispose();
        }
        this.root = null;
        this.pageBook = null;
    }
    /**
     * For example, if the contents' control has already been disposed, execution falls through and
     * the not-available page is shown. activeContents still keeps the passed object.
     */
    public void setContents(AVContents contents) {
        this.activeContents = contents;
        if (activeContents!=null) {
            Control control = activeContents.getControl();
            if (control!=null && !control.isDisposed()) {
                pageBook.showPage(control);
                return;
            }
        }
        // The not-available contents are created once, on first need, with this view as their
        // host, and then reused.
        if (notAvailableContents==null)
            notAvailableContents = new NotAvailableContents(this);
        Control control = notAvailableContents.getControl();
        if (control!=null && !control.isDisposed()) {
            pageBook.showPage(control);
            return;
        }
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AbstractAttributesView#getWidgetFactory()
     */
    public AVWidgetFactory getWidgetFactory() {
        return this.parentView.getWidgetFactory();
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AttributesView#getActivePart()
     */
    public IWorkbenchPart getActivePart() {
        return this.parentView.getActivePart();
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AttributesView#getData()
     */
    public Object getData(Object key) {
        return this.parentView.getData(key);
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AttributesView#getGlobalActionProvider()
     */
    public AVGlobalActionProvider getGlobalActionProvider() {
        return this.parentView.getGlobalActionProvider();
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AbstractAttributesView#getPageContainer()
     */
    public Composite getPageContainer() {
        return pageBook;
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AbstractAttributesView#getTabs()
     */
    public AVTabItem[] getTabs() {
        this.tabs = new ArrayList();
        AVTabItem[] pageTabs = activeContents!=null ? activeContents.getTabs() : null;
        // With navigation items [A, B(selected), C] and page tabs [p0, p1], the list becomes
        // NavigationTab A(0), PageTab B/p0(0), PageTab B/p1(1), NavigationTab C(2), and p0 shows
        // B's text and image. Nulling pageTabs lets only the first selected item expand them.
        // Later selected items, or any item when there are no contents, become plain navigation
        // tabs. If no item is selected, the page tabs are appended after the navigation tabs,
        // without a navigation item.
        EditorNavigationProvider navigationProvider = (EditorNavigationProvider) getActivePart().getAdapter(navigationProviderClass == null? (navigationProviderClass = loadClass("com.ibm.etools.webedit.common.attrview.EditorNavigationProvider")): navigationProviderClass);
        if (navigationProvider!=null) {
            EditorNavigationItem[] navigationItems = navigationProvider.getNavigationItems();
            if (navigationItems!=null) {
                for (int i=0; i<navigationItems.length; i++) {
                    if (navigationItems[i].isSelected() && pageTabs!=null) {
                        for (int j=0; j<pageTabs.length; j++)
                            tabs.add(new PageTab(this, navigationItems[i], pageTabs[j], j));
                        pageTabs = null;
                    } else {
                        tabs.add(new NavigationTab(this, navigationItems[i], i));
                    }
                }
            }
        }
        if (pageTabs!=null) {
            for (int i=0; i<pageTabs.length; i++)
                tabs.add(new PageTab(this, null, pageTabs[i], i));
        }
        // Returns null rather than an empty array when no tab was collected.
        return tabs.size()> 0 ? (AVTabItem[]) tabs.toArray(new AVTabItem[tabs.size()]) : null;
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AttributesView#removeData(java.lang.Object)
     */
    public void removeData(Object key) {
        this.parentView.removeData(key);
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AttributesView#setData(java.lang.Object, java.lang.Object)
     */
    public void setData(Object key, Object value) {
        this.parentView.setData(key, value);
    }
    public org.eclipse.swt.widgets.Control getControl() {
        return root;
    }
    public boolean isVisible() {
        return this.root.isVisible();
    }
    public void setFocus() {
        if (this.activeContents!=null)
            this.activeContents.setFocus();
        else
            this.root.setFocus();
    }
    public org.eclipse.ui.IActionBars getActionBars() {
        if (this.parentView instanceof AbstractAttributesView)
            return ((AbstractAttributesView)this.parentView).getActionBars();
        return null;
    }
    public org.eclipse.ui.IWorkbenchSite getSite() {
        if (this.parentView instanceof AbstractAttributesView)
            return ((AbstractAttributesView)this.parentView).getSite();
        return null;
    }
    /**
     * Indexes outside the last getTabs list, or calls made before any getTabs, are ignored. A
     * NavigationTab exists only if a provider was found when the list was built, and the provider
     * is fetched again here to navigate. A PageTab selects the contents' own tab by its index
     * within those contents.
     */
    public void selectTab(int index) {
        if (tabs!=null && 0<=index && index<tabs.size()) {
            AVTabItem tabItem = (AVTabItem)tabs.get(index);
            if (tabItem instanceof NavigationTab) {
                EditorNavigationProvider navigationProvider = (EditorNavigationProvider) getActivePart().getAdapter(navigationProviderClass == null? (navigationProviderClass = loadClass("com.ibm.etools.webedit.common.attrview.EditorNavigationProvider")): navigationProviderClass);
                navigationProvider.navigate(((NavigationTab)tabItem).getNavigationIndex());
            } else if (tabItem instanceof PageTab) {
                if (activeContents!=null)
                    activeContents.selectTab(((PageTab)tabItem).getTabIndex());
            }			
        }
    }
    public void setVisible(boolean visible) {
        this.root.setVisible(visible);
    }
    public void updateData(AVEditorContextProvider provider) {
        if (activeContents!=null)
            activeContents.updateData(provider);
    }
    public void updateControl() {
        if (activeContents!=null)
            activeContents.updateControl();
    }
    public Widget getFocusControl() {
        if (activeContents!=null)
            return activeContents.getFocusControl();
        // With no active contents, it reports whatever control has focus on the root's display.
        return this.root.getDisplay().getFocusControl();
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AbstractAttributesView#refreshContents()
     */
    public void refreshContents() {
        if (this.parentView!=null)
            this.parentView.refreshContents();
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AbstractAttributesView#refreshContents(boolean)
     */
    public void refreshContents(boolean force) {
        // refreshContents(boolean) is forwarded only when the parent is an AbstractAttributesView;
        // otherwise the call does nothing.
        if (this.parentView instanceof AbstractAttributesView) {
            ((AbstractAttributesView) this.parentView).refreshContents(force);
        }
    }
    /**
     * The help id comes from the active contents when they provide one; otherwise it is null.
     */
    public String getHelpId() {
        if (this.activeContents instanceof AVHelpProvider)
            return ((AVHelpProvider)this.activeContents).getHelpId();
        return null;
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.attrview.AbstractAttributesView#isEditorEvent()
     */
    public boolean isEditorEvent() {
        if (this.parentView instanceof AbstractAttributesView)
            return ((AbstractAttributesView) this.parentView)
                    .isEditorEvent();
        return false;
    }
    
    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError, so this call can sit
     * inside the adapter-lookup expressions without a try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
