/*
 * Queues attribute changes and applies them all to one node in a single command through
 * DojoAttributeUtils.setAttributes, with a progress monitor that reports nowhere.
 */
package com.ibm.etools.webtools.dojo.ui.pagedesigner.commands;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils.Attribute;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.w3c.dom.Node;

@SuppressWarnings("nls")
public class ModifyAttributesCommand extends RangeCommand {

	private Node fNode;
	private List<Attribute> fAttrs;
	
	/**
	 * Attributes are added afterwards through setAttribute.
	 */
	public ModifyAttributesCommand(Node node) {
		super(Messages.ModifyAttributesCommand_Name);
		fNode = node;
	}

	public ModifyAttributesCommand(Node node, String attrName, String attrValue) {
		this(node, attrName, attrValue, false);
	}
	
	public ModifyAttributesCommand(Node node, String attrName, String attrValue, boolean canBeNodeContent) {
		super(Messages.ModifyAttributesCommand_Name);
		fNode = node;
		setAttribute(attrName, attrValue, canBeNodeContent);
	}

	/**
	 * Applies every queued attribute to the node in the order it was added.
	 */
	protected void doExecute() {
		DojoAttributeUtils.setAttributes(fNode, fAttrs, new NullProgressMonitor());
	}

	public void setAttribute(String name, String value) {
		setAttribute(name, value, false);
	}

	/**
	 * The list is created on first use; each call appends, so setting one name twice keeps both
	 * entries.
	 */
	public void setAttribute(String name, String value, boolean canBeNodeContent) {
		if (fAttrs == null) {
			fAttrs = new ArrayList<Attribute>();
		}
		fAttrs.add(new Attribute(name, value, canBeNodeContent));
	}

}
