package com.ibm.etools.msg.editor.edit.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.actions.IShowSegmentOnlyHandler;
import com.ibm.etools.msg.editor.actions.MXSDEditorMenuProvider;
import com.ibm.etools.msg.editor.edit.MSGEditorTabExtension;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.MSGOverviewEditorRootNode;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.elements.util.MSGElementSelectionDelegate;
import com.ibm.etools.msg.editor.model.IDomainModel;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.providers.MXSDContentProvider;
import com.ibm.etools.msg.editor.providers.MXSDLabelProvider;
import com.ibm.etools.msg.editor.table.MSGTableTreeViewer;
import com.ibm.etools.msg.editor.table.mxsd.IMXSDElementTableTreeAdapter;
import com.ibm.etools.msg.editor.ui.TitleMessageArea;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * OverviewEditor displays the XSD overview in a tree/table. This is the primary
 * editor for the XSD model object.
 */
public class OverviewEditor extends MSGEditorTabExtension implements IMenuListener, ISelectionChangedListener, KeyListener, IShowSegmentOnlyHandler, MouseListener {
	public static final String copyright = "Licensed Material - Property of Example Corp. - All Rights Reserved.";

	protected MXSDDomainModel fDomainModel;
	protected Composite fMainUIContainer;
	protected ITreeContentProvider fContentProvider;
	protected ILabelProvider fLabelProvider;
	protected MSGTableTreeViewer fTableTreeViewer;
	protected TitleMessageArea fTitleMessageArea;
	protected MXSDEditorMenuProvider fMenuProvider;
	protected RenameAction fRenameAction;
	private MXSDTreeFilter fMXSDTreeFilter;
	private MSGElementSelectionDelegate fSelectionDelegate;

	private boolean fShowSegmentOnly = false;
	private MSGElementImpl fRootContainer;

