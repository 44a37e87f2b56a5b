package com.ibm.etools.rpe.model;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.util.BrowserBusyException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Written (in no part): base of the node transformers registered at the extension point
 * com.ibm.etools.rpe.ModelTransformers (element nodeTransformer, className, priority, enablement). A
 * transformer may stand a visualization node in for a source node in the design pane, and may mirror
 * source changes into the design pane's page itself (the handle* hooks return true when they did); by
 * default it handles nothing.
 */
public abstract class AbstractNodeTransformer {

	/**
	 * When a replacement is asked for: STATIC for the page as loaded, NON_WYSIWYG for the pass that runs
	 * only with enhanced (non-WYSIWYG) elements shown, DYNAMIC for nodes added or changed while editing.
	 */
	public enum REPLACEMENT_TYPE {
		STATIC, DYNAMIC, NON_WYSIWYG
	}

	/**
	 * Returned by {@link #getReplacementVisualization} (compared by identity): drop the node itself from
	 * the visualization but keep its children in its place.
	 */
	public static final Node REPLACEMENT_NODE_REMOVE_SELF;

	/**
	 * Returned by {@link #getReplacementVisualization} (compared by identity): drop the node with its
	 * whole subtree from the visualization.
	 */
	public static final Node REPLACEMENT_NODE_REMOVE_SUBTREE;

	static {
		Document markers = null;
		try {
			markers = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		REPLACEMENT_NODE_REMOVE_SELF = markers.createElement("remove-self"); //$NON-NLS-1$
		REPLACEMENT_NODE_REMOVE_SUBTREE = markers.createElement("remove-subtree"); //$NON-NLS-1$
	}

	private IEditorContext editorContext;

	/** Binds the transformer to the editor it is about to work for. */
	public void setup(IEditorContext editorContext) {
		this.editorContext = editorContext;
	}

	/** @return the editor given to the last {@link #setup(IEditorContext)} */
	public IEditorContext getEditorContext() {
		return editorContext;
	}

	/**
	 * @return true when this transformer supplies the visualization of the node
	 *         ({@link #getReplacementVisualization}); false by default
	 */
	public boolean canHandleNodeReplacement(Node node, TransformerContext context) {
		return false;
	}

	/**
	 * @return the node to show in place of the given node for this replacement pass, or null to keep it;
	 *         null by default
	 */
	public Node getReplacementVisualization(Node node, REPLACEMENT_TYPE replacementType, TransformerContext context) {
		return null;
	}

	/**
	 * @return true when a node this transformer replaces must be replaced anew (rather than updated in
	 *         place) after a change; false by default
	 */
	public boolean requiresNodeReplacement(Node node, TransformerContext context) {
		return false;
	}

	/** @return true when this transformer mirrors changes of the node into the design pane; false by default */
	public boolean canHandleNodeUpdate(Node node, TransformerContext context) {
		return false;
	}

	/** @return true when the attribute change was mirrored; false by default */
	public boolean handleAttributeChange(Node node, Attr attr, TransformerContext context) {
		return false;
	}

	/** @return true when the attribute removal was mirrored; false by default */
	public boolean handleAttributeRemoval(Node node, Attr attr, TransformerContext context) {
		return false;
	}

	/** @return true when the changed text of the node's children was mirrored; false by default */
	public boolean handleTextNodeModifications(Node node, TransformerContext context) {
		return false;
	}

	/** @return true when the added node (with the given source) was mirrored; false by default */
	public boolean handleNodeAddition(Node node, String newNodeSource, TransformerContext context) {
		return false;
	}

	/** @return true when the removal of the node was mirrored; false by default */
	public boolean handleNodeRemoval(Node node, TransformerContext context) {
		return false;
	}

	/** Called on every transformer before nodes are added; does nothing by default. */
	public void handleNodePreAddition(Node node, TransformerContext context) {
	}

	/** Called on every transformer after nodes were added; does nothing by default. */
	public void handleNodePostAddition(Node node, TransformerContext context) {
	}

	/** Called on every transformer before a node is removed; does nothing by default. */
	public void handleNodePreRemoval(Node node, TransformerContext context) {
	}

	/** Called on every transformer after a node was removed; does nothing by default. */
	public void handleNodePostRemoval(Node node, TransformerContext context) {
	}

	/**
	 * Called before the design pane page is rebuilt, to keep page state (in
	 * {@link TransformerContext#getPageStateData}); does nothing by default.
	 */
	public void savePageState(Node node, TransformerContext context) {
	}

	/** Called after the design pane page was rebuilt, to restore the kept state; does nothing by default. */
	public void restorePageState(TransformerContext context) {
	}

	/**
	 * @return the visualization id the editor gave the element or document (user data "vizid", else the
	 *         element's "vizid" attribute), or null for other nodes
	 */
	public String getNodeId(Node node) {
		if (node != null && (node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.DOCUMENT_NODE)) {
			String id = (String) node.getUserData("vizid"); //$NON-NLS-1$
			if (id != null) {
				return id;
			}
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				return ((Element) node).getAttribute("vizid"); //$NON-NLS-1$
			}
		}
		return null;
	}

