/*
 * Edits a project's palette in a two-pane editor: a tree of categories, groups and tool entries on
 * the left, and a page book on the right that shows the details page matching the selected tree
 * element. The editor registers itself as an EMF adapter on the model, so any model notification
 * marks it dirty and refreshes the tree. Saving rebuilds and saves the model, then updates the
 * display name of each workspace UDN of the project. It also listens for workspace changes and
 * closes itself without saving when the palette file is removed. init must run before
 * createPartControl, because the model it builds is used by every control.
 */
package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.mft.flow.promotion.LocalTransfer;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.editor.palette.action.AddGroup;
import com.ibm.etools.mft.node.editor.palette.action.DeleteGroup;
import com.ibm.etools.mft.node.editor.palette.action.MoveDown;
import com.ibm.etools.mft.node.editor.palette.action.MoveUp;
import com.ibm.etools.mft.node.resource.PaletteModel;
import com.ibm.etools.mft.node.resource.UDNPropertiesUtil;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.uri.udn.WorkspaceUDN;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.PageBook;

public class PaletteEditor extends EditorPart implements ISelectionChangedListener, Adapter, IResourceChangeListener, IResourceDeltaVisitor {

	public final static String ID = "com.ibm.etools.mft.node.editor.palette.PaletteEditor"; //$NON-NLS-1$

	private PaletteModel model;
	private TreeViewer navigator;
	private PageBook detailsPages;
	private CategoryDetails categoryDetails;
	private GroupDetails groupDetails;
	private ToolEntryDetails entryDetails;
	private Composite empty;
	private MenuManager menuManager;
	/**
	 * Filled by initActionRegistry so the context menu reuses one action instance per class each
	 * time it is shown; addMenu casts every value to IActionDelegate, so each registered action
	 * must also implement it.
	 */
	private HashMap<Class, IAction> actionRegistry = new HashMap<Class, IAction>();
	private boolean isDirty;

	public void doSave(IProgressMonitor monitor) {
		model.rebuildState();
		model.save();
		
		// The double cast through raw Collection retypes the untyped result as WorkspaceUDN
		// elements; an element of another type would fail with ClassCastException at next().
		Collection<WorkspaceUDN> udns = (Collection<WorkspaceUDN>) (Collection) UDNManager.getUDNsForProject(model.getProject().getName());
		Iterator<WorkspaceUDN> iter = udns.iterator();
		while (iter.hasNext()) {
			WorkspaceUDN udn = iter.next();
			UDNPropertiesUtil.updateNodeDisplayName(udn.getFile());
		}
		
		// Dirty is cleared only after the save and every display-name update return; if any of
		// them throws, the editor stays dirty.
		setDirty(false);
	}

