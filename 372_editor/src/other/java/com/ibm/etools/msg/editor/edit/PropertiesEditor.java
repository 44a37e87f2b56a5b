/*
 * Shows the properties of one message model element as an editor tab with two panes: a tree of
 * property pages on the left, and the selected page's controls in a PageBook on the right.
 * initialize must run before createControl, because the widget factory, the title area and the
 * page manager all depend on the domain model it stores. setInput goes through internalSetInput,
 * which rebuilds the page tree from the element's createPropertyPages and then restores the page
 * last shown for that element's class. Selecting a tree node calls selectionChanged, which swaps
 * in a freshly built copy of the page and then has buildCurrentPage create and show its control.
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
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.utils.Base64EncodingSupport;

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
import org.eclipse.jface.util.Assert;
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

public class PropertiesEditor extends MSGEditorTabExtension implements
		ISelectionChangedListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(PropertiesEditor.class, "WBIMessageModel");

	private Composite fPropertiesEditorControl;

	private int fEditorTabIndex;

	private TitleMessageArea fTitleMessageArea;

	protected PropertiesPage fCurrentPage;

	protected PropertiesManager fPropertiesManager;

	protected MSGElementImpl fCurrentInput;

	/**
	 * Maps an element's class name string to the path of the page last shown for it, so all
	 * elements of the same class share one remembered page.
	 */
	private HashMap fSelectionMemory = new HashMap();

	/**
	 * Holds the controls of all pages but shows only one at a time, either the current page's
	 * control or fDefaultPage.
	 */
	protected PageBook fPageContainer;

	/**
	 * Empty composite shown when the input produces no pages at all.
	 */
	protected Composite fDefaultPage;

	protected DomainModel fDomainModel;

	public String fPropertiesHierarchyHelpContextID;

	private TreeViewer fTreeViewer;

	private PropertiesEditorMenuProvider fMenuProvider;

	/**
	 * Serves as both content and label provider for the tree, and treats only PropertiesPage
	 * objects as nodes; any other object has no children, no image and empty text.
	 */
	protected class PropertiesTreeProvider extends LabelProvider implements
			ITreeContentProvider {
		public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

		public PropertiesTreeProvider() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * The children come straight from the page's own child list, so the tree mirrors the page
		 * hierarchy exactly.
		 */
		public Object[] getChildren(Object element) {
			if (element instanceof PropertiesPage) {
				PropertiesPage pp = (PropertiesPage) element;
				return pp.getChildren().toArray();
			}
			return Collections.EMPTY_LIST.toArray();
		}

		public Object getParent(Object element) {
			if (element instanceof PropertiesPage) {
				PropertiesPage pp = (PropertiesPage) element;
				return pp.getParent();
			}
			return null;
		}

		public boolean hasChildren(Object element) {
			if (getChildren(element).length > 0)
				return true;

			return false;
		}

		public Image getImage(Object element) {
			if (element instanceof PropertiesPage) {
				PropertiesPage pp = (PropertiesPage) element;
				return pp.getImage();
			}
			return null;
		}

		/**
		 * A page whose title is null is shown as an empty label rather than failing in the viewer.
		 */
		public String getText(Object element) {
			String text = "";

			if (element instanceof PropertiesPage) {
				PropertiesPage pp = (PropertiesPage) element;
				text = pp.getTitle();
			}
			return text == null ? "" : text;
		}

		/**
		 * The viewer input is the manager's root page, so only the root's children appear at the
		 * top level and the root itself is never shown.
		 */
		public Object[] getElements(Object element) {
			return getChildren(element);
		}

	}

	/**
	 * Owns the root of the page tree that the tree viewer displays; internalSetInput refills it
	 * and selectionChanged swaps single pages within it.
	 */
	public class PropertiesManager {
		public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

		private PropertiesPage fRoot;

		/**
		 * Creates a manager with an empty root collection page.
		 */
		public PropertiesManager() {
			super();
			// Uses fDomainModel at construction time, so initialize must assign the domain model
			// before it creates this manager.
			fRoot = new CollectionPage(fDomainModel, "", 1);
		}

		public void addToRoot(PropertiesPage page) {
			Assert.isNotNull(page);
			fRoot.addChild(page);
		}

		// Returns all nodes of the tree under p in sequence (using a depth-first
		// algorithm)
		// including p itself.
		private void internalGetElements(PropertiesPage p, List sequence) {
			PropertiesPage child;
			Iterator iter;

			// Adding p before visiting its children gives pre-order: for top-level pages A (with
			// children B and C) and D, the list becomes A, B, C, D.
			sequence.add(p);
			for (iter = p.getChildren().iterator(); iter.hasNext();) {
				child = (PropertiesPage) iter.next();
				internalGetElements(child, sequence);
			}
		}

		protected PropertiesPage getPropertiesPage(String path) {
			return getPropertiesPage(getRoot(), path);
		}

		/**
		 * Searches only below root, never root itself, depth first, and returns the first page
		 * whose path equals path; a null path or root gives null, which internalSetInput treats as
		 * nothing remembered.
		 */
		protected PropertiesPage getPropertiesPage(PropertiesPage root,
				String path) {

			if ((path == null) || (root == null))
				return null;

			PropertiesPage pp;
			Iterator iter;

			for (iter = root.getChildren().iterator(); iter.hasNext();) {
				pp = internalGetElementPaths((PropertiesPage) iter.next(), path);
				if (pp != null)
					return pp;
			}
			return null;
		}

		private PropertiesPage internalGetElementPaths(PropertiesPage p,
				String path) {
			PropertiesPage child1, child2;
			Iterator iter;

			// Paths are compared with equals, so the match is exact and case sensitive.
			if (path.equals(p.getPropertiesPagePath()))
				return p;

			for (iter = p.getChildren().iterator(); iter.hasNext();) {
				child1 = (PropertiesPage) iter.next();
				child2 = internalGetElementPaths(child1, path);
				if (child2 != null) {
					return child2;
				}
			}
			return null;
		}

		// old nodes must be in the tree. We will dispose these nodes.
		private void replacePropertiesPage(PropertiesPage oldPage,
				PropertiesPage newPage) {
			if ((oldPage == null) || (newPage == null))
				return;

			// oldPage must already sit under a parent; the new page takes the same index so the
			// sibling order, and with it the tree order, stays the same.
			PropertiesPage parent = oldPage.getParent();
			int index = parent.getChildren().indexOf(oldPage);
			oldPage.dispose(); // dispose the old page while it is still in the tree

			// Only the slot in the parent list changes; the old page's own children are not moved
			// over to newPage.
			parent.getChildren().set(index, newPage);

			newPage.setParent(parent);
		}

		/**
		 * Lists every descendant of parent in pre-order but leaves out parent itself, so the root
		 * page is never disposed or disabled by the methods below.
		 */
		public List getElements(PropertiesPage parent) {
			ArrayList sequence = new ArrayList();
			for (Iterator iter = parent.getChildren().iterator(); iter
					.hasNext();) {
				internalGetElements((PropertiesPage) iter.next(), sequence);
			}

			return sequence;
		}

		public PropertiesPage getRoot() {
			return fRoot;
		}

		/*
		 * iterate through all the pages and dispose them
		 */
		public void disposePages() {
			List nodes = getElements(getRoot());

			for (Iterator iter = nodes.iterator(); iter.hasNext();) {
				PropertiesPage element = (PropertiesPage) iter.next();
				element.dispose();
			}
			// Disposing alone does not detach the pages, so the root's child list is emptied
			// afterwards, leaving an empty root ready for the next rebuild.
			getRoot().getChildren().removeAll(getRoot().getChildren());
		}

		/*
		 * iterate through all the pages and disable them
		 */
		public void disablePages() {
			List nodes = getElements(getRoot());

			for (Iterator iter = nodes.iterator(); iter.hasNext();) {
				PropertiesPage element = (PropertiesPage) iter.next();
				element.setEnabled(false);
			}
		}
	}

	public class PropertiesEditorMenuProvider {
		/**
		 * Builds the tree's context menu. With no page selected, or with a read-only input, only
		 * the edit and save actions are offered; a selected page adds its own add actions, its
		 * rename action and the delete action.
		 */
		public void fillContextMenuHelper(IMenuManager menuManager,
				Object targetObject) {

			// Without an input there is no context menu
			if (fCurrentInput == null) {
				return;
			}

			ActionManager actionManager = fDomainModel.getEditor()
					.getActionManager();

			// if there is no page selected in the properties hierarchy view, or the
			// input is read-only, only the edit and save actions are offered
			if (targetObject == null || fCurrentInput.isEditable() == false) {
				// Edit Menu
				actionManager.addEditActions(menuManager);
				// Save
				actionManager.addSaveAction(menuManager);
				return;
			}

			if (targetObject instanceof PropertiesPage) {
				PropertiesPage page = (PropertiesPage) targetObject;

				// Edit Menu
				actionManager.addEditActions(menuManager);
				// Add actions of the page
				page.addAddActions(menuManager);
				// Separate the items above from rename and delete
				IContributionItem[] items = menuManager.getItems();
				// A separator is added only when something is already in the menu, so an empty
				// menu never starts with a separator.
				if (items != null && items.length > 0) {
					menuManager.add(new Separator());
				}

				// Rename
				page.addRenameAction(menuManager);
				// Delete, after rename
				Action pDeleteAction = actionManager
						.getAction(ActionFactory.DELETE.getId());
				if (pDeleteAction != null)
					menuManager.add(pDeleteAction);

				// Save
				actionManager.addSaveAction(menuManager);
			}
		}
	}

	public PropertiesEditor() {
		super();
	}

	/**
	 * Must be called after initialize. It also selects the first page, which through
	 * selectionChanged builds that page's details right away.
	 */
	public Control createControl(Composite parent) {
		fPropertiesEditorControl = getWidgetFactory()
				.createComposite(parent, SWT.NONE, 1/* columns */);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		fPropertiesEditorControl.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;

		// create the title area which will contain
		// a title, message, and image
		if (fDomainModel instanceof MXSDDomainModel) {
			// Only the MXSD title area can be refreshed by refreshTitleMessageArea; any other
			// domain model gets a plain title area.
			fTitleMessageArea = new MXSDEditorTitleArea(
					(MXSDDomainModel) fDomainModel);
		} else {
			fTitleMessageArea = new TitleMessageArea();
		}
		fTitleMessageArea.createTitleArea(getWidgetFactory(),
				fPropertiesEditorControl);
		fTitleMessageArea.setMessage("");

		Composite innerComposite = getWidgetFactory().createComposite(
				fPropertiesEditorControl, SWT.NONE, 2 /* columns */);
		((GridLayout) innerComposite.getLayout()).marginHeight = 0;

		// create the hierarchy view on the left side
		createHierarchyGroup(innerComposite);

		// create the detail view on the right side
		createPropertiesGroup(innerComposite);

		// select the first item in the list
		//
		selectFirstItem();
		return fPropertiesEditorControl;
	}

	private void createHierarchyGroup(Composite parent) {

		Composite hierarchyComp = getWidgetFactory().createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		GridData data = new GridData(GridData.FILL_VERTICAL);

		hierarchyComp.setLayout(layout);
		hierarchyComp.setLayoutData(data);

		String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Editor.HeirarchyView.Title");
		getWidgetFactory().createHeadingLabel(hierarchyComp, textLabel);

		Composite separator = getWidgetFactory().createCompositeSeparator(
				hierarchyComp);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 2;
		separator.setLayoutData(gd);

		createTreeViewer(hierarchyComp);
		gd = new GridData(GridData.FILL_VERTICAL);

		// The hierarchy pane grows vertically only and asks for a fixed width of 180 pixels, while
		// the details pane takes up the rest of the row.
		gd.widthHint = 180;
		getTreeViewer().getTree().setLayoutData(gd);

		// register help for the hierarchy group
		if (fPropertiesHierarchyHelpContextID != null) {
			// The help context is registered only if setPropertiesHierarchyHelpContextID was
			// called before createControl.
			WorkbenchHelp.setHelp(hierarchyComp,
					fPropertiesHierarchyHelpContextID);
		}
	}

	public void setPropertiesHierarchyHelpContextID(
			String propertiesHierarchyHelpContextID) {
		fPropertiesHierarchyHelpContextID = propertiesHierarchyHelpContextID;
	}

	private void createPropertiesGroup(Composite parent) {
		Composite propertiesGroup = getWidgetFactory().createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		GridData data = new GridData(GridData.FILL_BOTH);

		propertiesGroup.setLayout(layout);
		propertiesGroup.setLayoutData(data);

		String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Editor.DetailsView.Title");
		getWidgetFactory().createHeadingLabel(propertiesGroup, textLabel);

		Composite separator = getWidgetFactory().createCompositeSeparator(
				propertiesGroup);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 2;
		separator.setLayoutData(gd);

		// Each page creates its control inside this PageBook, and buildCurrentPage brings that
		// control to the front.
		fPageContainer = new PageBook(propertiesGroup, SWT.NONE);
		fPageContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		fPageContainer.setFont(parent.getFont());

		fDefaultPage = getWidgetFactory().createComposite(fPageContainer);
	}

	/**
	 * Disposes every page control under the root before the tab goes away.
	 */
	public void dispose() {
		// dispose all the pages
		getPropertiesManager().disposePages();

		fDomainModel.getEditor().getMSGEditorModelChangeListner()
				.setPropertiesEditor(this);
	}

	public Object getInput() {
		return fCurrentInput;
	}

	public void setInput(Object input) {
		// A selection is first narrowed to the object it holds; anything that is not an
		// MSGElementImpl becomes null, which clears the editor.
		if (input instanceof ISelection)
			input = WorkbenchUtil.getSelection((ISelection) input);

		MSGElementImpl theInput = null;
		if (input instanceof MSGElementImpl)
			theInput = (MSGElementImpl) input;

		internalSetInput(theInput);
	}

	protected void internalSetInput(MSGElementImpl input) {
		// Does nothing until the tree exists and its control can still be used, so calls made
		// before createControl or after disposal are ignored.
		if ((getTreeViewer() == null)
				|| !EditorWidgetFactory.okToUse(getTreeViewer().getControl()))
			return;

		// Don't do anything with this model element
		// if it is not live in the model tree
		//
		if ((input != null) && (input.getParent() == null) && (!(input instanceof IMSGElementRoot)))
			return;

		// An element with no parent that is not a root counts as detached from the model and is
		// skipped before this point, so the current pages stay as they are.
		try {
			// The current page is cleared before disposal so later steps never refer to a page
			// that has been disposed.
			fCurrentPage = null;
			fCurrentInput = input;
			String newSelection = "";

			// With nothing remembered the map gives null, getPropertiesPage then returns null, and
			// the first page is selected instead.
			if (input != null)
				newSelection = (String) getSelectionMemoryMap().get(
						input.getClass().toString());
			// clean up
			fPropertiesManager.disposePages();

			// The element builds its pages into a temporary root; its children are then moved
			// under the manager's root, which the viewer keeps as its input.
			PropertiesPage root = new CollectionPage(fDomainModel,
					"", 1);
			if (fCurrentInput != null)
				fCurrentInput.createPropertyPages(root);

			// add the newly added collection page into the property manager's
			// root
			for (Iterator iter = root.getChildren().iterator(); iter.hasNext();) {
				getPropertiesManager().addToRoot(
						(PropertiesPage) iter.next());
			}

			// Refreshing after the rebuild lets the viewer drop tree items for disposed pages and
			// create items for the new ones.
			getTreeViewer().refresh();

			// setting the input on the refreshed title area
			//
			refreshTitleMessageArea();

			// update the title
			updateTitle();

			getTreeViewer().expandAll();

			PropertiesPage pp = getPropertiesManager()
					.getPropertiesPage(newSelection);
			// Setting the selection fires selectionChanged, which builds and shows the chosen
			// page.
			if (pp == null || pp == getPropertiesManager().getRoot())
				selectFirstItem();
			else
				getTreeViewer().setSelection(new StructuredSelection(pp), true);

		} catch (Exception exe) {
			// Any failure during the rebuild is reported with the element's text and written to
			// the trace, and it is not passed on to the caller.
			String name = (input != null ? input.getText() : "");
			Object[] sParms = { name };
			MSGUtilitiesPlugin.getPlugin().postError(
					124, name, sParms,
					sParms, exe);
			tc.error("internalSetInput()", new Object[] { exe }); //$NON-NLS-1$
		}
	}

	/*
	 * responsible to refresh the title message area
	 */
	public void refreshTitleMessageArea() {
		// Plain title areas have nothing to refresh, so this does nothing for them.
		if (fTitleMessageArea instanceof MXSDEditorTitleArea) {
			((MXSDEditorTitleArea) fTitleMessageArea)
					.refreshTitleArea(PropertiesEditor.this);
		}
	}

	public HashMap getSelectionMemoryMap() {
		return fSelectionMemory;
	}

	/**
	 * Remembers the page's path for the element's class; a null element or page leaves the map
	 * unchanged.
	 */
	public void setSelectionMemory(MSGElementImpl elem, PropertiesPage page) {
		if (page == null || elem == null)
			return;
		getSelectionMemoryMap().put(elem.getClass().toString(),
				page.getPropertiesPagePath());
	}

	/**
	 * Stores the page path and newPageName joined by a colon; for path P and name N the value is
	 * "P:N", so the next rebuild looks for a page whose path equals that string.
	 */
	public void setSelectionMemory(MSGElementImpl elem, PropertiesPage page,
			String newPageName) {
		if (page == null || elem == null)
			return;
		getSelectionMemoryMap().put(
				elem.getClass().toString(),
				(page.getPropertiesPagePath() + ":" //$NON-NLS-1$
						+ newPageName));
	}

	public void refresh() {
		// Rebuilds all pages for the same input, keeping the remembered selection.
		internalSetInput(fCurrentInput);
	}

	private void createTreeViewer(Composite parent) {
		// Disposes any earlier tree so repeated calls do not leave a stale tree in the layout.
		if (getTreeViewer() != null) {
			getTreeViewer().getTree().dispose();
		}
		fTreeViewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER) {

			// Updates an item only when its label text or image has changed; images are compared
			// by identity, so an equal but different Image object still counts as a change.
			protected void doUpdateItem(Item item, Object element) {
				// only touch the item when its text or image has changed
	            ILabelProvider labelProvider = (ILabelProvider) getLabelProvider();
	            String label = labelProvider.getText(element);
	            Image image = labelProvider.getImage(element);
	            
	            if (!label.equals(item.getText()) || image != item.getImage()){
		            item.setText(label);
		            item.setImage(image);            	
	            }
			}
		};
		// This editor listens to its own tree, which is how each selection change reaches
		// selectionChanged.
		fTreeViewer.addSelectionChangedListener(this);
		fTreeViewer.setContentProvider(new PropertiesTreeProvider());
		fTreeViewer.setLabelProvider(new PropertiesTreeProvider());
		// The manager's root is the fixed input; rebuilding the pages changes its children but
		// never the input object.
		fTreeViewer.setInput(fPropertiesManager.getRoot());

		IMenuListener menuListener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		};
		getWidgetFactory().createContextMenuFor(getTreeViewer(), menuListener);

		getTreeViewer().getTree().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Pressing Delete runs the editor's delete action, but only while it is enabled,
				// matching the delete entry in the context menu.
				if (e.character == SWT.DEL) {
					Action deleteAction = fDomainModel.getEditor()
							.getActionManager().getAction(
									ActionFactory.DELETE.getId());
					if (deleteAction.isEnabled())
						deleteAction.run();
				}
			}
		});

	}

	protected void fillContextMenu(IMenuManager manager) {
		// Passes only the single selected object, or null when nothing is selected, which gives
		// the reduced edit-and-save menu.
		fMenuProvider.fillContextMenuHelper(manager, WorkbenchUtil
				.getSelection(getTreeViewer().getSelection()));
	}

	public PropertiesManager getPropertiesManager() {
		return this.fPropertiesManager;
	}

	public ISelection getSelection() {
		return getTreeViewer().getSelection();
	}

	public void setSelection(ISelection selection) {
		super.setSelection(selection);
	}

	private void selectFirstItem() {

		// Grab the root of our tree model
		//

		if (((PropertiesPage) getTreeViewer().getInput()).getChildren().size() > 0) {
			// If the first top-level page is a collection, its first child that is not a
			// collection is selected instead. For example, for a collection C with children D
			// (collection) and E, page E is selected; if every child is a collection, C itself is
			// selected.
			PropertiesPage pp = (PropertiesPage) ((PropertiesPage) getTreeViewer()
					.getInput()).getChildren().get(0);
			if (pp instanceof CollectionPage) {
				PropertiesPage page = null;
				for (Iterator iter = pp.getChildren().iterator(); iter
						.hasNext();) {
					page = (PropertiesPage) iter.next();
					if (!(page instanceof CollectionPage)) {
						getTreeViewer().setSelection(
								new StructuredSelection(page));
						return;
					}
				}
			}
			// Setting the selection fires selectionChanged, so this also builds the details pane.
			getTreeViewer().setSelection(new StructuredSelection(pp));
		} else {
			// no pages, show the empty default page
			fPageContainer.showPage(fDefaultPage);
		}
	}

	private void buildCurrentPage() {
		// Needs both fCurrentPage and fCurrentInput to be set. The page's path is recorded first
		// so a later rebuild for this element's class returns to it.
		setSelectionMemory(fCurrentInput, fCurrentPage);

		fCurrentPage.setPropertiesEditor(this);
		fCurrentPage.setErrorMessage(null);

		// Any old control is disposed so that each time the page is shown it gets a new control in
		// the PageBook.
		if (fCurrentPage.getControl() != null)
			fCurrentPage.getControl().dispose();

		// first set the read-only state. Then, when creating the control
		// the page could know that it is not editable and display any
		// necessary graphical changes
		fCurrentPage.setEnabled(fCurrentInput.isEditable());

		// The control is created only after setEnabled, so the page can already draw itself as
		// read-only.
		fCurrentPage.createControl(fPageContainer);

		fPageContainer.showPage(fCurrentPage.getControl());

		updateTitle();
		updateMessage();
	}

	// if there is an error/warning message to be displayed then show that one
	// Else just clear the message
	public void updateMessage() {
		// An error message takes priority over a warning, and with neither the message area is
		// cleared.
		if (fCurrentPage.getErrorMessage() != null)
			fTitleMessageArea.setErrorMessage(fCurrentPage.getErrorMessage());
		else if (fCurrentPage.getWarningMessage() != null)
			fTitleMessageArea.setWarningMessage(fCurrentPage
					.getWarningMessage());
		else
			// clear previous message area text
			fTitleMessageArea.clearMessage();
	}

	/**
	 * The title is the input's text, or empty when there is no input. Because of the else-if, the
	 * read-only suffix is added at most once: "Foo" becomes "Foo { label }", whether the page is
	 * disabled or the input is not editable.
	 */
	public void updateTitle() {
		String title = fCurrentInput != null ? fCurrentInput.getText()
				: "";

		if (fCurrentPage != null && fCurrentPage.isEnabled() == false) {
			String title_appendix = " { " + MSGEditorPlugin.getMSGString("Messages.MSGEditor.ReadOnly.Label") + " }"; //$NON-NLS-1$  //$NON-NLS-2$
			title += title_appendix;
		} else if (fCurrentInput != null && fCurrentInput.isEditable() == false) {
			String title_appendix = " { " + MSGEditorPlugin.getMSGString("Messages.MSGEditor.ReadOnly.Label") + " }"; //$NON-NLS-1$  //$NON-NLS-2$
			title += title_appendix;
		}
		// Only when bidi support is enabled, a title containing the marker is passed through
		// decodeName before it is shown.
		if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) {
			if (title != null && title.indexOf("BDPRFX") != -1) {
			title = Base64EncodingSupport.decodeName(title);
			}
		}

		fTitleMessageArea.setMessage(title);
	}

	public TreeViewer getTreeViewer() {
		return fTreeViewer;
	}

	public void selectionChanged(SelectionChangedEvent selectionchangedevent) {
		Object newSelection = WorkbenchUtil.getSelection(selectionchangedevent
				.getSelection());

		if (newSelection instanceof PropertiesPage) {

			PropertiesPage pp = (PropertiesPage) newSelection;
			PropertiesPage oldPage = fCurrentPage;

			// Selecting the page that is already current skips the rebuild, but the selection
			// event is still passed on.
			if (pp != fCurrentPage) {
				// The page being left is disposed before the replacement for the new one is built.
				if (oldPage != null)
					oldPage.dispose();

				fCurrentPage = pp;
				try {
					// The path is read before the rebuild because it is the only link between the
					// selected page and its freshly built copy under the temporary root.
					String path = fCurrentPage.getPropertiesPagePath();

					pp.getParent();

					// get a new page
					PropertiesPage root = new CollectionPage(fDomainModel, "",
							1);
					if (fCurrentInput != null)
						fCurrentInput.createPropertyPages(root);

					// change fCurrentPage
					fCurrentPage = getPropertiesManager().getPropertiesPage(
							root, path);

					// then replace pp with fCurrentPage in the parent
					getPropertiesManager().replacePropertiesPage(pp,
							fCurrentPage);

					// point the selected tree item at the replacement page
					TreeItem[] selection = getTreeViewer().getTree()
							.getSelection();
					// The tree item still refers to the replaced page, so it is pointed at the new
					// page directly so that later viewer lookups find it.
					if (selection.length == 1) {
						selection[0].setData(fCurrentPage);
					}

				} catch (Exception exe) {
					// fall back to the selected page
					fCurrentPage = pp;
					tc.error(
							"selectionChanged(), Error replacing properties page", new Object[] { exe }); //$NON-NLS-1$
				}

				buildCurrentPage();
			}
			// Passes the event on to this tab's own selection listeners after the details pane has
			// been updated.
			fireSelectionChanged(selectionchangedevent);
		} else if (newSelection instanceof MSGElementImpl) {
			// Selecting a model element rather than a page switches the editor to that element.
			setInput((MSGElementImpl) newSelection);
		}
	}

	public EditorWidgetFactory getWidgetFactory() {
		// Delegates to the domain model, so this is unusable until initialize has run.
		return fDomainModel.getEditorWidgetFactory();
	}

	public Control getControl() {
		return fPropertiesEditorControl;
	}

	public String getEditorName() {
		return MSGEditorPlugin.getMSGString("Messages.MSGEditor.Properties.Tab"); //$NON-NLS-1$
	}

	public void initialize(IDomainModel domainModel) {
		fDomainModel = (DomainModel) domainModel;
		// The manager is created after fDomainModel is assigned, because its constructor builds
		// the root page from that model.
		fPropertiesManager = new PropertiesManager();

		fDomainModel.getEditor().getMSGEditorModelChangeListner()
				.setPropertiesEditor(this);
		fMenuProvider = new PropertiesEditorMenuProvider();
	}

	public int getEditorTabIndex() {
		return fEditorTabIndex;
	}

	public void setEditorTabIndex(int editorTabIndex) {
		fEditorTabIndex = editorTabIndex;
	}
}
