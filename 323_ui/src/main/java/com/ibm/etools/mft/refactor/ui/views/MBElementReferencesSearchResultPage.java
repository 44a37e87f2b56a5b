/*
 * Shows element-reference search results as a tree inside the Eclipse search view, and lets the
 * user step through leaf results, expand or collapse the tree, and open a result's file. The page
 * works in this order: init stores the page site, createControl builds the label, the tree viewer
 * and its context menu, setActionBars creates the navigation actions, and setInput binds a search
 * result and registers the page as its listener. Changes to the result reach searchResultChanged,
 * which refreshes the label and tree on the display thread. Next and previous flatten the tree
 * into a depth-first list of leaf items, move the selection along that list with wrap-around, and
 * open the chosen leaf in an editor.
 */
package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.etools.mft.refactor.ui.RefactorUIPlugin;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.util.CommonDialogControls;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.ISearchResultPage;
import org.eclipse.search.ui.ISearchResultViewPart;
import org.eclipse.search.ui.SearchResultEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.part.IPageSite;

public class MBElementReferencesSearchResultPage implements ISearchResultPage, ISearchResultListener, IDoubleClickListener {

	private static final String S_PAGE_ID = "com.ibm.etools.mft.refactor.ui.views.MBElementReferencesSearchResultPage"; //$NON-NLS-1$

	private ISearchResult searchResult;
	/**
	 * Set through setViewPart. The context menu hands this part its menu to fill each time the
	 * menu is shown, so it must be set before the menu first opens.
	 */
	private ISearchResultViewPart searchViewPart;
	private IPageSite site;
	
	Composite main;
	TreeViewer mbElementReferencesResultTreeViewer;
	Label searchNameLabel;
	OpenFileAction openFileAction;
	
	/**
	 * The four actions are created only in setActionBars. The context menu appends three of them,
	 * so they must exist before the menu is first shown.
	 */
	Action showNextResultAction;
	Action showPreviousResultAction;
	Action expandAllAction;
	Action collapseAllAction;
	
	public MBElementReferencesSearchResultPage() {		
		super();
	}

	public String getID() {
		return S_PAGE_ID;
	}

	public String getLabel() {
		String label = ""; //$NON-NLS-1$
		if(searchResult != null) {
			label = searchResult.getLabel();
		}
		return label;
	}

	public Object getUIState() {
		return null;
	}

	public void restoreState(IMemento memento) {
	}

	public void saveState(IMemento memento) {

	}

	public void setID(String id) {
	}

	/**
	 * Does nothing until createControl has built the viewer, and ignores a null search. The
	 * viewState argument is not used. Registering the page as a listener is what makes later
	 * result changes reach searchResultChanged.
	 */
	public void setInput(ISearchResult search, Object viewState) {
		if(mbElementReferencesResultTreeViewer != null && search != null) {
			searchNameLabel.setText(search.getLabel());
			mbElementReferencesResultTreeViewer.setInput(search);
			
			search.addListener(this);
		}
	}

	public void setViewPart(ISearchResultViewPart part) {
		this.searchViewPart = part;
	}

	public IPageSite getSite() {
		return site;
	}

	public void init(IPageSite pageSite) throws PartInitException {
		this.site = pageSite;
	}

