/*
 * Supplies the visual editor's commands and edit hints for the graphDraw element. A position
 * request gets a non-null command whose doExecute does nothing, so running it leaves the document
 * as it was. A resize request whose real element has the local name graphDraw gets a
 * GraphDrawResizeCommand, and every other case gets null. getEditHint returns a tracker hint only
 * when both the node's local name and its prefix match.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.extension.CommandProvider;
import com.ibm.etools.webedit.extension.EditHint;
import com.ibm.etools.webedit.extension.PositionRequest;
import com.ibm.etools.webedit.extension.Request;
import com.ibm.etools.webedit.extension.ResizeRequest;
import com.ibm.etools.webedit.extension.TrackerHint;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Command provider for the graph draw tag. Positioning is disabled and resizing
 * is handled by a dedicated resize command.
 */
public class GraphDrawCommandProvider implements CommandProvider {

	/**
	 * Compared with DOM local names, so the namespace prefix plays no part in the resize check.
	 */
	private static final String GRAPHDRAW = "graphDraw";
	
	public Command getCommand(String action, Request request) {
		// The anonymous RangeCommand carries a label from Messages and has an empty doExecute
		// body.
		if  (action.equals("position") && request instanceof PositionRequest) {
			// no positioning
			return new RangeCommand(Messages.CommandProviderNoPositionCommand) {
				protected void doExecute() {
				}};
		}
		if(action.equals("resize") && request instanceof ResizeRequest) {
			ResizeRequest resize = (ResizeRequest)request;
			Element realElement = resize.getRealElement();
			// Nodes built without namespace-aware creation report a null local name, so this test
			// has to come before the equals call below.
			if(realElement.getLocalName() == null) return null;
			if(realElement.getLocalName().equals(GRAPHDRAW)) {
				return new GraphDrawResizeCommand(realElement, resize);
			}
		}
		// Also reached for a resize of any element that is not graphDraw.
		return null;
	}

	public EditHint getEditHint(String action, Node realNode, Node wrapper) {
		if(realNode.getLocalName() == null) return null;
		// The prefix must equal the ODC prefix that ODCTagUtil resolves for this node, so a
		// graphDraw element under another prefix gets no hint.
		if(realNode.getLocalName().equals(GRAPHDRAW) && realNode.getPrefix().equals(ODCTagUtil.getODCTagPrefix(realNode))) {
			// The hint values are fixed: aspect ratio is not kept and the mode is not absolute.
			return new TrackerHint() {
				public int getHandleHint(){
					return 1;
				}
				public int getDragHint(){
					return 1;
				}
				public boolean isKeepAspectRatio(){
					return false;
				}
				public boolean isAbsolute(){
					return false;
				}
				public int getType() {
					return 1;
				}
			};
		}

		return null;
	}
}
