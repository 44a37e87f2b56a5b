/*
 * Extends the RSE search view part with toolbar actions that step through results and expand or
 * collapse the tree, plus a menu that lists each search as a history entry. Each addSearchResult
 * appends the new page's viewer to _viewers and a history action to _historyActions. That action
 * is built with the viewer's position at the time it is added. The four toolbar actions all work
 * on the Tree behind getCurrentViewer, and checkAllActionsEnabledState re-evaluates them after the
 * part is created, after a result is added and after all pages are deleted. systemResourceChanged
 * passes some events to the tree viewer and refreshes a result when its remote file changes. On a
 * disconnect event it removes the pages and history entries of the affected search set.
 */
package com.ibm.etools.remote.search.ui.view;

import com.ibm.etools.remote.search.Activator;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchSet;
import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchClearHistoryAction;
import com.ibm.etools.remote.search.ui.actions.RemoteIndexSearchHistoryAction;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.subsystems.AbstractResource;
import org.eclipse.rse.internal.ui.view.SystemTableTreeView;
import org.eclipse.rse.internal.ui.view.search.SystemSearchTableView;
import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;

/*
 * Search results view with result navigation, expand/collapse and
 * search history menu actions.
 */
public class SearchResultsTableTreeViewPart extends SystemSearchViewPart
{
    /**
     * History menu actions in the order their searches were added; the disconnect case removes the
     * entry for a deleted search set.
     */
    private ArrayList<RemoteIndexSearchHistoryAction> _historyActions = new ArrayList<RemoteIndexSearchHistoryAction>();
    /**
     * One viewer per added search; the disconnect case treats position i as the page index passed
     * to showSearchResult.
     */
    private ArrayList<StructuredViewer> _viewers = new ArrayList<StructuredViewer>();

    private static final String RIS_HISTORY_GROUP_NAME = "customHistoryGroup"; //$NON-NLS-1$
    private static final String RIS_CLEAR_HISTORY_GROUP_NAME = "customClearHistoryGroup"; //$NON-NLS-1$
    /**
     * A marker added before every super.addSearchResult call; on later calls, menu items from the
     * end back to this marker are removed again.
     */
    private static final String OLD_MENU_HISTORY_GROUP_NAME = "historyGroup"; //$NON-NLS-1$
	/**
	 * Created only when the first search result is added.
	 */
	protected RemoteIndexSearchClearHistoryAction clearHistoryAction;

	public static final String SEARCH_RESULTS_VIEW_ID = "com.ibm.etools.remote.search.ui.view.SearchResultsViewPart";

	/**
	 * Creates the part and puts the navigation and expand/collapse actions
	 * in front of the inherited toolbar items.
	 */
    @Override
    public void createPartControl(Composite parent) {
    	// Must run first so the toolbar already holds the inherited items that are rearranged
    	// below.
    	super.createPartControl(parent);
    	
    	IViewSite site = getViewSite();
        IActionBars actionBars = site.getActionBars();
        IToolBarManager tbMgr = actionBars.getToolBarManager();
        
        // Drops the first inherited item, keeps the rest and empties the toolbar; inherited [A, B,
        // C] ends up as next, previous, separator, expand, collapse, separator, B, C.
        IContributionItem[] items = tbMgr.getItems();
        tbMgr.remove(items[0]);
        items = tbMgr.getItems();
        tbMgr.removeAll();
        
        if (showNextAction != null) {
			tbMgr.add(showNextAction);
		}
        if (showPreviousAction != null) {
			tbMgr.add(showPreviousAction);
		}
        tbMgr.add(new Separator("Arrows")); //$NON-NLS-1$
        
        if (expandAction != null) {
			tbMgr.add(expandAction);
		}
        if (collapseAction != null) {
			tbMgr.add(collapseAction);
		}
        tbMgr.add(new Separator("Expand/Collapse")); //$NON-NLS-1$
        
        for (int i = 0; i < items.length; i++) {
			tbMgr.add(items[i]);
		}
        
        // The actions start disabled unless the current viewer already shows a tree with items.
        checkAllActionsEnabledState();
        
    }

