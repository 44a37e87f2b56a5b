/*
 * Builds a navigation page model over the structured DOM model of a file. At construction it walks
 * the elements and keeps each one the NavElement factory recognizes, paired with that element, in
 * tagReplacer. A writer from getWriter assigns replacement node lists to those pairs by index
 * through commit. write then runs update on the SWT display thread, which swaps each target
 * element's children for its assigned nodes between aboutToChangeModel and changedModel. It saves
 * the model to the file only if at least one element changed, and writes the document text
 * straight to disk if the workspace save fails. dispose releases the structured model from edit.
 */
package com.ibm.etools.siteedit.internal.builder.model;

import com.ibm.etools.siteedit.internal.builder.SiteNavBuilderLogger;
import com.ibm.etools.siteedit.internal.builder.SiteNavException;
import com.ibm.etools.siteedit.internal.builder.SiteNavMessages;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class SitePageStructuredModel extends SitePageModelTaglibSupport {

	/**
	 * Released and set to null by dispose, so every other use of the model must come before
	 * dispose.
	 */
	protected IStructuredModel strucModel;
	private IFile file;

	// for items
	protected ArrayList tagReplacer;
	/**
	 * Both lists are created by load; tagReplacer holds NavTagReplacer entries in document order,
	 * and its indexes are the ones used by commentTagItem and commit, while load adds no entries
	 * to customTagReplacer.
	 */
	protected ArrayList customTagReplacer;

	public SitePageStructuredModel(IStructuredModel strucModel, IFile file) {
		this.strucModel = strucModel;
		this.file = file;

		// Loading in the constructor means the lists exist before any length or item call.
		load();
	}

	private void load() {
		NavElement.Factory navElementFactory = NavElement.getFactory(file);
		Node node;

		// Throws if both lists already exist, so a model loads its tags only once.
		if (tagReplacer != null && customTagReplacer != null) {
			throw new RuntimeException();
		}
		tagReplacer = new ArrayList();
		customTagReplacer = new ArrayList();
		try {
			IDOMModel xml = (IDOMModel) strucModel;
			Document doc = xml.getDocument();

			// SHOW_ELEMENT makes the iterator visit only elements, in document order, starting
			// from the document node, with entity references expanded.
			NodeIterator it = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, true);
			while ((node = it.nextNode()) != null) {
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element elm = (Element) node;
					// The factory returns null for elements it doesn't recognize, and those are
					// skipped.
					NavElement ne = navElementFactory.create(elm);
					if (ne != null) {
						tagReplacer.add(new NavTagReplacer(elm, ne));
						continue;
					}
				}
			}
		} catch (ClassCastException e) {
			// not a DOM model: nothing to collect
		}
	}

	public SitePageContext.Writer getWriter() {
		return new MyWriter();
	}

	/**
	 * Holds at most one pending node list in current; commit hands it to one replacer and clears
	 * it, refresh discards it, and isDirty reports whether one is pending.
	 */
	class MyWriter implements SitePageContext.Writer {
		private MyNodeListImpl current;
		public void out(String s) {
			throw new RuntimeException("Not Implemented.");
		}

		/**
		 * Assigns the pending list to the entry at index, throwing IndexOutOfBoundsException if
		 * out of range; a null pending list makes replace skip that entry later.
		 */
		public void commit(int index) {
			((NavTagReplacer) tagReplacer.get(index)).setReplaceNodes(current);
			current = null;
		}

		public void refresh() {
			current = null;
		}

		public boolean isDirty() {
			if (current != null) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Minimal NodeList backed by an ArrayList and filled through append; item throws
	 * IndexOutOfBoundsException for an index outside 0 to getLength() minus one.
	 */
	static class MyNodeListImpl implements NodeList {

		private ArrayList nodes;

		public MyNodeListImpl() {
			nodes = new ArrayList();
		}

		public void append(Node node) {
			nodes.add(node);
		}

		public Node item(int index) {
			return (Node) nodes.get(index);
		}

		public int getLength() {
			return nodes.size();
		}
	}

	/**
	 * Same count as getCommentTagLength, but without the null check; update uses it as its loop
	 * bound.
	 */
	public int getLength() {

		return tagReplacer.size();

	}

	public NavElement commentTagItem(int index) throws IndexOutOfBoundsException {

		return ((NavTagReplacer) tagReplacer.get(index)).getNavTag();

	}

	public NavElement customTagItem(int index) throws IndexOutOfBoundsException {

		return ((NavTagReplacer) customTagReplacer.get(index)).getNavTag();

	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.model.SitePageModel#getCommentTagLength()
	 */
	public int getCommentTagLength() {
		if (tagReplacer != null) {
			return tagReplacer.size();
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.model.SitePageModel#getCustomTagLength()
	 */
	public int getCustomTagLength() {
		if (customTagReplacer != null) {
			return customTagReplacer.size();
		}
		return 0;
	}

	/**
	 * Always returns true, because save failures are logged inside update rather than thrown.
	 */
	public boolean write() throws SiteNavException {

		execUpdate(this);

		return true;
	}

	public void dispose() {

		strucModel.releaseFromEdit();
		strucModel = null;

	}


	/**
	 * Pairs a recognized element with its NavElement and with the nodes that will replace the
	 * element's children.
	 */
	static class NavTagReplacer {

		private NavElement element;
		private Element targetElement;
		private NodeList toReplace;

		public NavTagReplacer(Element target, NavElement elm) {

			element = elm;
			targetElement = target;

		}

		public NavElement getNavTag() {

			return element;

		}

		/**
		 * Leaves the element untouched and returns false when no list is assigned or the list is
		 * empty; otherwise it removes every child and appends the assigned nodes in order, so an
		 * element with 3 children and a list of 2 nodes ends with those 2.
		 */
		public boolean replace() {

			if ((toReplace) == null || (toReplace.getLength() == 0)) {
				return false;
			}
			while (targetElement.hasChildNodes()) {
				targetElement.removeChild(targetElement.getFirstChild());
			}
			int nNode = toReplace.getLength();
			for (int i = 0; i < nNode; i++) {
				targetElement.appendChild(toReplace.item(i));
			}
			return true;
		}

		public void setReplaceNodes(NodeList nodes) {

			toReplace = nodes;

		}

	}

	/**
	 * syncExec blocks the caller until update finishes on the display thread; the current display
	 * is used when called on a UI thread, otherwise the default one.
	 */
	private static void execUpdate(final SitePageStructuredModel model) {
		final SitePageStructuredModel mySiteModel = model;

		Display dsp = Display.getCurrent();
		if (dsp == null) {
			dsp = Display.getDefault();
		}

		dsp.syncExec(new Runnable() {
			public void run() {
				mySiteModel.update();
			}
		});

	}

	protected synchronized void update() {

		boolean isModified = false;

		// Paired with changedModel below so all the replacements are reported as one model change.
		strucModel.aboutToChangeModel();

		for (int i = 0; i < getLength(); i++) {
			boolean result = ((NavTagReplacer) tagReplacer.get(i)).replace();
			if (result) {
				isModified = true;
			}
		}

		strucModel.changedModel();

		// When no entry was replaced, nothing is saved and the file stays as it is.
		if (!isModified) {
			return;
		}

		IDOMModel model = (IDOMModel) strucModel;

		// Is this necessary?
		ByteArrayOutputStream os = new ByteArrayOutputStream(model.getStructuredDocument().getLength());
		try {
			// Is this save method suitable to save any model?
			model.save(os);

			ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
			os.close();

			// An existing file gets its contents replaced, and a missing one is created, both with
			// force set to true.
			if (file.exists()) {
				file.setContents(is, true, false, null);
			} else {
				file.create(is, true, null);
			}

			is.close();
		} catch (Exception e) {
			// Logs the workspace failure, then falls back to writing the document's text directly
			// to disk.
			SiteNavBuilderLogger.logException(SiteNavMessages.format1(SiteNavMessages.ERROR_CONTENT_NOT_SET1, file.getFullPath().toString()), e);
			// try to recover               
			SitePageModelUtil.recoverErrorInSavingModel(file, model.getStructuredDocument());
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.model.SitePageModel#getBaseHref()
	 */
	public String getBaseHref() {
		// This model supports none of these page-header queries; each of them below throws
		// RuntimeException.
		throw new RuntimeException();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.model.SitePageModel#getDeclaration()
	 */
	public String getDeclaration() {
		throw new RuntimeException();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.model.SitePageModel#getPublicId()
	 */
	public String getPublicId() {
		throw new RuntimeException();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.model.SitePageModel#hasNavbar()
	 */
	public boolean hasNavbar() {
		throw new RuntimeException();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.model.SitePageModel#getPageTemplate()
	 */
	public String getPageTemplate() {
		throw new RuntimeException();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.model.SitePageModel#isTemplate()
	 */
	public boolean isTemplate() {
		throw new RuntimeException();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.model.SitePageModelTaglibSupport#getFlatModelForTaglib()
	 */
	protected IStructuredDocument getFlatModelForTaglib() {
		// Taglib support reads straight from the live structured document.
		return strucModel.getStructuredDocument();
	}

}
