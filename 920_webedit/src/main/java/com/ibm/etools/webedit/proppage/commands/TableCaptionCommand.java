/*
 * Shows, hides or repositions the caption of each targeted table: style 0 removes it, 1 places it
 * at the top and 2 at the bottom, and other values change nothing. Edits go through one
 * PropertyCommandAgent so the focus is moved off removed captions, and the agent's range and focus
 * are what setRange receives. Saved table and caption vectors, matched by index, supply a caption
 * to clone when one is reinserted.
 */
package com.ibm.etools.webedit.proppage.commands;

import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.proppage.core.PropertyPageSpecification;
import com.ibm.etools.webedit.proppage.core.TableCaptionData;
import com.ibm.etools.webedit.proppage.core.TableNodePicker;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class TableCaptionCommand extends StructureCommand {
	private Vector savedTables;
	private Vector savedCaptions;
	private int style;

	public TableCaptionCommand(int style, final Vector savedTables, final Vector savedCaptions) {
		this(style, savedTables, savedCaptions, null);
	}

	public TableCaptionCommand(int style, final Vector savedTables, final Vector savedCaptions, String[] tagNames) {
		super(PropertyPageSpecification.TABLE_PAGE, tagNames);
		this.style = style;
		this.savedTables = savedTables;
		this.savedCaptions = savedCaptions;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();

		NodeList list = getTargetNodeList();
		if (list == null)
			return;

		// One agent serves all tables, so focus changes build up across the loop.
		PropertyCommandAgent agent = new PropertyCommandAgent(range, focus);
		for(int i = 0; i < list.getLength(); i++) {
			Node table = list.item(i);
			if (style == 0) {
				// キャプションを非表示にします
				NodeList captionList = TableNodePicker.findCaption(table);
				if (captionList != null) {
					for (int j = 0; j < captionList.getLength(); j++) {
						Node caption = captionList.item(j);
						Node captionParent = TableNodePicker.findCaptionParent(caption, table);
						// The node removed is the caption's parent as found by TableNodePicker
						// relative to the table, which is not necessarily the caption itself.
						agent.remove(captionParent);
					}
				}
			}
			else if (style == 1 || style == 2) {
				// キャプションを表示します (位置に従い、上または下に)
				Node caption = TableCaptionData.findCaptionNode(table);
				if (caption == null) {
					// <CAPTION> を挿入します
					Node node = null;
					Node hint = getCaptionHint(table);
					// A saved caption for this table is deep-copied, bringing back its attributes
					// and content; otherwise an empty CAPTION element is created.
					if (hint != null)
						caption = hint.cloneNode(true);
					else
						caption = getDocument(table).createElement("CAPTION"); //$NON-NLS-1$
					// The caption becomes the table's first child, and is appended when the table
					// has no children.
					node = table.getFirstChild();
					if (node != null)
					    agent.insertBefore(node, caption);
					else
					    agent.appendChild(table, caption);
				}
				// キャプションに align 属性を設定
				caption = TableCaptionData.findCaptionNode(caption);
				// Also applied to an existing caption, so switching between top and bottom only
				// rewrites align.
				NodeDataAccessor.setAttribute((Element) caption, "align", (style == 1) ? "top" : "bottom"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		setRange(agent.getRange(), agent.getFocusedNode());
	}

	private Element getCaptionHint(Node table) {
		if (savedTables != null && savedCaptions != null) {
			for (int i = 0; i < savedTables.size(); i++) {
				// Matching is by identity, and an index past the end of savedCaptions gives no
				// hint.
				if (table == savedTables.get(i) && i < savedCaptions.size())
					return (Element) savedCaptions.get(i);
			}
		}
		return null;
	}
}