    /**
	 * Adds the search results to the view and a matching entry to the history menu.
	 * @param resultSet The search results to be added.
	 */
    @Override
    public void addSearchResult(IAdaptable resultSet) {
        IViewSite site = getViewSite();
        IActionBars actionBars = site.getActionBars();
        IMenuManager mMgr = actionBars.getMenuManager();
        // add regardless
        mMgr.add(new GroupMarker(OLD_MENU_HISTORY_GROUP_NAME));
 
        // The steps below read getCurrentViewer as the viewer of the page just added, so they must
        // come after this call.
        super.addSearchResult(resultSet);
        
        // keep a reference to the viewer, so that, in case of a search set deletion
        // we can find it later to take it out.
        _viewers.add(getCurrentViewer());
        
        // add the history action
        ISystemViewElementAdapter adapter = getViewAdapter(resultSet);
        // The index is the position of the viewer just appended, so the third search added gets
        // index 2; resultSet must be a RemoteIndexSearchSet or the cast throws.
        RemoteIndexSearchHistoryAction historyAction = new RemoteIndexSearchHistoryAction(
                adapter.getName(resultSet), RSEUIPlugin.getDefault().getImageDescriptor(
                        "org.eclipse.rse.ui.systemsearchresultIcon"), this, _viewers.size() - 1, //$NON-NLS-1$
                (RemoteIndexSearchSet) resultSet);

        // First search: the whole menu is cleared, including the inherited items and the marker
        // just added, and the history group and the clear-history section are created once.
        if (_viewers.size() == 1) {
            IContributionItem[] items = mMgr.getItems();
            for (IContributionItem item : items) {
                mMgr.remove(item);
            }
            mMgr.add(new GroupMarker(RIS_HISTORY_GROUP_NAME));
            mMgr.add(new Separator(RIS_CLEAR_HISTORY_GROUP_NAME));
            // add a clear history action
            clearHistoryAction = new RemoteIndexSearchClearHistoryAction(this, getShell());
            mMgr.appendToGroup(RIS_CLEAR_HISTORY_GROUP_NAME, clearHistoryAction);
        } else {
            // Later searches: removes items from the end back to and including the nearest
            // old-history marker, so [history, clear section, X, marker, Y, Z] loses Z, Y and the
            // marker.
            IContributionItem[] items = mMgr.getItems();
            for (int i = items.length - 1; i >= 0; i--) {
                mMgr.remove(items[i]);
                if (OLD_MENU_HISTORY_GROUP_NAME.equals(items[i].getId())) {
                    break;
                }
            }
        }
        // The history group exists from the first call, so every later entry lands in it above the
        // clear-history section.
        mMgr.appendToGroup(RIS_HISTORY_GROUP_NAME, historyAction);
        _historyActions.add(historyAction);

        actionBars.updateActionBars();
        
        // stop the new viewer from listening for resource changes
        SystemSearchTableView view= (SystemSearchTableView)getCurrentViewer();
        if (view != null) {
			view.removeAsListener();
		}

		checkAllActionsEnabledState();
        
        // recompute the column layout of the table
        Viewer rviewer = getRSEViewer();
        if (rviewer instanceof SystemSearchTableView) {
        	SystemSearchTableView viewer = (SystemSearchTableView)rviewer;
        	viewer.computeLayout(true);
        	viewer.refresh();
        }
    }
    
