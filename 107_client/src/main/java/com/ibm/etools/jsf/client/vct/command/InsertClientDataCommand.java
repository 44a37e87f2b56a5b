/*
 * Inserts a node built by a NodeFactory into the current page as a clientData element, placed
 * under the innermost of view, subview and scriptCollector found below the render root. doExecute
 * checks its inputs and calls doInsert, which picks the parent and the anchor, inserts the node
 * and returns the range that doExecute stores.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.jsf.client.vct.TagUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class InsertClientDataCommand extends EditRangeCommand {

	private NodeFactory fNodeFactory;

	public InsertClientDataCommand(NodeFactory factory){
		super(null);
		fNodeFactory = factory;
	}

	protected void doExecute() {
		Range range = getRange();
		// With no range or factory the command does nothing and the range is left as it was.
		if (range == null || fNodeFactory == null) return;
		Document doc = getDocument();
		if (doc == null) return;
		Range newRange = doInsert(doc, range, fNodeFactory);

		// A null result means nothing was inserted, so the current range is kept.
		if (newRange != null)
			setRange(newRange);
	}

	/**
	 * @param document
	 * @param range
	 * @param factory
	 */
	protected Range doInsert(Document document, Range range, NodeFactory factory) {
		Node renderRootNode = null;
		// find the root attachment point for the taglib, this is either view or subview or scriptCollector
		renderRootNode = ((DocumentQuery)getEditQuery()).getRenderRootNode(
				range.getStartContainer(), false);
		if (renderRootNode == null) {
			return null;
		}

		// get prefix for jsf core nodes, we may need to look up for view of subview
		//        <<hack>>  look htmlExtended only for scriptCollector
		TaglibPrefixUtil prefixUtil = TaglibPrefixUtil.getMapperUtil(document);
		Node node;
		String prefix = prefixUtil.getPrefixForUri("http://java.sun.com/jsf/core");
		// Each lookup searches under the node found by the step before it, so the order (view,
		// then subview, then scriptCollector) narrows the parent step by step.
		node = TagUtil.findNode(renderRootNode, prefix + ":" + "view");
		if (node != null)
			renderRootNode = node;

		prefix = prefixUtil.getPrefixForUri("http://java.sun.com/jsf/core");
		node = TagUtil.findNode(renderRootNode, prefix + ":" + "subview");
		if (node != null)
			renderRootNode = node;

		prefix = prefixUtil.getPrefixForUri("http://www.ibm.com/jsf/html_extended");
		node = TagUtil.findNode(renderRootNode, prefix + ":" + "scriptCollector");
		if (node != null)
			renderRootNode = node;


		// find for clientData
		Node anchor = ODCCommandUtil.findLastODCNode(renderRootNode, "clientData");

		// The factory gets a fresh range from the document, not the command's range.
		Node clientData = factory.createNode(document, ((DocumentRange)document).createRange());
		if (clientData == null) return null;

		// insert
		if (anchor != null) {
			// An existing clientData node serves as the anchor, so the new one is placed directly
			// after it.
			TagUtil.insertNodeAfter(clientData, anchor);
		} else {
			// With no anchor, the node goes first under the child that ReadOnlySupport returns, or
			// under the root itself if there is none.
			Node checkNode = ReadOnlySupport.getChildEditableCommentElement(renderRootNode, true);
			if (checkNode == null) {
				checkNode = renderRootNode;
			}
			TagUtil.insertNodeAsFirstChild(clientData,checkNode);
		}

		JsfCommandUtil.cleanupNodeAttributes(clientData);
		// The original range is returned unchanged, so doExecute sets the same range again.
		return range;
	}
}
