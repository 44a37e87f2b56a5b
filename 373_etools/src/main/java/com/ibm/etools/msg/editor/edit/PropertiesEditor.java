/*
 * Shows an editor tab with a title area, a tree of property pages on the left and the selected
 * page's control on the right. setInput reduces a selection to an MSGElementImpl, which builds its
 * property pages into a temporary collection page. Those pages are moved under the
 * PropertiesManager root, the tree is refreshed, and the page path last remembered for that
 * input's class is reselected. Selecting a tree node rebuilds a fresh page for the same path from
 * the input, swaps it into the tree and creates its control in the page book. initialize must run
 * before createControl, since both the widget factory and the tree input come from state it sets.
 */
package com.ibm.etools.msg.editor.edit;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.ActionManager;
import com.ibm.etools.msg.editor.elements.IMSGElementRoot;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.IDomainModel;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.CollectionPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.ui.MXSDEditorTitleArea;
import com.ibm.etools.msg.editor.ui.TitleMessageArea;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.PageBook;

/**
 * Editor tab showing a tree of the property pages of the current input next to the
 * selected page.
 */
public class PropertiesEditor extends MSGEditorTabExtension implements ISelectionChangedListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
        com.ibm.etools.msg.editor.edit.PropertiesEditor.class, "WBIMessageModel");

	private Composite fPropertiesEditorControl;
	private int fEditorTabIndex;
	private TitleMessageArea fTitleMessageArea;
	protected PropertiesPage fCurrentPage;
	protected PropertiesManager fPropertiesManager;
	protected MSGElementImpl fCurrentInput;
	/**
	 * Maps an input's class string (Class.toString, such as "class a.B") to the path of the page
	 * last shown for it, optionally suffixed with ":" and a tab folder key. Because the key is the
	 * class, every input of the same class shares one remembered page.
	 */
	private HashMap fSelectionMemory = new HashMap();
	protected PageBook fPageContainer;
	protected Composite fDefaultPage;
	protected DomainModel fDomainModel;
	// NLS_ENCODE_OFF
	public String fPropertiesHierarchyHelpContextID;
	// NLS_ENCODE_ON
	private TreeViewer fTreeViewer;
	private PropertiesEditorMenuProvider fMenuProvider;

	/**
	 * Needs initialize to have run, because getWidgetFactory reads fDomainModel and the tree
	 * viewer's input is fPropertiesManager's root.
	 */
	public Control createControl(Composite parent) {

		fPropertiesEditorControl = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		fPropertiesEditorControl.setLayout(layout);
		GridData layoutdata = new GridData(GridData.FILL_BOTH);
		layoutdata.grabExcessVerticalSpace = true;
		layoutdata.grabExcessHorizontalSpace = true;

		// The title area type follows the domain model type, and only the MXSD variant reacts to
		// refreshTitleMessageArea.
		if (fDomainModel instanceof MXSDDomainModel) {
			fTitleMessageArea = new MXSDEditorTitleArea((MXSDDomainModel) fDomainModel);
		}
		else {
			fTitleMessageArea = new TitleMessageArea();
		}

		fTitleMessageArea.createTitleArea(getWidgetFactory(), fPropertiesEditorControl);
		fTitleMessageArea.setMessage("");

		// Two columns place the hierarchy group and the page group side by side.
		Composite treeAndPageContainer = getWidgetFactory().createComposite(
			fPropertiesEditorControl, SWT.NONE, 2);
		((GridLayout) treeAndPageContainer.getLayout()).marginHeight = 0;

		// The order matters: the hierarchy group creates the tree viewer and the properties group
		// creates fPageContainer and fDefaultPage. selectFirstItem needs both, either to show the
		// default page or to trigger selectionChanged, which builds into the page book.
		createHierarchyGroup(treeAndPageContainer);
		createPropertiesGroup(treeAndPageContainer);

		selectFirstItem();

		return fPropertiesEditorControl;
	}

	private void createHierarchyGroup(Composite treeAndPageContainer) {
		Composite treeGroup = getWidgetFactory().createComposite(treeAndPageContainer);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		GridData gridData = new GridData(GridData.FILL_VERTICAL);
		treeGroup.setLayout(layout);
		treeGroup.setLayoutData(gridData);

		String headingTreeLabel = MSGEditorPlugin
			.getMSGString("Messages.Prop.Editor.HeirarchyView.Title"); //$NON-NLS-1$
		getWidgetFactory().createHeadingLabel(treeGroup, headingTreeLabel);

		Composite line = getWidgetFactory().createCompositeSeparator(treeGroup);
		GridData grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.heightHint = 2;
		line.setLayoutData(grid);
		createTreeViewer(treeGroup);
		GridData gridTree = new GridData(GridData.FILL_VERTICAL);
		// The tree fills vertically only and asks for a fixed width of 180, so the page group on
		// the right takes the extra horizontal space.
		gridTree.widthHint = 180;
		getTreeViewer().getTree().setLayoutData(gridTree);

		// The help context is applied only if setPropertiesHierarchyHelpContextID was called
		// before createControl, because it is read once here.
		if (fPropertiesHierarchyHelpContextID != null) {
			org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(treeGroup, fPropertiesHierarchyHelpContextID);
		}
	}

	public void setPropertiesHierarchyHelpContextID(String contextID) {
		fPropertiesHierarchyHelpContextID = contextID;
	}

	private void createPropertiesGroup(Composite treeAndPageContainer) {

		Composite treeGroup = getWidgetFactory().createComposite(treeAndPageContainer);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		GridData gridData = new GridData(GridData.FILL_BOTH);
		treeGroup.setLayout(layout);
		treeGroup.setLayoutData(gridData);

		String headingSheetLabel = MSGEditorPlugin
			.getMSGString("Messages.Prop.Editor.DetailsView.Title"); //$NON-NLS-1$
		getWidgetFactory().createHeadingLabel(treeGroup, headingSheetLabel);

		Composite line = getWidgetFactory().createCompositeSeparator(treeGroup);
		GridData grid = new GridData(GridData.FILL_HORIZONTAL);
		grid.heightHint = 2;
		line.setLayoutData(grid);

		fPageContainer = new PageBook(treeGroup, SWT.NONE);
		fPageContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		fPageContainer.setFont(treeAndPageContainer.getFont());
		// Shown in the page book whenever the root has no pages, as an empty placeholder.
		fDefaultPage = getWidgetFactory().createComposite(fPageContainer);
	}

	public void dispose() {
		// Disposes every page under the manager's root and empties the root's child list.
		getPropertiesManager().disposePages();
		fDomainModel.getEditor().getMSGEditorModelChangeListner().setPropertiesEditor(this);
	}

	public Object getInput() {
		return fCurrentInput;
	}

	/**
	 * A selection is unwrapped to a single element with WorkbenchUtil.getSelection. Anything that
	 * is not an MSGElementImpl becomes null, which clears the tree and title.
	 */
	public void setInput(Object newInput) {

		if (newInput instanceof ISelection) {
			newInput = WorkbenchUtil.getSelection((ISelection) newInput);
		}

		MSGElementImpl newInputImpl = null;
		if (newInput instanceof MSGElementImpl) {
			newInputImpl = (MSGElementImpl) newInput;
		}

		internalSetInput(newInputImpl);
	}

	protected void internalSetInput(MSGElementImpl newInput) {

		// Before createControl, or once the tree control is unusable, the call does nothing and
		// the input is not even recorded.
		if (getTreeViewer() != null && EditorWidgetFactory.okToUse(getTreeViewer().getControl())) {

			// Protects against showing an error when the model was changed and/or rebuilt:
			// an element without a parent that is not a root is ignored.
			if (newInput != null && newInput.getParent() == null && !(newInput instanceof IMSGElementRoot)) {
				return;
			}

			try {
				// Cleared before disposePages disposes all pages, so the next selectionChanged
				// does not dispose the old current page a second time.
				fCurrentPage = null;
				fCurrentInput = newInput;
				// Stays "" only when the input is null. For an input whose class has no remembered
				// entry, the map returns null, getPropertiesPage returns null for a null path, and
				// selectFirstItem runs.
				String selectedPagePath = "";

				if (fCurrentInput != null) {
					selectedPagePath = (String) getSelectionMemoryMap().get(
						fCurrentInput.getClass().toString());
				}

				// The old pages are disposed before the new ones are built, so no stale controls
				// stay in the page book.
				getPropertiesManager().disposePages();
				// The input adds its pages under this throwaway collection page. Only its children
				// are then added to the manager's root, which keeps the same root object as the
				// tree viewer's input.
				PropertiesPage tempRoot = new com.ibm.etools.msg.editor.properties.CollectionPage(
					fDomainModel, "", 1);
				if (fCurrentInput != null) {
					fCurrentInput.createPropertyPages(tempRoot);
				}
				Iterator iterator = tempRoot.getChildren().iterator();
				while (iterator.hasNext()) {
					PropertiesPage object = (PropertiesPage) iterator.next();
					getPropertiesManager().addToRoot(object);
				}
				getTreeViewer().refresh();
				refreshTitleMessageArea();
				updateTitle();
				// Expanding first lets the reselected page be revealed even when it is nested.
				getTreeViewer().expandAll();

				PropertiesPage foundPage = getPropertiesManager().getPropertiesPage(
					selectedPagePath);
				// The root is never a selectable tree item, so it is excluded here. A programmatic
				// setSelection on the viewer fires selectionChanged, which builds that page.
				if (foundPage != null && foundPage != getPropertiesManager().getRoot()) {
					getTreeViewer().setSelection(new StructuredSelection(foundPage), true);
				}
				else {
					selectFirstItem();
				}
			}
			catch (Exception e) {
				// Any failure while rebuilding is reported through the utilities plugin as error
				// 124, with the input's text (or "") as both message and fill-in, and it is also
				// traced.
				String errorMessage = null;
				if (fCurrentInput != null) {
					errorMessage = fCurrentInput.getText();
				}
				else {
					errorMessage = "";
				}
				Object[] fillIns = new Object[] {errorMessage};
				MSGUtilitiesPlugin.getPlugin().postError(
					124,
					errorMessage,
					fillIns, fillIns, e);
				tc.error("internalSetInput()", new Object[] {e}); //$NON-NLS-1$ // Properties editor crashed
			}
		}
	}

	public void refreshTitleMessageArea() {
		if (fTitleMessageArea instanceof MXSDEditorTitleArea) {
			MXSDEditorTitleArea mxsdEditorTitleArea = (MXSDEditorTitleArea) fTitleMessageArea;
			mxsdEditorTitleArea.refreshTitleArea(this);
		}
	}

	/**
	 * The map is returned directly, so callers can read or change remembered selections.
	 */
	public HashMap getSelectionMemoryMap() {
		return fSelectionMemory;
	}

	public void setSelectionMemory(MSGElementImpl fCurrentInput,
			PropertiesPage propertiesPage) {
		// Null arguments are ignored, so an existing entry is never overwritten with nothing.
		if (propertiesPage != null && fCurrentInput != null) {
			getSelectionMemoryMap().put(fCurrentInput.getClass().toString(),
					propertiesPage.getPropertiesPagePath());
		}
	}

	public void setSelectionMemory(MSGElementImpl fCurrentInput,
			PropertiesPage propertiesPage, String currentPageTabFolderKey) {
		// Stores the path, ":" and the key, so path "P" with key "K" is stored as "P:K".
		// internalSetInput compares the whole stored string with page paths.
		if (propertiesPage != null && fCurrentInput != null) {
			getSelectionMemoryMap().put(
			// No NLS
					fCurrentInput.getClass().toString(),
					new StringBuffer().append(propertiesPage.getPropertiesPagePath())
							.append(":") // NON-NLS //$NON-NLS-1$
							.append(currentPageTabFolderKey).toString());
		}
	}

	public void refresh() {
		// Rebuilds all pages for the same input, which reselects the remembered page for its
		// class.
		internalSetInput(this.fCurrentInput);
	}

	private void createTreeViewer(Composite parent) {
		// When called again, the old tree widget is disposed before a new viewer is created in the
		// parent.
		if (getTreeViewer() != null) {
			getTreeViewer().getTree().dispose();
		}
		// We don't use SWT.MULTI --- no multi selection.
		fTreeViewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER) {
			protected void doUpdateItem(Item item, Object element) {
				ILabelProvider label = (ILabelProvider) getLabelProvider();
				String text = label.getText(element);
				Image image = label.getImage(element);

				// The item is only reset when its text differs or its image is a different object
				// (compared by identity), so unchanged items are left alone on refresh.
				if (!text.equals(item.getText()) || image != item.getImage()) {
					item.setText(text);
					item.setImage(image);
				}
			}
		};

		getTreeViewer().addSelectionChangedListener(this);
		// Separate provider instances serve as content and label provider. Both only read page
		// state, so they share nothing.
		getTreeViewer().setContentProvider(new PropertiesTreeProvider(this));
		getTreeViewer().setLabelProvider(new PropertiesTreeProvider(this));
		getTreeViewer().setInput(fPropertiesManager.getRoot());

		// Menu
		IMenuListener menuListener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		};
		getWidgetFactory().createContextMenuFor(getTreeViewer(), menuListener);
		
		getTreeViewer().getTree().addKeyListener(new KeyAdapter() {
			
			public void keyPressed(KeyEvent e) {
				// The Delete key runs the editor's global delete action, and only when that action
				// is enabled.
				if(e.character == SWT.DEL) {
					Action action = fDomainModel.getEditor().getActionManager().getAction(ActionFactory.DELETE.getId());
					if(action.isEnabled()) {
						action.run();
					}
				}
			}
			
		});
		
	}

	protected void fillContextMenu(IMenuManager manager) {

		// The context menu is built from the single selected tree element, which may be null when
		// nothing is selected.
		fMenuProvider
				.fillContextMenuHelper(manager, WorkbenchUtil
						.getSelection(getTreeViewer()
								.getSelection()));
	}

	public PropertiesManager getPropertiesManager() {
		return fPropertiesManager;
	}

	public ISelection getSelection() {
		return getTreeViewer().getSelection();
	}

	/**
	 * Only the superclass is told about the selection; the tree's selection, which getSelection
	 * reports, is not changed here.
	 */
	public void setSelection(ISelection selection) {
		super.setSelection(selection);
	}

	/**
	 * If the first top-level page is a CollectionPage, its first direct child that is not a
	 * collection is selected. For example, if the first page holds a collection and then a page P,
	 * P is selected. If there is no such child, the first page itself is selected, and an empty
	 * root shows the default page.
	 */
	private void selectFirstItem() {
		if (((PropertiesPage) this.getTreeViewer().getInput()).getChildren().size() > 0) {
			PropertiesPage firstPage = (PropertiesPage) ((PropertiesPage) this.getTreeViewer()
				.getInput()).getChildren().get(0);

			if (firstPage instanceof CollectionPage) {
				Iterator pageIterator = firstPage.getChildren().iterator();

				while (pageIterator.hasNext()) {
					PropertiesPage page = (PropertiesPage) pageIterator.next();

					if (!(page instanceof CollectionPage)) {
						getTreeViewer().setSelection(new StructuredSelection(page));
						return;
					}
				}

			}

			getTreeViewer().setSelection(new StructuredSelection(firstPage));

		}
		else {

			fPageContainer.showPage(fDefaultPage);

		}

	}

	/**
	 * Needs both fCurrentPage and fCurrentInput to be non-null. It remembers the page's path for
	 * the input's class, disposes any previous control of the page and creates a new one in the
	 * page book, enabled only if the input is editable.
	 */
	private void buildCurrentPage() {
		setSelectionMemory(fCurrentInput, fCurrentPage);
		fCurrentPage.setPropertiesEditor(this);
		fCurrentPage.setErrorMessage(null);
		if (fCurrentPage.getControl() != null) {
			fCurrentPage.getControl().dispose();
		}

		fCurrentPage.setEnabled(fCurrentInput.isEditable());
		fCurrentPage.createControl(fPageContainer);
		fPageContainer.showPage(fCurrentPage.getControl());
		updateTitle();
		updateMessage();
	}

	public void updateMessage() {
		// An error message takes precedence over a warning, and with neither the message line is
		// cleared.
		if (fCurrentPage.getErrorMessage() != null) {
			fTitleMessageArea.setErrorMessage(fCurrentPage.getErrorMessage());
		}
		else if (fCurrentPage.getWarningMessage() != null) {
			fTitleMessageArea.setWarningMessage(fCurrentPage.getWarningMessage());
		}
		else {
			fTitleMessageArea.clearMessage();
		}
	}

	public void updateTitle() {
		// The title is the input's text, or "" without input. A read-only label in " { } " is
		// appended once when either the page is disabled or the input is not editable.
		String newTitle = null;
		if (fCurrentInput != null) {
			newTitle = fCurrentInput.getText();
		}
		else {
			newTitle = "";
		}

		if (fCurrentPage != null && !fCurrentPage.isEnabled()) {
			String append = new StringBuffer().append(" { ").append(
				MSGEditorPlugin.getMSGString("Messages.MSGEditor.ReadOnly.Label")).append(
				" }").toString();
			newTitle = new StringBuffer().append(newTitle).append(append).toString();

		}
		else if (fCurrentInput != null && !fCurrentInput.isEditable()) {
			String append = new StringBuffer().append(" { ").append(
				MSGEditorPlugin.getMSGString("Messages.MSGEditor.ReadOnly.Label")).append(
				" }").toString();
			newTitle = new StringBuffer().append(newTitle).append(append).toString();
		}

		fTitleMessageArea.setMessage(newTitle);
	}

	public TreeViewer getTreeViewer() {
		return fTreeViewer;
	}

	public void selectionChanged(SelectionChangedEvent event) {

		// Page selections switch the shown page, while an MSGElementImpl selection switches the
		// whole input.
		Object firstItem = WorkbenchUtil.getSelection(event.getSelection());

		if (firstItem instanceof PropertiesPage) {

			PropertiesPage selectedPage = (PropertiesPage) firstItem;

			PropertiesPage currentPage = fCurrentPage;
			// Reselecting the page already shown skips the rebuild and only forwards the event.
			if (selectedPage != fCurrentPage) {
				if (currentPage != null) {
					currentPage.dispose();
				}
				fCurrentPage = selectedPage;


				// Each visit gets a new page built from the input's current state. The pages are
				// rebuilt into a new temporary root and the one with the same path takes the
				// clicked page's place in the tree.
				PropertiesPage pageToBeReplaced = selectedPage;
				try {
					String propertiesPagePath = fCurrentPage.getPropertiesPagePath();
					// NOT USED
					selectedPage.getParent();
					CollectionPage tempRoot = new com.ibm.etools.msg.editor.properties.CollectionPage(
						fDomainModel, "", 1);
					if (fCurrentInput != null) {
						fCurrentInput.createPropertyPages(tempRoot);
					}
					// The lookup searches the children of tempRoot but never tempRoot itself, and
					// it returns the first match in depth-first order.
					fCurrentPage = getPropertiesManager().getPropertiesPage(tempRoot,
						propertiesPagePath);
					getPropertiesManager().replacePropertiesPage(pageToBeReplaced, fCurrentPage);

					// This is hard-wired knowledge about TreeItem
					TreeItem[] selectedItems = getTreeViewer().getTree().getSelection();
					// The tree item still carries the replaced page as its data. Pointing it at
					// the new page makes later selection events and label updates use the
					// replacement.
					if (selectedItems.length == 1) {
						selectedItems[0].setData(fCurrentPage);
					}
				}
				catch (Exception e) {

					// On failure the page that was clicked is built and shown instead, so the tab
					// still shows something.
					fCurrentPage = pageToBeReplaced;
					tc.error("selectionChanged(), Error replacing properties page", //$NON-NLS-1$
						new Object[] {e});
				}

				buildCurrentPage();
			}

			// Listeners of this tab are notified even when the same page was reselected.
			fireSelectionChanged(event);

		}
		else if (firstItem instanceof MSGElementImpl) {
			setInput(firstItem);
		}
	}

	public EditorWidgetFactory getWidgetFactory() {
		return fDomainModel.getEditorWidgetFactory();
	}

	public Control getControl() {
		return fPropertiesEditorControl;
	}

	public String getEditorName() {
		return MSGEditorPlugin.getMSGString("Messages.MSGEditor.Properties.Tab");
	}

	public void initialize(IDomainModel domainModel) {
		// fDomainModel must be set before the PropertiesManager is created, because the manager's
		// root page is built from it in its field initializer.
		fDomainModel = (DomainModel) domainModel;
		fPropertiesManager = new PropertiesManager();
		fDomainModel.getEditor().getMSGEditorModelChangeListner().setPropertiesEditor(this);

		fMenuProvider = new PropertiesEditorMenuProvider();

	}

	public int getEditorTabIndex() {
		return fEditorTabIndex;
	}

	public void setEditorTabIndex(int index) {
		fEditorTabIndex = index;
	}

	/**
	 * Owns one root collection page whose children are the top-level pages of the current input.
	 * The root object itself is kept for the editor's lifetime and only its children change.
	 */
	public class PropertiesManager {

		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private PropertiesPage fRoot = new CollectionPage(fDomainModel,
			"", 1);

		public void addToRoot(PropertiesPage objectToAdd) {
			Assert.isNotNull(objectToAdd);
			fRoot.addChild(objectToAdd);
		}

		/**
		 * Adds the page and then each descendant in depth-first pre-order.
		 */
		private void internalGetElements(PropertiesPage root, List estimate) {
			estimate.add(root);
			PropertiesPage child;
			Iterator iterator = root.getChildren().iterator();
			while (iterator.hasNext()) {
				child = (PropertiesPage) iterator.next();
				internalGetElements(child, estimate);
			}
		}

		protected PropertiesPage getPropertiesPage(String path) {
			return getPropertiesPage(getRoot(), path);
		}

		/**
		 * A null path or root yields null. The root itself is never matched, only its descendants,
		 * and the first match in pre-order wins.
		 */
		protected PropertiesPage getPropertiesPage(PropertiesPage root, String path) {

			if (path == null || root == null) {
				return null;
			}

			PropertiesPage child;
			Iterator iterator = root.getChildren().iterator();
			while (iterator.hasNext()) {
				child = (PropertiesPage) iterator.next();
				PropertiesPage foundPath = internalGetElementPaths(child, path);
				if (foundPath != null) {
					return foundPath;
				}
			}
			return null;
		}

		/**
		 * Callers have already checked pathToFind for null, so equals is safe to call here.
		 */
		private PropertiesPage internalGetElementPaths(PropertiesPage root, String pathToFind) {

			if (pathToFind.equals(root.getPropertiesPagePath())) {
				return root;
			}

			PropertiesPage child;
			Iterator iterator = root.getChildren().iterator();
			while (iterator.hasNext()) {
				child = (PropertiesPage) iterator.next();
				PropertiesPage foundPath = internalGetElementPaths(child, pathToFind);
				if (foundPath != null) {
					return foundPath;
				}
			}
			return null;
		}

		private void replacePropertiesPage(PropertiesPage existingPage,
				PropertiesPage replacementPage) {

			if (existingPage == null || replacementPage == null) {
				return;
			}

			// The replacement is put at the same index in the parent's child list, so sibling
			// order and tree order stay the same. The existing page is disposed before it is
			// dropped.
			PropertiesPage parent = existingPage.getParent();
			int index = parent.getChildren().indexOf(existingPage);
			existingPage.dispose();
			parent.getChildren().set(index, replacementPage);
			replacementPage.setParent(parent);
		}

		/**
		 * Lists all descendants of the root in pre-order, without the root. For children A (with
		 * child B) and C, it returns [A, B, C].
		 */
		public List getElements(PropertiesPage root) {
			List estimate = new ArrayList();
			PropertiesPage child;
			Iterator iterator = root.getChildren().iterator();
			while (iterator.hasNext()) {
				child = (PropertiesPage) iterator.next();
				internalGetElements(child, estimate);
			}
			return estimate;
		}

		public PropertiesPage getRoot() {
			return fRoot;
		}

		public void disposePages() {
			List pages = getElements(getRoot());
			Iterator iterator = pages.iterator();
			while (iterator.hasNext()) {
				PropertiesPage object = (PropertiesPage) iterator.next();
				object.dispose();
			}
			// Only the child list is cleared; the root is kept because it is the tree viewer's
			// input.
			getRoot().getChildren().removeAll(getRoot().getChildren());
		}

		public void disablePages() {
			// Disables every page under the root without rebuilding or disposing anything.
			List pages = getElements(getRoot());
			Iterator iterator = pages.iterator();
			while (iterator.hasNext()) {
				PropertiesPage object = (PropertiesPage) iterator.next();
				object.setEnabled(false);
			}
		}
	}

	/**
	 * Adapts PropertiesPage objects to the tree. Any other element has no children, a null parent,
	 * no image and empty text.
	 */
	protected static class PropertiesTreeProvider extends LabelProvider implements
			ITreeContentProvider {

		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private final PropertiesEditor propertiesEditor;

		public PropertiesTreeProvider(PropertiesEditor propertiesEditor) {
			this.propertiesEditor = propertiesEditor;
		}

		public Object[] getChildren(Object element) {

			if (element instanceof PropertiesPage) {
				return ((PropertiesPage) element).getChildren().toArray();
			}
			return Collections.EMPTY_LIST.toArray();
		}

		public Object getParent(Object element) {
			if (element instanceof PropertiesPage) {
				return ((PropertiesPage) element).getParent();
			}
			return null;
		}

		public boolean hasChildren(Object element) {
			Object[] children = getChildren(element);
			return children.length > 0;
		}

		public Image getImage(Object element) {
			if (element instanceof PropertiesPage) {
				return ((PropertiesPage) element).getImage();
			}
			return null;
		}

		public String getText(Object element) {
			String text = "";
			if (element instanceof PropertiesPage) {
				PropertiesPage page = (PropertiesPage) element;
				text = page.getTitle();
			}

			// A null title becomes "" because doUpdateItem calls equals on the text.
			return text == null ? "" : text;
		}

		public Object[] getElements(Object element) {
			// Top-level elements are the input's children, so the root page itself is not shown as
			// a node.
			return getChildren(element);
		}

		public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
		}
	}

	public void selectRootInPropertiesTree() {
		// Applies the selectFirstItem rule; the root page is never a tree item, so it cannot be
		// selected itself.
		this.selectFirstItem();
	}

	public class PropertiesEditorMenuProvider {
		/**
		 * With no input the menu stays empty. With no selection or a read-only input, only edit
		 * and save actions are added. For a selected page, the order is edit actions, the page's
		 * add actions, a separator if anything was added, rename, delete and save. Any other
		 * selection adds nothing.
		 */
		public void fillContextMenuHelper(IMenuManager manager, Object selection) {

			if (fCurrentInput == null) {
				return;
			}

			ActionManager actionManager = fDomainModel.getEditor().getActionManager();

			if (selection == null || !fCurrentInput.isEditable()) {
				actionManager.addEditActions(manager);
				actionManager.addSaveAction(manager);
				return;
			}

			if (selection instanceof PropertiesPage) {

				PropertiesPage selectedPropertiesPage = (PropertiesPage) selection;

				actionManager.addEditActions(manager);
				selectedPropertiesPage.addAddActions(manager);

				IContributionItem[] items = manager.getItems();
				if (items != null && items.length > 0) {
					manager.add(new Separator());
				}

				selectedPropertiesPage.addRenameAction(manager);


				// The delete action is added only if the action manager has one under the global
				// delete id.
				Action deleteAction = actionManager.getAction(ActionFactory.DELETE
						.getId());

				if (deleteAction != null) {
					manager.add(deleteAction);
				}

				actionManager.addSaveAction(manager);		
			}
			
		}
	}
}
