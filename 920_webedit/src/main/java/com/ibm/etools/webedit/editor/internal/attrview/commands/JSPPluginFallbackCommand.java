/*
 * Sets the text of the jsp:fallback child of each targeted plugin node, reusing the first existing
 * fallback or creating and appending a new one. All edits go through one PropertyCommandAgent
 * built from the current range and focus, and the final range and focus are read back from that
 * agent.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPPluginNodeListPicker;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class JSPPluginFallbackCommand extends StructureCommand {

	private String text;

	public JSPPluginFallbackCommand(AVData data, NodeListPicker picker, String text) {
		super(data, picker);
		
		this.text = text;
	}

	protected void doExecute() {

		Range range = getRange();
		Node focus = getFocusedNode();
		
		NodeList nodeList = getTargetNodeList();
		if (nodeList == null) {
			return;
		}
		
		PropertyCommandAgent agent = new PropertyCommandAgent(range, focus);
		
		Element fallback;
		
		int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			
			Node plugin = nodeList.item(i);

			NodeList fallbacks = JSPPluginNodeListPicker.findJSPFallbackNodeList(plugin);
			if (fallbacks != null) {
				// Only the first fallback found gets the text; any others are left as they are.
				fallback = (Element) fallbacks.item(0);
			}
			else {
				Document document = getDocument(plugin);
				// A plugin with no owning document is skipped, since no fallback element can be
				// created for it.
				if (document == null) {
					continue;
				}
				
				fallback = document.createElement("jsp:fallback"); //$NON-NLS-1$
				agent.appendChild(plugin, fallback);
			}
			
			agent.changeText(fallback, text);
		}
		setRange(agent.getRange(), agent.getFocusedNode());
	}
}
