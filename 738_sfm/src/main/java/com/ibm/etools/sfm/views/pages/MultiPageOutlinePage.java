/*
 * Hosts several content outline pages in one PageBook and shows one at a time, falling back to a
 * placeholder page that only displays a message. addOutlinePage gives every IPageBookViewPage a
 * private MultiPageOutlinePageSite and, once the book exists, its own wrapper Composite. Pages
 * added before createControl are only recorded, and createControl builds their controls later.
 * setOutlinePage moves this object's selection listener from the old page's site provider to the
 * new one, resizes and shows the page's composite, and rebuilds the shared toolbar. Selections
 * from the visible page are re-fired to this page's own listeners with this page as the source,
 * and getSelection and setSelection forward to the visible page's site provider.
 */
package com.ibm.etools.sfm.views.pages;

import com.ibm.etools.terminal.screen.INeoOutlinePage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class MultiPageOutlinePage extends Page implements IContentOutlinePage, ISelectionChangedListener, ControlListener,
        IPropertyChangeListener
{
    public static final String copyright =

        "Licensed Materials - Property of Examplesoft"
        + " AIMCSFM00 (C) Copyright Examplesoft 2005 All Rights Reserved."
        + " US Government Users Restricted Rights - Use, duplication or"
        + " disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    

	/**
	 * Field initializers have already created defaultPage, so it becomes the first entry of
	 * outlinePages. Because outlineBook is still null at this point, only the site is set up and
	 * no control is built.
	 */
	public MultiPageOutlinePage()
	{
		addOutlinePage(defaultPage);
	}

    public void createControl(Composite parent)
    {
        this.parentComposite = parent;
        parentComposite.addControlListener(this);
        outlineBook = new PageBook(parent, SWT.NONE);
		// The loop works on a copy while addOutlinePage runs for each page. Each page is set up
		// again: it gets a fresh site, and because the book now exists, it also gets a wrapper
		// composite.
		Vector outlinePagesCopy = new Vector(outlinePages);
	    for (Iterator iter = outlinePagesCopy.iterator(); iter.hasNext();) {
			IContentOutlinePage page = (IContentOutlinePage) iter.next();
			addOutlinePage(page); 
		}
	    // The constructor put defaultPage at index 0, so index 1 is normally the first page added
	    // by a caller, and that page is shown. With no such page, the placeholder is shown.
	    if (outlinePagesCopy.size() > 1)
	    	setOutlinePage((IContentOutlinePage) outlinePagesCopy.get(1));
	    else
	    	setOutlinePage(defaultPage);
    }

    /**
     * Disposes every registered page, the default page included. The PageBook and the wrapper
     * composites are not disposed here.
     */
    public void dispose()
    {
	    for (Iterator iter = outlinePages.iterator(); iter.hasNext();) {
		    IContentOutlinePage page = (IContentOutlinePage) iter.next();
			page.dispose();
        }
    }

    public Control getControl()
    {
        return outlineBook;
    }

    /*
     * @see IPage#setActionBars(IActionBars)
     */
    public void setActionBars(IActionBars actionBars)
    {
        super.setActionBars(actionBars);
    }

    /*
     * @see IPage#setFocus()
     */
    public void setFocus()
    {
        if (getControl() != null)
            getControl().setFocus();
    }

    /**
     * Switches away first so that a visible composite is never disposed while showing. Then the
     * page's composite, its site and its list entry are dropped.
     */
    public void removeOutlinePage(IContentOutlinePage page)
    {
        if (currentOutlinePage == page)
            setOutlinePage(defaultPage);

        if (pageCompositeMap.containsKey(page))
        {
            Composite pageComposite = (Composite) pageCompositeMap.remove(page);
            if (pageComposite != null && !pageComposite.isDisposed())
                pageComposite.dispose();
        }

        if (pageSiteMap.containsKey(page))
            pageSiteMap.remove(page);

        outlinePages.remove(page);
    }

    /**
     * Adding the same page again disposes its previous wrapper so its control is rebuilt, and it
     * replaces its site. Duplicates are never added to outlinePages.
     */
    public void addOutlinePage(IContentOutlinePage page)
    {
    	if (pageCompositeMap.containsKey(page))
    	   ((Composite)pageCompositeMap.get(page)).dispose();
        
    	if (page instanceof IPageBookViewPage)
        {
            MultiPageOutlinePageSite pageSite = new MultiPageOutlinePageSite();
            try
            {
                ((IPageBookViewPage) page).init(pageSite);
                pageSiteMap.put(page, pageSite);
            }
            catch (PartInitException e1)
            {
                // A page whose init fails gets no pageSiteMap entry but is still registered, and
                // its control is still created.
                e1.printStackTrace();
            }
        }

        if (outlineBook != null && !outlineBook.isDisposed())
        {
            Composite pageComposite = new Composite(outlineBook, SWT.NONE);
            page.createControl(pageComposite);
            // The control is sized to the book at once. Before the first layout this may be 0 by
            // 0, which setOutlinePage and maximizeBook correct later.
            page.getControl().setBounds(0, 0, outlineBook.getBounds().width, outlineBook.getBounds().height);
            pageCompositeMap.put(page, pageComposite);
        }

        if (!outlinePages.contains(page))
            outlinePages.add(page);
    }

    public IContentOutlinePage getDefaultOutlinePage()
    {
        return defaultPage;
    }

    /**
     * The new default is assigned before the old one is removed, so removeOutlinePage falls back
     * to the new page. setOutlinePage only switches to pages already in outlinePages, so the new
     * default must also be added with addOutlinePage.
     */
    public void setDefaultOutlinePage(IContentOutlinePage page)
    {
        // Remove currently specified default page.
        IContentOutlinePage oldDefaultPage = defaultPage;
        defaultPage = page;
        removeOutlinePage(oldDefaultPage);
    }

    public void setOutlinePage(IContentOutlinePage page)
    {
        // A null argument means the default page. Unregistered pages and the page already shown
        // are ignored.
        if (page == null)
        	page = defaultPage;
    	
    	if (!outlinePages.contains(page) || currentOutlinePage == page)
            return;
 
        // Remove change listener.
        if (currentOutlinePage != null && currentOutlinePage instanceof IPageBookViewPage)
        {
            // This assumes every visible IPageBookViewPage has a site entry, which holds when its
            // init succeeded.
            ISelectionProvider selectionProvider = ((IPageSite) pageSiteMap.get(currentOutlinePage)).getSelectionProvider();
            if (selectionProvider != null)
                selectionProvider.removeSelectionChangedListener(this);
        }
        
        // Switch to the new page.
        currentOutlinePage = page;

        // Add change listener.
        if (currentOutlinePage != null && currentOutlinePage instanceof IPageBookViewPage)
        {
            ISelectionProvider selectionProvider = ((IPageSite) pageSiteMap.get(currentOutlinePage)).getSelectionProvider();
            if (selectionProvider != null)
                selectionProvider.addSelectionChangedListener(this);
        }

        if (outlineBook != null)
        {
        	if (outlineBook.getBounds().width == 0 || outlineBook.getBounds().height == 0)
        		// during init, outline bounds is 0,0 -- force maximizing of pages
        		maximizeBook();

           	page.getControl().setBounds(0, 0, outlineBook.getBounds().width, outlineBook.getBounds().height);
        	// The book shows the page's wrapper composite from pageCompositeMap, not the page's
        	// own control.
        	outlineBook.showPage((Composite)pageCompositeMap.get(page));
        	outlineBook.redraw(outlineBook.getBounds().x,outlineBook.getBounds().y,outlineBook.getBounds().width,outlineBook.getBounds().height,true);
        	outlineBook.update();
            updateToolbar();
               
        }
    }

    /**
     * Clears the shared toolbar and refills it. An INeoOutlinePage contributes its own actions.
     * Any other page gets back the items last captured in tbContributionItems by a site's
     * getActionBars call. updateActionBars then makes the change visible.
     */
    private void updateToolbar()
    {
        IActionBars actionBars = getSite().getActionBars();
        IToolBarManager toolbar = actionBars.getToolBarManager();
        toolbar.removeAll();
        if (currentOutlinePage instanceof INeoOutlinePage)
        {
            INeoOutlinePage outlinePage = (INeoOutlinePage) currentOutlinePage;
            IAction[] actions = outlinePage.getActions();
            if (actions != null)
                for (int i = 0; i < actions.length; i++)
                    toolbar.add(actions[i]);
        }
        else
        {
            if (tbContributionItems != null)
            {
                for (int i = 0; i < tbContributionItems.length; i++)
                {
                    toolbar.add(tbContributionItems[i]);
                }
            }
        }
        actionBars.updateActionBars();
    }


    /**
     * Acts as the site handed to each hosted page. Shell, window, workbench page and services come
     * from the outer page's own site, while the selection provider and the context menu
     * registration are kept locally. getAdapter always returns null.
     */
    public class MultiPageOutlinePageSite implements IPageSite
    {
        private ISelectionProvider provider;
        private ContextMenuData data;

		public IActionBars getActionBars()
        {
            IActionBars bars = MultiPageOutlinePage.this.getSite().getActionBars();
            // Each call snapshots the toolbar items present at that moment. updateToolbar later
            // restores the latest snapshot for pages that are not INeoOutlinePage.
            tbContributionItems = bars.getToolBarManager().getItems();
            return bars;
        }

        public void registerContextMenu(String menuId, MenuManager menuManager, ISelectionProvider selectionProvider)
        {
            // Only the most recent registration is kept. The menu is not registered with the
            // workbench here.
            data = new ContextMenuData(menuId, menuManager, selectionProvider);
        }

        public ContextMenuData getContextMenuData()
        {
            return data;
        }

        public ISelectionProvider getSelectionProvider()
        {
            return provider;
        }

        public void setSelectionProvider(ISelectionProvider provider)
        {
            this.provider = provider;
        }

        public Shell getShell()
        {
            return MultiPageOutlinePage.this.getSite().getShell();
        }

        public IWorkbenchWindow getWorkbenchWindow()
        {
            return MultiPageOutlinePage.this.getSite().getWorkbenchWindow();
        }

        public IWorkbenchPage getPage()
        {
            return MultiPageOutlinePage.this.getSite().getPage();
        }

        public Object getAdapter(Class key)
        {
            return null;
        }

        public Object getService(Class api)
        {
            return MultiPageOutlinePage.this.getSite().getService(api);
        }

        public boolean hasService(Class api)
        {
            return MultiPageOutlinePage.this.getSite().hasService(api);
        }

    }

    /**
     * Placeholder page with a single left-aligned label. Its selection is always null, and
     * listener and setSelection calls do nothing.
     */
    public class NullContentOutlinePage implements IContentOutlinePage
    {
        private Label label;

        public void createControl(Composite parent)
        {
            label = new Label(parent, SWT.LEFT);
            label.setText("An outline for this page is not available.");
        }

        public void dispose()
        {
        }

        public Control getControl()
        {
            return label;
        }

        public void setActionBars(IActionBars actionBars)
        {
        }

        public void setFocus()
        {
            label.setFocus();
        }

        public void addSelectionChangedListener(ISelectionChangedListener listener)
        {
        }

        public ISelection getSelection()
        {
            return null;
        }

        public void removeSelectionChangedListener(ISelectionChangedListener listener)
        {
        }

        public void setSelection(ISelection selection)
        {
        }

    }

    /**
     * Holds the arguments of one registerContextMenu call. Its fields are set only by the
     * constructor.
     */
    public static class ContextMenuData
    {
        private String menuID;

        private MenuManager menuManager;

        private ISelectionProvider provider;

        public ContextMenuData(String menuID, MenuManager menuManager, ISelectionProvider provider)
        {
            this.menuID = menuID;
            this.menuManager = menuManager;
            this.provider = provider;
        }

        public String getMenuID()
        {
            return this.menuID;
        }

        public MenuManager getMenuManager()
        {
            return this.menuManager;
        }

        public ISelectionProvider getSelectionProvider()
        {
            return this.provider;
        }
    }

    private PageBook outlineBook;

    private Composite parentComposite;

    /**
     * Created at field declaration, so it already exists when the constructor calls
     * addOutlinePage.
     */
    private IContentOutlinePage defaultPage = new NullContentOutlinePage();

    /**
     * Null until the first setOutlinePage call, which happens in createControl.
     */
    private IContentOutlinePage currentOutlinePage;

    /**
     * Registration order matters, because createControl chooses index 1 as the first page to show.
     */
    private Vector outlinePages = new Vector();

    /**
     * Page to MultiPageOutlinePageSite. Only IPageBookViewPages whose init succeeded have an
     * entry.
     */
    private HashMap pageSiteMap = new HashMap();

    /**
     * Page to the Composite that wraps its control inside outlineBook. Entries exist only for
     * pages added while the book existed.
     */
    private HashMap pageCompositeMap = new HashMap();

    /**
     * Toolbar snapshot taken in MultiPageOutlinePageSite.getActionBars. It stays null until a page
     * asks its site for action bars.
     */
    private IContributionItem[] tbContributionItems;

    private Vector selectionChangedListeners = new Vector();

    public void controlMoved(ControlEvent e)
    {
    }

    /**
     * Only resizes of the parent registered in createControl resize the book.
     */
    public void controlResized(ControlEvent e)
    {
       
    	if (e.getSource() == parentComposite)
    		maximizeBook();
    }
    
    /**
     * Sizes the book to the parent's client area and the visible page's control to the book's
     * client area, then repaints synchronously. It needs createControl and a first setOutlinePage
     * call to have run.
     */
    public void maximizeBook()
    {
        if (outlineBook.isDisposed())
        	return;
        
    	outlineBook.setBounds(0, 0, parentComposite.getClientArea().width, parentComposite.getClientArea().height);	    
        currentOutlinePage.getControl().setBounds(0,0,outlineBook.getClientArea().width, outlineBook.getClientArea().height);
        outlineBook.redraw(outlineBook.getBounds().x,outlineBook.getBounds().y,outlineBook.getBounds().width,outlineBook.getBounds().height,true);
        outlineBook.update();
    }

    public void addSelectionChangedListener(ISelectionChangedListener listener)
    {
        if (listener != null && selectionChangedListeners.contains(listener) == false)
            selectionChangedListeners.add(listener);
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener)
    {
        if (listener != null && selectionChangedListeners.contains(listener))
            selectionChangedListeners.remove(listener);
    }

    public ISelection getSelection()
    {
        // Returns null when the visible page has no site or its site has no selection provider.
        if (pageSiteMap.get(currentOutlinePage)!=null)
        {
            ISelectionProvider selProv = ((IPageSite) pageSiteMap.get(currentOutlinePage)).getSelectionProvider();         
            if (selProv!=null)
                return selProv.getSelection();            
        }
        return null;
    }

    public void setSelection(ISelection selection)
    {
        if (pageSiteMap.get(currentOutlinePage)!=null)
        {
            ISelectionProvider selProv = ((IPageSite) pageSiteMap.get(currentOutlinePage)).getSelectionProvider();         
            if (selProv!=null)
                selProv.setSelection(selection);            
        }
    }

    public void selectionChanged(SelectionChangedEvent event)
    {
        fireSelectionChangedEvent(event);
    }

    private void fireSelectionChangedEvent(SelectionChangedEvent event)
    {
        
        // Iterating a copy lets listeners add or remove listeners while being notified. A fresh
        // event carries this page as the source, and an exception from one listener is printed so
        // the remaining listeners are still called.
        for (Iterator iterator = new Vector(selectionChangedListeners).iterator(); iterator.hasNext();)
        {
            ISelectionChangedListener listener = (ISelectionChangedListener) iterator.next();
            try{
                listener.selectionChanged(new SelectionChangedEvent(this, event.getSelection()));                
            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public Vector getSelectionChangedListeners()
    {
        return selectionChangedListeners;
    }

    /**
     * Replaces the list object itself, so later add and remove calls modify the caller's Vector.
     */
    public void setSelectionChangedListeners(Vector selectionChangedListeners)
    {
        this.selectionChangedListeners = selectionChangedListeners;
    }

    public void propertyChange(PropertyChangeEvent event)
    {
    	// Property changes go only to the visible page, and only if it is an
    	// IPropertyChangeListener.
    	if (currentOutlinePage != null && currentOutlinePage instanceof IPropertyChangeListener)
    			((IPropertyChangeListener) currentOutlinePage).propertyChange(event);
    }
}
