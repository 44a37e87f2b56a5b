/*
 * Pastes a free layout cell from the clipboard into the layout cell that holds the current
 * selection. The clipboard text from FlmTableTransfer becomes a document fragment and goes through
 * the modifysource sub-command. The first cell of its table is then merged into the target: pasted
 * children go before the target's own children, and pasted attributes other than size and span are
 * copied onto it. The selection then collapses at the target, and the postexec sub-command runs on
 * a copy of the fragment taken before the merge.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.commands.CommandLabel;
import com.ibm.etools.webedit.commands.TableBaseCommand;
import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.editor.internal.actions.override.PasteCommandContextImpl;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.transfers.FlmTableTransfer;

import java.util.ArrayList;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class FreeLayPasteCellCommand extends TableBaseCommand {

	Element insTbl = null;
	/**
	 * Holds the target cell for the matrix rectangle lookup. It is created on the first execution
	 * and kept afterwards.
	 */
	MyNodeList celllist = null;
		
	class MyNodeList extends NodeListImpl{

		protected Node appendNode(Node newChild) {
			return super.appendNode(newChild);
		}
		
	}

	public FreeLayPasteCellCommand() {
		super(CommandLabel.LABEL_FLCELL_PASTE);
	}

	/**
	 * Pastes the clipboard cell's content and attributes into the current layout cell.
	 */
	protected void executeTableAction() {
		
		TableEditMatrix matrix = getMatrix(true);
		
		if(matrix ==null){
			return;
		}
		
		
		Range r = getRange();
		// The target is the layout cell that encloses the current range.
		Node startNode =FreeLayoutSupportUtil.getParentLayoutCell(r);
		if(celllist == null){
			celllist = new MyNodeList();
		}
		celllist.appendNode(startNode);
		
		// get cellrect
		CellRect crect = matrix.getRectangle(celllist);
		if(crect ==null){
			return;
		}
		
		// get cell element
		Element tableCell = matrix.getCellElement(startNode);
		if(tableCell ==null){
			return;
		}
		
		
		Display display = null;
		// The clipboard is disposed right after its contents are read.
		Clipboard clbc = new Clipboard(display);
		Transfer transfer = FlmTableTransfer.getInstance();
		String buf = (String) clbc.getContents(transfer);
		clbc.dispose();

		// An empty clipboard ends the command before the document is touched.
		if(buf == null || buf.length() == 0){
			return;
		}
		
		// Only the table source is taken from the transfer text before the fragment is built.
		buf = FlmTableTransfer.getTableSource(buf);
		DocumentFragment fragment = matrix.getDocumentFragment(buf, getDocument(startNode));

		PasteCommandContextImpl ctx = createCommandContext(fragment);
		// The modifysource sub-command runs on the context built from the fragment before the
		// table element is read from it.
		execSubCommand(ctx, "oc.paste.modifysource");
		
		Element insTbl = matrix.tableElement(fragment);
		if(insTbl ==null){
			return;
		}


		// The clone is taken before the cell's children are moved out, so the postexec sub-command
		// sees the full fragment.
		DocumentFragment document = (DocumentFragment)fragment.cloneNode(true);
		
		Element first = (Element)FreeLayoutSupportUtil.getTdFromParent(insTbl);
		if(first ==null){
			return;
		}
		
		// The children are copied into a list first, because appendChild moves each node and would
		// break a walk along its siblings.
		ArrayList alist = new ArrayList();
		Node next = first.getFirstChild();
		while(next != null){
			alist.add(next);
			next = next.getNextSibling();
		}

		// Size and span are removed so they are not copied onto the target, which keeps its own
		// geometry.
		NamedNodeMap firstAttMap = first.getAttributes();
		firstAttMap.removeNamedItem("width");
		firstAttMap.removeNamedItem("height");
		firstAttMap.removeNamedItem("colspan");
		firstAttMap.removeNamedItem("rowspan");
		
		
		// The target's existing children are collected before the pasted ones are appended.
		// Appending them again afterwards moves them to the end. For example, a target holding a
		// and b with pasted x ends up as x, a, b.
		ArrayList rList = new ArrayList();
		next = startNode.getFirstChild();
		while(next != null){
			rList.add(next);
			next = next.getNextSibling();
		}
		
		int ii = 0;
		int len = alist.size();
		
		for(;ii<len;ii++){
			Node child = (Node)alist.get(ii);
			startNode.appendChild(child);
		}

		ii = 0;
		len = rList.size();
		
		for(;ii<len;ii++){
			Node child = (Node)rList.get(ii);
			startNode.appendChild(child);
		}
		
		
		ii =0;
		// The remaining pasted attributes overwrite any attributes of the same name on the target.
		len = firstAttMap.getLength();
 		for(;ii<len;ii++){
 			Attr child = (Attr)firstAttMap.item(ii);
 			((Element)startNode).setAttribute(child.getName(), child.getValue());
		}
 	
		this.updateSelection(startNode);
		
		
		// The postexec sub-command receives the clone taken before the merge.
		ctx.setSource(document);
		execSubCommand(ctx, "oc.paste.postexec");
		
	}
	
	/**
	 * Parses the clipboard table in the document of the current cell. Returns null when there is
	 * no matrix, no cell or no clipboard data.
	 */
	public Element getTableElement() {
		TableEditMatrix matrix = getMatrix(true);
		if(matrix ==null){
			return null;
		}

		Element first = getCellElement();
		if(first==null){
			return null;
		}
		
		String s = getTableClipboardData();
		if (s == null) return null;
		
		s = FlmTableTransfer.getTableSource(s);
		
		Element insTbl = matrix.getTableElement(s, getDocument(first));
		return insTbl;
	}
	
	
	/**
	 * Allowed in free layout mode without further checks.
	 */
	protected boolean canExecuteTableActionForFlm() {
		return true;
	}

	/**
	 * Collapses the range at offset 0 of the target. Does nothing when there is no range.
	 */
	protected void updateSelection(Node target){
		Range newRange = getRange();
		if (newRange != null) {
			newRange.setStart(target, 0);
			newRange.setEnd(target, 0);	
			setRange(newRange, target);
		}
	}

	
}
