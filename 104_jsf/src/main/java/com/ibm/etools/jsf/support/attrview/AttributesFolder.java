/*
 * Builds an SWT tab folder for a folder spec, with one tab per page that the visibility flags
 * allow. It also keeps those pages in step with the nodes being edited. The public update entry
 * point saves the source's document, and rebuilds the widgets when the parent or the page
 * visibility pattern changes. It then feeds the selected sibling nodes to the pages, registers
 * them with the view manager, and on a resync selects the page whose spec lists the first node's
 * tag. The pages array is indexed by spec position and holds null for hidden pages, while tab
 * indices count only shown pages; getPage and setSelection translate between the two. Showing and
 * hiding the folder runs page preView/postView hooks and moves the manager's grab.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.attributes.IAttributeViewFolder;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IViewSite;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AttributesFolder implements SelectionListener, IAttributeViewFolder {
	protected AttributesViewManager manager = null;
	protected Composite parent = null;
	protected TabFolder tabFolder = null;
	protected AttributesPage[] pages = null;
	private FolderSpec folderSpec = null;
	protected Document documentNode = null;

	public AttributesFolder() {
		super();
	}

	public AttributesFolder(AttributesViewManager manager) {
		super();
		setPageManager(manager);
	}

	/**
	 * Tests whether the existing pages match the requested visibility: the same length, and a page
	 * present exactly where the flag is true. Two nulls also count as a match; for example pages
	 * {p, null, p} match {true, false, true}.
	 */
	private boolean checkVisibleStates(boolean[] visibles) {
		if (pages == null || visibles == null) {
			return (pages == null && visibles == null);
		} else {
			if (pages.length != visibles.length) {
				return false;
			}
			for (int i = 0; i < pages.length; i++) {
				// Parses as (pages[i] != null) != visibles[i], so it is true when presence and
				// flag disagree.
				if (pages[i] != null != visibles[i]) {
					return false;
				}
			}
			return true;
		}
	}

	protected void create(Composite parent) {
		create(parent, null);
	}

	/**
	 * Does nothing if a parent is already set, so callers dispose first to rebuild. A null
	 * visibles creates every page; otherwise it needs one flag per page spec.
	 */
	protected void create(Composite parent, boolean[] visibles) {

		if (this.parent == null) {
			this.parent = parent;

			PageSpec[] specs = getSpec().getPages();
			pages = new AttributesPage[specs.length];
			for (int i = 0; i < specs.length; i++) {
				if (visibles == null || visibles[i]) {
					pages[i] = specs[i].createNewPage();
					pages[i].setFolder(this);
				} else {
					pages[i] = null;
				}
			}

			// Tabs are added only for created pages, so tab index and array index differ once any
			// page is hidden.
			tabFolder = new TabFolder(parent, SWT.NONE);
			for (int i = 0; i < pages.length; i++) {
				if (pages[i] != null) {
					TabItem item = new TabItem(tabFolder, SWT.NONE);
					item.setText(pages[i].getTabName());
					pages[i].createContents(tabFolder);
					item.setControl(pages[i].getRoot());
				}
			}

			tabFolder.addSelectionListener(this);

			// Fills the parent's full area from its origin.
			Rectangle r = ((Control) parent).getBounds();
			((Control) tabFolder).setBounds(new Rectangle(0, 0, r.width, r.height));
		}
	}

	/**
	 * Clearing parent lets the next create call build again.
	 */
	public void dispose() {
		if (pages != null) {
			for (int i = 0; i < pages.length; i++) {
				if (pages[i] != null) {
					pages[i].dispose();
					pages[i] = null;
				}
			}
			pages = null;
		}

		if (tabFolder != null) {
			((Widget) tabFolder).dispose();
			tabFolder = null;
		}

		if (parent != null) {
			parent = null;
		}
	}

	public String getName() {
		return getSpec().getName();
	}

	/**
	 * Counts only non-null pages to map a tab index to a page. For example, with {p0, null, p2},
	 * index 1 returns p2. An index with no shown page, such as -1, returns null.
	 */
	private AttributesPage getPage(int selectionIndex) {

		int viewIndex = 0;
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] == null) {
				continue;
			}
			if (viewIndex == selectionIndex) {
				return pages[i];
			}
			viewIndex++;
		}
		return null;
	}

	/**
	 * Returns the first page whose spec knows the tag, or null for a null tag or when no page
	 * matches.
	 */
	protected AttributesPage findPage(String tagName) {
		if (tagName == null)
			return null;

		for (int i = 0; i < pages.length; i++) {
			if (pages[i].getSpec().findTag(tagName) != null) {
				return pages[i];
			}
		}
		return null;
	}

	protected AttributesViewManager getPageManager() {
		return manager;
	}

	public Composite getParent() {
		return parent;
	}

	public AttributesPage getSelectedPage() {
		return getPage(tabFolder.getSelectionIndex());
	}

	public void setSpec(FolderSpec spec) {
		folderSpec = spec;
	}

	public FolderSpec getSpec() {
		return folderSpec;
	}

	/**
	 * This implementation ignores the source and returns true for every page spec.
	 */
	protected boolean[] getVisibles(JsfNodeSource source) {
		int size = getSpec().getPages().length;
		boolean[] visibles = new boolean[size];
		for (int i = 0; i < visibles.length; i++) {
			visibles[i] = true;
		}
		return visibles;
	}

	/**
	 * Only moves the manager's grab; the tab widget itself is left unchanged.
	 */
	private void selectPage(int selectionIndex) { // not emmit selection
		AttributesPage page = getPage(selectionIndex);
		manager.grabPage(page);
	}

	public void setPageManager(AttributesViewManager manager) {
		this.manager = manager;
	}

	/**
	 * A spec not found among the shown pages falls back to tab 0. The grab is updated even when
	 * the widget already shows that tab.
	 */
	public void setSelection(PageSpec pageSpec) {
		int selectionIndex = 0, viewIndex = 0;

		for (int i = 0; i < pages.length; i++) {
			if (pages[i] == null) {
				continue;
			}
			if (pageSpec == pages[i].getSpec()) {
				selectionIndex = viewIndex;
				break;
			}
			viewIndex++;
		}
		if (selectionIndex != tabFolder.getSelectionIndex()) {
			tabFolder.setSelection(selectionIndex); // emmit selection
		}
		selectPage(selectionIndex);
	}

	/**
	 * Pages get preView before the folder appears. On hide, the manager releases its grab, firing
	 * any pending part command, before each page's postView. On show, the folder becomes the
	 * manager's most recent visible folder.
	 */
	public void setVisible(boolean visible) {
		if (visible) { // lazy page update
			for (int i = 0; i < pages.length; i++) {
				if (pages[i] != null) {
					pages[i].preView();
				}
			}
		}

		((Control) tabFolder).setVisible(visible);

		if (!visible) {
			manager.ungrabPage();
			for (int i = 0; i < pages.length; i++) {
				if (pages[i] != null) {
					pages[i].postView();
				}
			}
		} else
			manager.setVisibleFolder(this);
	}

	/**
	 * Save the owner Document of the first incoming node.
	 *
	 * @param source incoming node source
	 */
	private void saveDocumentInfo(JsfNodeSource source) {

		// Reset first so a null or empty source leaves no document from an earlier update.
		documentNode = null;
		if (source == null) {
			return;
		}
		NodeList list = source.getNodes();
		if (list == null) {
			return;
		}
		// Keeps the owner document of the first node; later nodes never replace it.
		for (int i = 0; i < list.getLength(); i++) {
			Node n = list.item(i);
			if (documentNode == null) {
				documentNode = n.getOwnerDocument();
			}
		}
	}

	public Document getDocumentNode() {
		return documentNode;
	}

	/**
	 * Gives a utility only when the stored document is an IDOMNode; before any update, or for
	 * other documents, it returns null.
	 */
	public DocumentUtil getDocumentUtil() {
		if (documentNode instanceof IDOMNode) {
			return DocumentUtilFactory.create(((IDOMNode) documentNode).getModel());
		} else {
			return null;
		}
	}

	/**
	 * Siblings are found with the first page spec's tags only. Every page flagged visible gets
	 * that same list, which is then merged into the manager's subjects.
	 */
	protected void update(JsfNodeSource source) {
		FolderSpec spec = getSpec();
		PageSpec[] pageSpecs = spec.getPages();

		NodeList subjects = FindNodeUtil.findSiblings(source.getNodes(), pageSpecs[0].getTags());
		boolean[] visibles = getVisibles(source);

		for (int i = 0; i < pages.length; i++) {
			if (true == visibles[i]) {
				pages[i].update(subjects);
			}
		}

		getPageManager().addSubjects(subjects);
	}

	private void update(JsfNodeSource source, IViewSite site) {

		for (int i = 0; i < pages.length; i++) {
			if (pages[i] != null) {
				pages[i].setViewSite(site);
			}
		}
		update(source);
	}

	/**
	 * Steps run in order: save the document, rebuild if needed, clear the manager's subjects, push
	 * the view site and nodes into the pages, then reselect. A rebuild forces reselection even
	 * when sync is false.
	 */
	public final void update(Composite parent, JsfNodeSource source, IViewSite site, boolean sync) {
		saveDocumentInfo(source);
		boolean resynced = sync;

		boolean[] visibles = getVisibles(source);
		if (parent != this.parent) {
			dispose();
			create(parent, visibles);
		} else {
			// Runs before the comparison so an all-false result is treated as all-true.
			verifyVisibles(visibles);
			if (!checkVisibleStates(visibles)) {
				dispose();
				create(parent, visibles);
				if (!resynced) {
					resynced = true;
				}
			}
		}

		manager.resetSubjects();

		update(source, site);

		// Expects the source to have at least one node whose tag some page spec lists.
		if (resynced) {
			String tagName = FindNodeUtil.getTagName(source.getNodes().item(0));
			setSelection(findPage(tagName).getSpec());
		}
	}

	// If no page is visible, make all of them visible.
	private void verifyVisibles(boolean[] visibles) {
		if (visibles != null) {
			boolean verified;
			verified = false;
			for (int i = 0; i < visibles.length; i++) {
				if (visibles[i]) {
					verified = true;
					break;
				}
			}
			// Changes the caller's array in place, so the later check and create see the change;
			// {false, false} becomes {true, true}.
			if (!verified) {
				for (int i = 0; i < visibles.length; i++) {
					visibles[i] = true;
				}
			}
		}
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Goes through getPage because the tab index counts only shown pages.
		TabFolder folder = (TabFolder) e.widget;
		int selectionIndex = folder.getSelectionIndex();
		selectPage(selectionIndex);
		AttributesPage page = getPage(selectionIndex);

		if (page != null)
			page.setFocus();
	}
}