	public void createControl(Composite parent) {
		main = CommonDialogControls.createComposite(parent, true, 1);
		// The run of spaces gives the label an initial width in the layout before setInput
		// replaces it with the search name.
		searchNameLabel = CommonDialogControls.createLabel(main, "                                                                                                   "); //$NON-NLS-1$
		
		Tree mbElementReferencesResultTree = new Tree(main, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData mbElementReferencesResultTreeGridData = new GridData(GridData.FILL_BOTH);
		mbElementReferencesResultTreeGridData.grabExcessHorizontalSpace = true;
		mbElementReferencesResultTreeGridData.grabExcessVerticalSpace = true;
		mbElementReferencesResultTree.setLayoutData(mbElementReferencesResultTreeGridData);
		
		mbElementReferencesResultTreeViewer = new TreeViewer(mbElementReferencesResultTree);
		mbElementReferencesResultTreeViewer.setLabelProvider( new MBElementReferenceLabelProvider());
		mbElementReferencesResultTreeViewer.setContentProvider( new MBElementReferenceContentProvider());
		// Double-clicking a node sends its selection through doOpenResult.
		mbElementReferencesResultTreeViewer.addDoubleClickListener(this);

		createContextMenu();
	}
	
	private void createContextMenu() {
		MenuManager menuMgr = new MenuManager();

	    // The menu is emptied before each showing and rebuilt by menuAboutToShow, so its file
	    // entries always match the current selection.
	    menuMgr.setRemoveAllWhenShown(true);
	    
	    menuMgr.addMenuListener(new IMenuListener() {
	        public void menuAboutToShow(IMenuManager menu) {
	        	MBElementReferencesSearchPageTreeItem singleSelection = getSingleSelectedItem(mbElementReferencesResultTreeViewer.getSelection());
	        	// Open and Open With entries appear only when exactly one tree item is selected
	        	// and that item has a parent file.
	        	if(singleSelection != null) {
	        		IFile targetFile = singleSelection.getParentFile();
	        		
	        		if(targetFile != null) {        			
	        			// Created once and then reused. selectionChanged retargets it at the
	        			// selected file on every showing.
	        			if(openFileAction == null) {
	        				openFileAction = new OpenFileAction(getSite().getWorkbenchWindow().getActivePage());        				
	        			}
	        			openFileAction.selectionChanged(new StructuredSelection(targetFile));
	        			menu.add(openFileAction);
	        			
	        			MenuManager openWithSubmenu = new MenuManager(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_OPEN_WITH_SUBMENU);
	        			openWithSubmenu.add(new OpenWithMenu(getSite().getWorkbenchWindow().getActivePage(), targetFile));
	        			
	        			menu.add(openWithSubmenu);
	        			
	        			menu.add(new Separator());
	        		}

	    		}
	        	
	        	// Collapse All is offered only on the toolbar, not in this menu. The empty
	        	// group.search separator gives the search view part a place for the entries it
	        	// adds in fillContextMenu.
	        	menu.add(new Separator("group.show")); //$NON-NLS-1$
	        	menu.appendToGroup("group.show", showNextResultAction); //$NON-NLS-1$
	        	menu.appendToGroup("group.show", showPreviousResultAction); //$NON-NLS-1$
	        	menu.appendToGroup("group.show", expandAllAction); //$NON-NLS-1$
	        	
	        	menu.add(new Separator("group.search")); //$NON-NLS-1$
	        	
	            searchViewPart.fillContextMenu(menu);
	        }
	    });
	    
	    Menu menu = menuMgr.createContextMenu(mbElementReferencesResultTreeViewer.getControl());
	    mbElementReferencesResultTreeViewer.getControl().setMenu(menu);	}

	public void dispose() {
	}

	public Control getControl() {
		return main;
	}

	public void setActionBars(IActionBars actionBars) {
		// With null action bars all four actions stay null. appendToGroup fails when a group is
		// missing, so the toolbar must already contain group.show and group.viewerSetup.
		if(actionBars != null) {
			IToolBarManager toolBarManager = actionBars.getToolBarManager();
			
			showNextResultAction = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_SHOW_NEXT) {
				public void run() {
					doShowNext();
				}
			};
			showNextResultAction.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/placeholders/next_nav.gif")); //$NON-NLS-1$

			showPreviousResultAction = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_SHOW_PREVIOUS) {
				public void run() {
					doShowPrevious();
				}
			};
			showPreviousResultAction.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/placeholders/prev_nav.gif")); //$NON-NLS-1$

			expandAllAction = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_EXPAND_ALL) {
				public void run() {
					doExpandAll();
				}
			};
			expandAllAction.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/placeholders/expand_all.gif")); //$NON-NLS-1$
			
