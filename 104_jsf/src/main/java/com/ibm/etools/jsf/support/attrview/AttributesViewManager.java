/*
 * Coordinates the folders and pages of an attributes view. It hands out folders by spec and
 * collects subject nodes from folder updates. It tracks which page and property part hold the
 * grab, and keeps a list of shown folders with the most recent first, capped at eight. Whenever
 * the grab moves to another page or part, or is released, the previously grabbed part's change is
 * first fired through its page. Commands are passed on to the acceptor given at construction.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.commands.PropertyCommandAcceptor;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.HashMap;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AttributesViewManager implements PropertyCommandAcceptor {

	class MyNodeList extends NodeListImpl {

		public void add(Node node) {
			super.add(node);
		}

		public void add(NodeList nodes) {
			super.add(nodes);
		}

		public boolean contains(Node node) {
			return super.contains(node);
		}
	}

	/**
	 * When null, executeCommand drops commands.
	 */
	private PropertyCommandAcceptor commandAcceptor = null;

	private AttributesPage grabbedPage = null;
	private PropertyPart grabbedPart = null;

	NodeList nodeList = null;

	private Vector cache = null;
	private static final int MAX_CACHE = 8;

	HashMap folderMap = new HashMap();

	public AttributesViewManager(PropertyCommandAcceptor commandAcceptor) {
		this.commandAcceptor = commandAcceptor;
	}

	public AttributesFolder getAttributesFolder(Composite parent, FolderSpec spec) {
		// Looks up by spec name; a newly created folder is wired to this manager.
		AttributesFolder folder = (AttributesFolder) folderMap.get(spec.getName());
		if (null == folder) {
			folder = spec.createNewFolder();
			folder.setPageManager(this);
		}
		return folder;
	}

	public void disposeAttributesFolder(FolderSpec spec) {
	}

	/**
	 * Builds a fresh list holding the current nodes plus each new IDOMNode subject not already
	 * present; an empty result becomes null. A null argument leaves the list as it was.
	 */
	public void addSubjects(NodeList subjects) {

		if (subjects != null) {
			MyNodeList newList = new MyNodeList();

			if (nodeList != null) {
				newList.add(nodeList);
			}

			for (int i = 0; i < subjects.getLength(); i++) {

				Node subject = subjects.item(i);

				if (!newList.contains(subject) && subject instanceof IDOMNode) {

					newList.add(subject);
				}
			}

			if (newList.getLength() > 0) {
				nodeList = newList;
			} else {
				nodeList = null;
			}
		}
	}

	public void dispose() {

		flushGrab();

		grabbedPage = null;
		grabbedPart = null;

		resetSubjects();
	}

	public void executeCommand(RangeCommand command) {
		if (commandAcceptor != null) {
			commandAcceptor.executeCommand(command);
		}
	}

	/**
	 * Fires only when both a page and a part are grabbed; a page grabbed alone has nothing to
	 * fire.
	 */
	private void flushGrab() {
		if (grabbedPage != null && grabbedPart != null) {
			grabbedPage.fireCommand(grabbedPart);
		}
	}

	public AttributesPage getFocusPage() {
		return getGrabbedPage();
	}

	public PropertyPart getFocusPart() {
		return getGrabbedPart();
	}

	public AttributesPage getGrabbedPage() {
		return grabbedPage;
	}

	public PropertyPart getGrabbedPart() {
		return grabbedPart;
	}

	/**
	 * Changing page fires the old part's command and clears the part; grabbing the same page again
	 * keeps the current part.
	 */
	public void grabPage(AttributesPage page) {
		if (grabbedPage != page) {
			flushGrab();
			grabbedPage = page;
			grabbedPart = null;
		}
	}

	/**
	 * Only the part is compared, so the same part under another page does not fire a command.
	 */
	public void grabPart(AttributesPage page, PropertyPart part) {
		if (grabbedPart != part) {
			flushGrab();
			grabbedPage = page;
			grabbedPart = part;
		}
	}

	public void resetSubjects() {
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node subject = nodeList.item(i);
				if (subject instanceof IDOMNode) {
				}
			}
			nodeList = null;
		}
	}

	/**
	 * A known folder moves to the front. A new one is inserted there, and once the count reaches
	 * nine the last, least recently shown folder is removed and disposed.
	 */
	public void setVisibleFolder(AttributesFolder folder) {
		if (cache == null) {
			cache = new Vector();
		}
		int index = cache.indexOf(folder);
		if (index != -1) {
			cache.remove(index);
			cache.add(0, folder);
		} else {
			cache.add(0, folder);
			int size = cache.size();
			if (size > MAX_CACHE) {
				index = size - 1;
				AttributesFolder frmFolder = (AttributesFolder) cache.remove(index);
				frmFolder.dispose();
			}
		}
	}

	public void ungrabPage() {
		flushGrab();
		grabbedPage = null;
		grabbedPart = null;
	}

	/**
	 * Keeps the page grab and drops only the part.
	 */
	public void ungrabPart() {
		flushGrab();
		grabbedPart = null;
	}
}
