/*
 * Builds an editor page that shows the symptom database as a tree (runtime root, then symptoms,
 * solutions and directives) beside a details panel, with Add, Delete and Search buttons and a
 * context menu. Every tree selection goes through widgetSelected. If the editor model is dirty, it
 * first writes back pending edits for the previous selection, then shows the new object and
 * records it and its parent. Add and delete use TreeSelection to turn the chosen item into a
 * four-slot path, change the runtime's shared lists, and reselect through setSelection, which
 * raises a selection event back into widgetSelected. setTreeRoot must run after createContent and
 * before init or getTreeRoot.
 */
package com.ibm.etools.pd.ras.editors;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.RASWidgetFactory;
import com.ibm.etools.pd.ras.util.SymptomDBSearchDialog;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;
import com.ibm.etools.symptomdb.impl.SymptomDBFactoryImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * This class represents the tree-table viewer plus details panel for editing
 * the SymptomDB model. It is mostly a wrapper for views defined in 
 * other classes, such as DBContentProvider, DBLabelProvider, and 
 * DetailsContent.
 */
public class SymptomDBEditorDetailsPage
	extends EditorPage
	implements SelectionListener {
	private TreeViewer treeViewer;
	private DetailsContent details;
	private Menu popup;
	private FindAction findAction;
	private AddAction addAction;
	private AddSymptomAction addSymptomAction;
	private DeleteAction deleteAction;
	private Separator separator;
	private Button btnAdd, btnDel, btnSearch;
	/**
	 * An Object[] whose slot 0 holds the runtime root, or null when there is none.
	 */
	private Object root;
	/**
	 * Tree parent of currentSelection: the parent item's object for solutions and directives, the
	 * runtime for symptoms, and null otherwise.
	 */
	private EObject parentOfCurrentSel = null;
	private SymptomDBFactoryImpl objFactory = null;
	private SymptomDBEditor fEditor;
	private EObject currentSelection = null;
	private boolean wasCurrentSelValidated = false;
	/**
	 * Static, so every page instance shares one search dialog.
	 */
	private static SymptomDBSearchDialog dialog;

public SymptomDBEditorDetailsPage(RASWidgetFactory factory) {
	super(factory);
}

/**
 * Widgets are created before the providers and listeners are attached, and objFactory is set
 * before makeActions, because the add methods use it.
 */
public void createContent(Composite parent) {
	createHeader(parent);
	Composite client = super.factory.createComposite(parent);
	GridLayout gl = new GridLayout();
	gl.numColumns = 2;
	client.setLayout(gl);
	client.setLayoutData(GridUtil.createFill());
	createDetail(client);

	Control separator = super.factory.createCompositeSeparator(client);
	GridData gd = GridUtil.createHorizontalFill();
	// Spans both columns, so the line runs under the tree and the details panel.
	gd.heightHint = 3;
	gd.horizontalSpan = 2;
	separator.setLayoutData(gd);

	createFooter(client);
	super.factory.paintChildControlsFor(client);
	((AbstractTreeViewer) treeViewer).setContentProvider(new DBContentProvider());
	treeViewer.setLabelProvider(new DBLabelProvider());
	treeViewer.getTree().addSelectionListener(this);
	objFactory = RASPlugin.getDefault().getSymptomDBFactory();
	makeActions();

	MenuManager menuMgr = new MenuManager("#PopupMenu");
	// The menu is emptied before each showing, so fillContextMenu adds only the items that fit the
	// current selection.
	menuMgr.setRemoveAllWhenShown(true);
	menuMgr.addMenuListener(new IMenuListener() {
		public void menuAboutToShow(IMenuManager mgr) {
			fillContextMenu(mgr);
		}
	});
	Menu menu = menuMgr.createContextMenu(treeViewer.getTree());
	((Control) treeViewer.getTree()).setMenu(menu);
}

/**
 * getTreeRoot reads the root array, so setTreeRoot must already have been called. The details
 * panel is initialised only when a runtime is present.
 */
public void init(SymptomDBEditor e) {
	fEditor = e;
	if (getTreeRoot() != null)
		details.init(fEditor);
}

private void createHeader(Composite parent) {
	super.factory.createCompositeSeparator(parent);
}
private void createDetail(Composite parent) {
	// SWT.MULTI allows several items to be selected, which the Delete button relies on to remove
	// all of them at once.
	Tree t = super.factory.createTree(parent, SWT.NONE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
	treeViewer = new TreeViewer(t);

	GridData gd = GridUtil.createFill();
	gd.widthHint = 200;
	((Control) treeViewer.getTree()).setLayoutData(gd);

	details = new DetailsContent(super.factory, parent, SWT.NONE);
	details.createContent();

}

private void createFooter(Composite parent) {
	Composite buttons = super.factory.createComposite(parent);
	GridLayout gl = new GridLayout();
	GridData gd = GridUtil.createHorizontalFill();
	gl.numColumns = 2;
	buttons.setLayout(gl);
	buttons.setLayoutData(gd);
	createButtons(buttons);
}

private void createButtons(Composite parent) {
	Composite buttons = super.factory.createComposite(parent);
	GridLayout gl = new GridLayout();
	GridData gd = GridUtil.createHorizontalFill();
	// Four columns hold Add, Delete, a filler label and Search, in that order.
	gl.numColumns = 4;
	buttons.setLayout(gl);
	buttons.setLayoutData(gd);

	btnAdd = super.factory.createButton(buttons, RASPlugin.getResourceString("STR_ADD_LABEL"), SWT.PUSH);
	GridData gdBtnAdd = new GridData(3);
	// Only a default locale written exactly "en_US" gets the 50-pixel width. For example, "en_GB"
	// or "de_DE" gets 80.
	String localeStr = Locale.getDefault().toString();
	if (localeStr.equals("en_US")) {
		gdBtnAdd.widthHint = 50;
	} else {
		gdBtnAdd.widthHint = 80;
	}

	btnAdd.setLayoutData(gdBtnAdd);

	btnDel = super.factory.createButton(buttons, RASPlugin.getResourceString("STR_DELETE_LABEL"), SWT.PUSH);
	GridData gdBtnDel = new GridData(3);
	localeStr = Locale.getDefault().toString();
	if (localeStr.equals("en_US")) {
		gdBtnDel.widthHint = 50;
	} else {
		gdBtnDel.widthHint = 80;
	}
	btnDel.setLayoutData(gdBtnDel);

	// The 50-pixel filler sets the Search button apart from Add and Delete.
	Label fillerLabel = new Label(buttons, SWT.NONE);
	GridData gdLabel = new GridData(3);
	gdLabel.widthHint = 50;
	fillerLabel.setLayoutData(gdLabel);

	btnSearch = super.factory.createButton(buttons, RASPlugin.getResourceString("STR_SEARCH_LABEL"), SWT.PUSH);
	GridData gdBtnSearch = new GridData(3);
	localeStr = Locale.getDefault().toString();
	if (localeStr.equals("en_US")) {
		gdBtnSearch.widthHint = 50;
	} else {
		gdBtnSearch.widthHint = 80;
	}
	btnSearch.setLayoutData(gdBtnSearch);

	// All three buttons report to widgetSelected, which tells them apart by e.widget.
	btnAdd.addSelectionListener(this);
	btnDel.addSelectionListener(this);
	btnSearch.addSelectionListener(this);
}

/**
 * updateActions runs first, so each action captures the current selection before it is added. Only
 * the first selected element decides which items appear. A symptom gets Add Symptom, Add and
 * Delete, while a runtime gets only Add.
 */
public void fillContextMenu(IMenuManager mgr) {
	IStructuredSelection selection = (IStructuredSelection) ((StructuredViewer) treeViewer).getSelection();
	updateActions(selection);
	Object obj;
	obj = selection.getFirstElement();
	if (obj instanceof TRCSymptom) {
		mgr.add(addSymptomAction);
		mgr.add(separator);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(addSymptomAction, ContextIds.SYMDB_EDITOR_POPUP_ADD_SYMPTOM);
	}
	if ((obj instanceof TRCRuntime) || (obj instanceof TRCSymptom) || (obj instanceof TRCSolution)) {
		mgr.add(addAction);
	}
	if ((obj instanceof TRCSymptom) || (obj instanceof TRCSolution) || (obj instanceof TRCDirective)) {
		mgr.add(deleteAction);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(deleteAction, ContextIds.SYMDB_EDITOR_POPUP_DELETE);
	}
}

/**
 * SelectionListenerAction.selectionChanged enables each action according to the result of its
 * updateSelection.
 */
protected void updateActions(IStructuredSelection sel) {
	((SelectionListenerAction) addAction).selectionChanged(sel);
	((SelectionListenerAction) addSymptomAction).selectionChanged(sel);
	((SelectionListenerAction) deleteAction).selectionChanged(sel);
}

/**
 * Enables only the operations that fit the object's level: Add needs a level below it, and Delete
 * needs a level other than the runtime. Search is left unchanged.
 */
public void updateButtons(Object obj) {
	if (obj instanceof TRCRuntime) {
		btnAdd.setEnabled(true);
		btnDel.setEnabled(false);
	} else if ((obj instanceof TRCSymptom) || (obj instanceof TRCSolution)) {
		btnAdd.setEnabled(true);
		btnDel.setEnabled(true);
	} else if (obj instanceof TRCDirective) {
		btnAdd.setEnabled(false);
		btnDel.setEnabled(true);
	} else {
		btnAdd.setEnabled(false);
		btnDel.setEnabled(false);
	}
}

private void makeActions() {

	addSymptomAction = new AddSymptomAction(this);
	separator = new Separator();

	addAction = new AddAction(this);
	deleteAction = new DeleteAction(this);
	// The find action is created only once, but the other actions are rebuilt on each call.
	if (findAction == null) {
		findAction = new FindAction(this, this);
	}
}

public Object getTreeRoot() {
	return ((Object[]) root)[0];
}

/**
 * A null runtime disables all three buttons, so the buttons must already exist. A later non-null
 * root does not enable them again here.
 */
public void setTreeRoot(Object obj) {
	root = obj;
	if (((Object[]) root)[0] == null) {
		btnAdd.setEnabled(false);
		btnDel.setEnabled(false);
		btnSearch.setEnabled(false);
	}
}

public SymptomDBSearchDialog getDialog() {
	return dialog;
}

public void setDialog(SymptomDBSearchDialog d) {
	dialog = d;
}

public TreeViewer getViewer() {
	return treeViewer;
}

public Action getFindAction() {
	return findAction;
}

public void widgetDefaultSelected(SelectionEvent e) {
}

/**
 * Clears any earlier status error, then handles either a tree item event or one of the three
 * buttons.
 */
public void widgetSelected(SelectionEvent e) {
	statusErrorMessage("");
	if (e.item instanceof TreeItem) {
		// Items with no data object are ignored, so the selection and buttons stay as they were.
		EObject obj = (EObject) e.item.getData();
		if (obj == null)
			return;

		// This method of getting the address of the previous selection
		// relies on the design fact that in the tree model, only Solutions
		// and Directives have more than one parent. Thus, if the parent can
		// be known in the Solution and Directive cases, the other cases are
		// covered, and the update is successful.

		// before changing the selection, validate the current one
		if (this.fEditor.isModelDirty()) {
			updateCurrentSelection(currentSelection);
		}

		details.showDetailsFor(obj);
		// The parent is recorded only when the selection actually changes, and it is read from the
		// tree item because a solution or directive can belong to several parents.
		if (obj != currentSelection) {
			if ((obj instanceof TRCSolution) || (obj instanceof TRCDirective)) {
				parentOfCurrentSel = (EObject) ((TreeItem) e.item).getParentItem().getData();
			} else {
				if (obj instanceof TRCSymptom) {
					parentOfCurrentSel = (EObject) getTreeRoot();
				} else {
					parentOfCurrentSel = null;
				}
			}
			currentSelection = obj;
		}
		updateButtons(obj);
		return;
	}
	if (e.widget == btnAdd) {
		// Add works on the first selected item only, even when several are selected.
		TreeItem[] ti = treeViewer.getTree().getSelection();
		if (ti.length > 0) {
			add(new TreeSelection(ti[0]));
		} else {
			statusErrorMessage(RASPlugin.getResourceString("STR_NO_SEL_ADD_MSG"));
		}
	}
	if (e.widget == btnDel) {
		// allow multiple deletions.
		TreeItem[] ti = treeViewer.getTree().getSelection();
		if (ti.length > 0) {
			// Collects the data of every selected item. DeleteAction.updateSelection then builds
			// its TreeSelection list from the tree's own selection, and run removes the entries it
			// collected.
			Object obj[] = new Object[ti.length];

			for (int i = 0; i < ti.length; i++) {
				obj[i] = ti[i].getData();
			}
			deleteAction.updateSelection(new StructuredSelection(obj));
			deleteAction.run();
		} else {
			statusErrorMessage(RASPlugin.getResourceString("STR_NO_SEL_DEL_MSG"));
		}
	}
	if (e.widget == btnSearch)
		findAction.run();
}

/**
 * Does nothing when the editor has no status line manager. Clearing the normal message leaves only
 * the error text, and an empty msg clears the error line.
 */
private void statusErrorMessage(String msg) {

	IStatusLineManager statusLineManager = fEditor.getStatusLineManager();
	if (statusLineManager == null)
		return;
	statusLineManager.setMessage("");
	statusLineManager.setErrorMessage(msg);
}

public EObject getCurrentSelection() {
	return currentSelection;
}

public EObject getParentOfCurrentSel() {
	return parentOfCurrentSel;
}

/**
 * Returns false and changes nothing when oldSel is null. Otherwise it writes the details back into
 * oldSel, clears the model dirty flag and refreshes the whole tree, so labels match the edits.
 */
public boolean updateCurrentSelection(EObject oldSel) {
	if (oldSel != null) {
		details.updateCurrentSelection(oldSel);
		fEditor.updateModelDirtyStatus(false);
		// future: this should only refresh the correct element in the
		// tree, instead of the whole tree.
		((StructuredViewer) treeViewer).refresh();
		return true;
	}
	return false;
}

/**
 * Does nothing when the editor refuses validateState. Adds one child one level below the selected
 * object: a symptom under the runtime, a solution under a symptom, or a directive under a
 * solution. A selected directive adds nothing but is still reselected.
 */
private void add(TreeSelection selection) {
	if (!fEditor.validateState(null, null, null)) {
		return;
	}

	EObject obj = selection.getObject();
	if (obj instanceof TRCRuntime) {
		TRCSymptom symptom = objFactory.createTRCSymptom();
		int cnt = ((TRCRuntime) obj).getSymptoms().size();
		// The number is the size of the runtime's list plus one. For example, with 3 symptoms the
		// new one is labelled with the resource string followed by "4".
		symptom.setDescription(RASPlugin.getResourceString("STR_NEW_SYMPTOM_LABEL") + (++cnt));

		TRCRuntime root = (TRCRuntime) getTreeRoot();
		((List) root.getSymptoms()).add(symptom);
		((AbstractTreeViewer) treeViewer).add(root, symptom);
		((AbstractTreeViewer) treeViewer).setExpandedState(root, true);
		// Putting the new object in its path slot makes getObject, setSelection and setFocusFor
		// work on it instead of its parent.
		selection.add(symptom);
	}
	if (obj instanceof TRCSymptom) {
		TRCSolution solution = objFactory.createTRCSolution();
		// Numbered from the runtime's global solution list, not from this symptom's own solutions.
		int cnt = ((TRCRuntime) getTreeRoot()).getSolutions().size();
		solution.setDescription(RASPlugin.getResourceString("STR_NEW_SOLUTION_INIT") + (++cnt));

		((TRCRuntime) getTreeRoot()).getSolutions().add(solution);
		((TRCSymptom) obj).getSolutions().add(solution);
		solution.getSymptoms().add((TRCSymptom) obj);

		((AbstractTreeViewer) treeViewer).add(obj, solution);
		((AbstractTreeViewer) treeViewer).setExpandedState(obj, true);
		selection.add(solution);
	}
	if (obj instanceof TRCSolution) {
		TRCDirective directive = objFactory.createTRCDirective();
		int cnt = ((TRCRuntime) getTreeRoot()).getDirectives().size();
		directive.setDescription(RASPlugin.getResourceString("STR_NEW_DIRECTIVE_INIT") + (++cnt));
		directive.setDirectiveString("");

		((TRCRuntime) getTreeRoot()).getDirectives().add(directive);
		((TRCSolution) obj).getDirectives().add(directive);
		// The directive refers back to its solution so later deletions can tell whether any parent
		// remains.
		directive.getSolutions().add((TRCSolution) obj);

		((AbstractTreeViewer) treeViewer).add(obj, directive);
		((AbstractTreeViewer) treeViewer).setExpandedState(obj, true);
		selection.add(directive);
	}
	// Reselecting raises widgetSelected, which updates the details panel and the buttons for the
	// new object.
	setSelection(selection.getSelection());
	fEditor.updateModelDirtyStatus(true);
	fEditor.updateUIDirtyStatus(true);
	details.setFocusFor(selection.getObject());
}

/**
 * Always adds a symptom directly under the runtime, whichever symptom is selected, and sets only
 * the UI dirty flag.
 */
private void addSymptom() {
	if (!fEditor.validateState(null, null, null)) {
		return;
	}

	TRCSymptom symptom = objFactory.createTRCSymptom();
	TRCRuntime root = (TRCRuntime) getTreeRoot();
	int cnt = root.getSymptoms().size();
	symptom.setDescription(RASPlugin.getResourceString("STR_NEW_SYMPTOM_LABEL") + (++cnt));

	((List) root.getSymptoms()).add(symptom);
	((AbstractTreeViewer) treeViewer).add(root, symptom);
	fEditor.updateUIDirtyStatus(true);

	// A path that ends at slot 1 makes setSelection select the new symptom.
	setSelection(new Object[] { getTreeRoot(), symptom, null, null });
	details.setFocusFor(symptom);
}

/**
 * The list must be non-empty: with no entries, get(0) throws IndexOutOfBoundsException. Only the
 * last removal reselects, so intermediate deletions do not raise selection events. Each returned
 * parent object is then refreshed in the tree.
 */
public void remove(ArrayList selection) {
	if (!fEditor.validateState(null, null, null)) {
		return;
	}
	ArrayList array = new ArrayList();
	int last = selection.size() - 1;
	int i = 0;
	for (i = 0; i < last; i++) {
		array.addAll(remove((TreeSelection) selection.get(i), false));
	}
	array.addAll(remove((TreeSelection) selection.get(i), true));
	for (int j = 0; j < array.size(); j++) {
		((StructuredViewer) treeViewer).refresh(array.get(j));
	}
}

// The general outline of the algorithm is:
//
// 1) if it is a symptom, delete it and all solutions and directives 
//    that refer only to it. delete any value from the pattern EList.
//
// 2) if it is a solution, delete it and all directives that refer only to it, 
//    but only if its symptom list becomes empty.
//
// 3) if it is a directive, delete it, but only if its solution list becomes empty. 

private ArrayList remove(TreeSelection selection, boolean doSetSelection) {
	// Returns the objects whose tree nodes need refreshing. It also edits the path array returned
	// by getSelection in place to point at a neighbour of the removed item.
	ArrayList items = new ArrayList();
	Object[] newSelection = selection.getSelection();
	EObject obj = selection.getObject();
	int position = -1;
	if (obj instanceof TRCSymptom) {
		List solutions = ((TRCSymptom) obj).getSolutions();
		ArrayList symList = new ArrayList();
		// A copy is iterated, because clearSolutions clears the symptom's own solution list.
		symList.addAll(solutions);

		clearSolutions(obj, symList);

		TRCRuntime root = (TRCRuntime) getTreeRoot();
		position = root.getSymptoms().indexOf((TRCSymptom) obj);
		root.getSymptoms().remove((TRCSymptom) obj);
		List l = root.getSymptoms();
		if (!l.isEmpty()) {
			// Picks the item that moved into the removed position, or the previous one if the last
			// item was removed. For example, removing index 2 of 3 leaves size 2, so index 1 is
			// chosen.
			if (position < l.size()) {
				newSelection[1] = (TRCSymptom) l.get(position);
			} else {
				newSelection[1] = (TRCSymptom) l.get(position - 1);
			}
		} else {
			newSelection[1] = null;
		}
		items.add(root);
	} else
		if (obj instanceof TRCSolution) {
			TRCSolution selectedSol = (TRCSolution) obj;
			// The parent symptom is the one on the tree branch where the solution was selected,
			// which is path slot 1.
			TRCSymptom selectedSym = (TRCSymptom) selection.getSelection()[1];
			position = selectedSym.getSolutions().indexOf(selectedSol);
			// Taken before unlinking, so every symptom that showed this solution gets refreshed.
			items.addAll(selectedSol.getSymptoms());

			selectedSym.getSolutions().remove(selectedSol);
			selectedSol.getSymptoms().remove(selectedSym);
			// The solution leaves the runtime only when no symptom refers to it any more.
			if (selectedSol.getSymptoms().isEmpty()) {
				List dirs = selectedSol.getDirectives();
				ArrayList dirList = new ArrayList();
				dirList.addAll(dirs);
				clearDirectives(obj, dirList);

				((TRCRuntime) getTreeRoot()).getSolutions().remove(selectedSol);
				details.updateRegistry(selectedSol, false);
			}
			List l = selectedSym.getSolutions();
			if (!l.isEmpty()) {
				if (position < l.size()) {
					newSelection[2] = (TRCSolution) l.get(position);
				} else {
					newSelection[2] = (TRCSolution) l.get(position - 1);
				}
			} else {
				newSelection[2] = null;
			}
		} else
			if (obj instanceof TRCDirective) {
				TRCDirective selectedDir = (TRCDirective) obj;
				// The parent solution comes from path slot 2, the branch where the directive was
				// selected.
				TRCSolution selectedSol = (TRCSolution) selection.getSelection()[2];
				position = selectedSol.getDirectives().indexOf(selectedDir);

				// Gathers the symptoms of every solution holding the directive before unlinking,
				// so all their branches are refreshed.
				for (int i = 0; i < selectedDir.getSolutions().size(); i++) {
					items.addAll(((TRCSolution) selectedDir.getSolutions().get(i)).getSymptoms());
				}
				selectedSol.getDirectives().remove(selectedDir);
				selectedDir.getSolutions().remove(selectedSol);
				if (selectedDir.getSolutions().isEmpty()) {
					((TRCRuntime) getTreeRoot()).getDirectives().remove(selectedDir);
					details.updateRegistry(selectedDir, false);
				}

				List l = selectedSol.getDirectives();
				if (!l.isEmpty()) {
					if (position < l.size()) {
						newSelection[3] = (TRCDirective) l.get(position);
					} else {
						newSelection[3] = (TRCDirective) l.get(position - 1);
					}
				} else {
					newSelection[3] = null;
				}
			}
	// Marks the UI as changed and clears the model dirty flag.
	fEditor.updateUIDirtyStatus(true);
	fEditor.updateModelDirtyStatus(false);
	if (doSetSelection) {
		setSelection(newSelection);
	}
	return items;
}

/**
 * Walks the tree items along the path [runtime, symptom, solution, directive] and selects the item
 * at the last non-null slot. For example, [rt, sym, null, null] selects the symptom. A null
 * runtime does nothing.
 */
public void setSelection(Object selection[]) {
	if (selection[0] == null)
		return;
	// The runtime is taken to be the first top-level item.
	TreeItem parentItem = treeViewer.getTree().getItems()[0];

	if (selection[1] == null) {
		notifyWidget(parentItem);
		return;
	}

	((AbstractTreeViewer) treeViewer).setExpandedState(root, true);
	TreeItem[] child = parentItem.getItems();
	TreeItem childItem = null;
	// Children are matched with equals on their data objects, and the first match wins.
	for (int i = 0; i < child.length; i++) {
		Object obj = child[i].getData();
		if (obj != null) {
			if (obj.equals(selection[1])) {
				childItem = child[i];
				break;
			}
		}
	}
	if (selection[2] == null) {
		notifyWidget(childItem);
		return;
	}

	childItem.setExpanded(true);
	((StructuredViewer) treeViewer).refresh(selection[1]);
	
	TreeItem[] gc = childItem.getItems();
	TreeItem gcItem = null;
	for (int i = 0; i < gc.length; i++) {
		Object obj = gc[i].getData();
		if (obj != null) {
			if (obj.equals(selection[2])) {
				gcItem = gc[i];
				break;
			}
		}
	}
	if (selection[3] == null) {
		notifyWidget(gcItem);
		return;
	}

	gcItem.setExpanded(true);
	((StructuredViewer) treeViewer).refresh(selection[1]);
	
	TreeItem[] ggc = gcItem.getItems();
	TreeItem ggcItem = null;
	for (int i = 0; i < ggc.length; i++) {
		Object obj = ggc[i].getData();
		if (obj != null) {
			if (obj.equals(selection[3])) {
				ggcItem = ggc[i];
				break;
			}
		}
	}
	notifyWidget(ggcItem);
}

/**
 * A programmatic Tree.setSelection raises no SWT selection event, so one is built and passed to
 * widgetSelected to update the details, the recorded selection and the buttons.
 */
private void notifyWidget(TreeItem selection) {
	Tree t = treeViewer.getTree();
	t.setSelection(new TreeItem[] { selection });
	t.showSelection();
	Event event = new Event();
	event.widget = t;
	event.item = selection;
	widgetSelected(new SelectionEvent(event));
}

/**
 * Detaches the symptom from each solution in the list. A solution left with no symptoms also loses
 * its orphaned directives and is removed from the runtime. The symptom's solutions and pattern are
 * then emptied.
 */
private void clearSolutions(EObject obj, ArrayList list) {

	for (int i = 0; i < list.size(); i++) {
		TRCSolution s = (TRCSolution) list.get(i);
		ArrayList dirs = new ArrayList();
		// The directives are copied first, because clearDirectives clears this solution's
		// directive list.
		dirs.addAll(s.getDirectives());

		s.getSymptoms().remove(obj);
		if (s.getSymptoms().isEmpty()) {
			// if we cleared the list, remove its directives as well.
			clearDirectives(s, dirs);

			((TRCRuntime) getTreeRoot()).getSolutions().remove(s);
			// model has changed
			details.updateRegistry(s, false);
		}
	}
	((TRCSymptom) obj).getSolutions().clear();
	((TRCSymptom) obj).getPattern().clear();
}

/**
 * Detaches the solution from each directive in the list and drops any directive with no solutions
 * left from the runtime, then empties the solution's directive list.
 */
private void clearDirectives(EObject obj, ArrayList list) {
	for (int i = 0; i < list.size(); i++) {
		TRCDirective d = (TRCDirective) list.get(i);
		d.getSolutions().remove(obj);

		if (d.getSolutions().isEmpty()) {
			((TRCRuntime) getTreeRoot()).getDirectives().remove(d);
			// model has changed
			details.updateRegistry(d, false);
		}
	}
	((TRCSolution) obj).getDirectives().clear();
}

/**
 * Holds the path of one tree item as four slots: runtime, symptom, solution and directive. It is
 * filled from the item's ancestors when constructed, and later slots stay null.
 */
public class TreeSelection {
	private TreeItem selectedItem;
	private Object[] selection;

	public TreeSelection(TreeItem s) {
		selectedItem = s;
		selection = getSelectedObjectsFromTreeItem();
	}

	public Object[] getSelection() {
		return selection;
	}
	
	/**
	 * Copies into the existing four-slot array, so a longer array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setSelection(Object sel[]) {
		for (int i = 0; i < sel.length; i++) {
			selection[i] = sel[i];
		}
	}

	/**
	 * Returns the deepest filled slot, which is the directive if present, otherwise the slot
	 * before the first null. An all-null path returns null.
	 */
	public EObject getObject() {
		EObject obj = null;
		if (selection[3] != null) {
			obj = (EObject) selection[3];
		} else {
			for (int i = 1; i < selection.length; i++) {
				if (selection[i] == null) {
					obj = (EObject) selection[i - 1];
					break;
				}
			}
		}
		return obj;
	}

	/**
	 * The item's type sets its depth: symptoms sit one level below the runtime, solutions two and
	 * directives three. Data of any other type leaves all slots null.
	 */
	private Object[] getSelectedObjectsFromTreeItem() {
		Object obj = selectedItem.getData();
		Object[] objarray = new Object[4];
		if (obj != null) {
			if (obj instanceof TRCRuntime) {
				objarray[0] = obj;
			} else
				if (obj instanceof TRCSymptom) {
					objarray[0] = selectedItem.getParentItem().getData();
					objarray[1] = obj;
				} else
					if (obj instanceof TRCSolution) {
						objarray[0] = selectedItem.getParentItem().getParentItem().getData();
						objarray[1] = selectedItem.getParentItem().getData();
						objarray[2] = obj;
					} else
						if (obj instanceof TRCDirective) {
							objarray[3] = obj;
							TreeItem selectedItemParent = selectedItem.getParentItem();
							objarray[2] = selectedItemParent.getData();
							objarray[1] = selectedItemParent.getParentItem().getData();
							objarray[0] = selectedItemParent.getParentItem().getParentItem().getData();
						}
		}
		return objarray;
	}

	/**
	 * Replaces only the slot for the object's type, and ignores objects of other types.
	 */
	public void add(EObject obj) {
		if (obj instanceof TRCRuntime) {
			selection[0] = (TRCRuntime) obj;
		} else
			if (obj instanceof TRCSymptom) {
				selection[1] = (TRCSymptom) obj;
			} else
				if (obj instanceof TRCSolution) {
					selection[2] = (TRCSolution) obj;
				} else
					if (obj instanceof TRCDirective) {
						selection[3] = (TRCDirective) obj;
					}
	}
}

/**
 * Reads the tree widget's own selection rather than sel, and requires exactly one item. It renames
 * itself and its help context for the child it would add, and declines directives. An item with
 * null data still yields true.
 */
static class AddAction extends SelectionListenerAction {
	TreeSelection selection;
	private final SymptomDBEditorDetailsPage outerPage;

	public AddAction(SymptomDBEditorDetailsPage p) {
		super(RASPlugin.getResourceString("STR_ADD_LABEL"));
		outerPage = p;
	}

	public void run() {
		outerPage.add(selection);
	}

	public boolean updateSelection(IStructuredSelection sel) {
		TreeItem[] ti = outerPage.treeViewer.getTree().getSelection();
		if (!super.updateSelection(sel)) {
			return false;
		}
		if ((ti.length == 0) || (ti.length > 1)) {
			return false;
		}

		TreeItem t = (TreeItem) ti[0];
		selection = outerPage.new TreeSelection(t);

		Object obj = t.getData();
		if (obj != null) {
			if (obj instanceof TRCRuntime) {
				setText(RASPlugin.getResourceString("STR_ADD_SYMPTOM_LABEL"));
				PlatformUI.getWorkbench().getHelpSystem().setHelp(outerPage.addAction, ContextIds.SYMDB_EDITOR_POPUP_ADD_SYMPTOM);
			} else
				if (obj instanceof TRCSymptom) {
					setText(RASPlugin.getResourceString("STR_ADD_SOLUTION_LABEL"));
					PlatformUI.getWorkbench().getHelpSystem().setHelp(outerPage.addAction, ContextIds.SYMDB_EDITOR_POPUP_ADD_SOLUTION);
				} else
					if (obj instanceof TRCSolution) {
						setText(RASPlugin.getResourceString("STR_ADD_DIRECTIVE_LABEL"));
						PlatformUI.getWorkbench().getHelpSystem().setHelp(outerPage.addAction, ContextIds.SYMDB_EDITOR_POPUP_ADD_DIRECTIVE);
					} else
						if (obj instanceof TRCDirective) {
							return false;
						}
		}
		return true;
	}
}

/**
 * Enabled only when exactly one symptom is selected. run ignores the stored selection and adds a
 * sibling under the runtime.
 */
static class AddSymptomAction extends SelectionListenerAction {
	Object selection;
	private final SymptomDBEditorDetailsPage outerPage;

	public AddSymptomAction(SymptomDBEditorDetailsPage p) {
		super(RASPlugin.getResourceString("STR_ADD_SYMPTOM_LABEL"));
		outerPage = p;
	}

	public void run() {
		outerPage.addSymptom();
	}

	public boolean updateSelection(IStructuredSelection sel) {
		if (!super.updateSelection(sel)) {
			return false;
		}
		if (sel.isEmpty() || sel.size() > 1) {
			return false;
		}
		Iterator iter = sel.iterator();
		if (iter.hasNext()) {
			Object ob = iter.next();
			if (ob instanceof TRCSymptom) {
				selection = (Object) ((TRCSymptom) ob);
			} else {
				return false;
			}
		}
		return true;
	}
}

/**
 * The collected list is cleared first, so no earlier entries carry over. Symptoms, solutions and
 * directives are accepted, and any other item returns false, leaving only the entries gathered
 * before it.
 */
static class DeleteAction extends SelectionListenerAction {
	ArrayList selection;
	private final SymptomDBEditorDetailsPage outerPage;

	public DeleteAction(SymptomDBEditorDetailsPage p) {
		super(RASPlugin.getResourceString("STR_DELETE_LABEL"));
		outerPage = p;
		selection = new ArrayList();
	}

	public void run() {
		outerPage.remove(selection);
	}

	public boolean updateSelection(IStructuredSelection sel) {
		selection.clear();
		TreeItem[] ti = outerPage.treeViewer.getTree().getSelection();
		if (!super.updateSelection(sel)) {
			return false;
		}
		if (ti.length < 1) {
			return false;
		}

		for (int i = 0; i < ti.length; i++) {
			Object obj = ti[i].getData();
			if (obj instanceof TRCSymptom) {
				selection.add(outerPage.new TreeSelection(ti[i]));
			} else
				if (obj instanceof TRCSolution) {
					selection.add(outerPage.new TreeSelection(ti[i]));
				} else
					if (obj instanceof TRCDirective) {
						selection.add(outerPage.new TreeSelection(ti[i]));
					} else {
						return false;
					}
		}
		return true;
	}
}

/**
 * The createContent path passes the same page as both arguments. run reuses the shared static
 * dialog when one exists and creates one only when none is stored.
 */
public static class FindAction extends Action {
	private SymptomDBEditorDetailsPage page;
	private final SymptomDBEditorDetailsPage outerPage;

	public FindAction(SymptomDBEditorDetailsPage outerPage, SymptomDBEditorDetailsPage p) {
		super();
		this.outerPage = outerPage;
		page = p;
	}

	public void run() {
		SymptomDBSearchDialog d = page.getDialog();
		if (d != null) {
			// A shared dialog whose parent shell is not this editor's shell is closed, then
			// retargeted at this page and opened again below.
			if (((IWorkbenchSite)((WorkbenchPart) (outerPage.fEditor)).getSite()).getShell() != d.getParentShell())
				d.close();
		}
		if (d == null) {
			// The new dialog is parented on this editor's shell, searches the runtime root and is
			// stored in the shared static field.
			d = new SymptomDBSearchDialog(((IWorkbenchSite)((WorkbenchPart) (outerPage.fEditor)).getSite()).getShell(), (TRCRuntime) outerPage.getTreeRoot(), page);
			page.setDialog(d);
		} else {
			page.getDialog().setTarget(page);
		}
		d.open();
	}
}
}
