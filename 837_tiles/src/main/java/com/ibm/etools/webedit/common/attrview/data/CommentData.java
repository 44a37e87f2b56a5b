/*
 * Shows and checks the text of the selected comment nodes. update gets the nodes through the HTML
 * page's node list picker and skips any node that is not a comment. It takes the first comment's
 * text as the value and marks the value ambiguous when a later comment's text differs.
 */
package com.ibm.etools.webedit.common.attrview.data;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringComponent;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.validator.CommentValidator;

/**
 * The text of the selected comments; ambiguous when they differ. A new text must be a valid
 * comment text.
 */
public class CommentData extends AttributeData implements AVStringComponent {

	public CommentData(AVPage page, String[] tagNames) {
		super(page, tagNames, null, false);
		addValidatorFirst(new CommentValidator());
	}

	protected void update(AVSelection selection) {
		// Other selections or pages return early and leave the previous target nodes and value as
		// they were.
		if (!(selection instanceof NodeSelection) || !(page instanceof HTMLPage))
			return;
		NodeList nodes = ((HTMLPage) page).getNodeListPicker(this).pickup((NodeSelection) selection);
		setTargetNodeList(nodes);
		String text = null;
		boolean found = false;
		boolean unique = true;
		for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() != Node.COMMENT_NODE)
				continue;
			if (!found) {
				text = node.getNodeValue();
				found = true;
			} else if (!compareValue(text, node.getNodeValue())) {
				unique = false;
			}
		}
		// With no comment among the nodes, the value is null, unspecified and still unique.
		setValue(unique ? text : null);
		setValueSpecified(found);
		setValueUnique(unique);
	}
}
