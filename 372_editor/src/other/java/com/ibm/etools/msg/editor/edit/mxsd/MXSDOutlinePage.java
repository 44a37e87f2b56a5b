/*
 * Presents the schema outline tree on top of the shared outline base page and adds its own
 * actions, a sorter, a filter for base complex type nodes, drag and drop, and key shortcuts.
 * createControl builds the menu provider before the base control is created, then prepares the
 * sorter, installs the filter and selects the root object. createActions builds the find, sort,
 * collapse, rename and type-change actions, and makeContributions puts the first three into the
 * view menu and toolbar. The sort action hands one Sorter instance to both this tree and the
 * overview editor's table tree, so the two views change order together. Lookups from other views,
 * through global references or Show In, end by setting this tree's selection.
 */
package com.ibm.etools.msg.editor.edit.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.ChangeElementAndAttributeTypeAction;
import com.ibm.etools.msg.editor.actions.IOpenOnSelectionProvider;
import com.ibm.etools.msg.editor.actions.MXSDEditorMenuProvider;
import com.ibm.etools.msg.editor.actions.dialogs.FindDialog;
import com.ibm.etools.msg.editor.celleditors.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.editor.dnd.MSGElementDragAdapter;
import com.ibm.etools.msg.editor.dnd.MSGElementDropAdapter;
import com.ibm.etools.msg.editor.dnd.MSGElementTransfer;
import com.ibm.etools.msg.editor.edit.AbstractMSGOutlinePage;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractMXSDCollectionNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.elements.util.MSGElementFinder;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.providers.MXSDContentProvider;
import com.ibm.etools.msg.editor.providers.MXSDLabelProvider;
import com.ibm.etools.msg.editor.table.mxsd.IMXSDElementTableTreeAdapter;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.IShowInTarget;
import org.eclipse.ui.part.ShowInContext;
import org.eclipse.xsd.XSDSchema;

/**
 * The outline page for the xmlschema document.
 */
public class MXSDOutlinePage extends AbstractMSGOutlinePage implements IOpenOnSelectionProvider, IAdaptable {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * Created in createActions and added to both the view menu and the toolbar by
	 * makeContributions.
	 */
	protected FindAction fFindAction;

	/**
	 * Toggle action whose checked state decides whether fSorter or no sorter is applied when it
	 * runs.
	 */
	protected SortAction fSortAction;

	/**
	 * Built first in createControl and used by menuAboutToShow to fill the context menu for the
	 * current selection.
	 */
	private MXSDEditorMenuProvider fMenuProvider;

	/**
	 * Created in createControl but not installed there; only SortAction.run applies it to the
	 * viewers.
	 */
	private Sorter fSorter;

	private CollapseAllAction fCollapseAllAction;

	/**
	 * Single rename action shared with the context menu through MXSDOutlineMenuProvider and kept
	 * up to date as a selection listener.
	 */
	private RenameAction fRenameAction;

	private MXSDTreeFilter fMXSDTreeFilter;

	/**
	 * Registered as a selection listener in createActions and also run directly by Ctrl+F2 in
	 * keyPressed.
	 */
	private ChangeElementAndAttributeTypeAction fChangeElementAndAttributeTypeAction;

