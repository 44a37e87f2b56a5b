/*
 * Wraps a DOM node from the structured source model as an element that a visualizer view can hand
 * out, passing every Element, IDOMElement, inline-style and link-style call through to the wrapped
 * element. The constructor stores the node in two places: VCTNode keeps it for node-level calls,
 * and this class keeps it again only when it is an IDOMElement. When it is not, each element-level
 * method here returns false, null or 0, or does nothing, while the inherited node-level methods
 * may still forward to the same object. The view context given at construction goes to VCTNode and
 * is not used here.
 */
package com.ibm.etools.webedit.taglib.design;

import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;
import org.w3c.dom.stylesheets.LinkStyle;
import org.w3c.dom.stylesheets.StyleSheet;

public class VCTElement extends VCTNode implements IDOMElement, ElementCSSInlineStyle, LinkStyle {
	/**
	 * Typed reference to the same object VCTNode holds. It is null when the node is not an
	 * IDOMElement, and then every method below falls back to a default instead of throwing.
	 */
	private IDOMElement element;

	/**
	 * Package-private, so only code in this package builds these wrappers. A null node fails the
	 * instanceof test, leaving both this field and VCTNode's field null.
	 */
	VCTElement(Node node, IVisualizerViewContext context) {
		super(node, context);
		this.element = node instanceof IDOMElement ? (IDOMElement)node : null;
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#hasStartTag()
	 */
	public boolean hasStartTag() {
		// Returns false when nothing is wrapped, so callers cannot tell "no start tag" apart from
		// "no element behind this wrapper".
		if(this.element == null) return false;
		return this.element.hasStartTag();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#hasEndTag()
	 */
	public boolean hasEndTag() {
		if(this.element == null) return false;
		return this.element.hasEndTag();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#isCommentTag()
	 */
	public boolean isCommentTag() {
		if(this.element == null) return false;
		return this.element.isCommentTag();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#isEmptyTag()
	 */
	public boolean isEmptyTag() {
		if(this.element == null) return false;
		return this.element.isEmptyTag();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#isEndTag()
	 */
	public boolean isEndTag() {
		if(this.element == null) return false;
		return this.element.isEndTag();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#isGlobalTag()
	 */
	public boolean isGlobalTag() {
		if(this.element == null) return false;
		return this.element.isGlobalTag();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#isImplicitTag()
	 */
	public boolean isImplicitTag() {
		if(this.element == null) return false;
		return this.element.isImplicitTag();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#isJSPTag()
	 */
	public boolean isJSPTag() {
		if(this.element == null) return false;
		return this.element.isJSPTag();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#isStartTagClosed()
	 */
	public boolean isStartTagClosed() {
		if(this.element == null) return false;
		return this.element.isStartTagClosed();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#isXMLTag()
	 */
	public boolean isXMLTag() {
		if(this.element == null) return false;
		return this.element.isXMLTag();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#setCommentTag(boolean)
	 */
	public void setCommentTag(boolean isCommentTag) {
		// Setters drop the change when nothing is wrapped, giving the caller neither an effect nor
		// an exception.
		if(this.element == null) return;
		this.element.setCommentTag(isCommentTag);
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#setEmptyTag(boolean)
	 */
	public void setEmptyTag(boolean isEmptyTag) {
		if(this.element == null) return;
		this.element.setEmptyTag(isEmptyTag);
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#setJSPTag(boolean)
	 */
	public void setJSPTag(boolean isJSPTag) {
		if(this.element == null) return;
		this.element.setJSPTag(isJSPTag);
	}

	/**
	 * @see org.w3c.dom.Element#getTagName()
	 */
	public String getTagName() {
		// Returns null when nothing is wrapped, so code that switches on the tag name must handle
		// null.
		if(this.element == null) return null;
		return this.element.getTagName();
	}

	/**
	 * @see org.w3c.dom.Element#getAttribute(java.lang.String)
	 */
	public String getAttribute(String name) {
		// Returns null when nothing is wrapped. Callers must also handle whatever the wrapped
		// element itself returns for a missing attribute.
		if(this.element == null) return null;
		return this.element.getAttribute(name);
	}

	/**
	 * @see org.w3c.dom.Element#setAttribute(java.lang.String, java.lang.String)
	 */
	public void setAttribute(String name, String value) throws DOMException {
		// Only the no-element case is absorbed here. A DOMException raised by the wrapped element,
		// such as one for an invalid name, still reaches the caller.
		if(this.element == null) return;
		this.element.setAttribute(name, value);
	}

	/**
	 * @see org.w3c.dom.Element#removeAttribute(java.lang.String)
	 */
	public void removeAttribute(String name) throws DOMException {
		if(this.element == null) return;
		this.element.removeAttribute(name);
	}

	/**
	 * @see org.w3c.dom.Element#getAttributeNode(java.lang.String)
	 */
	public Attr getAttributeNode(String name) {
		if(this.element == null) return null;
		return this.element.getAttributeNode(name);
	}

	/**
	 * @see org.w3c.dom.Element#setAttributeNode(org.w3c.dom.Attr)
	 */
	public Attr setAttributeNode(Attr attr) throws DOMException {
		// A null result is ambiguous: it can mean that nothing is wrapped, or that the wrapped
		// element replaced no existing attribute.
		if(this.element == null) return null;
		return this.element.setAttributeNode(attr);
	}

	/**
	 * @see org.w3c.dom.Element#removeAttributeNode(org.w3c.dom.Attr)
	 */
	public Attr removeAttributeNode(Attr attr) throws DOMException {
		if(this.element == null) return null;
		return this.element.removeAttributeNode(attr);
	}

	/**
	 * @see org.w3c.dom.Element#getElementsByTagName(java.lang.String)
	 */
	public NodeList getElementsByTagName(String name) {
		// Returns null rather than an empty NodeList when nothing is wrapped, so loops over the
		// result need a null check first.
		if(this.element == null) return null;
		return this.element.getElementsByTagName(name);
	}

	/**
	 * @see org.w3c.dom.Element#getAttributeNS(java.lang.String, java.lang.String)
	 */
	public String getAttributeNS(String uri, String name) {
		if(this.element == null) return null;
		return this.element.getAttributeNS(uri, name);
	}

	/**
	 * @see org.w3c.dom.Element#setAttributeNS(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void setAttributeNS(String uri, String name, String value) throws DOMException {
		if(this.element == null) return;
		this.element.setAttributeNS(uri, name, value);
	}

	/**
	 * @see org.w3c.dom.Element#removeAttributeNS(java.lang.String, java.lang.String)
	 */
	public void removeAttributeNS(String uri, String name) throws DOMException {
		if(this.element == null) return;
		this.element.removeAttributeNS(uri, name);
	}

	/**
	 * @see org.w3c.dom.Element#getAttributeNodeNS(java.lang.String, java.lang.String)
	 */
	public Attr getAttributeNodeNS(String uri, String name) {
		if(this.element == null) return null;
		return this.element.getAttributeNodeNS(uri, name);
	}

	/**
	 * @see org.w3c.dom.Element#setAttributeNodeNS(org.w3c.dom.Attr)
	 */
	public Attr setAttributeNodeNS(Attr attr) throws DOMException {
		if(this.element == null) return null;
		return this.element.setAttributeNodeNS(attr);
	}

	/**
	 * @see org.w3c.dom.Element#getElementsByTagNameNS(java.lang.String, java.lang.String)
	 */
	public NodeList getElementsByTagNameNS(String uri, String name) {
		// The namespace lookup has the same null-instead-of-empty-list fallback as
		// getElementsByTagName.
		if(this.element == null) return null;
		return this.element.getElementsByTagNameNS(uri, name);
	}

	/**
	 * @see org.w3c.dom.Element#hasAttribute(java.lang.String)
	 */
	public boolean hasAttribute(String name) {
		if(this.element == null) return false;
		return this.element.hasAttribute(name);
	}

	/**
	 * @see org.w3c.dom.Element#hasAttributeNS(java.lang.String, java.lang.String)
	 */
	public boolean hasAttributeNS(String uri, String name) {
		if(this.element == null) return false;
		return this.element.hasAttributeNS(uri, name);
	}

	/**
	 * @see org.w3c.dom.css.ElementCSSInlineStyle#getStyle()
	 */
	public CSSStyleDeclaration getStyle() {
		// The instanceof test decides whether the wrapped element offers an inline style. If it
		// does not, null is returned, just as when no element is wrapped.
		if(this.element != null && this.element instanceof ElementCSSInlineStyle) return ((ElementCSSInlineStyle)this.element).getStyle();
		return null;
	}

	/**
	 * @see org.w3c.dom.stylesheets.LinkStyle#getSheet()
	 */
	public StyleSheet getSheet() {
		// Only a wrapped element that also implements LinkStyle, for example a link or style
		// element model, yields a sheet; every other case returns null.
		if(this.element != null && this.element instanceof LinkStyle) return ((LinkStyle)this.element).getSheet();
		return null;
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#getStartEndOffset()
	 */
	public int getStartEndOffset() {
		// Returns 0 when nothing is wrapped, which looks the same as a start tag ending at the
		// very start of the document.
		if(this.element == null) return 0;
		return this.element.getStartEndOffset();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#getEndStartOffset()
	 */
	public int getEndStartOffset() {
		// Has the same 0 fallback as getStartEndOffset, so an offset of 0 alone does not prove
		// that an end tag exists.
		if(this.element == null) return 0;
		return this.element.getEndStartOffset();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#notifyEndTagChanged()
	 */
	public void notifyEndTagChanged() {
		// Change notifications are dropped when nothing is wrapped, so listeners on the structured
		// model hear nothing about this wrapper.
		if(this.element == null) return;
		this.element.notifyEndTagChanged();
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement#notifyStartTagChanged()
	 */
	public void notifyStartTagChanged() {
		if(this.element == null) return;
		this.element.notifyStartTagChanged();
	}

	/**
	 * @see org.w3c.dom.Element#setIdAttribute(java.lang.String, boolean)
	 */
	public void setIdAttribute(String name, boolean isId) {
		// The ID-marking setters are absorbed when nothing is wrapped. Otherwise a DOMException
		// for an unknown attribute comes from the wrapped element.
		if(this.element == null) return;
		this.element.setIdAttribute(name, isId);
	}

	/**
	 * @see org.w3c.dom.Element#setIdAttributeNS(java.lang.String, java.lang.String, boolean)
	 */
	public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) {
		if(this.element == null) return;
		this.element.setIdAttributeNS(namespaceURI, localName, isId);
	}

	/**
	 * @see org.w3c.dom.Element#setIdAttributeNode(org.w3c.dom.Attr, boolean)
	 */
	public void setIdAttributeNode(Attr idAttr, boolean isId) throws DOMException {
		if(this.element == null) return;
		this.element.setIdAttributeNode(idAttr, isId);
	}
}
