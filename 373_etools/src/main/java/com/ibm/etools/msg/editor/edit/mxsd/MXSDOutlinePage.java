/*
 * Shows an XML schema domain model as a tree in the editor's outline page, and supplies that
 * tree's toolbar, menu, key and drag-and-drop behaviour. createActions builds the actions,
 * makeContributions puts them on the page's menu and toolbar, and createControl sets up the
 * sorter, filter and context-menu provider before selecting the root. Renaming, Show In and
 * finding elements all work by setting a selection on the same tree viewer. The nested actions
 * each keep a reference to the page and change its viewer, and sorting also changes the overview
 * editor's table tree so both views stay in step.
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

public class MXSDOutlinePage extends AbstractMSGOutlinePage implements IOpenOnSelectionProvider, IAdaptable {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + ////$NON-NLS-1$ 
			"(c)Copyright Example Vendor Corp. 2002, 2006 -"
			+ " All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with" + " Example Vendor Corp."; ////$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Built in createActions and added to both the menu and the toolbar in makeContributions.
	 */
	protected FindAction fFindAction;
	protected SortAction fSortAction;

	private MXSDEditorMenuProvider fMenuProvider;

	/**
	 * Created only in createControl. SortAction reads it directly, so sorting before the control
	 * exists would install a null sorter.
	 */
	private Sorter fSorter;

	private CollapseAllAction fCollapseAllAction;

	private RenameAction fRenameAction;

	private MXSDTreeFilter fMXSDTreeFilter;

	private ChangeElementAndAttributeTypeAction fChangeElementAndAttributeTypeAction;

	public MXSDOutlinePage(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	public MXSDDomainModel getMXSDDomainModel() {
		return (MXSDDomainModel) getDomainModel();
	}

	/**
	 * The rename and change-type actions are registered as selection listeners, so their enabled
	 * state follows the outline selection from then on.
	 */
	protected void createActions() {

		// The "find" passed here becomes the action's first text; the localized setText call below
		// replaces it.
		fFindAction = new FindAction(this, "find"); ////$NON-NLS-1$

		//
		// Set up properties for the find action::
		fFindAction.setText(MSGEditorPlugin.getMSGString("Messages.Action.Find")); ////$NON-NLS-1$

		fFindAction.setToolTipText(MSGEditorPlugin.getMSGString("Messages.Action.Find.tooltip")); ////$NON-NLS-1$

		fFindAction.setHoverImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/ctool16/search_edit.gif")); ////$NON-NLS-1$

		fFindAction.setDisabledImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/dtool16/search_edit.gif")); ////$NON-NLS-1$


		fFindAction.setImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/etool16/search_edit.gif")); ////$NON-NLS-1$

		fSortAction = new SortAction(this);
		// Calling setChecked also sets the tooltip to the "sort alphabetically" text, so the
		// action starts unsorted with a matching tooltip.
		fSortAction.setChecked(false);
		fCollapseAllAction = new CollapseAllAction(this);

		fRenameAction = new RenameAction(this);
		addSelectionChangedListener(fRenameAction);

		fChangeElementAndAttributeTypeAction = new ChangeElementAndAttributeTypeAction(getMXSDDomainModel());
		addSelectionChangedListener(fChangeElementAndAttributeTypeAction);
	}


	/**
	 * The same three actions go into both the view menu and the toolbar, after whatever the base
	 * page contributes.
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

	/**
	 * fMenuProvider is set before the base control is built, because menuAboutToShow uses it
	 * whenever the context menu opens.
	 */
	public void createControl(Composite parent) {
		fMenuProvider = new MXSDOutlineMenuProvider();
		setHelpContextID("com.ibm.etools.msg.editor.MXSDOutlinePage"); ////$NON-NLS-1$
		super.createControl(parent);
		fSorter = new Sorter(this);
		fMXSDTreeFilter = new MXSDTreeFilter();
		// The filter is added before the root is selected, so the first selection is made against
		// the filtered tree.
		getTreeViewer().addFilter(fMXSDTreeFilter);
		fSelectionDelegate.selectRootObject();
	}

	/**
	 * Walks the tree from the viewer root to the element whose content matches the given model
	 * object. It selects that element and returns it, or returns null and leaves the selection
	 * unchanged. The content provider is cast to MXSDContentProvider, so the viewer must hold that
	 * kind of provider.
	 */
	public MSGElementImpl findAndSelectMXSDElement(Object object) {

		MSGElementImpl element = null;

		MSGElementFinder elementFinder = new MSGElementFinder(getTreeViewerRoot(), (MXSDContentProvider) getContentProvider());
		element = elementFinder.findContainmentElement(object);
		if (element != null) {
			setSelection(new StructuredSelection(element));
		}
		return element;
	}

	protected void initDragAndDrop() {
		// Both drag and drop accept copy, move and link, and carry only MSGElementTransfer data.
		// The drop adapter also gets the domain model so it can change it.
		int operations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;

		Transfer[] transferTypes = new Transfer[] { MSGElementTransfer.getInstance() };

		getTreeViewer().addDragSupport(operations, transferTypes, new MSGElementDragAdapter(getTreeViewer()));
		getTreeViewer().addDropSupport(operations, transferTypes, new MSGElementDropAdapter(getDomainModel(), getTreeViewer()));
	}

	/**
	 * Open on the global reference
	 */
	public void openOnGlobalReference(EObject obj) {
		// The found element, or null, is not used; an object that is not found leaves the
		// selection as it was.
		findAndSelectMXSDElement(obj);

	}

	/**
	 * Get the root XML schema of the domain model.
	 */
	public XSDSchema getRootSchema() {
		return getMXSDDomainModel().getRootSchema();
	}

	public void keyPressed(KeyEvent e) {

		// Character 127 is the Delete key. F3 and F4 look up editor actions by id, while Ctrl+F2
		// runs the change-type action directly. Any other key goes to the base page.
		if (e.character == 127) { // Delete
			Action a = getActionManager().getAction(ActionFactory.DELETE.getId());
			if (a.isEnabled()) {
				a.run();
			}
		} else if (e.keyCode == SWT.F3) { // Open Selection
			Action a = getActionManager().getAction("com.ibm.etools.msg.editor.openReferenceSelection"); ////$NON-NLS-1$
			if (a != null && a.isEnabled()) {
				a.run();
			}
		} else if (e.keyCode == SWT.F4) { // Open Type
			Action a = getActionManager().getAction("com.ibm.etools.msg.editor.openTypeSelection"); ////$NON-NLS-1$
			if (a != null && a.isEnabled()) {
				a.run();
			}
		} else if ((e.stateMask & SWT.CTRL) != 0 && e.keyCode == SWT.F2) {
			fChangeElementAndAttributeTypeAction.run();
		} else {
			super.keyPressed(e);
		}
	}

	/**
	 * Only MSGElementImpl items whose table-tree adapter allows name changes can be renamed.
	 * Anything else, including items with no adapter, returns false.
	 */
	protected boolean canRenameTreeItem(Object object) {
		if (object instanceof MSGElementImpl) {
			IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) object).getAdapter(IMXSDElementTableTreeAdapter.class);
			if (adapter != null) {
				return adapter.canModifyTreeItemName();
			}
		}
		return false;
	}

	public ITreeContentProvider getContentProvider() {

		// Once the viewer has a content provider, that one is returned. Before then a new
		// MXSDContentProvider is made on each call, so callers before createControl do not share
		// one instance.
		if (getTreeViewer() != null && getTreeViewer().getContentProvider() != null) {
			return (ITreeContentProvider) getTreeViewer().getContentProvider();
		}

		return new MXSDContentProvider();
	}

	/**
	 * @see AbstractMSGOutlinePage#getLabelProvider()
	 */
	public ILabelProvider getLabelProvider() {
		// Created on first use and cached in the inherited field, so later calls return the same
		// provider.
		if (fLabelProvider == null) {
			fLabelProvider = new MXSDLabelProvider(getMXSDDomainModel());
		}

		return fLabelProvider;
	}

	public void menuAboutToShow(IMenuManager manager) {

		// Fills the context menu for the single object WorkbenchUtil takes from the current
		// selection.
		Object focusObj = WorkbenchUtil.getSelection(getSelection());
		fMenuProvider.fillContextMenuHelper(manager, focusObj);
	}

	/**
	 * Gets the validator.
	 * 
	 * @return Returns a IInputValidator
	 */
	protected IInputValidator getRenameValidator() {
		// A new NCName validator is returned on each call; RenameAction passes it to the tree item
		// renamer.
		return new XSDNamedComponentNCNameValidator();
	}


	/**
	 * @see IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		// Only IShowInTarget is supported; every other adapter type gives null. A new target
		// object is built on each request.
		if (adapter.equals(IShowInTarget.class))
			return getShowInTarget();

		return null;
	}

	protected IShowInTarget getShowInTarget() {
		return new IShowInTarget() {
			public boolean show(ShowInContext context) {
				Object focusObj = WorkbenchUtil.getSelection(context.getSelection());

				MSGElementImpl element = null;
				// Only outline elements can be shown. Other objects return false, so the Show In
				// request fails and the selection stays as it was.
				if (focusObj instanceof MSGElementImpl) {
					element = (MSGElementImpl) focusObj;
					setSelection(new StructuredSelection(element));
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Sorts children alphabetically through the base ViewerSorter comparison, but only for some
	 * tree levels.
	 */
	public static class Sorter extends ViewerSorter {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + ////$NON-NLS-1$ 
				"(c)Copyright Example Vendor Corp. 2002, 2006 -"
				+ " All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with" + " Example Vendor Corp."; ////$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		private final MXSDOutlinePage outlinePage;

		public Sorter(MXSDOutlinePage outlinePage) {
			this.outlinePage = outlinePage;
		}

		public int compare(Viewer viewer, Object o1, Object o2) {
			int result = 0;
			result = super.compare(viewer, o1, o2);
			return result;
		}

		public void sort(Viewer viewer, Object[] elements) {
			// Only children whose parent is a collection node are sorted; other levels and empty
			// arrays keep their content-provider order. elements[0] is cast to MSGElementImpl, so
			// the viewer must hold only such elements.
			if (elements.length > 0 && ((MSGElementImpl) elements[0]).getParent() instanceof AbstractMXSDCollectionNode)
				super.sort(viewer, elements);
		}
	}

	/**
	 * Renames the selected schema element in place. It is enabled only when the selection is one
	 * MXSDElementImpl whose adapter allows name changes.
	 */
	public static class RenameAction extends SelectionListenerAction {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + ////$NON-NLS-1$ 
				"(c)Copyright Example Vendor Corp. 2002, 2006 -"
				+ " All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with" + " Example Vendor Corp."; ////$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		

		private final MXSDOutlinePage outlinePage;

		protected MXSDElementImpl fNameProviderElement;

		public RenameAction(MXSDOutlinePage outlinePage) {
			super(MSGEditorPlugin.getMSGString("Messages.Action.Rename")); ////$NON-NLS-1$
			this.outlinePage = outlinePage;
		}

		public void run() {
			// fNameProviderElement is set by updateSelection; while it is null, run does nothing.
			if (fNameProviderElement != null)
				outlinePage.getTreeItemRenamer().run(outlinePage.getRenameValidator());
		}

		public boolean updateSelection(IStructuredSelection structuredSelection) {

			Object focusObj = WorkbenchUtil.getSelection(structuredSelection);
			// The element is cleared on each selection change and set even when the adapter later
			// refuses a rename. Enablement, not this field, blocks renaming in that case.
			fNameProviderElement = null;
			if (focusObj != null && focusObj instanceof MXSDElementImpl) {
				fNameProviderElement = (MXSDElementImpl) focusObj;
				IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter) ((MXSDElementImpl) focusObj).getAdapter(IMXSDElementTableTreeAdapter.class);
				if (adapter != null) {
					return adapter.canModifyTreeItemName();
				}
			}
			return false;
		}
	}

	/**
	 * An inner class that needs the enclosing page's domain model and action manager, so it can
	 * only be built once those exist.
	 */
	public class MXSDOutlineMenuProvider extends MXSDEditorMenuProvider {

		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + ////$NON-NLS-1$ 
				"(c)Copyright Example Vendor Corp. 2002, 2006 -"
				+ " All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with" + " Example Vendor Corp."; ////$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		public MXSDOutlineMenuProvider() {
			super(MXSDOutlinePage.this.getMXSDDomainModel(), MXSDOutlinePage.this.getActionManager());
		}
		protected Action getRenameAction(Object element) {
			// Every element gets the page's one shared rename action, whose enablement already
			// follows the selection.
			return MXSDOutlinePage.this.fRenameAction;
		}
	}


	/**
	 * Collapses the outline tree back to its top levels.
	 */
	public static class CollapseAllAction extends Action {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + ////$NON-NLS-1$ 
				"(c)Copyright Example Vendor Corp. 2002, 2006 -"
				+ " All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with" + " Example Vendor Corp."; ////$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		private final MXSDOutlinePage outlinePage;
		/**
		 * Constructor for CollapseAllAction
		 */
		public CollapseAllAction(MXSDOutlinePage outlinePage) {
			super(MSGEditorPlugin.getMSGString("Messages.Action.CollapseAll")); ////$NON-NLS-1$
			this.outlinePage = outlinePage;

			//
			// Set up properties for the collapse all action::
			setToolTipText(MSGEditorPlugin.getMSGString("Messages.Action.CollapseAll.Tooltip")); ////$NON-NLS-1$

			setImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/etool16/collapseall.gif")); ////$NON-NLS-1$

			setHoverImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/ctool16/collapseall.gif")); ////$NON-NLS-1$

			setDisabledImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/dtool16/collapseall.gif")); ////$NON-NLS-1$


		}

		/**
		 * @see IAction#run()
		 */
		public void run() {
			// After a full collapse, expandToLevel(2) opens the input's top-level items again, so
			// their direct children stay visible.
			outlinePage.getTreeViewer().collapseAll();
			outlinePage.getTreeViewer().expandToLevel(2);
		}

	}

	/**
	 * Turns alphabetical sorting on or off for both the outline tree and the overview editor's
	 * table tree.
	 */
	public static class SortAction extends Action {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + ////$NON-NLS-1$ 
				"(c)Copyright Example Vendor Corp. 2002, 2006 -"
				+ " All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with" + " Example Vendor Corp."; ////$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 

		private final MXSDOutlinePage outlinePage;

		/**
		 * Constructor for SortAction
		 */
		public SortAction(MXSDOutlinePage mxsdOutlinePage) {
			super(MSGEditorPlugin.getMSGString("Messages.Action.Sort")); ////$NON-NLS-1$
			this.outlinePage = mxsdOutlinePage;

			setImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/etool16/alpha_sort.gif")); ////$NON-NLS-1$

			setHoverImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/ctool16/alpha_sort.gif")); ////$NON-NLS-1$

			setDisabledImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/dtool16/alpha_sort.gif")); ////$NON-NLS-1$


		}

		/**
		 * @see IAction#run()
		 */
		public void run() {
			//
			// Hide the control while the tree is rebuilt
			outlinePage.getTreeViewer().getControl().setVisible(false);

			//
			// Grab a copy of the tree expansion state::
			Object[] expandedElements = outlinePage.getTreeViewer().getExpandedElements();

			//
			// If the action is checked, use the page's sorter on the tree viewer,
			// and also on the overview table tree viewer
			ViewerSorter sorter = isChecked() ? outlinePage.fSorter : null;

			//
			// Capture the input:
			Object currentInput = outlinePage.getTreeViewer().getInput();

			//
			// Re-set the input to force the refresh::
			outlinePage.getTreeViewer().setSorter(sorter);

			// The overview table tree gets the same sorter so both views list items in the same
			// order.
			outlinePage.getMXSDDomainModel().getMXSDEditor().getOverviewEditor().getTableTreeViewer().setSorter(sorter);

			// Setting the same input again forces a full rebuild with the new sorter in place. The
			// expansion state is then restored and the control shown again.
			outlinePage.getTreeViewer().setInput(currentInput);

			//
			// Reset the expanded elements
			outlinePage.getTreeViewer().setExpandedElements(expandedElements);

			//
			// Turn on the visibility for the control after a refresh::
			outlinePage.getTreeViewer().getControl().setVisible(true);

		}

		/**
		 * @see IAction#setChecked(boolean)
		 */
		public void setChecked(boolean checked) {
			// The tooltip names what the next click will do: while checked it offers no sorting,
			// otherwise alphabetical sorting.
			super.setChecked(checked);
			setToolTipText(checked ? MSGEditorPlugin.getMSGString("Messages.Action.NoSortAlpha") : //$NON-NLS-1$
					MSGEditorPlugin.getMSGString("Messages.Action.SortAlpha")); //$NON-NLS-1$
		}

	}

	/**
	 * Opens a find dialog over the active workbench shell. It searches from the outline's tree
	 * root and passes the page so results can be selected there.
	 */
	public static class FindAction extends Action {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + ////$NON-NLS-1$ 
				"(c)Copyright Example Vendor Corp. 2002, 2006 -"
				+ " All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with" + " Example Vendor Corp."; ////$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		private final MXSDOutlinePage outlinePage;

		/**
		 * Constructor for FindAction
		 */
		public FindAction(MXSDOutlinePage outlinePage, String property) {
			super(property);
			this.outlinePage = outlinePage;
		}

		/**
		 * @see IAction#run()
		 */
		public void run() {
			Shell shell = WorkbenchUtil.getActiveWorkbenchShell();

			FindDialog find = new FindDialog(shell, outlinePage, outlinePage.getTreeViewerRoot());
			// The dialog is created and then opened.
			find.create();
			find.open();
		}
	}
}
