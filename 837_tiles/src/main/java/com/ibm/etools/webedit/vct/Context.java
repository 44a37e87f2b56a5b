package com.ibm.etools.webedit.vct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * What a custom tag visualizer works on: the tag node being shown (getSelf), the location of the page
 * (getMyPath, a file URL) and the visual it puts for the tag.
 */
public class Context {
	private Node self;
	private String myPath;
	private List visual = Collections.EMPTY_LIST;

	public Context() {
	}

	public Context(Node self, String myPath) {
		this.self = self;
		this.myPath = myPath;
	}

	public Node getSelf() {
		return self;
	}

	public void setSelf(Node self) {
		this.self = self;
		this.visual = Collections.EMPTY_LIST;
	}

	/** The location of the page being shown, as a file URL. */
	public String getMyPath() {
		return myPath;
	}

	public void setMyPath(String myPath) {
		this.myPath = myPath;
	}

	public Document getDocument() {
		return self == null ? null : self.getNodeType() == Node.DOCUMENT_NODE ? (Document) self : self.getOwnerDocument();
	}

	/** Sets the nodes (new ones, or children of the tag) that show the tag. */
	public void putVisual(List nodes) {
		visual = nodes == null ? Collections.EMPTY_LIST : new ArrayList(nodes);
	}

	/** Sets the one node that shows the tag. */
	public void putVisual(Node node) {
		visual = node == null ? Collections.EMPTY_LIST : Collections.singletonList(node);
	}

	public List getVisual() {
		return visual;
	}

	/** A node that shows the file at path (web-project relative or relative to this page) included in place. */
	public Node createIncludeElement(String path) {
		Element include = getDocument().createElement("jsp:include"); //$NON-NLS-1$
		include.setAttribute("page", path); //$NON-NLS-1$
		return include;
	}

	private Runnable refresher;

	/** Asks the design page to visualize the tag again (a visualizer's own setting changed). */
	public void refresh() {
		if (refresher != null)
			refresher.run();
	}

	/** Set by the design page: how to visualize this tag again. */
	public void setRefresher(Runnable refresher) {
		this.refresher = refresher;
	}
}
