package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import org.eclipse.wst.xml.core.internal.document.CommentImpl;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Makes a comment node holding the given text: an HTML comment, or a JSP comment
 * (&lt;%-- --%&gt;) when jsp is true.
 */
public class CommentFactory implements NodeFactory {
	private String text;
	private final boolean jsp;
	private HTMLSubModelContext context;

	public CommentFactory(String text, boolean jsp) {
		this.text = text;
		this.jsp = jsp;
	}

	public boolean canCreateNode(Document document) {
		return document != null;
	}

	public Node createNode(Document document, Range range) {
		if (!canCreateNode(document))
			return null;
		Comment comment = document.createComment(text == null ? "" : text); //$NON-NLS-1$
		if (jsp && comment instanceof CommentImpl)
			((CommentImpl) comment).setJSPTag(true);
		return comment;
	}

	/** A comment has no child nodes: child factories are not used. */
	public void appendChildFactory(NodeFactory factory) {
	}

	/** A comment has no attributes. */
	public void pushAttribute(String name, String value) {
	}

	public void setTextSourceAsChild(String source) {
		this.text = source;
	}

	public void setLinkContext(HTMLSubModelContext context) {
		this.context = context;
	}

	public HTMLSubModelContext getLinkContext() {
		return context;
	}
}
