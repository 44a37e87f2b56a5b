/*
 * Inserts a new jQuery Mobile form widget into the DOM directly after a target node, with the
 * markup chosen from the target widget's id. run builds the element tree for one of four ids
 * (button, checkbox, radio button, select menu). It gives the new element a document-unique id
 * through JQueryWidgetUtil.getUniqueId, inserts it as the next sibling of the target node, and
 * formats the new nodes. getImageDescriptor picks an icon from the same id. getText puts the
 * widget label into a localized message, and the tool tip reuses that text.
 */
package com.ibm.etools.rpe.jquery.internal.extension.actions;

import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.jquery.internal.nls.Messages;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget.IJQueryWidget;
import com.ibm.webtools.jquery.ui.internal.util.JQueryWidgetUtil;

import java.text.MessageFormat;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Action used to add a new widget to a control group.
 * 
 */
public class AddWidgetToControlGroupAction extends Action {

	/**
	 * Action id applied through setId in the constructor.
	 */
	public static final String ID = "com.ibm.etools.rpe.jquery.AddWidgetToControlGroupAction";

	/**
	 * Widget whose id selects the markup that run creates and whose label appears in getText.
	 */
	private IJQueryWidget targetWidget;
	/**
	 * Node after which the new markup goes; its parent receives the insertion.
	 */
	private Node targetNode;

	public AddWidgetToControlGroupAction(Node targetNode, IJQueryWidget targetWidget) {
		this.targetNode = targetNode;
		this.targetWidget = targetWidget;
		setId(ID);
	}

	public void run() {
		// Both are required: the node supplies the document and the parent, and the widget
		// supplies the id.
		if (targetNode == null || targetWidget == null)
			return;
		
		Document doc = targetNode.getOwnerDocument();
		Node parentNode = targetNode.getParentNode();
		
		// Any id other than the four matched below leaves the document unchanged.
		String insertWidgetWidgetId = targetWidget.getId();
		if ("mobile.button".equals(insertWidgetWidgetId)) {
			Element buttonElement = doc.createElement("a");
			Text text = doc.createTextNode("Button");
			buttonElement.setAttribute("data-role", "button");
			String uniqueId = JQueryWidgetUtil.getUniqueId(doc, "button");
			buttonElement.setAttribute("id", uniqueId);
			buttonElement.appendChild(text);
			// Passing the next sibling inserts right after the target; when the target is the last
			// child the sibling is null and insertBefore appends at the end.
			parentNode.insertBefore(buttonElement, targetNode.getNextSibling());
			// format nodes:
			Node[] nodes = new Node[] { buttonElement };
			NodeUtil.formatNodes(nodes);
		} else if ("mobile.checkbox".equals(insertWidgetWidgetId)) {
			Element labelElement = doc.createElement("label");
			Element inputElement = doc.createElement("input");
			Text text = doc.createTextNode("Checkbox");
			inputElement.setAttribute("type", "checkbox");
			inputElement.setAttribute("name", "checkbox");
			String uniqueId = JQueryWidgetUtil.getUniqueId(doc, "checkbox");
			inputElement.setAttribute("id", uniqueId);
			// The input is nested inside the label, so the label needs no for attribute to bind to
			// it.
			labelElement.appendChild(inputElement);
			labelElement.appendChild(text);
			parentNode.insertBefore(labelElement, targetNode.getNextSibling());
			// format nodes:
			Node[] nodes = new Node[] { inputElement };
			NodeUtil.formatNodes(nodes);
		}
		else if ("mobile.radiobutton".equals(insertWidgetWidgetId)) {
			Element inputElement = doc.createElement("input");
			Element labelElement = doc.createElement("label");
			Text text = doc.createTextNode("Radio");
			inputElement.setAttribute("type", "radio");
			inputElement.setAttribute("value", "radio");
			inputElement.setAttribute("name", "radio-choice");
			String uniqueId = JQueryWidgetUtil.getUniqueId(doc, "radio");
			inputElement.setAttribute("id", uniqueId);
			// The radio input sits beside its label rather than inside it, so the for attribute
			// links the two through the shared unique id.
			labelElement.setAttribute("for", uniqueId);
			labelElement.appendChild(text);
			parentNode.insertBefore(labelElement, targetNode.getNextSibling());
			// Inserting before the label gives the sibling order target, input, label.
			parentNode.insertBefore(inputElement, labelElement);
			// format nodes:
			Node[] nodes = new Node[] { labelElement };
			NodeUtil.formatNodes(nodes);
		}
		else if ("mobile.selectmenu".equals(insertWidgetWidgetId)) {
			Element menuElement = doc.createElement("select");
			menuElement.setAttribute("name", "select");
			String uniqueId = JQueryWidgetUtil.getUniqueId(doc, "select");
			menuElement.setAttribute("id", uniqueId);
			Element menuItem = doc.createElement("option");
			menuItem.setAttribute("value", "option");
			Text text = doc.createTextNode("Option");
			menuItem.appendChild(text);
			// The select starts with one option so the menu is not empty.
			menuElement.appendChild(menuItem);
			// format nodes:
			Node[] nodes = new Node[] { menuElement };
			NodeUtil.formatNodes(nodes);
			parentNode.insertBefore(menuElement, targetNode.getNextSibling());
		}
	}

	public ImageDescriptor getImageDescriptor() {
		// Without a widget there is no id to map, so there is no icon.
		if (targetWidget == null)
			return null;
		
		String insertWidgetWidgetId = targetWidget.getId();
		ImageDescriptor descriptor = null;
		
		// Ids outside the four cases fall through, and the method returns null.
		if ("mobile.button".equals(insertWidgetWidgetId)) {
			descriptor = RPEjQueryPlugin.getImageDescriptor("icons/etool16/add_button.gif"); //$NON-NLS-1$
		} else if ("mobile.checkbox".equals(insertWidgetWidgetId)) {
			descriptor = RPEjQueryPlugin.getImageDescriptor("icons/etool16/add_checkbox.gif"); //$NON-NLS-1$
		} else if ("mobile.radiobutton".equals(insertWidgetWidgetId)) {
			// The radio button uses the add_option icon.
			descriptor = RPEjQueryPlugin.getImageDescriptor("icons/etool16/add_option.gif"); //$NON-NLS-1$
		} else if ("mobile.selectmenu".equals(insertWidgetWidgetId)) {
			descriptor = RPEjQueryPlugin.getImageDescriptor("icons/etool16/add_selectmenu.gif"); //$NON-NLS-1$
		}
		
		return descriptor;
	}

	public String getText() {
		if (targetWidget == null)
			return null;
		
		String text = targetWidget.getLabel();
		// The widget label is substituted into the first placeholder of the localized pattern.
		return MessageFormat.format(Messages.DIRECT_EDIT_ACTION_ADD_WIDGET_TO_CONTROL_GROUP, text);
	}

	public String getToolTipText() {
		// The tool tip mirrors the menu text, including null when no widget is set.
		return getText();
	}
}
