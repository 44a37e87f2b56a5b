/*
 * Wraps a text node of the structured source model, forwarding Text, CharacterData and IDOMText
 * calls to it on top of the node-level forwarding inherited from VCTNode. Like VCTElement, it
 * keeps a second, text-typed reference to the same node. That reference is null when the node is
 * not an IDOMText, and then each method here returns null, false or 0, or does nothing.
 */
package com.ibm.etools.webedit.taglib.design;

import com.ibm.etools.webedit.editparts.visualizer.IVisualizerViewContext;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class VCTText extends VCTNode implements IDOMText {
	/**
	 * Null when the wrapped node is not an IDOMText, even if VCTNode still holds it as an
	 * IDOMNode.
	 */
	private IDOMText text;

	VCTText(Node node, IVisualizerViewContext context) {
		super(node, context);
		this.text = node instanceof IDOMText ? (IDOMText)node : null;
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMText#appendText(org.w3c.dom.Text)
	 */
	public void appendText(Text text) {
		// The given Text is merged into the wrapped node, not into this wrapper, so the change
		// lands in the model.
		if(this.text == null) return;
		this.text.appendText(text);
	}

	/**
	 * @see org.eclipse.wst.xml.core.internal.provisional.document.IDOMText#isInvalid()
	 */
	public boolean isInvalid() {
		if(this.text == null) return false;
		return this.text.isInvalid();
	}

	/**
	 * @see org.w3c.dom.Text#splitText(int)
	 */
	public Text splitText(int offset) throws DOMException {
		if(this.text == null) return null;
		// The new node produced by the split comes from the wrapped text, so it is a plain model
		// node, not a VCTText.
		return this.text.splitText(offset);
	}

	/**
	 * @see org.w3c.dom.CharacterData#getData()
	 */
	public String getData() throws DOMException {
		if(this.text == null) return null;
		return this.text.getData();
	}

	/**
	 * @see org.w3c.dom.CharacterData#setData(java.lang.String)
	 */
	public void setData(String data) throws DOMException {
		if(this.text == null) return;
		this.text.setData(data);
	}

	/**
	 * @see org.w3c.dom.CharacterData#getLength()
	 */
	public int getLength() {
		// This single method serves both the CharacterData and IDOMNode contracts and replaces
		// VCTNode's version. It returns 0 when the node is an IDOMNode but not an IDOMText.
		if(this.text == null) return 0;
		return this.text.getLength();
	}

	/**
	 * @see org.w3c.dom.CharacterData#substringData(int, int)
	 */
	public String substringData(int offset, int count) throws DOMException {
		// A DOMException for an offset or count outside the data comes from the wrapped text and
		// is not caught here.
		if(this.text == null) return null;
		return this.text.substringData(offset, count);
	}

	/**
	 * @see org.w3c.dom.CharacterData#appendData(java.lang.String)
	 */
	public void appendData(String data) throws DOMException {
		if(this.text == null) return;
		this.text.appendData(data);
	}

	/**
	 * @see org.w3c.dom.CharacterData#insertData(int, java.lang.String)
	 */
	public void insertData(int offset, String data) throws DOMException {
		if(this.text == null) return;
		this.text.insertData(offset, data);
	}

	/**
	 * @see org.w3c.dom.CharacterData#deleteData(int, int)
	 */
	public void deleteData(int offset, int count) throws DOMException {
		if(this.text == null) return;
		this.text.deleteData(offset, count);
	}

	/**
	 * @see org.w3c.dom.CharacterData#replaceData(int, int, java.lang.String)
	 */
	public void replaceData(int offset, int count, String data) throws DOMException {
		if(this.text == null) return;
		this.text.replaceData(offset, count, data);
	}

	/**
	 * @see org.w3c.dom.Text#isElementContentWhitespace()
	 */
	public boolean isElementContentWhitespace() {
		if(this.text == null) return false;
		return this.text.isElementContentWhitespace();
	}

	/**
	 * @see org.w3c.dom.Text#getWholeText()
	 */
	public String getWholeText() {
		if(this.text == null) return null;
		return this.text.getWholeText();
	}

	/**
	 * @see org.w3c.dom.Text#replaceWholeText(java.lang.String)
	 */
	public Text replaceWholeText(String content) throws DOMException {
		// Returns the wrapped text's result, which may be a different model node or null, and
		// which is never a wrapper.
		if(this.text == null) return null;
		return this.text.replaceWholeText(content);
	}
}
