package com.ibm.etools.webedit.vct;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.taglib.design.IDesignTimeTagContext;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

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

	private Range range;

	/** The selection range of the event being handled (handleEvent), or null. */
	public Range getRange() {
		return range;
	}

	/** Set by the design page before it hands an event to the tag's visualizer. */
	public void setRange(Range range) {
		this.range = range;
	}

	private Map attributes = new HashMap();
	private Map visualizers = Collections.EMPTY_MAP;

	/** An attribute the design page or an enclosing tag's visualizer set, e.g. "ClientName" (the editor showing the page). */
	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	/** Sets an attribute; the tags of one page see it when the design page gives their contexts one map (setAttributes). */
	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	/** Set by the design page: the attributes shared by the contexts of the tags of one page. */
	public void setAttributes(Map attributes) {
		this.attributes = attributes;
	}

	/** Set by the design page: the visualizer it uses for each visualized tag node of the page. */
	public void setVisualizers(Map visualizers) {
		this.visualizers = visualizers;
	}

	private IDesignTimeTagContext designTimeTagContext;

	/** Set by the design page: what it knows of the tag being shown (its real node in the source), or null. */
	public void setDesignTimeTagContext(IDesignTimeTagContext designTimeTagContext) {
		this.designTimeTagContext = designTimeTagContext;
	}

	public IDesignTimeTagContext getDesignTimeTagContext() {
		return designTimeTagContext;
	}

	/** The visualizer of the nearest ancestor of the tag that has one, or null. */
	public CustomTagVisualizer getParentVisualizer() {
		for (Node p = self == null ? null : self.getParentNode(); p != null; p = p.getParentNode()) {
			CustomTagVisualizer v = (CustomTagVisualizer) visualizers.get(p);
			if (v != null)
				return v;
		}
		return null;
	}

	/** The visualizer of the nearest ancestor of the tag whose visualizer is an instance of the given class, or null. */
	public Object getAncestorVisualizer(Class visualizerClass) {
		for (Node p = self == null ? null : self.getParentNode(); p != null; p = p.getParentNode()) {
			Object v = visualizers.get(p);
			if (visualizerClass.isInstance(v))
				return v;
		}
		return null;
	}

	/** Sets the visual given as HTML text: its elements and text become new nodes of getDocument(). */
	public void putVisual(String html) {
		if (html == null) {
			putVisual((List) null);
			return;
		}
		final Document doc = getDocument();
		final DocumentFragment top = doc.createDocumentFragment();
		HTMLEditorKit.ParserCallback builder = new HTMLEditorKit.ParserCallback() {
			private Node parent = top;

			public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
				if (!isWrapper(t))
					parent = parent.appendChild(createElement(t, a));
			}

			public void handleEndTag(HTML.Tag t, int pos) {
				if (!isWrapper(t) && parent != top && parent.getNodeName().equalsIgnoreCase(t.toString()))
					parent = parent.getParentNode();
			}

			public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
				if (!isWrapper(t) && a.getAttribute(HTML.Attribute.ENDTAG) == null)
					parent.appendChild(createElement(t, a));
			}

			public void handleText(char[] data, int pos) {
				parent.appendChild(doc.createTextNode(new String(data)));
			}

			private boolean isWrapper(HTML.Tag t) {
				return t == HTML.Tag.HTML || t == HTML.Tag.HEAD || t == HTML.Tag.BODY;
			}

			private Element createElement(HTML.Tag t, MutableAttributeSet a) {
				Element e = doc.createElement(t.toString());
				for (Enumeration names = a.getAttributeNames(); names.hasMoreElements();) {
					Object name = names.nextElement();
					e.setAttribute(name.toString(), String.valueOf(a.getAttribute(name)));
				}
				return e;
			}
		};
		try {
			new ParserDelegator().parse(new StringReader(html), builder, true);
		} catch (IOException e) {
			// a string reader does not fail
		}
		List nodes = new ArrayList();
		for (Node n = top.getFirstChild(); n != null; n = n.getNextSibling())
			nodes.add(n);
		putVisual(nodes);
	}

	/** The web component (project) holding the page at getMyPath(), or null outside the workspace. */
	private WebComponent getWebComponent() {
		try {
			IPath path = myPath == null ? null : new FileURL(myPath).getPath();
			return path == null || WebComponent.getProjectForLocation(path) == null ? null : new WebComponent(path);
		} catch (InvalidURLException e) {
			return null;
		}
	}

	/** The name of the page's web project, or null. */
	public String getMyWebProjectName() {
		WebComponent web = getWebComponent();
		IProject project = web == null ? null : web.getProject();
		return project == null ? null : project.getName();
	}

	/** The document root (e.g. WebContent) of the page's web project as a file URL ending in '/', or null. */
	public String getDocRoot() {
		WebComponent web = getWebComponent();
		IPath root = web == null ? null : web.getDocumentRoot();
		return root == null ? null : FileURL.getURL(root);
	}

	private static final Pattern MARKUP = Pattern.compile(
			"<!--.*?-->|<%.*?%>|<[!?][^>]*>|</([\\w:.-]+)[^>]*>|<([\\w:.-]+)((?:\\s+[\\w:.-]+(?:\\s*=\\s*(?:\"[^\"]*\"|'[^']*'|[^\\s>]+))?)*)\\s*(/?)>", //$NON-NLS-1$
			Pattern.DOTALL);
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+)))?"); //$NON-NLS-1$
	private static final String EMPTY_TAGS = " area base br col frame hr img input link meta param "; //$NON-NLS-1$

	/**
	 * The page at path (from the document root when it starts with '/', else from this page's folder) as a
	 * BODY element of getDocument() holding the page's body content (all of it when the page has no BODY);
	 * tag names keep their prefixes (e.g. a site tag's siteedit:filler); comments, JSP directives and
	 * scriptlets are not shown. An unreadable page gives an empty BODY.
	 */
	public Node include(String path) {
		Element body = getDocument().createElement("body"); //$NON-NLS-1$
		String url = path.startsWith("/") ? getRealPath(path) : myPath == null ? null : myPath.substring(0, myPath.lastIndexOf('/') + 1) + path; //$NON-NLS-1$
		String text;
		try {
			text = url == null ? "" : new String(Files.readAllBytes(new FileURL(url).getJavaIoFile().toPath()), "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			return body;
		}
		Node parent = body;
		int at = 0;
		for (Matcher m = MARKUP.matcher(text); m.find(); at = m.end()) {
			if (m.start() > at)
				parent.appendChild(getDocument().createTextNode(text.substring(at, m.start())));
			String end = m.group(1), start = m.group(2);
			if (end != null) {
				for (Node open = parent; open != body; open = open.getParentNode())
					if (open.getNodeName().equalsIgnoreCase(end)) {
						parent = open.getParentNode();
						break;
					}
			} else if (start != null && start.equalsIgnoreCase("body")) { //$NON-NLS-1$
				while (body.hasChildNodes())
					body.removeChild(body.getFirstChild());
				parent = body;
				setAttributes(body, m.group(3));
			} else if (start != null && !start.equalsIgnoreCase("html") && !start.equalsIgnoreCase("head")) { //$NON-NLS-1$ //$NON-NLS-2$
				Element e = getDocument().createElement(start);
				setAttributes(e, m.group(3));
				parent.appendChild(e);
				if (m.group(4).length() == 0 && EMPTY_TAGS.indexOf(" " + start.toLowerCase() + " ") < 0) //$NON-NLS-1$ //$NON-NLS-2$
					parent = e;
			}
		}
		if (at < text.length())
			parent.appendChild(getDocument().createTextNode(text.substring(at)));
		return body;
	}

	private static void setAttributes(Element e, String attributes) {
		for (Matcher a = ATTRIBUTE.matcher(attributes); a.find();) {
			String value = a.group(2) != null ? a.group(2) : a.group(3) != null ? a.group(3) : a.group(4);
			e.setAttribute(a.group(1), value == null ? a.group(1) : value);
		}
	}

	/** The file URL of a web-application path ("/a/b.css" or "a/b.css"; "" is the document root), or null. */
	public String getRealPath(String path) {
		String root = getDocRoot();
		if (root == null || path == null)
			return root;
		return root + (path.startsWith("/") ? path.substring(1) : path);
	}
}