	/**
	 * The model given here is read back through getDomainModel and cast by getMXSDDomainModel.
	 */
	public MXSDOutlinePage(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * @return the MXSDDomainModel
	 */
	public MXSDDomainModel getMXSDDomainModel() {
		return (MXSDDomainModel) getDomainModel();
	}

	/**
	 * Opens a find dialog built from the active workbench shell, this page and the outline's
	 * current tree root.
	 */
	public class FindAction extends Action {

		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

		/**
		 * @param label
		 */
		public FindAction(String label) {
			super(label);
		}

		/**
		 * @see org.eclipse.jface.action.IAction#run()
		 */
		public void run() {
			Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
			FindDialog dialog = new FindDialog(shell, MXSDOutlinePage.this, getTreeViewerRoot());
			// create builds the dialog's widgets before open shows it.
			dialog.create();
			dialog.open();
		}

	}

	/**
	 * Checked means alphabetical order; run applies fSorter or removes sorting on this tree and on
	 * the overview editor's table tree.
	 */
	public class SortAction extends Action {

		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

		public SortAction() {
			super(MSGEditorPlugin.getMSGString("Messages.Action.Sort")); //$NON-NLS-1$
			setImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/etool16/alpha_sort.gif")); //$NON-NLS-1$
			setHoverImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/ctool16/alpha_sort.gif")); //$NON-NLS-1$
			setDisabledImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/dtool16/alpha_sort.gif")); //$NON-NLS-1$
		}

		/**
		 * @see org.eclipse.jface.action.IAction#run()
		 */
		public void run() {
			// The control stays hidden while the sorter and input are reset, so the rebuilt tree
			// is only shown once its expansion state is restored.
			getTreeViewer().getControl().setVisible(false);
			// Expansion is captured before setInput rebuilds the items, then restored afterwards.
			Object[] expandedElements = getTreeViewer().getExpandedElements();
			// A null sorter makes the viewer fall back to the order of its content provider.
			ViewerSorter sort = isChecked() ? fSorter : null;
			getTreeViewer().setSorter(sort);

			// The same sorter object goes to the overview table tree so both views show one order;
			// this call chain needs the editor and its overview editor to exist.
			getMXSDDomainModel().getMXSDEditor().getOverviewEditor().getTableTreeViewer().setSorter(sort);
			// Setting the same input again makes the viewer rebuild its items under the new
			// sorter.
			Object input = getTreeViewer().getInput();
			getTreeViewer().setInput(input);
			getTreeViewer().setExpandedElements(expandedElements);
			getTreeViewer().getControl().setVisible(true);
		}

		/**
		 * @see org.eclipse.jface.action.IAction#setChecked(boolean)
		 */
		public void setChecked(boolean state) {
			super.setChecked(state);
			// The tooltip names what a click will do: checked shows the no-sort text, unchecked
			// shows the sort text.
			setToolTipText(state ? MSGEditorPlugin.getMSGString("Messages.Action.NoSortAlpha") : MSGEditorPlugin.getMSGString("Messages.Action.SortAlpha")); //$NON-NLS-1$ //$NON-NLS-2$
		}

	}

	public class CollapseAllAction extends Action {

		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

		public CollapseAllAction() {
			super(MSGEditorPlugin.getMSGString("Messages.Action.CollapseAll")); //$NON-NLS-1$
			setToolTipText(MSGEditorPlugin.getMSGString("Messages.Action.CollapseAll.Tooltip")); //$NON-NLS-1$
			setImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/etool16/collapseall.gif")); //$NON-NLS-1$
			setHoverImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/ctool16/collapseall.gif")); //$NON-NLS-1$
			setDisabledImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/dtool16/collapseall.gif")); //$NON-NLS-1$
		}

		/**
		 * @see org.eclipse.jface.action.IAction#run()
		 */
		public void run() {
			getTreeViewer().collapseAll();
			// keep the top two levels expanded after collapsing
			getTreeViewer().expandToLevel(2);
		}

	}

	/**
	 * Context-menu provider bound to this page's domain model and action manager; it returns the
	 * page's single RenameAction for every object, whatever is selected.
	 */
	public class MXSDOutlineMenuProvider extends MXSDEditorMenuProvider {

		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

		public MXSDOutlineMenuProvider() {
			super(getMXSDDomainModel(), getActionManager());
		}

		/**
		 * @see com.ibm.etools.msg.editor.actions.MXSDEditorMenuProvider#getRenameAction(java.lang.Object)
		 */
		protected Action getRenameAction(Object obj) {
			return fRenameAction;
		}

	}

	/**
	 * Enabled only when the selected element is an MXSDElementImpl whose table tree adapter allows
	 * name changes; run then starts the in-place tree item renamer with the page's name validator.
	 */
	public class RenameAction extends SelectionListenerAction {

		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

		/**
		 * Element remembered from the last selection update, or null when that selection was not
		 * an MXSDElementImpl; run does nothing while it is null.
		 */
		protected MXSDElementImpl fNameProviderElement;

		public RenameAction() {
			super(MSGEditorPlugin.getMSGString("Messages.Action.Rename")); //$NON-NLS-1$
		}

		/**
		 * Runs the rename the same as if you're using the in-place editor.
		 * 
		 * @see org.eclipse.jface.action.IAction#run()
		 */
		public void run() {
			if (fNameProviderElement != null) {
				getTreeItemRenamer().run(getRenameValidator());
			}
		}

		/**
		 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
		 */
		public boolean updateSelection(IStructuredSelection selection) {
			Object element = WorkbenchUtil.getSelection(selection);
			// Cleared first so an element from an earlier selection is never kept after a
			// non-matching selection.
			fNameProviderElement = null;
			if (element != null && element instanceof MXSDElementImpl) {
				fNameProviderElement = (MXSDElementImpl) element;
				IMXSDElementTableTreeAdapter adapter =  (IMXSDElementTableTreeAdapter) ((MXSDElementImpl)element).getAdapter(IMXSDElementTableTreeAdapter.class);
				// An element without the adapter is still stored in fNameProviderElement while the
				// action reports itself disabled.
				if (adapter != null) {
					return adapter.canModifyTreeItemName();
				}
			}
			return false;
		}
	}

	/**
	 * Sorts a sibling array only when its first element's parent is a collection node, so children
	 * of collection nodes are ordered by label and deeper levels keep their content-provider
	 * order. For example, collection children labelled b and a become a then b, while the children
	 * of b stay as given.
	 */
	public class Sorter extends ViewerSorter {

		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

		public int compare(Viewer viewer, Object e1, Object e2) {
			// Uses the default ViewerSorter comparison of label text.
			return super.compare(viewer, e1, e2);
		}

		public void sort(Viewer viewer, Object[] elements) {
			// Empty arrays are left as they are; only the first element is checked, so every
			// sibling is treated as sharing that parent, and it must be an MSGElementImpl for the
			// cast to work.
			if (elements.length > 0) {
				MSGElementImpl element = (MSGElementImpl) elements[0];
				if (element.getParent() instanceof AbstractMXSDCollectionNode) {
					super.sort(viewer, elements);
				}
			}
		}

	}

	/**
	 * Builds every page action; rename and type-change are also wired as selection listeners so
	 * their enablement follows the tree selection.
	 */
	protected void createActions() {
		fFindAction = new FindAction("find"); //$NON-NLS-1$
		fFindAction.setText(MSGEditorPlugin.getMSGString("Messages.Action.Find")); //$NON-NLS-1$
		fFindAction.setToolTipText(MSGEditorPlugin.getMSGString("Messages.Action.Find.tooltip")); //$NON-NLS-1$
		fFindAction.setHoverImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/ctool16/search_edit.gif")); //$NON-NLS-1$
		fFindAction.setDisabledImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/dtool16/search_edit.gif")); //$NON-NLS-1$
		fFindAction.setImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/etool16/search_edit.gif")); //$NON-NLS-1$

		fSortAction = new SortAction();
		// setChecked(false) also sets the initial tooltip to the sort text through the SortAction
		// override.
		fSortAction.setChecked(false);

		fCollapseAllAction = new CollapseAllAction();

		fRenameAction = new RenameAction();
		addSelectionChangedListener(fRenameAction);
		
		fChangeElementAndAttributeTypeAction = new ChangeElementAndAttributeTypeAction(getMXSDDomainModel());
		addSelectionChangedListener(fChangeElementAndAttributeTypeAction);
	}

	/**
	 * After the base contributions, the same three actions go into both the view menu and the
	 * toolbar; rename and type-change are not added here and are reached through the context menu
	 * and keys.
	 */
	public void makeContributions(IMenuManager menuManager, IToolBarManager toolBarManager, IStatusLineManager statusLineManager) {
		super.makeContributions(menuManager, toolBarManager, statusLineManager);
		menuManager.add(fFindAction);
		menuManager.add(fSortAction);
		menuManager.add(fCollapseAllAction);

		toolBarManager.add(fFindAction);
		toolBarManager.add(fSortAction);
		toolBarManager.add(fCollapseAllAction);
	}

	public void createControl(Composite parent) {
		// create the menu provider first because it will be invoked from here.
		fMenuProvider = new MXSDOutlineMenuProvider();
		setHelpContextID("com.ibm.etools.sfm.msg.editor.MXSDOutlinePage");
		super.createControl(parent);
		// Created after the base control exists; it has no effect until the sort action is run
		// checked.
		fSorter = new Sorter();
		fMXSDTreeFilter = new MXSDTreeFilter();
		// Installed at creation so base complex type nodes are hidden from the first display when
		// the preference is off; the preference is read on each select call, so a change shows at
		// the next filtering pass.
		getTreeViewer().addFilter(fMXSDTreeFilter);
		// Selects the root object once the tree, filter and sorter are in place.
		fSelectionDelegate.selectRootObject();

	}

	/**
	 * Locates the MXSD element in the outline and selects it.
	 * 
	 * @param object
	 *            The MXSD component of which its shadow is looked-up.
	 * @return The outline element.
	 */
	public MSGElementImpl findAndSelectMXSDElement(Object object) {
		// The finder searches from the current tree root using the content provider, and the cast
		// needs that provider to be an MXSDContentProvider.
		MSGElementFinder finder = new MSGElementFinder(getTreeViewerRoot(), (MXSDContentProvider) getContentProvider());
		MSGElementImpl element = finder.findContainmentElement(object);
		// When nothing is found the selection is left unchanged and null is returned.
		if (element != null) {
			setSelection(new StructuredSelection(element));
		}
		return element;
	}

	/**
	 * Move, copy and link are all allowed, but only MSGElementTransfer data is offered or
	 * accepted; the drop adapter gets the domain model.
	 */
	protected void initDragAndDrop() {
		int ops = DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK;
		Transfer[] transfers = new Transfer[] { MSGElementTransfer.getInstance() };

		getTreeViewer().addDragSupport(ops, transfers, new MSGElementDragAdapter(getTreeViewer()));
		getTreeViewer().addDropSupport(ops, transfers, new MSGElementDropAdapter(getDomainModel(), getTreeViewer()));
	}

	public void openOnGlobalReference(EObject obj) {
		// The found element is not used here; if no match exists nothing changes.
		findAndSelectMXSDElement(obj);
	}

	public XSDSchema getRootSchema() {
		return getMXSDDomainModel().getRootSchema();
	}

	/**
	 * Delete is matched on the typed character, F3, F4 and Ctrl+F2 on the key code; each mapped
	 * action runs only when its branch's checks pass, and every other key goes to the base page.
	 */
	public void keyPressed(KeyEvent event) {

		if (event.character == SWT.DEL) {
			Action deleteAction = getActionManager().getAction(ActionFactory.DELETE.getId());
			if (deleteAction.isEnabled()) {
				deleteAction.run();
			}
		} else if (event.keyCode == SWT.F3) {
			Action openReference = getActionManager().getAction("com.ibm.etools.sfm.msg.editor.openReferenceSelection"); //$NON-NLS-1$
			if (openReference != null && openReference.isEnabled()) {
				openReference.run();
			}
		} else if (event.keyCode == SWT.F4) {
			Action openTypeAction = getActionManager().getAction("com.ibm.etools.sfm.msg.editor.openTypeSelection"); //$NON-NLS-1$
			if (openTypeAction != null && openTypeAction.isEnabled()) {
				openTypeAction.run();
			}
		} else if ((event.stateMask & SWT.CTRL) != 0 && event.keyCode == SWT.F2) {
			fChangeElementAndAttributeTypeAction.run();	
		} else {
			super.keyPressed(event);
		}
	}

	/**
	 * Same adapter test as RenameAction.updateSelection, but any MSGElementImpl is accepted, not
	 * just MXSDElementImpl.
	 */
	protected boolean canRenameTreeItem(Object object) {
		if (object instanceof MSGElementImpl) {
			IMXSDElementTableTreeAdapter adapter =  (IMXSDElementTableTreeAdapter) ((MSGElementImpl)object).getAdapter(IMXSDElementTableTreeAdapter.class);
			if (adapter != null) {
				return adapter.canModifyTreeItemName();
			}
		}
		return false;
	}

	/**
	 * @return the ITreeContentProvider
	 */
	public ITreeContentProvider getContentProvider() {
		// Before the viewer has a content provider, each call returns a new MXSDContentProvider
		// that is not attached to any viewer.
		if (getTreeViewer() != null && getTreeViewer().getContentProvider() != null) {
			return (ITreeContentProvider) getTreeViewer().getContentProvider();
		} else {
			return new MXSDContentProvider();
		}
	}

	/**
	 * @return the ILabelProvider
	 */
	public ILabelProvider getLabelProvider() {
		// Created once on first use and then reused.
		if (fLabelProvider == null) {
			fLabelProvider = new MXSDLabelProvider(getMXSDDomainModel());
		}
		return fLabelProvider;
	}

	/**
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager menu) {
		Object object = WorkbenchUtil.getSelection(getSelection());
		// Relies on fMenuProvider, which createControl sets before the base control can show
		// menus.
		fMenuProvider.fillContextMenuHelper(menu, object);
	}

	protected IInputValidator getRenameValidator() {
		// A new validator is returned on every call.
		return new XSDNamedComponentNCNameValidator();
	}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// Only IShowInTarget is answered; every other adapter type gets null.
		if (adapter.equals(IShowInTarget.class)) {
			return getShowInTarget();
		}
		return null;
	}

	protected IShowInTarget getShowInTarget() {
		// Accepts only selections whose element is an MSGElementImpl, selects it in this tree and
		// returns true; anything else returns false so the caller knows nothing was shown.
		return new IShowInTarget() {

			public boolean show(ShowInContext context) {
				ISelection sel = context.getSelection();
				Object element = WorkbenchUtil.getSelection(sel);
				if (element instanceof MSGElementImpl) {
					MSGElementImpl tmsgElement = (MSGElementImpl) element;
					setSelection(new StructuredSelection(tmsgElement));
					return true;
				}
				return false;
			}
		};
	}
}
