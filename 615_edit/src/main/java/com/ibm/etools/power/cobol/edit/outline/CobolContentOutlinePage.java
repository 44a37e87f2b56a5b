package com.ibm.etools.power.cobol.edit.outline;

import com.ibm.etools.power.cobol.edit.Activator;
import com.ibm.etools.power.cobol.edit.Messages;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexCursorListener;
import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexWindow;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class CobolContentOutlinePage extends ContentOutlinePage implements LpexCursorListener, FocusListener  
{
	protected IFile input;
	protected LpexView _view = null;
	 
	protected ISeriesEditorRefreshAction _actionRefreshView = null;
	protected ITextEditor editor = null;
	private boolean editorSynchronized = true;
    private Object lastMarkElement = null;
    private int lastLineNum = 0;

    
    private ICobolOutlineModelProvider modelProvider;

    // actions to add to the toolbar
    private Action sortAction = null;
    private Action collapseAllAction = null;
    private Action procedureFilterAction = null;
    private Action preferencesAction = null;
	
	private static final String COPYBOOK_EXT = "CPY";	 //$NON-NLS-1$

    final static String Pref_Sorter = "CobolOutline.SortAction"; //$NON-NLS-1$
    final static String Pref_FilterProcedures = "CobolOutline.FilterProcedures"; //$NON-NLS-1$
    
    public CobolContentOutlinePage(ITextEditor editor, LpexView lpexView, ICobolOutlineModelProvider modelProvider) {
		super();
		this.editor = editor;
		_view = lpexView;
		// The input is null when the editor is not backed by a workspace file, for example an
		// external file.
		input = getIFile(editor);
		this.modelProvider = modelProvider;
		// Only LPEX editors report cursor moves and focus, so outline tracking of the cursor works
		// only for them.
		if(editor instanceof LpexTextEditor){
			((LpexTextEditor) editor).getFirstLpexView().addLpexCursorListener(this);				
			((LpexTextEditor) editor).getFirstLpexWindow().addFocusListener(this);
		}
	}

    /*
     * Returns the IFile from an IEditorPart.
     */
    static public IFile getIFile(IEditorPart editor)
    {    	
         if (editor != null)
         {
             //  Get the file
             IEditorInput editorInput = editor.getEditorInput();

             if ( !(editorInput instanceof IFileEditorInput) )
                 return null;           
             IFileEditorInput fileEditorInput = (IFileEditorInput)editorInput;

             IFile file = fileEditorInput.getFile();
             return file;
         }
         return null;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.IPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
        _actionRefreshView = new ISeriesEditorRefreshAction();

        IActionBars actionBars = getSite().getActionBars();
    	IToolBarManager toolBar= actionBars.getToolBarManager();
    	
        // create the tree viewer content and label providers            
    	getTreeViewer().setContentProvider( new WorkbenchContentProvider() );
        getTreeViewer().setLabelProvider(new WorkbenchLabelProvider());
        
        // set the model as the input of the tree
        getTreeViewer().setInput(getOutlineModel());
        
        // create the main actions in the toolbar and menubar
        sortAction = new SortAction();
        collapseAllAction = new CollapseAllAction();
        procedureFilterAction = new ProceduresOnlyFilterAction();
        preferencesAction = new CobolPreferencesAction();
    	
        // set up the tool bar items  
    	toolBar.add(sortAction);
    	toolBar.add(collapseAllAction);
    	toolBar.add(procedureFilterAction);
        toolBar.add(new Separator("refresh")); //$NON-NLS-1$
    	toolBar.add(_actionRefreshView);
    	
    	// then add the preferences item into the menu
    	actionBars.getMenuManager().add(preferencesAction);
    	    	
    	initialExpand();

    }
    
	private IAdaptable getOutlineModel() {
		return modelProvider.getModel();
	}
	
	/**
	 * Changes the initial level to which the tree is expanded.
	 */
	private void initialExpand() {
		TreeViewer treeViewer = getTreeViewer();
		Object input = treeViewer.getInput();
		if (input instanceof IWorkbenchAdapter) {
	    	// Shows the root and two further levels of children when the outline first opens.
	    	treeViewer.expandToLevel(input, 3);
	    }		
	}
    
    public void setEditorSynchronized(boolean sync){
    	editorSynchronized = sync;
    }
    
    public boolean isEditorSynchronized(){
    	return editorSynchronized;
    }
    
	/**
	 *  Called by the action to refresh the tree view
	 */
	public void update() 
	{
		// Be defensive. The tree might not yet been created,
		// or already disposed
		if(getTreeViewer()!=null) {
			final Control control= getTreeViewer().getControl();
			if (!control.isDisposed()) {
				// turn off any screen rendering while the update is in progress
				control.setRedraw(false);
				
				// only restore the previous tree state when the tree already has items
				if (getTreeViewer().getTree().getTopItem() != null) {
                    // get a snapshot of the tree details so we can reapply them in the refreshed version
					TreePath[] expandedPaths = getTreeViewer().getExpandedTreePaths();
					// The top visible item is saved as a path of labels because the new model
					// holds different objects; it is found again by matching toString values.
					TreePath pathToTop = getTreePath ( getTreeViewer().getTree().getTopItem().getData() );
					getTreeViewer().getSelection();		
					
					// set the tree view input, causing it to be filled in from the model
					// first clear out memory of selection state
					lastMarkElement = null;
		            // The selection memory is cleared because the old objects no longer exist once
		            // the input is replaced.
		            lastLineNum = 0;    		            
                               
		            getTreeViewer().setInput(getOutlineModel());
    
		            // now reset the tree details to the original
		            if (editor instanceof LpexTextEditor) {
		                LpexView view = ((LpexTextEditor) editor).getActiveLpexView();
		                if (view != null)
		                {
		                    lastMarkElement = syncSelection(view);
		                    // The cursor line is recorded together with the synced element so both
		                    // describe the same position.
		                    lastLineNum = view.lineOfElement(view.documentLocation().element);
		                }		                    
		            }
		            // set on the expansion state of the tree
					expandTree(expandedPaths);
					// now set on the correct top element which was topmost in view
					TreeItem topItem = getTopItem ( pathToTop );
					// if unable to find original topItem, then just set to the first one in the tree
					if (topItem == null && getTreeViewer().getTree().getItemCount() > 0) {
					    // Falls back to the first root item when the old top row is no longer in
					    // the new model.
					    topItem = getTreeViewer().getTree().getItem(0);
					}
					// set on the topItem if it exists
					if ( topItem != null )
						getTreeViewer().getTree().setTopItem(topItem);							
				}	
				else
				{
					// very first time filling in the tree view
					getTreeViewer().setInput(getOutlineModel());
				}
				
				// turn screen rendering back on
				control.setRedraw(true);
			}
			
		}
		
	}
	
	
	/**
	 * Select the given item in this view. 
     *
     * @param selection The selection to map onto the current tree
	 */
	private void select(ISelection selection)
	{
		Object input= getTreeViewer().getInput();
        
        // if we have no selection or no input, then exit

		if (selection instanceof TreeSelection &&
			!((TreeSelection)selection).isEmpty() &&
			input instanceof IWorkbenchAdapter) 
		{
			TreePath[] selectedPaths = ((TreeSelection)selection).getPaths();

            // for each selected path, get the new mapped path in the current tree.  Add it to selection
			Vector<TreePath> newPathsVector = new Vector<TreePath>();
			for ( int i = 0; i < selectedPaths.length; i++ ) {
				// Paths from the old tree are matched against the current model by label, and
				// selections with no match are skipped.
				Object elementToSelect = findItem( ((IWorkbenchAdapter)input).getChildren(input), selectedPaths[i], 0 );
				if ( elementToSelect == null )
					continue;
			    TreePath tp = getTreePath(elementToSelect);
			    newPathsVector.add(tp);
			}
			// if there are no new paths, just exit
			if ( newPathsVector.size() == 0 )
			    return;
			// put paths into a TreePath array
			selectedPaths = new TreePath[newPathsVector.size()];
			for ( int i = 0; i < selectedPaths.length; i++ ) {
				selectedPaths[i] = newPathsVector.elementAt(i);
			}			
			// set the items onto the selection
			getTreeViewer().setSelection(new TreeSelection(selectedPaths));	
		}		
	}
	
	/**
	 * Expand the tree from the given paths
	 * @param expandedPaths
	 */
	private void expandTree(TreePath[] expandedPaths) {
	    for ( int i = 0; i < expandedPaths.length; i++  ) {
			// expand each item
	    	expandTree ( expandedPaths[i] );
	    }
	}
	
	
	private void expandTree(TreePath treePath) {

		TreeViewer treeViewer = getTreeViewer ();  
		
		Object input= treeViewer.getInput();
		
		if (input instanceof IWorkbenchAdapter) {
			Object itemToSelect = findItem( ((IWorkbenchAdapter)input).getChildren(input), treePath, 0 );
			if ( itemToSelect != null )
				treeViewer.expandToLevel(itemToSelect, 1);
		}	
		
	}
	
	
    /*
     * Return the top item in the tree
     */
    private TreeItem getTopItem(TreePath pathToTopItem) {
	    TreeViewer treeViewer = getTreeViewer ();  		
		Object input= treeViewer.getInput();
        // get the obj in the current model that matches the path stored
		Object objToSelect = findItem( ((IWorkbenchAdapter)input).getChildren(input), pathToTopItem, 0 );
		// return null if obj is null's so we don't NPE
		if ( objToSelect != null )
			return findItem ( getTreeViewer ().getTree ().getItems(), objToSelect );
		return null;
	}	  
    
    /*
     * Recursively find the tree item in the item list represented by objToSelect and return it
     */
    private TreeItem findItem(TreeItem[] items,
                              Object objToSelect) {
	    
		TreeItem returnItem = null;
		
		// Depth-first search that stops at the first item whose data is the same object by
		// identity, not by equals.
		for ( int i = 0; i < items.length && returnItem == null; i++  ) {
			if ( items[i].getData() == objToSelect ) {
			    returnItem = items[i];
			}
			else  if ( items[i].getItemCount() > 0  ) {
                // recursively look for the item in the children of this element
				returnItem = findItem(items[i].getItems(), objToSelect);
            }
		}
		
	    return returnItem;
    }
        
    /**
     * Find the item represented by treePath in the list of elements represented by children.  This recursively searches the tree.
     */
    private Object findItem(Object[] children, TreePath treePath, int segment) {
        
        // get the selected segment
        Object segmentLabel = treePath.getSegment(segment);
        int numberOfSegments = treePath.getSegmentCount();
        
        for (int i = 0; i < children.length; i++) {
            Object child = children[i];
            
            // Only the last segment may match any child; earlier segments must also be
            // IWorkbenchAdapter nodes to descend into.
            if (segment == numberOfSegments -1 ) {
                // if last segment is reached, return its element if it matches
                
                if (child.toString().equals(segmentLabel.toString()) ) {
		            return child;
                }
            }
            else {
                // find the item in the children of this node 
                if (child.toString().equals(segmentLabel.toString()) && child instanceof IWorkbenchAdapter ) {
                // recursively search for the next entity
					return findItem (((IWorkbenchAdapter) child).getChildren(child),treePath, segment+1); 
                }
            }
        }
        return null;
    }

    /**
     * Return the tree path associated with the given item
     * @param item
     * @return the tree path, or null if the tree input is not an IWorkbenchAdapter
     */
    private TreePath getTreePath(Object item) {
		Object input= getTreeViewer().getInput();
		if (input instanceof IWorkbenchAdapter) {
            // seed the segments in the path with the item itself
			Vector<Object> segments = new Vector<Object>();
			segments.insertElementAt( item, 0 );
			// Every element on the path is cast to IWorkbenchAdapter, so outline elements must
			// implement it.
			Object parentItem = ((IWorkbenchAdapter)item).getParent(item);
			// put the ancestors in front of the item, skipping the root
			while ( parentItem != null ) {
			    IWorkbenchAdapter parentAdapter = (IWorkbenchAdapter)parentItem;
			    // add the parent item to the beginning of the segments 
				if (parentAdapter.getParent(parentItem) != null) {
			        segments.insertElementAt( parentItem, 0 );
				}
			    parentItem = parentAdapter.getParent(parentItem);
			}
			// return the new treePath converted from the vector elements
			return new TreePath (segments.toArray());
		}
		return null;
	}

    /*
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
     * Call our impl if the editor is proper, else call the superclass
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// use the LPEX specific handling for LPEX editors
		if(editor instanceof LpexTextEditor){
			selectionChangedLpex(event);
		}
		else{ // default behavior
			super.selectionChanged(event);	
		}

	}
    
    
	protected void selectionChangedLpex(SelectionChangedEvent event) {		
		// The superclass is notified first so other listeners on this page still get the selection
		// before the editor cursor moves.
		super.selectionChanged(event);		    

		ISelection sel = event.getSelection();
	    
		// get the item selected
		LpexView view = ((LpexTextEditor) editor).getActiveLpexView();

	    if (!sel.isEmpty()) {
	    	
				
				IStructuredSelection iSel = (IStructuredSelection)event.getSelection();
	       	    
				Object element = iSel.getFirstElement();
				if(element == null)
					return;
				
				// Elements of the outline must be ICobolOutlineElement; only the start of the
				// range is used to move the cursor.
				selectionLinesChanged ( view, ((ICobolOutlineElement) element).getLineRangeOrigin(), ((ICobolOutlineElement) element).getLineRangeExtent());
				
				
	      }

	}
	/**
	 * Moves the cursor in the view to the start of the given line range and emphasizes the line.
	 * @param view
	 * @param iOrigin
	 * @param iExtent
	 */
	public void selectionLinesChanged(LpexView view, int iOrigin, int iExtent) {
		
		if(view == null)
			return;
		
		int top = iOrigin;

		//Move the cursor to the start line 
		view.doCommand("locate line " + top); //$NON-NLS-1$
		//Move it to the start of the line
		view.doCommand("set position 1"); //$NON-NLS-1$
		// The emphasis covers the whole length of the target line, so the entire line is
		// highlighted.
		int len = view.queryInt("length"); //$NON-NLS-1$
		view.doCommand("set emphasisLength " + len); //$NON-NLS-1$
		view.doDefaultCommand("screenShow"); //$NON-NLS-1$
	}

	/**
	 * Refresh viewer asynchronously, preventing loss of selection and state.
	 */
	public void refresh() {
		final TreeViewer treeViewer = getTreeViewer();
		final ContentOutlinePage outlinePage = this;
		if (treeViewer != null && !treeViewer.getControl().isDisposed()) {
			// Runs later on the UI thread, so the control is checked again inside because it may
			// be disposed by then.
			treeViewer.getControl().getDisplay().asyncExec(new Runnable() {
				public void run() {				
				
					if (!treeViewer.getControl().isDisposed()) {
							ISelection sel= treeViewer.getSelection();
							Object[] objs  = treeViewer.getExpandedElements();
							treeViewer.getControl().setRedraw(false);
							// The listener is removed while the tree is refreshed so that
							// restoring the selection does not move the editor cursor.
							treeViewer.removeSelectionChangedListener(outlinePage); 
							treeViewer.refresh();
																		
							// Expanded elements and the selection are matched by equality, so
							// elements that were rebuilt are not restored.
							treeViewer.setExpandedElements(objs);
							treeViewer.setSelection(sel, true);
							treeViewer.addSelectionChangedListener(outlinePage);
							treeViewer.getControl().setRedraw(true);	
							}
				}
			});
			
		}
	}
	
	/**
	 * Returns true if the current file is a cpy, else it is not a cpy.
	 */
	public boolean isCopyBook(){
		// Compared without regard to case, so both cpy and CPY count as a copybook; this throws if
		// the page has no file input.
		return(COPYBOOK_EXT.equalsIgnoreCase(this.input.getFileExtension()));
	}
	
  
 
	private class ISeriesEditorRefreshAction extends Action {

	    public ISeriesEditorRefreshAction() {
	        super();
	        this.setText(Messages.CobolContentOutlinePage_refreshOutlineView);
	        this.setToolTipText(Messages.CobolContentOutlinePage_refreshTooltip);
	         
			ImageDescriptor descriptor = Activator.getDefault().getImageDescriptor(
					Activator.ICON_NFS_ACTION_REFRESH);
	        this.setImageDescriptor(descriptor);	         
	    }

        public void run() {
            // turn off the action while the update is running
            setEnabled(false);
            update();
            setEnabled(true);
        }
	}
	
		/*
		 * Called when the cursor moves to another element in the view
		 */
		public void elementChanged(final LpexView finalView) 
		{
			// if the editor sync is disabled, don't do anything in trying to figure out the selected item in the caller view
			if (!editorSynchronized)
				return;
			
			// Deferred to the UI thread, so the outline follows the cursor after the LPEX event
			// has finished.
			Display display = finalView.window().getDisplay();
			if (!display.isDisposed()) 
			{
				display.asyncExec(new Runnable() {					
					public void run() {
							// A failure here must not break cursor handling in the editor, so any
							// error is swallowed.
							try {
							    lastMarkElement = syncSelection(finalView);
							    lastLineNum = finalView.lineOfElement(finalView.documentLocation().element);
							} catch (Throwable e) {
								// ignore failures while syncing the selection
							}						
					}
				});
			}
		}
		
	   
		private Object syncSelection(final LpexView view) 
		{
				int currentOLElement = view.lineOfElement(view.documentLocation().element);
				return syncToLine(currentOLElement);
			
		}
		
		/* return the object element those line matches the given line number
		 * @param lineNumber
		 */
		protected Object syncToLine(int lineNumber) 
		{
			TreeViewer treeViewer = getTreeViewer();
			if(treeViewer==null) return null;
			
		    IWorkbenchAdapter treeInput = (IWorkbenchAdapter)treeViewer.getInput();
		    if(treeInput==null) return null;

		    // The children are taken with a null argument, which works only if the model provider
		    // ignores that argument.
		    Object[] elements = treeInput.getChildren(null);
		    if ((elements == null) || (elements.length == 0)) return null;

		    // At this point the outline is not empty
		    Object marked = findElement(lineNumber, elements);

		    // Re-selecting the element already marked is skipped, and the listener is removed so
		    // the outline selection does not move the cursor back.
		    if ((marked != null) && marked != lastMarkElement) {
		        StructuredSelection selection = new StructuredSelection(marked);
		        treeViewer.removeSelectionChangedListener(this);
		        treeViewer.setSelection(selection, true);
		        treeViewer.addSelectionChangedListener(this);
		    }
		    // When no element covers the line, the first root element is returned as the mark but
		    // is not selected.
		    if (marked == null) // fall back to the first element
		        marked = elements[0];
		    return marked;
		}

		/**
		 * Interrogates each cobol outline object trying to see if it is at the required line number
		 * @param lineNumber line number being sought
		 * @param elements child elements of the parent item
		 * @return item representing the object at the line number
		 */
		private Object findElement(int lineNumber, Object[] elements) {
		    if ((elements == null) || (elements.length == 0)) return null;

		    // The lookup is handed to the first root element, which is expected to search the
		    // whole outline by line number.
		    ICobolOutlineElement element = (ICobolOutlineElement)elements[0];
		    // get the outline element defining the item at this line number
		    Object object = element.getOutlineElementFromLineNumber ( lineNumber );		    
		    return object;
		}

		public void focusGained(FocusEvent e) {
			if(e.widget instanceof LpexWindow){
				LpexView view = ((LpexWindow)e.widget).getLpexView();
				lastMarkElement = syncSelection(view);
				lastLineNum = view.lineOfElement(view.documentLocation().element);
			}
		}

		public void focusLost(FocusEvent e) {
			// Nothing do to
		}
		
	    //toggle the sort action
	    private class SortAction extends Action {
	        public SortAction() {
	            super();
	            
	            setToolTipText(Messages.CobolOutline_SortAction); 
	            setImageDescriptor(Activator.getDefault().getImageDescriptor(Activator.ICON_ACTION_SORT));
	            
	            // make sure that the action reflects the last preference settings
	            boolean lastPref = Activator.getDefault().getPreferenceStore().getBoolean(Pref_Sorter);
	            setChecked(lastPref);
	            // Applying the saved setting while the action is built keeps the toolbar state and
	            // the tree in step, and it writes the same value back.
	            runSorter(lastPref);
	        }
	        
	        public void run() {
	        	runSorter(isChecked());
        	}

	        private void runSorter(boolean sorterOn) {
	        	// store the comparator preference
	            Activator.getDefault().getPreferenceStore().setValue(Pref_Sorter, sorterOn);
	            if (sorterOn) {
	                // get the comparator from the model provider
		            getTreeViewer().setComparator(modelProvider.getCobolOutlineComparator());	                
	            }
	            else {
	                // remove the comparator
		            getTreeViewer().setComparator(null);
	            }
	        }
	    }	    
	    
	   // Show Procedure Division, Select Procedure Division items only in the Cobol outline
	    private class ProceduresOnlyFilterAction extends Action {
        // store an instance of the specific filter for Procedure Divisions
	        private ProceduresOnlyFilter filter = new CobolContentOutlinePage.ProceduresOnlyFilter();
	        
	        public ProceduresOnlyFilterAction() {
	            super();
	            
	            setToolTipText(Messages.CobolOutline_ProcedureFilter); 
	            setImageDescriptor(Activator.getDefault().getImageDescriptor(Activator.ICON_ACTION_PROCEDURE));
	            
	            // enable the action meet the current preference settings
	            boolean lastPref = Activator.getDefault().getPreferenceStore().getBoolean(Pref_FilterProcedures);
	            setChecked(lastPref);
	            runFilter(lastPref);
	        }

	        public void run() {
	        	runFilter(isChecked());
        	}

	        private void runFilter(boolean filterOn) {
	            // Saved on every toggle so the next outline page opens with the same filter
	            // setting.
	            Activator.getDefault().getPreferenceStore().setValue(Pref_FilterProcedures, filterOn);
	            if (filterOn) {
		            getTreeViewer().addFilter(filter);	                
	            }
	            else {
		            getTreeViewer().removeFilter(filter);
	            }
	        }
	    }	    
	    
	    // a cobol outline specific filter
	    private class ProceduresOnlyFilter extends ViewerFilter {
        /* (non-Javadoc)
         * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
         */
        public boolean select(Viewer viewer, Object parentElement, Object element) {
            return checkParentForProcedureDiv( (ICobolOutlineElement)element ); 
        }
        
        // return true if the node passes the procedure filter, else return false
        private boolean checkParentForProcedureDiv( ICobolOutlineElement node ) {
            // A null element never passes, so it is hidden.
            if ( node == null )
                return false;
            return node.meetsProcedureFilter();
        }	        
	    }	 

	    private class CobolPreferencesAction extends Action {
	      public CobolPreferencesAction() { 
	    	  super(Messages.CobolOutline_Preferences);
	      }
	      
	      public void run () {
	    	 	// Must run on the UI thread, because Display.getCurrent returns null anywhere
	    	 	// else.
	    	 	Shell shell = Display.getCurrent().getActiveShell();
	        	
	    	 	PreferenceDialog prefDialog = PreferencesUtil.createPreferenceDialogOn(shell, "com.ibm.etools.iseries.edit.ui.preferences.ParserPreferencePageCOBOL", null, null); //$NON-NLS-1$
	    	 	prefDialog.open();	    	  
	      }
	    }	  
	  
	    /**
	     * Collapses the tree down to its top levels.
	     */
	    protected class CollapseAllAction extends Action {
	        /**
	         * Creates the action.
	         */
	        public CollapseAllAction() {
	            super();
	            setToolTipText(Messages.MSG_COLLAPSE_ALL);
	            setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_ELCL_COLLAPSEALL));
	        }
	        /**
	         * Collapses the tree.
	         */
	        public void run() {
	            TreeViewer treeViewer = getTreeViewer();
	            // The listener is removed while the tree collapses so the editor cursor does not
	            // follow selection changes caused by collapsing.
	            treeViewer.removeSelectionChangedListener(CobolContentOutlinePage.this);
	            treeViewer.collapseAll();
	    		Object input= treeViewer.getInput();
	    		if (input instanceof IWorkbenchAdapter) 
	    			treeViewer.expandToLevel(input, 2);
	            treeViewer.addSelectionChangedListener(CobolContentOutlinePage.this);
	        }
	    }
	  
}
