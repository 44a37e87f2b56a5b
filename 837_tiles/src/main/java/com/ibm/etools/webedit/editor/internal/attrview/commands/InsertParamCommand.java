package com.ibm.etools.webedit.editor.internal.attrview.commands;

import org.w3c.dom.Node;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;

/**
 * Adds a parameter element (PARAM, jsp:param) to an applet, object, plug-in or JSP action: the
 * element the tag value describes goes after (or before) the given parameter, or into the parent
 * when the list is empty.
 */
public class InsertParamCommand extends InsertNodeCommand {

	public InsertParamCommand(AVData data, NodeListPicker picker, Node node, Node parentNode, TagValue tagValue, boolean after) {
		super(data, picker, node, parentNode, tagValue, after);
	}
}
