package com.ibm.etools.jsf.client.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertNodeCommand;

import org.w3c.dom.Node;

/**
 * The page editor's InsertNodeCommand with the insert position given as a flag, as the table parts
 * pass it: INSERT_CHILD puts the new element inside node as its last child, INSERT_AFTER puts it
 * right after node; any other flag puts it right before node.
 */
public class InsertNodeCommandEx extends InsertNodeCommand {

	/** The new element goes inside node, as its last child. */
	public static final int INSERT_CHILD = 1;
	/** The new element goes right after node. */
	public static final int INSERT_AFTER = 3;

	public InsertNodeCommandEx(AVData data, NodeListPicker picker, Node node, TagValue tagValue, int flag) {
		super(data, picker, flag == INSERT_CHILD ? null : node, flag == INSERT_CHILD ? node : null, tagValue,
				flag == INSERT_AFTER);
	}
}