    /**
     * Handle a selection. Force the View Actions to know about the selection.
     */
    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        // Super runs first; each selected element's adapter is then given the current viewer
        // before it sees the selection, and every element is expected to have an adapter.
        super.selectionChanged(event);
        IStructuredSelection sel = (IStructuredSelection) event.getSelection();
        Iterator<?> iter = sel.iterator();
        while (iter.hasNext()) {
            Object next = iter.next();
            // set viewer for adapter
            ISystemViewElementAdapter adapter = getViewAdapter(next);
            adapter.setViewer(getCurrentViewer());
            adapter.selectionChanged(next);
        }
    }
    
    /**
     * Selects and opens the next search result.
     */
    private class ShowNextResultAction extends Action
    {
        public ShowNextResultAction()
        {
        	super(Messages.RemoteIndexSearch_ShowNextResult, Activator.getDefault().getImageDescriptor("icons/full/eview16/down.gif")); //$NON-NLS-1$
            setTitleToolTip(Messages.RemoteIndexSearch_ShowNextResult);
            setToolTipText(Messages.RemoteIndexSearch_ShowNextResult);
        }
        
        /**
         * Enabled only when the current viewer's control is a Tree with at least one top-level
         * item; a null viewer or another control type leaves it disabled.
         */
        public void checkEnabledState()
        {
            setEnabled(false);
            StructuredViewer viewer = getCurrentViewer();
            if (viewer == null) return;
            Control control = viewer.getControl();
            if (control instanceof Tree) {
            	Tree tree = (Tree) control;
		        if (tree.getItemCount()>0) {
		            setEnabled(true);
		        }
            }
        }
    	
        /**
         * Moves to the next child under the same top-level item, otherwise to the first child of
         * the next top-level item, wrapping from the last top-level item back to the first.
         */
        public void run()
        {
            StructuredViewer viewer = getCurrentViewer();
            Control control = viewer.getControl();
            if (control instanceof Tree) {
            	Tree tree = (Tree) control;
            	TreeItem[] selections = tree.getSelection();
            	TreeItem selection = null, nextSelection = null;
            	if (selections == null || selections.length == 0) {
            		// With nothing selected it goes to the first child of the first top-level
            		// item, which must have a child.
            		nextSelection = tree.getItem(0).getItem(0);
            	} else {
            		selection = selections[0];
            		TreeItem parent = selection.getParentItem();            		
	            	// A selected top-level item steps into its first child; if it has none,
	            	// nothing changes.
	            	if (parent == null) {
	            		//root
	            		if (selection.getItemCount() > 0) {
	            			nextSelection = selection.getItem(0);
	            		}
            		} else {
            			int index = tree.indexOf(parent);
            			int subIndex = parent.indexOf(selection);      
                        // With two top-level items and the last child of item 1 selected, index
                        // wraps to 0 and subIndex to 0, landing on the first child of item 0; the
                        // target item must have a child.
                        if (subIndex == parent.getItemCount() - 1) {
                            subIndex = 0;
                            if (index == tree.getItemCount() - 1) {
                                index = 0;
                            } else {
                                index++;
                            }
                        } else {
                            subIndex++;
                        }
                        nextSelection = tree.getItem(index).getItem(subIndex);
            		}
            	}
            	if (nextSelection != null) {
	                tree.deselectAll();                
	                // A collapsed parent is expanded, shown and refreshed first so the child can
	                // be selected.
	                if (!nextSelection.getParentItem().getExpanded()) {
	                    nextSelection.getParentItem().setExpanded(true);
	                    tree.showItem(nextSelection);
	                    viewer.refresh();
	                }
                    tree.select(nextSelection);
                    Object data = nextSelection.getData();
                    ISystemViewElementAdapter adapter = getViewAdapter(data);
                    // Opens the result the way a double click on it would.
                    adapter.handleDoubleClick(data);
            	}
            }
        }
    }

    /**
     * Selects and opens the previous search result.
     */
    private class ShowPreviousResultAction extends Action
    {
        public ShowPreviousResultAction()
        {
        	super(Messages.RemoteIndexSearch_ShowPrevResult, Activator.getDefault().getImageDescriptor("icons/full/eview16/up.gif")); //$NON-NLS-1$
            setTitleToolTip(Messages.RemoteIndexSearch_ShowPrevResult);
            setToolTipText(Messages.RemoteIndexSearch_ShowPrevResult);
        }
        
        public void checkEnabledState()
        {
            setEnabled(false);
            StructuredViewer viewer = getCurrentViewer();
            if (viewer == null) return;
            Control control = viewer.getControl();
            if (control instanceof Tree) {
            	Tree tree = (Tree) control;
		        if (tree.getItemCount()>0) {
		            setEnabled(true);
		        }
            }
        }
    	
        /**
         * Mirrors the next action: previous sibling, otherwise the last child of the previous
         * top-level item, wrapping from the first top-level item to the last.
         */
        public void run()
        {
            StructuredViewer viewer = getCurrentViewer();
            Control control = viewer.getControl();
            if (control instanceof Tree) {
            	Tree tree = (Tree) control;
            	TreeItem[] selections = tree.getSelection();
            	TreeItem selection = null, prevSelection = null;
            	if (selections == null || selections.length == 0) {
            		// select the last element in the tree
            	    TreeItem parent = tree.getItem(tree.getItemCount() - 1);
            	    if (!parent.getExpanded()) {
                        parent.setExpanded(true);
                        viewer.refresh();
                    }
            	    prevSelection = parent.getItem(parent.getItemCount() - 1);
            	} else {
            		selection = selections[0];
            		TreeItem parent = selection.getParentItem();            		
	            	if (parent == null) {
            		    // A selected top-level item moves to the last child of the item before it;
            		    // with three items and index 0 selected, prevIndex wraps to 2.
            		    int index = tree.indexOf(selection);
                        int prevIndex = index - 1;
                        if (prevIndex < 0) {
                            prevIndex = tree.getItemCount() - 1;
                        }

                        parent = tree.getItem(prevIndex);
                        if (!parent.getExpanded()) {
                            parent.setExpanded(true);
                            viewer.refresh();
                        }
                        if (parent.getItemCount() > 0) {
                            prevSelection = parent.getItem(parent.getItemCount() - 1);
                        }
	            	} else {
            			int index = tree.indexOf(parent);
            			int subIndex = parent.indexOf(selection);       
                        int prevIndex = index;
                        int prevSubIndex = subIndex - 1;
                        // Selection is a first child, so move to the previous top-level item,
                        // wrapping to the last, and take its last child.
                        if (prevSubIndex < 0) {
                            prevIndex = index - 1;
                            if (prevIndex < 0) {
                                prevIndex = tree.getItemCount() - 1;
                            }
                            parent = tree.getItem(prevIndex);
                            if (!parent.getExpanded()) {
                                parent.setExpanded(true);
                                viewer.refresh();
                            }
                            // Read after the expand and refresh above so the child count covers
                            // the now-visible children.
                            prevSubIndex = tree.getItem(prevIndex).getItemCount() - 1;
                        }
                        prevSelection = tree.getItem(prevIndex).getItem(prevSubIndex);
            		}
            	}
            	if (prevSelection != null) {
                    tree.deselectAll();
                    tree.select(prevSelection);
                    // Unlike the next action, the item is always scrolled into view here, expanded
                    // parent or not.
                    tree.showItem(prevSelection);
                    Object data = prevSelection.getData();
                    ISystemViewElementAdapter adapter = getViewAdapter(data);
                    adapter.handleDoubleClick(data);
            	}
            }
        }
    }
    
    /**
     * Expand all and collapse all results in the table tree. This action is only enabled if results are displayed in the tree.
     */
    private class ExpandAllAction extends Action
    {
        public ExpandAllAction()
        {
        	super(Messages.RemoteIndexSearch_ExpandAllResults, Activator.getDefault().getImageDescriptor("icons/full/eview16/expand.gif")); //$NON-NLS-1$
            setTitleToolTip(Messages.RemoteIndexSearch_ExpandAllResults);
            setToolTipText(Messages.RemoteIndexSearch_ExpandAllResults);
        }
        
        public void checkEnabledState()
        {
            setEnabled(false);
            StructuredViewer viewer = getCurrentViewer();
            if (viewer == null) return;
            Control control = viewer.getControl();
            if (control instanceof Tree) {
            	Tree tree = (Tree) control;
		        if (tree.getItemCount()>0) {
		            setEnabled(true);
		        }
            }
        }
    	
        public void run()
        {
            StructuredViewer viewer = getCurrentViewer();
            Control control = viewer.getControl();
            if (control instanceof Tree) {
            	Tree tree = (Tree) control;
            	// Only top-level items are expanded; the refresh afterwards updates the viewer.
            	TreeItem[] items = tree.getItems();
            	if (items != null) {
		            for (int i = 0; i < items.length; i++) {
		                items[i].setExpanded(true);
		            }
            	}
                viewer.refresh();
            }
        }
    	
    }
    
    
    private class CollapseAllAction extends Action
    {
        public CollapseAllAction()
        {
        	super(Messages.RemoteIndexSearch_CollapseAllResults, Activator.getDefault().getImageDescriptor("icons/full/eview16/collapse.gif")); //$NON-NLS-1$
            setTitleToolTip(Messages.RemoteIndexSearch_CollapseAllResults);
            setToolTipText(Messages.RemoteIndexSearch_CollapseAllResults);
        }
        
        public void checkEnabledState()
        {
            setEnabled(false);
            StructuredViewer viewer = getCurrentViewer();
            if (viewer == null) return;
            Control control = viewer.getControl();
            if (control instanceof Tree) {
            	Tree tree = (Tree) control;
		        if (tree.getItemCount()>0) {
		            setEnabled(true);
		        }
            }
        }
    	
        public void run()
        {
            StructuredViewer viewer = getCurrentViewer();
            Control control = viewer.getControl();
            if (control instanceof Tree) {
            	Tree tree = (Tree) control;
            	TreeItem[] items = tree.getItems();
            	if (items != null) {
		            for (int i = 0; i < items.length; i++) {
		                items[i].setExpanded(false);
		            }
            	}
            	// indexOf on the Tree returns -1 for items that are not top-level, so selected
            	// children, now hidden by the collapse, are deselected and only top-level
            	// selections stay.
            	TreeItem[] selections = tree.getSelection();
            	if (selections != null) {
	            	for (TreeItem selection : selections) {
	            		if (selection != null && tree.indexOf(selection) < 0)
	            			tree.deselect(selection);	            		
	            	}
            	}
                viewer.refresh();
            }
        }
    	
    }
    
    /**
     * Built when the part is constructed, before createPartControl places them on the toolbar.
     */
    protected CollapseAllAction collapseAction = new CollapseAllAction();
    protected ExpandAllAction expandAction = new ExpandAllAction();
    protected ShowNextResultAction showNextAction = new ShowNextResultAction();
    protected ShowPreviousResultAction showPreviousAction = new ShowPreviousResultAction();
    
	/**
	 * Update view based on resource change events.
	 */
	public static final int RESOURCE_CHANGED_DISCONNECT = 1431;
	@Override
	public void systemResourceChanged(ISystemResourceChangeEvent event)
	{
	    // Super handles every event first; the cases below only add handling for this view.
	    super.systemResourceChanged(event);
	    int eventType = event.getType();
	    Object actualSource = event.getSource();
	    switch(eventType)
	    {

	    // These event types are passed on only when the current viewer is a SystemTableTreeView.
	    case 50 :
	    case 53 :
	    case 82 :
	    	// pass the event on to the tree viewer
	    	if (getCurrentViewer() instanceof SystemTableTreeView) {
	    		SystemTableTreeView viewer = (SystemTableTreeView)getCurrentViewer();
	    		viewer.systemResourceChanged(event);
	    	}
	    	break;

	    case 86 :
	    case 87 :
	    	// check whether a displayed search result refers to the changed remote file
	     		if ( (actualSource instanceof IRemoteFile) ||
	     			 (actualSource instanceof AbstractResource) ) {
	    		// Scans top-level items only; the first matching result whose updateFile returns
	    		// true triggers one refresh and ends the scan, and if none updates nothing is
	    		// refreshed.
	    		if (getCurrentViewer() != null) {
	    			if (getCurrentViewer().getControl() instanceof Tree) {
	    				Tree tree = (Tree)getCurrentViewer().getControl();
	    				TreeItem[] items=tree.getItems();
	    				outerloop:
	    				for (TreeItem treeItem : items) {		
		    				Object obj = treeItem.getData();
		    				if (obj instanceof RemoteIndexSearchResult) {
		    					RemoteIndexSearchResult result = (RemoteIndexSearchResult)obj;
		    					if (result.equals(actualSource)) {
		    						// the search result has updated the file, refresh viewer and stop
		    						if (result.updateFile(actualSource)) {
		    							getCurrentViewer().refresh();
			    						break outerloop;
		    						}
		    					}
		    				}
	    				}
	    			}
	    		}
	    	}
	    	break;

	   // Only a RemoteIndexSearchSet parent removes pages; every branch ends with a refresh of
	   // whatever viewer is current.
	   case RESOURCE_CHANGED_DISCONNECT :
	    	if (event.getParent() != null) {
		    	if (event.getParent() instanceof RemoteIndexSearchSet) {
		    		RemoteIndexSearchSet parent = (RemoteIndexSearchSet) event.getParent();
		    		int numResults = _viewers.size();
		    		// Walks from the last page down so removing position i leaves the lower
		    		// positions still to visit unchanged; showSearchResult makes page i current so
		    		// its input can be compared and deleteCurrentPage removes it.
		    		for (int i = numResults - 1; i>=0; i--) {
		    			showSearchResult(i);
		    			Object obj = getCurrentViewer().getInput();
		    			if (obj instanceof RemoteIndexSearchSet) {
		    				if (parent.equals((RemoteIndexSearchSet)obj)) {
		    					deleteCurrentPage();
		    					_viewers.remove(i);
		    					// Removing the last viewer deletes all pages, which also empties
		    					// both lists and updates the actions, so the loop ends there.
		    					if (_viewers.size()==0) {
		    						deleteAllPages();
		    						break;
		    					}
		    					// Removes the first history action for this set and every menu
		    					// item that wraps it, then stops looking.
		    					for (int j=0; j<_historyActions.size(); j++) {
		    						RemoteIndexSearchHistoryAction action = _historyActions.get(j);
		    						if (parent.equals(action.getResultSet())) {
		    							_historyActions.remove(action);
		    							IViewSite site = getViewSite();
		    				            IActionBars actionBars = site.getActionBars();
		    				            IMenuManager mMgr = actionBars.getMenuManager();
		    				            IContributionItem[] items = mMgr.getItems();
		    				            for (IContributionItem item : items) {
		    				            	if (item instanceof ActionContributionItem) {
		    				            		if (action.equals(((ActionContributionItem)item).getAction()))
		    				            			mMgr.remove(item);
		    				            	}
		    				            }
		    				            break;
		    						}
		    					}
		    				}
		    			}
		    		}
		    	}//if
	    	}//if
	    	if (getCurrentViewer() != null) {
	    		getCurrentViewer().refresh();
	    	}
	    	break;
	    }
	}
	
	/**
	 * Deletes all the pages and clears the viewer and history lists.
	 * @return the result of deleting the pages in the superclass.
	 */
	@Override
	public boolean deleteAllPages()
	{
		// The lists are cleared after super so the next addSearchResult gives its history action
		// index 0 again.
		boolean result = super.deleteAllPages();
		_viewers.clear();
		_historyActions.clear();
		checkAllActionsEnabledState();
		return result;
	}
	
	/**
	 * All four actions share one enablement rule, so they are re-checked together whenever pages
	 * are created, added or deleted.
	 */
	private void checkAllActionsEnabledState()
	{
		showNextAction.checkEnabledState();
		showPreviousAction.checkEnabledState();
		collapseAction.checkEnabledState();
		expandAction.checkEnabledState();
	}

}
