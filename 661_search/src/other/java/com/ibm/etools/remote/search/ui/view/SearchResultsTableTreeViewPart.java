/*
 * Turns the inherited remote search view into a two-level tree of search results, with toolbar
 * buttons to step through results and to expand or collapse them, and a menu that lists past
 * searches. Each added search result becomes a page. Its viewer is appended to _viewers and a
 * matching history action to _historyActions, and the action is given that viewer's index.
 * Resource-change events are forwarded to the current viewer, update matching results, or, on
 * disconnect, remove every page and history entry whose input equals the disconnected set. After
 * pages are created, added or deleted, the four tree actions recompute their enablement from the
 * current viewer's tree.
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

public class SearchResultsTableTreeViewPart extends SystemSearchViewPart {
	/**
	 * Collapses every top-level item, then drops any selected item that is not itself top-level,
	 * because collapsing hides nested rows; selected top-level rows stay selected.
	 */
	private class CollapseAllAction extends Action {
		public CollapseAllAction() {
			super(
					Messages.RemoteIndexSearch_CollapseAllResults,
					Activator.getDefault().getImageDescriptor(
							"icons/full/eview16/collapse.gif")); //$NON-NLS-1$
			setTitleToolTip(Messages.RemoteIndexSearch_CollapseAllResults);
			setToolTipText(Messages.RemoteIndexSearch_CollapseAllResults);
		}

		/**
		 * Starts disabled and turns on only when a current viewer exists, its control is a Tree,
		 * and that tree has at least one top-level item; each of the four actions uses the same
		 * test.
		 */
		public void checkEnabledState() {
			setEnabled(false);

			StructuredViewer viewer = getCurrentViewer();
			if (viewer == null) {
				return;
			}

			Control control = viewer.getControl();
			if (control instanceof Tree) {
				Tree tree = (Tree) control;
				if (tree.getItemCount() > 0) {
					setEnabled(true);
				}
			}
		}

		@Override
		public void run() {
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

				TreeItem[] selections = tree.getSelection();
				if (selections != null) {
					for (TreeItem selection : selections) {
						// Tree.indexOf only finds top-level items, so a negative index marks a
						// nested item that the collapse has just hidden.
						if ((selection != null) && (tree.indexOf(selection) < 0)) {
							tree.deselect(selection);
						}
					}
				}

				viewer.refresh();
			}
		}
	}

	/**
	 * Expands only the top-level items, one level deep; their children are not expanded.
	 */
	private class ExpandAllAction extends Action {

		public ExpandAllAction() {
			super(
					Messages.RemoteIndexSearch_ExpandAllResults,
					Activator.getDefault().getImageDescriptor(
							"icons/full/eview16/expand.gif")); //$NON-NLS-1$
			setTitleToolTip(Messages.RemoteIndexSearch_ExpandAllResults);
			setToolTipText(Messages.RemoteIndexSearch_ExpandAllResults);
		}

		public void checkEnabledState() {
			setEnabled(false);

			StructuredViewer viewer = getCurrentViewer();
			if (viewer == null) {
				return;
			}

			Control control = viewer.getControl();
			if (control instanceof Tree) {
				Tree tree = (Tree) control;
				if (tree.getItemCount() > 0) {
					setEnabled(true);
				}
			}
		}

		@Override
		public void run() {
			StructuredViewer viewer = getCurrentViewer();
			Control control = viewer.getControl();
			if (control instanceof Tree) {
				Tree tree = (Tree) control;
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

	/**
	 * Moves the selection to the next child in a two-level tree and opens it through its adapter.
	 * After the last child of a group it wraps to the first child of the next group, and after the
	 * last group it wraps back to the first group.
	 */
	private class ShowNextResultAction extends Action {

		public ShowNextResultAction() {
			super(
					Messages.RemoteIndexSearch_ShowNextResult,
					Activator.getDefault().getImageDescriptor(
							"icons/full/eview16/down.gif")); //$NON-NLS-1$
			setTitleToolTip(Messages.RemoteIndexSearch_ShowNextResult);
			setToolTipText(Messages.RemoteIndexSearch_ShowNextResult);
		}

		public void checkEnabledState() {
			setEnabled(false);

			StructuredViewer viewer = getCurrentViewer();
			if (viewer == null) {
				return;
			}

			Control control = viewer.getControl();
			if (control instanceof Tree) {
				Tree tree = (Tree) control;
				if (tree.getItemCount() > 0) {
					setEnabled(true);
				}
			}
		}

		@Override
		public void run() {
			StructuredViewer viewer = getCurrentViewer();
			Control control = viewer.getControl();
			if (control instanceof Tree) {
				Tree tree = (Tree) control;
				TreeItem[] selections = tree.getSelection();
				TreeItem topItem = null;
				TreeItem selection = null;
				// With nothing selected it starts at the first child of the first top-level item.
				if ((selections == null) || (selections.length == 0)) {
					selection = tree.getItem(0).getItem(0);
				} else {
					selection = selections[0];
					TreeItem selectionParent = selection.getParentItem();
					// A selected top-level item moves to its own first child; if it has no
					// children nothing is selected or opened.
					if (selectionParent == null) {
						if (selection.getItemCount() > 0) {
							selection = selection.getItem(0);
						} else {
							selection = null;
						}
					} else {
						int topItemIndex = tree.indexOf(selectionParent);
						int index = selectionParent.indexOf(selection);
						topItem = tree.getItem(topItemIndex);
						// On the last child it moves to the next group's first child. For example,
						// with 3 top-level items and the last child of item 2 selected, topItem
						// wraps to item 0 and its child 0 is chosen.
						if (index == (selectionParent.getItemCount() - 1)) {
							if (topItemIndex == (tree.getItemCount() - 1))
								topItem = tree.getItem(0);
							else {
								topItem = tree.getItem(++topItemIndex);
							}
							selection = topItem.getItem(0);
						} else {
							selection = tree.getItem(topItemIndex).getItem(
									++index);
						}
					}
				}

				if (selection != null) {
					tree.deselectAll();
					// A collapsed parent is expanded and the viewer refreshed before selecting, so
					// the target row is visible when it is shown and selected.
					if (!selection.getParentItem().getExpanded()) {
						selection.getParentItem().setExpanded(true);
						tree.showItem(selection);
						viewer.refresh();
					}
					tree.select(selection);
					Object input = selection.getData();
					ISystemViewElementAdapter adapter = getViewAdapter(input);
					// Opening goes through the element's view adapter, the same path a
					// double-click takes.
					adapter.handleDoubleClick(input);
				}
			}
		}
	}

	/**
	 * Mirror of the next-result action: steps backwards through children, wrapping from the first
	 * child of a group to the last child of the previous group, and from the first group to the
	 * last.
	 */
	private class ShowPreviousResultAction extends Action {

		public ShowPreviousResultAction() {
			super(
					Messages.RemoteIndexSearch_ShowPrevResult,
					Activator.getDefault().getImageDescriptor(
							"icons/full/eview16/up.gif")); //$NON-NLS-1$
			setTitleToolTip(Messages.RemoteIndexSearch_ShowPrevResult);
			setToolTipText(Messages.RemoteIndexSearch_ShowPrevResult);
		}

		public void checkEnabledState() {
			setEnabled(false);

			StructuredViewer viewer = getCurrentViewer();
			if (viewer == null) {
				return;
			}

			Control control = viewer.getControl();
			if (control instanceof Tree) {
				Tree tree = (Tree) control;
				if (tree.getItemCount() > 0) {
					setEnabled(true);
				}
			}
		}

		@Override
		public void run() {
			StructuredViewer viewer = getCurrentViewer();
			Control control = viewer.getControl();
			if (control instanceof Tree) {
				Tree tree = (Tree) control;
				TreeItem[] selections = tree.getSelection();
				TreeItem topItem = null;
				TreeItem selection = null;
				// With nothing selected it expands the last top-level item if needed and picks its
				// last child.
				if ((selections == null) || (selections.length == 0)) {
					topItem = tree.getItem(tree.getItemCount() - 1);
					if (!topItem.getExpanded()) {
						topItem.setExpanded(true);
						viewer.refresh();
					}
					selection = topItem.getItem(topItem.getItemCount() - 1);
				} else {
					selection = selections[0];
					TreeItem selectionParent = selection.getParentItem();
					// A selected top-level item moves to the previous top-level item, wrapping
					// from index 0 to the last one, and selects that item's last child, or nothing
					// if it has none.
					if (selectionParent == null) {
						int topItemIndex = tree.indexOf(selection);
						if (--topItemIndex < 0) {
							topItemIndex = tree.getItemCount() - 1;
						}
						topItem = tree.getItem(topItemIndex);
						if (!topItem.getExpanded()) {
							topItem.setExpanded(true);
							viewer.refresh();
						}
						if (topItem.getItemCount() > 0) {
							selection = topItem.getItem(topItem.getItemCount() - 1);
						} else {
							selection = null;
						}
					} else {
						int topItemIndex = tree.indexOf(selectionParent);
						int index = selectionParent.indexOf(selection);
						// Stepping back from child 0 moves to the previous group's last child. For
						// example, with 4 groups and child 0 of group 0 selected, topItemIndex
						// becomes 3 and index becomes group 3's item count minus 1.
						if (--index < 0) {
							topItemIndex--;
							if (topItemIndex < 0) {
								topItemIndex = tree.getItemCount() - 1;
							}
							topItem = tree.getItem(topItemIndex);
							if (!topItem.getExpanded()) {
								topItem.setExpanded(true);
								viewer.refresh();
							}
							index = tree.getItem(topItemIndex).getItemCount() - 1;
						}
						selection = tree.getItem(topItemIndex).getItem(index);
					}
				}

				if (selection != null) {
					tree.deselectAll();
					tree.select(selection);
					tree.showItem(selection);
					Object input = selection.getData();
					ISystemViewElementAdapter adapter = getViewAdapter(input);
					adapter.handleDoubleClick(input);
				}
			}
		}
	}

	/**
	 * Menu group for the per-search history actions; each new action is appended to it.
	 */
	private static final String RIS_HISTORY_GROUP_NAME = "customHistoryGroup"; //$NON-NLS-1$
	/**
	 * Separator group that holds the clear-history action below the history entries.
	 */
	private static final String RIS_CLEAR_HISTORY_GROUP_NAME = "customClearHistoryGroup"; //$NON-NLS-1$
	/**
	 * Marker added to the menu before the superclass adds a result, so the items the superclass
	 * appends after it can be found and removed.
	 */
	private static final String OLD_MENU_HISTORY_GROUP_NAME = "historyGroup"; //$NON-NLS-1$

	public static final String SEARCH_RESULTS_VIEW_ID = "com.ibm.etools.remote.search.ui.view.SearchResultsViewPart"; //$NON-NLS-1$

	/**
	 * Event type handled in systemResourceChanged to drop the pages of a disconnected result set.
	 */
	public static final int RESOURCE_CHANGED_DISCONNECT = 1431;

	protected CollapseAllAction collapseAction = new CollapseAllAction();
	protected ExpandAllAction expandAction = new ExpandAllAction();
	protected ShowNextResultAction showNextAction = new ShowNextResultAction();
	protected ShowPreviousResultAction showPreviousAction = new ShowPreviousResultAction();
	protected RemoteIndexSearchClearHistoryAction clearHistoryAction;

	/**
	 * Kept in step with _viewers: each action is created with the index of the viewer added for
	 * the same result.
	 */
	private ArrayList<RemoteIndexSearchHistoryAction> _historyActions = new ArrayList<RemoteIndexSearchHistoryAction>();
	/**
	 * Viewer of each page, in the order the pages were added; the last index is the newest page.
	 */
	private ArrayList<StructuredViewer> _viewers = new ArrayList<StructuredViewer>();

	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		IViewSite site = getViewSite();
		IActionBars actionBars = site.getActionBars();
		IToolBarManager tbMgr = actionBars.getToolBarManager();
		//Get existing toolbar items from the superclass.
		IContributionItem[] items = tbMgr.getItems();
		// The first toolbar item from the superclass is dropped; the rest are put back after this
		// view's own buttons.
		tbMgr.remove(items[0]);
		//Refresh item array
		items = tbMgr.getItems();

		// Toolbar order is next, previous, a separator, expand, collapse, a separator, then the
		// remaining superclass items.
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

		// Sets the initial enabled state from whatever viewer is current once the part is built.
		checkAllActionsEnabledState();
	}

	@Override
	public void addSearchResult(IAdaptable resultSet) {
		IViewSite site = getViewSite();
		IActionBars actionBars = site.getActionBars();
		IMenuManager mMgr = actionBars.getMenuManager();
		// The marker must be in place before the superclass call so that everything the superclass
		// appends to the menu lands after it.
		mMgr.add(new GroupMarker(OLD_MENU_HISTORY_GROUP_NAME));

		super.addSearchResult(resultSet);
		// The viewer the superclass just made current is recorded; its index is _viewers.size() -
		// 1.
		_viewers.add(getCurrentViewer());

		ISystemViewElementAdapter adapter = getViewAdapter(resultSet);
		RemoteIndexSearchHistoryAction historyAction = new RemoteIndexSearchHistoryAction(
				adapter.getName(resultSet),
				RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemsearchresultIcon"), //$NON-NLS-1$
				this, _viewers.size() - 1, (RemoteIndexSearchSet) resultSet);
		// For the first result the whole menu is cleared, marker included, and the history group,
		// separator and clear-history action are set up once. Later results only strip what the
		// superclass added.
		if (_viewers.size() == 1) {
			IContributionItem[] items = mMgr.getItems();
			for (IContributionItem item : items) {
				mMgr.remove(item);
			}

			mMgr.add(new GroupMarker(RIS_HISTORY_GROUP_NAME));
			mMgr.add(new Separator(RIS_CLEAR_HISTORY_GROUP_NAME));

			clearHistoryAction = new RemoteIndexSearchClearHistoryAction(
					this, getShell());
			mMgr.appendToGroup(RIS_CLEAR_HISTORY_GROUP_NAME, clearHistoryAction);
		} else {
			//Remove the old history group marker and every menu item
			//the superclass added after it.
			IContributionItem[] items = mMgr.getItems();
			// Removes items from the end backwards, including the marker itself, so only the
			// superclass's additions go; if no marker is present, every item is removed.
			for (int i = items.length - 1; i >= 0; i--) {
				mMgr.remove(items[i]);
				if (OLD_MENU_HISTORY_GROUP_NAME.equals(items[i].getId())) {
					break;
				}
			}
		}
		// New entries are appended after earlier ones, so the menu lists searches oldest first.
		mMgr.appendToGroup(RIS_HISTORY_GROUP_NAME, historyAction);

		_historyActions.add(historyAction);
		actionBars.updateActionBars();

		SystemSearchTableView view = (SystemSearchTableView) getCurrentViewer();
		if (view != null) {
			//Stop the current viewer from acting as a selection changed listener.
			view.removeAsListener();
		}

		checkAllActionsEnabledState();

		// A search table viewer is laid out again and refreshed so its columns fit the new result.
		Viewer rviewer = getRSEViewer();
		if (rviewer instanceof SystemSearchTableView) {
			SystemSearchTableView viewer = (SystemSearchTableView) rviewer;
			viewer.computeLayout(true);
			viewer.refresh();
		}
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		super.selectionChanged(event);
		IStructuredSelection sel = (IStructuredSelection) event.getSelection();
		Iterator<?> iter = sel.iterator();

		while (iter.hasNext()) {
			Object next = iter.next();
			ISystemViewElementAdapter adapter = getViewAdapter(next);
			adapter.setViewer(getCurrentViewer());
			adapter.selectionChanged(next);
		}
	}

	@Override
	public boolean deleteAllPages() {
		boolean result = super.deleteAllPages();

		_viewers.clear();
		_historyActions.clear();

		checkAllActionsEnabledState();

		return result;
	}

	@Override
	public void systemResourceChanged(ISystemResourceChangeEvent event) {
		super.systemResourceChanged(event);

		Object actualSource = event.getSource();
		switch (event.getType()) {
		// These event types are passed on to the current viewer, but only when it is a
		// SystemTableTreeView.
		case 50:
		case 53:
		case 82:
			if (getCurrentViewer() instanceof SystemTableTreeView) {
				SystemTableTreeView viewer = (SystemTableTreeView) getCurrentViewer();
				viewer.systemResourceChanged(event);
			}
			break;
		// For a changed remote file or resource, only top-level items are scanned for a result
		// equal to the source. The first result whose updateFile reports that a reload is needed
		// refreshes the viewer and ends handling.
		case 86:
		case 87:
			if ((actualSource instanceof IRemoteFile)
					|| (actualSource instanceof AbstractResource)) {
				if ((getCurrentViewer() != null)
						&& (getCurrentViewer().getControl() instanceof Tree)) {
					Tree tree = (Tree) getCurrentViewer().getControl();
					TreeItem[] items = tree.getItems();
					for (TreeItem treeItem : items) {
						Object obj = treeItem.getData();
						if (obj instanceof RemoteIndexSearchResult) {
							RemoteIndexSearchResult result = (RemoteIndexSearchResult) obj;
							if (result.equals(actualSource)) {
								boolean reload = result
										.updateFile(actualSource);
								if (reload) {
									getCurrentViewer().refresh();
									return;
								}
							}
						}
					}
				}
			}
			break;
		// Walks pages from the newest back to index 0, showing each in turn and comparing its
		// input with the disconnected set. Going backwards keeps lower indices valid while entries
		// are removed. A match deletes the page, its viewer entry, the first history action for
		// that set and that action's menu item.
		case RESOURCE_CHANGED_DISCONNECT:
			if ((event.getParent() != null) && (event.getParent() instanceof RemoteIndexSearchSet)) {
				RemoteIndexSearchSet parent = (RemoteIndexSearchSet) event.getParent();
				int numResults = _viewers.size();
				for (int i = numResults - 1; i >= 0; i--) {
					showSearchResult(i);
					Object obj = getCurrentViewer().getInput();
					if ((obj instanceof RemoteIndexSearchSet) && (parent.equals((RemoteIndexSearchSet) obj))) {
						deleteCurrentPage();
						_viewers.remove(i);
						if (_viewers.size() == 0) {
							// When no viewers remain, deleteAllPages resets the menu and lists,
							// and the loop stops.
							deleteAllPages();
							break;
						}
						for (int j = 0; j < _historyActions.size(); j++) {
							RemoteIndexSearchHistoryAction action = _historyActions.get(j);
							if (parent.equals(action.getResultSet())) {
								_historyActions.remove(action);
								IViewSite site = getViewSite();
								IActionBars actionBars = site.getActionBars();
								IMenuManager mMgr = actionBars.getMenuManager();
								IContributionItem[] items = mMgr.getItems();
								for (IContributionItem item : items) {
									if (item instanceof ActionContributionItem) {
										if (action.equals(((ActionContributionItem) item).getAction())) {
											mMgr.remove(item);
										}
									}
								}
								break;
							}
						}
					}
				}
			}
			// Whatever viewer is current afterwards is refreshed, whether or not any page was
			// removed.
			if (getCurrentViewer() != null) {
				getCurrentViewer().refresh();
			}
			break;
		}
	}

	/**
	 * Called after any change to the set of pages, so that the buttons match the current tree.
	 */
	private void checkAllActionsEnabledState() {
		showNextAction.checkEnabledState();
		showPreviousAction.checkEnabledState();
		collapseAction.checkEnabledState();
		expandAction.checkEnabledState();
	}
}
