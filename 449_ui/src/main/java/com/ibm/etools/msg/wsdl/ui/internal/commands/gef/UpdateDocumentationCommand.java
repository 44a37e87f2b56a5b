/*
 * Sets the text of a WSDL element's documentation node as an undoable edit-model command. The
 * constructor captures the node's current value as the undo state. redo looks the node up again,
 * creating a documentation element with an empty text child when none is found, then writes the
 * new text and notifies the element. undo writes the captured text back. getPrefixForWSDL picks
 * the prefix for a created element from the definition's namespace map.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commands.gef;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.WSDLElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UpdateDocumentationCommand extends AbstractEditModelCommand {

	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	WSDLElement wsdlElement;

	String newDoc;

	String oldDoc;

	private Node docNode;

	public UpdateDocumentationCommand(WSDLElement wsdlElement, String text) {
		super(IEMessages.commands_updateDocument);

		this.wsdlElement = wsdlElement;
		// A null text is stored as empty so canExecute can compare it directly with the old value.
		this.newDoc = (text != null) ? text : "";

		this.docNode = IEUtil.getDocumentationNode(this.wsdlElement);
		this.oldDoc = "";
		if (this.docNode != null) {
			// Captured once, at construction, so undo restores the text as it was when the command
			// was built.
			oldDoc = this.docNode.getNodeValue();
		}
	}

	/**
	 * @see com.ibm.wbit.visual.utils.editmodel.IEditModelCommand#getResources()
	 */
	public Resource[] getResources() {
		return new Resource[] { this.wsdlElement.eResource() };
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		redo();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {

		// Looked up again on every redo instead of trusting the field, so the write goes to
		// whatever node the element holds now.
		this.docNode = IEUtil.getDocumentationNode(this.wsdlElement);
		if (this.docNode == null) {
			createDocNode();
		}
		if (this.docNode != null) {
			this.docNode.setNodeValue(this.newDoc);
		}
		// SET notification whose new value is the enclosing definition, telling the element's
		// listeners that its documentation changed.
		this.wsdlElement.eNotify(new ENotificationImpl(
				(EObjectImpl) this.wsdlElement, Notification.SET,
				10, null,
				this.wsdlElement.getEnclosingDefinition()));

	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {

		this.docNode = IEUtil.getDocumentationNode(this.wsdlElement);
		// When no node is found, undo leaves the DOM unchanged but still sends the notification.
		if (this.docNode != null) {
			this.docNode.setNodeValue(this.oldDoc);
		}

		this.wsdlElement.eNotify(new ENotificationImpl(
				(EObjectImpl) this.wsdlElement, Notification.SET,
				10, null,
				this.wsdlElement.getEnclosingDefinition()));
	}

	/**
	 * Creates an empty WSDL documentation element as the first child of the element.
	 */
	private void createDocNode() {
		Element docElement;
		String prefix = getPrefixForWSDL();
		// A null or blank prefix gives an unprefixed element name, still in the WSDL 1.1
		// namespace.
		if (prefix != null && prefix.trim().length() > 0) {
			docElement = this.wsdlElement.getElement()
					.getOwnerDocument()
					.createElementNS("http://schemas.xmlsoap.org/wsdl/",
							prefix + ":" + "documentation");
		} else {
			docElement = this.wsdlElement.getElement()
					.getOwnerDocument().createElementNS("http://schemas.xmlsoap.org/wsdl/",
							"documentation");
		}
		// Inserted before the current first child so documentation comes first; with no children,
		// insertBefore with a null reference appends it.
		this.wsdlElement.getElement().insertBefore(docElement,
				this.wsdlElement.getElement().getFirstChild());
		// Gives the new element a text child whose value redo can then set.
		docElement
				.insertBefore(this.wsdlElement.getElement().getOwnerDocument()
						.createTextNode(""), docElement.getFirstChild());
		this.wsdlElement.setDocumentationElement(docElement);
		this.docNode = IEUtil.getDocumentationNode(this.wsdlElement); // making sure node was created properly
	}

	/**
	 * @return the namespace prefix bound to the WSDL namespace, "wsdl" if none
	 */
	private String getPrefixForWSDL() {
		String prefix = "wsdl";
		Map map = this.wsdlElement.getEnclosingDefinition().getNamespaces();
		Set keys = map.keySet();
		// Takes the first key bound to the WSDL 1.1 namespace in the map's iteration order; "wsdl"
		// is kept when no key is.
		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			if ("http://schemas.xmlsoap.org/wsdl/".equals(map.get(key))) {
				prefix = key;
				break;
			}
		}
		return prefix;
	}

	public boolean canExecute() {
		// Disabled when the new text equals the captured old text.
		return !this.newDoc.equals(this.oldDoc);
	}

}
