package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.utils.URLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Changes the kind of the picked links (file, http, ftp, mailto, other; URLUtil's TYPE_*): each
 * link's href becomes the given URL with its scheme replaced by the chosen type's.
 */
public class LinkTypeCommand extends RangeCommand {
	private final AVData data;
	private final NodeListPicker picker;
	private final int type;
	private final String url;

	public LinkTypeCommand(AVData data, NodeListPicker picker, int type, String url) {
		super(ResourceHandler.COMMAND_Change_attribute_1);
		this.data = data;
		this.picker = picker;
		this.type = type;
		this.url = url;
	}

	protected void doExecute() {
		if (picker == null || data == null || type < 0)
			return;
		NodeList target = picker.pickup((NodeSelection) data.getSelection());
		if (target == null)
			return;
		String href = URLUtil.replaceScheme(url != null ? url : "", type); //$NON-NLS-1$
		for (int i = 0; i < target.getLength(); i++) {
			Node node = target.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
				NodeDataAccessor.setAttribute((Element) node, "href", href); //$NON-NLS-1$
		}
	}
}