	/**
	 * Left empty because isSaveAsAllowed returns false.
	 */
	public void doSaveAs() {
		
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		// The input must be an IFileEditorInput or this cast throws; the model is built from the
		// file's project, not from the file itself.
		model = new PaletteModel(((IFileEditorInput)input).getFile().getProject());
		// Removed again in dispose.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}

	public boolean isDirty() {
		return isDirty;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void createPartControl(Composite parent) {
		setPartName(model.getProject().getName());
		SashForm form = new SashForm(parent, SWT.HORIZONTAL);
		initActionRegistry();
		createNavigator(form);
		createDetails(form);
		// Weights 1 and 3 give the tree a quarter of the width and the details three quarters.
		form.setWeights(new int[]{1, 3});
		
	}

	private void createDetails(SashForm form) {
		Composite composite = new Composite(form, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		detailsPages = new PageBook(composite, SWT.NONE);
		detailsPages.setLayoutData(new GridData(GridData.FILL_BOTH));
		categoryDetails = new CategoryDetails(detailsPages, model);
		groupDetails = new GroupDetails(detailsPages, model);
		// The entry page is given the tree viewer so its edits can refresh the changed row;
		// createNavigator must therefore run before this.
		entryDetails = new ToolEntryDetails(detailsPages, model, navigator);
		// Blank page, shown when nothing is selected or the element is not a group, category or
		// tool entry.
		empty = new Composite(detailsPages, SWT.NONE);
	}

	private void createNavigator(SashForm form) {
		Composite composite = new Composite(form, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		navigator = new TreeViewer(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		navigator.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		navigator.setLabelProvider(new NavigatorLabelProvider(model));
		navigator.setContentProvider(new NavigatorContentProvider());
		navigator.getTree().setLinesVisible(false);
		navigator.setInput(new Object[]{model.getCategory()});
		navigator.addSelectionChangedListener(this);
		navigator.expandAll();
		// Attaches this editor as adapter so model changes reach notifyChanged; reload detaches
		// and reattaches it around a load.
		model.updateAdapters(this);
		createContextMeunu(navigator);
		createDnDSupport(navigator);
		
	}

	public void setFocus() {
		// Checked every time the editor gets focus; a stale model causes a warning and then a
		// reload, which discards any unsaved edits and clears the dirty flag.
		if (model.isStale()) {
			MessageDialog.openWarning(navigator.getControl().getShell(), NodeToolingStrings.warning, NodeToolingStrings.warningPaletteResourceChanged);
			reload();
		}
	}

	/**
	 * Only the first element of a multiple selection picks the page, and each details object is
	 * told the selection before its page is shown.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (event.getSource() == navigator) {
			IStructuredSelection selection = (IStructuredSelection)event.getSelection();
			if (selection.isEmpty()) {
				detailsPages.showPage(empty);
				return;
			}
			Object selected = selection.getFirstElement();
			if (selected instanceof GroupCmp) {
				groupDetails.setSelection(selected);
				detailsPages.showPage(groupDetails.getContainer());
			} else if (selected instanceof CategoryCmp) {
				categoryDetails.setSelection(selected);
				detailsPages.showPage(categoryDetails.getContainer());
			} else if (selected instanceof ToolEntry) {
				entryDetails.setSelection(selected);
				detailsPages.showPage(entryDetails.getContainer());
			} else {
				detailsPages.showPage(empty);
			}
		}
	}

	/**
	 * Builds a menu only for exactly one selected group or tool entry; an empty selection, several
	 * elements or a category leave the menu empty.
	 */
	public void fillContextMenu(IMenuManager menu) {
		menu.removeAll();
		IStructuredSelection selection = (IStructuredSelection)navigator.getSelection();
		if (selection.isEmpty())
			return;
		if (selection.size() > 1)
			return;
		Object selected = selection.getFirstElement();
		if (selected instanceof CategoryCmp)
			return;
		if (selected instanceof GroupCmp) {
			addMenu(menu, DeleteGroup.class, selection);
		} else if (selected instanceof ToolEntry) {
			addMenu(menu, AddGroup.class, selection);
			menu.add(new Separator());
			addMenu(menu, MoveUp.class, selection);
			addMenu(menu, MoveDown.class, selection);
		}
		return;
	}

	private void createContextMeunu(final TreeViewer navigator) {
		
		menuManager = new MenuManager();
		// The menu is emptied and rebuilt by fillContextMenu on each showing, so its actions
		// always match the current selection.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(
			new IMenuListener() {
				public void menuAboutToShow(IMenuManager menu) {
					fillContextMenu(menu);
				}
			}
		);
		Menu menu = menuManager.createContextMenu(navigator.getControl());
		navigator.getControl().setMenu(menu);
	}

	private void initActionRegistry() {
		actionRegistry.clear();
		actionRegistry.put(AddGroup.class, new AddGroup(this));
		actionRegistry.put(DeleteGroup.class, new DeleteGroup(this));
		actionRegistry.put(MoveUp.class, new MoveUp(this));
		actionRegistry.put(MoveDown.class, new MoveDown(this));
	}

	private void addMenu(IMenuManager menu, Class actionClass, IStructuredSelection selection) {
		IAction action = actionRegistry.get(actionClass);
		((IActionDelegate)action).selectionChanged(action, selection);
		menu.add(action);
	}
	
	/**
	 * PROP_DIRTY is fired even when the value is unchanged, which makes the workbench query
	 * isDirty again.
	 */
	public void setDirty(boolean isDirty) {
		this.isDirty = isDirty;
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	public Notifier getTarget() {
		return null;
	}

	public boolean isAdapterForType(Object type) {
		return true;
	}

	/**
	 * Any notification, whatever feature changed, marks the editor dirty and refreshes the whole
	 * tree from the root category.
	 */
	public void notifyChanged(Notification notification) {
		setDirty(true);
		navigator.refresh(model.getCategory());
		navigator.expandAll();
	}

	public void setTarget(Notifier newTarget) {}
	
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
		// Detaches the editor from the model after the workspace listener is removed and the part
		// is disposed.
		model.removeAdapters(this);
	}

	public PaletteModel getModel() {
		return model;
	}

	private void createDnDSupport(TreeViewer navigator) {
		
		// Both drag and drop allow only moves through LocalTransfer, so elements can only be
		// rearranged within this tree.
		int ops = DND.DROP_MOVE;
		Transfer[] transfers = new Transfer[]{LocalTransfer.getInstance()};
		
		navigator.addDragSupport(ops, transfers, new DragAdapter(navigator));
		navigator.addDropSupport(ops, transfers, new DropAdapter(navigator));

	}
	
	protected void reload() {
		// Adapters are removed before load and restored after setDirty(false), so the
		// notifications from reloading do not mark the editor dirty.
		model.removeAdapters(this);
		model.load();
		navigator.setInput(new Object[]{model.getCategory()});
		navigator.expandAll();
		setDirty(false);
		model.updateAdapters(this);
	}
	
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		// Any exception thrown while visiting the delta is swallowed, so the editor stays open.
		try {
			if (delta != null) {
				delta.accept(this);
			}
		} catch(Exception e) {}
	}
	
	public boolean visit(IResourceDelta delta) throws CoreException {
		int kind = delta.getKind();
		IResource resource = delta.getResource();
		switch (kind) {
		case IResourceDelta.REMOVED :
		case IResourceDelta.REMOVED_PHANTOM:
			// Both real and phantom removals count, matched by comparing the full path of the
			// removed resource with the model's file path as strings.
			if (resource.getFullPath().toString().equals(model.getFile().getFullPath().toString())) {
		
				// Resource events may arrive on a non-UI thread, so closing the editor is posted
				// to the display thread.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						getSite().getPage().closeEditor(PaletteEditor.this, false/*don't save as we've just lost the input*/);
					}
				});
			}
			break;
		}
		// Returning true lets the visitor descend into child deltas, where the palette file's own
		// delta is found.
		return true;
	}
}
