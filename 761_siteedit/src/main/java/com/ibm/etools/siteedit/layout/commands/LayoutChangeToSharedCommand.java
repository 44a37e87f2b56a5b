/*
 * Lets the user pick a shared page and points the wrapped element at it, storing the page in its
 * content attribute and removing its name attribute. The node must be an Element when doExecute
 * runs.
 */
package com.ibm.etools.siteedit.layout.commands;

import com.ibm.etools.siteedit.layout.editor.FileUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

	/**
	 * Change target to common area
	 */
public class LayoutChangeToSharedCommand extends HTMLCommand {
	private static final String COMMAND_SHARE = "Change to common area";
	private Node node = null;
	public LayoutChangeToSharedCommand() {
		super(COMMAND_SHARE);
	}
	public LayoutChangeToSharedCommand(Node node) {
		super(COMMAND_SHARE);
		this.node = node;
	}


	protected void doExecute() {
		// select
		String page = FileUtil.selectSharedPage();
		// A null result from the selection leaves the element unchanged.
		if(page!=null) {
			((Element)node).setAttribute("content", page);
			((Element)node).removeAttribute("name");
		}
	}

}