			collapseAllAction = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_COLLAPSE_ALL) {
				public void run() {
					doCollapseAll();
				}
			};
			collapseAllAction.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/placeholders/collapse_all.gif")); //$NON-NLS-1$
			
			toolBarManager.appendToGroup("group.show", showNextResultAction); //$NON-NLS-1$
			toolBarManager.appendToGroup("group.show", showPreviousResultAction); //$NON-NLS-1$			
			toolBarManager.appendToGroup("group.viewerSetup", expandAllAction); //$NON-NLS-1$
			toolBarManager.appendToGroup("group.viewerSetup", collapseAllAction); //$NON-NLS-1$
			
			// Only Next is bound to the workbench's global Next command; Previous is reachable
			// only from the toolbar and the menu.
			actionBars.setGlobalActionHandler(ActionFactory.NEXT.getId(), showNextResultAction);
		}
	}

	/**
	 * The target depends on the selection. If the selected item has children, the target is its
	 * first descendant leaf. If the selection is a leaf, the target is the next leaf in the list,
	 * wrapping to the first. If nothing is selected, the target is the first leaf. Example: with
	 * leaves [A,B,C] and C selected, index 2+1=3 is not less than 3, so A is chosen. A leaf
	 * missing from the list gives indexOf -1, so the target becomes index 0.
	 */
	private void doShowNext() {
		ArrayList<MBElementReferencesSearchPageTreeItem> leafNodes = getTreeLeafNodes();
		if(!leafNodes.isEmpty()) {
			MBElementReferencesSearchPageTreeItem currentLeaf = getCurrentLeafSelection();
			MBElementReferencesSearchPageTreeItem closestLeaf = getClosestLeafSelection();
			
			if(closestLeaf == null && currentLeaf != null) {
				int markerNo = leafNodes.indexOf(currentLeaf);
				markerNo++;
				if(markerNo < leafNodes.size()) {
					closestLeaf = leafNodes.get(markerNo);
				} else {
					closestLeaf = leafNodes.get(0);
				}
			} else if(closestLeaf == null && !leafNodes.isEmpty()) {
				closestLeaf = leafNodes.get(0);
			}
			if(closestLeaf != null) {
				ISelection leafSelection = new StructuredSelection(closestLeaf);
				// Passing true reveals the leaf, expanding and scrolling as needed, before it is
				// opened.
				mbElementReferencesResultTreeViewer.setSelection(leafSelection, true);
				doOpenResult(leafSelection);
			}
		}
	}

	/**
	 * Starts from the selected leaf or, for a selected parent, from its first descendant leaf,
	 * then steps back one with wrap-around. Example: with leaves [A,B,C], selecting A gives index
	 * -1, so C is chosen. Selecting a parent whose first leaf is B gives A. With nothing selected,
	 * C is chosen. A leaf missing from the list gives -2, which also picks the last leaf.
	 */
	private void doShowPrevious() {
		ArrayList<MBElementReferencesSearchPageTreeItem> leafNodes = getTreeLeafNodes();		
		if(!leafNodes.isEmpty()) {
			MBElementReferencesSearchPageTreeItem previousLeaf = null;
			MBElementReferencesSearchPageTreeItem currentLeaf = getCurrentLeafSelection();
			if(currentLeaf == null) {
				currentLeaf = getClosestLeafSelection();
			}
			
			if(currentLeaf != null) {
				int markerNo = leafNodes.indexOf(currentLeaf);
				
				markerNo--;
				if(markerNo >= 0) {
					previousLeaf = leafNodes.get(markerNo);
				} else {
					previousLeaf = leafNodes.get(leafNodes.size() - 1);
				}
			} else {
				previousLeaf = leafNodes.get(leafNodes.size() - 1);
		    }
			if(previousLeaf != null) {
				ISelection leafSelection = new StructuredSelection(previousLeaf);
				mbElementReferencesResultTreeViewer.setSelection(leafSelection, true);
				doOpenResult(leafSelection);
			}
		}
	}

	private void doExpandAll() {
		mbElementReferencesResultTreeViewer.expandAll();
	}

	private void doCollapseAll() {
		mbElementReferencesResultTreeViewer.collapseAll();
	}

	/**
	 * Takes the model objects behind the tree's top-level items and collects their leaves in
	 * depth-first getChildren order. When there is no viewer or no root items, the list is empty
	 * and next and previous do nothing.
	 */
	private ArrayList<MBElementReferencesSearchPageTreeItem> getTreeLeafNodes() { 
		ArrayList<MBElementReferencesSearchPageTreeItem> leafNodes = new ArrayList<MBElementReferencesSearchPageTreeItem>();
		if(mbElementReferencesResultTreeViewer != null && mbElementReferencesResultTreeViewer.getTree() != null) {
			TreeItem[] roots = mbElementReferencesResultTreeViewer.getTree().getItems();
			if(roots != null) {
				for(int rootNo=0; rootNo < roots.length; rootNo++) {
					Object data = roots[rootNo].getData();
					if(data instanceof MBElementReferencesSearchPageTreeItem) {
						MBElementReferencesSearchPageTreeItem rootEntry = (MBElementReferencesSearchPageTreeItem) data;
						addLeafNodes(leafNodes, rootEntry);
					}
				}				
			}
		}
		
		return leafNodes;
	}

	/**
	 * An item with children contributes only its descendant leaves. An item without children is
	 * itself a leaf. A null list or null item adds nothing.
	 */
	private void addLeafNodes(ArrayList<MBElementReferencesSearchPageTreeItem> leafNodes, MBElementReferencesSearchPageTreeItem rootEntry) {
		if(leafNodes != null && rootEntry != null) {
			if(rootEntry.hasChildren()) {
				ArrayList<MBElementReferencesSearchPageTreeItem> children = rootEntry.getChildren();
				for(int childNo=0; childNo < children.size(); childNo++) {
					addLeafNodes(leafNodes, children.get(childNo));
				}
			} else {
				leafNodes.add(rootEntry);
			}
		}
	}

	/**
	 * Returns the first selected element only when it is a leaf. It returns null for a parent
	 * node, an empty selection or an element of another type.
	 */
	private MBElementReferencesSearchPageTreeItem getCurrentLeafSelection() {
		MBElementReferencesSearchPageTreeItem currentLeafSelection = null;
		ISelection currentSelection = mbElementReferencesResultTreeViewer.getSelection();
		if(currentSelection instanceof IStructuredSelection) {
			IStructuredSelection structuredCurrentSelection = (IStructuredSelection) currentSelection;
			
			Object firstSelection = structuredCurrentSelection.getFirstElement();
			if(firstSelection != null && firstSelection instanceof MBElementReferencesSearchPageTreeItem) {
				currentLeafSelection = (MBElementReferencesSearchPageTreeItem) firstSelection;
				if(currentLeafSelection.hasChildren()) {
					currentLeafSelection = null;
				}
			}
		}
		return currentLeafSelection;
	}

	/**
	 * Descends through first children until it reaches an item with none, and returns null when
	 * the selected item is itself a leaf. Example: for Root→[X→[L1,L2],Y], selecting Root yields
	 * L1.
	 */
	private MBElementReferencesSearchPageTreeItem getClosestLeafSelection() {
		MBElementReferencesSearchPageTreeItem closestLeaf = null;
		ISelection currentSelection = mbElementReferencesResultTreeViewer.getSelection();
		if(currentSelection instanceof IStructuredSelection) {
			IStructuredSelection structuredCurrentSelection = (IStructuredSelection) currentSelection;
			
			Object firstSelection = structuredCurrentSelection.getFirstElement();
			if(firstSelection != null && firstSelection instanceof MBElementReferencesSearchPageTreeItem) {
				MBElementReferencesSearchPageTreeItem parentNode = (MBElementReferencesSearchPageTreeItem) firstSelection;
				
				// Walk down the tree just taking the first entry in the list of children
				ArrayList<MBElementReferencesSearchPageTreeItem> children = parentNode.getChildren();
				while(children != null && children.size() > 0) {
					parentNode = children.get(0);
					
					children = parentNode.getChildren();
					closestLeaf = parentNode;
				}
			}
		}
		return closestLeaf;
	}

	public void setFocus() {
	}

	/**
	 * This may be called off the UI thread. The label text is read immediately, but the widget
	 * updates are posted to the display with asyncExec. The call needs init to have stored the
	 * site.
	 */
	public void searchResultChanged(SearchResultEvent e) {
		final String searchResultName = e.getSearchResult().getLabel();
		
		site.getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				searchNameLabel.setText(searchResultName);
				mbElementReferencesResultTreeViewer.refresh();
			}
		});
	}

	public void doubleClick(DoubleClickEvent event) {
		if(event != null) {
			doOpenResult(event.getSelection());
		}
	}

	/**
	 * Opens the item only when the selection holds exactly one tree item. Parent nodes are passed
	 * to openInEditor as well, not only leaves.
	 */
	private void doOpenResult(ISelection selection) {
		MBElementReferencesSearchPageTreeItem singleSelectedItem = getSingleSelectedItem(selection);
		if(singleSelectedItem != null) {
			singleSelectedItem.openInEditor(getSite().getPage());
		}
	}
	
	/**
	 * Returns null for an empty selection, a non-structured selection, several selected elements,
	 * or an element of another type. The selection itself must be non-null because isEmpty is
	 * called first.
	 */
	private MBElementReferencesSearchPageTreeItem getSingleSelectedItem(ISelection selection) {
		MBElementReferencesSearchPageTreeItem singleNodeSelected = null;
		
		if(selection.isEmpty() || !(selection instanceof IStructuredSelection)) {
			return singleNodeSelected;
		}
		
		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		if(structuredSelection.size() == 1) {
			Object selectedElement = structuredSelection.getFirstElement();
			if(selectedElement instanceof MBElementReferencesSearchPageTreeItem) {
				singleNodeSelected = (MBElementReferencesSearchPageTreeItem) selectedElement;				
			}
		}
		
		return singleNodeSelected;
	}
}
