/*
 * Wraps a DOM node of the structured source model behind IDOMNode and IVCTNode, passing most calls
 * through to the wrapped node and returning false, null or 0 (or doing nothing) when no IDOMNode
 * was supplied. It also carries the visualizer view context the wrapper was built for, plus an
 * optional parent override. Code in this package or a subclass can graft the wrapper under another
 * node with setParentNode, and getParentNode then reports that parent instead of the wrapped
 * node's own. Child and sibling navigation, cloning and node lists return the wrapped node's raw
 * results, not wrappers, so walking away from a wrapper leaves the wrapper layer. VCTElement and
 * VCTText extend this class with a separately typed reference to the same node.
 */
package com.ibm.etools.webedit.taglib.design;

import com.ibm.etools.webedit.editparts.design.IVCTNode;
import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;

import java.util.Collection;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.xml.core.internal.document.InvalidCharacterException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;
import org.w3c.dom.UserDataHandler;

public class VCTNode implements IDOMNode, IVCTNode {
	/**
	 * Null when the constructor receives anything that is not an IDOMNode, null included. Every
	 * forwarding method checks this field before delegating.
	 */
	private IDOMNode node;
	/**
	 * The constructor never sets this field. It stays null until setParentNode is called, and
	 * while it is null getParentNode falls back to the wrapped node.
	 */
	private Node parent;
	/**
	 * Stored as given, which may be null, and only handed back by getContext.
	 */
	private IVisualizerViewContext context;
	/**
	 * Package-private. The parent override always starts out unset, whatever node is passed in.
	 */
	VCTNode(Node node, IVisualizerViewContext context) {
		this.node = node instanceof IDOMNode ? (IDOMNode)node : null;
		this.context = context;
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getEndStructuredDocumentRegion()
	 */
	public IStructuredDocumentRegion getEndStructuredDocumentRegion() {
		// The region getters return null when nothing is wrapped, so text-range code built on them
		// needs its own null check.
		if(this.node == null) return null;
		return this.node.getEndStructuredDocumentRegion();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getFirstStructuredDocumentRegion()
	 */
	public IStructuredDocumentRegion getFirstStructuredDocumentRegion() {
		if(this.node == null) return null;
		return this.node.getFirstStructuredDocumentRegion();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getStructuredDocument()
	 */
	public IStructuredDocument getStructuredDocument() {
		if(this.node == null) return null;
		return this.node.getStructuredDocument();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getLastStructuredDocumentRegion()
	 */
	public IStructuredDocumentRegion getLastStructuredDocumentRegion() {
		if(this.node == null) return null;
		return this.node.getLastStructuredDocumentRegion();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getModel()
	 */
	public IDOMModel getModel() {
		// Returns null when nothing is wrapped. Callers that reach the structured model through a
		// wrapper must be ready for that.
		if(this.node == null) return null;
		return this.node.getModel();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getNameRegion()
	 */
	public ITextRegion getNameRegion() {
		if(this.node == null) return null;
		return this.node.getNameRegion();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getSource()
	 */
	public String getSource() {
		if(this.node == null) return null;
		return this.node.getSource();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getStartStructuredDocumentRegion()
	 */
	public IStructuredDocumentRegion getStartStructuredDocumentRegion() {
		if(this.node == null) return null;
		return this.node.getStartStructuredDocumentRegion();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getValueRegion()
	 */
	public ITextRegion getValueRegion() {
		if(this.node == null) return null;
		return this.node.getValueRegion();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getValueSource()
	 */
	public String getValueSource() {
		if(this.node == null) return null;
		return this.node.getValueSource();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#isClosed()
	 */
	public boolean isClosed() {
		if(this.node == null) return false;
		return this.node.isClosed();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#isContainer()
	 */
	public boolean isContainer() {
		if(this.node == null) return false;
		return this.node.isContainer();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#setSource(java.lang.String)
	 */
	public void setSource(String source) throws InvalidCharacterException {
		// An InvalidCharacterException from the wrapped node propagates. Only the no-node case is
		// absorbed.
		if(this.node == null) return;
		this.node.setSource(source);
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#setValueSource(java.lang.String)
	 */
	public void setValueSource(String source) {
		if(this.node == null) return;
		this.node.setValueSource(source);
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#isChildEditable()
	 */
	public boolean isChildEditable() {
		if(this.node == null) return false;
		return this.node.isChildEditable();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#setChildEditable(boolean)
	 */
	public void setChildEditable(boolean editable) {
		if(this.node == null) return;
		this.node.setChildEditable(editable);
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#isDataEditable()
	 */
	public boolean isDataEditable() {
		if(this.node == null) return false;
		return this.node.isDataEditable();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#setDataEditable(boolean)
	 */
	public void setDataEditable(boolean editable) {
		if(this.node == null) return;
		this.node.setDataEditable(editable);
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#setEditable(boolean, boolean)
	 */
	public void setEditable(boolean editable, boolean deep) {
		if(this.node == null) return;
		this.node.setEditable(editable, deep);
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#contains(int)
	 */
	public boolean contains(int offset) {
		// With no wrapped node no offset is contained, so hit-testing by offset skips such
		// wrappers.
		if(this.node == null) return false;
		return this.node.contains(offset);
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getEndOffset()
	 */
	public int getEndOffset() {
		// Both offsets fall back to 0, giving an empty range from 0 to 0 when nothing is wrapped.
		if(this.node == null) return 0;
		return this.node.getEndOffset();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getStartOffset()
	 */
	public int getStartOffset() {
		if(this.node == null) return 0;
		return this.node.getStartOffset();
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeNotifier#addAdapter(org.eclipse.wst.sse.core.internal.provisional.INodeAdapter)
	 */
	public void addAdapter(INodeAdapter adapter) {
		// The adapter is registered on the wrapped node itself, not on the wrapper, so it receives
		// that node's notifications and stays attached after the wrapper is discarded.
		if(this.node == null) return;
		this.node.addAdapter(adapter);
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeNotifier#getAdapterFor(java.lang.Object)
	 */
	public INodeAdapter getAdapterFor(Object type) {
		if(this.node == null) return null;
		return this.node.getAdapterFor(type);
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeNotifier#getAdapters()
	 */
	public Collection getAdapters() {
		if(this.node == null) return null;
		return this.node.getAdapters();
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeNotifier#getExistingAdapter(java.lang.Object)
	 */
	public INodeAdapter getExistingAdapter(Object type) {
		if(this.node == null) return null;
		return this.node.getExistingAdapter(type);
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeNotifier#notify(int, java.lang.Object, java.lang.Object, java.lang.Object, int)
	 */
	public void notify(int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		// Events are fired on the wrapped node, so its adapters react as if the notification came
		// from the model directly.
		if(this.node == null) return;
		this.node.notify(eventType, changedFeature, oldValue, newValue, pos);
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeNotifier#removeAdapter(org.eclipse.wst.sse.core.internal.provisional.INodeAdapter)
	 */
	public void removeAdapter(INodeAdapter adapter) {
		if(this.node == null) return;
		this.node.removeAdapter(adapter);
	}

	/**
	 * @see org.w3c.dom.Node#getNodeName()
	 */
	public String getNodeName() {
		if(this.node == null) return null;
		return this.node.getNodeName();
	}

	/**
	 * @see org.w3c.dom.Node#getNodeValue()
	 */
	public String getNodeValue() throws DOMException {
		if(this.node == null) return null;
		return this.node.getNodeValue();
	}

	/**
	 * @see org.w3c.dom.Node#setNodeValue(java.lang.String)
	 */
	public void setNodeValue(String nodeValue) throws DOMException {
		if(this.node == null) return;
		this.node.setNodeValue(nodeValue);
	}

	/**
	 * @see org.w3c.dom.Node#getNodeType()
	 */
	public short getNodeType() {
		// Returns 0 when nothing is wrapped. That matches none of the DOM node type constants,
		// which start at 1, so a switch on the type falls to its default branch.
		if(this.node == null) return 0;
		return this.node.getNodeType();
	}

	/**
	 * @see org.w3c.dom.Node#getParentNode()
	 */
	public Node getParentNode() {
		// The override set through setParentNode wins, so a wrapper placed under another node
		// reports that node even though the wrapped node's real parent differs.
		if(this.parent != null) return this.parent;
		if(this.node == null) return null;
		return this.node.getParentNode();
	}

	/**
	 * @see org.w3c.dom.Node#getChildNodes()
	 */
	public NodeList getChildNodes() {
		if(this.node == null) return null;
		return this.node.getChildNodes();
	}

	/**
	 * @see org.w3c.dom.Node#getFirstChild()
	 */
	public Node getFirstChild() {
		// The child and sibling getters return the wrapped node's raw neighbours, not wrappers,
		// and they ignore the parent override.
		if(this.node == null) return null;
		return this.node.getFirstChild();
	}

	/**
	 * @see org.w3c.dom.Node#getLastChild()
	 */
	public Node getLastChild() {
		if(this.node == null) return null;
		return this.node.getLastChild();
	}

	/**
	 * @see org.w3c.dom.Node#getPreviousSibling()
	 */
	public Node getPreviousSibling() {
		if(this.node == null) return null;
		return this.node.getPreviousSibling();
	}

	/**
	 * @see org.w3c.dom.Node#getNextSibling()
	 */
	public Node getNextSibling() {
		if(this.node == null) return null;
		return this.node.getNextSibling();
	}

	/**
	 * @see org.w3c.dom.Node#getAttributes()
	 */
	public NamedNodeMap getAttributes() {
		if(this.node == null) return null;
		return this.node.getAttributes();
	}

	/**
	 * @see org.w3c.dom.Node#getOwnerDocument()
	 */
	public Document getOwnerDocument() {
		if(this.node == null) return null;
		return this.node.getOwnerDocument();
	}

	/**
	 * @see org.w3c.dom.Node#insertBefore(org.w3c.dom.Node, org.w3c.dom.Node)
	 */
	public Node insertBefore(Node newChild, Node refChild) throws DOMException {
		// Insertion acts on the wrapped node's own children, so the new child becomes part of the
		// underlying model.
		if(this.node == null) return null;
		return this.node.insertBefore(newChild, refChild);
	}

	/**
	 * @see org.w3c.dom.Node#replaceChild(org.w3c.dom.Node, org.w3c.dom.Node)
	 */
	public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
		if(this.node == null) return null;
		return this.node.replaceChild(newChild, oldChild);
	}

	/**
	 * @see org.w3c.dom.Node#removeChild(org.w3c.dom.Node)
	 */
	public Node removeChild(Node oldChild) throws DOMException {
		if(this.node == null) return null;
		return this.node.removeChild(oldChild);
	}

	/**
	 * @see org.w3c.dom.Node#appendChild(org.w3c.dom.Node)
	 */
	public Node appendChild(Node newChild) throws DOMException {
		if(this.node == null) return null;
		// Routes through this object's insertBefore rather than the wrapped node's, so a subclass
		// that overrides insertBefore also changes appending. A null reference child means "add at
		// the end" under DOM rules.
		return insertBefore(newChild, null);
	}

	/**
	 * @see org.w3c.dom.Node#hasChildNodes()
	 */
	public boolean hasChildNodes() {
		if(this.node == null) return false;
		return this.node.hasChildNodes();
	}

	/**
	 * @see org.w3c.dom.Node#cloneNode(boolean)
	 */
	public Node cloneNode(boolean deep) {
		if(this.node == null) return null;
		// The clone is made from the wrapped node, so it is a plain model node and carries no
		// wrapper, context or parent override.
		return this.node.cloneNode(deep);
	}

	/**
	 * @see org.w3c.dom.Node#normalize()
	 */
	public void normalize() {
		if(this.node == null) return;
		this.node.normalize();
	}

	/**
	 * @see org.w3c.dom.Node#isSupported(java.lang.String, java.lang.String)
	 */
	public boolean isSupported(String feature, String version) {
		if(this.node == null) return false;
		return this.node.isSupported(feature, version);
	}

	/**
	 * @see org.w3c.dom.Node#getNamespaceURI()
	 */
	public String getNamespaceURI() {
		if(this.node == null) return null;
		return this.node.getNamespaceURI();
	}

	/**
	 * @see org.w3c.dom.Node#getPrefix()
	 */
	public String getPrefix() {
		if(this.node == null) return null;
		return this.node.getPrefix();
	}

	/**
	 * @see org.w3c.dom.Node#setPrefix(java.lang.String)
	 */
	public void setPrefix(String prefix) throws DOMException {
		if(this.node == null) return;
		this.node.setPrefix(prefix);
	}

	/**
	 * @see org.w3c.dom.Node#getLocalName()
	 */
	public String getLocalName() {
		if(this.node == null) return null;
		return this.node.getLocalName();
	}

	/**
	 * @see org.w3c.dom.Node#hasAttributes()
	 */
	public boolean hasAttributes() {
		if(this.node == null) return false;
		return this.node.hasAttributes();
	}

	/**
	 * @see org.w3c.dom.Node#getBaseURI()
	 */
	public String getBaseURI() {
		if(this.node == null) return null;
		return this.node.getBaseURI();
	}

	/**
	 * @see org.w3c.dom.Node#getFeature(java.lang.String, java.lang.String)
	 */
	public Object getFeature(String feature, String version) {
		if(this.node == null) return null;
		return this.node.getFeature(feature, version);
	}

	/**
	 * @see org.w3c.dom.Node#getTextContent()
	 */
	public String getTextContent() throws DOMException {
		if(this.node == null) return null;
		return this.node.getTextContent();
	}

	/**
	 * @see org.w3c.dom.Node#getUserData(java.lang.String)
	 */
	public Object getUserData(String key) {
		if(this.node == null) return null;
		return this.node.getUserData(key);
	}

	/**
	 * @see org.w3c.dom.Node#isDefaultNamespace(java.lang.String)
	 */
	public boolean isDefaultNamespace(String namespaceURI) {
		if(this.node == null) return false;
		return this.node.isDefaultNamespace(namespaceURI);
	}

	/**
	 * @see org.w3c.dom.Node#isEqualNode(org.w3c.dom.Node)
	 */
	public boolean isEqualNode(Node arg) {
		if(this.node == null) return false;
		return this.node.isEqualNode(arg);
	}

	/**
	 * @see org.w3c.dom.Node#isSameNode(org.w3c.dom.Node)
	 */
	public boolean isSameNode(Node other) {
		if(this.node == null) return false;
		// The comparison uses the wrapped node's identity, so the answer is about that node, not
		// about this wrapper object.
		return this.node.isSameNode(other);
	}

	/**
	 * @see org.w3c.dom.Node#lookupNamespaceURI(java.lang.String)
	 */
	public String lookupNamespaceURI(String prefix) {
		if(this.node == null) return null;
		return this.node.lookupNamespaceURI(prefix);
	}

	/**
	 * @see org.w3c.dom.Node#lookupPrefix(java.lang.String)
	 */
	public String lookupPrefix(String namespaceURI) {
		if(this.node == null) return null;
		return this.node.lookupPrefix(namespaceURI);
	}

	/**
	 * @see org.w3c.dom.Node#setTextContent(java.lang.String)
	 */
	public void setTextContent(String textContent) throws DOMException {
		if(this.node == null) return;
		this.node.setTextContent(textContent);
	}

	/**
	 * @see org.w3c.dom.Node#setUserData(java.lang.String, java.lang.Object, org.w3c.dom.UserDataHandler)
	 */
	public Object setUserData(String key, Object data, UserDataHandler handler) {
		if(this.node == null) return null;
		// Whenever a node is wrapped, this throws NOT_SUPPORTED_ERR instead of storing data. Null
		// comes back only when nothing is wrapped.
		throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Not implemented in this version."); //$NON-NLS-1$
	}

	/**
	 * Follows the same pattern as setUserData: null with no wrapped node, and a NOT_SUPPORTED_ERR
	 * DOMException otherwise.
	 */
	public TypeInfo getSchemaTypeInfo() {
		if(this.node == null) return null;
		throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Not implemented in this version."); //$NON-NLS-1$
	}

	public boolean isId() {
		if(this.node == null) return false;
		return this.node.isId();
	}

	/**
	 * @see org.w3c.dom.Node#compareDocumentPosition(org.w3c.dom.Node)
	 */
	public short compareDocumentPosition(Node other) throws DOMException {
		// A result of 0 sets none of the DOM document-position flags, so with nothing wrapped
		// every other node appears unrelated.
		if(this.node == null) return 0;
		return this.node.compareDocumentPosition(other);
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode#getLength()
	 */
	public int getLength() {
		// VCTText overrides this method, so text wrappers answer from their text-typed reference
		// instead.
		if(this.node == null) return 0;
		return this.node.getLength();
	}

	/**
	 * Sets the parent that getParentNode() reports instead of the wrapped node's own parent.
	 */
	protected void setParentNode(Node parent) {
		// Passing null removes the override, and getParentNode then reports the wrapped node's own
		// parent again.
		this.parent = parent;
	}

	/**
	 * Returns the wrapped node, or null if it is not an IDOMNode.
	 */
	public Node getNode() {
		// Returns the node-level reference. In subclasses it is the same object as their typed
		// field whenever both casts succeed.
		return this.node;
	}

	/**
	 * Returns the view context this node belongs to.
	 */
	public IVisualizerViewContext getContext() {
		return this.context;
	}
}
