/*
 * Shows the properties pages of one message-model element as a navigation tree on the left and the
 * chosen page on the right, and acts as a JFace Viewer over that element. setInput reduces its
 * argument to an MSGElementImpl, and internalSetInput disposes the old pages and asks the element
 * to fill a new page tree under the PropertiesManager root. It then refreshes the tree and selects
 * either the page remembered for that element's class or the first usable page. Selecting a tree
 * item calls selectionChanged, which swaps in a newly created copy of that page, and
 * buildCurrentPage then builds its control in the page book. createControl has to run before any
 * input is set, because the tree viewer, page book and title area only exist once it has run.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.CollectionPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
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
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.PageBook;

/**
 * Shows the properties pages of the current element. Each page is displayed
 * separately, with a tree on the left used to navigate between pages.
 */
public class PropertiesEditor extends Viewer implements
		ISelectionChangedListener, IEditor {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private Composite fPropertiesEditorControl;

	private TitleMessageArea fTitleMessageArea;
	
	protected PropertiesPage fCurrentPage;

	protected PropertiesManager fPropertiesManager;

	protected MSGElementImpl fCurrentInput; // the current selection

	/**
	 * Maps an element's class string (getClass().toString()) to the path of the page last shown
	 * for it, so all elements of the same class share one remembered page.
	 */
	private HashMap fSelectionMemory = new HashMap();

	protected PageBook fPageContainer;

	protected Composite fDefaultPage;

	protected DomainModel fDomainModel;

	private EditorWidgetFactory fWidgetFactory;
	
	public String fPropertiesHierarchyHelpContextID;

	private TreeViewer fTreeViewer;

	/**
	 * Needs an active workbench shell, because the widget factory is bound to its display.
	 * fDomainModel is assigned before the PropertiesManager is built, since the manager's root
	 * page is created from it.
	 */
	public PropertiesEditor(DomainModel domainModel) {
		this.fDomainModel = domainModel;
		fWidgetFactory = new EditorWidgetFactory(WorkbenchUtil
				.getActiveWorkbenchShell().getDisplay());
		fPropertiesManager = new PropertiesManager();
		// Hook up the selection listener placeholder, so it knows how to reach
		// us
		fDomainModel.getMSGElementSelectionManager().setPropertiesEditor(this);
	}

	/**
	 * Lays out the title area above a two-column pane. The final selectFirstItem shows the blank
	 * default page whenever the manager root has no pages yet.
	 */
	public void createControl(Composite parent) {
		fPropertiesEditorControl = fWidgetFactory.createComposite(parent, SWT.NONE, 1);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		fPropertiesEditorControl.setLayout(layout);
		GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL
				| GridData.FILL_VERTICAL);
		layoutData.grabExcessVerticalSpace = true;
		layoutData.grabExcessHorizontalSpace = true;
		// Only MXSD domain models get a title area that refreshTitleMessageArea can later redraw.
		if (fDomainModel instanceof MXSDDomainModel) {
			fTitleMessageArea = new MXSDEditorTitleArea((MXSDDomainModel)fDomainModel); 
		}else {
			fTitleMessageArea = new TitleMessageArea();
		}

		fTitleMessageArea.createTitleArea(fWidgetFactory, fPropertiesEditorControl);
		fTitleMessageArea.setMessage(""); //$NON-NLS-1$	
		Composite upperpane = fWidgetFactory.createComposite(fPropertiesEditorControl, SWT.NONE, 2);

		// Create the left-hand side of properties editor (the tree)
		createHierarchyGroup(upperpane);
		// Create the right-hand side of the properties editor (the page)
		createPropertiesGroup(upperpane);
		selectFirstItem();
	}

	private void createHierarchyGroup(Composite parent) {
		Composite composite = fWidgetFactory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		GridData gd = new GridData(GridData.FILL_VERTICAL);
		composite.setLayout(layout);
		composite.setLayoutData(gd);
		Color color = fWidgetFactory.getColor("__default__header__"); //$NON-NLS-1$
		String labelText = MSGEditorPlugin.getMSGString("Messages.Prop.Editor.HeirarchyView.Title"); //$NON-NLS-1$
		fWidgetFactory.createHeadingLabel(composite, labelText, color);

		Control separator = fWidgetFactory.createCompositeSeparator(composite);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		((GridData) separator.getLayoutData()).heightHint = 2;

		createTreeViewer(composite);
		GridData gd2 = new GridData(GridData.FILL_VERTICAL);
		// Fixes the tree at a width of 180, so the properties side, which uses FILL_BOTH, takes
		// all remaining width.
		gd2.widthHint = 180;
		getTreeViewer().getTree().setLayoutData(gd2);
		// Set help on the left-hand side
		if (fPropertiesHierarchyHelpContextID != null) {
			org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, fPropertiesHierarchyHelpContextID);
		}
	}

	/**
	 * Sets the help context id used for the hierarchy tree.
	 */
	public void setPropertiesHierarchyHelpContextID(
			String propertiesHierarchyHelpContextID) {
		this.fPropertiesHierarchyHelpContextID = propertiesHierarchyHelpContextID;
	}
	
	private void createPropertiesGroup(Composite parent) {
		Composite composite = fWidgetFactory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayout(layout);
		composite.setLayoutData(gd);
		Color color = fWidgetFactory.getColor("__default__header__"); //$NON-NLS-1$
		String labelText = MSGEditorPlugin.getMSGString("Messages.Prop.Editor.DetailsView.Title");
		fWidgetFactory.createHeadingLabel(composite, labelText, color);
		Control separator = fWidgetFactory.createCompositeSeparator(composite);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		((GridData) separator.getLayoutData()).heightHint = 2;
		// The PageBook shows one child control at a time. fDefaultPage is an empty composite,
		// shown when there are no pages to display.
		fPageContainer = new PageBook(composite, SWT.NONE);
		Control c = fPageContainer;
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		c.setFont(parent.getFont());
		fDefaultPage = fWidgetFactory.createComposite(fPageContainer);
	}

	/**
	 * Frees the widget factory, disposes all pages and unregisters from the selection manager.
	 * After this the editor must not be used again.
	 */
	public void dispose() {
		fWidgetFactory.dispose();
		getPropertiesManager().disposePages();
		fDomainModel.getMSGElementSelectionManager().setPropertiesEditor(null);
	}

	public Object getInput() {
		return fCurrentInput;
	}

	/**
	 * An ISelection is first reduced to a single object by WorkbenchUtil.getSelection. Any object
	 * that is not an MSGElementImpl becomes null, which leaves the tree empty and shows the
	 * default page.
	 */
	public void setInput(Object input) {
		if (input instanceof ISelection)
			input = WorkbenchUtil.getSelection((ISelection)input);

		final MSGElementImpl modelInput = (input instanceof MSGElementImpl) ? (MSGElementImpl) input
				: null;
		internalSetInput(modelInput);
	}

	/**
	 * fCurrentPage is cleared first, so the later tree selection always counts as a change in
	 * selectionChanged and rebuilds the page.
	 */
	protected void internalSetInput(MSGElementImpl rootElement) {
		try {
		fCurrentPage = null;
		fCurrentInput = rootElement;
		String elementMemory = ""; //$NON-NLS-1$
		// The lookup yields null when nothing was remembered for this class, and getPropertiesPage
		// then returns null, which leads to selectFirstItem.
		if (fCurrentInput != null)
			elementMemory = (String) fSelectionMemory.get(fCurrentInput
					.getClass().toString());
		// Old pages are disposed before new ones are made, so no controls from the previous input
		// stay in the page book.
		fPropertiesManager.disposePages();
		// Create all the pages
		PropertiesPage pg = new CollectionPage(fDomainModel,
				"", 1); //$NON-NLS-1$
		// The element adds its pages as children of the temporary collection page, and the loop
		// below moves those top-level pages under the manager root that the tree displays.
		if (fCurrentInput != null)
			fCurrentInput.createPropertiesPages(pg);
		Iterator evalpgs = pg.getChildren().iterator();
		while (evalpgs.hasNext()) {
			PropertiesPage page = (PropertiesPage) evalpgs.next();
			getPropertiesManager().addToRoot(page);
		}
		getTreeViewer().refresh();
		refreshTitleMessageArea();
		updateTitle();
		// Expanding everything before selecting makes sure a remembered page nested deep in the
		// tree has an item that can be selected and revealed.
		getTreeViewer().expandAll();
		PropertiesPage dbpage = getPropertiesManager()
				.getPropertiesPage(elementMemory);
		// A selection made through setSelection fires selectionChanged, which builds and shows the
		// page.
		if (dbpage != null
				&& dbpage != getPropertiesManager()
						.getRoot())
			getTreeViewer().setSelection(
					new StructuredSelection(dbpage), true);
		else
			selectFirstItem();
		} catch(Exception e) {
			String name = "";
			if(fCurrentInput != null)
				name = fCurrentInput.getText();
			Object[] msgInserts = new Object[1];
			msgInserts[0] = name;
			MSGUtilitiesPlugin.getPlugin().postError(124, name, msgInserts, msgInserts, e);
			MSGTrace.error(this, "internalSetInput()", e.toString(), e);
		}
	}

	public void refreshTitleMessageArea(){
		if (fTitleMessageArea instanceof MXSDEditorTitleArea){
			((MXSDEditorTitleArea)fTitleMessageArea).refreshTitleArea(this);
		}
	}
	
	public HashMap getSelectionMemoryMap() {
		return fSelectionMemory;
	}

	/**
	 * Null arguments are ignored. The memory is per class, so choosing a page for one element
	 * changes the page later restored for every element of that class.
	 */
	public void setSelectionMemory(MSGElementImpl model,
			PropertiesPage selection) {
		if (selection == null || model == null)
			return;
		fSelectionMemory.put(model.getClass().toString(), selection
				.getPropertiesPagePath());
	}

	/**
	 * Stores the page path joined to extra by a colon, so path P with extra X gives "P:X". Lookups
	 * in internalSetInput compare this whole string against page paths.
	 */
	public void setSelectionMemory(MSGElementImpl model,
			PropertiesPage selection, String extra) {
		if (selection == null || model == null)
			return;
		fSelectionMemory.put(model.getClass().toString(), selection
				.getPropertiesPagePath()
				+ ":" + extra); //$NON-NLS-1$
	}

	/**
	 * Rebuilds every page for the current input and restores the remembered page for its class.
	 */
	public void refresh() {
		if (fCurrentInput == null)
			fCurrentInput = null;
		internalSetInput(fCurrentInput);
	}

	/**
	 * Any earlier tree is disposed before a new viewer replaces it.
	 */
	private void createTreeViewer(Composite parent) {
		if (getTreeViewer() != null) {
			getTreeViewer().getTree().dispose();
		}
		// Only touch an item when its text or image changed; a null image keeps the old one
		fTreeViewer = new TreeViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.SINGLE | SWT.BORDER) {
			protected void doUpdateItem(Item item, Object element) { 
				ILabelProvider prov = (ILabelProvider)getLabelProvider();
				String newText = prov.getText(element);
				Image image = prov.getImage(element);
				// Images are compared by identity. A null new image with a non-null old one counts
				// as different, so the text is updated while the old image stays.
				boolean isDifferent = (!newText.equals(item.getText())) || (image !=item.getImage()); 
				if (isDifferent) {
					item.setText(newText);
					if (image != null) {
						item.setImage(image);
					}
				}
			}
		};
		// Two separate PropertiesTreeProvider instances serve as content provider and label
		// provider.
		getTreeViewer().addSelectionChangedListener(this);
		getTreeViewer().setContentProvider(
				new PropertiesTreeProvider(this));
		getTreeViewer().setLabelProvider(
				new PropertiesTreeProvider(this));
		// The root object stays the same for the editor's lifetime; only its children change, so
		// refresh() on the viewer is enough to show new pages.
		getTreeViewer().setInput(fPropertiesManager.getRoot());
		MenuManager mgr = new MenuManager();
		mgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		// The menu is emptied on every opening and refilled by fillContextMenu, so its items
		// always match the current tree selection.
		mgr.setRemoveAllWhenShown(true);
		Menu menu = mgr.createContextMenu(getTreeViewer().getTree());
		getTreeViewer().getTree().setMenu(menu);
	}

	/**
	 * With no input the menu stays empty. With nothing selected it holds only the edit actions.
	 * With a page selected it holds the page's add items, a separator if any were added, the edit
	 * actions, and then the page's delete items.
	 */
	protected void fillContextMenu(IMenuManager manager) {
		if (fCurrentInput != null) {
			Object obj = WorkbenchUtil.getSelection(getTreeViewer()
					.getSelection());
			if (obj == null) {
				fDomainModel.getEditor().getMSGActionManager()
						.addEditActions(manager);
				return;
			} else if (obj instanceof PropertiesPage) {
				PropertiesPage page = (PropertiesPage) obj;
				page.createAddMenuItems(manager);

				IContributionItem[] items = manager.getItems();
				if (items != null && items.length > 0)
					manager.add(new Separator());

				fDomainModel.getEditor().getMSGActionManager()
						.addEditActions(manager);
				// Now delete items
				page.createDeleteMenuItems(manager);
			}
		}
	}

	public PropertiesManager getPropertiesManager() {
		return fPropertiesManager;
	}

	public void setSelection(ISelection selection, boolean reveal) {
	}

	public ISelection getSelection() {
		return null;
	}

	/**
	 * If the first top-level page is a collection, its first direct child that is not a collection
	 * is selected. For example, children [collection, leaf] select the leaf. If that page is not a
	 * collection, or all of its children are collections, the first page itself is selected.
	 */
	private void selectFirstItem() {
		if (((PropertiesPage) getTreeViewer().getInput()).getChildren().size() > 0) {
			PropertiesPage firstPage = (PropertiesPage) ((PropertiesPage) getTreeViewer()
					.getInput()).getChildren().get(0);
			if (firstPage instanceof CollectionPage) {
				Iterator actualPages = firstPage.getChildren().iterator();
				while (actualPages.hasNext()) {
					PropertiesPage pg = (PropertiesPage) actualPages.next();
					if (!(pg instanceof CollectionPage)) {
						getTreeViewer().setSelection(new StructuredSelection(pg));
						return;
					}
				}
			}
			getTreeViewer().setSelection(new StructuredSelection(firstPage));
		} else {
			fPageContainer.showPage(fDefaultPage);
		}
	}

	/**
	 * Needs a non-null fCurrentPage. Any earlier control of the page is disposed and a new one is
	 * created in the page book, so the page is drawn from its current state each time it is shown.
	 */
	private void buildCurrentPage() {
		setSelectionMemory(fCurrentInput, fCurrentPage);
		fCurrentPage.setPropertiesEditor(this);
		fCurrentPage.setErrorMessage(null);
		if (fCurrentPage.getControl() != null) {
			fCurrentPage.getControl().dispose();
		}
		fCurrentPage.createControl(fPageContainer);
		fPageContainer.showPage(fCurrentPage.getControl());
		updateTitle();
		updateMessage();
	}

	/**
	 * An error message takes priority over a warning, and if the page has neither, the message
	 * area is cleared.
	 */
	public void updateMessage() {
		if (fCurrentPage.getErrorMessage() != null)
			fTitleMessageArea.setErrorMessage(fCurrentPage.getErrorMessage());
		else if (fCurrentPage.getWarningMessage() != null)
			fTitleMessageArea.setWarningMessage(fCurrentPage
					.getWarningMessage());
		else
			fTitleMessageArea.clearMessage();
	}

	/**
	 * The title shows the element's text, or is empty when there is no input.
	 */
	public void updateTitle() {
		String path = fCurrentInput != null ? fCurrentInput.getText() : "";//$NON-NLS-1$
		fTitleMessageArea.setMessage(path);
	}

	/**
	 * Builds the tree only from PropertiesPage children and parents. Any other object has no
	 * children and no parent, an empty label and no image.
	 */
	protected static class PropertiesTreeProvider extends LabelProvider implements
			ITreeContentProvider {
		private final PropertiesEditor editor;

		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		public PropertiesTreeProvider(PropertiesEditor propertiesEditor) {
			this.editor = propertiesEditor;
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof PropertiesPage)
				return ((PropertiesPage) parentElement).getChildren().toArray();
			return Collections.EMPTY_LIST.toArray();
		}

		public Object getParent(Object element) {
			if (element instanceof PropertiesPage)
				return ((PropertiesPage) element).getParent();
			return null;
		}

		public boolean hasChildren(Object element) {
			return getChildren(element).length > 0;
		}

		public Image getImage(Object element) {
			if (element instanceof PropertiesPage)
				return ((PropertiesPage) element).getImage();
			return null;
		}

		public String getText(Object element) {
			String text = ""; //$NON-NLS-1$
			if (element instanceof PropertiesPage)
				text = ((PropertiesPage) element).getTitle();
			// A null title becomes empty text, because doUpdateItem calls equals on the text.
			if (text == null) {
				text = ""; //$NON-NLS-1$
			}
			return text;
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// don't care
		}

		/**
		 * Returns the input's children rather than the input, so the root page itself never
		 * appears as a tree item.
		 */
		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}
	}

	/**
	 * An inner class, so that its root collection page can use the enclosing editor's
	 * fDomainModel. The root lives as long as the editor, and only its children are replaced.
	 */
	public class PropertiesManager {
		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		private PropertiesPage fRoot = new CollectionPage(fDomainModel,
				"", 1); //$NON-NLS-1$

		public void addToRoot(PropertiesPage page) {
			// A null page fails the assertion instead of being added to the tree.
			Assert.isNotNull(page);
			fRoot.addChild(page);
		}

		/**
		 * Adds the given page and all of its descendants to the result list.
		 */
		private void internalGetElements(PropertiesPage root, List result) {
			result.add(root);
			int size = root.getChildren().size();
			for (int i = 0; i < size; i++) {
				internalGetElements((PropertiesPage) root.getChildren().get(i),
						result);
			}
		}

		protected PropertiesPage getPropertiesPage(String pageName) {
			return getPropertiesPage(getRoot(), pageName);
		}

		/**
		 * The parent itself is never compared. Each child subtree is searched depth-first in
		 * order, so when two pages share a path, the earlier one wins.
		 */
		protected PropertiesPage getPropertiesPage(PropertiesPage parent,
				String pageName) {
			if (pageName == null || parent == null)
				return null;
			if (pageName != null) {
				Iterator it = parent.getChildren().iterator();
				while (it.hasNext()) {
					PropertiesPage searchRoot = (PropertiesPage) it.next();

					PropertiesPage snglpage = internalGetElementPaths(
							searchRoot, pageName);
					if (snglpage != null)
						return snglpage;

				}
			}
			return null;
		}

		/**
		 * Returns root if its path equals pageName, otherwise the first match in its subtrees in
		 * child order, or null.
		 */
		private PropertiesPage internalGetElementPaths(PropertiesPage root,
				String pageName) {
			if (pageName.equals(root.getPropertiesPagePath()))
				return root;
			else {
				Iterator it = root.getChildren().iterator();
				while (it.hasNext()) {
					PropertiesPage searchRoot = (PropertiesPage) it.next();
					PropertiesPage snglpage = internalGetElementPaths(
							searchRoot, pageName);
					if (snglpage != null)
						return snglpage;
				}
				return null;
			}
		}

		/**
		 * Keeps the new page in the old page's place among its siblings. If oldPage is not among
		 * its parent's children, indexOf gives -1 and set throws, which selectionChanged catches.
		 */
		public void replacePropertiesPage(PropertiesPage oldPage,
				PropertiesPage newPage) {
			if (oldPage == null || newPage == null)
				return;
			PropertiesPage pg = oldPage.getParent();
			int index = pg.getChildren().indexOf(oldPage);
			oldPage.dispose();
			pg.getChildren().set(index, newPage);
			newPage.setParent(pg);
		}

		/**
		 * Returns every descendant of root in pre-order (each page before its children), without
		 * root itself.
		 */
		public List getElements(PropertiesPage root) {
			List retl = new ArrayList();
			Iterator evalpgs = root.getChildren().iterator();
			while (evalpgs.hasNext()) {
				internalGetElements((PropertiesPage) evalpgs.next(), retl);
			}
			return retl;
		}

		public PropertiesPage getRoot() {
			return fRoot;
		}

		/**
		 * Disposes every descendant, then empties the root's child list. The root is kept so it
		 * stays valid as the tree viewer's input.
		 */
		public void disposePages() {
			List l = getElements(getRoot());
			for (Iterator it = l.iterator(); it.hasNext();) {
				PropertiesPage pg = (PropertiesPage) it.next();
				pg.dispose();
			}
			getRoot().getChildren().removeAll(getRoot().getChildren());
		}

		/**
		 * Marks every descendant as disabled but keeps them in the tree; the root is not changed.
		 */
		public void disablePages() {
			List l = getElements(getRoot());
			for (Iterator it = l.iterator(); it.hasNext();) {
				PropertiesPage pg = (PropertiesPage) it.next();
				pg.setEnabled(false);
			}
		}
	}

	/**
	 * When a different page is selected, a full new page set is made for the input and the page
	 * with the same path is found in it. That page then replaces the old one, both in the manager
	 * tree and as the data of the selected tree item, so the viewer maps the item to the new
	 * object.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		Object obj = WorkbenchUtil.getSelection(event.getSelection());
		if (obj instanceof PropertiesPage) {
			PropertiesPage selected = (PropertiesPage) obj;
			if (selected != fCurrentPage) {
				fCurrentPage = selected;
				try {
					String propertiesPagePath = fCurrentPage
							.getPropertiesPagePath();
					fCurrentPage.getParent();
					// Rebuild the selected page from a fresh set of pages for the input
					CollectionPage rootpg = new CollectionPage(
							fDomainModel, "", 1); //$NON-NLS-1$
					if (fCurrentInput != null)
						fCurrentInput.createPropertiesPages(rootpg);
					fCurrentPage = getPropertiesManager().getPropertiesPage(
							rootpg, propertiesPagePath);
					getPropertiesManager().replacePropertiesPage(selected,
							fCurrentPage);
					TreeItem[] items = getTreeViewer().getTree()
							.getSelection();
					// The tree is SWT.SINGLE, so at most one item is selected to receive the new
					// page as its data.
					if (items.length == 1)
						items[0].setData(fCurrentPage);
				} catch (Exception e) {
					// If creating or swapping the page fails, the page the user clicked is built
					// instead.
					fCurrentPage = selected;
					MSGTrace.error(this, "selectionChanged()",
							"Error replacing properties page"); //$NON-NLS-1$
				}
				buildCurrentPage();
			}
		}
	}

	public EditorWidgetFactory getWidgetFactory() {
		return fWidgetFactory;
	}

	/**
	 * Returns null until createControl has run.
	 */
	public Control getControl() {
		return fPropertiesEditorControl;
	}

	public TreeViewer getTreeViewer(){
		return this.fTreeViewer;
	}
}