	/**
	 * @return the visualization id of the nearest following sibling that has one (the node to insert
	 *         before), or null when the node is the last such child
	 */
	public String getNextSiblingId(Node node) {
		for (Node sibling = node.getNextSibling(); sibling != null; sibling = sibling.getNextSibling()) {
			String id = getNodeId(sibling);
			if (id != null && id.length() > 0) {
				return id;
			}
		}
		return null;
	}

	/**
	 * @return the text with backslashes, quotes and line ends escaped, so that it can be put into a
	 *         quoted JavaScript string literal; null stays null
	 */
	public String escape(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder buffer = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '\\': buffer.append("\\\\"); break; //$NON-NLS-1$
			case '\'': buffer.append("\\'"); break; //$NON-NLS-1$
			case '"': buffer.append("\\\""); break; //$NON-NLS-1$
			case '\n': buffer.append("\\n"); break; //$NON-NLS-1$
			case '\r': buffer.append("\\r"); break; //$NON-NLS-1$
			case '\t': buffer.append("\\t"); break; //$NON-NLS-1$
			default: buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * @param keepQuotes true when the text is script source itself, such as an object literal whose quotes
	 *        delimit its strings and whose quotes inside values are escaped already: then only line ends and
	 *        tabs are escaped, so that it stays on one script line, and quotes and backslashes are kept as
	 *        they are; false escapes as {@link #escape(String)}
	 * @return the escaped text; null stays null
	 */
	public String escape(String text, boolean keepQuotes) {
		if (!keepQuotes || text == null) {
			return escape(text);
		}
		StringBuilder buffer = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '\n': buffer.append("\\n"); break; //$NON-NLS-1$
			case '\r': buffer.append("\\r"); break; //$NON-NLS-1$
			case '\t': buffer.append("\\t"); break; //$NON-NLS-1$
			default: buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/** Runs the script in the design pane of the bound editor; false when there is none or it failed. */
	public boolean executeScript(String script) {
		return editorContext != null && editorContext.executeScript(script);
	}

	/**
	 * @return the value of the script evaluated in the design pane of the bound editor
	 * @throws BrowserBusyException when no editor is bound, so there is no browser to run it
	 */
	public Object evaluateScript(String script) throws BrowserBusyException {
		if (editorContext == null) {
			throw new BrowserBusyException();
		}
		return editorContext.evaluateScript(script);
	}

	/**
	 * @return the source page node the given visualization node was made from (found by its
	 *         visualization id in the bound editor), or null when it has none
	 */
	public Node getRealNode(Node visualizationNode) {
		String id = getNodeId(visualizationNode);
		if (id == null || id.length() == 0 || getEditorContext() == null) {
			return null;
		}
		return getEditorContext().getNode(id);
	}

	/** @return the project of the page the bound editor edits, or null when it is no workspace file */
	public IProject getProject() {
		if (getEditorContext() == null || getEditorContext().getEditorInput() == null) {
			return null;
		}
		IFile file = (IFile) getEditorContext().getEditorInput().getAdapter(IFile.class);
		return file == null ? null : file.getProject();
	}

	/** @return the source page model of the bound editor, or null when none is bound */
	public IDOMModel getPageModel() {
		return getEditorContext() == null ? null : getEditorContext().getPageModel();
	}
}
