/*
 * Builds an Eclipse outline tree for a COBOL editor by parsing the editor's document text with
 * CobolOutlineParser into CobElement rows wrapped in an AdaptableList. For an LPEX editor, picking
 * a tree row moves the editor cursor to that element's start line. Cursor moves and window focus
 * move the tree selection back through syncToLine, which uses lastMarkElement and lastLineNum to
 * walk the element chain forward or backward from the previous match. update re-parses the text
 * and restores the expanded rows and the top row by matching labels, while refresh only redraws
 * the current model. Selections set by the code detach the page as a selection listener, so they
 * do not echo back into the editor.
 */
package com.ibm.etools.unix.cobol.editor.common;

import com.ibm.etools.unix.cobol.editor.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.ftt.common.language.cobol.outline.CobElement;
import com.ibm.ftt.common.language.cobol.outline.CobolOutlineParser;
import com.ibm.ftt.common.language.cobol.outline.actions.COBOLOutlineMenuActionContributor;
import com.ibm.ftt.common.language.cobol.outline.actions.COBOLOutlineToolbarActionContributor;
import com.ibm.ftt.common.language.manager.outline.MarkElement;
import com.ibm.ftt.common.language.manager.outline.actions.ILanguageContentOutlinePage;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexCommonParser;
import com.ibm.lpex.core.LpexCursorListener;
import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexWindow;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class CobolContentOutlinePage extends ContentOutlinePage implements 
													ILanguageContentOutlinePage, 
													LpexCursorListener,
													FocusListener{

	public static final String Copyright = "(C) Copyright Sample Software Ltd. 2003  All Rights Reserved."; //$NON-NLS-1$
	protected IFile input;
	protected LpexView _view;
	
	/**
	 * Returns null for a null editor or for input that is not a workspace file, so input can be
	 * null for such editors.
	 */
	public static IFile getIFile(IEditorPart editor) {
		if (editor != null) {			
			IEditorInput editorInput = editor.getEditorInput();
			if (!(editorInput instanceof IFileEditorInput))
				return null;
			IFileEditorInput fileEditorInput = (IFileEditorInput) editorInput;
			IFile file = fileEditorInput.getFile();
			return file;
		} else
			return null;
	}

	/**
	 * Toolbar button created in createControl; it re-parses the document through update.
	 */
	protected ISeriesEditorRefreshAction _actionRefreshView = null;
	protected ITextEditor editor = null;
	/**
	 * When false, elementChanged ignores cursor moves, so the tree stops following the editor.
	 */
	private boolean editorSynchronized = true;
	/**
	 * Element matched by the last sync, used as the starting point of the next findElement walk so
	 * the search does not rescan from the first element.
	 */
	private MarkElement lastMarkElement = null;
	/**
	 * Editor line of the last sync; a new line at or after it searches forward from
	 * lastMarkElement, an earlier one searches backward.
	 */
	private int lastLineNum = 0;
	
	private static final String COPYBOOK_EXT = "CPY"; //$NON-NLS-1$

	/**
	 * Registers on the first LPEX view and its window so that elementChanged and focusGained fire;
	 * lpexView is kept in _view, whose parser selectionChanged uses.
	 */
	public CobolContentOutlinePage(ITextEditor editor, LpexView lpexView) {
		super();
		this.editor = editor;
		_view = lpexView;
		input = getIFile(editor);
		if (editor instanceof LpexTextEditor) {
			((LpexTextEditor)editor).getFirstLpexView().addLpexCursorListener(this);
			
		    //sync on focused event
			((LpexTextEditor)editor).getFirstLpexWindow().addFocusListener(this);
		}
	}

	protected class ISeriesEditorRefreshAction extends Action {
		public ISeriesEditorRefreshAction() {
			setToolTipText(CblMessages.CobolContentOutlinePage_Refresh_view);
			ImageDescriptor descriptor = Activator.getDefault().getImageDescriptor("icons/full/elcl16/refresh.gif"); //$NON-NLS-1$
			setImageDescriptor(descriptor);
		}

		/**
		 * Disables the button for the length of the synchronous re-parse, then re-enables it.
		 */
		public void run() {
			setEnabled(false);
			update();
			setEnabled(true);
		}
	}

	public void createControl(Composite parent) {
		
		// The content and label providers must be set before setInput, or the viewer cannot build
		// its rows.
		super.createControl(parent);

		_actionRefreshView = new ISeriesEditorRefreshAction();

		IActionBars actionBars = getSite().getActionBars();
		IToolBarManager toolBar = actionBars.getToolBarManager();

		getTreeViewer().setContentProvider(
				new WorkbenchContentProvider());

		getTreeViewer().setLabelProvider(new WorkbenchLabelProvider());

		getTreeViewer().setInput(getContentOutline(input));

		configureOutlineViewMenu();
		configureOutlineViewToolbar();
		
		// Added after configureOutlineViewToolbar, whose removeAll would otherwise drop the
		// refresh button.
		toolBar.add(new Separator("refresh")); //$NON-NLS-1$
		toolBar.add(_actionRefreshView);
	}

	/**
	 * Ignores its parameter and always parses this.input together with the live document text, so
	 * unsaved edits appear in the outline.
	 */
	protected IAdaptable getContentOutline(IAdaptable input) {

		CobElement[] markElements = null;

		IDocumentProvider documentProvider = editor.getDocumentProvider();

		// A null result leaves the tree with no input and so with no rows.
		if (documentProvider == null)
			return null;

		IDocument doc = documentProvider.getDocument(editor.getEditorInput());
		markElements = new CobolOutlineParser().parse(this.input, doc.get());
		
		// An empty array gives an AdaptableList with no children rather than one built on null.
		if (markElements == null){
			//Avoid null pointer
			markElements = new CobElement[0];
		}

		return new AdaptableList(markElements);
	}
	
	public void setEditorSynchronized(boolean value){
		editorSynchronized = value;
	}
	
	public boolean isEditorSynchronized() {
		return editorSynchronized;
	}

	/**
	 * Replacing the input creates new element objects, so the expanded paths and the top row are
	 * saved as label paths beforehand and matched again afterwards; redraw stays off in between to
	 * hide the intermediate states.
	 */
	public void update() {
		if (getTreeViewer() != null) {
			Control control = getTreeViewer().getControl();

			if (!control.isDisposed()) {
				control.setRedraw(false);
				if (getTreeViewer().getTree().getTopItem() != null) {
					TreePath[] expandedPaths = getTreeViewer()
							.getExpandedTreePaths();
					TreePath pathToTop = getTreePath(getTreeViewer().getTree()
							.getTopItem().getData());
					getTreeViewer().getSelection();
					// The old element belongs to the discarded model; clearing it makes
					// findElement start at the first new element and search forward.
					lastMarkElement = null;
					lastLineNum = 0;
					getTreeViewer().setInput(getContentOutline(input));
					if (editor instanceof LpexTextEditor) {
						LpexView view = ((LpexTextEditor)editor).getActiveLpexView();
						if (view != null){
							lastMarkElement = syncSelection(view);
							lastLineNum = view.lineOfElement(view.documentLocation().element);
						}
					} else {
						ITextSelection editorSelection = (ITextSelection) editor
						        .getSelectionProvider().getSelection();
				        // ITextSelection lines are zero-based, and adding one gives the one-based
				        // line that syncToLine expects.
				        int lineNum = editorSelection.getStartLine() + 1;
				        syncToLine(lineNum);
					}
					
					expandTree(expandedPaths);
					TreeItem topItem = getTopItem(pathToTop);
					// If the old top row no longer exists, falls back to the first root row.
					if (topItem == null
							&& getTreeViewer().getTree().getItemCount() > 0)
						topItem = getTreeViewer().getTree().getItem(0);
					if (topItem != null){
						getTreeViewer().getTree().setTopItem(topItem);
					}
				} else
					getTreeViewer().setInput(getContentOutline(input));
				control.setRedraw(true);
			}
		}
	}

	/**
	 * Maps each selected path onto the element with the same labels in the current input, drops
	 * paths with no match, and applies the selection only if at least one path matched.
	 */
	private void select(ISelection selection) {
		Object input = getTreeViewer().getInput();
		if (selection instanceof TreeSelection && !((TreeSelection) selection).isEmpty() &&
			input instanceof IWorkbenchAdapter) {
			TreePath[] selectedPaths =
				((TreeSelection) selection).getPaths();
			Vector newPaths = new Vector();
			for (int i = 0; i < selectedPaths.length; i++) {
				Object item =
					findItem(
						((IWorkbenchAdapter) input).getChildren(input),
						selectedPaths[i],
						0);
				if (item != null)
					newPaths.add(getTreePath(item));
			}
			if (newPaths.size() > 0) {
				selectedPaths =
					new TreePath[newPaths.size()];
				for (int i = 0;i < selectedPaths.length; i++) {
					selectedPaths[i] =
						(TreePath) newPaths.elementAt(i);
				}
				getTreeViewer().setSelection(
					new TreeSelection(selectedPaths));

			}
		}
	}

	private void expandTree(TreePath[] expandedPaths) {
		for (int i = 0; i < expandedPaths.length; i++)
			expandTree(expandedPaths[i]);
	}

	/**
	 * Finds the element that matches the label path in the new model and expands it by one level,
	 * so each saved path reopens only its own node.
	 */
	private void expandTree(TreePath treePath) {
		TreeViewer treeViewer = getTreeViewer();
		Object input = treeViewer.getInput();
		if (input instanceof IWorkbenchAdapter) {
			Object item = findItem(
				((IWorkbenchAdapter) input).getChildren(input),
				treePath, 0);
			if (item != null)
				treeViewer.expandToLevel(item, 1);
		}
	}

	/**
	 * Resolves the old path to a new model element, then searches the SWT items for the one
	 * showing that exact object.
	 */
	private TreeItem getTopItem(TreePath treePath) {
		TreeViewer treeViewer = getTreeViewer();
		Object input = treeViewer.getInput();
		Object item = findItem(
			((IWorkbenchAdapter) input).getChildren(input),
			treePath, 0);
		if (item != null)
			return findItem(
				getTreeViewer().getTree().getItems(),
				item);
		else
			return null;
	}

	/**
	 * Depth-first search by object identity; it stops at the first hit and returns null if no item
	 * holds the object.
	 */
	private TreeItem findItem(TreeItem[] items, Object object) {
		TreeItem result = null;
		for (int i = 0; i < items.length && result == null; i++) {
			if (items[i].getData() == object)
				result = items[i];
			else if (items[i].getItemCount() > 0)
				result = findItem(items[i].getItems(), object);
		}
		return result;
	}

	/**
	 * Matches one segment per level by toString. For a path such as [division, section,
	 * paragraph], a child labelled like the division descends with segment 1, and a match at the
	 * last segment is returned. With duplicate labels the earliest child wins.
	 */
	private Object findItem(Object[] children, TreePath treePath, int segment) {
		Object item = treePath.getSegment(segment);
		int segCount = treePath.getSegmentCount();
		for (int i = 0; i < children.length; i++) {
			Object child = children[i];
			if (segment == segCount - 1
				&& child.toString().equals(item.toString()))
				return child;
			else if (
				child.toString().equals(item.toString())
					&& child instanceof IWorkbenchAdapter)
				return findItem(
					((IWorkbenchAdapter) child).getChildren(child),
					treePath,
					segment + 1);
		}
		return null;
	}

	/**
	 * Walks getParent up to the root and inserts each element at the front, so an element under a
	 * section under a division yields [division, section, element]; returns null unless the input
	 * is an AdaptableList.
	 */
	private TreePath getTreePath(Object item) {
		Object input = getTreeViewer().getInput();
		if (input instanceof AdaptableList) {
			Vector segments = new Vector();
			segments.insertElementAt(item, 0);
			item = ((IWorkbenchAdapter) item).getParent(item);
			while (item != null) {
				segments.insertElementAt(item, 0);
				item = ((IWorkbenchAdapter) item).getParent(item);
			}
			return new TreePath(segments.toArray());
		}
		return null;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		if (editor instanceof LpexTextEditor) {
			// LPEX editors take the parser overload, which moves the cursor in the view given to
			// the constructor.
			selectionChanged(event, (LpexCommonParser) _view.parser());
		} else {
			super.selectionChanged(event);
		}
	}

	protected void selectionChanged(
		SelectionChangedEvent event,
		LpexCommonParser currParser) {
		// The base notification runs first, so the page's other listeners see the change even if
		// the cast below fails.
		super.selectionChanged(event);

		ISelection selection = event.getSelection();
		LpexView view = currParser.lpexView();
		if (!selection.isEmpty()) {
			IStructuredSelection iSel =
				(IStructuredSelection) event.getSelection();
			MarkElement element = (MarkElement) iSel.getFirstElement();
			if (element == null)
				return;
			selectionLinesChanged(
				view,
				element.getStart(),
				element.getNumberOfLines());
		} else {
			selectionLinesChanged(view, 0, 0);
		}
	}
	
	public void selectionLinesChanged(LpexView lpexView, int iOrigin, int iExtent) {

		if (lpexView == null)
			return;
		
		// Moves to the origin line, puts the cursor in column 1, sets the emphasis length to that
		// line's length so the whole line is highlighted, then scrolls it into view.
		lpexView.doCommand("locate line " + iOrigin); //$NON-NLS-1$
		lpexView.doCommand("set position 1"); //$NON-NLS-1$	
		int len = lpexView.queryInt("length"); //$NON-NLS-1$
		lpexView.doCommand("set emphasisLength " + len);  //$NON-NLS-1$
		lpexView.doDefaultCommand("screenShow"); //$NON-NLS-1$
	}
	
	public void refresh() {
		final TreeViewer treeViewer = getTreeViewer();
		final ContentOutlinePage outlinePage = this;
		if (treeViewer != null && !treeViewer.getControl().isDisposed()) {
			// Deferred to the display thread; the disposal check is repeated because the control
			// can be disposed before the runnable runs.
			treeViewer.getControl().getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (!treeViewer.getControl().isDisposed()) {
						ISelection sel = treeViewer.getSelection();
						Object[] objs = treeViewer.getExpandedElements();
						treeViewer.getControl().setRedraw(false);
						// Detached while the selection is restored, so restoring it does not fire
						// selectionChanged and move the editor cursor.
						treeViewer.removeSelectionChangedListener(outlinePage);
						treeViewer.refresh();
						treeViewer.setExpandedElements(objs);
						treeViewer.setSelection(sel, true);
						treeViewer.addSelectionChangedListener(outlinePage);
						treeViewer.getControl().setRedraw(true);
					}
				}
			});
		}			
	}	
	
	private void configureOutlineViewMenu() {
		IMenuManager imm = getSite().getActionBars().getMenuManager();
		// The menu is rebuilt from scratch each time, and any Throwable from the contributor
		// clears it again rather than leaving it half-filled.
		imm.removeAll();
		
		try {
			COBOLOutlineMenuActionContributor actions = new COBOLOutlineMenuActionContributor();
			actions.init(this.getTreeViewer(), this);
			Object[] actionMenuContributors =
				actions.getContributions();
			for (int ac = 0;
				ac < actionMenuContributors.length;
				ac++) {
				// Contributions that are neither an IAction nor an IContributionItem are skipped.
				if (actionMenuContributors[ac] instanceof IAction) {
					IAction action = (IAction) actionMenuContributors[ac];
					imm.add(action);
				} else if (actionMenuContributors[ac]
					instanceof IContributionItem) {
					imm.add(
						(IContributionItem) actionMenuContributors[ac]);
				} 
			}						
			
		} catch (Throwable e) {
			imm.removeAll();
		}
	}

	private void configureOutlineViewToolbar() {
		IToolBarManager tbm = getSite().getActionBars().getToolBarManager();
		// Same pattern as the menu; it also wipes items added earlier, which is why the refresh
		// button is added after this call.
		tbm.removeAll();
		try {
			COBOLOutlineToolbarActionContributor actions =
				new COBOLOutlineToolbarActionContributor();
			actions.init(this.getTreeViewer(), this);
			Object[] contributions = actions.getContributions();
			for (int c = 0; c < contributions.length; c++) {
				if (contributions[c] instanceof IAction) {
					IAction action = (IAction) contributions[c];
					tbm.add(action);
				} else if (contributions[c] instanceof IContributionItem) {
					tbm.add((IContributionItem) contributions[c]);
				}
			}
		} catch (Throwable e) {			
			tbm.removeAll();
		}
	}
	
	public boolean isCopyBook(){
		// True for an extension of CPY in any letter case, for example "cpy".
		if (COPYBOOK_EXT.equalsIgnoreCase(input.getFileExtension())){
			return true;
		}
		return false;
	}

	/**
	 * Cursor-listener callback; the sync runs later on the display thread, and any failure in it
	 * is swallowed so cursor movement is never interrupted.
	 */
	public void elementChanged(final LpexView view) {
		
		if (!editorSynchronized){
			return;
		}
		
		final LpexView syncView = view;
		
		Display display = view.window().getDisplay();
		if (!display.isDisposed())
		{
			display.asyncExec(new Runnable() {
				public void run() {
					try {
						lastMarkElement = syncSelection(syncView);	
						
						lastLineNum = syncView.lineOfElement(syncView.documentLocation().element);
					} catch (Throwable e) {
						//Don't worry about it
					}
				}
			});
		}	

	}

	private MarkElement syncSelection(LpexView view) {
		// Converts the cursor's document element into a line number for syncToLine.
		int currentLine = view.lineOfElement(view.documentLocation().element);
        return syncToLine(currentLine);
	}

    protected MarkElement syncToLine(int line) {
        MarkElement m;
        AdaptableList treeInput = (AdaptableList) getTreeViewer().getInput();
		if (treeInput == null) {
			return null;
		}
		Object[] elements = treeInput.getChildren();
		if (elements == null || elements.length == 0) {
			return null;
		}
		// Searches forward when the cursor has not moved above the previous line, otherwise
		// backward from the last match.
		m = findElement(line, elements, lastMarkElement, line >= lastLineNum);
		// The tree is updated only when the match changed, and the listener is removed so the
		// selection does not drive the editor back.
		if (m != null && m != lastMarkElement) {
			StructuredSelection selection = new StructuredSelection(m);
			getTreeViewer().removeSelectionChangedListener(this);
			getTreeViewer().setSelection(selection, true);
			getTreeViewer().addSelectionChangedListener(this);
		}
		// Falls back to the first element so that callers store a non-null lastMarkElement
		// whenever the tree has rows.
		if (m == null){
			m = (MarkElement) elements[0];
		}
        return m;
    }

	private MarkElement findElement(
		int targetLine,
		Object[] elements,
		MarkElement startElement,
		boolean searchForward) {
		if (elements == null || elements.length == 0)
			return null;

		MarkElement foundElement = null;
		MarkElement m = startElement;
		if (m == null) {
			m = (MarkElement) elements[0];
			searchForward = true;
		}
		if (searchForward) {
			while (m != null) {
				int elementEnd = m.getStart() + m.getNumberOfLines() - 1;
				if (elementEnd >= targetLine) {
					foundElement = m;
					break;
				}
				foundElement = m;
				m = (MarkElement)m.getNext();
			}
		} 
		else {
			while (m != null) {
				if (m.getStart() <= targetLine) {
					foundElement = m;
					break;
				}
				foundElement = m;
				m = (MarkElement) m.getPrevious();
			}
		}
		return foundElement;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
		//If window focused, sync with the outline view line numbers element
		//Only do windows, for split views
		if (e.widget instanceof LpexWindow){
			// Unlike elementChanged, this syncs at once on the calling thread and does not check
			// editorSynchronized.
			LpexView view = ((LpexWindow)e.widget).getLpexView();
			lastMarkElement = syncSelection(view);	
			lastLineNum = view.lineOfElement(view.documentLocation().element);
		}		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
	}
}
