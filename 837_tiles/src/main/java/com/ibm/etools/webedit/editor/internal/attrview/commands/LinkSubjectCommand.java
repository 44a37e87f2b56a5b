/*
 * Rewrites the href of each picked link so that it carries the data's mail subject. The picker
 * chooses the nodes from the data's selection, and the command does nothing when there is no
 * picker, no data or no pickup result. For each element, URLUtil rebuilds the current href with
 * the new subject, and NodeDataAccessor writes the result back.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.URLUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Sets the mail subject of the picked mailto links: the Subject= part of each href gets the data's
 * value, or is removed when the value is not specified.
 */
public class LinkSubjectCommand extends RangeCommand {
	private final AVData data;
	private final NodeListPicker picker;

	public LinkSubjectCommand(AVData data, NodeListPicker picker) {
		super(ResourceHandler.COMMAND_Change_attribute_1);
		this.data = data;
		this.picker = picker;
	}

	protected void doExecute() {
		if (picker == null || data == null)
			return;
		// The selection is cast without a check, so the data's selection is expected to be a
		// NodeSelection.
		NodeList target = picker.pickup((NodeSelection) data.getSelection());
		if (target == null)
			return;
		// A value that is not specified becomes null, which asks replaceSubject to drop the
		// subject rather than write an empty one.
		String subject = data.isValueSpecified() ? data.getValue() : null;
		for (int i = 0; i < target.getLength(); i++) {
			Node node = target.item(i);
			// Only elements of the structured model are handled, because their model is needed to
			// build the DocumentUtil below.
			if (node.getNodeType() != Node.ELEMENT_NODE || !(node instanceof IDOMNode))
				continue;
			Element element = (Element) node;
			String href = element.getAttribute("href"); //$NON-NLS-1$
			// The DocumentUtil is built from each node's own model.
			String newHref = URLUtil.replaceSubject(DocumentUtilFactory.create(((IDOMNode) node).getModel()), href, subject);
			NodeDataAccessor.setAttribute(element, "href", newHref); //$NON-NLS-1$
		}
	}
}
