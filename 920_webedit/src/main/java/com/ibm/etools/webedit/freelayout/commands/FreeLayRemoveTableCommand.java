/*
 * Deletes a free-layout table node after first setting a collapsed caret range where editing
 * should continue. The caret goes to the start of the enclosing layout cell. Failing that, it goes
 * to the previous sibling, or else to the render root range. In those two non-cell cases the
 * active design tool's caret root is also cleared and its range resumed. The inherited
 * RemoveNodeCommand then performs the actual removal.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.range.DesignPageTool;

import org.eclipse.gef.EditDomain;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class FreeLayRemoveTableCommand extends RemoveNodeCommand {

	private Node removedNode = null;

	public FreeLayRemoveTableCommand(Node node) {

		super(com.ibm.etools.webedit.commands.CommandLabel.LABEL_FLTABLE_DELETE,node);
		removedNode = node;
	}
	@Override
	protected void doExecute() {

		//getting cell which has the table that will be deleted
		Node parentNode = FreeLayoutSupportUtil.getParentLayoutCell(removedNode);

		FreeLayoutSupport flSupport = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if (flSupport == null)
			return;

		//creating range
		Range caretRange = null;
		// If the document is not a DocumentRange, the cast fails, no caret range is set, and the
		// node is still removed.
		try {
			DocumentRange mainDocRange = (DocumentRange)getDocument(removedNode);
			if (mainDocRange != null) {
				caretRange = mainDocRange.createRange();
			} 
		} catch (ClassCastException ex) {
		}
		
		if (caretRange != null) {		
			//putting caret back to the parent cell when the table is deleted.
			if (parentNode != null) {
				caretRange.setStart(parentNode, 0);
			} else {
				if (removedNode.getPreviousSibling() != null) {
					caretRange.setStart(removedNode.getPreviousSibling(), 0);
				} else {
					Range r = getEditQuery().getRenderRootRange(getDocument(removedNode));
					if (r != null)
						caretRange.setStart(r.getStartContainer(), r.getStartOffset());
				}

				EditDomain ed = ((IDesignPage)getDomain().getDesignPart()).getActiveViewer().getEditDomain();
				if(ed != null) {
					DesignPageTool tool = (DesignPageTool)ed.getActiveTool();
					if (tool != null) {
						tool.getRangeManager().setCaretRoot(null);
						tool.getRangeManager().resumeRange(true);
					}
				}
			}
			// Collapsing to the start turns the range into a single caret point.
			caretRange.collapse(true);
			setRange(caretRange);
		}

		// Removal runs only after the caret range has been stored, so it runs even when no range
		// could be built.
		super.doExecute();
	}

	/**
	 * Executable only when the design page has free layout support.
	 */
	protected boolean canDoExecute() {
		FreeLayoutSupport flSupport = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if (flSupport == null)
			return false;
		
		return true;
	}
}