	/**
	 * @param composite
	 */
	public Control createControl(Composite composite) {
		/**
		 * The main UI container
		 */
		fMainUIContainer = getMXSDDomainModel().getEditorWidgetFactory().createComposite(composite);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		fMainUIContainer.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		fMainUIContainer.setLayoutData(gridData);

		/**
		 * Title Message Area with line decoration below
		 */
		fTitleMessageArea = new TitleMessageArea();
		// The title area goes above the viewer in the single-column grid.
		fTitleMessageArea.createTitleArea(getMXSDDomainModel().getEditorWidgetFactory(), fMainUIContainer);
		// as it's possible an input might not be set
		fTitleMessageArea.setMessage("");  //$NON-NLS-1$

		/**
		 * The tree/table viewer
		 */
		fTableTreeViewer = new MSGTableTreeViewer(fMainUIContainer, fDomainModel);
		fTableTreeViewer.setTitleErrorArea(fTitleMessageArea);
		fTableTreeViewer.setContentProvider(getContentProvider());
		fTableTreeViewer.setLabelProvider(getLabelProvider());
		// Two levels are expanded automatically. setInput repeats expandToLevel(2) after each
		// input change.
		fTableTreeViewer.setAutoExpandLevel(2);

		// listen to selection changes in the viewer
		fTableTreeViewer.addSelectionChangedListener(this);

		// layout for the viewer
		fTableTreeViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));

		// set context menu for the table/tree viewer
		fDomainModel.getEditorWidgetFactory().createContextMenuFor(fTableTreeViewer, this);

		// set into the change listener, so that action can be disabled/enabled
		// when changes in the model happen
		fDomainModel.getEditor().getMSGEditorModelChangeListner().setOverviewEditor(this);

		// Set up the rename action
		fRenameAction = new RenameAction();
		// Registered with this editor's listeners rather than the viewer's. Selections are
		// re-fired through fireSelectionChanged, so the action's enablement tracks them.
		addSelectionChangedListener(fRenameAction);

		// add editor keyboard listener
		fTableTreeViewer.getTree().addKeyListener(this);

		fTableTreeViewer.getTree().addMouseListener(this);

		// Filter tree for certain elements
		fMXSDTreeFilter = new MXSDTreeFilter();
		fTableTreeViewer.addFilter(fMXSDTreeFilter);
		
		// selection delegate for the table tree viewer
		fSelectionDelegate = new MSGElementSelectionDelegate(fDomainModel, getTableTreeViewer());

		// The viewer input is the root container, not the model root. setInput below swaps the
		// container's children, so the viewer input never has to change.
		getTableTreeViewer().setInput(getTableTreeViewerRoot());

		// Must follow the setInput on the viewer and the creation of fSelectionDelegate, because
		// setInput refreshes the viewer and expands it.
		setInput(fDomainModel.getRootMSGElement());
		
        // The help context is attached to the parent composite passed in, not to fMainUIContainer.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.msg.editor.OverviewEditor");   //$NON-NLS-1$
	
		
		
		return fMainUIContainer;
	}

	/**
	 * @return
	 */
	protected MXSDDomainModel getMXSDDomainModel() {
		return fDomainModel;
	}

	/**
	 * disposes everything
	 */
	public void dispose() {
		// remove this editor from the change listener
		fDomainModel.getEditor().getMSGEditorModelChangeListner().setOverviewEditor(null);
		getTableTreeViewer().dispose();
		fDomainModel.dispose();
		// The title area can be null if createControl never ran.
		if (fTitleMessageArea != null) {
			fTitleMessageArea.dispose();
		}
	}


	/**
	 * @param event
	 */
	public void keyReleased(KeyEvent event) {
	}

	/**
	 * Check for keystroke for rename F2
	 * 
	 * @param event
	 */
	public void keyPressed(KeyEvent event) {
		if (event.keyCode == SWT.F2) {
			Object element = WorkbenchUtil.getSelection(getSelection());
			if (element instanceof MXSDElementImpl) {
				IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter) ((MXSDElementImpl) element).getAdapter(IMXSDElementTableTreeAdapter.class);
				if (adapter != null && adapter.isNameColumnEditable()) {
					getTableTreeViewer().editElement(element, 0);
				}
			}
		}
	}

	/**
	 * Rename action. Represents the F2 rename.
	 */
	public class RenameAction extends SelectionListenerAction {
		public static final String copyright = "Licensed Material - Property of Example Corp. - All Rights Reserved.";

		protected MXSDElementImpl fNameProviderElement;
		
		public RenameAction() {
			super(NLS.bind(IMSGNLConstants.UI_ACTION_RENAME, null));
		}

		/**
		 * perform action
		 */
		public void run() {
			if (fNameProviderElement != null) {
				OverviewEditor.this.getTableTreeViewer().editElement(fNameProviderElement, 0);
			}
		}

		/**
		 * @param selection
		 * @return true if the name provider element is editable. false otherwise.
		 */
		public boolean updateSelection(IStructuredSelection selection) {
			Object element = WorkbenchUtil.getSelection(selection);
			// Cleared first so that a non-MXSD or empty selection leaves nothing for run() to
			// edit.
			fNameProviderElement = null;
			if (element != null && element instanceof MXSDElementImpl) {
				fNameProviderElement = (MXSDElementImpl) element;
				// fNameProviderElement stays set even when renaming is refused. The returned false
				// disables the action, so run() is not expected to fire for it.
				IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter) ((MXSDElementImpl) element).getAdapter(IMXSDElementTableTreeAdapter.class);
				if (adapter != null) {
					return adapter.canModifyTreeItemName();
				}
			}
			return false;
		}
	}

	/**
	 * @return Returns the contentProvider.
	 */
	public ITreeContentProvider getContentProvider() {
		return fContentProvider;
	}

	/**
	 * @return Returns the labelProvider.
	 */
	public ILabelProvider getLabelProvider() {
		return fLabelProvider;
	}

	/**
	 * Called with the context menu gets activated
	 */
	public void menuAboutToShow(IMenuManager manager) {
		Object selection = WorkbenchUtil.getSelection(getSelection());

		// update the selection in the action group
		if (getSelection() instanceof IStructuredSelection) {
			// The action group must receive the selection before the menu is filled, so its
			// actions are enabled for the current element.
			fDomainModel.getIAActionGroup().setSelection((IStructuredSelection) getSelection());
		}

		fMenuProvider.fillContextMenuHelper(manager, selection);
	}

	/**
	 * @return
	 */
	public Control getControl() {
		return fMainUIContainer;
	}

	/**
	 * @return
	 */
	public Object getInput() {
		return getTableTreeViewer().getInput();
	}

	/**
	 * @return
	 */
	public ISelection getSelection() {
		return getTableTreeViewer().getSelection();
	}

	/**
	 * @return
	 */
	public MSGTableTreeViewer getTableTreeViewer() {
		return fTableTreeViewer;
	}

	public void refresh() {
		refreshTitle();
		getTableTreeViewer().refresh();
	}

	/**
	 * @param event
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// a selection from the outline is applied to this editor, a selection
		// from the viewer is passed on to the listeners of this editor
		if (event.getSource() instanceof MXSDOutlinePage) { 
			setSelection(event.getSelection());
		} else if (event.getSource() instanceof MSGTableTreeViewer) {
			fireSelectionChanged(event);
		}

		Object element = WorkbenchUtil.getSelection(getSelection());
		if (element instanceof MSGElementImpl) {
			String labelString = getLabelProvider().getText(element);
			if (!((MSGElementImpl) element).isEditable()) {
				// Read-only elements get the localized read-only label appended in braces after
				// their name.
				String locked = " { " + NLS.bind(IMSGNLConstants.UI_MSG_EDITOR_READ_ONLY_LABEL, null) + " }";  //$NON-NLS-1$ //$NON-NLS-2$
				labelString += locked;
			}
			fTitleMessageArea.setMessage(labelString);
		}
	}

	/**
	 * @param input
	 */
	public void setInput(Object input) {
		// root element of the xsd model object is the first entry point to the
		// tree viewer
		if (input != null && input instanceof MSGElementImpl) {
			// set the segment input to the editor
			getTableTreeViewerRoot().getCachedChildren().clear();
			getTableTreeViewerRoot().addParentLessChild((MSGElementImpl) input);
			// set the title to indicate which object(s) are being viewed
			String labelString = getLabelProvider().getText(input);
			if (!((MSGElementImpl) input).isEditable()) {
				String locked = " { " + NLS.bind(IMSGNLConstants.UI_MSG_EDITOR_READ_ONLY_LABEL, null) + " }";  //$NON-NLS-1$ //$NON-NLS-2$
				labelString += locked;
			}
			fTitleMessageArea.setMessage(labelString);

			// refresh the tree and expand to the first level
			refresh();
			getTableTreeViewer().expandToLevel(2);
		} else {
			// clear the tree and the title
			getTableTreeViewerRoot().getCachedChildren().clear();
			fTitleMessageArea.setMessage(""); //$NON-NLS-1$

			// refresh the tree and expand to the first level
			refresh();
			getTableTreeViewer().expandToLevel(2);
		}
	}

	/**
	 * 
	 * @param selection
	 */
	public void setSelection(ISelection selection) {
		// If Segment Only is on, reset the input
		if(isShowSegmentOnly()){
			// In Segment Only mode the selected element becomes the only child of the root
			// container. This happens before selecting, so the selection is looked up in the new
			// tree.
			setInput(WorkbenchUtil.getSelection(selection));
		}
		// Plain selection: no edit mode, and no fallback to the root when the selection is not
		// found.
		setSelection(selection, false, false);
	}

	/**
	 * a selection
	 * 
	 * @param selection
	 * @param editSelection
	 *                the selection into edit mode.
	 * @param selectMainWhenNoneFound
	 *                if true the main element will be selected when the
	 *                selection passed cannot be located.
	 * 
	 */
	public void setSelection(ISelection selection, boolean editSelection, boolean selectMainWhenNoneFound) {
		// Check if selection delegate is setup
		if (fSelectionDelegate == null) {
			return;
		}
		// Check if the selection is found and select the main object if the
		// flag is set
		if (!(fSelectionDelegate.setSelectionWithAnyObject(selection))) {
			if (selectMainWhenNoneFound) {
				fSelectionDelegate.selectRootObject();
			}
		}
		// Edit the selection if the flag is set
		Object element = WorkbenchUtil.getSelection(getSelection());
		if (editSelection) {
			getTableTreeViewer().editElement(element, 0);
		}
	}

	/**
	 * 
	 * @return A string representing the name for the editor within the tab
	 *         folder
	 */
	public String getEditorName() {
		return NLS.bind(IMSGNLConstants._UI_MSG_EDITOR_OVERVIEW_TAB, null);
	}

	/**
	 * @param domainModel
	 */
	public void initialize(IDomainModel domainModel) {
		// initialize must run before createControl. createControl uses fDomainModel, both
		// providers and fMenuProvider set here.
		fDomainModel = (MXSDDomainModel) domainModel;
		fLabelProvider = new MXSDLabelProvider(fDomainModel);
		fContentProvider = new MXSDContentProvider();

		// Created after fDomainModel is assigned, because its constructor reads the domain model
		// and its editor's action manager.
		fMenuProvider = new OverviewEditorMenuProvider();
	}

	/**
	 * ContextMenu provider for the overview editor
	 */
	public class OverviewEditorMenuProvider extends MXSDEditorMenuProvider {
		public static final String copyright = "Licensed Material - Property of Example Corp. - All Rights Reserved.";

		public OverviewEditorMenuProvider() {
			super(OverviewEditor.this.getMXSDDomainModel(), OverviewEditor.this.getMXSDDomainModel().getEditor().getActionManager());
		}

		protected Action getRenameAction(Object element) {
			// Every element shares the one RenameAction. Its enablement comes from the last
			// selection it was given.
			return OverviewEditor.this.fRenameAction;
		}

	}

	/**
	 * 
	 * @return True if the tree viewer is set to show only the current
	 *         selection. False for all tree elements
	 */
	public boolean isShowSegmentOnly() {
		return fShowSegmentOnly;
	}

	/**
	 * Returns the root node for the tree viewer
	 * 
	 * @return
	 */
	public MSGElementImpl getTableTreeViewerRoot() {
		// Created lazily so that setInput and createControl share the same container instance.
		if (fRootContainer == null) {
			fRootContainer = new MSGOverviewEditorRootNode(fDomainModel);
		}
		return fRootContainer;
	}
	
	/**
	 * Maintains the component expansion state when switching between Segment Only and All elements views
	 */
	private Object[] expandedElements = new Object[]{};

	/**
	 * @param showSegmentOnly
	 *            The fShowSegmentOnly to set.
	 */
	public void setShowSegmentOnly(boolean showSegmentOnly) {
		// Check for selection
		if (!canSetShowSegmentOnly()) {
			return;
		}
		fShowSegmentOnly = showSegmentOnly;
		if (isShowSegmentOnly()) {
			// Store the current selection
			Object element = WorkbenchUtil.getSelection(getSelection());
			
			// Capture the expansion set
			expandedElements = getTableTreeViewer().getExpandedElements();
			
			// Change the input to the selection
			setInput(element);
		} else {
			// Reset the input to the root element
			setInput(fDomainModel.getRootMSGElement());
			
			// Restore the expanded state
			getTableTreeViewer().setExpandedElements(expandedElements);
		}
	}

	/**
	 * @see com.ibm.etools.msg.editor.actions.IShowSegmentOnlyHandler#canSetShowSegmentOnly()
	 */
	public boolean canSetShowSegmentOnly() {
		Object element = WorkbenchUtil.getSelection(getSelection());
		// Any non-null selection allows switching, including in the Show All direction.
		if (element != null) {
			return true;
		}
		return false;
	}

	public void selectRootAfterEditorReload() {
		if (fSelectionDelegate == null) {
			return;
		}
		fSelectionDelegate.selectRootObject();
	}

	/**
	 * Refresh the overview editor's title
	 */
	public void refreshTitle() {
		MSGElementImpl input = fDomainModel.getRootMSGElement();
		if (input != null) {
			String labelString = getLabelProvider().getText(input);
			if (labelString != null) {
				fTitleMessageArea.setMessage(labelString);
			}

		}
	}

	public void mouseDoubleClick(MouseEvent e) {
		// Double-click first runs the open-properties action, if it is present and enabled.
		Action action = fDomainModel.getEditor() .getActionManager().getAction("com.ibm.etools.msg.editor.openPropertiesSelection"); //$NON-NLS-1$
		if (action != null && action.isEnabled()) {
			action.run();
		}
		// Toggle the expanded state when the double-clicked item is the selected one
		TreeItem item = getTableTreeViewer().getTree().getItem(new  Point(e.x, e.y));
		TreeItem[] selectedItems = getTableTreeViewer().getTree().getSelection();
		// An empty selection means there is nothing to toggle.
		if (selectedItems.length == 0) {
			return;
		}
		TreeItem selItem = selectedItems[0];
		// Expansion toggles only when the item under the pointer is the first selected item. A
		// double-click on empty space, or on another item, leaves expansion unchanged.
		if (item != null && item == selItem){
			getTableTreeViewer().setExpandedState(selItem.getData(), !getTableTreeViewer().getExpandedState(selItem.getData()));	
		}
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
	}
}
